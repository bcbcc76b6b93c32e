// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileHeaderType", propOrder = {"schemaVersion", "modality", "invoiceIssuerType", "batch"})
public class FileHeaderType {

    @XmlElement(name = "SchemaVersion")
    protected String schemaVersion;
    @XmlElement(name = "Modality")
    protected ModalityType modality;
    @XmlElement(name = "InvoiceIssuerType")
    protected InvoiceIssuerTypeType invoiceIssuerType;
    @XmlElement(name = "Batch")
    protected BatchType batch;

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String value) {
        this.schemaVersion = value;
    }

    public ModalityType getModality() {
        return modality;
    }

    public void setModality(ModalityType value) {
        this.modality = value;
    }

    public InvoiceIssuerTypeType getInvoiceIssuerType() {
        return invoiceIssuerType;
    }

    public void setInvoiceIssuerType(InvoiceIssuerTypeType value) {
        this.invoiceIssuerType = value;
    }

    public BatchType getBatch() {
        return batch;
    }

    public void setBatch(BatchType value) {
        this.batch = value;
    }
}
