/*
 * One inspection record: a station, an expiry date, an inspection date, the mileage, and two
 * TipoDescrito values for the reason and the result, all written by JAXB in propOrder sequence
 * directly from the fields.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for itv complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itv", propOrder = {"estacion", "fechaCaducidad", "fechaItv", "kilometraje", "motivoItv", "resultadoItv"})
public class Itv {

    protected String estacion;
    // Both dates are kept as strings exactly as received, and nothing here parses or compares
    // them.
    protected String fechaCaducidad;
    protected String fechaItv;
    // Integer rather than int, so a missing mileage stays null instead of becoming 0; unboxing it
    // without a check throws NullPointerException.
    protected Integer kilometraje;
    // The class keeps the very references it is given, with no copying in the setters or the
    // getters.
    protected TipoDescrito motivoItv;
    protected TipoDescrito resultadoItv;

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String value) {
        this.estacion = value;
    }

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(String value) {
        this.fechaCaducidad = value;
    }

    public String getFechaItv() {
        return fechaItv;
    }

    public void setFechaItv(String value) {
        this.fechaItv = value;
    }

    public Integer getKilometraje() {
        return kilometraje;
    }

    public void setKilometraje(Integer value) {
        this.kilometraje = value;
    }

    public TipoDescrito getMotivoItv() {
        return motivoItv;
    }

    public void setMotivoItv(TipoDescrito value) {
        this.motivoItv = value;
    }

    public TipoDescrito getResultadoItv() {
        return resultadoItv;
    }

    public void setResultadoItv(TipoDescrito value) {
        this.resultadoItv = value;
    }
}
