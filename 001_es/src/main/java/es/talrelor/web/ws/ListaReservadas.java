/*
 * Wraps the fecha and centro strings of a listaReservadas request, written in that order per
 * propOrder. The date is kept as plain text, so no format is checked here; absent elements leave
 * null.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listaReservadas complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaReservadas", propOrder = {"fecha", "centro"})
public class ListaReservadas {

    protected String fecha;
    protected String centro;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String value) {
        this.fecha = value;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String value) {
        this.centro = value;
    }
}
