package es.talrelor.gestion.enums;

/**
 * Característica de una observación de medida. Ningún valor se usa todavía en el código.
 */
public enum TipoCaracteristica {
}
