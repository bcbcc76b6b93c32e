/*
 * Wraps the three string parameters of a marcaPrepago request: numero, centro and iden, written in
 * that order as propOrder demands. Changing the propOrder entries alters the element sequence on
 * the wire. JAXB binds each field directly, and a missing element leaves its field null.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for marcaPrepago complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "marcaPrepago", propOrder = {"numero", "centro", "iden"})
public class MarcaPrepago {

    protected String numero;
    protected String centro;
    protected String iden;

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
}
