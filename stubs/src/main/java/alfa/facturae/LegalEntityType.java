// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LegalEntityType", propOrder = {"corporateName", "tradeName", "addressInSpain", "overseasAddress"})
public class LegalEntityType {

    @XmlElement(name = "CorporateName")
    protected String corporateName;
    @XmlElement(name = "TradeName")
    protected String tradeName;
    @XmlElement(name = "AddressInSpain")
    protected AddressType addressInSpain;
    @XmlElement(name = "OverseasAddress")
    protected OverseasAddressType overseasAddress;

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String value) {
        this.corporateName = value;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String value) {
        this.tradeName = value;
    }

    public AddressType getAddressInSpain() {
        return addressInSpain;
    }

    public void setAddressInSpain(AddressType value) {
        this.addressInSpain = value;
    }

    // OverseasAddress has only a setter in this stub, unlike the JAXB-generated class, which also
    // gives it a getter.
    public void setOverseasAddress(OverseasAddressType value) {
        this.overseasAddress = value;
    }
}
