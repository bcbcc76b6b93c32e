package es.talrelor.calendario;

/**
 * Servicio de calendario (días festivos).
 */
public interface CalendarioPro {
}
