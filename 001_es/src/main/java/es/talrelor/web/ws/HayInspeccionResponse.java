/*
 * Carries the yes/no answer of hayInspeccion in the return element. The result is a boxed Boolean,
 * so isReturn can yield null as well as true or false when the element is absent.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for hayInspeccionResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hayInspeccionResponse", propOrder = {"_return"})
public class HayInspeccionResponse {

    @XmlElement(name = "return")
    protected Boolean _return;

    public Boolean isReturn() {
        return _return;
    }

    public void setReturn(Boolean value) {
        this._return = value;
    }
}
