/*
 * JAXB binding for certiEuro, which adds a reference string to the fields it inherits from
 * EntidadCampoableWebFacturas.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for certiEuro complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "certiEuro", propOrder = {"referencia"})
public class CertiEuro extends EntidadCampoableWebFacturas {

    // Stored exactly as received, so an absent element leaves it null.
    protected String referencia;

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }
}
