// Stand-in for the DGT ITV-annotation DTO (es.trafico...anotacionesitv.beans.dtos).
package es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Respuesta guardada de la consulta de anotaciones ITV: detalle del vehiculo o errores.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConsultaVehiculoRTA {
    private Detalle detalle;
    private String infoErrores;

    public Detalle getDetalle() {
        return detalle;
    }

    public void setDetalle(Detalle detalle) {
        this.detalle = detalle;
    }

    public String getInfoErrores() {
        return infoErrores;
    }

    public void setInfoErrores(String infoErrores) {
        this.infoErrores = infoErrores;
    }
}
