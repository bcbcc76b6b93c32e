// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): one roadworthiness test (ITV) of the vehicle.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Itv {
    private String fechaItv;
    private String fechaCaducidad;
    private String estacion;
    private CodigoDescripcion motivoItv;
    private CodigoDescripcion resultadoItv;
    private Integer kilometraje;
    private CodigoDescripcion provincia;

    public String getFechaItv() {
        return fechaItv;
    }

    public void setFechaItv(String value) {
        this.fechaItv = value;
    }

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(String value) {
        this.fechaCaducidad = value;
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String value) {
        this.estacion = value;
    }

    public CodigoDescripcion getMotivoItv() {
        return motivoItv;
    }

    public void setMotivoItv(CodigoDescripcion value) {
        this.motivoItv = value;
    }

    public CodigoDescripcion getResultadoItv() {
        return resultadoItv;
    }

    public void setResultadoItv(CodigoDescripcion value) {
        this.resultadoItv = value;
    }

    public Integer getKilometraje() {
        return kilometraje;
    }

    public void setKilometraje(Integer value) {
        this.kilometraje = value;
    }

    public CodigoDescripcion getProvincia() {
        return provincia;
    }

    public void setProvincia(CodigoDescripcion value) {
        this.provincia = value;
    }
}
