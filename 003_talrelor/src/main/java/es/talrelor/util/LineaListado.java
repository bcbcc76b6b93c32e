package es.talrelor.util;

/**
 * Línea de un listado: da el valor de cada campo del informe por su nombre.
 */
public interface LineaListado {

    Object getValorCampo(String nombre);
}
