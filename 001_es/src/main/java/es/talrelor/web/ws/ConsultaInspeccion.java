/*
 * JAXB request wrapper for the consultaInspeccion operation, carrying one inspeccion value.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consultaInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaInspeccion", propOrder = {"inspeccion"})
public class ConsultaInspeccion {

    // The inspection is identified by a plain string, not by a structured object.
    protected String inspeccion;

    public String getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(String value) {
        this.inspeccion = value;
    }
}
