/*
 * JAXB binding for the precintos complex type, a repeated precinto element held in a list that is
 * created on first access.
 */
package es.talrelor.dgtitici;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for precintos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "precintos", propOrder = {"precinto"})
public class Precintos {

    protected List<Precinto> precinto;

    public List<Precinto> getPrecinto() {
        // The list is created on first access and there is no setter, so callers add items to the
        // list this getter returns.
        if (precinto == null) {
            precinto = new ArrayList<Precinto>();
        }
        return this.precinto;
    }
}
