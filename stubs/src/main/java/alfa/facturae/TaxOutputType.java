// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaxOutputType", propOrder = {"taxTypeCode", "taxRate", "taxableBase", "taxAmount"})
public class TaxOutputType {

    @XmlElement(name = "TaxTypeCode")
    protected String taxTypeCode;
    @XmlElement(name = "TaxRate")
    protected double taxRate;
    @XmlElement(name = "TaxableBase")
    protected AmountType taxableBase;
    @XmlElement(name = "TaxAmount")
    protected AmountType taxAmount;

    public String getTaxTypeCode() {
        return taxTypeCode;
    }

    public void setTaxTypeCode(String value) {
        this.taxTypeCode = value;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double value) {
        this.taxRate = value;
    }

    public AmountType getTaxableBase() {
        return taxableBase;
    }

    public void setTaxableBase(AmountType value) {
        this.taxableBase = value;
    }

    public AmountType getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(AmountType value) {
        this.taxAmount = value;
    }
}
