/*
 * Enum for the tipoMenu schema type; value() and fromValue convert each constant to and from its
 * exact name.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoMenu.
 */
@XmlType(name = "tipoMenu")
@XmlEnum
public enum TipoMenu {

    C0,
    C1,
    C2,
    C3;

    public String value() {
        return name();
    }

    public static TipoMenu fromValue(String v) {
        return valueOf(v);
    }

}
