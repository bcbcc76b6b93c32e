/*
 * JAXB response wrapper for creaInspeccion, whose return element holds a WsInspeccionCobol.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaInspeccionResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaInspeccionResponse", propOrder = {"_return"})
public class CreaInspeccionResponse {

    // The field is named _return because return is a Java keyword, while the XML element keeps the
    // name return.
    @XmlElement(name = "return")
    protected WsInspeccionCobol _return;

    public WsInspeccionCobol getReturn() {
        return _return;
    }

    public void setReturn(WsInspeccionCobol value) {
        this._return = value;
    }
}
