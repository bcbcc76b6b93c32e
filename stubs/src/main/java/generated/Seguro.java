// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): one insurance policy of the vehicle.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Seguro {
    private String fechaInicio;
    private String fechaFin;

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
}
