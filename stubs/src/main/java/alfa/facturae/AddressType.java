// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressType", propOrder = {"address", "postCode", "town", "province", "countryCode"})
public class AddressType {

    @XmlElement(name = "Address")
    protected String address;
    @XmlElement(name = "PostCode")
    protected String postCode;
    @XmlElement(name = "Town")
    protected String town;
    @XmlElement(name = "Province")
    protected String province;
    @XmlElement(name = "CountryCode")
    protected CountryType countryCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String value) {
        this.postCode = value;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String value) {
        this.town = value;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String value) {
        this.province = value;
    }

    public CountryType getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(CountryType value) {
        this.countryCode = value;
    }
}
