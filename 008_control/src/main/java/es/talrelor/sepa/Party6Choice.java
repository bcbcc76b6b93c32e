/*
 * Identifies a party either as an organisation or as a private person.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Party6Choice (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Party6Choice", propOrder = {"orgId", "prvtId"})
public class Party6Choice {

    // The choice holds only by convention: set one of orgId and prvtId. If both are set, OrgId is
    // written before PrvtId; if neither is set, Id is written empty.
    @XmlElement(name = "OrgId")
    protected OrganisationIdentification4 orgId;
    @XmlElement(name = "PrvtId")
    protected PersonIdentification5 prvtId;

    public OrganisationIdentification4 getOrgId() {
        return orgId;
    }

    public void setOrgId(OrganisationIdentification4 value) {
        this.orgId = value;
    }

    public PersonIdentification5 getPrvtId() {
        return prvtId;
    }

    public void setPrvtId(PersonIdentification5 value) {
        this.prvtId = value;
    }
}
