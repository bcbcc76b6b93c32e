/*
 * Binds the promocion type, adding a codigo string after the inherited EntidadCampoableWebFacturas
 * content. JAXB sets the field directly, and it stays null when the element is absent.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for promocion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "promocion", propOrder = {"codigo"})
public class Promocion extends EntidadCampoableWebFacturas {

    protected String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String value) {
        this.codigo = value;
    }
}
