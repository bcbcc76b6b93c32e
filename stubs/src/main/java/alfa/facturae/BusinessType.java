// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessType", propOrder = {"taxIdentification", "administrativeCentres", "legalEntity", "individual"})
public class BusinessType {

    @XmlElement(name = "TaxIdentification")
    protected TaxIdentificationType taxIdentification;
    // The real schema puts an optional PartyIdentification element between TaxIdentification and
    // AdministrativeCentres, but this stub has no field for it.
    @XmlElement(name = "AdministrativeCentres")
    protected AdministrativeCentresType administrativeCentres;
    @XmlElement(name = "LegalEntity")
    protected LegalEntityType legalEntity;
    @XmlElement(name = "Individual")
    protected IndividualType individual;

    public TaxIdentificationType getTaxIdentification() {
        return taxIdentification;
    }

    public void setTaxIdentification(TaxIdentificationType value) {
        this.taxIdentification = value;
    }

    public AdministrativeCentresType getAdministrativeCentres() {
        return administrativeCentres;
    }

    public void setAdministrativeCentres(AdministrativeCentresType value) {
        this.administrativeCentres = value;
    }

    public LegalEntityType getLegalEntity() {
        return legalEntity;
    }

    public void setLegalEntity(LegalEntityType value) {
        this.legalEntity = value;
    }

    public IndividualType getIndividual() {
        return individual;
    }

    public void setIndividual(IndividualType value) {
        this.individual = value;
    }
}
