/*
 * Holds the repeated string results of listaReservadas, bound to the return element.
 */
package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listaReservadasResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listaReservadasResponse", propOrder = {"_return"})
public class ListaReservadasResponse {

    @XmlElement(name = "return")
    protected List<String> _return;

    // Builds an empty ArrayList the first time it is called, so the result is never null. Without
    // a setter, entries are added through the returned list itself.
    public List<String> getReturn() {
        if (_return == null) {
            _return = new ArrayList<String>();
        }
        return this._return;
    }
}
