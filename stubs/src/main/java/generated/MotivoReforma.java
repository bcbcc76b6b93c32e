// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): one reason (code) of a conversion.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MotivoReforma {
    private String datosReforma;
    private String observacionesReforma;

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
