/*
 * JAXB response wrapper for creaFactura, whose return element holds a WsFactura.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaFacturaResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaFacturaResponse", propOrder = {"_return"})
public class CreaFacturaResponse {

    // The field is named _return because return is a Java keyword, while the XML element keeps the
    // name return.
    @XmlElement(name = "return")
    protected WsFactura _return;

    public WsFactura getReturn() {
        return _return;
    }

    public void setReturn(WsFactura value) {
        this._return = value;
    }
}
