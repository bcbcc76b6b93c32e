// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BatchType", propOrder = {"batchIdentifier", "invoicesCount", "totalInvoicesAmount", "totalOutstandingAmount", "totalExecutableAmount", "invoiceCurrencyCode"})
public class BatchType {

    @XmlElement(name = "BatchIdentifier")
    protected String batchIdentifier;
    @XmlElement(name = "InvoicesCount")
    protected long invoicesCount;
    @XmlElement(name = "TotalInvoicesAmount")
    protected AmountType totalInvoicesAmount;
    @XmlElement(name = "TotalOutstandingAmount")
    protected AmountType totalOutstandingAmount;
    @XmlElement(name = "TotalExecutableAmount")
    protected AmountType totalExecutableAmount;
    @XmlElement(name = "InvoiceCurrencyCode")
    protected CurrencyCodeType invoiceCurrencyCode;

    public String getBatchIdentifier() {
        return batchIdentifier;
    }

    public void setBatchIdentifier(String value) {
        this.batchIdentifier = value;
    }

    public long getInvoicesCount() {
        return invoicesCount;
    }

    public void setInvoicesCount(long value) {
        this.invoicesCount = value;
    }

    public AmountType getTotalInvoicesAmount() {
        return totalInvoicesAmount;
    }

    public void setTotalInvoicesAmount(AmountType value) {
        this.totalInvoicesAmount = value;
    }

    public AmountType getTotalOutstandingAmount() {
        return totalOutstandingAmount;
    }

    public void setTotalOutstandingAmount(AmountType value) {
        this.totalOutstandingAmount = value;
    }

    public AmountType getTotalExecutableAmount() {
        return totalExecutableAmount;
    }

    public void setTotalExecutableAmount(AmountType value) {
        this.totalExecutableAmount = value;
    }

    public CurrencyCodeType getInvoiceCurrencyCode() {
        return invoiceCurrencyCode;
    }

    public void setInvoiceCurrencyCode(CurrencyCodeType value) {
        this.invoiceCurrencyCode = value;
    }
}
