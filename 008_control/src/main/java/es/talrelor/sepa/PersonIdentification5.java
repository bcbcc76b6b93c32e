/*
 * Holds a list of generic person identifiers, each written as an Othr element.
 */
package es.talrelor.sepa;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PersonIdentification5 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonIdentification5", propOrder = {"othr"})
public class PersonIdentification5 {

    @XmlElement(name = "Othr")
    protected List<GenericPersonIdentification1> othr;

    // Created on first call and returned live. With no setter, identifiers are added to this list,
    // and an empty list writes nothing.
    public List<GenericPersonIdentification1> getOthr() {
        if (othr == null) {
            othr = new ArrayList<>();
        }
        return this.othr;
    }
}
