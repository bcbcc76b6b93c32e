/*
 * Reply wrapper whose only element, return, is bound to a ConsultaVehiculoRTA from another
 * package; getReturn passes back the stored reference.
 */
package es.talrelor.dgtitici;

import es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consultaDgtPropResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaDgtPropResponse", propOrder = {"_return"})
public class ConsultaDgtPropResponse {

    // Named with an underscore because return is a Java keyword; the annotation maps it back to
    // the XML element return.
    @XmlElement(name = "return")
    protected ConsultaVehiculoRTA _return;

    public ConsultaVehiculoRTA getReturn() {
        return _return;
    }

    public void setReturn(ConsultaVehiculoRTA value) {
        this._return = value;
    }
}
