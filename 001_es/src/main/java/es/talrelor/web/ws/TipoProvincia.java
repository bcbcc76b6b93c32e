/*
 * Enum for the tipoProvincia schema type, with constants C00 to C52 plus C99, each exchanged in
 * XML under its exact name.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoProvincia.
 */
@XmlType(name = "tipoProvincia")
@XmlEnum
public enum TipoProvincia {

    C00,
    C01,
    C02,
    C03,
    C04,
    C05,
    C06,
    C07,
    C08,
    C09,
    C10,
    C11,
    C12,
    C13,
    C14,
    C15,
    C16,
    C17,
    C18,
    C19,
    C20,
    C21,
    C22,
    C23,
    C24,
    C25,
    C26,
    C27,
    C28,
    C29,
    C30,
    C31,
    C32,
    C33,
    C34,
    C35,
    C36,
    C37,
    C38,
    C39,
    C40,
    C41,
    C42,
    C43,
    C44,
    C45,
    C46,
    C47,
    C48,
    C49,
    C50,
    C51,
    C52,
    /**
     * Its ordinal is 53, not 99, so code keyed on ordinal() rather than the name would treat C99
     * as 53.
     */
    C99;

    public String value() {
        return name();
    }

    public static TipoProvincia fromValue(String v) {
        return valueOf(v);
    }

}
