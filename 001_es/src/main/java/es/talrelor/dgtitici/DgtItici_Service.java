package es.talrelor.dgtitici;

import es.talrelor.web.ws.EnlaceFactura_Service;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Client of the DGT-ITICI lookup service. Like EnlaceFactura_Service, it fetches no WSDL from a
 * host: the one the JAX-WS runtime needs is written locally from the SEI, with DIRECCION as the
 * port address, which callers replace through ENDPOINT_ADDRESS_PROPERTY.
 */
@WebServiceClient(name = "DgtItici", targetNamespace = "http://ws.vendor.example/")
public class DgtItici_Service
    extends Service
{

    public final static String DIRECCION = "http://localhost:8081/DgtItici";
    private final static QName DGTITICI_QNAME = new QName("http://ws.vendor.example/", "DgtItici");
    private final static QName DGTITICIPORT_QNAME = new QName("http://ws.vendor.example/", "DgtIticiPort");

    public DgtItici_Service() {
        super(EnlaceFactura_Service.creaWsdl(DgtItici.class, DGTITICI_QNAME, DGTITICIPORT_QNAME, DIRECCION), DGTITICI_QNAME);
    }

    /**
     * 
     * @return
     *     returns DgtItici
     */
    @WebEndpoint(name = "DgtIticiPort")
    public DgtItici getDgtIticiPort() {
        return super.getPort(DGTITICIPORT_QNAME, DgtItici.class);
    }

}
