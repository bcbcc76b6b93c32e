/*
 * Wraps the single Agrupacion argument of a recibeAgrupacion request in the parameter element.
 * JAXB binds the nested object directly, and leaves it null if the element is missing.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for recibeAgrupacion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recibeAgrupacion", propOrder = {"parameter"})
public class RecibeAgrupacion {

    protected Agrupacion parameter;

    public Agrupacion getParameter() {
        return parameter;
    }

    public void setParameter(Agrupacion value) {
        this.parameter = value;
    }
}
