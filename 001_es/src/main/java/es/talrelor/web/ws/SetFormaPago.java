/*
 * Wraps the clave and referencia strings of a setFormaPago request, serialized in that order per
 * propOrder. JAXB sets both fields directly under field access, and a missing element leaves its
 * field null.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for setFormaPago complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setFormaPago", propOrder = {"clave", "referencia"})
public class SetFormaPago {

    protected String clave;
    protected String referencia;

    public String getClave() {
        return clave;
    }

    public void setClave(String value) {
        this.clave = value;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }
}
