/*
 * Groups the payment type of an instruction: an optional service-level choice, an optional
 * local-instrument choice and an optional sequence type, written in that order.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PaymentTypeInformation20 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentTypeInformation20", propOrder = {"svcLvl", "lclInstrm", "seqTp"})
public class PaymentTypeInformation20 {

    // Null leaves SvcLvl out; an empty choice object writes an empty element.
    @XmlElement(name = "SvcLvl")
    protected ServiceLevel8Choice svcLvl;
    @XmlElement(name = "LclInstrm")
    protected LocalInstrument2Choice lclInstrm;
    // Enum constant names are the XML text, so SequenceType1Code.FRST is written as FRST; null
    // leaves SeqTp out.
    @XmlElement(name = "SeqTp")
    protected SequenceType1Code seqTp;

    public ServiceLevel8Choice getSvcLvl() {
        return svcLvl;
    }

    public void setSvcLvl(ServiceLevel8Choice value) {
        this.svcLvl = value;
    }

    public LocalInstrument2Choice getLclInstrm() {
        return lclInstrm;
    }

    public void setLclInstrm(LocalInstrument2Choice value) {
        this.lclInstrm = value;
    }

    public SequenceType1Code getSeqTp() {
        return seqTp;
    }

    public void setSeqTp(SequenceType1Code value) {
        this.seqTp = value;
    }
}
