/*
 * JAXB binding for the reforma complex type, holding a reform date and a MotivosReforma element,
 * serialized in the order that propOrder gives.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reforma complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reforma", propOrder = {"fechaReforma", "listaMotivosReforma"})
public class Reforma {

    // The date is kept as plain text, so nothing here parses it or checks its format.
    protected String fechaReforma;
    protected MotivosReforma listaMotivosReforma;

    public String getFechaReforma() {
        return fechaReforma;
    }

    public void setFechaReforma(String value) {
        this.fechaReforma = value;
    }

    public MotivosReforma getListaMotivosReforma() {
        return listaMotivosReforma;
    }

    public void setListaMotivosReforma(MotivosReforma value) {
        this.listaMotivosReforma = value;
    }
}
