/*
 * JAXB binding for the reformas complex type, a repeated reforma element held in a list that is
 * created on first access.
 */
package es.talrelor.dgtitici;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reformas complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reformas", propOrder = {"reforma"})
public class Reformas {

    protected List<Reforma> reforma;

    public List<Reforma> getReforma() {
        // The list is created on first access and there is no setter, so callers add entries to
        // the list this getter returns.
        if (reforma == null) {
            reforma = new ArrayList<Reforma>();
        }
        return this.reforma;
    }
}
