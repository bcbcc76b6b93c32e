/*
 * Wraps one FinancialInstitutionIdentification7 under a FinInstnId element, so a bank's
 * identification sits one level below the element that refers to it.
 * PaymentInstructionInformation4 and DirectDebitTransactionInformation9 each hold one.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * BranchAndFinancialInstitutionIdentification4 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BranchAndFinancialInstitutionIdentification4", propOrder = {"finInstnId"})
public class BranchAndFinancialInstitutionIdentification4 {

    // If left null, the element is left out when marshalled, even though required is set.
    @XmlElement(name = "FinInstnId", required = true)
    protected FinancialInstitutionIdentification7 finInstnId;

    public FinancialInstitutionIdentification7 getFinInstnId() {
        return finInstnId;
    }

    public void setFinInstnId(FinancialInstitutionIdentification7 value) {
        this.finInstnId = value;
    }
}
