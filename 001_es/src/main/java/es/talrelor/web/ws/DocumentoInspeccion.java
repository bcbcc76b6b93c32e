/*
 * JAXB binding for documentoInspeccion, which describes a document through its content, a path and
 * a TipoDocumento kind, serialized in that order.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for documentoInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentoInspeccion", propOrder = {"contenido", "ruta", "tipo"})
public class DocumentoInspeccion {

    // The content travels as a String inside the XML, and nothing here encodes or decodes it.
    protected String contenido;
    protected String ruta;
    // The allowed kinds come from TipoDocumento; a null value means the element was absent.
    protected TipoDocumento tipo;

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String value) {
        this.contenido = value;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String value) {
        this.ruta = value;
    }

    public TipoDocumento getTipo() {
        return tipo;
    }

    public void setTipo(TipoDocumento value) {
        this.tipo = value;
    }
}
