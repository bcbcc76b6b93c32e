/*
 * Publishes ServicioEnlaceFactura with JAX-WS on a free loopback port before all tests, and drives
 * it through the generated EnlaceFactura client, whose request context is pointed at that address.
 * The builders cliente, vehiculo, factura and inspeccion fill the web-service DTOs with codes from
 * BaseDatos. Each test calls the port, then opens its own Hibernate session to read what the
 * service stored, through the Control classes. The endpoint and the port are static and shared by
 * every test, and all requests name centre CENTRO. recibeAgrupacion skips the typed client and
 * posts a hand-built SOAP payload through a Dispatch.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.control.ws.ServicioEnlaceFactura;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.Prepago;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.enums.TipoEstadoPrepago;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.utils.Utils;
import es.talrelor.web.ws.EnlaceFactura;
import es.talrelor.web.ws.EnlaceFactura_Service;
import es.talrelor.web.ws.WsCliente;
import es.talrelor.web.ws.WsConcepto;
import es.talrelor.web.ws.WsFactura;
import es.talrelor.web.ws.WsInspeccionCobol;
import es.talrelor.web.ws.WsVehiculo;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ServicioEnlaceFactura publicado en 127.0.0.1 y llamado con el cliente de 001 (EnlaceFactura_Service).
 */
public class EnlaceFacturaTest {

    /**
     * Centre code sent with every call, and the prefix of the centre/identification key used by
     * setFormaPago.
     */
    static final String CENTRO = "0709";
    /**
     * Set once by arranca and shared by all tests; para stops it after the last one.
     */
    static Endpoint endpoint;
    static EnlaceFactura port;

    /** Una URL de EnlaceFactura en un puerto libre de 127.0.0.1. */
    public static String direccion() throws Exception {
        // Port 0 asks the system for any free port. The socket is closed by try-with-resources
        // before the URL is returned, so the port is released for Endpoint.publish to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/EnlaceFactura";
        }
    }

    /** Publica el servicio en esa URL. */
    public static Endpoint publica(String url) throws Exception {
        // Opens and closes a session before the service is built. The service itself only receives
        // the three enlace.* folder properties, all under target/ALFA.
        BaseDatos.abre().close();
        Properties propis = new Properties();
        propis.setProperty("enlace.pdfs", "target/ALFA/pdfs");
        propis.setProperty("enlace.fotos", "target/ALFA/fotos");
        propis.setProperty("enlace.docs", "target/ALFA/docs");
        return Endpoint.publish(url, new ServicioEnlaceFactura(propis));
    }

    @BeforeAll
    static void arranca() throws Exception {
        String url = direccion();
        endpoint = publica(url);
        // The generated client would otherwise use the address from its own service description.
        // ENDPOINT_ADDRESS_PROPERTY redirects this port to the URL just published.
        port = new EnlaceFactura_Service().getEnlaceFacturaPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
        // Touches centre CENTRO once, through BaseDatos.centro with its own session, before any
        // test runs.
        try (Session em = BaseDatos.abre()) {
            BaseDatos.centro(em, CENTRO);
        }
    }

    @AfterAll
    static void para() {
        endpoint.stop();
    }

    /**
     * Converts through a GregorianCalendar in the default time zone, so the XML value carries that
     * zone's offset.
     */
    static XMLGregorianCalendar xml(Date fecha) throws Exception {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(fecha);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(cal);
    }

    /**
     * Today's date passed through Utils.limpiaDia. reservadasYPrepago expects the listed time of
     * an inspection dated this way to read 00:00.
     */
    static Date hoy() {
        return Utils.limpiaDia(new Date());
    }

    /**
     * Reference is W plus BaseDatos.codigo(6), and the NIF comes from ClientesVehiculosTest.nif().
     * The address, province 28 and porAlbaran false are the same for every client.
     */
    static WsCliente cliente(String razon) {
        WsCliente ws = new WsCliente();
        ws.setReferencia("W" + BaseDatos.codigo(6));
        ws.setNif(ClientesVehiculosTest.nif());
        ws.setRazon(razon);
        ws.setDireccion("Calle Mayor 1");
        ws.setPoblacion("Madrid");
        ws.setProvincia("28");
        ws.setCodPostal("28001");
        ws.setPorAlbaran(false);
        return ws;
    }

    static WsVehiculo vehiculo() {
        String num = BaseDatos.codigo(7);
        WsVehiculo ws = new WsVehiculo();
        // The plate is the first four characters of num, then three letters picked by each later
        // character's code modulo 3. For num 1234567 the codes of 5, 6 and 7 are 53, 54 and 55,
        // giving D, F and K, so the plate is 1234DFK.
        ws.setMatricula(num.substring(0, 4) + "BCD".charAt(num.charAt(4) % 3) + "FGH".charAt(num.charAt(5) % 3) + "JKL".charAt(num.charAt(6) % 3));
        ws.setBastidor("VF1" + num + "1234567");
        ws.setMarca("SEAT");
        ws.setModelo("IBIZA");
        ws.setHoras(false);
        ws.setCombustible("Gasolina_Catalizado");
        // The owner is a fresh client from cliente, and inspeccion reuses this same object as
        // propietario.
        ws.setProp(cliente("Propietario Ws"));
        return ws;
    }

    /**
     * One concept WS1 with base 30.0. vehiculosYFacturas checks that the returned invoice reports
     * totalBase 30 and a total equal to totalBase, totalIva and totalTasa together.
     */
    static WsFactura factura(String referencia) throws Exception {
        WsFactura fac = new WsFactura();
        fac.setCentro(CENTRO);
        fac.setReferencia(referencia);
        fac.setUser("U1");
        fac.setFecha(xml(new Date()));
        fac.setSimplificada(false);
        fac.setCliente(cliente("Cliente Factura Ws"));
        WsConcepto con = new WsConcepto();
        con.setReferencia("WS1");
        con.setBase(30.0);
        con.setTiva(6.3);
        fac.getConceptos().add(con);
        return fac;
    }

    /**
     * The propietario is the vehicle's own WsCliente object. Signer 001 and type 01 are fixed,
     * while number, result and presentation date come from the caller.
     */
    static WsInspeccionCobol inspeccion(long numero, String resultado, Date fecha) throws Exception {
        WsInspeccionCobol insp = new WsInspeccionCobol();
        insp.setNumero(numero);
        insp.setResultado(resultado);
        insp.setFechaPresen(xml(fecha));
        insp.setVehi(vehiculo());
        insp.setPropietario(insp.getVehi().getProp());
        insp.setFirmante("001");
        insp.setTipo("01");
        return insp;
    }

    @Test
    void vehiculosYFacturas() throws Exception {
        WsVehiculo vehi = vehiculo();
        // creaVehiculo returns the stored vehicle, and its plate must match the one sent.
        assertEquals(vehi.getMatricula(), port.creaVehiculo(vehi, CENTRO).getMatricula());

        // Pads the code to nine digits with leading zeros, so 12345678 becomes 012345678. Later
        // steps swap the first character for G, P or R to make a second reference, such as
        // G12345678.
        String referencia = String.format("%09d", Long.parseLong(BaseDatos.codigo(8)));
        WsFactura ret = port.creaFactura(factura(referencia));
        assertTrue(ret.getNumero() > 0);
        assertEquals(30.0, ret.getTotalBase());
        // The total must equal base plus totalIva plus totalTasa within 0.001, which absorbs
        // rounding in the double sums.
        assertEquals(ret.getTotalBase() + ret.getTotalIva() + ret.getTotalTasa(), ret.getTotalFactura(), 0.001);
        // trim makes the check independent of any padding on the returned concept reference.
        assertEquals("WS1", ret.getConceptos().get(0).getReferencia().trim());
        // consultaInspeccion looks the invoice up by the same reference and must return the
        // identification that creaFactura reported.
        assertEquals(ret.getIdentificacion(), port.consultaInspeccion(referencia).getIdentificacion());

        try (Session em = BaseDatos.abre()) {
            // The payment form is committed in its own transaction before setFormaPago, so it is
            // already in the database when the service looks it up by reference.
            FormaPago fp = new FormaPago();
            fp.setReferencia("T" + BaseDatos.codigo(4));
            em.beginTransaction();
            em.save(fp);
            em.getTransaction().commit();
            // The invoice is addressed as centre, slash, identification: 0709/ followed by the
            // identification returned above.
            assertTrue(port.setFormaPago(CENTRO + "/" + ret.getIdentificacion(), fp.getReferencia()));

            ControlVehiculo cv = new ControlVehiculo();
            cv.setEm(em);
            assertEquals("SEAT", cv.getPorMatricula(vehi.getMatricula()).getMarca());
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            // Read back with the test's session, the stored grouping keeps the identification and
            // now points to the new payment form.
            Agrupacion guardada = ca.buscaInspecciones(referencia).get(0);
            assertEquals(ret.getIdentificacion(), guardada.getIdentificacion());
            assertEquals(fp.getReferencia(), guardada.getFormaPago().getReferencia());

            // Serialises the stored grouping to JSON and replaces every occurrence of the
            // reference, so 012345678 becomes G12345678 wherever it appears.
            String json = ControlPropagar.pasaPojoString(guardada).replace(referencia, "G" + referencia.substring(1));
            // creaFacturaGson must answer with text containing the new reference. Afterwards
            // exactly one grouping carries it.
            assertTrue(port.creaFacturaGson(json, false).contains("G" + referencia.substring(1)));
            assertEquals(1, ca.buscaInspecciones("G" + referencia.substring(1)).size());
        }
    }

    @Test
    void facturaGsonConPagadorYSinCliente() throws Exception {
        // Same start as vehiculosYFacturas: an invoice created through the typed client, then
        // re-sent as JSON.
        String referencia = String.format("%09d", Long.parseLong(BaseDatos.codigo(8)));
        port.creaFactura(factura(referencia));
        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            // Besides the P reference, renames every Cliente key to Pagador, so the JSON carries a
            // payer and no Cliente entry. The service must still accept it and echo the new
            // reference.
            String json = ControlPropagar.pasaPojoString(ca.buscaInspecciones(referencia).get(0))
                    .replace(referencia, "P" + referencia.substring(1)).replace("\"Cliente\":", "\"Pagador\":");
            assertTrue(port.creaFacturaGson(json, false).contains("P" + referencia.substring(1)));
        }
    }

    @Test
    void inspeccionesYHuellas() throws Exception {
        // The same code serves as the inspection number and, padded to nine digits, as the
        // reference of the attached invoice.
        long numero = Long.parseLong(BaseDatos.codigo(8));
        WsInspeccionCobol insp = inspeccion(numero, "F", new Date());
        insp.setFac(factura(String.format("%09d", numero)));
        // creaInspeccion receives inspection and invoice in one call, and the returned invoice
        // number must be positive.
        WsInspeccionCobol ret = port.creaInspeccion(insp, CENTRO, false);
        assertTrue(ret.getFac().getNumero() > 0);

        assertTrue(port.hayInspeccion("" + numero, CENTRO));
        // getHuellas lists the inspection's hash first and the invoice's hash second, as the
        // checks below expect.
        List<Integer> huellas = port.getHuellas("" + numero, CENTRO);
        try (Session em = BaseDatos.abre()) {
            ControlInspeccion ci = new ControlInspeccion();
            ci.setEm(em);
            Centro centro = BaseDatos.centro(em, CENTRO);
            // Looked up by its number as text within the centre, the stored inspection must have
            // result F and the plate and invoice identification that were sent.
            Inspeccion guardada = ci.getPorReferencia("" + numero, centro);
            assertEquals(TipoResultado.F, guardada.getResultado());
            assertEquals(insp.getVehi().getMatricula(), guardada.getVehi().getMatricula());
            assertEquals(ret.getFac().getIdentificacion(), guardada.getFac().getIdentificacion());
            assertEquals(guardada.getHuella(), huellas.get(0));
            assertEquals(guardada.getFac().getHuella(), huellas.get(1));
            // The single-value getHuella and getHuellaFactura must agree with the stored hashes as
            // well.
            assertEquals(guardada.getHuella(), port.getHuella("" + numero, CENTRO));
            assertEquals(guardada.getFac().getHuella(), port.getHuellaFactura("" + numero, CENTRO));
        }
    }

    @Test
    void reservadasYPrepago() throws Exception {
        long numero = Long.parseLong(BaseDatos.codigo(8));
        // Result O dated hoy(), so the inspection is listed among that day's reserved ones.
        WsInspeccionCobol insp = inspeccion(numero, "O", hoy());
        port.creaInspeccion(insp, CENTRO, false);
        // listaReservadas and reservadaInspeccion take the day as yyyy-MM-dd text.
        String fecha = new SimpleDateFormat("yyyy-MM-dd").format(hoy());
        // A listed entry joins plate, brand and model, and time with |@|, for example
        // 1234DFK|@|SEAT IBIZA|@|00:00.
        String linea = insp.getVehi().getMatricula() + "|@|SEAT IBIZA|@|00:00";
        assertTrue(port.listaReservadas(fecha, CENTRO).contains(linea));

        try (Session em = BaseDatos.abre()) {
            ControlInspeccion ci = new ControlInspeccion();
            ci.setEm(em);
            Centro centro = BaseDatos.centro(em, CENTRO);
            Inspeccion guardada = ci.getPorReferencia("" + numero, centro);
            // reservadaInspeccion finds the same record by plate and date.
            assertEquals(guardada.getId(), port.reservadaInspeccion(insp.getVehi().getMatricula(), fecha).getId());
            // Marking the inspection processed by its database id answers OK P. Afterwards it is
            // listed when the centre is given as 0709/P.
            assertEquals("OK P", port.marcaProcesada("" + guardada.getId(), CENTRO));
            assertTrue(port.listaReservadas(fecha, CENTRO + "/P").contains(linea));

            // A prepayment in state P for the same plate, committed so that it exists when the
            // service links it.
            Prepago pre = new Prepago();
            pre.setTep(TipoEstadoPrepago.P);
            pre.setMatricula(insp.getVehi().getMatricula());
            em.beginTransaction();
            em.save(pre);
            em.getTransaction().commit();
            // Links the prepayment to invoice text 2026/F/7 and to the inspection number; the
            // answer must be OK Ligado.
            assertEquals("OK Ligado", port.marcaPrepagoInspeccion("" + pre.getId(), CENTRO, "2026/F/7", "" + numero));
            // Clearing the session drops the cached Prepago, so em.get reads the row the service
            // changed. Without it, the same in-memory object with state P would come back.
            em.clear();
            Prepago leido = em.get(Prepago.class, pre.getId());
            // After linking, the state is F and the invoice text is stored exactly as given.
            assertEquals(TipoEstadoPrepago.F, leido.getTep());
            assertEquals("2026/F/7", leido.getFactura());
        }
    }

    /** Una factura del ERP enviada entera como XML, con otro numero y referencia: se guarda en su centro y serie, con sus lineas. */
    @Test
    void recibeAgrupacion() throws Exception {
        String referencia = String.format("%09d", Long.parseLong(BaseDatos.codigo(8)));
        WsFactura ret = port.creaFactura(factura(referencia));
        Agrupacion copia;
        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            // La factura como la escribe el ERP, sin proxies de Hibernate
            copia = (Factura) ControlPropagar.pasaStringPojo(ControlPropagar.pasaPojoString(ca.buscaInspecciones(referencia).get(0)), Factura.class);
        }
        // The copy gets reference R plus the rest, such as R12345678. Its key number is raised by
        // 500000, so 41 becomes 500041, which keeps it apart from the original's number.
        String nueva = "R" + referencia.substring(1);
        copia.setReferencia(nueva);
        copia.getClave().setNumero(copia.getClave().getNumero() + 500000);
        // The first line's key number is set to the new invoice number, so the line belongs to the
        // copy and not to the original.
        copia.getLineas().get(0).getClave().setNumero(copia.getClave().getNumero());
        StringWriter xml = new StringWriter();
        // The defaultNamespaceRemap property of the JAXB reference implementation moves the
        // default namespace into the service namespace used by the wrapper element below.
        Marshaller mar = JAXBContext.newInstance(new Class[]{Factura.class}, Collections.singletonMap("com.sun.xml.bind.defaultNamespaceRemap", "http://ws.web.talrelor.es/")).createMarshaller();
        // A fragment has no XML declaration, so it can sit inside the hand-written
        // recibeAgrupacion wrapper.
        mar.setProperty(Marshaller.JAXB_FRAGMENT, true);
        xml.write("<ns:recibeAgrupacion xmlns:ns=\"http://ws.web.talrelor.es/\">");
        // The invoice is written as an unqualified element named parameter, with Agrupacion as its
        // declared type.
        mar.marshal(new JAXBElement<>(new QName("parameter"), Agrupacion.class, copia), xml);
        xml.write("</ns:recibeAgrupacion>");

        // A Dispatch in PAYLOAD mode sends the body exactly as written, over SOAP 1.1, to the same
        // address the typed port uses.
        Service servicio = Service.create(new QName("http://ws.web.talrelor.es/", "EnlaceFactura"));
        QName puerto = new QName("http://ws.web.talrelor.es/", "EnlaceFacturaPort");
        servicio.addPort(puerto, SOAPBinding.SOAP11HTTP_BINDING, (String) ((BindingProvider) port).getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
        Source resp = servicio.createDispatch(puerto, Source.class, Service.Mode.PAYLOAD).invoke(new StreamSource(new StringReader(xml.toString())));
        StringWriter out = new StringWriter();
        // An identity transformer turns the response payload into text for the check below.
        TransformerFactory.newInstance().newTransformer().transform(resp, new StreamResult(out));

        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Agrupacion recibida = ca.buscaInspecciones(nueva).get(0);
            // The answer must hold the new grouping's identification inside a return element.
            assertTrue(out.toString().contains("<return>" + recibida.getIdentificacion() + "</return>"));
            // The received invoice keeps the copy's series, and that series is also serieContado
            // of its centre.
            assertEquals(copia.getClave().getSerie().getId(), recibida.getClave().getSerie().getId());
            assertEquals(copia.getClave().getSerie().getId(), recibida.getCentro().getSerieContado().getId());
            assertEquals(1, recibida.getLineas().size());
            // The original is still found by its own reference, with its identification and one
            // line, so the copy neither replaced it nor took its line.
            Agrupacion original = ca.buscaInspecciones(referencia).get(0);
            assertEquals(ret.getIdentificacion(), original.getIdentificacion());
            assertEquals(1, original.getLineas().size());
        }
    }
}
