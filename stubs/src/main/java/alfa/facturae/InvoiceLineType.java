// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvoiceLineType", propOrder = {"receiverTransactionReference", "itemDescription", "quantity", "unitOfMeasure", "unitPriceWithoutTax", "totalCost", "grossAmount", "taxesOutputs", "transactionDate", "additionalLineItemInformation"})
public class InvoiceLineType {

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"tax"})
    public static class TaxesOutputs {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"taxTypeCode", "taxRate", "taxableBase", "taxAmount"})
        public static class Tax {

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

        @XmlElement(name = "Tax")
        protected List<InvoiceLineType.TaxesOutputs.Tax> tax;

        public List<InvoiceLineType.TaxesOutputs.Tax> getTax() {
            if (tax == null) {
                tax = new ArrayList<>();
            }
            return this.tax;
        }
    }

    @XmlElement(name = "ReceiverTransactionReference")
    protected String receiverTransactionReference;
    @XmlElement(name = "ItemDescription")
    protected String itemDescription;
    @XmlElement(name = "Quantity")
    protected double quantity;
    @XmlElement(name = "UnitOfMeasure")
    protected String unitOfMeasure;
    @XmlElement(name = "UnitPriceWithoutTax")
    protected double unitPriceWithoutTax;
    @XmlElement(name = "TotalCost")
    protected double totalCost;
    @XmlElement(name = "GrossAmount")
    protected double grossAmount;
    @XmlElement(name = "TaxesOutputs")
    protected InvoiceLineType.TaxesOutputs taxesOutputs;
    @XmlElement(name = "TransactionDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar transactionDate;
    @XmlElement(name = "AdditionalLineItemInformation")
    protected String additionalLineItemInformation;

    public String getReceiverTransactionReference() {
        return receiverTransactionReference;
    }

    public void setReceiverTransactionReference(String value) {
        this.receiverTransactionReference = value;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String value) {
        this.itemDescription = value;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double value) {
        this.quantity = value;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

    public double getUnitPriceWithoutTax() {
        return unitPriceWithoutTax;
    }

    public void setUnitPriceWithoutTax(double value) {
        this.unitPriceWithoutTax = value;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double value) {
        this.totalCost = value;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(double value) {
        this.grossAmount = value;
    }

    public InvoiceLineType.TaxesOutputs getTaxesOutputs() {
        return taxesOutputs;
    }

    public void setTaxesOutputs(InvoiceLineType.TaxesOutputs value) {
        this.taxesOutputs = value;
    }

    public XMLGregorianCalendar getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(XMLGregorianCalendar value) {
        this.transactionDate = value;
    }

    public String getAdditionalLineItemInformation() {
        return additionalLineItemInformation;
    }

    public void setAdditionalLineItemInformation(String value) {
        this.additionalLineItemInformation = value;
    }
}
