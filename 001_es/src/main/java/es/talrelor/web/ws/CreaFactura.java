/*
 * JAXB request wrapper for the creaFactura operation, carrying the WsFactura to be created.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaFactura complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaFactura", propOrder = {"factura"})
public class CreaFactura {

    // Null until it is set; the whole invoice travels as this one nested element.
    protected WsFactura factura;

    public WsFactura getFactura() {
        return factura;
    }

    public void setFactura(WsFactura value) {
        this.factura = value;
    }
}
