/*
 * Exports the invoices of a date range as accounting entries. generaFichero empties three output
 * files, loads every Factura whose fecha lies in the range in date order through a Hibernate
 * session, and runs procesaLista once per mode, twice for T. procesaLista builds each entry in
 * aptImportes through datoGenerales and alSacoImp, then hands it with its header enlDat to
 * datAptes.procesaApuntes. alSacoCta collects client account records in cuentas, which reach
 * datAptes only after every pass. All counters and maps are instance fields that are never
 * cleared, so a second call on the same instance continues the first call's asiento numbering and
 * cuentas.
 */
package es.talrelor.gestion.control.conta.Logoconta;

import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;

public class EnlaceLC {

    public static final Log LOG = LogFactory.getLog(EnlaceLC.class);
    
    /**
     * Header of the entry being built. D and R replace it for each invoice and T for each day; its
     * getLongiCuentas width pads every account written by this class.
     */
    EnlaceLCDat enlDat = new EnlaceLCDat();
    EnlaceLCCtas enlCtas = new EnlaceLCCtas();
    EnlaceLCImp enlImp = new EnlaceLCImp();
    EnlaceLCGen datAptes = new EnlaceLCGen();
    /**
     * Lines of the current entry, keyed by "1" or "2" plus the padded account. The TreeMap orders
     * every debit key ("1…") before every credit key ("2…"), and contributions with the same key
     * are summed into one line.
     */
    Map<String, EnlaceLCImp> aptImportes = new TreeMap<>();
    /**
     * Client account records keyed by padded account, filled only in modes D and R and sent to
     * datAptes once, after all passes.
     */
    Map<String, EnlaceLCCtas> cuentas = new TreeMap<>();
    Date fechaIni = new Date();
    Date fechaFin = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    DecimalFormat formateador = new DecimalFormat("00.00");
    /**
     * Account of the last line with a non-zero IVA rate; the rounding difference of an invoice or
     * a day is credited to it.
     */
    String ultimaCuenta = "";
    /**
     * Per-invoice sums of line bases and line IVA, reset after each qualifying invoice.
     */
    BigDecimal totalBases = new BigDecimal(0);
    BigDecimal totalIvas = new BigDecimal(0);
    /**
     * Total minus bases minus IVA. It is credited per invoice in D and R, and summed over the
     * whole day in T.
     */
    BigDecimal totalDiferencia = new BigDecimal(0);
    String ctaCtbleCli = "";
    String cta = "";

    ArrayList fVto = new ArrayList();
    ArrayList iVto = new ArrayList();

    /**
     * Entry number shared by both passes, so in mode T the R entries are numbered after the daily
     * ones.
     */
    int asiento = 0;

    /**
     * Arguments are positional: mode, first day, last day. A missing mode becomes "T" here, and
     * missing dates are defaulted by generaFichero.
     */
    public static void main(String[] args) {
        String modalidad = "T";
        String sFechaIni = "";
        String sFechaFin = "";
        if (args.length > 0) {
            modalidad = args[0];
        }
        if (args.length > 1) {
            sFechaIni = args[1];
        }
        if (args.length > 2) {
            sFechaFin = args[2];
        }
        
        EnlaceLC enlace = new EnlaceLC();
        // Los parámetros de fecha vienen en formato YYYYMMDD p.e.: 20171018;
        enlace.generaFichero(modalidad, sFechaIni, sFechaFin);
    }

    public void generaFichero(String como, String sFechaIni, String sFechaFin) {
//El parámetro que le pasamos va a indicar la modalidad a generar:
// D: De facturación crea un apunte por factura y desglosa las líneas de la factura
// R: Como el anterior pero solo con las facturas cuyo documento de pago no es 01 ni 19
// T: Resumido. Un apunte por día con las facturas de documento de pago 01 o 19; después se procesa también en modo R

//Indicar el primer y último día del período que se quiere generar; por defecto se usa del 20171101 al 20171130.
        if (como == null) como = "D";
        if (sFechaIni == null || sFechaIni.trim().length() == 0 ) sFechaIni = "20171101";
        if (sFechaFin == null || sFechaFin.trim().length() == 0) sFechaFin = "20171130";
        
        try {
            // If parsing fails, nothing is exported.
            // SimpleDateFormat is lenient by default, so 20171131 is read as 1 December.
            fechaIni = sdf.parse(sFechaIni);
            fechaFin = sdf.parse(sFechaFin);
        } catch (ParseException ex) {
            Logger.getLogger(EnlaceLC.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }

//Uso el mismo nombre para que machaque el fichero creado anteriormente.
        File fCtas = new File("/ALFA/tmp/LCCUENTAS.LCX");
        try {
            // Opening each file without append and closing it at once leaves it empty. An
            // IOException is only logged, and the export still runs.
            FileWriter f = new FileWriter(fCtas, false);
            f.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLC.class.getName()).log(Level.SEVERE, null, ex);
        }

//Uso el mismo nombre para que machaque el fichero creado anteriormente.
        File fAptes = new File("/ALFA/tmp/LCAPUNTES.LCX");
        try {
            FileWriter f = new FileWriter(fAptes, false);
            f.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLC.class.getName()).log(Level.SEVERE, null, ex);
        }

//Uso el mismo nombre para que machaque el fichero creado anteriormente.
        File fRegIva = new File("/ALFA/tmp/LCREGIVA.ICX");
        try {
            FileWriter f = new FileWriter(fRegIva,false);
            f.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLC.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The session has to stay open until cargaInspeccion has run for every invoice, because
        // each call is given this session.
        Session em = HibernateUtil.getErpFactory().openSession();

        String sq = "";
        String select = "SELECT f FROM Factura f ";
        // Ascending date order is required: procesaLista detects a new day only by comparing each
        // invoice's fecha with the previous one.
        sq = select + "WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin ORDER BY f.fecha ASC";
        
        Query q = em.createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);

        List<Factura> lista = q.list();

        for (Factura cada : lista) {
            cada.cargaInspeccion(em);
        }

        procesaLista(lista, como);

        // The second pass reuses the loaded list and the running asiento counter. The T pass has
        // already flushed aptImportes and reset totalDiferencia, so it starts empty.
        if (como.equals("T")) {
            como = "R";
            procesaLista(lista, como);
        }

        em.close();

        // Accounts are handed over only after both passes have produced all their entries;
        // apuntesFin and cuentasFin then run in that order.
        datAptes.procesaCuentas(cuentas);
        datAptes.apuntesFin();
        datAptes.cuentasFin();   
    }

    private void procesaLista(List<Factura> facturas, String como) {

        Date d = new Date();
        // Day of the previous invoice. It is null only before the first invoice, which opens the
        // first T entry without closing anything.
        Date fechaAnt = null;

        for (Factura factura : facturas) {
//Comienzo con un asiento      
            if (fechaAnt == null) {
                if (como.equals("T")) asiento++;
                fechaAnt = factura.getFecha();
            } else {
                if (!fechaAnt.equals(factura.getFecha())) {
                    LOG.debug("---------------------------------------------------" + fechaAnt);
                    // Closes the previous day's T entry: the day's rounding difference goes as a
                    // credit to ultimaCuenta and the entry is sent. The increment numbers the next
                    // day, because enlDat already holds the previous number set by datoGenerales.
                    // A day with no qualifying invoice leaves aptImportes empty, so no number is
                    // consumed.
                    if (como.equals("T") && !aptImportes.isEmpty()) {
                        asiento++;
                        EnlaceLCImp aptImp = new EnlaceLCImp();
                        imporAcero(aptImp);
                        aptImp.setResultado(totalDiferencia);
                        aptImp.setDh("H");
                        alSacoImp("2" + ultimaCuenta, aptImp);

                        datAptes.procesaApuntes(enlDat, aptImportes);

                        aptImportes = new TreeMap<>();
                        ultimaCuenta = "";
                        
                    }
                    // Reset on every change of day, including in D and R, where it is already
                    // zero.
                    totalDiferencia = new BigDecimal(0);
                    fechaAnt = factura.getFecha();
                    if (como.equals("T")) enlDat = new EnlaceLCDat();   
                }
                enlImp = new EnlaceLCImp();
            }

//Se omiten las facturas sin importe o sin forma de pago.
//En el tipo resumido (T) solo entran los documentos de pago 01 y 19; en R, el resto.
            if(factura.getImportes().getTotalAlbaran().doubleValue()!=0
                    && factura.getFormaPago()!=null
                    && !(como.equals("T") && (!factura.getFormaPago().getDocumentoPago().getCodigo().equals("01") && !factura.getFormaPago().getDocumentoPago().getCodigo().equals("19")))
                    && !(como.equals("R") && (factura.getFormaPago().getDocumentoPago().getCodigo().equals("01") || factura.getFormaPago().getDocumentoPago().getCodigo().equals("19")))){
                
                // D and R open a new header and number for each qualifying invoice. With the
                // filter above, an invoice paid by code "19" passes only in T and one paid by "05"
                // only in R.
                if (como.equals("D") || como.equals("R")) {
                    enlDat = new EnlaceLCDat();
                    asiento++;
                }

//Información general de la factura.
                datoGenerales(factura, fechaAnt, como);

                String cuenta = "";
                // Example: longitud "10" with prefix "4300" gives cuant 6, so cuentaConta "125"
                // becomes "4300000125". A non-numeric value makes Long.parseLong throw
                // NumberFormatException, which ends the run.
                int longi = 12;
                if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
                    longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
                }
                int cuant = longi - factura.getCentro().getPreCuentaCli().trim().length();

                // Priority: the client's cuentaConta, else the payment method's client account,
                // else the client's referencia; a pagador, when present, replaces all of these.
                if (factura.getCliente().getCuentaConta() == null || factura.getCliente().getCuentaConta().trim().isEmpty()) {
                    cuenta = factura.getFormaPago().getCuentaClientes();
                } else {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getCuentaConta()));
                }
                if (cuenta == null || cuenta.trim().isEmpty()) {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getReferencia()));
                }

                if (factura.getPagador() != null) {
                    if (factura.getPagador().getCuentaConta() == null || factura.getPagador().getCuentaConta().trim().isEmpty()) {
                        cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getReferencia()));
                    } else {
                        cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getCuentaConta()));
                    }
                }
                cta = cuenta;

//El total de la factura.
                EnlaceLCImp aptImp = new EnlaceLCImp();
                imporAcero(aptImp);
                LOG.debug("FACTURA : "+factura.getClave()+" - " + factura.getImportes().getTotalAlbaran()+" - "+ factura.getFormaPago().getDocumentoPago().getCodigo());

                // The whole invoice total is debited to the client account. In T, invoices of the
                // same day with the same account add into one debit line.
                aptImp.setBase(factura.getImportes().getTotalAlbaran());
   
                if (como.equals("T")) aptImp.setConcepto("Ventas totales día");
                aptImp.setDh("D");

                alSacoImp("1" + cta, aptImp);

                // Account records are kept only in modes D and R.
                if (como.equals("D") || como.equals("R")) alSacoCta(cta, factura, como);      
                    
//Leemos los importes y generamos los apuntes.
                for (LineaAgrupacion linea : factura.getLineas()) {
                    aptImp = new EnlaceLCImp();
                    imporAcero(aptImp);
                    
//Buscamos la cuenta contable del artículo.
                    String ctaD = linea.getArticulo().getCuentaContable();
    
                    aptImp.setBase(linea.getBase());
                    // The IVA rate is stored as a fraction, so 0.21 becomes a rate of 21.
                    aptImp.setPtje(new BigDecimal(linea.getPorcentajeIva() * 100));
                    aptImp.setResultado(linea.getTotalIva());
                    
                    if (como.equals("D") || como.equals("R")) {
                        aptImp.setConcepto("INSPECCION PERIÓDICA " + linea.getArticulo().getDescripcion());
                        String sMat = " ";
                        if (factura.getIdentidad() != null) sMat = " MAT:" + factura.getIdentidad();  
                        // In D and R this replaces the documento set by datoGenerales with the
                        // number right-aligned in 6 characters, followed by the plate text
                        // left-aligned in 19.
                        enlDat.setDocumento(String.format("%1$6s", factura.getClave().getNumero() +"") + String.format("%1$-19s", sMat));
                    } else {
                        aptImp.setConcepto("INSPECCION PERIÓDICA " + linea.getArticulo().getDescripcion());
                    }

                    aptImp.setDh("H");
                    // Each line's base and IVA are credited to the article's account. Lines
                    // sharing an account are merged, keeping the rate of the first one merged.
                    alSacoImp("2" + ctaD, aptImp);
                    if (linea.getPorcentajeIva() * 100 > 0) ultimaCuenta = linea.getArticulo().getCuentaContable();
                    totalBases = totalBases.add(linea.getBase());
                    totalIvas = totalIvas.add(linea.getTotalIva());
                }
    
                // Example: total 121.01, bases 100.00, IVA 21.00 gives a difference of 0.01.
                totalDiferencia = totalDiferencia.add(factura.getImportes().getTotalAlbaran().subtract(totalBases).subtract(totalIvas));
                // D and R credit the difference at once and clear it. T keeps adding it until the
                // day closes.
                if (como.equals("D") || como.equals("R")) {
                    aptImp = new EnlaceLCImp();
                    imporAcero(aptImp);
                    aptImp.setResultado(totalDiferencia);
                    totalDiferencia = new BigDecimal(0);
                    aptImp.setDh("H");
                    aptImp.setConcepto("INSPECCION PERIÓDICA Importe");
                    alSacoImp("2" + ultimaCuenta, aptImp);
                    ultimaCuenta = "";
                }
                totalBases = new BigDecimal(0);
                totalIvas = new BigDecimal(0);

                // Each D or R invoice is a complete entry, sent here and followed by an empty map
                // for the next one.
                if (como.equals("D") || como.equals("R")) {
                    datAptes.procesaApuntes(enlDat, aptImportes);
                    aptImportes = new TreeMap<>();
                }
            }
        }
        // En "T" el ultimo dia no se escribia: se cierra como en el cambio de fecha
        if (como.equals("T") && !aptImportes.isEmpty()) {
            // No increment here: the last day's number was already taken when that day opened.
            EnlaceLCImp aptImp = new EnlaceLCImp();
            imporAcero(aptImp);
            aptImp.setResultado(totalDiferencia);
            aptImp.setDh("H");
            alSacoImp("2" + ultimaCuenta, aptImp);
            datAptes.procesaApuntes(enlDat, aptImportes);
            aptImportes = new TreeMap<>();
            ultimaCuenta = "";
            totalDiferencia = new BigDecimal(0);
        }
    }

    /**
     * Builds the client account the same way procesaLista does, pads it, and fills the header in
     * enlDat with the entry number, day, document and client data.
     */
    private void datoGenerales(Factura factura, Date fechaAnt, String como) {

        ctaCtbleCli = "";
        String cuenta = "";
        int longi = 12;
        if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
            longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
        }
        int cuant = longi - factura.getCentro().getPreCuentaCli().trim().length();

        if (factura.getCliente().getCuentaConta() == null || factura.getCliente().getCuentaConta().trim().isEmpty()) {
            cuenta = factura.getFormaPago().getCuentaClientes();
        } else {
            cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getCuentaConta()));
        }
        if (cuenta == null || cuenta.trim().isEmpty()) {
            cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getReferencia()));
        }

        if (factura.getPagador() != null) {
            if (factura.getPagador().getCuentaConta() == null || factura.getPagador().getCuentaConta().trim().isEmpty()) {
                cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getReferencia()));
            } else {
                cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getCuentaConta()));
            }
        }

        // Left-aligns to getLongiCuentas and turns every space into "0". With width 10, "4300125"
        // becomes "4300125000"; a longer account is not cut.
        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", cuenta).replace(" ", "0");

        ctaCtbleCli = ctaS;

        String descrApunte = factura.getClave().getElString();
        if (factura.getIdentidad() != null) descrApunte = factura.getIdentidad(); 
        
        enlDat.setAsiento(asiento + "");

        Calendar cal = Calendar.getInstance();
        cal.setTime(fechaAnt);
        int dd = cal.get(Calendar.DAY_OF_MONTH);
        int mm = cal.get(Calendar.MONTH) + 1;

        // Day and month as DDMM from fechaAnt, e.g. day 5 of month 3 gives "0503".
        enlDat.setFecha(String.format("%02d", dd) + String.format("%02d", mm));
        // Invoice number left-aligned in 10 characters, replaced below by the identidad when there
        // is one.
        enlDat.setDocumento(String.format("%1$-10s", factura.getClave().getNumero() + ""));

        enlDat.setCuenta(ctaCtbleCli);
        if (factura.getIdentidad() != null) enlDat.setDocumento(factura.getIdentidad());
        
        enlDat.setFechaOperacion(factura.getFecha());
        enlDat.setFactura(factura.getClave().getElString());
        enlDat.setCliente(factura.getCliente().getRaSoc());
        enlDat.setNif(factura.getCliente().getNif());
        enlDat.setCp(factura.getCliente().getDomicilioSocial().getCodPostal());
        enlDat.setClave(factura.getCliente().getReferencia());

    }

    /**
     * Merges one line into aptImportes. The first contribution to a key sets its rate; later ones
     * add base and resultado and overwrite concepto and dh.
     */
    private void alSacoImp(String cta, EnlaceLCImp aptImp) {

        // The key is padded as a whole, prefix included. With width 10, "14300125" becomes
        // "1430012500", stored with account "430012500".
        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", cta).replace(" ", "0");

        cta = ctaS;

        if (cta != null) {
            EnlaceLCImp api = aptImportes.get(cta);
            if (api == null) {
                api = new EnlaceLCImp();
                imporAcero(api);
                api.setPtje(aptImp.getPtje());
            }
            // Drops the leading "1" or "2", which serves only to order debits before credits.
            api.setCuenta(cta.substring(1));
            api.setBase(api.getBase().add(aptImp.getBase()));
            api.setResultado(api.getResultado().add(aptImp.getResultado()));
            api.setConcepto(aptImp.getConcepto());
            api.setDh(aptImp.getDh());
            aptImportes.put(cta, api);
        }
    }

    /**
     * Zeroes base, rate and resultado, so the add calls in alSacoImp never work on unset amounts.
     */
    private void imporAcero(EnlaceLCImp aptImp) {
        aptImp.setBase(new BigDecimal(0));
        aptImp.setPtje(new BigDecimal(0));
        aptImp.setResultado(new BigDecimal(0));
        aptImp.setPtje(new BigDecimal(0));
    }

    /**
     * Records or updates the client account in cuentas. A repeated account keeps a single record,
     * whose fields are overwritten with the latest invoice's client data.
     */
    private void alSacoCta(String cta, Factura factura, String como) {

        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", cta).replace(" ", "0");

        cta = ctaS;

        enlCtas = new EnlaceLCCtas();
        EnlaceLCCtas api = cuentas.get(cta);
        if (api == null) {
            api = new EnlaceLCCtas();
        }
        api.setCuenta(cta);
        api.setNombre("Ventas totales día");

        if (como.equals("D") || como.equals("R")) {
            api.setNombre(factura.getCliente().getRaSoc());
            api.setNif(enlCtas.getNif());
            if (factura.getCliente().getNif() != null) api.setNif(factura.getCliente().getNif());
            
            String direc = "";
            // Address parts are joined in order with no separator, and null parts are skipped; the
            // commercial and bank addresses below are built the same way.
            direc = factura.getCliente().getDomicilioSocial().getTipoVia() == null ? "" : factura.getCliente().getDomicilioSocial().getTipoVia().getTexto();
            if (factura.getCliente().getDomicilioSocial().getNombreVia() != null) direc = direc + factura.getCliente().getDomicilioSocial().getNombreVia();      
            if (factura.getCliente().getDomicilioSocial().getNumero() != null) direc = direc + factura.getCliente().getDomicilioSocial().getNumero();
            if (factura.getCliente().getDomicilioSocial().getEscalera() != null) direc = direc + factura.getCliente().getDomicilioSocial().getEscalera();
            if (factura.getCliente().getDomicilioSocial().getPlanta() != null) direc = direc + factura.getCliente().getDomicilioSocial().getPlanta();
            if (factura.getCliente().getDomicilioSocial().getPuerta() != null) direc = direc + factura.getCliente().getDomicilioSocial().getPuerta();
            api.setDireccion1(direc);
            
            direc = "";
            direc = factura.getCliente().getDomicilioComercial().getTipoVia() == null ? "" : factura.getCliente().getDomicilioComercial().getTipoVia().getTexto();
            if (factura.getCliente().getDomicilioComercial().getNombreVia() != null) direc = direc + factura.getCliente().getDomicilioComercial().getNombreVia();
            if (factura.getCliente().getDomicilioComercial().getNumero() != null) direc = direc + factura.getCliente().getDomicilioComercial().getNumero();
            if (factura.getCliente().getDomicilioComercial().getEscalera() != null) direc = direc + factura.getCliente().getDomicilioComercial().getEscalera();
            if (factura.getCliente().getDomicilioComercial().getPlanta() != null) direc = direc + factura.getCliente().getDomicilioComercial().getPlanta();
            if (factura.getCliente().getDomicilioComercial().getPuerta() != null) direc = direc + factura.getCliente().getDomicilioComercial().getPuerta();
            api.setDireccion2(direc);
   
            if (factura.getCliente().getDomicilioSocial().getPoblacion() != null)
                api.setMunicipio(factura.getCliente().getDomicilioSocial().getPoblacion());
            if (factura.getCliente().getDomicilioSocial().getCodPostal() != null)
                api.setCodigoPostal(factura.getCliente().getDomicilioSocial().getCodPostal());
            
            api.setProvincia(factura.getCliente().getDomicilioSocial().getTextoProvincia());
            
            if (factura.getCliente().getDomicilioSocial().getTelMovil() != null)
                api.setTelefono(factura.getCliente().getDomicilioSocial().getTelMovil());

            if (factura.getCliente().getBanco().getCuenta() != null)
                api.setCcc(factura.getCliente().getBanco().getCuenta());
            
            if (factura.getCliente().getBanco().getBanco() != null)
                api.setBanco(factura.getCliente().getBanco().getBanco());
            
            direc = "";
            direc = factura.getCliente().getBanco().getDomicilio().getTipoVia() == null ? "" : factura.getCliente().getBanco().getDomicilio().getTipoVia().getTexto();
            if (factura.getCliente().getBanco().getDomicilio().getNombreVia() != null) direc = direc + factura.getCliente().getBanco().getDomicilio().getNombreVia();
            if (factura.getCliente().getBanco().getDomicilio().getNumero() != null) direc = direc + factura.getCliente().getBanco().getDomicilio().getNumero();
            if (factura.getCliente().getBanco().getDomicilio().getEscalera() != null) direc = direc + factura.getCliente().getBanco().getDomicilio().getEscalera();
            if (factura.getCliente().getBanco().getDomicilio().getPlanta() != null) direc = direc + factura.getCliente().getBanco().getDomicilio().getPlanta();
            if (factura.getCliente().getBanco().getDomicilio().getPuerta() != null) direc = direc + factura.getCliente().getBanco().getDomicilio().getPuerta();
            api.setDomicilio(direc);

            api.setReferencia("");
            api.setContacto("");
 
        }

        // Stored under the padded account, so cuentas is sorted by account when handed to
        // datAptes.
        cuentas.put(cta, api);
    }
}
