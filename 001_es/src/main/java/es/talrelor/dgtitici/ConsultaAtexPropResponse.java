/*
 * Reply wrapper whose one child element, return, JAXB binds to a Vehiculo object; getReturn hands
 * back that same reference.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consultaAtexPropResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaAtexPropResponse", propOrder = {"_return"})
public class ConsultaAtexPropResponse {

    // The field needs the underscore because return is a Java keyword, and the annotation restores
    // the element name.
    @XmlElement(name = "return")
    protected Vehiculo _return;

    public Vehiculo getReturn() {
        return _return;
    }

    public void setReturn(Vehiculo value) {
        this._return = value;
    }
}
