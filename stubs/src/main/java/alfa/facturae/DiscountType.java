// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscountType", propOrder = {"discountReason", "discountRate", "discountAmount"})
public class DiscountType {

    @XmlElement(name = "DiscountReason")
    protected String discountReason;
    @XmlElement(name = "DiscountRate")
    protected Double discountRate;
    @XmlElement(name = "DiscountAmount")
    protected double discountAmount;

    public String getDiscountReason() {
        return discountReason;
    }

    public void setDiscountReason(String value) {
        this.discountReason = value;
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(Double value) {
        this.discountRate = value;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double value) {
        this.discountAmount = value;
    }
}
