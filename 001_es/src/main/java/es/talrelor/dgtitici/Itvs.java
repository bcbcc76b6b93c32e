/*
 * Holds the repeated itv elements of an itvs element as a list.
 */
package es.talrelor.dgtitici;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for itvs complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itvs", propOrder = {"itv"})
public class Itvs {

    protected List<Itv> itv;

    // Creates the list on the first call and returns the live list; with no setter, callers add
    // entries through getItv().add(x).
    public List<Itv> getItv() {
        if (itv == null) {
            itv = new ArrayList<Itv>();
        }
        return this.itv;
    }
}
