/*
 * JAXB binding for the tipoDescrito complex type, which carries a single codigo string.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoDescrito complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipoDescrito", propOrder = {"codigo"})
public class TipoDescrito {

    // Stored as given, so an absent element leaves the code null.
    protected String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String value) {
        this.codigo = value;
    }
}
