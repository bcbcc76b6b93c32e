// Stand-in for the DGT ITV-annotation web-service bean Seguro (es.trafico...anotacionesitv.atex.beans.webservice).
package es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Póliza de seguro del vehículo con sus fechas de inicio y fin.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Seguro {
    private XMLGregorianCalendar fechaInicio;
    private XMLGregorianCalendar fechaFin;

    public XMLGregorianCalendar getFechaInicio() {
        return fechaInicio;
    }

    public XMLGregorianCalendar getFechaFin() {
        return fechaFin;
    }
}
