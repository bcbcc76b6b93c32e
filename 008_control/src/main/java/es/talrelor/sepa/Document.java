/*
 * Acts as the root Document element of the message and holds one CstmrDrctDbtInitn. XmlRootElement
 * lets an instance be marshalled as the top element, and its namespace comes from the
 * package-level XmlSchema.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Document (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {"cstmrDrctDbtInitn"})
@XmlRootElement(name = "Document")
public class Document {

    // Set this before marshalling; if it is null, an empty Document is written.
    @XmlElement(name = "CstmrDrctDbtInitn", required = true)
    protected CustomerDirectDebitInitiationV02 cstmrDrctDbtInitn;

    public CustomerDirectDebitInitiationV02 getCstmrDrctDbtInitn() {
        return cstmrDrctDbtInitn;
    }

    public void setCstmrDrctDbtInitn(CustomerDirectDebitInitiationV02 value) {
        this.cstmrDrctDbtInitn = value;
    }
}
