/*
 * JAXB request wrapper for creaVehiculo, carrying a WsVehiculo and a coditv string, serialized in
 * that order.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaVehiculo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaVehiculo", propOrder = {"vehiculo", "coditv"})
public class CreaVehiculo {

    // Both fields stay null until they are set; the vehicle travels as one nested element.
    protected WsVehiculo vehiculo;
    protected String coditv;

    public WsVehiculo getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(WsVehiculo value) {
        this.vehiculo = value;
    }

    public String getCoditv() {
        return coditv;
    }

    public void setCoditv(String value) {
        this.coditv = value;
    }
}
