/*
 * Wraps the inspeccion and centro strings of a hayInspeccion request, written in that order per
 * propOrder. Field access lets JAXB set them directly, and a missing element leaves its field
 * null.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hayInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hayInspeccion", propOrder = {"inspeccion", "centro"})
public class HayInspeccion {

    protected String inspeccion;
    protected String centro;

    public String getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(String value) {
        this.inspeccion = value;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String value) {
        this.centro = value;
    }
}
