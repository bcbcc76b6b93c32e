/*
 * Describes a parse fault as XML: errorOffset and then message, in the order propOrder fixes.
 * errorOffset is a primitive int, so a missing element reads 0, while a missing message stays
 * null.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ParseException complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParseException", propOrder = {"errorOffset", "message"})
public class ParseException {

    protected int errorOffset;
    protected String message;

    public int getErrorOffset() {
        return errorOffset;
    }

    public void setErrorOffset(int value) {
        this.errorOffset = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
