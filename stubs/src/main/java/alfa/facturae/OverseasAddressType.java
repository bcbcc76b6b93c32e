// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OverseasAddressType", propOrder = {"address", "postCodeAndTown", "province", "countryCode"})
public class OverseasAddressType {

    @XmlElement(name = "Address")
    protected String address;
    @XmlElement(name = "PostCodeAndTown")
    protected String postCodeAndTown;
    @XmlElement(name = "Province")
    protected String province;
    @XmlElement(name = "CountryCode")
    protected CountryType countryCode;

    // This stub has only setters, unlike the JAXB-generated class, which also has a getter for
    // each of these elements.
    public void setAddress(String value) {
        this.address = value;
    }

    public void setPostCodeAndTown(String value) {
        this.postCodeAndTown = value;
    }

    public void setProvince(String value) {
        this.province = value;
    }

    public void setCountryCode(CountryType value) {
        this.countryCode = value;
    }
}
