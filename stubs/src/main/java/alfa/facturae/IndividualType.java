// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualType", propOrder = {"name", "firstSurname", "secondSurname", "addressInSpain", "overseasAddress"})
public class IndividualType {

    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "FirstSurname")
    protected String firstSurname;
    @XmlElement(name = "SecondSurname")
    protected String secondSurname;
    @XmlElement(name = "AddressInSpain")
    protected AddressType addressInSpain;
    @XmlElement(name = "OverseasAddress")
    protected OverseasAddressType overseasAddress;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getFirstSurname() {
        return firstSurname;
    }

    public void setFirstSurname(String value) {
        this.firstSurname = value;
    }

    public String getSecondSurname() {
        return secondSurname;
    }

    public void setSecondSurname(String value) {
        this.secondSurname = value;
    }

    public AddressType getAddressInSpain() {
        return addressInSpain;
    }

    public void setAddressInSpain(AddressType value) {
        this.addressInSpain = value;
    }

    // Unlike a class generated by xjc, which gives each property like this a getter, this stub
    // gives overseasAddress only a setter. JAXB still marshals the value through field access, but
    // Java code cannot read it back.
    public void setOverseasAddress(OverseasAddressType value) {
        this.overseasAddress = value;
    }
}
