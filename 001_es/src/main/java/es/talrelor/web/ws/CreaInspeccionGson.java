/*
 * JAXB request wrapper for creaInspeccionGson, carrying a WsInspeccionCobol, a list of
 * agrupaciones strings, a coditv string and an email flag, serialized in the order given by
 * propOrder.
 */
package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaInspeccionGson complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaInspeccionGson", propOrder = {"inspeccion", "agrupaciones", "coditv", "email"})
public class CreaInspeccionGson {

    protected WsInspeccionCobol inspeccion;
    // A repeated element with only a getter, so callers fill it through the list that
    // getAgrupaciones returns.
    protected List<String> agrupaciones;
    protected String coditv;
    // This is a primitive boolean, so a missing email element reads as false.
    protected boolean email;

    public WsInspeccionCobol getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(WsInspeccionCobol value) {
        this.inspeccion = value;
    }

    public List<String> getAgrupaciones() {
        // Because the list is created on demand, a request unmarshalled without agrupaciones still
        // yields an empty list rather than null.
        if (agrupaciones == null) {
            agrupaciones = new ArrayList<String>();
        }
        return this.agrupaciones;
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
