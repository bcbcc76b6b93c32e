/*
 * JAXB binding for the seguros complex type, a repeated seguro element held in a list that is
 * created on first access.
 */
package es.talrelor.dgtitici;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for seguros complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seguros", propOrder = {"seguro"})
public class Seguros {

    protected List<Seguro> seguro;

    public List<Seguro> getSeguro() {
        // The list is created on first access and there is no setter, so callers add items to the
        // list this getter returns.
        if (seguro == null) {
            seguro = new ArrayList<Seguro>();
        }
        return this.seguro;
    }
}
