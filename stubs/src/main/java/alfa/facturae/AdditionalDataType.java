// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdditionalDataType", propOrder = {"invoiceAdditionalInformation"})
public class AdditionalDataType {

    @XmlElement(name = "InvoiceAdditionalInformation")
    protected String invoiceAdditionalInformation;

    public String getInvoiceAdditionalInformation() {
        return invoiceAdditionalInformation;
    }

    public void setInvoiceAdditionalInformation(String value) {
        this.invoiceAdditionalInformation = value;
    }
}
