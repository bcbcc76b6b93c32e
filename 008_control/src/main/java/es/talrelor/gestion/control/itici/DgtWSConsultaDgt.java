/*
 * Queries the traffic authority's ATEX SOAP service for vehicle data and documents through static,
 * process-wide state. The first call to descargaMatricula or descargaFicha loads a properties file
 * and runs iniciarServicio, which resolves keystore paths and passwords, installs an HTTPS socket
 * factory and builds the shared port with its endpoint and timeouts. The query methods read
 * propisWS and port, so that setup must run first. Plate queries reuse a response saved under
 * pathroot/RECIBE if it is at most a day old; otherwise they call the service, save the raw
 * response there and unmarshal its inner XML string into a Vehiculo. Document requests write the
 * technical card bytes to a PDF in the same folder.
 */
package es.talrelor.gestion.control.itici;

import alfa.dgtws.handler.HeaderHandlerResolver;

import encriptador.Encriptador;

import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.utils.Utils;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.ATEX;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.ConsultaATEX;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.CriteriosConsultaDocumento;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.CriteriosConsultaVehiculo;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.RespuestaAtex;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.SolicitudConsultaDocumentoAtex;
import es.trafico.servicios.vehiculos.consulta.atex.webservices.SolicitudConsultaVehiculoAtex;

import generated.Vehiculo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DgtWSConsultaDgt {

    /**
     * This is the default endpoint, which iniciarServicio replaces with conexion.urlatex when that
     * key is set.
     */
    public static String atexURL = "https://sedeapl.dgt.gob.es:8080/WS_ATEX5/services/ATEX";
    public static String webServConsulta = "consultaATEXVehiculo";
    private static final Log LOG = LogFactory.getLog(DgtWSConsultaDgt.class);
    /**
     * Seconds, read from conexion.timeout and multiplied by 1000 for the request-context timeouts.
     */
    private static int timeOut = 10;
    /**
     * Stays null until iniciarServicio or setPropisWS runs, and the download methods test it to
     * decide whether to load the configuration.
     */
    private static Properties propisWS;
    /**
     * A non-null service marks the client as started, and iniciarServicio returns early while it
     * is set.
     */
    private static ATEX service;
    private static ConsultaATEX port;
    private static HeaderHandlerResolver handlerResolver;

    /**
     * The file at eldir is read only while propisWS is null, so later calls ignore eldir. A
     * missing or unreadable file is logged and setup continues with only the pathroot default.
     * porMatricula is unboxed, so it must not be null.
     */
    public static synchronized Vehiculo descargaMatricula(String eldir, String matricula,
            String bastidor, Boolean porMatricula, String idResponsable) {
        if (getPropisWS() == null) {
            Properties dgtProp = new Properties();
            try (FileInputStream fis = new FileInputStream(eldir)) {
                dgtProp.load(fis);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Guarantees a pathroot, since the keystore paths and the RECIBE folder are built from
            // it.
            dgtProp.setProperty("conexion.pathroot", dgtProp.getProperty("conexion.pathroot", "/ALFA/DGT/XML"));
            iniciarServicio(dgtProp);
        }
        return consultaMatricula(matricula, bastidor, porMatricula, idResponsable);
    }

    public static synchronized String descargaFicha(String eldir, String matricula, String idResponsable) {
        if (getPropisWS() == null) {
            Properties dgtProp = new Properties();
            try (FileInputStream fis = new FileInputStream(eldir)) {
                dgtProp.load(fis);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(Level.SEVERE, null, ex);
            }
            dgtProp.setProperty("conexion.pathroot", dgtProp.getProperty("conexion.pathroot", "/ALFA/DGT/XML"));
            iniciarServicio(dgtProp);
        }
        // Example: plate 1234ABC with the default root gives /ALFA/DGT/XML/RECIBE/1234ABC.pdf. Any
        // old file is deleted first, so finding the file afterwards shows this call wrote it;
        // otherwise the method returns null.
        String ruta = propisWS.getProperty("conexion.pathroot", "/ALFA/DGT/XML") + "/RECIBE/" + matricula + ".pdf";
        File auxBorr = new File(ruta);
        if (auxBorr.exists()) {
            auxBorr.delete();
        }
        consultaFicha(matricula, ruta, idResponsable);
        auxBorr = new File(ruta);
        if (auxBorr.exists()) {
            return ruta;
        }
        return null;
    }

    /**
     * Clearing service defeats the early return in iniciarServicio, so a new service, handler and
     * port are built from prop.
     */
    public static void reinicia(Properties prop) {
        service = null;
        iniciarServicio(prop);
    }

    /**
     * The steps run in this order: the socket factory is installed, prop becomes propisWS,
     * poneSeguridad rewrites its paths and passwords, and only then is the handler resolver given
     * propisWS and the port configured. An IOException from poneSeguridad is logged and setup goes
     * on.
     */
    public static void iniciarServicio(Properties prop) {
        if (service != null) {
            return;
        }
        disableSSLVerification();
        propisWS = prop;
        try {
            poneSeguridad();
        } catch (IOException ex) {
            Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(Level.SEVERE, null, ex);
        }
        // A non-numeric value throws NumberFormatException here, after propisWS is set but before
        // service exists.
        timeOut = Integer.parseInt(propisWS.getProperty("conexion.timeout", "10"));

        service = new ATEX();

        handlerResolver = new HeaderHandlerResolver();
        handlerResolver.setPropis(propisWS);
        //se settea el handler de seguridad
        service.setHandlerResolver(handlerResolver);
        // JAX-WS applies a service's handler resolver only to ports created after it is set, so
        // the port must be taken after setHandlerResolver.
        port = service.getATEX5();
        webServConsulta = propisWS.getProperty("conexion.wsatem");

        atexURL = propisWS.getProperty("conexion.urlatex", "https://sedeapl.dgt.gob.es:8080/WS_ATEX5/services/ATEX");
        LOG.info("URL atex: " + atexURL);

        // The endpoint and both the connect and request timeouts are then put on the port's
        // request context, under the key names of both the JDK-bundled and the standalone JAX-WS
        // runtime. A timeout of 10 becomes 10000 ms.
        Map<String, List<String>> requestHeaders = new HashMap<String, List<String>>();
        requestHeaders.put("Connection", Collections.singletonList("close"));
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, atexURL);
        ((BindingProvider) port).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", timeOut * 1000);
        ((BindingProvider) port).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", timeOut * 1000);
        ((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.connect.timeout", timeOut * 1000);
        ((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.request.timeout", timeOut * 1000);

    }

    /**
     * A relative keystore, truststore or key store path is prefixed with pathroot, so
     * "certs/ks.p12" becomes /ALFA/DGT/XML/certs/ks.p12 under the default root. All three path
     * keys must be present, because new File(null) throws NullPointerException. Each non-blank
     * password is passed through Encriptador.sacaCodigo and replaced in propisWS only when the
     * result is non-null.
     */
    public static void poneSeguridad() throws FileNotFoundException, IOException {
        String pathroot = propisWS.getProperty("conexion.pathroot");
        File aux = new File(propisWS.getProperty("security.keystore.location"));
        if (!aux.isAbsolute()) {
            propisWS.setProperty("security.keystore.location", pathroot + "/" + propisWS.getProperty("security.keystore.location"));
        }
        aux = new File(propisWS.getProperty("javax.net.ssl.trustStore"));
        if (!aux.isAbsolute()) {
            propisWS.setProperty("javax.net.ssl.trustStore", pathroot + "/" + propisWS.getProperty("javax.net.ssl.trustStore"));
        }
        aux = new File(propisWS.getProperty("javax.net.ssl.keyStore"));
        if (!aux.isAbsolute()) {
            propisWS.setProperty("javax.net.ssl.keyStore", pathroot + "/" + propisWS.getProperty("javax.net.ssl.keyStore"));
        }
        String pase = propisWS.getProperty("security.keystore.cert.password");
        if (pase != null && !pase.trim().isEmpty()) {
            pase = Encriptador.sacaCodigo(pase, "CLAVE_PLACEHOLDER", "N");
            if (pase != null) {
                propisWS.setProperty("security.keystore.cert.password", pase);
            }
        }
        pase = propisWS.getProperty("javax.net.ssl.keyStorePassword");
        if (pase != null && !pase.trim().isEmpty()) {
            pase = Encriptador.sacaCodigo(pase, "CLAVE_PLACEHOLDER", "N");
            if (pase != null) {
                propisWS.setProperty("javax.net.ssl.keyStorePassword", pase);
            }
        }
        pase = propisWS.getProperty("security.keystore.password");
        if (pase != null && !pase.trim().isEmpty()) {
            pase = Encriptador.sacaCodigo(pase, "CLAVE_PLACEHOLDER", "N");
            if (pase != null) {
                propisWS.setProperty("security.keystore.password", pase);
            }
        }
        // Paths and the store type are logged, but passwords appear only as asterisks.
        LOG.debug("javax.net.ssl.keyStore " + propisWS.getProperty("javax.net.ssl.keyStore"));
        LOG.debug("javax.net.ssl.keyStoreType " + propisWS.getProperty("javax.net.ssl.keyStoreType"));
        LOG.debug("javax.net.ssl.keyStorePassword ****");
        LOG.debug("javax.net.ssl.trustStore " + propisWS.getProperty("javax.net.ssl.trustStore"));
        LOG.debug("javax.net.ssl.trustStorePassword ****");
    }

    /**
     * The context uses the trust managers the JVM provides by default, since a null KeyStore
     * selects the default trust store rather than anything in the properties. It becomes the
     * default factory for every HttpsURLConnection in the process. Errors while building it are
     * only printed.
     */
    public static void disableSSLVerification() {
        // Install the platform's default trust managers to validate certificate chains
        SSLContext sc = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            sc = SSLContext.getInstance("SSL");
            sc.init(null, tmf.getTrustManagers(), new java.security.SecureRandom());
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    public static Properties getPropisWS() {
        return propisWS;
    }

    public static void setPropisWS(Properties aPropisWS) {
        propisWS = aPropisWS;
    }

    /**
     * Writes resAtex as formatted UTF-8 XML to pathroot/RECIBE/texto, wrapped in a root element
     * named consulta-jaxbElement, with spaces turned into underscores and any missing folders
     * created. unmarshallDgtAtex reads the same path back.
     */
    public static void marshallDgtAtex(RespuestaAtex resAtex, String texto) throws JAXBException, FileNotFoundException {

        JAXBContext ctx = JAXBContext.newInstance(RespuestaAtex.class);
        //marshalling 1: creating an instance of javax.xml.bind.Marshaller
        Marshaller m = ctx.createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        m.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "es_ES");
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

        javax.xml.bind.JAXBElement<RespuestaAtex> root = new javax.xml.bind.JAXBElement<RespuestaAtex>(new javax.xml.namespace.QName(""
                + "consulta-jaxbElement"), RespuestaAtex.class, resAtex);

        String fileRb = propisWS.getProperty("conexion.pathroot") + "/RECIBE/" + texto;
        fileRb = fileRb.replaceAll(" ", "_");
        File fichRb = new File(fileRb);
        fichRb.getParentFile().mkdirs();
        m.marshal(root, fichRb);

    }

    /**
     * Returns null, which makes the caller query the service, when the file is missing, older than
     * one day or not readable as a vehicle. The file name follows the saving rule: getXmlStr with
     * spaces as underscores, plus .xml.
     */
    public static Vehiculo unmarshallDgtAtex(Matricula matricula) throws JAXBException, FileNotFoundException {
        String file = propisWS.getProperty("conexion.pathroot") + "/RECIBE/" + matricula.getXmlStr().replace(" ", "_") + ".xml";
        file = file.replaceAll(" ", "_");
        File f = new File(file);
        Date cuando = new Date(f.lastModified());
        Calendar cal = Calendar.getInstance();
        // This gives the same clock time one calendar day earlier. On 1 January the lenient
        // default Calendar rolls the 0 back into the previous year.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 1);
        Date ayer = cal.getTime();
        // solo se reutiliza la consulta guardada si es de las ultimas 24 horas
        if (f.exists() && !cuando.before(ayer)) {
            LOG.info("EXISTE CONSULTA " + f.getName());
        } else {
            return null;
        }
        JAXBContext contextv;
        contextv = JAXBContext.newInstance(RespuestaAtex.class);

        //unmarshalling 1: creating an instance of javax.xml.bind.Unmarshaller
        Unmarshaller unv = contextv.createUnmarshaller();

        //unmarshalling 2: calling unmarshal() method
        javax.xml.bind.JAXBElement<RespuestaAtex> rootv = unv.unmarshal(new StreamSource(file), RespuestaAtex.class);

        // The saved file holds the whole RespuestaAtex, and its respuesta field is itself an XML
        // document that the next step parses into a Vehiculo.
        RespuestaAtex rtc = rootv.getValue();
        if (rtc == null) {
            return null;
        }
        String vuelta = rtc.getRespuesta();
        if (vuelta == null) {
            return null;
        }
        // Any failure parsing the inner XML gives null, the same result as a missing cache entry.
        try {
            JAXBContext context = JAXBContext.newInstance(Vehiculo.class);

            //unmarshalling 1: creating an instance of javax.xml.bind.Unmarshaller
            Unmarshaller un = context.createUnmarshaller();

            javax.xml.stream.XMLStreamReader reader = javax.xml.stream.XMLInputFactory.newInstance().
                    createXMLStreamReader(new java.io.StringReader(vuelta));
            //unmarshalling 2: calling unmarshal() method
            javax.xml.bind.JAXBElement<Vehiculo> root;
            root = un.unmarshal(reader, Vehiculo.class);
            return root.getValue();
        } catch (Exception e) {
            return null;

        }

    }
    
    /**
     * Requests the FTD document for one plate with fee TASA_1 and version 5; the idResponsable
     * argument overrides the configured one only when non-empty. The reply's inner XML is parsed
     * as a Vehiculo and the bytes of its definitive ITV card are written to fichero. IO, JAXB and
     * XML stream errors are logged, but a null respuesta or a missing element in the chain throws
     * an unchecked exception that reaches the caller.
     */
    public static void consultaFicha(String matricula, String fichero, String idResponsable) {
        SolicitudConsultaDocumentoAtex solicitud = new SolicitudConsultaDocumentoAtex();
        solicitud.setIdUsuario(propisWS.getProperty("conexion.idusuario"));
        solicitud.setIdOrganismoResponsable(propisWS.getProperty("conexion.idorganismoresponsable"));
        solicitud.setIdResponsable(propisWS.getProperty("conexion.idresponsable"));
        if (!Utils.isVacia(idResponsable)) {
            solicitud.setIdResponsable(idResponsable);
        }
        solicitud.setVersion("5");
        solicitud.setTasa("TASA_1");
        CriteriosConsultaDocumento criterio = new CriteriosConsultaDocumento();
        solicitud.setCriteriosConsultaDocumento(criterio);
        criterio.setMatricula(matricula);
        criterio.setTipoDocumento("FTD");
        RespuestaAtex ret = consultaATEXDocumento(solicitud);
        try {
            String vuelta = ret.getRespuesta();

            JAXBContext context = JAXBContext.newInstance(Vehiculo.class);

            //unmarshalling 1: creating an instance of javax.xml.bind.Unmarshaller
            Unmarshaller un = context.createUnmarshaller();

            javax.xml.stream.XMLStreamReader reader = javax.xml.stream.XMLInputFactory.newInstance().
                    createXMLStreamReader(new java.io.StringReader(vuelta));
            //unmarshalling 2: calling unmarshal() method
            javax.xml.bind.JAXBElement<Vehiculo> root = un.unmarshal(reader, Vehiculo.class);
            Utils.byteToFile(fichero, root.getValue().getDatosTecnicos().getDocumentos().getTarjetaItvDefinitiva().getDatos());
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (JAXBException ex) {
            java.util.logging.Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (XMLStreamException ex) {
            java.util.logging.Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

    }

    /**
     * Sends directly on the shared port, which exists only after iniciarServicio has run.
     */
    private static RespuestaAtex consultaATEXDocumento(es.trafico.servicios.vehiculos.consulta.atex.webservices.SolicitudConsultaDocumentoAtex solicitudConsultaDocumentoAtex) {
        return port.consultaATEXDocumento(solicitudConsultaDocumentoAtex);
    }

    /**
     * Like the download methods, this is static synchronized, so these calls take turns on the
     * class lock and share the one port.
     */
    public static synchronized Vehiculo consultaMatricula(String matricula, String bastidor,
            Boolean porMatricula, String idResponsable) {

        SolicitudConsultaVehiculoAtex solicitud = new SolicitudConsultaVehiculoAtex();
        solicitud.setIdUsuario(propisWS.getProperty("conexion.idusuario"));
        solicitud.setIdOrganismoResponsable(propisWS.getProperty("conexion.idorganismoresponsable"));
        solicitud.setIdResponsable(idResponsable);
        if (Utils.isVacia(idResponsable)) {
            solicitud.setIdResponsable(propisWS.getProperty("conexion.idresponsable"));
        }
        solicitud.setVersion("5");
        CriteriosConsultaVehiculo criterio = new CriteriosConsultaVehiculo();
        solicitud.setCriteriosConsultaVehiculo(criterio);
        //se setean criterios para la consulta
        String texto = "";
        // Only plate queries set texto, so a query by bastidor is neither looked up in nor saved
        // to the response cache.
        if (porMatricula) {
            Matricula matri = new es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula();
            // getXmlStr names the cache file, and getHumanstr("") supplies the plate value sent to
            // the service.
            matri.setHumanstr(matricula, false);
            texto = matri.getXmlStr().replace(" ", "_") + ".xml";
            Vehiculo guardado = null;
            try {
                guardado = unmarshallDgtAtex(matri);
            } catch (JAXBException ex) {
                java.util.logging.Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (FileNotFoundException ex) {
                java.util.logging.Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
            // A fresh saved response is returned without contacting the service.
            if (guardado != null) {
                return guardado;
            }
            criterio.setMatricula(matri.getHumanstr(""));
        } else {
            criterio.setBastidor(bastidor);
        }

        try {
            RespuestaAtex resAtex = null;
            // The raw response is saved before its inner XML is parsed, so it is stored even if
            // parsing fails. unmarshallDgtAtex then returns null for that file, which forces a
            // fresh query next time.
            resAtex = port.consultaATEXVehiculo(solicitud);
            if (!texto.isEmpty()) {
                marshallDgtAtex(resAtex, texto);
            }
            String vuelta = resAtex.getRespuesta();

            JAXBContext context = JAXBContext.newInstance(Vehiculo.class);

            //unmarshalling 1: creating an instance of javax.xml.bind.Unmarshaller
            Unmarshaller un = context.createUnmarshaller();

            javax.xml.stream.XMLStreamReader reader = javax.xml.stream.XMLInputFactory.newInstance().
                    createXMLStreamReader(new java.io.StringReader(vuelta));
            //unmarshalling 2: calling unmarshal() method
            javax.xml.bind.JAXBElement<Vehiculo> root = un.unmarshal(reader, Vehiculo.class);
            //obtenemos los datos del vehiculo
            return root.getValue();
        } catch (Exception ex) {
            // Any failure, including a network error or a null respuesta, is logged and the method
            // returns null.
            java.util.logging.Logger.getLogger(DgtWSConsultaDgt.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        return null;
    }

}
