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
@XmlType(name = "InvoiceType", propOrder = {"invoiceHeader", "invoiceIssueData", "taxesOutputs", "invoiceTotals", "items", "paymentDetails", "additionalData"})
public class InvoiceType {

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"tax"})
    public static class TaxesOutputs {

        @XmlElement(name = "Tax")
        protected List<TaxOutputType> tax;

        public List<TaxOutputType> getTax() {
            if (tax == null) {
                tax = new ArrayList<>();
            }
            return this.tax;
        }
    }

    @XmlElement(name = "InvoiceHeader")
    protected InvoiceHeaderType invoiceHeader;
    @XmlElement(name = "InvoiceIssueData")
    protected InvoiceIssueDataType invoiceIssueData;
    @XmlElement(name = "TaxesOutputs")
    protected InvoiceType.TaxesOutputs taxesOutputs;
    @XmlElement(name = "InvoiceTotals")
    protected InvoiceTotalsType invoiceTotals;
    @XmlElement(name = "Items")
    protected ItemsType items;
    @XmlElement(name = "PaymentDetails")
    protected InstallmentsType paymentDetails;
    @XmlElement(name = "AdditionalData")
    protected AdditionalDataType additionalData;

    public InvoiceHeaderType getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(InvoiceHeaderType value) {
        this.invoiceHeader = value;
    }

    public InvoiceIssueDataType getInvoiceIssueData() {
        return invoiceIssueData;
    }

    public void setInvoiceIssueData(InvoiceIssueDataType value) {
        this.invoiceIssueData = value;
    }

    public InvoiceType.TaxesOutputs getTaxesOutputs() {
        return taxesOutputs;
    }

    public void setTaxesOutputs(InvoiceType.TaxesOutputs value) {
        this.taxesOutputs = value;
    }

    public InvoiceTotalsType getInvoiceTotals() {
        return invoiceTotals;
    }

    public void setInvoiceTotals(InvoiceTotalsType value) {
        this.invoiceTotals = value;
    }

    public ItemsType getItems() {
        return items;
    }

    public void setItems(ItemsType value) {
        this.items = value;
    }

    public InstallmentsType getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(InstallmentsType value) {
        this.paymentDetails = value;
    }

    public AdditionalDataType getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(AdditionalDataType value) {
        this.additionalData = value;
    }
}
