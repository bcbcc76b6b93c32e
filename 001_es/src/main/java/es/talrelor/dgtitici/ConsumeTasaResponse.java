/*
 * Reply whose single return element carries a plain string result; JAXB fills the field and
 * getReturn passes it on unchanged.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consumeTasaResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consumeTasaResponse", propOrder = {"_return"})
public class ConsumeTasaResponse {

    // The underscore avoids the keyword, while the annotation keeps return as the XML name.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }
}
