// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartiesType", propOrder = {"sellerParty", "buyerParty"})
public class PartiesType {

    @XmlElement(name = "SellerParty")
    protected BusinessType sellerParty;
    @XmlElement(name = "BuyerParty")
    protected BusinessType buyerParty;

    public BusinessType getSellerParty() {
        return sellerParty;
    }

    public void setSellerParty(BusinessType value) {
        this.sellerParty = value;
    }

    public BusinessType getBuyerParty() {
        return buyerParty;
    }

    public void setBuyerParty(BusinessType value) {
        this.buyerParty = value;
    }
}
