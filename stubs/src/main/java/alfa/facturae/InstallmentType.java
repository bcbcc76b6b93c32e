// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstallmentType", propOrder = {"installmentDueDate", "installmentAmount", "paymentMeans", "accountToBeCredited", "paymentReconciliationReference", "accountToBeDebited", "debitReconciliationReference"})
public class InstallmentType {

    @XmlElement(name = "InstallmentDueDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar installmentDueDate;
    @XmlElement(name = "InstallmentAmount")
    protected double installmentAmount;
    @XmlElement(name = "PaymentMeans")
    protected String paymentMeans;
    @XmlElement(name = "AccountToBeCredited")
    protected AccountType accountToBeCredited;
    @XmlElement(name = "PaymentReconciliationReference")
    protected String paymentReconciliationReference;
    @XmlElement(name = "AccountToBeDebited")
    protected AccountType accountToBeDebited;
    @XmlElement(name = "DebitReconciliationReference")
    protected String debitReconciliationReference;

    public XMLGregorianCalendar getInstallmentDueDate() {
        return installmentDueDate;
    }

    public void setInstallmentDueDate(XMLGregorianCalendar value) {
        this.installmentDueDate = value;
    }

    public double getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(double value) {
        this.installmentAmount = value;
    }

    public String getPaymentMeans() {
        return paymentMeans;
    }

    public void setPaymentMeans(String value) {
        this.paymentMeans = value;
    }

    public AccountType getAccountToBeCredited() {
        return accountToBeCredited;
    }

    public void setAccountToBeCredited(AccountType value) {
        this.accountToBeCredited = value;
    }

    public String getPaymentReconciliationReference() {
        return paymentReconciliationReference;
    }

    public void setPaymentReconciliationReference(String value) {
        this.paymentReconciliationReference = value;
    }

    public AccountType getAccountToBeDebited() {
        return accountToBeDebited;
    }

    public void setAccountToBeDebited(AccountType value) {
        this.accountToBeDebited = value;
    }

    public String getDebitReconciliationReference() {
        return debitReconciliationReference;
    }

    public void setDebitReconciliationReference(String value) {
        this.debitReconciliationReference = value;
    }
}
