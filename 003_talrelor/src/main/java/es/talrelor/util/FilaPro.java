package es.talrelor.util;

/**
 * Fila de una tabla, lista o árbol que se muestra.
 */
public interface FilaPro {
}
