/*
 * Wraps the four string parameters of a marcaPrepagoInspeccion request in the fixed order numero,
 * centro, iden, inspeccion. The first three match MarcaPrepago and inspeccion is appended last, so
 * the XML sequence follows this propOrder list exactly. Field access means JAXB sets the fields
 * itself, and any absent element leaves null. Every value is kept as text, so numeric-looking
 * values are never parsed here.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for marcaPrepagoInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "marcaPrepagoInspeccion", propOrder = {"numero", "centro", "iden", "inspeccion"})
public class MarcaPrepagoInspeccion {

    protected String numero;
    protected String centro;
    protected String iden;
    protected String inspeccion;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String value) {
        this.numero = value;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String value) {
        this.centro = value;
    }

    public String getIden() {
        return iden;
    }

    public void setIden(String value) {
        this.iden = value;
    }

    public String getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(String value) {
        this.inspeccion = value;
    }
}
