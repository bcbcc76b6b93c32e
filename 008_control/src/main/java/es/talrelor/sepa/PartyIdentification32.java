/*
 * Describes a party by an optional name, optional postal address and optional identification
 * choice, written as Nm, PstlAdr, Id. PaymentInstructionInformation4,
 * DirectDebitTransactionInformation9 and GroupHeader39 reuse it for creditor, creditor scheme id,
 * debtor and initiating party.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PartyIdentification32 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyIdentification32", propOrder = {"nm", "pstlAdr", "id"})
public class PartyIdentification32 {

    // The name is neither trimmed nor length-checked here.
    @XmlElement(name = "Nm")
    protected String nm;
    @XmlElement(name = "PstlAdr")
    protected PostalAddress6 pstlAdr;
    @XmlElement(name = "Id")
    protected Party6Choice id;

    public String getNm() {
        return nm;
    }

    public void setNm(String value) {
        this.nm = value;
    }

    public PostalAddress6 getPstlAdr() {
        return pstlAdr;
    }

    public void setPstlAdr(PostalAddress6 value) {
        this.pstlAdr = value;
    }

    public Party6Choice getId() {
        return id;
    }

    public void setId(Party6Choice value) {
        this.id = value;
    }
}
