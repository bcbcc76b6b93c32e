/*
 * JAXB bean for the wsDocumento type, carrying a document's content, name and type as three plain
 * strings.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsDocumento complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsDocumento", propOrder = {"contenido", "nombre", "tipoDoc"})
public class WsDocumento {

    // Held as a String, so the bean neither encodes nor decodes it; JAXB omits the element when
    // the field is null.
    protected String contenido;
    protected String nombre;
    protected String tipoDoc;

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String value) {
        this.contenido = value;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String value) {
        this.nombre = value;
    }

    public String getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(String value) {
        this.tipoDoc = value;
    }
}
