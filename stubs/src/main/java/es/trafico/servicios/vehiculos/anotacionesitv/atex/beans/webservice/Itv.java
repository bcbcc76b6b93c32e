// Stand-in for the DGT ITV-annotation web-service bean Itv (es.trafico...anotacionesitv.atex.beans.webservice).
package es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Una inspección ITV anotada en la DGT; los elementos XML llevan el nombre de los campos.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Itv {
    private XMLGregorianCalendar fechaItv;
    private XMLGregorianCalendar fechaCaducidad;
    private Codigo motivoItv;
    private Codigo resultado;
    private String estacion;
    private Integer kilometraje;

    public XMLGregorianCalendar getFechaItv() {
        return fechaItv;
    }

    public XMLGregorianCalendar getFechaCaducidad() {
        return fechaCaducidad;
    }

    public Codigo getMotivoItv() {
        return motivoItv;
    }

    public Codigo getResultado() {
        return resultado;
    }

    public String getEstacion() {
        return estacion;
    }

    public Integer getKilometraje() {
        return kilometraje;
    }
}
