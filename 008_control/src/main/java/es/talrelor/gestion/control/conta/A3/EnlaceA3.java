/*
 * Turns the sales invoices of a date range, and separately a list of cash parts, into grouped
 * accounting entries for an external ledger. generaFichero loads the invoices and calls
 * procesaLista once, or twice in mode "T", where a second pass runs in "R". Each invoice or part
 * fills the shared header enlDat. It adds amounts through alSacoImp and alSacoTot into aptImportes
 * and aptTotales, keyed by entry code plus zero-padded account, and through alSacoCta into
 * cuentas. The maps go to EnlaceA3Gen and are replaced with empty ones: after each invoice in "D"
 * and "R", when the invoice date changes in "T", and once more at the end of the list.
 */
package es.talrelor.gestion.control.conta.A3;

import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.Partecaja;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Clase de enlace con aplicación contable A3
 */
public class EnlaceA3 {

    /**
     * Header shared by every entry handed to EnlaceA3Gen. The methods overwrite its fields per
     * invoice or part, and mode "T" builds a new one only when the date changes, so a value left
     * by one invoice remains until it is overwritten.
     */
    EnlaceA3Dat enlDat = new EnlaceA3Dat();
    EnlaceA3Ctas enlCtas = new EnlaceA3Ctas();
    EnlaceA3Imp enlImp = new EnlaceA3Imp();
    EnlaceA3Gen datAptes = new EnlaceA3Gen();
    /**
     * Detail amounts keyed by entry code followed by padded account, so two amounts with the same
     * code and account merge into one entry. It is replaced by an empty TreeMap after each flush.
     */
    Map<String, EnlaceA3Imp> aptImportes = new LinkedHashMap<String, EnlaceA3Imp>();
    /**
     * Totals of invoices paid through a collection account, keyed the same way as aptImportes.
     * Only bases and descriptions are accumulated here.
     */
    Map<String, EnlaceA3Imp> aptTotales = new TreeMap<String, EnlaceA3Imp>();
    /**
     * Account records collected by alSacoCta, keyed by padded account, so a client on several
     * invoices yields one record. It is flushed at the end of procesaLista.
     */
    Map<String, EnlaceA3Ctas> cuentas = new TreeMap<String, EnlaceA3Ctas>();
    Date fechaIni = new Date();
    Date fechaFin = new Date();
    /**
     * Parses the start and end dates, given as eight digits: year, then month, then day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    DecimalFormat formateador = new DecimalFormat("00.00");
    /**
     * Account of the last invoice line that has both a non-zero base and a non-zero rate. It
     * receives the rounding difference.
     */
    String ultimaCuenta = "";
    /**
     * Per-invoice sums of line bases and of rounded VAT, reset after each invoice.
     */
    BigDecimal totalBases = new BigDecimal(0);
    BigDecimal totalIvas = new BigDecimal(0);
    /**
     * Invoice total minus bases and VAT. It is kept per invoice in "D"/"R" and per date in "T".
     */
    BigDecimal totalDiferencia = new BigDecimal(0);
    String ctaCtbleCli = "";
    String cta = "";
    /**
     * Parallel lists of due dates and amounts (as Double) filled by preparaPagos, one element per
     * instalment.
     */
    ArrayList fVto = new ArrayList();
    ArrayList iVto = new ArrayList();

    /**
     * Arguments are the mode (default "D"), the start date and the end date. If either date is
     * missing or blank, nothing is generated.
     */
    public static void main(String[] args) {
        String modalidad = "D";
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

        EnlaceA3 enlace = new EnlaceA3();
        if (sFechaIni.trim().length() > 0 && sFechaFin.trim().length() > 0) {
            enlace.generaFichero(modalidad, sFechaIni, sFechaFin);
        }
    }

    /**
     * A null mode falls back to "D". Unparseable dates are logged and end the run before the
     * output file is touched.
     */
    public void generaFichero(String como, String sFechaIni, String sFechaFin) {
        if (como == null) {
            como = "D";
        }
        try {
            fechaIni = sdf.parse(sFechaIni);
            fechaFin = sdf.parse(sFechaFin);
        } catch (ParseException ex) {
            Logger.getLogger(EnlaceA3.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        File fSuenlace = new File("/ALFA/COMUN/SUENLACE.dat");
        // Opening the writer in overwrite mode and closing it at once empties the output file, so
        // each run starts from nothing. A failure here is only logged, and processing continues.
        try {
            new FileWriter(fSuenlace, false).close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceA3.class.getName()).log(Level.SEVERE, null, ex);
        }
        Session em = HibernateUtil.getErpFactory().openSession();
        Query q;
        String sq = "";

        // Both bounds are inclusive. Ordering by date is what lets procesaLista detect the date
        // change that closes a group in mode "T".
        sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin ORDER BY f.fecha ASC";
        q = em.createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Factura> lista = q.list();
        // cargaInspeccion receives the open session, so it must run before em.close().
        for (Factura cada : lista) {
            cada.cargaInspeccion(em);
        }
        procesaLista(lista, como);
        // Mode "T" first produces the grouped totals and then runs the same invoices again in "R".
        // The end of procesaLista empties its maps, so the second pass starts with empty groups.
        if (como.equals("T")) {
            como = "R";
            procesaLista(lista, como);
        }
        em.close();

    }

    /**
     * Each cash part becomes its own entry group, flushed at the end of its iteration. The rate
     * comes from the part, otherwise from its concept. With no rate at all, the codes switch to
     * "3"/"4" and no VAT is split off.
     */
    public void procesaListaPartes(List<Partecaja> partes) {
        Double tiva = null;
        for (Partecaja parte : partes) {
            String razon = parte.getRazon();
            tiva = null;
            if (parte.getIva() != null) {
                tiva = parte.getIva().doubleValue();
            } else if (parte.getConcepto().getIva() != null) {
                tiva = parte.getConcepto().getIva().doubleValue();
            }
            // Parts without a name are booked under a fixed generic name.
            if (Utils.isVacia(razon)) {
                razon = "Acreedores Varios";
            }
            enlDat = new EnlaceA3Dat();
            // The account padding width changes only when the centre sets one; otherwise enlDat
            // keeps the width it already had.
            if (!Utils.isVacia(parte.getCentro().getLongitudCuentas())) enlDat.setLongiCuentas(parte.getCentro().getLongitudCuentas().trim());
            enlDat.setFecha(parte.getFecha());
            enlDat.setFechaFactura(parte.getFecha());
            enlDat.setFechaOperacion(parte.getFecha());
            enlDat.setCodigo(parte.getCentro().getCentroCoste());
            enlDat.setCuenta(parte.getConcepto().getCuentaCargos());
            enlDat.setDescCta(parte.getConcepto().getDescripcion());
            Calendar cal = Calendar.getInstance();
            cal.setTime(parte.getFecha());
            // Two-digit year: the first two characters of the four-digit year are dropped.
            enlDat.setAno(String.valueOf(cal.get(Calendar.YEAR)).substring(2));
            enlDat.setNif(parte.getCif());
            enlDat.setDescNif(parte.getRazon());
            enlDat.setFra("1");

            // First entry: the full amount of the part, on the concept's charge account, which
            // enlDat also holds as its account.
            EnlaceA3Imp aptImp = new EnlaceA3Imp();
            imporAcero(aptImp);
            aptImp.setBase(parte.getImporte());
            aptImp.setCual("2");
            if (tiva == null) {
                aptImp.setCual("3");
            }
            aptImp.setDescrCta(razon);
            enlDat.setDescApte(razon);
            aptImp.setDescrApt(razon);
            // alSacoImp stores a separate object, so aptImp can be replaced or reset afterwards
            // without changing the stored entry.
            alSacoImp(enlDat.getCuenta(), aptImp);
            aptImp = new EnlaceA3Imp();
            imporAcero(aptImp);
            aptImp.setCual("C");
            if (tiva == null) {
                aptImp.setCual("4");
            }

            // The part's amount includes VAT, and the net base is amount*100/(100+rate). For
            // 121.00 at 21, base = 100.00 and quota = 100.00*21/100 = 21.00, both rounded half-up
            // to two decimals.
            String ctaD = parte.getConcepto().getCuenta();
            Double importe = parte.getImporte().doubleValue();
            if (tiva != null) {
                importe = 100 * importe / (100 + tiva);
            }
            aptImp.setBase(new BigDecimal(importe).setScale(2, RoundingMode.HALF_UP));
            BigDecimal elPtje = BigDecimal.ZERO;
            if (tiva != null) {
                elPtje = new BigDecimal(tiva).setScale(2, RoundingMode.HALF_UP);
            }
            aptImp.setPtje(elPtje);
            if (tiva != null) {
                aptImp.setResultado(new BigDecimal(importe * tiva / 100).setScale(2, RoundingMode.HALF_UP));
            }
            enlDat.setDescApte(razon);
            aptImp.setDescrApt(razon);
            aptImp.setDescrCta(parte.getConcepto().getDescripcion());
            enlDat.setNumero(parte.getDocumento());
            alSacoImp(ctaD, aptImp);

            // The third and fourth entries record the payment: the gross amount again on the
            // charge account, then on the centre's cash account.
            EnlaceA3Imp aptTot = new EnlaceA3Imp();
            imporAcero(aptTot);
            cta = parte.getConcepto().getCuentaCargos();
            aptTot.setDescrCta(razon);
            aptTot.setBase(parte.getImporte());
            aptTot.setCual("C");
            if (tiva == null) {
                aptTot.setCual("4");
            }
            enlDat.setAbono(false);
            enlDat.setFra("1");
            enlDat.setDescApte("Pago " + razon);
            aptTot.setDescrApt("Pago " + razon);
            alSacoImp(cta, aptTot);

            // Reusing aptTot works because the previous call stored its own object. imporAcero
            // clears amounts and descriptions but not the code, which is set again below.
            imporAcero(aptTot);
            aptTot.setDescrCta("Cuenta Caja");
            aptTot.setBase(parte.getImporte());
            aptTot.setCual("A");
            if (tiva == null) {
                aptTot.setCual("3");
            }
            enlDat.setAbono(false);
            cta = parte.getCentro().getCuentaCaja();
            enlDat.setDescApte("Pago " + razon);
            aptTot.setDescrApt("Pago " + razon);
            alSacoImp(cta, aptTot);

            // Hands this part's entries over and starts an empty map for the next part.
            datAptes.procesaApuntes(enlDat, aptImportes);
            aptImportes = new LinkedHashMap<String, EnlaceA3Imp>();
        }

    }

    /**
     * In "D" and "R", each invoice is flushed on its own. In "T", detail entries of one date
     * accumulate and are flushed when the next invoice has another date or when the list ends.
     * Totals are flushed per invoice in "D"/"R" and per date in "T".
     */
    public void procesaLista(List<Factura> facturas, String como) {
        Date clave = new Date();
        Date fechaAnt = null;
        EnlaceA3Imp aptTot = new EnlaceA3Imp();
        EnlaceA3Imp aptImp = new EnlaceA3Imp();
        totalDiferencia = new BigDecimal(0);
        for (Factura factura : facturas) {

            if (fechaAnt == null) {
                fechaAnt = factura.getFecha();
            }
            // On a date change in "T", any pending rounding difference is first posted to
            // ultimaCuenta. Then the finished date's detail and totals are handed over, and a new
            // header is started.
            if (!fechaAnt.equals(factura.getFecha())) {

                enlDat.setCodigo(factura.getCentro().getCentroCoste());
                if (como.equals("T") && aptImportes.size() > 0) {
                    if (totalDiferencia.doubleValue() != 0) {
                        aptImp = new EnlaceA3Imp();
                        imporAcero(aptImp);
                        aptImp.setCual("C");
                        aptImp.setResultado(totalDiferencia);
                        alSacoImp(ultimaCuenta, aptImp);
                        totalDiferencia = new BigDecimal(0);
                    }
                    datAptes.procesaApuntes(enlDat, aptImportes);
                    aptImportes = new TreeMap<String, EnlaceA3Imp>();
                    ultimaCuenta = "";
                }
                if (aptTotales.size() > 0) {
                    datAptes.procesaApuntes(enlDat, aptTotales);
                }
                aptTotales = new TreeMap<String, EnlaceA3Imp>();
                totalDiferencia = new BigDecimal(0);
                fechaAnt = factura.getFecha();
                if (como.equals("T")) {
                    enlDat = new EnlaceA3Dat();
                }
            }

            boolean sigue;
            enlImp = new EnlaceA3Imp();
            // An invoice with a zero total is kept only if some line has a non-zero base.
            if (factura.getImportes().getTotalAlbaran().doubleValue() == 0) {
                sigue = true;
                for (LineaAgrupacion lin : factura.getLineas()) {
                    if (lin.getBase() != null && lin.getBase().doubleValue() != 0) {
                        sigue = false;
                    }
                }
                if (sigue) {
                    continue;
                }
            }
            // An invoice without a payment method is skipped in every mode. In "T" it is also
            // skipped when the method has no customer account.
            if ((factura.getFormaPago() == null) || (como.equals("T") && Utils.isVacia(factura.getFormaPago().getCuentaClientes()))) {
                continue;
            }
            if (como.equals("D") || como.equals("R")) {
                enlDat = new EnlaceA3Dat();
            }
            // Fills the header from the invoice; in "D"/"R" this is a fresh header each time.
            datoGenerales(factura, fechaAnt, como);

            enlDat.setBase(factura.getImportes().getTotalAlbaran());
            cta = "";
            String cuenta = "";
            // The account width defaults to 12, and cuant is the number of digits left for the
            // client reference after the centre prefix. With width 12 and prefix "430", cuant is
            // 9, and reference "57" gives "430000000057". A non-numeric width or reference makes
            // parseInt/parseLong throw.
            int longi = 12;
            if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
                longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
            }
            int cuant = longi - factura.getCentro().getPreCuentaCli().trim().length();

            Cliente cli = factura.getCliente();
            if (factura.getPagador() != null) {
                cli = factura.getPagador();
            }

            // The client account is taken in this order: the payment method's customer account (no
            // account record is created), then the client's own account, then prefix plus
            // reference. The paying party replaces the client when one is set. If none applies, a
            // message is printed and the account pads out to all zeros.
            Boolean alsacoCta;
            if (!Utils.isVacia(factura.getFormaPago().getCuentaClientes())) {
                cuenta = factura.getFormaPago().getCuentaClientes();
                alsacoCta = false;
            } else {
                if (!Utils.isVacia(cli.getCuentaConta())) {
                    cuenta = cli.getCuentaConta().trim();
                }
                alsacoCta = true;
            }
            if ((cuenta == null) || cuenta.trim().isEmpty()) {
                if (Utils.isVacia(cli.getReferencia())) {
                    System.out.println("No vale cuenta clientes " + factura.getIdentificacion());
                } else {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(cli.getReferencia()));
                }
                alsacoCta = true;
            }
            ctaCtbleCli = cuenta;
            // The account is left-aligned to the width, then every space becomes "0". So "4300001"
            // at width 12 becomes "430000100000"; any inner spaces become zeros too.
            String ctaS = String.format("%1$-" + longi + "s", ctaCtbleCli).replace(" ", "0");
            ctaCtbleCli = ctaS;
            cta = ctaS;
            // Negative invoices get document type "2" and the credit flag.
            if (factura.getEsNegativa()) {
                enlDat.setFra("2");
                enlDat.setAbono(true);
            } else {
                enlDat.setFra("1");
                enlDat.setAbono(false);
            }
            enlDat.setCodigo(factura.getCentro().getCentroCoste());
            // Detail entry with code "1" for the invoice total on the client account. In "T",
            // invoices sharing the account merge, so the client name is replaced by fixed text and
            // the NIF fields are blanked.
            aptImp = new EnlaceA3Imp();
            imporAcero(aptImp);
            aptImp.setBase(factura.getImportes().getTotalAlbaran());
            aptImp.setCual("1");
            aptImp.setDescrCta(cli.getRaSoc());
            aptImp.setDescrApt(cli.getRaSoc());
            if (como.equals("T")) {
                enlDat.setNif("");
                enlDat.setDescNif("");
                enlDat.setCodPos("00000");
                aptImp.setDescrCta("Ventas totales día");
                aptImp.setDescrApt("Ventas totales día");
            }
            alSacoImp(cta, aptImp);

            // En desglose diario o mensual se da de alta una cuenta contable para cada cliente
            if ((como.equals("D") || como.equals("R")) && alsacoCta) {
                alSacoCta(cta, factura, como);
            }
            aptImp = new EnlaceA3Imp();
            imporAcero(aptImp);
            BigDecimal elPtje;
            // Adds one entry per line with a non-zero base, on the article's account with code
            // "C". Lines on the same account merge their bases and VAT.
            for (LineaAgrupacion linea : factura.getLineas()) {
                if (linea.getBase().doubleValue() == 0) {
                    continue;
                }
                aptImp.setCual("C");
                String ctaD = linea.getArticulo().getCuentaContable().trim();
                // The supplement code defaults to "01" and is overridden by the article's own.
                aptImp.setSuplido("01");
                if (!Utils.isVacia(linea.getArticulo().getSuplido347())) {
                    aptImp.setSuplido(linea.getArticulo().getSuplido347());
                }

                aptImp.setBase(linea.getBase());
                // The rate from getTipoIva is multiplied by 100 and rounded, so 0.21 becomes
                // 21.00.
                elPtje = new BigDecimal(factura.getImportes().getTipoIva(linea.getArticulo().getGrupoIva().intValue(), factura.getFecha()).doubleValue() * 100).setScale(2, RoundingMode.HALF_UP);
                aptImp.setPtje(elPtje);
                aptImp.setResultado(linea.getTotalIva().setScale(2, RoundingMode.HALF_UP));
                if (como.equals("D") || como.equals("R")) {
                    aptImp.setDescrCta(linea.getArticulo().getDescripcion());
                    aptImp.setDescrApt(linea.getArticulo().getDescripcion());
                    // In "D"/"R" the entry text is the invoice identification right-aligned in 6
                    // characters, then " MAT:" and the identity left-aligned in 19. Grouped
                    // invoices drop the identity part.
                    String sMat = " ";
                    if (factura.getIdentidad() != null && !factura.getIdentidad().trim().isEmpty()) {
                        sMat = " MAT:" + factura.getIdentidad();
                    }
                    if (factura.getEsAgrupacion()) {
                        aptImp.setDescrCta(linea.getArticulo().getDescripcion());
                        aptImp.setDescrApt(linea.getArticulo().getDescripcion());
                        sMat = "";
                    }

                    enlDat.setDescApte(String.format("%1$6s", factura.getIdentificacion()) + String.format("%1$-19s", sMat));
                    aptImp.setDescrApt(String.format("%1$6s", factura.getIdentificacion()) + String.format("%1$-19s", sMat));
                } else {
                    aptImp.setDescrCta(linea.getArticulo().getDescripcion());
                    aptImp.setDescrApt(linea.getArticulo().getDescripcion());
                }
                alSacoImp(ctaD, aptImp);
                // Only lines with both a base and a rate can take the rounding difference.
                if (aptImp.getBase().compareTo(new BigDecimal(0)) != 0 && elPtje.compareTo(new BigDecimal(0)) != 0) {
                    ultimaCuenta = linea.getArticulo().getCuentaContable().trim();
                }

                totalBases = totalBases.add(linea.getBase());
                totalIvas = totalIvas.add(linea.getTotalIva().setScale(2, RoundingMode.HALF_UP));
            }
            // Diferencia entre el total de la factura y la suma de bases e IVAs
            totalDiferencia = totalDiferencia.add(factura.getImportes().getTotalAlbaran().subtract(totalBases).subtract(totalIvas));
            // Example: total 121.00, base 100.00 and VAT 20.99 give a difference of 0.01, added as
            // a result with code "C" on ultimaCuenta. If no line qualified, ultimaCuenta is empty,
            // and in "D"/"R" the reset below drops the difference.
            if (totalDiferencia.doubleValue() != 0 && !Utils.isVacia(ultimaCuenta) && (como.equals("D") || como.equals("R"))) {
                aptImp = new EnlaceA3Imp();
                imporAcero(aptImp);
                aptImp.setCual("C");
                aptImp.setResultado(totalDiferencia);
                totalDiferencia = new BigDecimal(0);
                alSacoImp(ultimaCuenta, aptImp);
                ultimaCuenta = "";
            }
            if (como.equals("D") || como.equals("R")) {
                totalDiferencia = new BigDecimal(0);
                ultimaCuenta = "";
            }
            totalBases = new BigDecimal(0);
            totalIvas = new BigDecimal(0);

            // Totals are built only when the payment method has a collection account and no
            // instalments. They are code "3" on the client account and code "4" on the collection
            // account, swapped for negative invoices in "D"/"R".
            aptTot = new EnlaceA3Imp();
            if (factura.getFormaPago().getCuentaCobro() != null && !factura.getFormaPago().getCuentaCobro().trim().isEmpty()
                    && (factura.getFormaPago().getGiros() == null || factura.getFormaPago().getGiros().intValue() == 0)) {
                imporAcero(aptTot);
                cta = cuenta;
                if (como.equals("D") || como.equals("R")) {
                    aptTot.setDescrCta(cli.getRaSoc());
                    aptTot.setDescrApt(cli.getRaSoc());
                } else {
                    aptTot.setDescrCta("Total ventas");
                    aptTot.setDescrApt("Total ventas");
                }
                aptTot.setBase(factura.getImportes().getTotalAlbaran());
                aptTot.setCual("3");
                if (factura.getEsNegativa()) {
                    if (como.equals("D") || como.equals("R")) {
                        aptTot.setCual("4");
                    }
                    enlDat.setAbono(true);
                } else {
                    enlDat.setAbono(false);
                }
                alSacoTot(cta, aptTot);

                imporAcero(aptTot);
                if (como.equals("D") || como.equals("R")) {
                    aptTot.setDescrCta(cli.getRaSoc());
                    aptTot.setDescrApt(cli.getRaSoc());
                } else {
                    aptTot.setDescrCta("Vtas. Día");
                    aptTot.setDescrApt("Vtas. Día");
                    // In "T" the text on the collection account marks cash methods. The payment
                    // method's own concept text, when present, overrides both texts.
                    if (factura.getFormaPago().getCash()) {
                        aptTot.setDescrCta("Vtas. Día - Contado");
                        aptTot.setDescrApt("Vtas. Día - Contado");
                    }
                    if (!Utils.isVacia(factura.getFormaPago().getConceptoContable())) {
                        aptTot.setDescrCta(factura.getFormaPago().getConceptoContable());
                        aptTot.setDescrApt(factura.getFormaPago().getConceptoContable());
                    }
                }
                aptTot.setBase(factura.getImportes().getTotalAlbaran());
                aptTot.setCual("4");
                if (factura.getEsNegativa()) {
                    if (como.equals("D") || como.equals("R")) {
                        aptTot.setCual("3");
                    }
                    enlDat.setAbono(true);
                } else {
                    enlDat.setAbono(false);
                }
                cta = factura.getFormaPago().getCuentaCobro();
                alSacoTot(cta, aptTot);

            }
            // In "D"/"R" the invoice's detail and totals are handed over now, before the
            // instalments below.
            if (como.equals("D") || como.equals("R")) {
                datAptes.procesaApuntes(enlDat, aptImportes);
                aptImportes = new TreeMap<String, EnlaceA3Imp>();
                datAptes.procesaApuntes(enlDat, aptTotales);
                aptTotales = new TreeMap<String, EnlaceA3Imp>();

            }
            // Instalments are sent only for non-zero invoices in "D"/"R". The payment method must
            // have a number of instalments or a positive day offset, and the paying client must
            // have a bank account.
            if (factura.getImportes().getTotalAlbaran().doubleValue() != 0 && (como.equals("D") || como.equals("R"))
                    && ((factura.getFormaPago() != null && factura.getFormaPago().getGiros() != null && factura.getFormaPago().getGiros().intValue() != 0)
                    || ((factura.getFormaPago().getDiasGiro1()) != null && factura.getFormaPago().getDiasGiro1().intValue() > 0)
                    || ((factura.getFormaPago().getDiasGiro2()) != null && factura.getFormaPago().getDiasGiro2().intValue() > 0)
                    || ((factura.getFormaPago().getDiasGiro3()) != null && factura.getFormaPago().getDiasGiro3().intValue() > 0)
                    || ((factura.getFormaPago().getDiasGiro4()) != null && factura.getFormaPago().getDiasGiro4().intValue() > 0))
                    && cli.getBanco().getCuenta() != null && !cli.getBanco().getCuenta().trim().isEmpty()) {
                fVto = new ArrayList();
                iVto = new ArrayList();
                preparaPagos(factura);
                enlDat.setCuenta(ctaCtbleCli);
                enlDat.setDescCta(cli.getRaSoc());
                enlDat.setfFra(factura.getFecha());
                enlDat.setcVto(factura.getFormaPago().getCuentaCobro());

                // The concept text is the centre code, a space and the invoice identification.
                enlDat.setDescConcepto(factura.getCentro().getCodigo().trim() + " " + factura.getIdentificacion());
                enlDat.setRefVto("DO");
                enlDat.setCtaBco(cli.getBanco().getCuenta());

                datAptes.procesaVencimientos(enlDat, fVto, iVto);
            }
        }
        // At the end of the list, the last date's rounding difference and detail entries are still
        // pending in "T". Pending totals in any mode, and the account records gathered over the
        // whole list, are handed over too.
        aptImp = new EnlaceA3Imp();
        imporAcero(aptImp);
        if (como.equals("T") && totalDiferencia.doubleValue() != 0) {
            aptImp.setCual("C");
            aptImp.setResultado(totalDiferencia);
            alSacoImp(ultimaCuenta, aptImp);
            totalDiferencia = new BigDecimal(0);
            ultimaCuenta = "";
        }
        if (aptImportes.size() > 0 && como.equals("T")) {
            datAptes.procesaApuntes(enlDat, aptImportes);
            aptImportes = new TreeMap<String, EnlaceA3Imp>();
        }

        if (aptTotales.size() > 0) {
            datAptes.procesaApuntes(enlDat, aptTotales);
            aptTotales = new TreeMap<String, EnlaceA3Imp>();

        }
        if (cuentas.size() > 0) {
            datAptes.procesaCuentas(cuentas);
            cuentas = new TreeMap<String, EnlaceA3Ctas>();

        }
    }

    /**
     * Fills enlDat with the dates, account, names and document number of one invoice. Its client
     * account uses a fixed six-digit reference instead of the width-based one built in
     * procesaLista.
     */
    private void datoGenerales(Factura factura, Date fechaAnt, String como) {
        if (!Utils.isVacia(factura.getCentro().getLongitudCuentas())) enlDat.setLongiCuentas(factura.getCentro().getLongitudCuentas().trim());
        ctaCtbleCli = "";

        Cliente cli = factura.getCliente();
        if (factura.getPagador() != null) {
            cli = factura.getPagador();
        }
        // Outside "D"/"R" the account is the centre prefix plus six zeros. Otherwise it is the
        // client's account, or else the prefix plus the reference as six digits, so "57" gives
        // prefix + "000057". With neither, a message is printed and padding yields all zeros.
        if (!como.equals("D") && !como.equals("R")) {
            ctaCtbleCli = factura.getCentro().getPreCuentaCli().substring(0) + String.format("%06d", 0);
        } else if (cli.getCuentaConta() != null && !cli.getCuentaConta().trim().isEmpty()) {
            ctaCtbleCli = cli.getCuentaConta().trim();
        } else if (Utils.isVacia(cli.getReferencia())) {
            System.out.println("No vale cuenta clientes " + factura.getIdentificacion());
        } else {
            ctaCtbleCli = factura.getCentro().getPreCuentaCli().trim().substring(0) + String.format("%06d", Long.parseLong(cli.getReferencia()));
        }
        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", ctaCtbleCli).replace(" ", "0");
        ctaCtbleCli = ctaS;

        // Outside "D"/"R" the entry date is the group's date; in "D"/"R" it is the invoice's
        // operation date.
        enlDat.setFecha(fechaAnt);
        enlDat.setFechaOperacion(factura.getFechaOperacion());
        enlDat.setFechaFactura(factura.getFecha());
        if (como.equals("D") || como.equals("R")) {
            enlDat.setFecha(factura.getFechaOperacion());
            enlDat.setFechaOperacion(factura.getFechaOperacion());
            enlDat.setFechaFactura(factura.getFecha());
        }

        enlDat.setCodigo(factura.getCentro().getCentroCoste());
        enlDat.setCuenta(ctaCtbleCli);
        enlDat.setDescCta(cli.getRaSoc());
        enlDat.setAno("");
        enlDat.setNumero("");
        enlDat.setAno(String.valueOf(factura.getClave().getAno()).substring(2));

        if (como.equals("D") || como.equals("R")) {
            // The document number is the series code plus the number, zero-filled to 10 characters
            // in all, so series "A" and number 123 give "A000000123". If the number does not fit
            // beside the series, the series is dropped and the number alone is zero-filled to 10.
            int caben = 10 - factura.getClave().getSerie().getCodigo().trim().length();
            int son = ("" + factura.getClave().getNumero()).length();
            if (caben >= son) {
                enlDat.setNumero(factura.getClave().getSerie().getCodigo() + String.format("%1$" + caben + "s", String.valueOf(factura.getClave().getNumero())).replace(" ", "0"));
            } else {
                enlDat.setNumero(String.format("%1$10s", String.valueOf(factura.getClave().getNumero())).replace(" ", "0"));
            }
        }

        // The NIF defaults to a single space when the client has none.
        enlDat.setNif(" ");
        if (cli.getNif() != null) {
            enlDat.setNif(cli.getNif());
        }
        enlDat.setDescNif(cli.getRaSoc());
        enlDat.setCodPos(cli.getDomicilioSocial().getCodPostal());
        enlDat.setCtaBco(cli.getBanco().getCuenta());
    }

    /**
     * Adds aptImp into aptImportes under code plus padded account. Base and result are summed,
     * while the texts and rate come from the first amount stored under that key.
     */
    private void alSacoImp(String cta, EnlaceA3Imp aptImp) {
        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", cta).replace(" ", "0");
        cta = ctaS;
        if (cta != null) {
            EnlaceA3Imp api = aptImportes.get(aptImp.getCual() + cta);
            if (api == null) {
                api = new EnlaceA3Imp();
                imporAcero(api);
                api.setDescrCta(aptImp.getDescrCta());
                api.setDescrApt(aptImp.getDescrApt());
                api.setPtje(aptImp.getPtje());
            }
            api.setBase(api.getBase().add(aptImp.getBase()));
            api.setResultado(api.getResultado().add(aptImp.getResultado()));
            api.setCual(aptImp.getCual());
            aptImportes.put(aptImp.getCual() + cta, api);
        }
    }

    /**
     * Works like alSacoImp but for aptTotales. Only bases are summed, and the texts of the latest
     * amount replace the earlier ones.
     */
    private void alSacoTot(String cta, EnlaceA3Imp aptTot) {
        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", cta).replace(" ", "0");
        cta = ctaS;
        EnlaceA3Imp api = aptTotales.get(aptTot.getCual() + cta);
        if (api == null) {
            api = new EnlaceA3Imp();
            imporAcero(api);
        }
        api.setDescrCta(aptTot.getDescrCta());
        api.setDescrApt(aptTot.getDescrApt());
        api.setBase(api.getBase().add(aptTot.getBase()));
        api.setCual(aptTot.getCual());
        aptTotales.put(aptTot.getCual() + cta, api);
    }

    /**
     * Resets texts and amounts to zero but leaves the code and supplement as they were, so callers
     * set the code after calling it.
     */
    private void imporAcero(EnlaceA3Imp aptImp) {
        aptImp.setDescrCta("");
        aptImp.setDescrApt("");
        aptImp.setBase(new BigDecimal(0));
        aptImp.setPtje(new BigDecimal(0));
        aptImp.setResultado(new BigDecimal(0));
        aptImp.setPtje(new BigDecimal(0));
    }

    /**
     * Records or updates the account record for a client account. A later invoice on the same
     * account overwrites the fields, so the start date is that of the last invoice seen.
     */
    private void alSacoCta(String cta, Factura factura, String como) {
        String ctaS = String.format("%1$-" + enlDat.getLongiCuentas() + "s", cta).replace(" ", "0");
        cta = ctaS;
        enlCtas = new EnlaceA3Ctas();
        EnlaceA3Ctas api = cuentas.get(cta);
        if (api == null) {
            api = new EnlaceA3Ctas();
        }
        api.setCodigoEmpresa(factura.getCentro().getCentroCoste());
        api.setCuenta(cta);
        api.setDescripcionCuenta("Ventas totales día");
        api.setFechaAlta(factura.getFecha());
        Cliente cli = factura.getCliente();
        if (factura.getPagador() != null) {
            cli = factura.getPagador();
        }
        // In "D"/"R", the only modes that call this method, the record takes the client's name,
        // NIF and registered address. Optional parts are set only when present, so values from an
        // earlier invoice stay otherwise.
        if (como.equals("D") || como.equals("R")) {
            api.setDescripcionCuenta(cli.getRaSoc());
            api.setNif(enlCtas.getNif());
            if (cli.getNif() != null) {
                api.setNif(cli.getNif());
            }
            if (cli.getDomicilioSocial().getTipoVia() != null) {
                api.setSiglasViaPublica(cli.getDomicilioSocial().getTipoVia().getTexto());
            }
            api.setViaPublica(cli.getDomicilioSocial().getNombreVia());
            if (cli.getDomicilioSocial().getNumero() != null) {
                api.setNumero(cli.getDomicilioSocial().getNumero());
            }
            if (cli.getDomicilioSocial().getEscalera() != null) {
                api.setEscalera(cli.getDomicilioSocial().getEscalera());
            }
            if (cli.getDomicilioSocial().getPlanta() != null) {
                api.setPiso(cli.getDomicilioSocial().getPlanta());
            }
            if (cli.getDomicilioSocial().getPuerta() != null) {
                api.setPuerta(cli.getDomicilioSocial().getPuerta());
            }
            if (cli.getDomicilioSocial().getPoblacion() != null) {
                api.setMunicipio(cli.getDomicilioSocial().getPoblacion());
            }
            api.setCodigoPostal(cli.getDomicilioSocial().getCodPostal());
            api.setProvincia(cli.getDomicilioSocial().getCodProvincia().getTexto());
            api.setPais(cli.getPais().getAlfa3());
            if (cli.getDomicilioSocial().getTelMovil() != null) {
                api.setTelefono(cli.getDomicilioSocial().getTelMovil());
            }
            if (cli.getDomicilioSocial().getFax() != null) {
                api.setFax(cli.getDomicilioSocial().getFax());
            }
            if (cli.getDomicilioSocial().getEmail() != null) {
                api.setEmail(cli.getDomicilioSocial().getEmail());
            }
        }

        cuentas.put(cta, api);
    }

    /**
     * Splits the invoice total into instalments, with due dates in fVto and amounts in iVto.
     */
    private void preparaPagos(Factura factura) {
        int i;
        Calendar cal = Calendar.getInstance();
        Date fecha = new Date();
        cal.setTime(factura.getFecha());
        fVto = new ArrayList();
        iVto = new ArrayList();
        int nGiros = 0;
        // The number of instalments is the stated count, otherwise how many of the four day
        // offsets are positive.
        if (factura.getFormaPago().getGiros() != null && factura.getFormaPago().getGiros().intValue() != 0) {
            nGiros = factura.getFormaPago().getGiros();
        } else {
            if (factura.getFormaPago().getDiasGiro1() != null && factura.getFormaPago().getDiasGiro1().intValue() > 0) {
                nGiros++;
            }
            if (factura.getFormaPago().getDiasGiro2() != null && factura.getFormaPago().getDiasGiro2().intValue() > 0) {
                nGiros++;
            }
            if (factura.getFormaPago().getDiasGiro3() != null && factura.getFormaPago().getDiasGiro3().intValue() > 0) {
                nGiros++;
            }
            if (factura.getFormaPago().getDiasGiro4() != null && factura.getFormaPago().getDiasGiro4().intValue() > 0) {
                nGiros++;
            }

        }
        // Instalments are equal shares, and the last one takes whatever remains. For 300.00 in
        // three: 100, 100, then 300 - 200 = 100. resto stays 0 until the last pass, so total sums
        // only the earlier shares.
        Double tPago = factura.getImportes().getTotalAlbaran().doubleValue() / nGiros;
        Double total = new Double(0);
        Double resto = new Double(0);

        // For instalments past the fourth, the offset is the last non-zero one of the four,
        // searched from the fourth down.
        int ultDias = 0;
        if (factura.getFormaPago().getDiasGiro4() != null && factura.getFormaPago().getDiasGiro4().intValue() != 0) {
            ultDias = factura.getFormaPago().getDiasGiro4();
        } else if (factura.getFormaPago().getDiasGiro3() != null && factura.getFormaPago().getDiasGiro3().intValue() != 0) {
            ultDias = factura.getFormaPago().getDiasGiro3();
        } else if (factura.getFormaPago().getDiasGiro2() != null && factura.getFormaPago().getDiasGiro2().intValue() != 0) {
            ultDias = factura.getFormaPago().getDiasGiro2();
        } else if (factura.getFormaPago().getDiasGiro1() != null) {
            ultDias = factura.getFormaPago().getDiasGiro1();
        }

        // Due dates build on each other: each pass adds its offset to the previous due date. When
        // the matching offset is null or zero, the switch falls into the following cases and at
        // worst into ultDias. With six instalments and only offset 1 = 30, each pass adds 30,
        // giving +30, +60 … +180 days.
        for (i = 0; i < nGiros; i++) {
            switch (i) {
                case 0:
                    if (factura.getFormaPago().getDiasGiro1() != null && factura.getFormaPago().getDiasGiro1().intValue() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro1());
                        break;
                    }
                case 1:
                    if (factura.getFormaPago().getDiasGiro2() != null && factura.getFormaPago().getDiasGiro2().intValue() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro2());
                        break;
                    }
                case 2:
                    if (factura.getFormaPago().getDiasGiro3() != null && factura.getFormaPago().getDiasGiro3().intValue() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro3());
                        break;
                    }
                case 3:
                    if (factura.getFormaPago().getDiasGiro4() != null && factura.getFormaPago().getDiasGiro4().intValue() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro4());
                        break;
                    }
                default:
                    cal.add(Calendar.DAY_OF_YEAR, ultDias);
                    break;
            }
            // With a fixed day, each instalment is moved to that day (offset 1) of the month after
            // the invoice, replacing the date computed above.
            if (factura.getFormaPago().getDiaFijo()) {
                cal.setTime(factura.getFecha());
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
                cal.set(Calendar.DAY_OF_MONTH, factura.getFormaPago().getDiasGiro1().intValue());
            }
            fVto.add(cal.getTime());
            if (i == nGiros - 1) {
                resto = factura.getImportes().getTotalAlbaran().doubleValue() - total;
                iVto.add(resto);
            } else {
                iVto.add(tPago);
            }
            total = total + tPago + resto;

        }

    }

}
