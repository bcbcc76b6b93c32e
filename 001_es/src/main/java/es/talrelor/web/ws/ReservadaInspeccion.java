/*
 * Wraps the matricula and fecha strings of a reservadaInspeccion request, written in that order as
 * propOrder requires. The date travels as plain text with no parsing here, and absent elements
 * leave null fields.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reservadaInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reservadaInspeccion", propOrder = {"matricula", "fecha"})
public class ReservadaInspeccion {

    protected String matricula;
    protected String fecha;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String value) {
        this.matricula = value;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String value) {
        this.fecha = value;
    }
}
