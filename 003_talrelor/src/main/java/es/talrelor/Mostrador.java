package es.talrelor;

/**
 * Componente donde se muestra el resultado de un proceso (por ejemplo un informe).
 */
public interface Mostrador {
}
