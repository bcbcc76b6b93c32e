// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvoiceTotalsType", propOrder = {"totalGrossAmount", "generalDiscounts", "totalGeneralDiscounts", "totalGrossAmountBeforeTaxes", "totalTaxOutputs", "totalTaxesWithheld", "invoiceTotal", "totalOutstandingAmount", "totalExecutableAmount"})
public class InvoiceTotalsType {

    @XmlElement(name = "TotalGrossAmount")
    protected double totalGrossAmount;
    @XmlElement(name = "GeneralDiscounts")
    protected DiscountsAndRebatesType generalDiscounts;
    @XmlElement(name = "TotalGeneralDiscounts")
    protected Double totalGeneralDiscounts;
    @XmlElement(name = "TotalGrossAmountBeforeTaxes")
    protected double totalGrossAmountBeforeTaxes;
    @XmlElement(name = "TotalTaxOutputs")
    protected double totalTaxOutputs;
    @XmlElement(name = "TotalTaxesWithheld")
    protected double totalTaxesWithheld;
    @XmlElement(name = "InvoiceTotal")
    protected double invoiceTotal;
    @XmlElement(name = "TotalOutstandingAmount")
    protected double totalOutstandingAmount;
    @XmlElement(name = "TotalExecutableAmount")
    protected double totalExecutableAmount;

    public double getTotalGrossAmount() {
        return totalGrossAmount;
    }

    public void setTotalGrossAmount(double value) {
        this.totalGrossAmount = value;
    }

    public DiscountsAndRebatesType getGeneralDiscounts() {
        return generalDiscounts;
    }

    public void setGeneralDiscounts(DiscountsAndRebatesType value) {
        this.generalDiscounts = value;
    }

    public Double getTotalGeneralDiscounts() {
        return totalGeneralDiscounts;
    }

    public void setTotalGeneralDiscounts(Double value) {
        this.totalGeneralDiscounts = value;
    }

    public double getTotalGrossAmountBeforeTaxes() {
        return totalGrossAmountBeforeTaxes;
    }

    public void setTotalGrossAmountBeforeTaxes(double value) {
        this.totalGrossAmountBeforeTaxes = value;
    }

    public double getTotalTaxOutputs() {
        return totalTaxOutputs;
    }

    public void setTotalTaxOutputs(double value) {
        this.totalTaxOutputs = value;
    }

    public double getTotalTaxesWithheld() {
        return totalTaxesWithheld;
    }

    public void setTotalTaxesWithheld(double value) {
        this.totalTaxesWithheld = value;
    }

    public double getInvoiceTotal() {
        return invoiceTotal;
    }

    public void setInvoiceTotal(double value) {
        this.invoiceTotal = value;
    }

    public double getTotalOutstandingAmount() {
        return totalOutstandingAmount;
    }

    public void setTotalOutstandingAmount(double value) {
        this.totalOutstandingAmount = value;
    }

    public double getTotalExecutableAmount() {
        return totalExecutableAmount;
    }

    public void setTotalExecutableAmount(double value) {
        this.totalExecutableAmount = value;
    }
}
