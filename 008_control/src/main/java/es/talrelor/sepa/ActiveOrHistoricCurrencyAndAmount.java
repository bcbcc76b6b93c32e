/*
 * JAXB binding for an amount with its currency: the BigDecimal becomes the element's text and ccy
 * becomes its Ccy attribute. With field access, the getters and setters play no part in
 * marshalling.
 */
package es.talrelor.sepa;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Importe con su moneda (atributo Ccy) (ISO 20022 pain.008.001.02).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActiveOrHistoricCurrencyAndAmount", propOrder = {"value"})
public class ActiveOrHistoricCurrencyAndAmount {

    // BigDecimal keeps the scale it was given, so 12.5 and 12.50 are written differently. Rounding
    // to cents is left to the caller.
    @XmlValue
    protected BigDecimal value;
    // required only marks the attribute in the schema; no default currency is set here, so a
    // caller must set one.
    @XmlAttribute(name = "Ccy", required = true)
    protected String ccy;

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String value) {
        this.ccy = value;
    }
}
