/*
 * Publishes a SOAP service through which stations send vehicles, inspections and invoices or
 * delivery notes to the ERP and query fingerprints, reserved inspections and prepayments. Each web
 * method opens its own Hibernate session from the ERP factory and closes it with
 * try-with-resources. It then builds a fresh control object bound to that session through setEm.
 * The Properties loaded in main and held by the one published instance supply the URL, ERP folder,
 * file folders and mail account. Stored invoices, kept as Agrupacion, are turned back into
 * WsFactura by aWsFactura before they are returned.
 */
package es.talrelor.gestion.control.ws;

import es.talrelor.gestion.control.ControlAgrupacion;
import es.talrelor.gestion.control.ControlCentro;
import es.talrelor.gestion.control.ControlFormaPago;
import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.ControlPrepago;
import es.talrelor.gestion.control.ControlPropagar;
import es.talrelor.gestion.control.ControlVehiculo;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.Impresion;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.ctrol.GeneradorInformesJasper;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.ws.entidad.WsConcepto;
import es.talrelor.ws.entidad.WsFactura;
import es.talrelor.ws.entidad.WsVehiculo;
import es.talrelor.ws.entidad.inspeccion.WsInspeccionCobol;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;

import org.hibernate.Session;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Lado del ERP del servicio EnlaceFactura: recibe de las estaciones vehiculos, inspecciones y
 * facturas y los guarda con los controles. Una sesion de Hibernate por llamada.
 */
@XmlSeeAlso({Factura.class, Albaran.class})
@WebService(name = "EnlaceFactura", serviceName = "EnlaceFactura", portName = "EnlaceFacturaPort", targetNamespace = "http://ws.web.talrelor.es/")
public class ServicioEnlaceFactura {

    // A single logger serves the missing-settings warning, the publish notice and failed
    // inspection mails.
    private static final Logger LOG = Logger.getLogger(ServicioEnlaceFactura.class.getName());
    // Settings are read once at start-up, and methods look up keys in them on each call, most of
    // them with defaults.
    private final Properties propis;

    public ServicioEnlaceFactura(Properties propis) {
        this.propis = propis;
    }

    /** Arranque: publica el servicio en enlace.url del fichero de ajustes (args[0] o enlace.properties). */
    public static void main(String[] args) throws IOException {
        // A missing or unreadable settings file is only logged. Every lookup below then falls back
        // to its default, for example localhost:8080 for the URL.
        Properties propis = new Properties();
        try (FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "enlace.properties")) {
            propis.load(in);
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "Sin fichero de ajustes, valores por defecto: {0}", ex.getMessage());
        }
        // erp.dir is copied into HibernateUtil's static field before publishing, so it is in place
        // before any request opens a session. When the key is absent, the field keeps its current
        // value.
        HibernateUtil.dirBase = propis.getProperty("erp.dir", HibernateUtil.dirBase);
        String url = propis.getProperty("enlace.url", "http://localhost:8080/EnlaceFactura");
        // Publishes one instance, so every request shares the same propis.
        Endpoint.publish(url, new ServicioEnlaceFactura(propis));
        LOG.log(Level.INFO, "EnlaceFactura en {0}", url);
    }

    // Opens a new session on every call. Each caller closes it through try-with-resources, so no
    // session outlives its request.
    private Session abre() {
        return HibernateUtil.getErpFactory().openSession();
    }

    // Maps the vehicle for station coditv and saves it. It returns null without saving when the
    // mapping yields null; otherwise it echoes the input back with the matricula as it was stored.
    @WebMethod
    public WsVehiculo creaVehiculo(@WebParam(name = "vehiculo") WsVehiculo vehiculo, @WebParam(name = "coditv") String coditv) throws Exception {
        try (Session em = abre()) {
            ControlVehiculo control = new ControlVehiculo();
            control.setEm(em);
            Vehiculo vehi = control.mapeoVehiculo(vehiculo, coditv, new java.util.Date(), false);
            if (vehi == null) {
                return null;
            }
            control.salvar(vehi);
            vehiculo.setMatricula(vehi.getMatricula());
            return vehiculo;
        }
    }

    // Maps the optional invoice and credit note first, so that the inspection can be linked to the
    // mapped invoice. In the returned object, each is replaced by its stored form with number and
    // totals. The credit note is not passed on to guardaInspeccion.
    @WebMethod
    public WsInspeccionCobol creaInspeccion(@WebParam(name = "inspeccion") WsInspeccionCobol inspeccion, @WebParam(name = "coditv") String coditv,
            @WebParam(name = "email") boolean email) throws Exception, ParseException {
        try (Session em = abre()) {
            Agrupacion fac = null;
            if (inspeccion.getFac() != null) {
                fac = mapeoFactura(em, inspeccion.getFac());
                inspeccion.setFac(aWsFactura(fac));
            }
            if (inspeccion.getAbono() != null) {
                inspeccion.setAbono(aWsFactura(mapeoFactura(em, inspeccion.getAbono())));
            }
            guardaInspeccion(em, inspeccion, coditv, fac, email);
            return inspeccion;
        }
    }

    // JSON variant: each string is saved as an invoice or delivery note, and the first one without
    // a source credit note becomes the inspection's invoice. The saved items come back as JSON in
    // input order. An empty list saves the inspection with no invoice.
    @WebMethod
    public List<String> creaInspeccionGson(@WebParam(name = "inspeccion") WsInspeccionCobol inspeccion, @WebParam(name = "agrupaciones") List<String> agrupaciones,
            @WebParam(name = "coditv") String coditv, @WebParam(name = "email") boolean email) throws Exception, ParseException {
        try (Session em = abre()) {
            List<Agrupacion> guardadas = new ArrayList<>();
            Agrupacion fac = null;
            for (String json : agrupaciones) {
                // Mismo criterio que la estacion al leer la respuesta: solo una Factura lleva Simplificada
                Agrupacion agru = tomaAgrupacion(em, json, !json.contains("Simplificada"));
                guardadas.add(agru);
                // fac keeps the first match; later items without a source do not replace it. For
                // example, with a delivery note followed by an invoice, the delivery note becomes
                // fac.
                if (fac == null && agru.getAbonoFuente() == null) {
                    fac = agru;
                }
            }
            guardaInspeccion(em, inspeccion, coditv, fac, email);
            List<String> ret = new ArrayList<>();
            for (Agrupacion agru : guardadas) {
                ret.add(ControlPropagar.pasaPojoString(agru));
            }
            return ret;
        }
    }

    // Saves the vehicle first because the inspection is mapped against the saved vehicle. It then
    // maps the inspection with the given invoice and the pdf, photo and document folders from the
    // settings, which default under /ALFA/ERP.
    private Inspeccion guardaInspeccion(Session em, WsInspeccionCobol fuente, String coditv, Agrupacion fac, boolean email) throws ParseException {
        ControlVehiculo controlv = new ControlVehiculo();
        controlv.setEm(em);
        Vehiculo vehi = controlv.mapeoVehiculo(fuente.getVehi(), coditv, fuente.getFechaPresen(), false);
        controlv.salvar(vehi);
        ControlInspeccion control = new ControlInspeccion();
        control.setEm(em);
        Inspeccion insp = control.mapeoInspeccion(fuente, coditv, vehi, fac, propis.getProperty("enlace.pdfs", "/ALFA/ERP/pdfs"),
                propis.getProperty("enlace.fotos", "/ALFA/ERP/fotos"), propis.getProperty("enlace.docs", "/ALFA/ERP/docs"), false);
        // La inspeccion ya esta guardada: un envio fallido solo se anota
        try {
            // Mail is sent only when requested and when mapping gave an inspection. The subject
            // uses its formatted number, and the account comes from enlace.cuenta, which has no
            // default.
            if (email && insp != null) {
                control.enviaInspeccionEmail(insp, "Inspección " + insp.getNumeroFormateado(), "", propis.getProperty("enlace.cuenta"), null, null);
            }
        } catch (RuntimeException ex) {
            LOG.log(Level.WARNING, "Sin envio de la inspeccion " + fuente.getNumero(), ex);
        }
        return insp;
    }

    // Turns a WsFactura into an Agrupacion through ControlAgrupacion on the caller's session. A
    // null result is passed on, and aWsFactura maps it to null.
    private Agrupacion mapeoFactura(Session em, WsFactura fuente) {
        ControlAgrupacion control = new ControlAgrupacion();
        control.setEm(em);
        return control.mapeoAgrupacion(fuente, false);
    }

    // Only when the request's pdf field is exactly IMPRIMIR, and mapping gave an invoice, does the
    // reply's pdf carry the printed file in Base64. Otherwise the result of aWsFactura is returned
    // as is.
    @WebMethod
    public WsFactura creaFactura(@WebParam(name = "factura") WsFactura factura) throws Exception {
        try (Session em = abre()) {
            Agrupacion agru = mapeoFactura(em, factura);
            WsFactura ret = aWsFactura(agru);
            if (agru != null && "IMPRIMIR".equals(factura.getPdf())) {
                ret.setPdf(imprime(em, agru));
            }
            return ret;
        }
    }

    /** Imprime la factura en PDF bajo GeneradorInformesJasper.RUTA_DOC, la anota como su impresion y la devuelve en Base64. */
    private String imprime(Session em, Agrupacion agru) throws Exception {
        // The print is named from its moment to the millisecond (yyyyMMddHHmmssSSS, 17 digits), so
        // two prints of one invoice in the same millisecond get the same path.
        Impresion imp = (Impresion) agru.nuevoImprimible();
        imp.setMomento(new Date());
        imp.setRuta(imp.tomaRuta(GeneradorInformesJasper.RUTA_DOC, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(imp.getMomento())));
        // Creates any missing parent folders before the stream opens, because FileOutputStream
        // fails when the directory does not exist.
        new File(imp.getRuta()).getParentFile().mkdirs();
        Document doc = new Document();
        // doc.close runs inside the try, so the PDF is complete and flushed before the stream
        // closes and before the file is read back below.
        try (FileOutputStream salida = new FileOutputStream(imp.getRuta())) {
            PdfWriter.getInstance(doc, salida);
            doc.open();
            doc.add(new Paragraph(agru.getCentro().getNombre() + " - " + agru.getIdentificacion() + " - " + new SimpleDateFormat("dd/MM/yyyy").format(agru.getFecha())));
            // Without a customer, this paragraph is blank.
            doc.add(new Paragraph(agru.getCliente() == null ? "" : agru.getCliente().getRaSoc() + " " + agru.getCliente().getNif()));
            for (LineaAgrupacion lin : agru.getLineas()) {
                doc.add(new Paragraph(lin.getConcepto() + ": " + lin.getBase()));
            }
            // The printed total is getTotalAlbaran, the same value that aWsFactura sends as
            // totalFactura.
            doc.add(new Paragraph("Total: " + agru.getImportes().getTotalAlbaran()));
            doc.close();
        }
        // The print is attached and the invoice saved only after the file has been written, so a
        // failed write records no print.
        agru.poneImpresion(imp);
        ControlAgrupacion control = new ControlAgrupacion();
        control.setEm(em);
        control.salvar(agru);
        // Reads the written file back as Base64; pdfToString gives null when it cannot read the
        // file.
        return DirnomSalida.pdfToString(imp.getRuta());
    }

    // Saves one invoice or delivery note from JSON, treating a null esalbaran as false, and
    // returns the saved item as JSON.
    @WebMethod
    public String creaFacturaGson(@WebParam(name = "factura") String factura, @WebParam(name = "esalbaran") Boolean esalbaran) throws Exception {
        try (Session em = abre()) {
            return ControlPropagar.pasaPojoString(tomaAgrupacion(em, factura, Boolean.TRUE.equals(esalbaran)));
        }
    }

    // Both JSON entry points go through this helper, which builds a new ControlPropagar that reads
    // on the caller's open session.
    private Agrupacion tomaAgrupacion(Session em, String json, boolean albaran) {
        return new ControlPropagar().tomaAgrupacionGson(json, em, false, albaran);
    }

    /**
     * Guarda la factura o albaran que llega entero, como ControlPropagar.propagar, bajo el centro guardado con su codigo.
     * El XML corta los mismos ciclos que el Gson (las series llegan sin centro, las lineas sin su agrupacion): se recibe como tal.
     */
    @WebMethod
    public String recibeAgrupacion(@WebParam(name = "parameter") Agrupacion parameter) throws Exception {
        try (Session em = abre()) {
            // This method manages its own transaction. An exception before commit leaves the work
            // uncommitted when the session closes.
            em.beginTransaction();
            parameter.setPorGson(true);
            // The static list is replaced with a new empty one before each receive.
            EntidadCampoableWebFacturas.lista = new ArrayList();
            // Only the code of the received centre is used: the centre itself is looked up in this
            // database, so parameter.getCentro must not be null.
            Agrupacion agru = (Agrupacion) parameter.recibe(em, centro(em, parameter.getCentro().getCodigo()), false);
            em.saveOrUpdate(agru);
            em.getTransaction().commit();
            return agru.getIdentificacion();
        }
    }

    // Converts the last element of the list from buscaInspecciones, so which match is returned
    // depends on that list's order. It returns null when nothing matches.
    @WebMethod
    public WsFactura consultaInspeccion(@WebParam(name = "inspeccion") String inspeccion) throws Exception {
        try (Session em = abre()) {
            ControlAgrupacion control = new ControlAgrupacion();
            control.setEm(em);
            List<Agrupacion> lista = control.buscaInspecciones(inspeccion);
            return lista.isEmpty() ? null : aWsFactura(lista.get(lista.size() - 1));
        }
    }

    /** La factura o albaran guardado, con su numero, totales y conceptos, como la espera la estacion. */
    private WsFactura aWsFactura(Agrupacion agru) {
        // A null Agrupacion gives null, so a failed mapping passes straight through to the reply.
        if (agru == null) {
            return null;
        }
        WsFactura ret = new WsFactura();
        ret.setCentro(agru.getCentro().getCodigo());
        ret.setReferencia(agru.getReferencia());
        ret.setFecha(agru.getFecha());
        ret.setNumero(agru.getClave().getNumero());
        ret.setIdentificacion(agru.getIdentificacion());
        // albaran is true only for an Albaran, and simplificada is null for anything that is not a
        // Factura.
        ret.setAlbaran(agru instanceof Albaran);
        ret.setSimplificada(agru instanceof Factura ? ((Factura) agru).getEsSimplificada() : null);
        ret.setPromo(agru.getPromocion() == null ? null : agru.getPromocion().getCodigo());
        ret.setPrePago(agru.getIdPrepago());
        // Base0 goes out as totalTasa, bases 1 to 3 are summed into totalBase, and VAT totals 1 to
        // 3 into totalIva; a missing amount counts as 0. For example, bases 10, null and 5 give a
        // totalBase of 15.0.
        ret.setTotalTasa(doble(agru.getImportes().getBase0()));
        ret.setTotalBase(doble(agru.getImportes().getBase1()) + doble(agru.getImportes().getBase2()) + doble(agru.getImportes().getBase3()));
        ret.setTotalIva(doble(agru.getImportes().getTotalIva1()) + doble(agru.getImportes().getTotalIva2()) + doble(agru.getImportes().getTotalIva3()));
        ret.setTotalFactura(doble(agru.getImportes().getTotalAlbaran()));
        // Each line becomes one concept carrying its article reference (null without an article),
        // its text, its base, and its VAT total as tiva.
        for (LineaAgrupacion lin : agru.getLineas()) {
            WsConcepto con = new WsConcepto();
            con.setReferencia(lin.getArticulo() == null ? null : lin.getArticulo().getReferencia());
            con.setDescripcion(lin.getConcepto());
            con.setBase(doble(lin.getBase()));
            con.setTiva(doble(lin.getTotalIva()));
            ret.getConceptos().add(con);
        }
        return ret;
    }

    // Turns null into 0. The conversion to double can lose BigDecimal digits beyond about 15 to 17
    // significant figures.
    private static double doble(BigDecimal valor) {
        return valor == null ? 0 : valor.doubleValue();
    }

    private Centro centro(Session em, String codigo) {
        ControlCentro control = new ControlCentro();
        control.setEm(em);
        return control.getPorCodigo(codigo);
    }

    // Finds an inspection by its reference within the centre found by code. hayInspeccion and the
    // three fingerprint methods all use this lookup.
    private Inspeccion inspeccion(Session em, String inspeccion, String centro) {
        ControlInspeccion control = new ControlInspeccion();
        control.setEm(em);
        return control.getPorReferencia(inspeccion, centro(em, centro));
    }

    @WebMethod
    public Boolean hayInspeccion(@WebParam(name = "inspeccion") String inspeccion, @WebParam(name = "centro") String centro) throws Exception {
        try (Session em = abre()) {
            return inspeccion(em, inspeccion, centro) != null;
        }
    }

    // 0 stands for a missing inspection, so it cannot be told apart from a stored fingerprint of
    // 0.
    @WebMethod
    public int getHuella(@WebParam(name = "inspeccion") String inspeccion, @WebParam(name = "centro") String centro) throws Exception {
        try (Session em = abre()) {
            Inspeccion insp = inspeccion(em, inspeccion, centro);
            return insp == null ? 0 : insp.getHuella();
        }
    }

    // Returns 0 when either the inspection or its invoice is missing.
    @WebMethod
    public int getHuellaFactura(@WebParam(name = "inspeccion") String inspeccion, @WebParam(name = "centro") String centro) throws Exception {
        try (Session em = abre()) {
            Inspeccion insp = inspeccion(em, inspeccion, centro);
            return insp == null || insp.getFac() == null ? 0 : insp.getFac().getHuella();
        }
    }

    /** [huella de la inspeccion, huella de su factura]; [0, 0] si el ERP no la tiene (una lista nula llega vacia). */
    @WebMethod
    public List<Integer> getHuellas(@WebParam(name = "inspeccion") String inspeccion, @WebParam(name = "centro") String centro) throws Exception {
        try (Session em = abre()) {
            Inspeccion insp = inspeccion(em, inspeccion, centro);
            if (insp == null) {
                return Arrays.asList(0, 0);
            }
            return Arrays.asList(insp.getHuella(), insp.getFac() == null ? 0 : insp.getFac().getHuella());
        }
    }

    /** clave: centro/ano/serie/numero de la factura; referencia: la de la forma de pago. */
    @WebMethod
    public Boolean setFormaPago(@WebParam(name = "clave") String clave, @WebParam(name = "referencia") String referencia) throws Exception {
        try (Session em = abre()) {
            ControlAgrupacion control = new ControlAgrupacion();
            control.setEm(em);
            Factura fac = control.getFacturaIden(clave);
            ControlFormaPago controlf = new ControlFormaPago();
            controlf.setEm(em);
            // Returns false without saving when the invoice or the payment method is not found;
            // otherwise it returns what salvar reports.
            if (fac == null || controlf.getFormaRef(referencia) == null) {
                return false;
            }
            fac.setFormaPago(controlf.getFormaRef(referencia));
            return control.salvar(fac);
        }
    }

    /** Matriculas reservadas como "matricula|@|vehiculo|@|hora"; fecha yyyy-MM-dd o null para todas. */
    @WebMethod
    public List<String> listaReservadas(@WebParam(name = "fecha") String fecha, @WebParam(name = "centro") String centro) throws Exception, ParseException {
        try (Session em = abre()) {
            ControlInspeccion control = new ControlInspeccion();
            control.setEm(em);
            // A null date lists every reserved inspection of the centre. SimpleDateFormat is
            // lenient by default, so a month of 13 rolls over into the next year instead of
            // failing.
            List<Inspeccion> lista = fecha == null ? control.getListaReservadas(centro)
                    : control.getListaReservadas(new SimpleDateFormat("yyyy-MM-dd").parse(fecha), centro);
            List<String> ret = new ArrayList<>();
            for (Inspeccion insp : lista) {
                Vehiculo vehi = insp.getVehi();
                // Brand and model are joined and trimmed, so having only one of them leaves no
                // stray space; a null part appears as the text null.
                ret.add(vehi.getMatricula() + "|@|" + (vehi.getMarca() + " " + vehi.getModelo()).trim() + "|@|"
                        + new SimpleDateFormat("HH:mm").format(insp.getFechaPresen()));
            }
            return ret;
        }
    }

    /** La inspeccion reservada (resultado O) de la matricula en la fecha yyyy-MM-dd. */
    @WebMethod
    public Inspeccion reservadaInspeccion(@WebParam(name = "matricula") String matricula, @WebParam(name = "fecha") String fecha) throws Exception, ParseException {
        try (Session em = abre()) {
            ControlInspeccion control = new ControlInspeccion();
            control.setEm(em);
            Inspeccion insp = control.getReservada(matricula, new SimpleDateFormat("yyyy-MM-dd").parse(fecha));
            // La respuesta se escribe con la sesion ya cerrada: se recorre antes para cargar lo perezoso
            if (insp != null) {
                // Marshalling into a DefaultHandler discards the XML; only the walk over the
                // object graph matters.
                JAXBContext.newInstance(Inspeccion.class).createMarshaller().marshal(new JAXBElement<>(new QName("inspeccion"), Inspeccion.class, insp), new DefaultHandler());
            }
            return insp;
        }
    }

    /** numero: el id de la inspeccion reservada, que pasa de O a P. */
    @WebMethod
    public String marcaProcesada(@WebParam(name = "numero") String numero, @WebParam(name = "centro") String centro) throws Exception {
        try (Session em = abre()) {
            ControlInspeccion control = new ControlInspeccion();
            control.setEm(em);
            em.beginTransaction();
            // The state change and its commit form one transaction. The reply is KO when nothing
            // matched; otherwise it is OK followed by the new state name, for example OK P.
            Inspeccion insp = control.marcaProcesada(numero, centro(em, centro));
            em.getTransaction().commit();
            return insp == null ? "KO" : "OK " + insp.getResultado().name();
        }
    }

    @WebMethod
    public String marcaPrepago(@WebParam(name = "numero") String numero, @WebParam(name = "centro") String centro, @WebParam(name = "iden") String iden) throws Exception {
        try (Session em = abre()) {
            ControlPrepago control = new ControlPrepago();
            control.setEm(em);
            // numero must be a decimal long; anything else throws NumberFormatException to the
            // caller.
            return control.ligarPrepago(Long.parseLong(numero), iden);
        }
    }

    /** Liga el prepago a la factura y, si hay prepago.urlredime, lo redime con la inspeccion. */
    @WebMethod
    public String marcaPrepagoInspeccion(@WebParam(name = "numero") String numero, @WebParam(name = "centro") String centro, @WebParam(name = "iden") String iden,
            @WebParam(name = "inspeccion") String inspeccion) throws Exception {
        // Linking uses its own session first. Redemption follows only when the result starts with
        // OK and prepago.urlredime is set, and its result is appended after " -- ".
        String ret = marcaPrepago(numero, centro, iden);
        if (ret.startsWith("OK") && propis.getProperty("prepago.urlredime") != null) {
            try (Session em = abre()) {
                ControlPrepago control = new ControlPrepago();
                control.setEm(em);
                ret = ret + " -- " + control.redimePrepago(Long.parseLong(numero), inspeccion, propis);
            }
        }
        return ret;
    }
}
