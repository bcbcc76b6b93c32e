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
@XmlType(name = "InvoicesType", propOrder = {"invoice"})
public class InvoicesType {

    @XmlElement(name = "Invoice")
    protected List<InvoiceType> invoice;

    public List<InvoiceType> getInvoice() {
        if (invoice == null) {
            invoice = new ArrayList<>();
        }
        return this.invoice;
    }
}
