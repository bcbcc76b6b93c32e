package es.talrelor.aplicacion;

/**
 * Calificador del número de un domicilio; SN es sin calificador.
 */
public enum TipoCal {

    SN
}
