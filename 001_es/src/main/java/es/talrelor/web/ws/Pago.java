/*
 * Binds the pago type, adding identificador and a BigDecimal immporte, in that order, after the
 * inherited EntidadCampoableWebFacturas content. BigDecimal keeps the amount's decimal digits
 * exactly, with no binary rounding, and both fields stay null when their elements are absent.
 */
package es.talrelor.web.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pago complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pago", propOrder = {"identificador", "immporte"})
public class Pago extends EntidadCampoableWebFacturas {

    protected String identificador;
    protected BigDecimal immporte;

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String value) {
        this.identificador = value;
    }

    public BigDecimal getImmporte() {
        return immporte;
    }

    public void setImmporte(BigDecimal value) {
        this.immporte = value;
    }
}
