package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for entidadCampoable complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="entidadCampoable">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="porGson" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entidadCampoable", propOrder = { "porGson" })
@XmlSeeAlso({ Domicilio.class, EntidadCampoableWebFacturas.class })
public abstract class EntidadCampoable {

    // Boxed so that an absent element, allowed by minOccurs="0", stays null rather than becoming
    // false. JAXB reads and writes this field directly because access is FIELD.
    protected Boolean porGson;

    /**
     * Gets the value of the porGson property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isPorGson() {
        // The is-prefix on a Boolean return is not a bean getter to standard introspection.
        // Bean-based tools see no readable porGson property, though JAXB is unaffected.
        return porGson;
    }

    /**
     * Sets the value of the porGson property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setPorGson(Boolean value) {
        this.porGson = value;
    }

}
