/*
 * JAXB response wrapper for creaInspeccionGson, whose return value is a list of strings.
 */
package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for creaInspeccionGsonResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creaInspeccionGsonResponse", propOrder = {"_return"})
public class CreaInspeccionGsonResponse {

    // The field is named _return because return is a Java keyword, while each XML element is still
    // called return.
    @XmlElement(name = "return")
    protected List<String> _return;

    public List<String> getReturn() {
        // The list is created on first call, so a response with no return elements reads as an
        // empty list, not null.
        if (_return == null) {
            _return = new ArrayList<String>();
        }
        return this._return;
    }
}
