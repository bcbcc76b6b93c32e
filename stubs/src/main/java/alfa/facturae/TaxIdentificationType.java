// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaxIdentificationType", propOrder = {"personTypeCode", "residenceTypeCode", "taxIdentificationNumber"})
public class TaxIdentificationType {

    @XmlElement(name = "PersonTypeCode")
    protected PersonTypeCodeType personTypeCode;
    @XmlElement(name = "ResidenceTypeCode")
    protected ResidenceTypeCodeType residenceTypeCode;
    @XmlElement(name = "TaxIdentificationNumber")
    protected String taxIdentificationNumber;

    public PersonTypeCodeType getPersonTypeCode() {
        return personTypeCode;
    }

    public void setPersonTypeCode(PersonTypeCodeType value) {
        this.personTypeCode = value;
    }

    public ResidenceTypeCodeType getResidenceTypeCode() {
        return residenceTypeCode;
    }

    public void setResidenceTypeCode(ResidenceTypeCodeType value) {
        this.residenceTypeCode = value;
    }

    public String getTaxIdentificationNumber() {
        return taxIdentificationNumber;
    }

    public void setTaxIdentificationNumber(String value) {
        this.taxIdentificationNumber = value;
    }
}
