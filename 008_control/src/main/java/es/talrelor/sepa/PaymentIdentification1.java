/*
 * Holds the identifiers of one debit: an optional instruction id and a required end-to-end id,
 * written in that order.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PaymentIdentification1 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentIdentification1", propOrder = {"instrId", "endToEndId"})
public class PaymentIdentification1 {

    @XmlElement(name = "InstrId")
    protected String instrId;
    // Only EndToEndId is required by the schema. JAXB does not enforce this when marshalling, so a
    // null value drops the element.
    @XmlElement(name = "EndToEndId", required = true)
    protected String endToEndId;

    public String getInstrId() {
        return instrId;
    }

    public void setInstrId(String value) {
        this.instrId = value;
    }

    public String getEndToEndId() {
        return endToEndId;
    }

    public void setEndToEndId(String value) {
        this.endToEndId = value;
    }
}
