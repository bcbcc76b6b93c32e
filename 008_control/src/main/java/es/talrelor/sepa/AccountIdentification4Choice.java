/*
 * JAXB binding for the account-identification choice of a SEPA direct debit message, limited here
 * to the IBAN. With field access, the IBAN element binds straight to the field, so the accessors
 * only store and return it.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * AccountIdentification4Choice (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountIdentification4Choice", propOrder = {"iban"})
public class AccountIdentification4Choice {

    // Written as the IBAN element. Since the element is not marked required or nillable, a null
    // value leaves it out.
    @XmlElement(name = "IBAN")
    protected String iban;

    public String getIBAN() {
        return iban;
    }

    public void setIBAN(String value) {
        this.iban = value;
    }
}
