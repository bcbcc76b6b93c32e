// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): the reasons of a conversion.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MotivosReforma {
    private List<MotivoReforma> motivoReforma;

    public List<MotivoReforma> getMotivoReforma() {
        if (motivoReforma == null) {
            motivoReforma = new ArrayList<>();
        }
        return motivoReforma;
    }
}
