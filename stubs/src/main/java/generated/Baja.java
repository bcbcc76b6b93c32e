// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): one deregistration (baja) of the vehicle.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Baja {
    private String fechaInicio;
    private String fechaFin;
    private CodigoDescripcion tipoBaja;
    private CodigoDescripcion causaBaja;

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String value) {
        this.fechaInicio = value;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String value) {
        this.fechaFin = value;
    }

    public CodigoDescripcion getTipoBaja() {
        return tipoBaja;
    }

    public void setTipoBaja(CodigoDescripcion value) {
        this.tipoBaja = value;
    }

    public CodigoDescripcion getCausaBaja() {
        return causaBaja;
    }

    public void setCausaBaja(CodigoDescripcion value) {
        this.causaBaja = value;
    }
}
