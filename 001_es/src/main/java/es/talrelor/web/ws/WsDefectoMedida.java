/*
 * JAXB bean for the wsDefectoMedida type: three text fields, each bound directly to a child
 * element in propOrder sequence.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsDefectoMedida complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsDefectoMedida", propOrder = {"categoria", "generaDefecto", "inspector"})
public class WsDefectoMedida {

    protected String categoria;
    // Typed as String rather than Boolean, so any text the service sends is kept unchanged, and
    // callers must compare that text themselves.
    protected String generaDefecto;
    protected String inspector;

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String value) {
        this.categoria = value;
    }

    public String getGeneraDefecto() {
        return generaDefecto;
    }

    public void setGeneraDefecto(String value) {
        this.generaDefecto = value;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String value) {
        this.inspector = value;
    }
}
