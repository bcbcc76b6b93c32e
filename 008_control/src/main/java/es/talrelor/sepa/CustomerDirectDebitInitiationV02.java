/*
 * Groups one header with the list of payment instructions under CstmrDrctDbtInitn; propOrder puts
 * GrpHdr before the PmtInf elements.
 */
package es.talrelor.sepa;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * CustomerDirectDebitInitiationV02 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerDirectDebitInitiationV02", propOrder = {"grpHdr", "pmtInf"})
public class CustomerDirectDebitInitiationV02 {

    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader39 grpHdr;
    @XmlElement(name = "PmtInf", required = true)
    protected List<PaymentInstructionInformation4> pmtInf;

    public GroupHeader39 getGrpHdr() {
        return grpHdr;
    }

    public void setGrpHdr(GroupHeader39 value) {
        this.grpHdr = value;
    }

    // There is no setter for the list. The list is created on first call and is the live field, so
    // callers add instructions to it and the changes appear when marshalled.
    public List<PaymentInstructionInformation4> getPmtInf() {
        if (pmtInf == null) {
            pmtInf = new ArrayList<>();
        }
        return this.pmtInf;
    }
}
