// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.namespace.QName;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): one conversion (reforma) of the vehicle.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Reforma {
    private String fechaReforma;
    private MotivosReforma listaMotivosReforma;

    public String getFechaReforma() {
        return fechaReforma;
    }

    public void setFechaReforma(String value) {
        this.fechaReforma = value;
    }

    public JAXBElement<MotivosReforma> getListaMotivosReforma() {
        return listaMotivosReforma == null ? null : new JAXBElement<>(new QName("listaMotivosReforma"), MotivosReforma.class, listaMotivosReforma);
    }

    public void setListaMotivosReforma(JAXBElement<MotivosReforma> value) {
        this.listaMotivosReforma = value == null ? null : value.getValue();
    }
}
