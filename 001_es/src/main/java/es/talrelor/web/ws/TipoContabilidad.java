/*
 * Enum bound by JAXB to the tipoContabilidad schema type; each constant's exact name is the text
 * read and written in XML.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoContabilidad.
 */
@XmlType(name = "tipoContabilidad")
@XmlEnum
public enum TipoContabilidad {

    C01,
    C02,
    C03,
    /**
     * Declared between C03 and C04, so ordinal() and compareTo rank C13 fourth rather than by its
     * number.
     */
    C13,
    C04,
    C05,
    C06,
    C07,
    C08,
    C09,
    C10,
    C11,
    C12;

    public String value() {
        return name();
    }

    public static TipoContabilidad fromValue(String v) {
        return valueOf(v);
    }

}
