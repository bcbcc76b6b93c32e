/*
 * Turns the invoices in a fixed date range into accounting export data: journal entries (apuntes)
 * and, in "D" mode, customer account records, all handed to an EnlaceCPGen writer. generaFichero
 * empties the two CSV files, loads the invoices ordered by date inside a Hibernate session, and
 * passes them to procesaLista. procesaLista builds one entry per target account and merges it into
 * one of two TreeMaps keyed by account through alSacoDat: datos for per-invoice detail, totales
 * for payment totals. The maps are flushed when the day changes and once more at the end. The
 * shared counter asiento numbers the entries, and the flag cual picks which map alSacoDat writes
 * to.
 */
package es.talrelor.gestion.control.conta.ContaPlus;

import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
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

/**
 * Keeps its working state in instance fields. asiento and cuentas are never reset, so a second
 * generaFichero call on the same object keeps counting from the last number and sends the earlier
 * accounts to procesaCuentas again.
 */
public class EnlaceCP {

    public static final Log LOG = LogFactory.getLog(EnlaceCP.class);
    /**
     * Inclusive lower and upper bounds for the invoice query in generaFichero, read through the
     * Date(String) constructor in the default time zone.
     */
    Date fechaIni = new Date("2017/07/01");
    Date fechaFin = new Date("2017/07/31");
    /**
     * Writes every fecha and fecha_ex field as eight-digit year-month-day text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Scratch entry that procesaLista fills for one account at a time before alSacoDat merges it
     * into a map. It is replaced with a new instance before each use.
     */
    EnlaceCPDatA enlDatCPA = new EnlaceCPDatA();
    /**
     * Default account record. alSacoCta renews it and copies its untouched values into the fields
     * that are not taken from the client.
     */
    EnlaceCPDatC enlCta = new EnlaceCPDatC();
    /**
     * Writer that receives each finished map through procesaApuntes and procesaCuentas. setDir
     * gives it its directory and must run before any flush.
     */
    EnlaceCPGen datAptes = new EnlaceCPGen();
    /**
     * Account records keyed by padded account code. Repeated codes overwrite the same record, and
     * only alSacoCta adds to it.
     */
    Map<String, EnlaceCPDatC> cuentas = new TreeMap<>();
    /**
     * Detail accumulators keyed by account. Within one flush, entries for the same account are
     * summed into a single record, so in "T" mode a whole day's sales lines for one article
     * account become one entry.
     */
    Map<String, EnlaceCPDatA> datos = new TreeMap<>();
    /**
     * Payment-total accumulators keyed by account, filled while cual is 1 and flushed once per day
     * and once at the end.
     */
    Map<String, EnlaceCPDatA> totales = new TreeMap<>();
    /**
     * Entry number stamped by alSacoDat on every merged entry. It grows by one per processed
     * invoice, plus one per day-change flush and one for the final totals.
     */
    int asiento = 0;
    /**
     * Routing flag for alSacoDat: 0 merges into datos, 1 into totales. procesaLista sets it to 1
     * only around the two payment entries and puts it back to 0 afterwards.
     */
    int cual = 0;

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // The first argument picks the mode; any value other than "T" or "D" produces neither the
        // per-day detail flush nor the per-invoice one.
        String modalidad = "T";
        if (args.length > 0) {
            modalidad = args[0];
        }

        // setDir has to come before generaFichero because every flush inside procesaLista writes
        // through datAptes.
        EnlaceCP enlace = new EnlaceCP();
        // Sin carpeta de salida EnlaceCPGen no tenia ficheros: los de /ALFA/tmp que se vacian abajo
        enlace.setDir("/ALFA/tmp", "");
        enlace.generaFichero(modalidad);
    }

    /**
     * A null mode falls back to "T". The Hibernate session stays open until procesaLista returns,
     * so lazy invoice data can still load during processing.
     */
    public void generaFichero(String como) {
        if (como == null) {
            como = "T";
        }
        // Opening a FileWriter without append and closing it right away leaves the file empty. A
        // failure is only logged and the run goes on. These paths are fixed, so they do not follow
        // the directory given to setDir.
        File fs = new File("/ALFA/tmp/SUBCTA.csv");
        try {
            FileWriter out = new FileWriter(fs, false);
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCP.class.getName()).log(Level.SEVERE, null, ex);
        }
        File fd = new File("/ALFA/tmp/DIARIO.csv");
        try {
            FileWriter out = new FileWriter(fd, false);
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCP.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The finally block closes the session even when the query or processing throws.
        Session em = HibernateUtil.getErpFactory().openSession();
        try {
        // Ascending date order is required: procesaLista detects a day change only by comparing
        // each invoice date with the one before it.
        String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin ORDER BY f.fecha ASC";
        Query q = em.createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Factura> lista = q.list();
        // cargaInspeccion receives the open session and runs before it is closed.
        for (Factura cada : lista) {
            cada.cargaInspeccion(em);
        }
        procesaLista(lista, como);
        } finally {
            em.close();
        }
    }

    /**
     * Walks the invoices in order and turns each one into entries merged into datos and totales. A
     * date change flushes the previous day; the end of the list triggers a last flush and the
     * account file. In "D" mode datos is flushed after every invoice and a customer debit line and
     * account record are added. In "T" mode the detail is flushed per day and no customer line or
     * account is produced. An empty list still increments asiento once and flushes empty maps.
     */
    public void procesaLista(List<Factura> facturas, String como) {
        Date hasta = new Date();
        Date fechaAnt = null;
        for (Factura factura : facturas) {
            // An invoice whose total is exactly zero produces no entries and uses no entry number.
            // A null total is not skipped.
            if(factura.getImportes().getTotalAlbaran()!=null  && factura.getImportes().getTotalAlbaran().doubleValue()==0){
                continue;
            }
            String docu = factura.getSerieNumero();
            // Each invoice that is kept takes the next entry number before any of its entries are
            // built.
            this.asiento++;
            if (fechaAnt == null) {
                fechaAnt = factura.getFecha();
            } else {
                // Date.equals compares exact timestamps, so two times on the same day also count
                // as a change. Trace: two invoices on day one get entries 1 and 2. The third, on
                // day two, raises asiento to 3; the day-one totals are stamped 3 and flushed, and
                // the counter moves to 4, which the third invoice then uses.
                if (!fechaAnt.equals(factura.getFecha())) {
                    System.out.println(fechaAnt);
                    if (como.equals("T")) {
                        datAptes.procesaApuntes(datos);
                        datos = new TreeMap<>();
                    }
                    // The totals are stamped just before flushing, so all of one day's totals
                    // share a number placed after that day's invoices.
                    for(EnlaceCPDatA apun : totales.values()){
                        apun.setAsien(this.asiento);
                    }
                    datAptes.procesaApuntes(totales);
                    totales = new TreeMap<>();
                    fechaAnt = factura.getFecha();
                    this.asiento++;
                }
                enlDatCPA = new EnlaceCPDatA();
                enlCta = new EnlaceCPDatC();
            }
            LOG.debug(fechaAnt);
            String ctaCtbleCli = "";
            String cta = "";
            String cuenta = "";

            // Account width defaults to 12 digits unless the centre gives a non-blank length. A
            // non-numeric length throws NumberFormatException.
            int longi = 12;
            if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
                longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
            }
            Boolean alsacoCta = false;
            // Digits left for the customer part after the centre prefix. Example: width 12 and
            // prefix "430" leave 9, so cuentaConta "57" gives "430" + "000000057" =
            // "430000000057". Codes fed to Long.parseLong must be numeric.
            int cuant = longi - factura.getCentro().getPreCuentaCli().trim().length();
            // Order of choice: the client's own account number, otherwise the payment method's
            // customer account, otherwise the client reference. A payer on the invoice overrides
            // all three. alsacoCta records whether the code was built from a client or payer
            // number, so that only those codes get an account record.
            if (factura.getCliente().getCuentaConta() != null && !factura.getCliente().getCuentaConta().trim().isEmpty()) {
                cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getCuentaConta()));
                alsacoCta = true;
            } else {
                cuenta = factura.getFormaPago().getCuentaClientes();
                alsacoCta = false;
            }
            if (cuenta == null || cuenta.trim().isEmpty()) {
                cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getReferencia()));
                alsacoCta = true;
            }
            // When a payer exists, its account number or reference replaces whatever code came
            // from the client, and the entries are booked to the payer.
            if (factura.getPagador() != null) {
                if (factura.getPagador().getCuentaConta() != null && !factura.getPagador().getCuentaConta().trim().isEmpty()) {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getCuentaConta()));
                } else {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getReferencia()));
                }
                alsacoCta = true;
            }
            ctaCtbleCli = cuenta;
            // Left-aligns the code to the full width and then turns every space into '0', inner
            // spaces included. With width 12, "4300" becomes "430000000000". A code longer than
            // the width is kept whole.
            String ctaS = String.format("%1$-" + longi + "s", ctaCtbleCli).replace(' ', '0');
            ctaCtbleCli = ctaS;
            cta = ctaS;

            // Reference plus identity when an identity exists, otherwise the series-number text.
            // Only the "D" customer line uses it.
            String descrApunte = "";
            if (factura.getIdentidad() != null) {
                descrApunte = factura.getReferencia() + " / " + factura.getIdentidad();
            } else {
                descrApunte = factura.getSerieNumero();
            }

            enlDatCPA = new EnlaceCPDatA();
            // Only "D" mode books the invoice total as a debit on the customer account, in the
            // detail map.
            if (como.equals("D")) {
                enlDatCPA.setConcepto(descrApunte);
                enlDatCPA.setTernif("");
                enlDatCPA.setSubcta(cta);
                enlDatCPA.setPtadebe(BigDecimal.ZERO);
                enlDatCPA.setBaseeuro(BigDecimal.ZERO);
                enlDatCPA.setEurodebe(factura.getImportes().getTotalAlbaran());
                enlDatCPA.setPos_76("N");
                alSacoDat(cta, enlDatCPA, factura);
                // Account records are built only for codes derived from a client or payer number,
                // never for an account taken from the payment method.
                if (alsacoCta) {
                    alSacoCta(cta, factura);
                }
            }
            // One credit per invoice line on the article's ledger account for the line base. Lines
            // sharing an account add into the same datos entry.
            for (LineaAgrupacion linea : factura.getLineas()) {
                enlDatCPA = new EnlaceCPDatA();
                // Usar campo de cuentaContable en la linea?
                enlDatCPA.setPos_76("N");
                String ctaD = linea.getArticulo().getCuentaContable();
                enlDatCPA.setSubcta(ctaD);

                enlDatCPA.setConcepto(linea.getArticulo().getDescripcion());
                enlDatCPA.setBaseimpo(BigDecimal.ZERO);
                enlDatCPA.setBaseeuro(BigDecimal.ZERO);
                enlDatCPA.setEurohaber(linea.getBase());
                enlDatCPA.setPtahaber(BigDecimal.ZERO);
                BigDecimal porc = new BigDecimal(factura.getImportes().getTipoIva(linea.getArticulo().getGrupoIva(), factura.getFecha()).doubleValue() * 100d).setScale(2, RoundingMode.HALF_UP);
                enlDatCPA.setIva(BigDecimal.ZERO);
                alSacoDat(ctaD, enlDatCPA, factura);
            }

            // A VAT entry is written only when base3 is non-null and non-zero. It credits the VAT
            // amount on the centre's VAT account, carries base3 as both tax bases, and holds the
            // third-party and register flags.
            if (factura.getImportes().getBase3() != null && factura.getImportes().getBase3().doubleValue() != 0) {
                enlDatCPA = new EnlaceCPDatA();
                enlDatCPA.setSubcta(factura.getCentro().getCuentaIva());
                enlDatCPA.setContra(cta);
                enlDatCPA.setConcepto("IVA");
                enlDatCPA.setBaseimpo(factura.getImportes().getBase3());
                enlDatCPA.setBaseeuro(factura.getImportes().getBase3());
                enlDatCPA.setEurohaber(factura.getImportes().getTotalIva3());
                enlDatCPA.setPtahaber(BigDecimal.ZERO);
                enlDatCPA.setIva(new BigDecimal(21));
                enlDatCPA.setFecha_ex(sdf.format(factura.getFecha()));
                enlDatCPA.setFacturaex(docu);
                enlDatCPA.setTerldnif(1);
                if (factura.getCliente().getNif() != null) {
                    enlDatCPA.setTernif(factura.getCliente().getNif());
                }
                enlDatCPA.setTernom(factura.getCliente().getRaSoc());
                enlDatCPA.setTipofac("E");
                enlDatCPA.setTipoiva("G");
                enlDatCPA.setPos_76("S");
                enlDatCPA.setPos_115(1);
                enlDatCPA.setPos_118(1);
                enlDatCPA.setPos_119(1);
                enlDatCPA.setPos_120(1);
                enlDatCPA.setPos_121(1);
                // Simplified invoices drop the third-party NIF and name and mark their flags
                // differently.
                if (factura.getEsSimplificada()) {
                    enlDatCPA.setPos_121(2);
                    enlDatCPA.setTipoope("J");
                    enlDatCPA.setTernif("");
                    enlDatCPA.setTernom("");
                    enlDatCPA.setTerldnif(0);
                }
                enlDatCPA.setPos_124(1);
                enlDatCPA.setPos_127(1);
                enlDatCPA.setPos_130(1);
                enlDatCPA.setPos_131(1);
                alSacoDat(factura.getCentro().getCuentaIva(), enlDatCPA, factura);
            }

            // A blank collection account produces no payment entries for the invoice. Otherwise it
            // writes a balanced pair into totales: a debit of the total on the collection account
            // against the customer code, and a credit of the same total on the customer code
            // against it.
            String ctaCobro = factura.getFormaPago().getCuentaCobro();
            if (!Utils.isVacia(ctaCobro)) {
                // Routes the two following alSacoDat calls into totales, which also keeps them
                // from getting invoice numbers.
                this.cual = 1;
                enlDatCPA = new EnlaceCPDatA();
                enlDatCPA.setPos_76("N");
                enlDatCPA.setRazonsoc("");
                enlDatCPA.setTernif("");
                enlDatCPA.setSubcta(ctaCobro);
                enlDatCPA.setContra(cta);
                enlDatCPA.setConcepto("Total ventas");
                enlDatCPA.setPtadebe(BigDecimal.ZERO);
                enlDatCPA.setEurodebe(factura.getImportes().getTotalAlbaran());
                LOG.debug(ctaCobro + " -- " + factura.getFormaPago().getNombre());
                alSacoDat(ctaCobro, enlDatCPA, factura);
                // Card payments (P19) get a different concept. Only the first concept stored for
                // an account survives the merge, so the first invoice of the day decides it.
                enlDatCPA = new EnlaceCPDatA();
                enlDatCPA.setSubcta(cta);
                enlDatCPA.setContra(ctaCobro);
                enlDatCPA.setConcepto("Vtas día ");
                if (factura.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P19)) {
                    enlDatCPA.setConcepto("Vtas. Día - Tarjeta");
                }
                enlDatCPA.setPtahaber(BigDecimal.ZERO);
                enlDatCPA.setEurohaber(factura.getImportes().getTotalAlbaran());
                LOG.debug(cta + " -- " + factura.getFormaPago().getNombre());
                alSacoDat(cta, enlDatCPA, factura);
            }
            // Put back to 0 whether or not payment entries were written, so the next invoice's
            // detail lands in datos.
            this.cual = 0;
            // "D" mode writes and clears each invoice's detail right away, so detail is never
            // merged across invoices.
            if (como.equals("D")) {
                datAptes.procesaApuntes(datos);
                datos = new TreeMap<>();
            }
        }
        // En "T" el detalle del ultimo dia no se escribia: se escribe antes del total
        if (como.equals("T")) {
            // Must run before the totals below so the last day's detail comes before its totals.
            datAptes.procesaApuntes(datos);
            datos = new TreeMap<>();
        }
        // Por ultimo el total
        this.asiento++;
        // The last totals take a new number after every invoice number already used.
        for(EnlaceCPDatA apun : totales.values()){
            apun.setAsien(this.asiento);
        }
        datAptes.procesaApuntes(totales);
        totales = new TreeMap<>();

        // Runs once after all entries. In "T" mode cuentas stays empty.
        datAptes.procesaCuentas(cuentas);

    }

    /**
     * Earlier form of procesaLista. Zero-total invoices are not skipped, totals are not renumbered
     * on a day change, and the remaining detail is not flushed at the end. It always writes a
     * debit and credit pair into totales, using the centre's cash account when the payment method
     * has no collection account.
     */
    private void procesaListaOld(List<Factura> facturas, String como) {
        Date hasta = new Date();
        Date fechaAnt = null;
        for (Factura factura : facturas) {
            if (fechaAnt == null) {
                fechaAnt = factura.getFecha();
            } else {
                if (!fechaAnt.equals(factura.getFecha())) {
                    LOG.debug(fechaAnt);
                    if (como.equals("T")) {
                        datAptes.procesaApuntes(datos);
                        datos = new TreeMap<>();
                    }
                    datAptes.procesaApuntes(totales);
                    totales = new TreeMap<>();
                    fechaAnt = factura.getFecha();
                }
                enlDatCPA = new EnlaceCPDatA();
                enlCta = new EnlaceCPDatC();
            }
            LOG.debug(fechaAnt);
            String ctaCtbleCli = "";
            // Takes the first six characters of the centre prefix and pads the client reference to
            // six digits, so the prefix must have at least six characters. In "D" mode a non-blank
            // client account replaces this code unchanged.
            ctaCtbleCli = factura.getCentro().getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(factura.getCliente().getReferencia()));

            if (como.equals("D") && factura.getCliente().getCuentaConta() != null && !factura.getCliente().getCuentaConta().trim().isEmpty()) {
                ctaCtbleCli = factura.getCliente().getCuentaConta();
            }

            String descrApunte = "";
            if (factura.getInspeccion() != null) {
                descrApunte = factura.getInspeccion().getVehi().getMatricula();
            } else {
                descrApunte = factura.getClave().getElString();
            }

            enlDatCPA = new EnlaceCPDatA();
            if (como.equals("D")) {
                enlDatCPA.setRazonsoc(factura.getCliente().getRaSoc());
                enlDatCPA.setTernif("");
                if (factura.getCliente().getNif() != null) {
                    enlDatCPA.setTernif(factura.getCliente().getNif());
                }
                String cta = ctaCtbleCli;
                enlDatCPA.setSubcta(cta);
                enlDatCPA.setPtadebe(factura.getImportes().getTotalAlbaran());
                enlDatCPA.setBaseeuro(factura.getImportes().getTotalAlbaran());
                enlDatCPA.setEurodebe(factura.getImportes().getTotalAlbaran());
                alSacoDat(cta, enlDatCPA, factura);
                alSacoCta(cta, factura);
            }
            // The customer line above is stamped before this increment, while the lines and totals
            // below get the new number.
            this.asiento++;
            for (LineaAgrupacion linea : factura.getLineas()) {
                enlDatCPA = new EnlaceCPDatA();
                // Usar campo de cuentaContable en la linea?
                String ctaD = linea.getArticulo().getCuentaContable();
                enlDatCPA.setSubcta(ctaD);

                enlDatCPA.setConcepto(linea.getArticulo().getDescripcion());
                enlDatCPA.setBaseimpo(linea.getBase());
                enlDatCPA.setBaseeuro(linea.getBase());
                enlDatCPA.setEurohaber(linea.getBase());
                enlDatCPA.setPtahaber(linea.getBase().add(linea.getTotalIva()));
                enlDatCPA.setIva(new BigDecimal(linea.getPorcentajeIva() * 100d));
                alSacoDat(ctaD, enlDatCPA, factura);
            }

            // From here every entry goes to totales.
            this.cual = 1;
            enlDatCPA = new EnlaceCPDatA();
            String cuenta = "";
            int longi = 12;
            if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
                longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
            }
            int cuant = longi - factura.getCentro().getPreCuentaCli().trim().length();
            if (factura.getCliente().getCuentaConta() != null && !factura.getCliente().getCuentaConta().trim().isEmpty()) {
                cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getCuentaConta()));
            } else {
                cuenta = factura.getFormaPago().getCuentaClientes();
            }
            if (cuenta == null || cuenta.trim().isEmpty()) {
                cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getReferencia()));
            }
            if (factura.getPagador() != null) {
                if (factura.getPagador().getCuentaConta() != null && !factura.getPagador().getCuentaConta().trim().isEmpty()) {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getCuentaConta()));
                } else {
                    cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getReferencia()));
                }
            }
            String cta = cuenta;
            enlDatCPA.setRazonsoc("");
            enlDatCPA.setTernif("");
            enlDatCPA.setSubcta(cta);
            enlDatCPA.setConcepto("Total ventas");
            enlDatCPA.setPtadebe(factura.getImportes().getTotalAlbaran());
            enlDatCPA.setBaseeuro(factura.getImportes().getTotalAlbaran());
            enlDatCPA.setEurodebe(factura.getImportes().getTotalAlbaran());
            alSacoDat(cta, enlDatCPA, factura);

            enlDatCPA = new EnlaceCPDatA();
            // A blank collection account falls back to the centre's cash account.
            if (factura.getFormaPago().getCuentaCobro() != null && factura.getFormaPago().getCuentaCobro().trim().length() > 0) {
                cta = factura.getFormaPago().getCuentaCobro();
            } else {
                cta = factura.getCentro().getCuentaCaja();
            }
            enlDatCPA.setSubcta(cta);
            enlDatCPA.setConcepto("Vtas día " + factura.getFormaPago().getNombre());
            enlDatCPA.setPtahaber(factura.getImportes().getTotalAlbaran());
            enlDatCPA.setBaseeuro(factura.getImportes().getTotalAlbaran());
            enlDatCPA.setEurohaber(factura.getImportes().getTotalAlbaran());
            alSacoDat(cta, enlDatCPA, factura);

            this.cual = 0;
            if (como.equals("D")) {
                datAptes.procesaApuntes(datos);
                datos = new TreeMap<>();
            }
        }
        // Only totales is flushed here; in "T" mode the last day's datos is not written.
        datAptes.procesaApuntes(totales);
        totales = new TreeMap<>();

        datAptes.procesaCuentas(cuentas);

    }

    /**
     * Merges one new entry into the accumulator for its account in datos or totales, depending on
     * cual, creating an empty accumulator the first time an account appears. Amount fields are
     * summed, the concept keeps its first value, and every other field takes the newest entry's
     * value. procesaLista must create a fresh enlDatCPA before each call, because the passed entry
     * is stamped with the current number and date.
     */
    private void alSacoDat(String cta, EnlaceCPDatA enlDatCPA, Factura factura) {
        enlDatCPA.setAsien(this.asiento);
        enlDatCPA.setFecha(sdf.format(factura.getFecha()));
        enlDatCPA.setRecequiv(new BigDecimal(0));

        String docu = factura.getSerieNumero();

        EnlaceCPDatA api;
        // Invoice number, document and factura10 are stamped only on detail entries; total entries
        // leave them unset.
        if (this.cual == 0) {
            enlDatCPA.setFactura(factura.getClave().getNumero());
            enlDatCPA.setDocumento(docu);
            enlDatCPA.setFactura10(factura.getClave().toString());
            api = datos.get(cta);
        } else {
            api = totales.get(cta);
        }
        // A new accumulator must report a non-null concept and zero amounts, because the merge
        // below trims the concept and adds to the amount fields.
        if (api == null) {
            api = new EnlaceCPDatA();
        }

        // Copies the entry's concept, NIF and name into these positional fields before the merge,
        // so they travel with the entry.
        enlDatCPA.setPos_134(enlDatCPA.getConcepto());
        enlDatCPA.setPos_135(enlDatCPA.getTernif());
        enlDatCPA.setPos_136(enlDatCPA.getTernom());

        // Number and date are overwritten, so a merged entry carries the number of the last
        // invoice that touched it.
        api.setAsien(enlDatCPA.getAsien());
        api.setFecha(enlDatCPA.getFecha());

        api.setSubcta(enlDatCPA.getSubcta());
        api.setContra(enlDatCPA.getContra());
        api.setPtadebe(BigDecimal.ZERO);
        // Only the first non-blank concept for an account is kept.
        if (api.getConcepto().trim().length() == 0) {
            api.setConcepto(enlDatCPA.getConcepto());
        }
        api.setPtahaber(BigDecimal.ZERO);
        // Built from the accumulated baseeuro before baseeuro itself is updated. Two VAT entries
        // with bases 100 and 50: first 0+100=100, then baseeuro 100; second 100+50=150, matching
        // the new baseeuro 150.
        api.setBaseimpo(api.getBaseeuro().add(enlDatCPA.getBaseimpo()));
        api.setIva(enlDatCPA.getIva());
        api.setRecequiv(enlDatCPA.getRecequiv());
        api.setDocumento(enlDatCPA.getDocumento());
        api.setDeparta(enlDatCPA.getDeparta());
        api.setClave(enlDatCPA.getClave());

        api.setEstador(enlDatCPA.getEstador());
        api.setNcasado(enlDatCPA.getNcasado());
        api.setTcasado(enlDatCPA.getTcasado());
        api.setTrans(enlDatCPA.getTrans());
        api.setCambio(enlDatCPA.getCambio());
        // The foreign-currency, euro, base and total amounts are the only summed fields; ptadebe
        // and ptahaber are always forced to zero.
        api.setDebeme(api.getDebeme().add(enlDatCPA.getDebeme()));
        api.setHaberme(api.getHaberme().add(enlDatCPA.getHaberme()));
        api.setAuxiliar(enlDatCPA.getAuxiliar());
        api.setSerie(enlDatCPA.getSerie());
        api.setSucursal(enlDatCPA.getSucursal());
        api.setCoddivisa(enlDatCPA.getCoddivisa());
        api.setImpauxme(enlDatCPA.getImpauxme());
        api.setMonedauso(enlDatCPA.getMonedauso());
        api.setEurodebe(api.getEurodebe().add(enlDatCPA.getEurodebe()));
        api.setEurohaber(api.getEurohaber().add(enlDatCPA.getEurohaber()));
        api.setBaseeuro(api.getBaseeuro().add(enlDatCPA.getBaseeuro()));
        api.setNoconv(enlDatCPA.getNoconv());
        api.setNumeroinv(enlDatCPA.getNumeroinv());
        api.setSerie_rt(enlDatCPA.getSerie_rt());
        api.setFactu_rt(enlDatCPA.getFactu_rt());
        api.setBaseimp_rt(api.getBaseimp_rt().add(enlDatCPA.getBaseimp_rt()));
        api.setBaseimp_rf(api.getBaseimp_rf().add(enlDatCPA.getBaseimp_rf()));
        api.setRectifica(enlDatCPA.getRectifica());
        api.setFecha_rt(enlDatCPA.getFecha_rt());

        api.setNic(enlDatCPA.getNic());
        api.setPalaf1(enlDatCPA.getPalaf1());
        api.setNosesabe1(enlDatCPA.getNosesabe1());
        api.setLlnterrump(enlDatCPA.getLlnterrump());
        api.setSegactiv(enlDatCPA.getSegactiv());
        api.setSeggeog(enlDatCPA.getSeggeog());
        api.setIrect349(enlDatCPA.getIrect349());
        api.setFecha_op(enlDatCPA.getFecha_op());
        api.setFecha_ex(enlDatCPA.getFecha_ex());
        api.setDeparta5(enlDatCPA.getDeparta5());
        api.setFactura10(enlDatCPA.getFactura10());
        api.setPorcen_ana(enlDatCPA.getPorcen_ana());
        api.setPorcen_seg(enlDatCPA.getPorcen_seg());
        api.setNumapunte(enlDatCPA.getNumapunte());
        api.setEurototal(api.getEurototal().add(enlDatCPA.getEurototal()));
        api.setRazonsoc(enlDatCPA.getRazonsoc());
        api.setApellido1(enlDatCPA.getApellido1());
        api.setApellido2(enlDatCPA.getApellido2());
        api.setTipoope(enlDatCPA.getTipoope());
        api.setNfactick(enlDatCPA.getNfactick());
        api.setNumacuini(enlDatCPA.getNumacuini());
        api.setNumacufin(enlDatCPA.getNumacufin());
        api.setTerldnif(enlDatCPA.getTerldnif());
        api.setTernif(enlDatCPA.getTernif());
        api.setTernom(enlDatCPA.getTernom());
        api.setTernif14(enlDatCPA.getTernif14());
        api.setTbientran(enlDatCPA.getTbientran());
        api.setTbiencod(enlDatCPA.getTbiencod());
        api.setTranslnm(enlDatCPA.getTranslnm());
        api.setMetal(enlDatCPA.getMetal());
        api.setMetalimp(enlDatCPA.getMetalimp());
        api.setCliente(enlDatCPA.getCliente());
        api.setOpbienes(enlDatCPA.getOpbienes());
        api.setFacturaex(enlDatCPA.getFacturaex());
        api.setTipofac(enlDatCPA.getTipofac());
        api.setTipoiva(enlDatCPA.getTipoiva());
        api.setPos_75(enlDatCPA.getPos_75());
        api.setPos_76(enlDatCPA.getPos_76());
        api.setPos_77(enlDatCPA.getPos_77());
        api.setPos_78(enlDatCPA.getPos_78());
        api.setPos_79(enlDatCPA.getPos_79());
        api.setPos_80(enlDatCPA.getPos_80());
        api.setPos_81(enlDatCPA.getPos_81());
        api.setPos_82(enlDatCPA.getPos_82());
        api.setPos_83(enlDatCPA.getPos_83());
        api.setPos_84(enlDatCPA.getPos_84());
        api.setPos_85(enlDatCPA.getPos_85());
        api.setPos_86(enlDatCPA.getPos_86());
        api.setPos_87(enlDatCPA.getPos_87());
        api.setPos_88(enlDatCPA.getPos_88());
        api.setPos_89(enlDatCPA.getPos_89());
        api.setPos_90(enlDatCPA.getPos_90());
        api.setPos_91(enlDatCPA.getPos_91());
        api.setPos_92(enlDatCPA.getPos_92());
        api.setPos_93(enlDatCPA.getPos_93());
        api.setPos_94(enlDatCPA.getPos_94());
        api.setPos_95(enlDatCPA.getPos_95());
        api.setPos_96(enlDatCPA.getPos_96());
        api.setPos_97(enlDatCPA.getPos_97());
        api.setPos_98(enlDatCPA.getPos_98());
        api.setPos_99(enlDatCPA.getPos_99());
        api.setPos_100(enlDatCPA.getPos_100());
        api.setPos_101(enlDatCPA.getPos_101());
        api.setPos_102(enlDatCPA.getPos_102());
        api.setPos_103(enlDatCPA.getPos_103());
        api.setPos_104(enlDatCPA.getPos_104());
        api.setPos_105(enlDatCPA.getPos_105());
        api.setPos_106(enlDatCPA.getPos_106());
        api.setPos_107(enlDatCPA.getPos_107());
        api.setPos_108(enlDatCPA.getPos_108());
        api.setPos_109(enlDatCPA.getPos_109());
        api.setPos_110(enlDatCPA.getPos_110());
        api.setPos_111(enlDatCPA.getPos_111());
        api.setPos_112(enlDatCPA.getPos_112());
        api.setPos_113(enlDatCPA.getPos_113());
        api.setPos_114(enlDatCPA.getPos_114());
        api.setPos_115(enlDatCPA.getPos_115());
        api.setPos_116(enlDatCPA.getPos_116());
        api.setPos_117(enlDatCPA.getPos_117());
        api.setPos_118(enlDatCPA.getPos_118());
        api.setPos_119(enlDatCPA.getPos_119());
        api.setPos_120(enlDatCPA.getPos_120());
        api.setPos_121(enlDatCPA.getPos_121());
        api.setPos_122(enlDatCPA.getPos_122());
        api.setPos_123(enlDatCPA.getPos_123());
        api.setPos_124(enlDatCPA.getPos_124());
        api.setPos_125(enlDatCPA.getPos_125());
        api.setPos_126(enlDatCPA.getPos_126());
        api.setPos_127(enlDatCPA.getPos_127());
        api.setPos_128(enlDatCPA.getPos_128());
        api.setPos_129(enlDatCPA.getPos_129());
        api.setPos_130(enlDatCPA.getPos_130());
        api.setPos_131(enlDatCPA.getPos_131());
        api.setPos_132(enlDatCPA.getPos_132());
        api.setPos_133(enlDatCPA.getPos_133());
        api.setPos_134(enlDatCPA.getPos_134());
        api.setPos_135(enlDatCPA.getPos_135());
        api.setPos_136(enlDatCPA.getPos_136());
        api.setPos_137(enlDatCPA.getPos_137());
        api.setPos_138(enlDatCPA.getPos_138());
        api.setPos_139(enlDatCPA.getPos_139());
        api.setPos_140(enlDatCPA.getPos_140());
        api.setPos_141(enlDatCPA.getPos_141());
        api.setPos_142(enlDatCPA.getPos_142());
        api.setPos_143(enlDatCPA.getPos_143());
        // The map is picked with the same cual test as at the start; any value other than 0 counts
        // as totales.
        if (this.cual == 0) {
            datos.put(cta, api);
        } else {
            totales.put(cta, api);
        }

    }

    /**
     * Creates or overwrites the account record for one code with the invoice client's name, NIF,
     * address and contact data, and fills every other field from a fresh default record. The last
     * invoice for a code wins. Even when the code came from a payer, the data comes from the
     * client.
     */
    private void alSacoCta(String cta, Factura factura) {
        // A fresh default each call, so values changed on an earlier record never leak into this
        // one.
        enlCta = new EnlaceCPDatC();
        EnlaceCPDatC api = cuentas.get(cta);
        if (api == null) {
            api = new EnlaceCPDatC();
        }
        api.setCod(cta);
        api.setTitulo(factura.getCliente().getRaSoc());
        api.setNif(enlCta.getNif());
        if (factura.getCliente().getNif() != null) {
            api.setNif(factura.getCliente().getNif());
        }
        api.setDomicilio(factura.getCliente().getDomicilioSocial().getDireccion());
        api.setPoblacion(factura.getCliente().getDomicilioSocial().getPoblacion());
        api.setProvincia("");
        // A missing province code leaves an empty province instead of failing.
        if (factura.getCliente().getDomicilioSocial().getCodProvincia() != null) {
            api.setProvincia(factura.getCliente().getDomicilioSocial().getCodProvincia().getTexto());
        }
        api.setCodpostal(factura.getCliente().getDomicilioSocial().getCodPostal());
        api.setDivisa("F");
        api.setCoddivisa(enlCta.getCoddivisa());
        api.setDocumento("F");
        api.setAjustame("F");
        api.setTipoiva(enlCta.getTipoiva());
        api.setProye(enlCta.getProye());
        api.setSubequiv(enlCta.getSubequiv());
        api.setSubcierre(enlCta.getSubcierre());
        api.setLinterrup("F");
        api.setSegmento(enlCta.getSegmento());
        api.setRecequiv(enlCta.getRecequiv());
        api.setFax01(enlCta.getFax01());
        // A client without a fax keeps the default record's fax.
        if (factura.getCliente().getDomicilioSocial().getFax() != null) {
            api.setFax01(factura.getCliente().getDomicilioSocial().getFax());
        }
        api.setEmail(factura.getCliente().getDomicilioSocial().getEmail());
        api.setTitulol(factura.getCliente().getRaSoc());
        api.setIdnif(enlCta.getIdnif());
        api.setCodpaix(enlCta.getCodpaix());
        api.setRep14nif(enlCta.getRep14nif());
        api.setRep14nom(enlCta.getRep14nom());
        api.setMetcobro("F");
        api.setMetcofre("F");
        api.setPos_29(enlCta.getPos_29());
        api.setPos_30(enlCta.getPos_30());
        api.setPos_31(enlCta.getPos_31());
        api.setPos_32(enlCta.getPos_32());
        api.setPos_33(enlCta.getPos_33());
        api.setPos_34(enlCta.getPos_34());
        api.setPos_35(enlCta.getPos_35());
        api.setPos_36(enlCta.getPos_36());
        api.setPos_37(enlCta.getPos_37());

        // Re-putting the same key replaces the stored record, so each code appears once.
        cuentas.put(cta, api);
    }

    /**
     * Earlier merge used by procesaListaOld. It sets fixed currency, invoice-type and register
     * values on every entry, sums ptadebe and ptahaber instead of zeroing them, copies the invoice
     * number, and copies positional fields only up to pos_98.
     */
    private void alSacoDatOld(String cta, EnlaceCPDatA enlDatCPA, Factura factura) {
        enlDatCPA.setAsien(this.asiento);
        enlDatCPA.setFecha(sdf.format(factura.getFecha()));
        enlDatCPA.setFactura(factura.getClave().getNumero());
        enlDatCPA.setRecequiv(new BigDecimal(0));

        // The document here is the text form of the invoice key, not the series-number text.
        enlDatCPA.setDocumento(String.valueOf(factura.getClave()));
        enlDatCPA.setCoddivisa("F");
        enlDatCPA.setTipofac("E");
        enlDatCPA.setNic("E");
        enlDatCPA.setMonedauso(2);
        enlDatCPA.setFactura10(factura.getClave().toString());
        enlDatCPA.setIrect349("F");
        EnlaceCPDatA api;
        if (this.cual == 0) {
            api = datos.get(cta);
        } else {
            api = totales.get(cta);
        }
        if (api == null) {
            api = new EnlaceCPDatA();
        }

        api.setAsien(enlDatCPA.getAsien());
        api.setFecha(enlDatCPA.getFecha());

        api.setSubcta(enlDatCPA.getSubcta());
        api.setContra(enlDatCPA.getContra());
        // Peseta amounts add up across merged entries here, unlike in alSacoDat.
        api.setPtadebe(api.getPtadebe().add(enlDatCPA.getPtadebe()));
        if (api.getConcepto().trim().length() == 0) {
            api.setConcepto(enlDatCPA.getConcepto());
        }
        api.setPtahaber(api.getPtahaber().add(enlDatCPA.getPtahaber()));
        api.setFactura(enlDatCPA.getFactura());
        api.setBaseimpo(api.getBaseeuro().add(enlDatCPA.getBaseimpo()));
        api.setIva(enlDatCPA.getIva());
        api.setRecequiv(enlDatCPA.getRecequiv());
        api.setDocumento(enlDatCPA.getDocumento());
        api.setDeparta(enlDatCPA.getDeparta());
        api.setClave(enlDatCPA.getClave());

        api.setEstador(enlDatCPA.getEstador());
        api.setNcasado(enlDatCPA.getNcasado());
        api.setTcasado(enlDatCPA.getTcasado());
        api.setTrans(enlDatCPA.getTrans());
        api.setCambio(enlDatCPA.getCambio());
        api.setDebeme(api.getDebeme().add(enlDatCPA.getDebeme()));
        api.setHaberme(api.getHaberme().add(enlDatCPA.getHaberme()));
        api.setAuxiliar(enlDatCPA.getAuxiliar());
        api.setSerie(enlDatCPA.getSerie());
        api.setSucursal(enlDatCPA.getSucursal());
        api.setCoddivisa(enlDatCPA.getCoddivisa());
        api.setImpauxme(enlDatCPA.getImpauxme());
        api.setMonedauso(enlDatCPA.getMonedauso());
        api.setEurodebe(api.getEurodebe().add(enlDatCPA.getEurodebe()));
        api.setEurohaber(api.getEurohaber().add(enlDatCPA.getEurohaber()));
        api.setBaseeuro(api.getBaseeuro().add(enlDatCPA.getBaseeuro()));
        api.setNoconv(enlDatCPA.getNoconv());
        api.setNumeroinv(enlDatCPA.getNumeroinv());
        api.setSerie_rt(enlDatCPA.getSerie_rt());
        api.setFactu_rt(enlDatCPA.getFactu_rt());
        api.setBaseimp_rt(api.getBaseimp_rt().add(enlDatCPA.getBaseimp_rt()));
        api.setBaseimp_rf(api.getBaseimp_rf().add(enlDatCPA.getBaseimp_rf()));
        api.setRectifica(enlDatCPA.getRectifica());
        api.setFecha_rt(enlDatCPA.getFecha_rt());

        api.setNic(enlDatCPA.getNic());
        api.setPalaf1(enlDatCPA.getPalaf1());
        api.setNosesabe1(enlDatCPA.getNosesabe1());
        api.setLlnterrump(enlDatCPA.getLlnterrump());
        api.setSegactiv(enlDatCPA.getSegactiv());
        api.setSeggeog(enlDatCPA.getSeggeog());
        api.setIrect349(enlDatCPA.getIrect349());
        api.setFecha_op(enlDatCPA.getFecha_op());
        api.setFecha_ex(enlDatCPA.getFecha_ex());
        api.setDeparta5(enlDatCPA.getDeparta5());
        api.setFactura10(enlDatCPA.getFactura10());
        api.setPorcen_ana(enlDatCPA.getPorcen_ana());
        api.setPorcen_seg(enlDatCPA.getPorcen_seg());
        api.setNumapunte(enlDatCPA.getNumapunte());
        api.setEurototal(api.getEurototal().add(enlDatCPA.getEurototal()));
        api.setRazonsoc(enlDatCPA.getRazonsoc());
        api.setApellido1(enlDatCPA.getApellido1());
        api.setApellido2(enlDatCPA.getApellido2());
        api.setTipoope(enlDatCPA.getTipoope());
        api.setNfactick(enlDatCPA.getNfactick());
        api.setNumacuini(enlDatCPA.getNumacuini());
        api.setNumacufin(enlDatCPA.getNumacufin());
        api.setTerldnif(enlDatCPA.getTerldnif());
        api.setTernif(enlDatCPA.getTernif());
        api.setTernom(enlDatCPA.getTernom());
        api.setTernif14(enlDatCPA.getTernif14());
        api.setTbientran(enlDatCPA.getTbientran());
        api.setTbiencod(enlDatCPA.getTbiencod());
        api.setTranslnm(enlDatCPA.getTranslnm());
        api.setMetal(enlDatCPA.getMetal());
        api.setMetalimp(enlDatCPA.getMetalimp());
        api.setCliente(enlDatCPA.getCliente());
        api.setOpbienes(enlDatCPA.getOpbienes());
        api.setFacturaex(enlDatCPA.getFacturaex());
        api.setTipofac(enlDatCPA.getTipofac());
        api.setTipoiva(enlDatCPA.getTipoiva());
        api.setPos_75(enlDatCPA.getPos_75());
        api.setPos_76(enlDatCPA.getPos_76());
        api.setPos_77(enlDatCPA.getPos_77());
        api.setPos_78(enlDatCPA.getPos_78());
        api.setPos_79(enlDatCPA.getPos_79());
        api.setPos_80(enlDatCPA.getPos_80());
        api.setPos_81(enlDatCPA.getPos_81());
        api.setPos_82(enlDatCPA.getPos_82());
        api.setPos_83(enlDatCPA.getPos_83());
        api.setPos_84(enlDatCPA.getPos_84());
        api.setPos_85(enlDatCPA.getPos_85());
        api.setPos_86(enlDatCPA.getPos_86());
        api.setPos_87(enlDatCPA.getPos_87());
        api.setPos_88(enlDatCPA.getPos_88());
        api.setPos_89(enlDatCPA.getPos_89());
        api.setPos_90(enlDatCPA.getPos_90());
        api.setPos_91(enlDatCPA.getPos_91());
        api.setPos_92(enlDatCPA.getPos_92());
        api.setPos_93(enlDatCPA.getPos_93());
        api.setPos_94(enlDatCPA.getPos_94());
        api.setPos_95(enlDatCPA.getPos_95());
        api.setPos_96(enlDatCPA.getPos_96());
        api.setPos_97(enlDatCPA.getPos_97());
        api.setPos_98(enlDatCPA.getPos_98());
        if (this.cual == 0) {
            datos.put(cta, api);
        } else {
            totales.put(cta, api);
        }

    }
    /**
     * Earlier form of alSacoCta. It reads the province text without checking for null and also
     * sets a VAT percentage.
     */
    private void alSacoCtaOld(String cta, Factura factura){
    	enlCta = new EnlaceCPDatC();
        EnlaceCPDatC api = cuentas.get(cta);
        if (api == null) {
            api = new EnlaceCPDatC();
        }
        api.setCod(cta);
        api.setTitulo(factura.getCliente().getRaSoc());
        api.setNif(enlCta.getNif());
        if (factura.getCliente().getNif() != null) {
            api.setNif(factura.getCliente().getNif());
        }
        api.setDomicilio(factura.getCliente().getDomicilioSocial().getDireccion());
        api.setPoblacion(factura.getCliente().getDomicilioSocial().getPoblacion());
        api.setProvincia(factura.getCliente().getDomicilioSocial().getCodProvincia().getTexto());
        api.setCodpostal(factura.getCliente().getDomicilioSocial().getCodPostal());
        api.setDivisa("F");
        api.setCoddivisa(enlCta.getCoddivisa());
        api.setDocumento("F");
        api.setAjustame("F");
        api.setTipoiva(enlCta.getTipoiva());
        api.setProye(enlCta.getProye());
        api.setSubequiv(enlCta.getSubequiv());
        api.setSubcierre(enlCta.getSubcierre());
        api.setLinterrup("F");
        api.setSegmento(enlCta.getSegmento());
        // Takes the first positive rate among rates three, two and one. Example: rate three 0 and
        // rate two 10 give 10. When neither is positive, rate one is used whatever its value. Each
        // rate must be non-null for compareTo.
        if (factura.getImportes().getTipoIva3().compareTo(new BigDecimal(0)) > 0) {
            api.setTpc(factura.getImportes().getTipoIva3());
        } else {
            if (factura.getImportes().getTipoIva2().compareTo(new BigDecimal(0)) > 0) {
                api.setTpc(factura.getImportes().getTipoIva2());
            } else {
                api.setTpc(factura.getImportes().getTipoIva1());
            }
        }
        api.setRecequiv(enlCta.getRecequiv());
        api.setFax01(enlCta.getFax01());
        if (factura.getCliente().getDomicilioSocial().getFax() != null) {
            api.setFax01(factura.getCliente().getDomicilioSocial().getFax());
        }
        api.setEmail(factura.getCliente().getDomicilioSocial().getEmail());
        api.setTitulol(factura.getCliente().getRaSoc());
        api.setIdnif(enlCta.getIdnif());
        api.setCodpaix(enlCta.getCodpaix());
        api.setRep14nif(enlCta.getRep14nif());
        api.setRep14nom(enlCta.getRep14nom());
        api.setMetcobro("F");
        api.setMetcofre("F");
        api.setPos_29(enlCta.getPos_29());
        api.setPos_30(enlCta.getPos_30());
        api.setPos_31(enlCta.getPos_31());
        api.setPos_32(enlCta.getPos_32());
        api.setPos_33(enlCta.getPos_33());
        api.setPos_34(enlCta.getPos_34());
        api.setPos_35(enlCta.getPos_35());
        api.setPos_36(enlCta.getPos_36());
        api.setPos_37(enlCta.getPos_37());

        cuentas.put(cta, api);
    }
    
    /**
     * Points the writer at the output directory and has it prepare its files, passing the date
     * text to creaFichero. main passes an empty date text.
     */
    public void setDir(String dir,String fecha) {
        this.datAptes.setDir(dir);
        this.datAptes.creaFichero(fecha);
    }

}
