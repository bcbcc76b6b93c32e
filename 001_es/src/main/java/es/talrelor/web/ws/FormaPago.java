/*
 * Binds the formaPago type, adding one referencia string after the content it inherits from
 * EntidadCampoableWebFacturas. Field access means JAXB fills the field directly, so the accessors
 * serve only Java callers.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for formaPago complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formaPago", propOrder = {"referencia"})
public class FormaPago extends EntidadCampoableWebFacturas {

    protected String referencia;

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }
}
