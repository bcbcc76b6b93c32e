/*
 * JAXB request wrapper for creaInspeccion, carrying a WsInspeccionCobol, a coditv string and an
 * email flag, serialized in that order.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaInspeccion", propOrder = {"inspeccion", "coditv", "email"})
public class CreaInspeccion {

    protected WsInspeccionCobol inspeccion;
    protected String coditv;
    // This is a primitive boolean, so an absent element leaves it false, and a missing flag cannot
    // be told apart from an explicit false.
    protected boolean email;

    public WsInspeccionCobol getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(WsInspeccionCobol value) {
        this.inspeccion = value;
    }

    public String getCoditv() {
        return coditv;
    }

    public void setCoditv(String value) {
        this.coditv = value;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean value) {
        this.email = value;
    }
}
