/*
 * Key-value pair bound to the wsEtiqueta type and collected in WsFactura's etiquetas list.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsEtiqueta complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsEtiqueta", propOrder = {"clave", "valor"})
public class WsEtiqueta {

    // Uniqueness is not enforced, so one list may hold two entries with the same clave.
    protected String clave;
    protected String valor;

    public String getClave() {
        return clave;
    }

    public void setClave(String value) {
        this.clave = value;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String value) {
        this.valor = value;
    }
}
