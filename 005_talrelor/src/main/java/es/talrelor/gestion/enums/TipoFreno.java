package es.talrelor.gestion.enums;

/**
 * Tipo de freno de un vehículo. Ningún valor se usa todavía en el código.
 */
public enum TipoFreno {
}
