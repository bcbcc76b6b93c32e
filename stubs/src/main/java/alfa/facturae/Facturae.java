// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Facturae", propOrder = {"fileHeader", "parties", "invoices"})
@XmlRootElement(name = "Facturae", namespace = "http://www.facturae.es/Facturae/2014/v3.2.1/Facturae")
public class Facturae {

    @XmlElement(name = "FileHeader")
    protected FileHeaderType fileHeader;
    @XmlElement(name = "Parties")
    protected PartiesType parties;
    // In the real schema, the optional Extensions and ds:Signature elements follow Invoices, but
    // this stub has no field for either.
    @XmlElement(name = "Invoices")
    protected InvoicesType invoices;

    public FileHeaderType getFileHeader() {
        return fileHeader;
    }

    public void setFileHeader(FileHeaderType value) {
        this.fileHeader = value;
    }

    public PartiesType getParties() {
        return parties;
    }

    public void setParties(PartiesType value) {
        this.parties = value;
    }

    public InvoicesType getInvoices() {
        return invoices;
    }

    public void setInvoices(InvoicesType value) {
        this.invoices = value;
    }
}
