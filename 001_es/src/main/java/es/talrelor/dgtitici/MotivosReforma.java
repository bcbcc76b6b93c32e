/*
 * Holds the repeated motivoReforma entries of a motivosReforma element as a list.
 */
package es.talrelor.dgtitici;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for motivosReforma complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "motivosReforma", propOrder = {"motivoReforma"})
public class MotivosReforma {

    protected List<MotivoReforma> motivoReforma;

    // Lazily creates an empty ArrayList, so it never returns null, and edits made to the returned
    // list are exactly what JAXB writes.
    public List<MotivoReforma> getMotivoReforma() {
        if (motivoReforma == null) {
            motivoReforma = new ArrayList<MotivoReforma>();
        }
        return this.motivoReforma;
    }
}
