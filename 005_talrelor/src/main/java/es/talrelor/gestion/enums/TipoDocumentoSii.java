package es.talrelor.gestion.enums;

/**
 * Tipo de documento de identificación de un cliente para el SII. Ningún valor se usa todavía en
 * el código.
 */
public enum TipoDocumentoSii {
}
