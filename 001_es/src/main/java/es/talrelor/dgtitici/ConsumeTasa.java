/*
 * Request of four strings, for the buyer, password, station and inspection, which JAXB writes in
 * exactly that element order from the fields.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consumeTasa complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consumeTasa", propOrder = {"comprador", "passwd", "estacion", "inspeccion"})
public class ConsumeTasa {

    // Reordering these declarations does not change the XML order, because propOrder fixes it.
    protected String comprador;
    protected String passwd;
    protected String estacion;
    // The class sets no defaults, so any field left unset stays null.
    protected String inspeccion;

    public String getComprador() {
        return comprador;
    }

    public void setComprador(String value) {
        this.comprador = value;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String value) {
        this.passwd = value;
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String value) {
        this.estacion = value;
    }

    public String getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(String value) {
        this.inspeccion = value;
    }
}
