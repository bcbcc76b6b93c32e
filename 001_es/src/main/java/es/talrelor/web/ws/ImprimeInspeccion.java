/*
 * Wraps an imprimeInspeccion request: a Long inspeccion followed by an impresora string, in the
 * order propOrder fixes. Both are object types, so either stays null when its element is missing
 * from the XML.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for imprimeInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimeInspeccion", propOrder = {"inspeccion", "impresora"})
public class ImprimeInspeccion {

    protected Long inspeccion;
    protected String impresora;

    public Long getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Long value) {
        this.inspeccion = value;
    }

    public String getImpresora() {
        return impresora;
    }

    public void setImpresora(String value) {
        this.impresora = value;
    }
}
