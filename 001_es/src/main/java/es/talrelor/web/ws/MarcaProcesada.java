/*
 * Wraps the numero and centro strings of a marcaProcesada request, written in that order per
 * propOrder. JAXB binds both fields directly under field access, and a missing element leaves its
 * field null.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for marcaProcesada complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "marcaProcesada", propOrder = {"numero", "centro"})
public class MarcaProcesada {

    protected String numero;
    protected String centro;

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
}
