package es.talrelor.gestion.ctrol;

import net.sf.jasperreports.engine.JRField;

/**
 * Línea de un listado: da el valor de un campo del informe por su nombre y su definición.
 */
public interface LineaListado {

    Object getValorCampo(String nombre, JRField field) throws Exception;
}
