// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): the list of ITV tests.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Itvs {
    private List<Itv> itv;

    public List<Itv> getItv() {
        if (itv == null) {
            itv = new ArrayList<>();
        }
        return itv;
    }
}
