/*
 * One reform entry with two strings, its data and its remarks, in that order; JAXB reads and
 * writes the fields directly and bypasses the accessors.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for motivoReforma complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "motivoReforma", propOrder = {"datosReforma", "observacionesReforma"})
public class MotivoReforma {

    protected String datosReforma;
    // Either field may be null; nothing links the remarks to the data.
    protected String observacionesReforma;

    public String getDatosReforma() {
        return datosReforma;
    }

    public void setDatosReforma(String value) {
        this.datosReforma = value;
    }

    public String getObservacionesReforma() {
        return observacionesReforma;
    }

    public void setObservacionesReforma(String value) {
        this.observacionesReforma = value;
    }
}
