/*
 * Enum for the tipoPais schema type; fromValue matches XML text to a constant by exact,
 * case-sensitive name, so "es" fails.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoPais.
 */
@XmlType(name = "tipoPais")
@XmlEnum
public enum TipoPais {

    ND,
    ES,
    DE,
    AT,
    BE,
    BG,
    CY,
    DK,
    SK,
    SI,
    EE,
    FI,
    FR,
    GE,
    HU,
    IE,
    IT,
    LV,
    LT,
    LU,
    MT,
    NL,
    PL,
    PT,
    GB,
    CZ,
    SE;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException on unknown text and NullPointerException on
     * null.
     */
    public static TipoPais fromValue(String v) {
        return valueOf(v);
    }

}
