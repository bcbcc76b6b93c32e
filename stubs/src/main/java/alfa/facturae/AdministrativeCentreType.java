// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the full Facturae 3.2.1 AdministrativeCentreType, this one has no name, surnames,
 * OverseasAddress, ContactDetails or CentreDescription fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdministrativeCentreType", propOrder = {"centreCode", "roleTypeCode", "addressInSpain"})
public class AdministrativeCentreType {

    @XmlElement(name = "CentreCode")
    protected String centreCode;
    @XmlElement(name = "RoleTypeCode")
    protected String roleTypeCode;
    @XmlElement(name = "AddressInSpain")
    protected AddressType addressInSpain;

    public String getCentreCode() {
        return centreCode;
    }

    public void setCentreCode(String value) {
        this.centreCode = value;
    }

    public String getRoleTypeCode() {
        return roleTypeCode;
    }

    public void setRoleTypeCode(String value) {
        this.roleTypeCode = value;
    }

    public AddressType getAddressInSpain() {
        return addressInSpain;
    }

    public void setAddressInSpain(AddressType value) {
        this.addressInSpain = value;
    }
}
