/*
 * Holds the repeated integer results of getHuellas as a list mapped to the return element.
 */
package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getHuellasResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getHuellasResponse", propOrder = {"_return"})
public class GetHuellasResponse {

    @XmlElement(name = "return")
    protected List<Integer> _return;

    // Creates the list on the first call, so this method never returns null. There is no setter,
    // so callers add results to the live list that is returned.
    public List<Integer> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Integer>();
        }
        return this._return;
    }
}
