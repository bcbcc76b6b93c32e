/*
 * Carries optional mandate data for one debit: DirectDebitTransactionInformation9 holds it under
 * DrctDbtTx, and it holds MandateRelatedInformation6 under MndtRltdInf.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DirectDebitTransaction6 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectDebitTransaction6", propOrder = {"mndtRltdInf"})
public class DirectDebitTransaction6 {

    // When null, DrctDbtTx is written with no child elements.
    @XmlElement(name = "MndtRltdInf")
    protected MandateRelatedInformation6 mndtRltdInf;

    public MandateRelatedInformation6 getMndtRltdInf() {
        return mndtRltdInf;
    }

    public void setMndtRltdInf(MandateRelatedInformation6 value) {
        this.mndtRltdInf = value;
    }
}
