/*
 * Binds the tarifa type as inherited content followed by a repeated list of LineaTarifa entries.
 */
package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tarifa complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tarifa", propOrder = {"lineas"})
public class Tarifa extends EntidadCampoableWebFacturas {

    protected List<LineaTarifa> lineas;

    // Creates the list lazily, so this never returns null. With no setter, lines are added through
    // the returned live list.
    public List<LineaTarifa> getLineas() {
        if (lineas == null) {
            lineas = new ArrayList<LineaTarifa>();
        }
        return this.lineas;
    }
}
