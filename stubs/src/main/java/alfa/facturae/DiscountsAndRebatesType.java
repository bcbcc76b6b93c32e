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
@XmlType(name = "DiscountsAndRebatesType", propOrder = {"discount"})
public class DiscountsAndRebatesType {

    @XmlElement(name = "Discount")
    protected List<DiscountType> discount;

    public List<DiscountType> getDiscount() {
        if (discount == null) {
            discount = new ArrayList<>();
        }
        return this.discount;
    }
}
