/*
 * Connects a remote SOAP service for reserved inspections with the station's indexed record files,
 * which are reached through the ResultadoCOBOL handles. Static delegates forward reservation calls
 * to one shared port, which ponePropiedades configures from a properties file. Instance methods
 * query traffic data (tomaDgt, tomaDgtAtex), store vehicle and client records (pasoDatosVehiculo,
 * cargaCliente, cargaPropietario) and then write the inspection (creaInspeccion). The instance
 * methods share record buffers: creaInspeccion copies fields from the FIT07 buffer and from the
 * FIT05 tariff that computarTarifa positions. Running numbers for inspections, invoices and
 * clients all come from the FIT02 record keyed "1".
 */
package talnetix;

import es.talrelor.cobol.it.FIT02;
import es.talrelor.cobol.it.FIT05;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT07J;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08A;
import es.talrelor.cobol.it.FIT08C;
import es.talrelor.cobol.it.FIT08H;
import es.talrelor.cobol.it.FIT08J;
import es.talrelor.cobol.it.FIT14;
import es.talrelor.cobol.it.FIT14C;
import es.talrelor.cobol.it.FIT14DF;
import es.talrelor.cobol.it.FIT17;
import es.talrelor.dgtitici.MotivoReforma;
import es.talrelor.dgtitici.Reforma;
import es.talrelor.dgtitici.Seguro;
import es.talrelor.dgtitici.Vehiculo;
import es.talrelor.domicilio.TipoProvincia;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.gestion.enums.TipoDocumento;
import es.talrelor.utils.Utils;
import es.talrelor.web.ws.Cliente;
import es.talrelor.web.ws.DocumentoInspeccion;
import es.talrelor.web.ws.EnlaceFactura;
import es.talrelor.web.ws.EnlaceFactura_Service;
import es.talrelor.web.ws.Exception_Exception;
import es.talrelor.web.ws.Inspeccion;
import es.talrelor.web.ws.LineaTarifa;
import es.talrelor.web.ws.ParseException_Exception;
import es.talrelor.web.ws.TipoCombustible;
import es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice.Itv;
import es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;

public class EnlaceFacturaWs {

    /**
     * Endpoint read from enlace.url; it is static, so every instance and all the static delegates
     * share it.
     */
    static String url = null;
    /**
     * One service and one port are created when the class loads and reused for every call;
     * ponePropiedades later redirects this same port, so its settings reach every caller.
     */
    static EnlaceFactura_Service service = new EnlaceFactura_Service();
    static EnlaceFactura port = service.getEnlaceFacturaPort();
    /**
     * Loaded once by ponePropiedades and read again by creaInspeccion and pasaDocumentos for the
     * enlace.* and escaner.carpeta keys; setPropis replaces it whole.
     */
    private static Properties propis = new Properties();
    /**
     * Station code, taken on the first successful load from the cod argument or else from
     * enlace.estacion.
     */
    public static String estacion;
    /**
     * Filled by tomaDgt or tomaDgtAtex with either no dates or exactly three, in the order
     * poneFechas750 reads them.
     */
    private List<Date> listaFechas;
    /**
     * Starts as null and collects the notices appended by tomaAtexFechas and tomaDgtAtex.
     */
    private String textoMensaje = null;

    public EnlaceFacturaWs() {
    }

    public static Properties getPropis() {
        return propis;
    }

    public static void setPropis(Properties aPropis) {
        propis = aPropis;
    }

    public static Properties ponePropiedades() {
        return ponePropiedades("reservadas.properties", null);
    }

    /**
     * Loads the file only while propis is still empty. After a successful load, later calls return
     * the cached set at once and ignore both arguments, so estacion and the endpoint keep their
     * first values. A missing or unreadable file is only logged; propis then stays empty and the
     * next call tries again.
     */
    public static Properties ponePropiedades(String fichero, String cod) {
        if (!propis.isEmpty()) {
            return propis;
        }
        try (FileInputStream entrada = new FileInputStream(new File(fichero))) {
            propis.load(entrada);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceFacturaWs.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceFacturaWs.class.getName()).log(Level.SEVERE, null, ex);
        }
        // An explicit cod takes precedence over the enlace.estacion property.
        if (cod == null) {
            estacion = propis.getProperty("enlace.estacion");
        } else {
            estacion = cod;
        }

        url = propis.getProperty("enlace.url", "");
        // The timeout is in seconds with a default of 30 and is multiplied by 1000 for the
        // millisecond properties, so 30 becomes 30000; a non-numeric value throws
        // NumberFormatException.
        Integer timeout = Integer.parseInt(propis.getProperty("enlace.timeout", "30"));
        // A blank URL leaves the port's existing endpoint in place. The timeout is set under both
        // the JDK-internal and the standalone JAX-WS property names, so it applies under either
        // runtime.
        if (!url.trim().isEmpty()) {
            ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
            ((BindingProvider) port).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", timeout * 1000);
            ((BindingProvider) port).getRequestContext().put("com.sun.xml.internal.ws.request.timeout", timeout * 1000);
            ((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.connect.timeout", timeout * 1000);
            ((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.request.timeout", timeout * 1000);
        }
        return propis;
    }

    /**
     * Thin delegates to the shared port: they use whatever endpoint and timeouts ponePropiedades
     * has set, and service faults surface as the declared exception types.
     */
    public static List<String> listaReservadas(String fecha, String centro) throws Exception_Exception, ParseException_Exception {
        return port.listaReservadas(fecha, centro);
    }

    public static Inspeccion reservadaInspeccion(String matricula, String fecha) throws Exception_Exception, ParseException_Exception {
        return port.reservadaInspeccion(matricula, fecha);
    }

    public static String marcaProcesada(String numero, String centro) throws Exception_Exception {
        return port.marcaProcesada(numero, centro);
    }

    public static String marcaPrepago(String numero, String centro, String iden, String inspeccion) throws Exception_Exception {
        return port.marcaPrepagoInspeccion(numero, centro, iden, inspeccion);
    }

    /**
     * Converts in the JVM's default time zone and locale; a null calendar gives null, which
     * callers pass on as an absent date.
     */
    private Date pasaFecha(XMLGregorianCalendar calendar) {
        if (calendar == null) {
            return null;
        }
        Date fecha = calendar.toGregorianCalendar(TimeZone.getDefault(), Locale.getDefault(), null).getTime();
        return fecha;
    }

    /**
     * Returns true for a missing client or a blank NIF, and for a NIF whose upper-cased first
     * character is one of the switch cases. An esNominal of true overrides both and returns false.
     * For example, a NIF starting with 'B' gives false and one starting with 'X' gives true.
     */
    private Boolean miraNominal(Cliente prop) {
        Boolean hay = false;
        if (prop == null || Utils.isVacia(prop.getNif())) {
            hay = true;
        }

        // NIF que empieza por dígito o por K, L, M, X, Y, Z
        if (prop != null && prop.isEsNominal() != null && prop.isEsNominal()) {
            return false;
        }
        if (prop != null && prop.getNif() != null && !prop.getNif().trim().isEmpty()) {
            char primer = prop.getNif().toUpperCase().charAt(0);
            switch (primer) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':

                case 'M':
                case 'K':
                case 'L':

                case 'X':
                case 'Y':
                case 'Z':
                    // Every listed case falls through to this one assignment; any other first
                    // character leaves hay as it was.
                    hay = true;
            }
        }
        return hay;
    }

    /**
     * Writes a new inspection and returns its FIT08 key. The taller, when present, is the client
     * checked by miraNominal. A true result chooses the rit02_09 invoice counter over rit02_03 and
     * marks RIT08_ML "S", unless the inspection asks for a nominative invoice. An albarán request
     * uses rit02_08 instead and stores the number in FIT08A. The propietario, gestoria and taller
     * arguments are client numbers such as those returned by cargaCliente.
     */
    public String creaInspeccion(ResultadoCOBOL res, Inspeccion inspeccion, BigDecimal propietario, BigDecimal gestoria, BigDecimal taller) throws Exception {
        Cliente facturar = inspeccion.getPropietario();
        if (inspeccion.getTaller() != null) {
            facturar = inspeccion.getTaller();
        }
        Boolean hay = miraNominal(facturar);
        if (inspeccion.isPideNominativa() != null && inspeccion.isPideNominativa()) {
            hay = false;
        }
        Boolean albaran = inspeccion.isPideAlbaran();
        if (albaran == null) {
            albaran = false;
        }
        FIT07 fit07 = res.getFIT07();
        FIT07H fit07h = res.getFIT07H();
        res.getFIT14();
        FIT02 fit02 = res.getFIT02();
        FIT05 fit05 = res.getFIT05();
        // Positions the FIT05 buffer on the tariff for this vehicle, inspection type and phase.
        // RIT05_02 is read from that buffer below, and with enlace.tarifa so are the amounts, so
        // this call must come first.
        computarTarifa(res, inspeccion);

        // Record "1" of FIT02 holds the running counters; each one is read, incremented and
        // rewritten before use, e.g. rit02_01 at 41 gives inspection 42 and stores 42 back.
        fit02.setRIT02("1");
        fit02.READ();
        Double ninspeccion = fit02.getBit02().getRit02_01().doubleValue() + 1;
        fit02.setRIT02_01(new BigDecimal(ninspeccion));
        Double factura = 0.0;
        // Only one invoice counter advances per inspection: rit02_08 for an albarán, otherwise
        // rit02_09 when hay is true and rit02_03 when it is false.
        if (!albaran) {
            if (!hay) {
                factura = fit02.getBit02().getRit02_03().doubleValue() + 1;
                fit02.setRIT02_03(new BigDecimal(factura));
            } else {
                factura = fit02.getBit02().getRit02_09().doubleValue() + 1;
                fit02.setRIT02_09(new BigDecimal(factura));
            }
        } else {
            factura = fit02.getBit02().getRit02_08().doubleValue() + 1;
            fit02.setRIT02_08(new BigDecimal(factura));
        }
        fit02.REWRITE();
        FIT08 fit08 = res.getFIT08();
        FIT08A fit08a = res.getFIT08A();
        FIT08C fit08c = res.getFIT08C();
        FIT08J fit08j = res.getFIT08J();
        FIT08H fit08h = res.getFIT08H();
        // All five output buffers are cleared so that no fields from an earlier inspection in the
        // same ResultadoCOBOL carry over.
        fit08h.getBit08h().initAll();
        fit08.getBit08().initAll();
        fit08c.getBit08c().initAll();
        fit08a.getBit08a().initAll();
        fit08j.getBit08j().initAll();

        // The same inspection number keys every record of the FIT08 family, which is what links
        // them.
        fit08c.setRIT08C_01(new BigDecimal(ninspeccion));

        fit08a.setRIT08A_INS_N(new BigDecimal(ninspeccion));
        fit08j.setRIT08J_01(new BigDecimal(ninspeccion));
        fit08h.setRIT08H_01(new BigDecimal(ninspeccion));
        fit08.setRIT08_01_01(new BigDecimal(ninspeccion));
        fit08.setRIT08_02(fit07.getRIT07_01());
        fit08.setRIT08_TM(fit07.getRIT07_TM());
        fit08.setRIT08_PRO(propietario);
        // A null taller leaves the field at the value set by initAll.
        if (taller != null) {
            fit08.setRIT08_TAL(taller);
        }

        fit08.setRIT08_04(new Date());
        fit08.setRIT08_03(new Date());
        fit08.setRIT08_05(new BigDecimal(inspeccion.getTipo().getReferencia()));
        fit08.setRIT08_06(new BigDecimal(inspeccion.getFase()));
        fit08.setRIT08_09(fit05.getRIT05_02());

        double base = 0;
        double iva = 0;
        double tasa = 0;
        double total = 0;
        // Articles R01 to R06 fill price slots 0 to 5, and a nonzero grupoIva also puts 21 into
        // the matching rate slot. Every line adds to the totals whatever its reference: lines with
        // a nonzero grupoIva add their price to base and 21 percent of it to iva, the others add
        // to tasa.
        for (LineaTarifa lin : inspeccion.getTarifa().getLineas()) {
            if (lin.getArticulo().getReferencia().trim().equals("R01")) {
                fit08.setRIT08_10_01E(lin.getPrecio(), 0);
                if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                    fit08.setRIT08_10_02(new BigDecimal(21), 0);
                }
            }
            if (lin.getArticulo().getReferencia().trim().equals("R02")) {
                fit08.setRIT08_10_01E(lin.getPrecio(), 1);
                if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                    fit08.setRIT08_10_02(new BigDecimal(21), 1);
                }
            }
            if (lin.getArticulo().getReferencia().trim().equals("R03")) {
                fit08.setRIT08_10_01E(lin.getPrecio(), 2);
                if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                    fit08.setRIT08_10_02(new BigDecimal(21), 2);
                }
            }
            if (lin.getArticulo().getReferencia().trim().equals("R04")) {
                fit08.setRIT08_10_01E(lin.getPrecio(), 3);
                if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                    fit08.setRIT08_10_02(new BigDecimal(21), 3);
                }
            }
            if (lin.getArticulo().getReferencia().trim().equals("R05")) {
                fit08.setRIT08_10_01E(lin.getPrecio(), 4);
                if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                    fit08.setRIT08_10_02(new BigDecimal(21), 4);
                }
            }
            if (lin.getArticulo().getReferencia().trim().equals("R06")) {
                fit08.setRIT08_10_01E(lin.getPrecio(), 5);
                if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                    fit08.setRIT08_10_02(new BigDecimal(21), 5);
                }
            }
            if (lin.getArticulo().getGrupoIva() != null && lin.getArticulo().getGrupoIva() != 0) {
                iva = iva + lin.getPrecio().doubleValue() * 21.0 / 100;
                base = base + lin.getPrecio().doubleValue();
            } else {
                tasa = tasa + lin.getPrecio().doubleValue();
            }
        }
        // Example: a 30.00 line with grupoIva 1 and a 5.00 line with grupoIva 0 give base 30.00,
        // iva 6.30, tasa 5.00 and total 41.30. Each value is rounded half-up to two decimals only
        // when it is stored.
        total = base + iva + tasa;
        fit08.setRIT08_BASE(new BigDecimal(base).setScale(2, RoundingMode.HALF_UP));
        fit08.setRIT08_IVAE(new BigDecimal(iva).setScale(2, RoundingMode.HALF_UP));
        fit08.setRIT08_TASE(new BigDecimal(tasa).setScale(2, RoundingMode.HALF_UP));
        fit08.setRIT08_TOTE(new BigDecimal(total).setScale(2, RoundingMode.HALF_UP));
        // Con enlace.tarifa activo se toman los importes de la tarifa FIT05

        if (Boolean.parseBoolean(propis.getProperty("enlace.tarifa", "false"))) {
            for (int i = 0; i < 5; i++) {
                fit08.setRIT08_10_01E(fit05.getRIT05_04_01E(i), i);
                fit08.setRIT08_10_02(fit05.getRIT05_04_02(i), i);

            }

            fit08.setRIT08_BASE(fit05.getRIT05_BASE());
            fit08.setRIT08_IVAE(fit05.getRIT05_IVAE());
            fit08.setRIT08_TASE(fit05.getRIT05_TASE());
            fit08.setRIT08_TOTE(fit05.getRIT05_TOTE());
        }
        fit08.setRIT08_11(null);
        // The counter value taken above goes to the invoice field, or to FIT08A for an albarán.
        if (!albaran) {
            fit08.setRIT08_12(new BigDecimal(factura));
        } else {
            fit08a.setRIT08A_ALB_N(new BigDecimal(factura));
        }
        // A configured enlace.gestoria is the default and a non-null gestoria argument replaces
        // it; the property must parse as a number, or BigDecimal throws.
        if (!propis.getProperty("enlace.gestoria", "").equals("")) {
            fit08.setRIT08_GES(new BigDecimal(propis.getProperty("enlace.gestoria")));
        }
        if (gestoria != null) {
            fit08.setRIT08_GES(gestoria);
        }

        String zona = propis.getProperty("enlace.zona");
        if (!Utils.isVacia(zona)) {
            fit08.setRIT08_ZONA(zona);
        }
        // RIT08_ML is "S" when hay is true and a blank otherwise, matching the counter chosen
        // above.
        fit08.setRIT08_ML("S");
        if (!hay) {
            fit08.setRIT08_ML(" ");
        }
        fit08.setRIT08_FECHA_VAL(pasaFecha(inspeccion.getFechaVal()));
        fit08c.setRIT08C_EST_ANT(inspeccion.getCodEstaAnt());
        // Records the time of creation as separate hour, minute and second fields.
        Calendar ahora = Calendar.getInstance();
        fit08c.setRIT08C_H1_HH(new BigDecimal(ahora.get(Calendar.HOUR_OF_DAY)));
        fit08c.setRIT08C_H1_MM(new BigDecimal(ahora.get(Calendar.MINUTE)));
        fit08c.setRIT08C_H1_SS(new BigDecimal(ahora.get(Calendar.SECOND)));

        fit08j.setRIT08J_08(fit07.getBit07().getRit07_08());
        fit08j.setRIT08J_CAT(fit07.getBit07().getRit07_cat());
        fit08j.setRIT08J_GOD(fit07.getBit07().getRit07_god());
        fit08j.setRIT08J_ND(fit07h.getBit07h().getRit07h_nd());
        fit08.setRIT08_17(res.getParametrosEstacion().getEntidad().getCodigo());

        // The records are written in this order, and FIT08A is written only for an albarán. The
        // vehicle record then points at this inspection as its last one and takes the final
        // gestoria number.
        fit08.WRITE();
        fit08c.WRITE();
        fit08h.WRITE();
        fit08j.WRITE();
        if (albaran) {
            fit08a.WRITE();
        }
        fit07.getBit07().setRit07_ult(fit08.getRIT08_01_01());
        fit07.getBit07().setRit07_03(fit08.getRIT08_GES());
        fit07.REWRITE();
        // Attached documents are filed under the inspection key before the key is returned.
        pasaDocumentos(fit08.getRIT08_01(), inspeccion);
        return fit08.getRIT08_01();
    }

    /**
     * Saves each attached document to a file named after its document type, keeping the extension
     * of its original path; a null or empty list does nothing. The numeric key is the text after
     * the last underscore of the type's enum name, so a name ending in "_12" looks up type 12. A
     * failed write is logged and the loop moves on to the next document.
     */
    private void pasaDocumentos(String cual, Inspeccion inspeccion) {
        if (inspeccion.getDocumentos() == null || inspeccion.getDocumentos().isEmpty()) {
            return;
        }
        for (DocumentoInspeccion doc : inspeccion.getDocumentos()) {
            String eldir = propis.getProperty("escaner.carpeta");
            DirnomSalida dir = new DirnomSalida(cual, eldir, true);
            TipoDocumento tipoDoc = null;
            String clave = doc.getTipo().name().substring(doc.getTipo().name().lastIndexOf("_") + 1);
            tipoDoc = TipoDocumento.D0.getPorClave(Integer.parseInt(clave));
            // The extension is taken from the last dot of ruta, so "scan.pdf" gives the type's
            // name plus ".pdf".
            File destino = new File(dir.getNombreDir() + "/" + tipoDoc.getNombre() + doc.getRuta().substring(doc.getRuta().lastIndexOf(".")));
            File padre = destino.getParentFile();
            // Creates the missing folders of the path; when they already exist, mkdirs only
            // returns false.
            padre.mkdirs();
            try {
                Utils.stringToFile(destino.getAbsolutePath(), doc.getContenido());
            } catch (IOException ex) {
                Logger.getLogger(EnlaceFacturaWs.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Finds in the DGT history the three dates that poneFechas750 stores, or returns an empty
     * list. fechaValAnt is the expiry of the first ITV with result F and motive P or S whose
     * expiry lies strictly between fechaIni413 and fechaFin413. laItv750 is the next ITV with that
     * result and motive. The dates are returned only if no such ITV dated after fechaIni750
     * appears anywhere in the list.
     */
    public List<Date> tomaDgtFechas(ConsultaVehiculoRTA ret) {
        Itv laItv = null;
        Itv laItv750 = null;
        Date fechaValAnt = null;
        List<Date> vuelta = new ArrayList();
        if (ret != null && ret.getDetalle().getVehiculo().getItvs() != null) {
            List<Itv> listaItv = ret.getDetalle().getVehiculo().getItvs().getItv();
            // Sorting in place reorders the list held by the response. The order matters because
            // the first matches are the ones kept.
            Collections.sort(listaItv, new OrdenaItv());
            Date fechaIni750 = new Date("2022/09/26");
            Date fechaIni413 = new Date("2020/03/13");
            Date fechaFin413 = new Date("2020/06/21");
            Boolean rellena750 = true;
            for (Itv itv : listaItv) {
                if (itv.getFechaItv() != null) {
                    // Once rellena750 is false it is never reset, so a single qualifying later ITV
                    // empties the result even after the other two dates were found.
                    if (Utils.fechaUTIL(itv.getFechaItv()).after(fechaIni750) && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))
                            && itv.getResultado().getCodigo().equals("F")) {
                        rellena750 = false;
                    }
                }
                // This check runs before fechaValAnt is assigned, so the ITV that supplies
                // fechaValAnt can never also be laItv750; only a later ITV qualifies.
                if (rellena750 && fechaValAnt != null && laItv750 == null && itv.getResultado().getCodigo().equals("F")
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))) {
                    laItv750 = itv;
                }
                if (rellena750 && fechaValAnt == null && itv.getFechaCaducidad() != null && Utils.fechaUTIL(itv.getFechaCaducidad()).after(fechaIni413)
                        && Utils.fechaUTIL(itv.getFechaCaducidad()).before(fechaFin413) && itv.getResultado().getCodigo().equals("F")
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))) {
                    fechaValAnt = Utils.fechaUTIL(itv.getFechaCaducidad());
                }

                if (laItv == null || laItv.getFechaItv() == null) {
                    laItv = itv;
                    continue;
                }
                if (itv.getFechaItv() != null && laItv.getFechaItv() != null) {
                    if (itv.getFechaItv().compare(laItv.getFechaItv()) > 0) {
                        laItv = itv;
                        continue;
                    }
                }
                if (itv.getFechaCaducidad() != null && laItv.getFechaCaducidad() != null) {
                    if (itv.getFechaCaducidad().compare(laItv.getFechaCaducidad()) > 0) {
                        laItv = itv;
                    }
                }
            }
            // The result order is fixed: the previous expiry, then the date and expiry of
            // laItv750.
            if (rellena750 && fechaValAnt != null && laItv750 != null) {
                vuelta.add(fechaValAnt);
                vuelta.add(Utils.fechaUTIL(laItv750.getFechaItv()));
                vuelta.add(Utils.fechaUTIL(laItv750.getFechaCaducidad()));
            }
        }
        return vuelta;
    }

    /**
     * Same selection as tomaDgtFechas, applied to the ATEX response with Utils.fechaATEX
     * conversions. In addition, when the three dates are produced and a matching reform was found,
     * the reform text is appended to textoMensaje.
     */
    public List<Date> tomaAtexFechas(Vehiculo ret) {
        es.talrelor.dgtitici.Itv laItv = null;
        es.talrelor.dgtitici.Itv laItv750 = null;
        Date fechaValAnt = null;
        List<Date> vuelta = new ArrayList();
        if (ret != null && ret.getDatosITVReformas().getListaItvs() != null) {
            List<es.talrelor.dgtitici.Itv> listaItv = ret.getDatosITVReformas().getListaItvs().getItv();
            Collections.sort(listaItv, new OrdenaItvAtex());
            Date fechaIni750 = new Date("2022/09/26");
            Date fechaIni413 = new Date("2020/03/13");
            Date fechaFin413 = new Date("2020/06/21");
            Boolean rellena750 = true;
            for (es.talrelor.dgtitici.Itv itv : listaItv) {
                if (itv.getFechaItv() != null) {
                    if (Utils.fechaATEX(itv.getFechaItv()).after(fechaIni750) && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))
                            && itv.getResultadoItv().getCodigo().equals("F")) {
                        rellena750 = false;
                    }
                }
                if (rellena750 && fechaValAnt != null && laItv750 == null && itv.getResultadoItv().getCodigo().equals("F")
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))) {
                    laItv750 = itv;
                }
                if (rellena750 && fechaValAnt == null && itv.getFechaCaducidad() != null && Utils.fechaATEX(itv.getFechaCaducidad()).after(fechaIni413)
                        && Utils.fechaATEX(itv.getFechaCaducidad()).before(fechaFin413) && itv.getResultadoItv().getCodigo().equals("F")
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))) {
                    fechaValAnt = Utils.fechaATEX(itv.getFechaCaducidad());
                }
                if (laItv == null || laItv.getFechaItv() == null) {
                    laItv = itv;
                    continue;
                }
                if (itv.getFechaItv() != null && laItv.getFechaItv() != null) {
                    if (itv.getFechaItv().compareTo(laItv.getFechaItv()) > 0) {
                        laItv = itv;
                        continue;
                    }
                }
                if (itv.getFechaCaducidad() != null && laItv.getFechaCaducidad() != null) {
                    if (itv.getFechaCaducidad().compareTo(laItv.getFechaCaducidad()) > 0) {
                        laItv = itv;
                    }
                }
            }
            Reforma reformaaux = null;
            String textoReforma = "";
            // Reformas posteriores a fechaFin413 con motivo 11.01, 11.03 u 08.70
            if (ret.getDatosITVReformas().getListaReformas() != null) {
                List<Reforma> listaReforma = ret.getDatosITVReformas().getListaReformas().getReforma();
                // Each reform dated after fechaFin413 is scanned for its first listed motive. A
                // later matching reform overwrites both reformaaux and textoReforma, so the last
                // match in list order is the one reported.
                for (Reforma ref : listaReforma) {
                    Date fechaRef = Utils.fechaATEX(ref.getFechaReforma());
                    Boolean motivo1101 = false;

                    if (fechaRef.after(fechaFin413)) {
                        for (MotivoReforma motivo : ref.getListaMotivosReforma().getMotivoReforma()) {
                            if (motivo.getDatosReforma().equals("11.01") || motivo.getDatosReforma().equals("11.03") || motivo.getDatosReforma().equals("08.70")) {
                                motivo1101 = true;
                                textoReforma = "REFORMA: " + motivo.getDatosReforma() + " -- " + motivo.getObservacionesReforma();
                                break;
                            }
                        }
                        if (motivo1101) {
                            reformaaux = ref;
                        }
                    }
                }
            }

            if (rellena750 && fechaValAnt != null && laItv750 != null) {

                vuelta.add(fechaValAnt);
                vuelta.add(Utils.fechaATEX(laItv750.getFechaItv()));
                vuelta.add(Utils.fechaATEX(laItv750.getFechaCaducidad()));
                // A null textoMensaje concatenates as "null", which replaceAll removes, e.g. null
                // plus " REFORMA: 11.01 -- X" becomes " REFORMA: 11.01 -- X".
                if (reformaaux != null) {
                    textoMensaje = (textoMensaje + " " + textoReforma).replaceAll("null", "");
                }
            }
        }
        return vuelta;
    }

    /**
     * Queries ATEX for the vehicle and copies the expiry date and previous station of its newest
     * ITV into the inspection. It also sets seguroVigor, fills listaFechas and may append notices
     * to textoMensaje. It returns that ITV's mileage, or -1 when there is no response or no ITV,
     * or when an exception occurs before the mileage is read; exceptions are caught silently.
     */
    public Integer tomaDgtAtex(Inspeccion insp) {
        Integer retkm = -1;
        try {
            Vehiculo ret = DgtIticiWs.consultaAtexProp(insp.getVehi().getMatricula(), insp.getCentro().getCodigo().trim());
            if (ret != null) {
                if (ret.getDatosITVReformas().getListaItvs() != null) {
                    List<es.talrelor.dgtitici.Itv> listaItv = ret.getDatosITVReformas().getListaItvs().getItv();
                    Collections.sort(listaItv, new OrdenaItvAtex());
                    if (listaItv != null && !listaItv.isEmpty()) {
                        // After the ascending sort, the last element is the newest ITV.
                        es.talrelor.dgtitici.Itv laitv = listaItv.get(listaItv.size() - 1);
                        insp.setFechaVal(Utils.fechaXML(Utils.fechaATEX(laitv.getFechaCaducidad())));
                        // Keeps characters 0-1 and 3-4 of the station code and drops the one
                        // between, so "12x34" becomes "1234". A shorter code throws, and the catch
                        // then returns -1 because retkm is not yet set.
                        insp.setCodEstaAnt(laitv.getEstacion().substring(0, 2) + laitv.getEstacion().substring(3, 5));
                        retkm = laitv.getKilometraje();
                    }
                }
                // seguroVigor starts false. It turns true at the first policy with no end date, or
                // for any policy whose start and end bracket today, with both ends inclusive.
                insp.setSeguroVigor(false);
                if (ret.getDatosSeguros().getListaSeguros() != null) {
                    for (Seguro elseg : ret.getDatosSeguros().getListaSeguros().getSeguro()) {
                        Date laini = Utils.fechaATEX(elseg.getFechaInicio());
                        Date lafin = Utils.fechaATEX(elseg.getFechaFin());
                        if (lafin == null) {
                            // sin fecha de fin se da el seguro por vigente
                            insp.setSeguroVigor(true);
                            break;
                        }
                        Date hoy = new Date();
                        if (!hoy.before(laini) && !hoy.after(lafin)) {
                            insp.setSeguroVigor(true);
                        }
                    }
                }
                // Runs after the mileage and insurance steps; any reform text it appends therefore
                // comes before the precinto notice added next.
                listaFechas = tomaAtexFechas(ret);

                // Any recorded precinto adds a fixed notice to textoMensaje.
                if (ret.getDatosAdministrativos().getListaPrecintos() != null && ret.getDatosAdministrativos().getListaPrecintos().getPrecinto().size() > 0) {
                    textoMensaje = (textoMensaje + " VEHICULO CON PRECINTO").replaceAll("null", "");
                }
            }
        } catch (Exception e) {
        }
        return retkm;
    }

    /**
     * DGT counterpart of tomaDgtAtex, with the same copy from the newest ITV, the same mileage
     * return and the same listaFechas fill. It adds no precinto or reform notices and passes the
     * expiry date on as received.
     */
    public Integer tomaDgt(Inspeccion insp) throws es.talrelor.dgtitici.Exception_Exception {
        Integer retkm = -1;
        try {
            ConsultaVehiculoRTA ret = DgtIticiWs.consultaDgtProp(insp.getVehi().getMatricula(), insp.getCentro().getCodigo().trim());
            if (ret != null) {
                if (ret.getDetalle().getVehiculo().getItvs() != null) {
                    List<Itv> listaItv = ret.getDetalle().getVehiculo().getItvs().getItv();
                    Collections.sort(listaItv, new OrdenaItv());
                    if (listaItv != null && !listaItv.isEmpty()) {
                        Itv laitv = listaItv.get(listaItv.size() - 1);
                        insp.setFechaVal(laitv.getFechaCaducidad());
                        // Same station-code trimming as in tomaDgtAtex, with the same failure path
                        // to -1.
                        insp.setCodEstaAnt(laitv.getEstacion().substring(0, 2) + laitv.getEstacion().substring(3, 5));
                        retkm = laitv.getKilometraje();
                    }
                }
                insp.setSeguroVigor(false);
                if (ret.getDetalle().getVehiculo().getSeguros() != null) {
                    List<es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice.Seguro> listaT = ret.getDetalle().getVehiculo().getSeguros().getSeguro();
                    for (es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice.Seguro elseg : listaT) {
                        Date laini = pasaFecha(elseg.getFechaInicio());
                        Date lafin = pasaFecha(elseg.getFechaFin());
                        if (lafin == null) {
                            // sin fecha de fin se da el seguro por vigente
                            insp.setSeguroVigor(true);
                            break;
                        }
                        Date hoy = new Date();
                        // Here a policy counts only when today is strictly after its start and
                        // strictly before its end.
                        if (hoy.after(laini) && hoy.before(lafin)) {
                            insp.setSeguroVigor(true);
                        }
                    }
                }
                listaFechas = tomaDgtFechas(ret);
            }
        } catch (Exception e) {
        }
        return retkm;
    }

    /**
     * Finds or creates the FIT14 client and returns its number; a null cliente returns null and
     * touches nothing. The search starts from the client number in RIT07_02, whatever orden is,
     * and accepts it if the NIF or upper-cased razón social is equal. Otherwise it searches the
     * NIF key, then the razón social key; with no match, a new number comes from counter rit02_04.
     * The code treats a true result from READ, NEXT or WRITE as failure.
     */
    public BigDecimal cargaCliente(ResultadoCOBOL res, Cliente cliente, int orden) throws Exception {
        if (cliente == null) {
            return null;
        }
        FIT07 fit07 = res.getFIT07();
        FIT14 fit14 = res.getFIT14();
        FIT14C fit14c = res.getFIT14C();
        FIT14DF fit14df = res.getFIT14DF();
        fit14.setRIT14_01_01(fit07.getRIT07_02());
        // When nothing is found, the buffer is cleared so the comparisons below see blank fields.
        if (fit14.READ()) {
            fit14.getBit14().initAll();
        }
        // miramos si coincide el nif o la razón social
        Boolean vale = false;
        if (cliente.getNif() != null && !cliente.getNif().trim().isEmpty() && fit14.getRIT14_03().trim().equals(cliente.getNif())) {
            vale = true;
        }
        if (cliente.getRaSoc() != null && !cliente.getRaSoc().trim().isEmpty() && fit14.getRIT14_02().trim().equals(cliente.getRaSoc().toUpperCase().trim())) {
            vale = true;
        }
        if (!vale) {
            //Me lo cargo y vuelvo a probar
            fit14.getBit14().initAll();
            if (cliente.getNif() != null) {
                fit14.setRIT14_03(cliente.getNif().trim());
            }
            // START positions at the first key not less than the NIF and NEXT reads that record.
            // It is accepted only on an exact match, so a neighbouring key is rejected.
            fit14.START_NO_MENOR_KEY_IS(fit14.getRegistro().getAlterKey("rit14_03"));
            if (!fit14.NEXT()) {
                if (cliente.getNif() != null && !cliente.getNif().trim().isEmpty() && fit14.getRIT14_03().trim().equals(cliente.getNif().trim())) {
                    vale = true;
                }
            }
            if (!vale) {
                fit14.getBit14().initAll();
                if (cliente.getRaSoc() != null) {
                    fit14.setRIT14_02(cliente.getRaSoc().toUpperCase().trim());
                }
                fit14.START_NO_MENOR_KEY_IS(fit14.getRegistro().getAlterKey("rit14_02"));
                if (!fit14.NEXT()) {
                    if (cliente.getRaSoc() != null && !cliente.getRaSoc().trim().isEmpty() && fit14.getRIT14_02().trim().equals(cliente.getRaSoc().toUpperCase().trim())) {
                        vale = true;
                    }
                }
            }
        }
        // Clearing here drops whatever record the failed searches last read, so a new client
        // starts blank apart from its new number and creation date.
        if (!vale) {
            fit14.getBit14().initAll();
            //pues mira como hay que dar de alta al nuevo cliente
            FIT02 fit02 = res.getFIT02();
            fit02.setRIT02("1");
            fit02.READ();
            Double vamos = fit02.getBit02().getRit02_04().doubleValue() + 1;
            fit02.setRIT02_04(new BigDecimal(vamos));
            fit02.REWRITE();
            fit14.setRIT14_01_01(new BigDecimal(vamos));
            fit14.setRIT14_FECALT(new Date());

        }

        // From here on, the client's data overwrite the found or new record. getRaSoc,
        // getDomicilioSocial and getCodProvincia must be non-null, because they are dereferenced
        // without checks.
        fit14.setRIT14_02(cliente.getRaSoc().toUpperCase());
        fit14.setRIT14_03(cliente.getNif());
        // A blank NIF is replaced by a dot plus the client number padded to nine digits, e.g. 1234
        // gives ".000001234".
        if (fit14.getRIT14_03() == null || fit14.getRIT14_03().trim().isEmpty()) {
            String nif = String.format("%09d", fit14.getRIT14_01_01().intValue());
            nif = "." + nif;
            fit14.setRIT14_03(nif);
        }
        fit14.setRIT14_05(cliente.getDomicilioSocial().getPoblacion());
        // RIT14_06 first gets the province enum name without its first two characters, then the
        // postal code when one is given, and the constant fallback only if it is still blank.
        fit14.setRIT14_06(cliente.getDomicilioSocial().getCodProvincia().name().substring(2));
        if (cliente.getDomicilioSocial().getCodPostal() != null && !cliente.getDomicilioSocial().getCodPostal().isEmpty()) {
            fit14.setRIT14_06(cliente.getDomicilioSocial().getCodPostal());
        }
        if (fit14.getRIT14_06().trim().isEmpty()) {
            fit14.setRIT14_06("28000");
        }
        fit14.setRIT14_04(cliente.getDomicilioSocial().getNombreVia());
        fit14.setRIT14_07_01(cliente.getDomicilioSocial().getTelMovil(), 0);
        fit14.setRIT14_07_01(cliente.getDomicilioSocial().getTelFijo(), 1);
        fit14c.setRIT14C_02_01(cliente.getDomicilioSocial().getEmail());
        fit14df.setRIT14DF_10("S");
        fit14c.setRIT14C_01(fit14.getRIT14_01_01());
        fit14df.setRIT14DF_01(fit14.getRIT14_01_01());
        // Write-else-rewrite: when WRITE returns true, REWRITE follows, so an existing record is
        // updated rather than added again.
        if (fit14c.WRITE()) {
            fit14c.REWRITE();
        }
        if (fit14df.WRITE()) {
            fit14df.REWRITE();
        }
        if (fit14.WRITE()) {
            fit14.REWRITE();
        }
        // orden chooses the FIT07 field to link: 1 sets RIT07_02, 2 sets RIT07_03 (which
        // creaInspeccion also sets from the gestoria), and 3 sets RIT07_TAL. Any other value
        // leaves the links unchanged, though FIT07 is still written.
        switch (orden) {
            case 1: {
                fit07.setRIT07_02(fit14.getRIT14_01_01());
                break;
            }
            case 2: {
                fit07.setRIT07_03(fit14.getRIT14_01_01());
                break;
            }
            case 3: {
                fit07.setRIT07_TAL(fit14.getRIT14_01_01());
                break;
            }
        }
        if (fit07.WRITE()) {
            fit07.REWRITE();
        }
        return fit14.getRIT14_01_01();
    }

    /**
     * Same lookup, numbering and write sequence as cargaCliente with orden 1, applied to the
     * inspection's propietario; the owner must be non-null, and nothing is returned.
     */
    public void cargaPropietario(ResultadoCOBOL res, Inspeccion inspeccion) throws Exception {
        FIT07 fit07 = res.getFIT07();
        FIT14 fit14 = res.getFIT14();
        FIT14C fit14c = res.getFIT14C();
        FIT14DF fit14df = res.getFIT14DF();
        fit14.setRIT14_01_01(fit07.getRIT07_02());
        if (fit14.READ()) {
            fit14.getBit14().initAll();
        }
        // miramos si coincide el nif o la razón social
        Boolean vale = false;
        if (inspeccion.getPropietario().getNif() != null && !inspeccion.getPropietario().getNif().trim().isEmpty() && fit14.getRIT14_03().trim().equals(inspeccion.getPropietario().getNif())) {
            vale = true;
        }
        if (inspeccion.getPropietario().getRaSoc() != null && !inspeccion.getPropietario().getRaSoc().trim().isEmpty()
                && fit14.getRIT14_02().trim().equals(inspeccion.getPropietario().getRaSoc().toUpperCase().trim())) {
            vale = true;
        }
        if (!vale) {
            //Me lo cargo y vuelvo a probar
            fit14.getBit14().initAll();
            if (inspeccion.getPropietario().getNif() != null) {
                fit14.setRIT14_03(inspeccion.getPropietario().getNif().trim());
            }
            fit14.START_NO_MENOR_KEY_IS(fit14.getRegistro().getAlterKey("rit14_03"));
            if (!fit14.NEXT()) {
                if (inspeccion.getPropietario().getNif() != null && !inspeccion.getPropietario().getNif().trim().isEmpty() && fit14.getRIT14_03().trim().equals(inspeccion.getPropietario().getNif().trim())) {
                    vale = true;
                }
            }
            if (!vale) {
                fit14.getBit14().initAll();
                if (inspeccion.getPropietario().getRaSoc() != null) {
                    fit14.setRIT14_02(inspeccion.getPropietario().getRaSoc().toUpperCase().trim());
                }
                fit14.START_NO_MENOR_KEY_IS(fit14.getRegistro().getAlterKey("rit14_02"));
                if (!fit14.NEXT()) {
                    if (inspeccion.getPropietario().getRaSoc() != null && !inspeccion.getPropietario().getRaSoc().trim().isEmpty()
                            && fit14.getRIT14_02().trim().equals(inspeccion.getPropietario().getRaSoc().toUpperCase().trim())) {
                        vale = true;
                    }
                }
            }
        }
        if (!vale) {
            fit14.getBit14().initAll();
            //pues mira como hay que dar de alta al nuevo cliente
            FIT02 fit02 = res.getFIT02();
            fit02.setRIT02("1");
            fit02.READ();
            Double vamos = fit02.getBit02().getRit02_04().doubleValue() + 1;
            fit02.setRIT02_04(new BigDecimal(vamos));
            fit02.REWRITE();
            fit14.setRIT14_01_01(new BigDecimal(vamos));
            fit14.setRIT14_FECALT(new Date());

        }

        fit14.setRIT14_02(inspeccion.getPropietario().getRaSoc().toUpperCase());
        fit14.setRIT14_03(inspeccion.getPropietario().getNif());
        if (fit14.getRIT14_03() == null || fit14.getRIT14_03().trim().isEmpty()) {
            String nif = String.format("%09d", fit14.getRIT14_01_01().intValue());
            nif = "." + nif;
            fit14.setRIT14_03(nif);
        }
        fit14.setRIT14_05(inspeccion.getPropietario().getDomicilioSocial().getPoblacion());
        fit14.setRIT14_06(inspeccion.getPropietario().getDomicilioSocial().getCodProvincia().name().substring(2));
        if (inspeccion.getPropietario().getDomicilioSocial().getCodPostal() != null && !inspeccion.getPropietario().getDomicilioSocial().getCodPostal().isEmpty()) {
            fit14.setRIT14_06(inspeccion.getPropietario().getDomicilioSocial().getCodPostal());
        }
        if (fit14.getRIT14_06().trim().isEmpty()) {
            fit14.setRIT14_06("28000");
        }
        fit14.setRIT14_04(inspeccion.getPropietario().getDomicilioSocial().getNombreVia());
        fit14.setRIT14_07_01(inspeccion.getPropietario().getDomicilioSocial().getTelMovil(), 0);
        fit14.setRIT14_07_01(inspeccion.getPropietario().getDomicilioSocial().getTelFijo(), 1);
        fit14c.setRIT14C_02_01(inspeccion.getPropietario().getDomicilioSocial().getEmail());
        fit14df.setRIT14DF_10("S");
        fit14c.setRIT14C_01(fit14.getRIT14_01_01());
        fit14df.setRIT14DF_01(fit14.getRIT14_01_01());
        if (fit14c.WRITE()) {
            fit14c.REWRITE();
        }
        if (fit14df.WRITE()) {
            fit14df.REWRITE();
        }
        if (fit14.WRITE()) {
            fit14.REWRITE();
        }
        fit07.setRIT07_02(fit14.getRIT14_01_01());
        if (fit07.WRITE()) {
            fit07.REWRITE();
        }
    }

    /**
     * Stores the three dates from tomaDgtFechas or tomaAtexFechas in the vehicle's FIT07J record.
     * fechas must hold at least three entries, so an empty list must not reach this method.
     */
    public void poneFechas750(ResultadoCOBOL res, List<Date> fechas, es.talrelor.web.ws.Vehiculo vehi) throws Exception {
        FIT07J fit07j = res.getFIT07J();
        fit07j.getBit07j().initAll();
        Matricula mat = new Matricula();
        // Matricula converts the plate to the file's key format before the lookup.
        mat.setHumanstr(vehi.getMatricula());
        fit07j.getBit07j().setRit07j_01(mat.getCobolstr());
        // When nothing is found, the buffer is cleared and the key restored, so a fresh record is
        // written.
        if (fit07j.READ()) {
            fit07j.getBit07j().initAll();
            fit07j.getBit07j().setRit07j_01(mat.getCobolstr());
        }
        fit07j.getBit07j().setRit07j_fec_val_ant(fechas.get(0));
        fit07j.getBit07j().setRit07j_fec_ins_pos(fechas.get(1));
        fit07j.getBit07j().setRit07j_fec_val_pos(fechas.get(2));
        if (fit07j.WRITE()) {
            fit07j.REWRITE();
        }
    }

    /**
     * Loads or creates the vehicle's FIT07 and FIT07H records, overwrites them from the
     * web-service data and writes each with write-else-rewrite. creaInspeccion later copies
     * several fields from these buffers.
     */
    public void pasoDatosVehiculo(ResultadoCOBOL res, es.talrelor.web.ws.Vehiculo vehi, Integer km) throws Exception {
        FIT07 fit07 = res.getFIT07();
        FIT07H fit07h = res.getFIT07H();
        fit07h.getBit07h().initAll();
        fit07.getBit07().initAll();
        Matricula mat = new Matricula();
        mat.setHumanstr(vehi.getMatricula());
        fit07.getBit07().setRit07_01(mat.getCobolstr());
        // A new vehicle starts blank except for its key and a default of 2 in RIT07_EJES; an
        // existing one keeps any fields not set below.
        if (fit07.READ()) {
            // me cargo todo
            fit07.getBit07().initAll();
            fit07.getBit07().setRit07_01(mat.getCobolstr());
            fit07.setRIT07_EJES(new BigDecimal(2));
        }
        fit07h.setRIT07H_MAT(mat.getCobolstr());
        if (fit07h.READ()) {
            fit07h.getBit07h().initAll();
            fit07h.setRIT07H_MAT(mat.getCobolstr());
        }
        fit07.setRIT07_TM(mat.getTipo());
        fit07.getBit07().setRit07_05(vehi.getBastidor());
        fit07.setRIT07_15(pasaFecha(vehi.getFirstMat()));
        fit07.setRIT07_04(pasaFecha(vehi.getFechaMat()));
        if (vehi.getProvinciaMat() != null) {
            // Underscores are removed from the province value before the lookup, and an unknown
            // code leaves RIT07_PROV unchanged.
            String cual = vehi.getProvinciaMat().value().replaceAll("_", "");
            TipoProvincia prov = TipoProvincia.C00.porCodigo(cual);
            if (prov != null) {
                fit07.setRIT07_PROV(prov.getMatricula());
            }
        }
        fit07.setRIT07_08(vehi.getClasificacion().getReferencia());
        fit07.setRIT07_06_01(vehi.getMarca());
        fit07.setRIT07_06_02(vehi.getModelo());
        fit07.setRIT07_10(vehi.getHomologacion());
        fit07h.setRIT07H_ND(vehi.getCategoria().getReferencia());
        // -1 is what tomaDgt and tomaDgtAtex return on failure; both it and null are stored as 0.
        if (km == null || km == -1) {
            km = 0;
        }
        fit07h.setRIT07H_KM_ANT(new BigDecimal(km));
        fit07.setRIT07_MAIL("S");
        fit07.setRIT07_07(vehi.getTipoVehiculo());
        // Each fuel maps to a one-letter RIT07_GOD code. RIT07_CAT is "S" only for
        // GASOLINA_CATALIZADO, and unlisted fuels get "O"; a null combustible throws here.
        switch (vehi.getCombustible()) {
            case DIESEL_ATMOSFERICO:
                fit07.setRIT07_GOD("D");
                fit07.setRIT07_CAT("N");
                break;
            case DIESEL_TURBO:
                fit07.setRIT07_GOD("T");
                fit07.setRIT07_CAT("N");
                break;
            case GASOLINA_CATALIZADO:
                fit07.setRIT07_GOD("G");
                fit07.setRIT07_CAT("S");
                break;
            case GASOLINA_NO_CATALIZADO:
                fit07.setRIT07_GOD("G");
                fit07.setRIT07_CAT("N");
                break;
            case ELECTRICO:
                fit07.setRIT07_GOD("E");
                fit07.setRIT07_CAT("N");
                break;
            case HIBRIDO:
                fit07.setRIT07_GOD("H");
                fit07.setRIT07_CAT("N");
                break;
            case GLP:
                fit07.setRIT07_GOD("P");
                fit07.setRIT07_CAT("N");
                break;
            case GNC:
                fit07.setRIT07_GOD("C");
                fit07.setRIT07_CAT("N");
                break;
            case GNL:
                fit07.setRIT07_GOD("L");
                fit07.setRIT07_CAT("N");
                break;
            default:
                fit07.setRIT07_GOD("O");
                fit07.setRIT07_CAT("N");
                break;
        }
        fit07.setRIT07_09("L");
        if (vehi.getCertiEuro() != null) {
            fit07h.setRIT07H_EURO(vehi.getCertiEuro().getReferencia());
        }
        if (fit07.WRITE()) {
            fit07.REWRITE();
        }
        if (fit07h.WRITE()) {
            fit07h.REWRITE();
        }

    }

    /**
     * Reads the tariff code for the vehicle's classification from FIT17, then reads the FIT05
     * tariff for the inspection type, that code and the phase. It returns the tariff total, or
     * zero when FIT05 has no such record, and leaves the FIT05 buffer on that record for
     * creaInspeccion.
     */
    public BigDecimal computarTarifa(ResultadoCOBOL res, Inspeccion inspeccion) throws Exception {
        FIT05 fit05 = res.getFIT05();
        FIT17 fit17 = res.getFIT17();
        fit17.getBit17().setRit17_01(inspeccion.getVehi().getClasificacion().getReferencia());
        String tarifa = "";
        // RIT17_03 is the default code; diesel fuels take RIT17_DIE and catalysed petrol takes
        // RIT17_GCT. If the classification is missing, the code stays empty.
        if (!fit17.READ()) {
            tarifa = fit17.getRIT17_03();
            if (inspeccion.getVehi().getCombustible().equals(TipoCombustible.DIESEL_ATMOSFERICO)
                    || inspeccion.getVehi().getCombustible().equals(TipoCombustible.DIESEL_TURBO)) {
                tarifa = fit17.getRIT17_DIE();
            }
            if (inspeccion.getVehi().getCombustible().equals(TipoCombustible.GASOLINA_CATALIZADO)) {
                tarifa = fit17.getRIT17_GCT();
            }
        }
        fit05.getBit05().setRit05_01(new BigDecimal(inspeccion.getTipo().getReferencia()));
        fit05.getBit05().setRit05_02(tarifa);
        fit05.getBit05().setRit05_03(new BigDecimal(inspeccion.getFase()));
        if (!fit05.READ()) {
            return fit05.getBit05().getRit05_tote();
        }
        return BigDecimal.ZERO;
    }

    public List<Date> getListaFechas() {
        return listaFechas;
    }

    public void setListaFechas(List<Date> listaFechas) {
        this.listaFechas = listaFechas;
    }

    /**
     * Sorts ascending by ITV date, then by expiry date when ITV dates are equal. A null sorts
     * before any date and two nulls compare equal, so after sorting the newest ITV is last.
     */
    class OrdenaItv implements Comparator<Itv> {

        @Override
        public int compare(Itv o1, Itv o2) {
            if (o1.getFechaItv() == null) {
                return o2.getFechaItv() == null ? 0 : -1;
            }
            if (o2.getFechaItv() == null) {
                return 1;
            }
            if (Utils.fechaUTIL(o1.getFechaItv()).compareTo(Utils.fechaUTIL(o2.getFechaItv())) == 0) {
                if (o1.getFechaCaducidad() == null) {
                    return o2.getFechaCaducidad() == null ? 0 : -1;
                }
                if (o2.getFechaCaducidad() == null) {
                    return 1;
                }
                return Utils.fechaUTIL(o1.getFechaCaducidad()).compareTo(Utils.fechaUTIL(o2.getFechaCaducidad()));
            } else {
                return Utils.fechaUTIL(o1.getFechaItv()).compareTo(Utils.fechaUTIL(o2.getFechaItv()));
            }
        }

    }

    /**
     * Same order as OrdenaItv for the ATEX type, converting dates with Utils.fechaATEX.
     */
    class OrdenaItvAtex implements Comparator<es.talrelor.dgtitici.Itv> {

        @Override
        public int compare(es.talrelor.dgtitici.Itv o1, es.talrelor.dgtitici.Itv o2) {
            if (o1.getFechaItv() == null) {
                return o2.getFechaItv() == null ? 0 : -1;
            }
            if (o2.getFechaItv() == null) {
                return 1;
            }
            if (Utils.fechaATEX(o1.getFechaItv()).compareTo(Utils.fechaATEX(o2.getFechaItv())) == 0) {
                if (o1.getFechaCaducidad() == null) {
                    return o2.getFechaCaducidad() == null ? 0 : -1;
                }
                if (o2.getFechaCaducidad() == null) {
                    return 1;
                }
                return Utils.fechaATEX(o1.getFechaCaducidad()).compareTo(Utils.fechaATEX(o2.getFechaCaducidad()));
            } else {
                return Utils.fechaATEX(o1.getFechaItv()).compareTo(Utils.fechaATEX(o2.getFechaItv()));
            }
        }

    }

    /**
     * Returns the accumulated notices, or null if none were appended.
     */
    public String getTextoMensaje() {
        return textoMensaje;
    }

    public void setTextoMensaje(String textoMensaje) {
        this.textoMensaje = textoMensaje;
    }
}
