/*
 * Builds a JAX-WS client for the EnlaceFactura service from a WSDL generated at run time. The
 * constructor calls creaWsdl, which turns the wrapper annotations of the EnlaceFactura interface
 * into a document/literal WSDL in a temporary file and passes that file's URL to Service.
 * getEnlaceFacturaPort then obtains a proxy from that Service. Generated files are shared through
 * a static map that is locked on each use.
 */
package es.talrelor.web.ws;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

/**
 * Client of the EnlaceFactura service. No WSDL is fetched from a host: the one the JAX-WS runtime
 * needs for its proxies is written to a local temporary file from the annotations of the SEI, with
 * DIRECCION as the port address. Callers put enlace.url in ENDPOINT_ADDRESS_PROPERTY to replace it.
 */
@WebServiceClient(name = "EnlaceFactura", targetNamespace = "http://ws.web.talrelor.es/")
public class EnlaceFactura_Service
    extends Service
{

    public final static String DIRECCION = "http://localhost:8080/EnlaceFactura";
    private final static QName ENLACEFACTURA_QNAME = new QName("http://ws.web.talrelor.es/", "EnlaceFactura");
    private final static QName ENLACEFACTURAPORT_QNAME = new QName("http://ws.web.talrelor.es/", "EnlaceFacturaPort");
    /**
     * Maps each full WSDL text to the file that holds it, so identical services reuse one
     * temporary file; it is static and shared by all instances.
     */
    private final static Map<String, File> WSDLS = new HashMap<>();

    public EnlaceFactura_Service() {
        // The WSDL is built inside the super argument because Service needs its location at
        // construction and super must come first.
        super(creaWsdl(EnlaceFactura.class, ENLACEFACTURA_QNAME, ENLACEFACTURAPORT_QNAME, DIRECCION), ENLACEFACTURA_QNAME);
    }

    /**
     * 
     * @return
     *     returns EnlaceFactura
     */
    @WebEndpoint(name = "EnlaceFacturaPort")
    public EnlaceFactura getEnlaceFacturaPort() {
        // This QName matches the port name that creaWsdl wrote, which lets the runtime find the
        // port in the generated WSDL.
        return super.getPort(ENLACEFACTURAPORT_QNAME, EnlaceFactura.class);
    }

    /**
     * Writes a document/literal wrapped WSDL with one operation per method of the SEI (its wrapper
     * elements as the messages) and returns its location.
     */
    public static URL creaWsdl(Class<?> sei, QName servicio, QName puerto, String direccion) {
        String ns = servicio.getNamespaceURI();
        // The SEI must carry @WebService, and its name becomes the portType name that the binding
        // refers to.
        String tipo = sei.getAnnotation(WebService.class).name();
        StringBuilder mensajes = new StringBuilder();
        StringBuilder operaciones = new StringBuilder();
        StringBuilder enlaces = new StringBuilder();
        for (Method metodo : sei.getMethods()) {
            // Each public method needs both wrapper annotations. For example, wrappers named
            // creaFactura and creaFacturaResponse yield two messages and one operation that links
            // them.
            String entrada = metodo.getAnnotation(RequestWrapper.class).localName();
            String salida = metodo.getAnnotation(ResponseWrapper.class).localName();
            for (String mensaje : new String[]{entrada, salida}) {
                mensajes.append("<message name=\"").append(mensaje).append("\"><part name=\"parameters\" element=\"tns:").append(mensaje).append("\"/></message>\n");
            }
            operaciones.append("<operation name=\"").append(metodo.getName()).append("\"><input message=\"tns:").append(entrada)
                    .append("\"/><output message=\"tns:").append(salida).append("\"/></operation>\n");
            // Binding operations use an empty soapAction and literal bodies, matching the document
            // style declared on the binding.
            enlaces.append("<operation name=\"").append(metodo.getName()).append("\"><soap:operation soapAction=\"\"/>")
                    .append("<input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation>\n");
        }
        // The binding is named after the port's local part plus Binding, and the port refers to it
        // by that same derived name.
        String wsdl = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:tns=\""
                + ns + "\" targetNamespace=\"" + ns + "\" name=\"" + servicio.getLocalPart() + "\">\n" + mensajes
                + "<portType name=\"" + tipo + "\">\n" + operaciones + "</portType>\n"
                + "<binding name=\"" + puerto.getLocalPart() + "Binding\" type=\"tns:" + tipo + "\">"
                + "<soap:binding transport=\"http://schemas.xmlsoap.org/soap/http\" style=\"document\"/>\n" + enlaces + "</binding>\n"
                + "<service name=\"" + servicio.getLocalPart() + "\"><port name=\"" + puerto.getLocalPart() + "\" binding=\"tns:"
                + puerto.getLocalPart() + "Binding\"><soap:address location=\"" + direccion + "\"/></port></service>\n</definitions>\n";
        try {
            // Locking the map keeps concurrent constructors from creating duplicate files or
            // corrupting the HashMap.
            synchronized (WSDLS) {
                File fichero = WSDLS.get(wsdl);
                // A cached file that has been deleted from disk is written again, rather than
                // returning a URL that points at nothing.
                if (fichero == null || !fichero.isFile()) {
                    fichero = File.createTempFile(servicio.getLocalPart(), ".wsdl");
                    // The file is removed only when the JVM exits normally.
                    fichero.deleteOnExit();
                    Files.write(fichero.toPath(), wsdl.getBytes(StandardCharsets.UTF_8));
                    WSDLS.put(wsdl, fichero);
                }
                return fichero.toURI().toURL();
            }
        } catch (IOException ex) {
            // An I/O failure surfaces as the unchecked WebServiceException, so the constructor
            // needs no throws clause.
            throw new WebServiceException(ex);
        }
    }

}
