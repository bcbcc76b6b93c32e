package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoDocumento.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tipoDocumento">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="D0"/>
 *     &lt;enumeration value="D1"/>
 *     &lt;enumeration value="D2"/>
 *     &lt;enumeration value="D3"/>
 *     &lt;enumeration value="D4"/>
 *     &lt;enumeration value="D5"/>
 *     &lt;enumeration value="D6"/>
 *     &lt;enumeration value="D7"/>
 *     &lt;enumeration value="D8"/>
 *     &lt;enumeration value="D9"/>
 *     &lt;enumeration value="D10"/>
 *     &lt;enumeration value="D11"/>
 *     &lt;enumeration value="D12"/>
 *     &lt;enumeration value="D13"/>
 *     &lt;enumeration value="D14"/>
 *     &lt;enumeration value="D15"/>
 *     &lt;enumeration value="D16"/>
 *     &lt;enumeration value="D17"/>
 *     &lt;enumeration value="D18"/>
 *     &lt;enumeration value="D19"/>
 *     &lt;enumeration value="D20"/>
 *     &lt;enumeration value="D21"/>
 *     &lt;enumeration value="D22"/>
 *     &lt;enumeration value="D23"/>
 *     &lt;enumeration value="D24"/>
 *     &lt;enumeration value="D25"/>
 *     &lt;enumeration value="D26"/>
 *     &lt;enumeration value="D27"/>
 *     &lt;enumeration value="D28"/>
 *     &lt;enumeration value="D29"/>
 *     &lt;enumeration value="D30"/>
 *     &lt;enumeration value="D31"/>
 *     &lt;enumeration value="D32"/>
 *     &lt;enumeration value="D33"/>
 *     &lt;enumeration value="D34"/>
 *     &lt;enumeration value="D35"/>
 *     &lt;enumeration value="D36"/>
 *     &lt;enumeration value="D37"/>
 *     &lt;enumeration value="D38"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoDocumento")
@XmlEnum
public enum TipoDocumento {

    @XmlEnumValue("D0")
    D_0("D0"),
    @XmlEnumValue("D1")
    D_1("D1"),
    @XmlEnumValue("D2")
    D_2("D2"),
    @XmlEnumValue("D3")
    D_3("D3"),
    @XmlEnumValue("D4")
    D_4("D4"),
    @XmlEnumValue("D5")
    D_5("D5"),
    @XmlEnumValue("D6")
    D_6("D6"),
    @XmlEnumValue("D7")
    D_7("D7"),
    @XmlEnumValue("D8")
    D_8("D8"),
    @XmlEnumValue("D9")
    D_9("D9"),
    @XmlEnumValue("D10")
    D_10("D10"),
    @XmlEnumValue("D11")
    D_11("D11"),
    @XmlEnumValue("D12")
    D_12("D12"),
    @XmlEnumValue("D13")
    D_13("D13"),
    @XmlEnumValue("D14")
    D_14("D14"),
    @XmlEnumValue("D15")
    D_15("D15"),
    @XmlEnumValue("D16")
    D_16("D16"),
    @XmlEnumValue("D17")
    D_17("D17"),
    @XmlEnumValue("D18")
    D_18("D18"),
    @XmlEnumValue("D19")
    D_19("D19"),
    @XmlEnumValue("D20")
    D_20("D20"),
    @XmlEnumValue("D21")
    D_21("D21"),
    @XmlEnumValue("D22")
    D_22("D22"),
    @XmlEnumValue("D23")
    D_23("D23"),
    @XmlEnumValue("D24")
    D_24("D24"),
    @XmlEnumValue("D25")
    D_25("D25"),
    @XmlEnumValue("D26")
    D_26("D26"),
    @XmlEnumValue("D27")
    D_27("D27"),
    @XmlEnumValue("D28")
    D_28("D28"),
    @XmlEnumValue("D29")
    D_29("D29"),
    @XmlEnumValue("D30")
    D_30("D30"),
    @XmlEnumValue("D31")
    D_31("D31"),
    @XmlEnumValue("D32")
    D_32("D32"),
    @XmlEnumValue("D33")
    D_33("D33"),
    @XmlEnumValue("D34")
    D_34("D34"),
    @XmlEnumValue("D35")
    D_35("D35"),
    @XmlEnumValue("D36")
    D_36("D36"),
    @XmlEnumValue("D37")
    D_37("D37"),
    @XmlEnumValue("D38")
    D_38("D38");
    /**
     * Holds the exact XML string, for example "D10" for D_10.
     */
    private final String value;

    TipoDocumento(String v) {
        value = v;
    }

    /**
     * Returns the XML string, not name(): D_3.value() is "D3", while D_3.name() is "D_3".
     */
    public String value() {
        return value;
    }

    /**
     * Scans the values in declaration order and compares case-sensitively. "d3" and "D_3" both
     * fail, and only "D3" returns D_3.
     */
    public static TipoDocumento fromValue(String v) {
        for (TipoDocumento c: TipoDocumento.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Also reached for null, because no value equals null. In that case the exception message
        // is null.
        throw new IllegalArgumentException(v);
    }

}
