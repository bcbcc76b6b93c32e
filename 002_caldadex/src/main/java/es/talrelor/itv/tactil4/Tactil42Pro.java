package es.talrelor.itv.tactil4;

/**
 * Programa táctil que abre por su nombre las pantallas de la línea.
 */
public interface Tactil42Pro {

    void llamaAl(String programaPercobol);
}
