/*
 * JAXB response wrapper for creaVehiculo, whose return element holds a WsVehiculo.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaVehiculoResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaVehiculoResponse", propOrder = {"_return"})
public class CreaVehiculoResponse {

    // The field is named _return because return is a Java keyword, while the XML element keeps the
    // name return.
    @XmlElement(name = "return")
    protected WsVehiculo _return;

    public WsVehiculo getReturn() {
        return _return;
    }

    public void setReturn(WsVehiculo value) {
        this._return = value;
    }
}
