/*
 * Enum for the tipoResultado schema type; each single-letter constant is read and written in XML
 * by its exact name.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoResultado.
 */
@XmlType(name = "tipoResultado")
@XmlEnum
public enum TipoResultado {

    S,
    F,
    L,
    G,
    C,
    N,
    P,
    O;

    public String value() {
        return name();
    }

    /**
     * An unknown letter throws IllegalArgumentException.
     */
    public static TipoResultado fromValue(String v) {
        return valueOf(v);
    }

}
