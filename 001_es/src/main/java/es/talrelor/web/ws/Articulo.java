/*
 * JAXB binding for articulo, which adds a VAT group number and a reference string to the fields it
 * inherits from EntidadCampoableWebFacturas.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for articulo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "articulo", propOrder = {"grupoIva", "referencia"})
public class Articulo extends EntidadCampoableWebFacturas {

    // A boxed Integer, so an absent element stays null instead of becoming zero; callers that
    // unbox it must check for null first.
    protected Integer grupoIva;
    protected String referencia;

    public Integer getGrupoIva() {
        return grupoIva;
    }

    public void setGrupoIva(Integer value) {
        this.grupoIva = value;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }
}
