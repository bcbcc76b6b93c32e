// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdministrativeCentresType", propOrder = {"administrativeCentre"})
public class AdministrativeCentresType {

    @XmlElement(name = "AdministrativeCentre")
    protected List<AdministrativeCentreType> administrativeCentre;

    public List<AdministrativeCentreType> getAdministrativeCentre() {
        if (administrativeCentre == null) {
            administrativeCentre = new ArrayList<>();
        }
        return this.administrativeCentre;
    }
}
