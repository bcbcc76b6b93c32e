/*
 * Identifies a bank only by a BIC string, written as the BIC element.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FinancialInstitutionIdentification7 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinancialInstitutionIdentification7", propOrder = {"bic"})
public class FinancialInstitutionIdentification7 {

    // The accessors are named getBIC and setBIC, but JAXB uses the field, so the element name
    // comes from the annotation. The value is not validated here.
    @XmlElement(name = "BIC")
    protected String bic;

    public String getBIC() {
        return bic;
    }

    public void setBIC(String value) {
        this.bic = value;
    }
}
