/*
 * JAXB bean for one wsConcepto element, held in WsFactura's conceptos list; the fields bind
 * directly to child elements in propOrder sequence.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsConcepto complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsConcepto", propOrder = {"base", "cuenta", "descripcion", "referencia", "tiva"})
public class WsConcepto {

    // Boxed Double, so it is null when the element is missing, and unboxing it in arithmetic then
    // throws NullPointerException.
    protected Double base;
    protected String cuenta;
    protected String descripcion;
    protected String referencia;
    // Stored apart from base; nothing in this class derives either value from the other.
    protected Double tiva;

    public Double getBase() {
        return base;
    }

    public void setBase(Double value) {
        this.base = value;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String value) {
        this.cuenta = value;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }

    public Double getTiva() {
        return tiva;
    }

    public void setTiva(Double value) {
        this.tiva = value;
    }
}
