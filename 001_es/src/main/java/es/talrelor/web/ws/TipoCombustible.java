/*
 * Lists the fuel types of the tipoCombustible XML type. Each constant carries its exact XML
 * spelling twice: in @XmlEnumValue, which JAXB uses, and in the value field, which value and
 * fromValue use. Both copies must be kept identical.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoCombustible.
 */
@XmlType(name = "tipoCombustible")
@XmlEnum
public enum TipoCombustible {

    @XmlEnumValue("Diesel_Atmosferico")
    DIESEL_ATMOSFERICO("Diesel_Atmosferico"),
    @XmlEnumValue("Diesel_Turbo")
    DIESEL_TURBO("Diesel_Turbo"),
    @XmlEnumValue("Gasolina_No_Catalizado")
    GASOLINA_NO_CATALIZADO("Gasolina_No_Catalizado"),
    @XmlEnumValue("Gasolina_Catalizado")
    GASOLINA_CATALIZADO("Gasolina_Catalizado"),
    @XmlEnumValue("Electrico")
    ELECTRICO("Electrico"),
    @XmlEnumValue("Hibrido")
    HIBRIDO("Hibrido"),
    @XmlEnumValue("GLP")
    GLP("GLP"),
    @XmlEnumValue("GNC")
    GNC("GNC"),
    @XmlEnumValue("GNL")
    GNL("GNL"),
    @XmlEnumValue("Sin_combustible")
    SIN_COMBUSTIBLE("Sin_combustible"),
    @XmlEnumValue("Otros")
    OTROS("Otros"),
    @XmlEnumValue("Etanol")
    ETANOL("Etanol");
    private final String value;

    TipoCombustible(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks values() in declaration order and returns the constant whose text matches exactly,
     * with case counting. For example, "GLP" gives GLP, but "glp" throws IllegalArgumentException
     * carrying the input. A null argument throws the same way, since no equals call matches it.
     */
    public static TipoCombustible fromValue(String v) {
        for (TipoCombustible c: TipoCombustible.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
