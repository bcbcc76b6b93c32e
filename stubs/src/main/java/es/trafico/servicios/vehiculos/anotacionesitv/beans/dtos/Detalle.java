// Stand-in for the detail part of the DGT ITV-annotation answer (es.trafico...anotacionesitv.beans.dtos).
package es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos;

import es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice.Vehiculo;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Detalle {
    private Vehiculo vehiculo;

    public Vehiculo getVehiculo() {
        return vehiculo;
    }
}
