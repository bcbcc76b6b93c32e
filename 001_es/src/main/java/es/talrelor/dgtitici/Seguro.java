/*
 * JAXB binding for the seguro complex type, holding an end date and a start date, serialized in
 * that order.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for seguro complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seguro", propOrder = {"fechaFin", "fechaInicio"})
public class Seguro {

    // Both dates are plain strings: nothing here parses them or checks that fechaInicio comes
    // before fechaFin.
    protected String fechaFin;
    protected String fechaInicio;

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String value) {
        this.fechaFin = value;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String value) {
        this.fechaInicio = value;
    }
}
