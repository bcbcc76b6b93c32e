/*
 * JAXB request wrapper for creaFacturaGson, carrying the invoice as a single string together with
 * an esalbaran flag.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaFacturaGson complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaFacturaGson", propOrder = {"factura", "esalbaran"})
public class CreaFacturaGson {

    protected String factura;
    // A boxed Boolean, so isEsalbaran returns null when the element is absent; unboxing it without
    // a check throws.
    protected Boolean esalbaran;

    public String getFactura() {
        return factura;
    }

    public void setFactura(String value) {
        this.factura = value;
    }

    public Boolean isEsalbaran() {
        return esalbaran;
    }

    public void setEsalbaran(Boolean value) {
        this.esalbaran = value;
    }
}
