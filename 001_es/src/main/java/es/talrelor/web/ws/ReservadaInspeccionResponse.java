/*
 * Returns a whole Inspeccion object for reservadaInspeccion, bound to the return element through
 * the _return field. JAXB unmarshals the nested structure directly, and the field stays null when
 * nothing is returned.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reservadaInspeccionResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reservadaInspeccionResponse", propOrder = {"_return"})
public class ReservadaInspeccionResponse {

    @XmlElement(name = "return")
    protected Inspeccion _return;

    public Inspeccion getReturn() {
        return _return;
    }

    public void setReturn(Inspeccion value) {
        this._return = value;
    }
}
