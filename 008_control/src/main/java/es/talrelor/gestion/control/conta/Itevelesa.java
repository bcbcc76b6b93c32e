/*
 * Turns invoices, delivery notes, cash-desk parts, invoice collections and tax purchases into
 * tilde-separated accounting files, plus a fixed-width record file for invoices, and uploads them
 * to an FTP server. Each public formato method names its files from preInter, a type tag, desInter
 * and a date, writes them through the builder methods, and closes them. It then opens a Hibernate
 * transaction that is committed only after every upload succeeds, and rolled back otherwise, with
 * the session cleared in both cases. The builders share the configuration fields and date
 * formatters of the instance. formatoTasas, formatoPartes and formatoAsientos replace sdf, and
 * unBloqueParte replaces sdf2, so later calls on the same instance name files and format dates
 * with the new patterns.
 */
package es.talrelor.gestion.control.conta;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;

import valdafen.dat.bd.TasasC;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.CobroFactura;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.FraccionTpv;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.Partecaja;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.engine.spi.SessionImplementor;

/**
 * Builds tilde-separated export files in /ALFA/tmp and uploads them by FTP. D and H mark the two
 * opposite sides of a line. Each public formato method returns false when the connection or an
 * upload fails, and formatoAsientos also when an invoice fails.
 */
public class Itevelesa {

    /**
     * Hibernate session that wraps the uploads in a transaction and that formatoAsientos uses to
     * unproxy delivery-note groupings; it must be set before any formato call.
     */
    private Session entityManager;

    public Session getEntityManager() {
        return entityManager;
    }
    /**
     * Prefix of every file name and third field of each VAT file header; file names trim it, so a
     * null value throws there.
     */
    private String preInter;
    /**
     * Placed after the type tag in file names and appended to the text of the remittance balancing
     * line.
     */
    private String desInter;
    /**
     * Voucher code in the second field of invoice and summary entries; its last three characters
     * also fill the first field of customer and treasury records for clients without cuentaConta.
     */
    private String comprobante;
    private String comprobanteParte;
    private String comprobanteBanco;
    private String comprobanteCobro;
    private String cuentaCli;
    /**
     * Customer account prefix: its first six characters plus a six-digit reference form a customer
     * account, and the whole value replaces 430SSS in part accounts and starts the generic cash or
     * card customer account.
     */
    private String preCuentaCli;
    private String centroCoste;
    private String cuentaServicio;
    private String cuentaDescuento;
    private String cuentaIva;
    private String cuentaIvaSoportado;
    /**
     * VAT codes picked in the register lines by a getTipoIva3 of 0.16, of 0.18, or of any other
     * value.
     */
    private String codIva16;
    private String codIva18;
    private String codIva21;
    private String serieIva;
    /**
     * Connection settings passed to conectaFtp.
     */
    private String ftpip;
    private String ftpUsuario;
    private String ftpPass;
    /**
     * Remote folders: desAsiento receives entry files, desIva the VAT register files, and desAux
     * the customer, treasury, receipt and remittance files.
     */
    private String desAsiento;
    private String desIva;
    private String desAux;
    /**
     * cuentaCaja is debited by the cash-sales summary and by collections without a payment-method
     * account; cash-desk parts use their centre's own cash account instead.
     */
    private String cuentaCaja;
    private String cuentaAlbaranes;
    private String cuentaBanco;
    SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
    /**
     * Month stamp for file names when demes is true; unBloqueParte replaces it with yyyyMMdd,
     * which then applies to any later name built with it.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyMM");
    SimpleDateFormat sdf3 = new SimpleDateFormat("HHmm");
    /**
     * Day and hour of fechaFin, appended to monthly entry file names, so runs that end on another
     * day or hour get distinct names.
     */
    SimpleDateFormat sdf4 = new SimpleDateFormat("ddHH");
    /**
     * Full date written in the document field of a collection's debit line.
     */
    SimpleDateFormat sdf5 = new SimpleDateFormat("yyyyMMdd");
    /**
     * When true, receipt, remittance and entry files get an R after their tag and a month stamp
     * instead of a day stamp.
     */
    private Boolean demes = false;
    private Date fechaRemesa;
    /**
     * Optional map from VAT rate to input VAT account; lookups use BigDecimal.equals, which
     * compares scale, so a rate of 21.00 does not find a key of 21.
     */
    private Map<BigDecimal, String> ivasSoportado;

    /**
     * Writes one line of a grouped invoice entry: entry number, voucher, date, account, a blank,
     * document, text, side, amount, two fixed flags and cost centre. A zero total writes nothing.
     * A non-negative amount goes on side D and a negative one on H with its absolute value, so
     * 36.3 gives D and 0000000036.30, while -36.3 gives H and the same amount.
     */
    private void apunteAgrupada(String texto, Double total, FileWriter escri, int i, Date fecha, String cuenta, String doc) throws IOException {
        if (total == 0.0) {
            return;
        }
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getComprobante() + "~";
        linea += sdf.format(fecha) + "~";
        linea += cuenta.trim() + "~";
        linea += " ~";
        linea += doc + "~";
        linea += texto + "~";
        if (total >= 0.0) {
            linea += "D~";
        } else {
            linea += "H~";
        }
        // The amount is zero-padded to 13 characters with two decimals; the comma replacement
        // keeps a dot as decimal separator under locales, such as Spanish, whose default separator
        // is a comma.
        linea += String.format("%013.2f", Math.abs(total)).replace(",", ".") + "~";
        linea += "N~";
        linea += "D~";
        linea += getCentroCoste().trim() + "~";
        linea += "\n";
        escri.write(linea);
    }

    /**
     * Writes a sales entry: a header line for total on cuenta, then, when mapa is given, one line
     * per article base on that article's accounting account and one VAT line on cuentaIva. The
     * header goes on D for a non-negative total while article and VAT lines go on H for
     * non-negative amounts, so 121 with base 100 and VAT 21 yields D 121, H 100 and H 21. With a
     * null map only the header is written, as for the TPV commission lines.
     */
    private void apunteVenta(String texto, Double total, Double totalIva, Map<Articulo, Double> mapa, FileWriter escri, int i, Date fecha, String cuenta, String doc) throws IOException {
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getComprobante() + "~";
        linea += sdf.format(fecha) + "~";
        linea += cuenta.trim() + "~";
        linea += " ~";
        linea += doc + "~";
        linea += texto + "~";
        if (total >= 0.0) {
            linea += "D~";
        } else {
            linea += "H~";
        }
        linea += String.format("%013.2f", Math.abs(total)).replace(",", ".") + "~";
        linea += "N~";
        linea += "D~";
        linea += getCentroCoste().trim() + "~";
        linea += "\n";
        escri.write(linea);
        if (mapa != null) {
            // Articles come in HashMap key order, so the order of their lines within an entry is
            // not guaranteed between runs.
            for (Articulo arti : mapa.keySet()) {
                Double valor = mapa.get(arti);
                linea = "";
                linea += String.format("%08d", i) + "~";
                linea += getComprobante() + "~";
                linea += sdf.format(fecha) + "~";
                linea += arti.getCuentaContable().trim() + "~";
                linea += " ~";
                linea += doc + "~";
                linea += texto + "~";
                if (valor >= 0.0) {
                    linea += "H~";
                } else {
                    linea += "D~";
                }
                linea += String.format("%013.2f", Math.abs(valor)).replace(",", ".") + "~";
                linea += "N~";
                linea += "D~";
                linea += getCentroCoste().trim() + "~";
                linea += "\n";
                escri.write(linea);
                // With a contra account the article amount is written twice more: the same line
                // with its side flipped, then the original line with the article account replaced
                // by the contra account. A base of 100 on account A with contra account B gives A
                // H, A D and B H. The flip matches the side letter followed by the zero-padded
                // amount, so it needs the amount to start with 00.
                if (!Utils.isVacia(arti.getContraCuentaContable())) {
                    String linaux = linea;
                    if (valor >= 0.0) {
                        linaux = linaux.replaceAll("H~00", "D~00");
                    } else {
                        linaux = linaux.replaceAll("D~00", "H~00");
                    }
                    escri.write(linaux);
                    linaux = linea.replaceAll(arti.getCuentaContable().trim(), arti.getContraCuentaContable().trim());
                    escri.write(linaux);
                }
            }
            linea = "";
            linea += String.format("%08d", i) + "~";
            linea += getComprobante() + "~";
            linea += sdf.format(fecha) + "~";
            linea += getCuentaIva() + "~";
            linea += " ~";
            linea += doc + "~";
            linea += texto + "~";
            if (totalIva >= 0.0) {
                linea += "H~";
            } else {
                linea += "D~";
            }
            linea += String.format("%013.2f", Math.abs(totalIva)).replace(",", ".") + "~";
            linea += "N~";
            linea += "D~";
            linea += getCentroCoste().trim() + "~";
            linea += "\n";
            // The VAT line is written only for a non-zero totalIva, so entries given 0.0, such as
            // delivery notes, get none.
            if (totalIva != 0.0) {
                escri.write(linea);
            }
        }
    }

    /**
     * Writes a fixed-width record file: two header records, one detail record per invoice whose
     * payer or customer has a bank account, and two total records. Every record starts with a
     * four-digit literal and the NIF of the first invoice's centre, so an empty list throws
     * IndexOutOfBoundsException. cambiaTama pads or cuts each text field to its width.
     */
    public void generaRecibos(List<Factura> lista, Date fechaIni, Date fechaFin, FileWriter escrire) throws IOException {
        int detalles = 0;
        int lineas = 0;
        // Local formatters shadow the sdf field: ddMMyy for the issue date closing each detail, yy
        // for the year placed before the invoice number.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yy");
        String linea = "";
        linea = "5170"
                + cambiaTama(lista.get(0).getCentro().getNif(), 9)
                + "801" + cambiaTama("", 12)
                + cambiaTama(lista.get(0).getCentro().getRazonSocial(), 40)
                + cambiaTama("", 20) + "00496069" + cambiaTama("", 12)
                + cambiaTama("", 40)
                + cambiaTama("", 14) + "\n";
        escrire.write(linea);
        lineas++;
        // The second header adds the centre's bank account padded to 20; a centre whose getBanco
        // returns null throws here.
        linea = "5370"
                + cambiaTama(lista.get(0).getCentro().getNif(), 9) + "801"
                + cambiaTama("", 12)
                + cambiaTama(lista.get(0).getCentro().getRazonSocial(), 40)
                + cambiaTama(lista.get(0).getCentro().getBanco().getCuenta(),
                        20) + cambiaTama("", 8) + "01" + cambiaTama("", 10)
                + cambiaTama("", 40) + cambiaTama("", 14) + "\n";
        escrire.write(linea);
        lineas++;
        // Sum of detail amounts in cents; as an Integer it overflows past 2147483647 cents.
        Integer suma = 0;
        for (Factura fac : lista) {
            Cliente aux = fac.getCliente();
            // The payer, when set, replaces the customer for bank account, name and accounting
            // account; invoices whose chosen client has no non-blank bank account are left out of
            // both the details and the totals.
            if (fac.getPagador() != null) {
                aux = fac.getPagador();
            }
            if (aux.getBanco() == null || aux.getBanco().getCuenta() == null || aux.getBanco().getCuenta().trim().isEmpty()) {
                continue;
            }
            // Cents rounded to the nearest, as 36.30 * 100 is 3629.9999999999995 as a double: 36.30
            // gives 3630.
            Double valor = fac.getImportes().getTotalAlbaran().doubleValue() * 100;
            Integer total = (int) Math.round(valor);
            suma += total;
            // Account from the first 6 characters of preCuentaCli and the reference padded to 6
            // digits: "4300001" and "42" give "430000000042". Without cuentaConta, a non-numeric
            // reference throws out of this method.
            String cuenta = Utils.isVacia(aux.getCuentaConta()) ? getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(aux.getReferencia())) : "";
            if (aux.getCuentaConta() != null && !aux.getCuentaConta().trim().isEmpty()) {
                cuenta = aux.getCuentaConta().trim();
            }
            // Detail record: literal, centre code padded to 4, two-digit year with six-digit
            // invoice number, client name, bank account, amount in cents padded to 10, account
            // padded to 16, invoice text and issue date. An amount of 36.30 is written as
            // 0000003630.
            linea = "5670"
                    + cambiaTama(lista.get(0).getCentro().getNif(), 9)
                    + "801"
                    + cambiaTama(fac.getCentro().getCodigo(), 4)
                    + sdf1.format(fac.getFecha())
                    + String.format("%06d", fac.getClave().getNumero())
                    + cambiaTama(aux.getRaSoc(), 40)
                    + cambiaTama(aux.getBanco().getCuenta(), 20)
                    + String.format("%010d", total)
                    + cambiaTama(cuenta, 16)
                    + cambiaTama("FACTURA: " + fac.getIdentificacion(), 40)
                    + sdf.format(fac.getFecha()) + cambiaTama("", 2) + "\n";
            escrire.write(linea);
            detalles++;
            lineas++;
        }
        // Totals record: suma in cents, the detail count and the record count. With three details
        // lineas is 5 here and this record carries 5; this post-increment and the next line raise
        // it to 7, which the last record carries.
        linea = "5870"
                + cambiaTama(lista.get(0).getCentro().getNif(), 9) + "801"
                + cambiaTama("", 72) + String.format("%010d", suma) + cambiaTama("", 6) + String.format("%010d", detalles) + String.format("%010d", lineas++)
                + cambiaTama("", 38) + "\n";
        lineas++;
        escrire.write(linea);
        linea = "5970"
                + cambiaTama(lista.get(0).getCentro().getNif(), 9) + "801"
                + cambiaTama("", 52) + "0001"
                + cambiaTama("", 16) + String.format("%010d", suma) + cambiaTama("", 6) + String.format("%010d", detalles) + String.format("%010d", lineas++)
                + cambiaTama("", 38) + "\n";
        escrire.write(linea);
    }

    /**
     * Single-day form: fechaFin equals fechaIni, which only alters the file names when demes is
     * true.
     */
    public Boolean formatoAsientos(List<Factura> lista, List<Albaran> listaAlba, List<FraccionTpv> tpvs, Date fechaIni) throws IOException {
        return formatoAsientos(lista, listaAlba, tpvs, fechaIni, fechaIni);
    }

    /**
     * Writes a two-line collection entry for each collection with a customer, a non-zero amount
     * and a non-blank document; the rest produce no line. All collections share entry number i.
     */
    private void unBloqueCobro(List<CobroFactura> lista, Date fecha, int i, FileWriter escri) throws IOException {
        for (CobroFactura cobro : lista) {
            if (cobro.getCliente() == null) {
                continue;
            }
            if (cobro.getImporte() == null || cobro.getImporte().doubleValue() == 0.0) {
                continue;
            }
            if (cobro.getDocumento() == null || cobro.getDocumento().trim().isEmpty()) {
            } else {
                pasaCobro(cobro, fecha, i, escri);
            }
        }
    }

    /**
     * Writes each tax purchase as its own two-line entry numbered from 1 in list order, so three
     * purchases get 1, 2 and 3.
     */
    private void unBloqueTasas(List<TasasC> lista, int i, FileWriter escri) throws IOException {
        double total = 0.0;
        String linea = "";
        int j = 0;
        for (TasasC parte : lista) {
            j++;
            pasaTasa(parte, j, escri, false);
        }
    }

    /**
     * Writes the cash-desk parts selected by tipoCon, then one balancing line per cash or
     * collection account. I, G and C take parts whose concept account starts with 6 or 7 and whose
     * concept has the ingreso, gasto or cargo flag; S takes parts whose concept is not a cargo and
     * whose account does not start with 6 or 7. A part is written by every block whose filters it
     * passes. Totals per account keep the sign returned by pasaParte.
     */
    private void unBloqueParte(List<Partecaja> lista, Date fecha, int i, String tipoCon, FileWriter escri, FileWriter escriiva) throws IOException {
        Map<String, Double> totales = new HashMap<String, Double>();
        String linea = "";
        for (Partecaja parte : lista) {
            // The balancing account defaults, for every part, to the cash account of the first
            // part's centre, and is replaced by the part's payment-method collection account when
            // that is set.
            String donde = lista.get(0).getCentro().getCuentaCaja();
            if (parte.getFormaPago() != null && !Utils.isVacia(parte.getFormaPago().getCuentaCobro())) {
                donde = parte.getFormaPago().getCuentaCobro();
            }
            // Reading the total before the filters does no harm, as a skipped part never stores it
            // back.
            Double total = totales.get(donde);
            if (total == null) {
                total = 0.0;
            }
            if (tipoCon.equals("I") && parte.getConcepto().getIngreso() == false) {
                continue;
            }
            if (tipoCon.equals("C") && parte.getConcepto().getCargo() == false) {
                continue;
            }
            if (tipoCon.equals("G") && parte.getConcepto().getGasto() == false) {
                continue;
            }
            if (tipoCon.equals("S") && parte.getConcepto().getCargo() == true) {
                continue;
            }
            // C keeps only accounts starting with 6 or 7; the next check sends every other account
            // to the S block alone.
            if (tipoCon.equals("C") && !parte.getConcepto().getCuentaFix().startsWith("6") && !parte.getConcepto().getCuentaFix().startsWith("7")) {
                continue;
            }
            // Accounts outside 6 and 7 are written by S as a single line of the amount net of the
            // part's VAT rate, with no VAT line and nothing in the register file.
            if ((parte.getConcepto().getCuentaFix().startsWith("6") || parte.getConcepto().getCuentaFix().startsWith("7")) == false) {
                if (tipoCon.equals("S")) {
                    total += pasaParte(parte, fecha, i, escri, false);
                    totales.put(donde, total);
                    continue;
                } else if (!tipoCon.equals("C")) {
                    continue;
                }
            }
            if (tipoCon.equals("S")) {
                continue;
            }
            if (tipoCon.equals("C") && (parte.getConcepto().getCuentaFix().startsWith("6") || parte.getConcepto().getCuentaFix().startsWith("7")) == false) {
                total += pasaParte(parte, fecha, i, escri, false);
                totales.put(donde, total);
                continue;
            }
            // Net line and, for a positive rate, a VAT line on the input VAT account for that
            // rate; both add to the running total. An expense of 121 at 21 writes D 100.00 and D
            // 21.00 and adds 121.
            total += pasaParte(parte, fecha, i, escri, false);
            if (parte.getIva() != null && parte.getIva().doubleValue() > 0) {
                total += pasaParte(parte, fecha, i, escri, true);
            }
            // The part also goes to the VAT register file, always with entry number 1.
            if ((parte.getConcepto().getCuentaFix().startsWith("6") || parte.getConcepto().getCuentaFix().startsWith("7")) == true) {
                if (parte.getIva() != null && parte.getIva().doubleValue() > 0) {
                    pasaIva(parte, fecha, 1, escriiva);
                }
            }
            totales.put(donde, total);
        }
        // Balancing lines: a positive total, where expenses outweigh incomes, goes on H, any other
        // on D without its sign. An income of 121 at 21 returns -100 and -21, so its account gets
        // D 121.00. Accounts with a zero total get no line, and account order follows the HashMap.
        for (String cada : totales.keySet()) {
            Double total = totales.get(cada);
            if (total.doubleValue() == 0.0) {
                continue;
            }
            linea = "";
            linea += String.format("%08d", i) + "~";
            linea += getComprobanteParte() + "~";
            linea += sdf.format(fecha) + "~";
            linea += cada + "~";
            linea += "~";
            // This replaces the shared sdf2 field, so a later formato call with demes true names
            // its files with yyyyMMdd instead of yyMM.
            sdf2 = new SimpleDateFormat("yyyyMMdd");
            linea += sdf2.format(fecha) + "~";
            if (total > 0) {
                linea += "MOVIMIENTOS DE CAJA ~H~";
            } else {
                linea += "MOVIMIENTOS DE CAJA ~D~";
                total = total * -1;
            }
            // BigDecimal.toString gives a dot separator under any locale; the double is rounded
            // half-up to 2 decimals.
            linea += new BigDecimal(total).setScale(2, RoundingMode.HALF_UP) + "~N~D~";
            linea += lista.get(0).getCentro().getCentroCoste() + "~" + "\n";
            escri.write(linea);
        }
    }

    /**
     * Writes the tax purchases of lista to a TT file named after the first purchase's liquidation
     * date and uploads it to desAsiento. An empty list throws IndexOutOfBoundsException before any
     * file is created. The transaction covers only the upload: it is committed after a successful
     * put and otherwise rolled back, with the session cleared in both cases.
     */
    public Boolean formatoTasas(List<TasasC> lista) throws IOException {
        String nombreFich = "/ALFA/tmp/" + getPreInter().trim() + "TT" + getDesInter()
                .trim() + sdf.format(lista.get(0).getFechaLiq());
        FileWriter escri = new FileWriter(nombreFich);
        int i = 0;
        // Replaced after the name is built, so the name uses the earlier pattern and the entry
        // dates use day-month-year.
        sdf = new SimpleDateFormat("ddMMyyyy");
        i++;
        unBloqueTasas(lista, i, escri);
        escri.flush();
        escri.close();
        Transaction tx = getEntityManager().beginTransaction();
        // A null connection means the connection or login failed; the written file stays in
        // /ALFA/tmp and the method returns false.
        FTPClient conexion = conectaFtp(getFtpip(), getFtpUsuario(), getFtpPass());
        if (conexion != null) {
            try {
                conexion.chdir(getDesAsiento());
                File fich = new File(nombreFich);
                // The local file is uploaded under its bare name into the current remote folder.
                conexion.put(nombreFich, fich.getName());
                tx.commit();
                getEntityManager().clear();
            } catch (FTPException | IOException ex) {
                Logger.getLogger(Itevelesa.class.getName()).log(Level.SEVERE, null, ex);
                tx.rollback();
                getEntityManager().clear();
                return false;
            }
        } else {
            getEntityManager().clear();
            tx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Writes a day's collections and cash-desk parts to an MM entry file and their VAT to an IVS
     * register file, both named with fecha. The first is uploaded to desAsiento and the second to
     * desIva. Blocks go in a fixed order, collections then I, G, S and C parts, numbered 1 to 5,
     * so each block forms one entry.
     */
    public Boolean formatoPartes(List<Partecaja> lista, List<CobroFactura> cobros, Date fecha) throws IOException {
        String nombreFich = "/ALFA/tmp/" + getPreInter().trim() + "MM" + getDesInter().trim() + sdf.format(fecha);
        String nombreIva = "/ALFA/tmp/" + getPreInter().trim() + "IVS" + getDesInter().trim() + sdf.format(fecha);
        FileWriter escri = new FileWriter(nombreFich);
        FileWriter escriiva = new FileWriter(nombreIva);
        int i = 0;
        sdf = new SimpleDateFormat("ddMMyyyy");
        // The register file opens with a header line holding preInter untrimmed.
        String lineaiva = "IVA~N~" + getPreInter() + "~" + "\n";
        escriiva.write(lineaiva);
        i++;
        // Each block takes the next number even when it writes nothing.
        unBloqueCobro(cobros, fecha, i, escri);
        i++;
        unBloqueParte(lista, fecha, i, "I", escri, escriiva);
        i++;
        unBloqueParte(lista, fecha, i, "G", escri, escriiva);
        i++;
        unBloqueParte(lista, fecha, i, "S", escri, escriiva);
        i++;
        unBloqueParte(lista, fecha, i, "C", escri, escriiva);
        escri.flush();
        escri.close();
        escriiva.flush();
        escriiva.close();
        Transaction tx = getEntityManager().beginTransaction();
        FTPClient conexion = conectaFtp(getFtpip(), getFtpUsuario(), getFtpPass());
        if (conexion != null) {
            try {
                conexion.chdir(getDesAsiento());
                File fich = new File(nombreFich);
                conexion.put(nombreFich, fich.getName());
                // Returning to the root makes desIva resolve from the top instead of from inside
                // desAsiento when it is a relative path.
                conexion.chdir("/");
                conexion.chdir(getDesIva());
                fich = new File(nombreIva);
                conexion.put(nombreIva, fich.getName());
                tx.commit();
                getEntityManager().clear();
            } catch (FTPException | IOException ex) {
                Logger.getLogger(Itevelesa.class.getName()).log(Level.SEVERE, null, ex);
                tx.rollback();
                getEntityManager().clear();
                return false;
            }
        } else {
            getEntityManager().clear();
            tx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Writes one VAT register line for a part: serie, concept account, counterparty name and tax
     * id, the run date, the part's own date or else its timestamp, the document, fixed fields, a
     * tax code, base, VAT and a fixed 0.00.
     */
    private void pasaIva(Partecaja parte, Date fecha, int i, FileWriter escriiva) throws IOException {
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getSerieIva() + "~";
        linea += parte.getConcepto().getCuentaFix() + "~";
        linea += parte.getRazon() + "~";
        linea += parte.getCif() + "~";
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy");
        linea += sdf3.format(fecha) + "~";
        if (parte.getFecha() != null) {
            linea += sdf3.format(parte.getFecha()) + "~";
        } else {
            linea += sdf3.format(parte.getMomento()) + "~";
        }
        linea += "00000000~";
        linea += parte.getDocumento() + "~";
        linea += "N~0~EA~";
        linea += getComprobanteParte() + "~";
        linea += "00000000~";
        String tiva = "";
        double diva = 0.0;
        if (parte.getIva() != null) {
            diva = parte.getIva().doubleValue();
        }
        // The rate picks a one-letter code, with Z for any rate not listed, a null VAT included.
        if (diva == 8) {
            tiva = "H";
        } else if (diva == 21) {
            tiva = "M";
        } else if (diva == 10) {
            tiva = "N";
        } else if (diva == 18) {
            tiva = "G";
        } else if (diva == 16) {
            tiva = "B";
        } else if (diva == 7) {
            tiva = "C";
        } else if (diva == 4) {
            tiva = "D";
        } else {
            tiva = "Z";
        }
        // For centres whose getIgig is true the code is replaced from a second set, with SEX for
        // rates not listed; a rate of 7 then gives C7, not C.
        if (parte.getCentro().getIgig()) {
            if (diva == 3) {
                tiva = "CR";
            } else if (diva == 7) {
                tiva = "C7";
            } else if (diva == 13.5) {
                tiva = "CE";
            } else if (diva == 15) {
                tiva = "C15";
            } else {
                tiva = "SEX";
            }
        }
        linea += tiva + "~";
        double dporiva = 0.0;
        if (parte.getIva() != null) {
            dporiva = parte.getIva().doubleValue();
        }
        // Base and VAT are split from the gross amount: 121 at 21 gives 121 * 100 / 121 = 100.00
        // and 21.00. A null rate counts as 0, so the whole amount is base and VAT is 0.00.
        double neto = (parte.getImporte().doubleValue() * 100) / (100 + dporiva);
        linea += new BigDecimal(neto).setScale(2, RoundingMode.HALF_UP) + "~";
        double iva = parte.getImporte().doubleValue() - neto;
        linea += new BigDecimal(iva).setScale(2, RoundingMode.HALF_UP) + "~";
        linea += "0.00~";
        linea += "000000~" + "\n";
        escriiva.write(linea);
    }

    /**
     * Writes a collection as two lines of entry i: a debit on the payment method's collection
     * account, or on cuentaCaja without one, and a credit on the customer account, both for the
     * amount rounded to 2 decimals and tagged with the centre's cost centre.
     */
    private void pasaCobro(CobroFactura parte, Date fecha, int i, FileWriter escri) throws IOException {
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getComprobanteParte() + "~";
        linea += sdf.format(fecha) + "~";
        if (parte.getFormaPago() != null && !Utils.isVacia(parte.getFormaPago().getCuentaCobro())) {
            linea += parte.getFormaPago().getCuentaCobro().trim() + "~ ~";
        } else {
            linea += getCuentaCaja() + "~ ~";
        }
        // The credit line's document is the number after the last slash: FA/145 gives 000000145,
        // and a last part that is not a number gives 0.
        String doc = parte.getDocumento();
        Integer numdoc = 0;
        try {
            String[] trozos = doc.split("/");
            numdoc = Integer.parseInt(trozos[trozos.length - 1]);
        } catch (Exception ex) {
            numdoc = 0;
        }
        linea += sdf5.format(fecha) + "~";
        linea += "COBRO DE FACTURA.:" + getComprobanteCobro() + "/" + doc + "~";
        linea += "D~";
        String tipo = parte.getCentro().getCentroCoste();
        linea += parte.getImporte().setScale(2, RoundingMode.HALF_UP) + "~N~D~" + tipo + "~" + "\n";
        escri.write(linea);
        linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getComprobanteParte() + "~";
        linea += sdf.format(fecha) + "~";
        String cuenta = "";
        // When this derivation throws, as with a non-numeric reference or a prefix under six
        // characters, the account stays empty unless the customer has cuentaConta.
        try {
            cuenta = getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(parte.getCliente().getReferencia()));
        } catch (Exception e) {
        }
        if (parte.getCliente().getCuentaConta() != null && !parte.getCliente().getCuentaConta().trim().isEmpty()) {
            cuenta = parte.getCliente().getCuentaConta().trim();
        }
        linea += cuenta + "~ ~";
        linea += String.format("%09d", numdoc) + "~";
        linea += "COBRO DE FACTURA.:" + getComprobanteCobro() + "/" + doc + "~";
        linea += "H~";
        linea += parte.getImporte().setScale(2, RoundingMode.HALF_UP) + "~N~D~" + tipo + "~" + "\n";
        escri.write(linea);

    }

    /**
     * Writes a tax purchase as a debit on the buyer's sales account and a credit on its bank
     * account for the total, under the buyer's voucher and the payment date, then sets its
     * contabilizado flag. The result is always 0.0.
     */
    private double pasaTasa(TasasC parte, int i, FileWriter escri, Boolean iva) throws IOException {
        String doc = parte.getNrc();
        // A 22-character reference is cut to its characters 4 to 13, indexes 3 to 12; any other
        // length is written whole.
        if (!Utils.isVacia(doc) && doc.length() == 22) {
            doc = doc.substring(3, 13);
        }
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += parte.getComprador().getComprobanteContable() + "~";
        linea += sdf.format(parte.getFechaPago()) + "~";
        linea += parte.getComprador().getCuentaContableVenta() + "~ ~";
        linea += "~";
        linea += "ITV9999 COMPRA TASAS DGT " + doc + "~";
        linea += "D~";
        linea += parte.getTotalImp().setScale(2, RoundingMode.HALF_UP) + "~N~D~" + "~" + "\n";
        escri.write(linea);
        linea = "";
        linea += String.format("%08d", i) + "~";
        linea += parte.getComprador().getComprobanteContable() + "~";
        linea += sdf.format(parte.getFechaPago()) + "~";
        linea += parte.getComprador().getCuentaContableBanco() + "~ ~";
        linea += "~";
        linea += "ITV9999 COMPRA TASAS DGT " + doc + "~";
        linea += "H~";
        linea += parte.getTotalImp().setScale(2, RoundingMode.HALF_UP) + "~N~D~" + "~" + "\n";
        escri.write(linea);
        parte.setContabilizado(true);
        return 0.0;
    }

    /**
     * Writes one line of a part and returns its signed amount for the balancing total. With iva
     * false the line holds the concept account and the amount net of VAT; with iva true it holds
     * the input VAT account for the rate and only the VAT. Incomes go on H and return a negative
     * value, others on D and a positive one: an income of 121 at 21 returns -100 for the net line
     * and -21 for the VAT line.
     */
    private double pasaParte(Partecaja parte, Date fecha, int i, FileWriter escri, Boolean iva) throws IOException {
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getComprobanteParte() + "~";
        linea += sdf.format(fecha) + "~";
        if (iva == false) {
            String cuenta = parte.getConcepto().getCuentaFix();
            // Only the literal 430SSS is replaced, by the whole preCuentaCli; SSS in any other
            // position stays.
            if (cuenta.contains("SSS")) {
                cuenta = cuenta.replaceAll("430SSS", getPreCuentaCli());
            }
            linea += cuenta + "~ ~";
        } else {
            linea += getCuentaIvaSoportado(parte.getIva()) + "~ ~";
        }
        // Without a document the part's date, or else its timestamp, as yyyyMMdd fills the
        // document field.
        if (parte.getDocumento() != null && !parte.getDocumento().trim().isEmpty()) {
            linea += parte.getDocumento() + "~";
        } else {
            SimpleDateFormat sdfaux = new SimpleDateFormat("yyyyMMdd");
            if (parte.getFecha() != null) {
                linea += sdfaux.format(parte.getFecha()) + "~";
            } else {
                linea += sdfaux.format(parte.getMomento()) + "~";
            }
        }
        String texto = parte.getTexto();
        // A blank text falls back to the concept description; the document is appended in both
        // cases.
        if (texto == null || texto.trim().equals("")) {
            texto = parte.getConcepto().getDescripcion();
        }
        linea += texto + " " + parte.getDocumento() + "~";
        if (parte.getConcepto().getIngreso()) {
            linea += "H~";
        } else {
            linea += "D~";
        }
        double eliva = 0.0;
        if (parte.getIva() != null) {
            eliva = parte.getIva().doubleValue();
        }
        double neto = (parte.getImporte().doubleValue() * 100) / (100 + eliva);
        if (iva) {
            neto = parte.getImporte().doubleValue() - neto;
        }
        linea += new BigDecimal(neto).setScale(2, RoundingMode.HALF_UP) + "~N~D~";
        linea += parte.getCentro().getCentroCoste() + "~" + "\n";
        escri.write(linea);
        if (parte.getConcepto().getIngreso()) {
            neto *= -1.0;
        }
        return neto;
    }

    /**
     * Writes a remittance entry: one credit line per invoice on its customer account for the
     * invoice total, then a line on cuentaBanco for the sum on the opposite side. Every line
     * carries entry number 1 and the remittance date, and the cost-centre field is empty. Invoices
     * of 100 and 50 give H 100.00, H 50.00 and D 150.00.
     */
    private void generaRecibosBanco(List<Factura> lista, FileWriter escri, Date fechafac, Date fechaRemesa) throws IOException {
        SimpleDateFormat sdfre = new SimpleDateFormat("ddMMyyyy");
        Double totalfac = 0.0;
        int i = 1;
        for (Factura fac : lista) {
            String linea = "";
            linea += String.format("%08d", i) + "~";
            linea += getComprobanteBanco() + "~";
            linea += sdfre.format(fechaRemesa) + "~";
            String cuenta = "";
            // A failed derivation, as with a non-numeric reference, leaves the account empty
            // unless the customer has cuentaConta; only the customer counts here, never a payer.
            try {
                cuenta = getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(fac.getCliente().getReferencia()));
            } catch (Exception e) {
            }
            if (fac.getCliente().getCuentaConta() != null && !fac.getCliente().getCuentaConta().trim().isEmpty()) {
                cuenta = fac.getCliente().getCuentaConta();
            }
            linea += cuenta + "~";
            linea += " ~";
            // Document: series code then the number zero-padded so both fill 9 characters, so FA
            // with 145 gives FA0000145. A series code of 9 or more characters makes the format
            // string invalid and throws.
            String numFac = fac.getClave().getSerie().getCodigo();
            int son = 9 - numFac.length();
            linea += numFac + String.format("%0" + son + "d", fac.getClave().getNumero()) + "~";
            // Text: series accounting concept, series code, a slash and the 9-digit number, so
            // concept FRA gives FRAFA/000000145.
            String texto = fac.getClave().getSerie().getConceptoContable() + fac.getClave().getSerie().getCodigo() + "/" + String.format("%09d", fac.getClave().getNumero());
            linea += texto + "~";
            Double total = fac.getImportes().getTotalAlbaran().doubleValue();
            totalfac += total;
            if (total >= 0.0) {
                linea += "H~";
            } else {
                linea += "D~";
            }
            linea += String.format("%013.2f", Math.abs(total)).replace(",", ".") + "~";
            linea += "N~";
            linea += "D~";
            linea += "~";
            linea += "\n";
            escri.write(linea);
        }
        String linea = "";
        linea += String.format("%08d", i) + "~";
        linea += getComprobanteBanco() + "~";
        linea += sdfre.format(fechaRemesa) + "~";
        String cuenta = "";
        linea += getCuentaBanco() + "~";
        linea += " ~";
        linea += "~";
        String texto = "INGRESO NEGOCIACION RECIBOS " + getDesInter();
        linea += texto + "~";
        // Negating the sum puts the bank line on the side opposite to the customer lines.
        totalfac *= -1;
        if (totalfac >= 0.0) {
            linea += "H~";
        } else {
            linea += "D~";
        }
        linea += String.format("%013.2f", Math.abs(totalfac)).replace(",", ".") + "~";
        linea += "N~";
        linea += "D~";
        linea += "~";
        linea += "\n";
        escri.write(linea);
    }

    /**
     * Writes the remittance entry for lista to a BA file, or BAR with a month stamp when demes is
     * true, named after fechaRemesa, and uploads it to desAux.
     */
    public Boolean formatoRecibosBanco(List<Factura> lista, Date fechaIni, Date fechaFin, Date fechaRemesa) throws IOException {
        String nombreRe = "/ALFA/tmp/" + getPreInter().trim() + "BA" + getDesInter().trim() + sdf.format(fechaRemesa);
        if (demes == true) {
            nombreRe = "/ALFA/tmp/" + getPreInter().trim() + "BAR" + getDesInter().trim() + sdf2.format(fechaRemesa);
        }
        FileWriter escrire = new FileWriter(nombreRe);
        generaRecibosBanco(lista, escrire, fechaFin, fechaRemesa);
        // Closing before the upload puts every buffered line on disk.
        escrire.close();
        Transaction tx = getEntityManager().beginTransaction();
        FTPClient conexion = conectaFtp(getFtpip(), getFtpUsuario(), getFtpPass());
        if (conexion != null) {
            try {
                conexion.chdir("/");
                conexion.chdir(getDesAux());
                File fich = new File(nombreRe);
                conexion.put(nombreRe, fich.getName());
                tx.commit();
                getEntityManager().clear();
            } catch (FTPException | IOException ex) {
                Logger.getLogger(Itevelesa.class.getName()).log(Level.SEVERE, null, ex);
                tx.rollback();
                getEntityManager().clear();
                return false;
            }
        } else {
            getEntityManager().clear();
            tx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Writes the fixed-width record file for lista to an RE file, or RER with a month stamp when
     * demes is true, named after fechaIni, and uploads it to desAux. An empty list throws in
     * generaRecibos after the local file has been created.
     */
    public Boolean formatoRecibos(List<Factura> lista, Date fechaIni, Date fechaFin) throws IOException {
        String nombreRe = "/ALFA/tmp/" + getPreInter().trim() + "RE" + getDesInter().trim() + sdf.format(fechaIni);
        if (demes == true) {
            nombreRe = "/ALFA/tmp/" + getPreInter().trim() + "RER" + getDesInter().trim() + sdf2.format(fechaIni);
        }
        FileWriter escrire = new FileWriter(nombreRe);
        generaRecibos(lista, fechaIni, fechaFin, escrire);
        escrire.close();
        Transaction tx = getEntityManager().beginTransaction();
        FTPClient conexion = conectaFtp(getFtpip(), getFtpUsuario(), getFtpPass());
        if (conexion != null) {
            try {
                conexion.chdir("/");
                conexion.chdir(getDesAux());
                File fich = new File(nombreRe);
                conexion.put(nombreRe, fich.getName());
                tx.commit();
                getEntityManager().clear();
            } catch (FTPException | IOException ex) {
                Logger.getLogger(Itevelesa.class.getName()).log(Level.SEVERE, null, ex);
                tx.rollback();
                getEntityManager().clear();
                return false;
            }
        } else {
            getEntityManager().clear();
            tx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Posts invoices and delivery notes into four files: II entries, IV VAT register, XX customer
     * records and PS treasury items. Each invoice is handled inside a try: grouped invoices and
     * those paid neither in cash nor by card get their own entries, while cash and card sales are
     * summed per article and written afterwards. The TPV commission lines and delivery-note
     * entries follow. Any invoice exception sets fallo; the files are still completed, but nothing
     * is uploaded.
     */
    public Boolean formatoAsientos(List<Factura> lista, List<Albaran> listaAlba, List<FraccionTpv> tpvs, Date fechaIni, Date fechaFin) throws IOException {
        String nombreFich = "/ALFA/tmp/" + getPreInter().trim() + "II" + getDesInter().trim() + sdf.format(fechaIni);
        String nombreIva = "/ALFA/tmp/" + getPreInter().trim() + "IV" + getDesInter().trim() + sdf.format(fechaIni);
        String nombreAux = "/ALFA/tmp/" + getPreInter().trim() + "XX" + getDesInter().trim() + sdf.format(fechaIni);
        String nombreTeso = "/ALFA/tmp/" + getPreInter().trim() + "PS" + getDesInter().trim() + sdf.format(fechaIni);
        if (demes == true) {
            // Monthly names add the day and hour of fechaFin: day 15 at hour 9 appends 1509 after
            // the month stamp.
            nombreFich = "/ALFA/tmp/" + getPreInter().trim() + "IIR" + getDesInter().trim() + sdf2.format(fechaIni) + sdf4.format(fechaFin);
            nombreIva = "/ALFA/tmp/" + getPreInter().trim() + "IVR" + getDesInter().trim() + sdf2.format(fechaIni) + sdf4.format(fechaFin);
            nombreAux = "/ALFA/tmp/" + getPreInter().trim() + "XXR" + getDesInter().trim() + sdf2.format(fechaIni) + sdf4.format(fechaFin);
            nombreTeso = "/ALFA/tmp/" + getPreInter().trim() + "PSR" + getDesInter().trim() + sdf2.format(fechaIni) + sdf4.format(fechaFin);
        }
        FileWriter escri = new FileWriter(nombreFich);
        FileWriter escriiva = new FileWriter(nombreIva);
        FileWriter escriaux = new FileWriter(nombreAux);
        FileWriter escriteso = new FileWriter(nombreTeso);
        // Numbers the entries: a grouped invoice's four lines share one number, every other entry
        // takes the next, and the VAT, customer and treasury files use their own fields.
        int i = 1;
        sdf = new SimpleDateFormat("ddMMyyyy");
        String linea = "IVA~N~" + getPreInter() + "~" + "\n";
        escriiva.write(linea);
        // Accumulators for cash sales and, keyed by payment method, for card sales: totals, VAT
        // totals and per-article bases. FormaPago and Articulo are HashMap keys, so their equals
        // and hashCode decide which amounts are summed together.
        double totalContado = 0.0;
        double totalIvaContado = 0.0;
        Map<Articulo, Double> mapaContado = new HashMap<Articulo, Double>();
        Map<FormaPago, Map<Articulo, Double>> mapasTarjeta = new HashMap<FormaPago, Map<Articulo, Double>>();
        Map<FormaPago, Double> totalesTarjeta = new HashMap<FormaPago, Double>();
        Map<FormaPago, Double> totalesIvaTarjeta = new HashMap<FormaPago, Double>();
        Boolean fallo = false;
        for (Factura fac : lista) {
            try {
                // Zero-total invoices get no entry lines but still reach the VAT, customer and
                // treasury output below, where only the VAT file drops zero amounts.
                if (fac.getImportes().getTotalAlbaran().doubleValue() != 0.0) {
                    fac.suma();
                    // Grouped invoice: customer account for the total, discount account for
                    // getTotalDesc, delivery-note account for minus the note bases and VAT account
                    // for minus the VAT, all under number i, which advances after the last line.
                    // apunteAgrupada drops zero amounts.
                    if (fac.getEsAgrupacion()) {
                        String texto = "FACTURA " + fac.getIdentificacion();
                        String cuenta = "";
                        try {
                            cuenta = getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(fac.getCliente().getReferencia()));
                        } catch (Exception e) {
                        }
                        if (fac.getCliente().getCuentaConta() != null && !fac.getCliente().getCuentaConta().trim().isEmpty()) {
                            cuenta = fac.getCliente().getCuentaConta();
                        }
                        String numFac = fac.getClave().getSerie().getCodigo();
                        int son = 9 - numFac.length();
                        String sfac = numFac + String.format("%0" + son + "d", fac.getClave().getNumero());
                        apunteAgrupada(texto, fac.getImportes().getTotalAlbaran().doubleValue(), escri, i, fac.getFecha(), cuenta, sfac);
                        cuenta = getCuentaDescuento();
                        apunteAgrupada(texto, fac.getImportes().getTotalDesc().doubleValue(), escri, i, fac.getFecha(), cuenta, sfac);
                        Double basesAlb = 0.0;
                        // Bases add each note's getSumaBases and the prices of its zero-quantity
                        // lines with a negative price: bases of 200 and one such line at -20
                        // contribute 180.
                        if (fac.getAlbaranes() != null && !fac.getAlbaranes().isEmpty()) {
                            for (Albaran alb : fac.getAlbaranes()) {
                                for (LineaAgrupacion lin : alb.getLineas()) {
                                    if (lin.getCantidad().doubleValue() == 0.0 && lin.getPrecio().doubleValue() < 0.0) {
                                        basesAlb += lin.getPrecio().doubleValue();
                                    }
                                }
                                basesAlb += alb.getImportes().getSumaBases();
                            }
                        } else {
                            // Without linked delivery notes, they are taken from the invoice lines
                            Set<Albaran> albaranes = new HashSet<Albaran>();
                            for (LineaAgrupacion linfac : fac.getLineas()) {
                                // The grouping may be a Hibernate proxy, which would fail
                                // instanceof Albaran; unproxy yields the underlying entity.
                                // Groupings of other types are ignored, and the Set counts a note
                                // once even when several invoice lines point to it, as judged by
                                // Albaran's equals.
                                Agrupacion agru = linfac.getLineaAlbaran().getAgrupacion();
                                agru.getId();
                                Object alb = ((SessionImplementor) entityManager).getPersistenceContext().unproxy(agru);
                                if (alb instanceof Albaran) {
                                    albaranes.add((Albaran) alb);
                                }
                            }
                            for (Albaran alb : albaranes) {
                                for (LineaAgrupacion lin : alb.getLineas()) {
                                    if (lin.getCantidad().doubleValue() == 0.0 && lin.getPrecio().doubleValue() < 0.0) {
                                        basesAlb += lin.getPrecio().doubleValue();
                                    }
                                }
                                basesAlb += alb.getImportes().getSumaBases();
                            }
                            // Only on this path do the bases take the sign of a negative invoice
                            // total.
                            if (fac.getImportes().getTotalAlbaran().doubleValue() < 0.0) {
                                basesAlb *= -1.0;
                            }
                        }
                        cuenta = getCuentaAlbaranes();
                        // Bases and VAT are negated so that, for a positive invoice, the customer
                        // line falls on D and the note and VAT lines on H: a total of 121 with
                        // bases 100 and VAT 21 gives D 121, H 100 and H 21.
                        apunteAgrupada(texto, basesAlb * -1.0, escri, i, fac.getFecha(), cuenta, sfac);
                        cuenta = getCuentaIva();
                        apunteAgrupada(texto, fac.getImportes().getSumaIvas() * -1.0, escri, i++, fac.getFecha(), cuenta, sfac);
                    } else if (fac.getFormaPago().getCash()) {
                        totalContado += fac.getImportes().getTotalAlbaran().doubleValue();
                        totalIvaContado += fac.getImportes().getSumaIvas();
                        for (LineaAgrupacion lin : fac.getLineas()) {
                            Double valor = mapaContado.get(lin.getArticulo());
                            if (valor == null) {
                                valor = 0.0;
                            }
                            valor += lin.getBase().doubleValue();
                            mapaContado.put(lin.getArticulo(), valor);
                        }
                        fac.setContabilizado(true);
                    } else if (fac.getFormaPago().getTarjeta()) {
                        // Card sales are summed per payment method the same way; the maps are put
                        // back each time, since a method seen for the first time starts with fresh
                        // values.
                        Double totalTarjeta = totalesTarjeta.get(fac.getFormaPago());
                        if (totalTarjeta == null) {
                            totalTarjeta = 0.0;
                        }
                        Double totalIvaTarjeta = totalesIvaTarjeta.get(fac.getFormaPago());
                        if (totalIvaTarjeta == null) {
                            totalIvaTarjeta = 0.0;
                        }
                        Map<Articulo, Double> mapaTarjeta = mapasTarjeta.get(fac.getFormaPago());
                        if (mapaTarjeta == null) {
                            mapaTarjeta = new HashMap<Articulo, Double>();
                        }
                        totalTarjeta += fac.getImportes().getTotalAlbaran().doubleValue();
                        totalIvaTarjeta += fac.getImportes().getSumaIvas();
                        totalesTarjeta.put(fac.getFormaPago(), totalTarjeta);
                        totalesIvaTarjeta.put(fac.getFormaPago(), totalIvaTarjeta);
                        for (LineaAgrupacion lin : fac.getLineas()) {
                            Double valor = mapaTarjeta.get(lin.getArticulo());
                            if (valor == null) {
                                valor = 0.0;
                            }
                            valor += lin.getBase().doubleValue();
                            mapaTarjeta.put(lin.getArticulo(), valor);
                        }
                        fac.setContabilizado(true);
                        mapasTarjeta.put(fac.getFormaPago(), mapaTarjeta);
                    } else {
                        // Other invoices get their own entry. The debit account is chosen in
                        // rising priority: derived from the customer reference, the customer's
                        // cuentaConta, the payment method's collection account, then the payer's
                        // account, which without cuentaConta is derived from the payer reference
                        // and throws on a non-numeric one.
                        String texto = fac.getClave().getSerie().getConceptoContable() + fac.getClave().getSerie().getCodigo() + "/" + String.format("%09d", fac.getClave().getNumero()) + " INS: " + fac.getReferencia();
                        String cuenta = "";
                        try {
                            cuenta = getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(fac.getCliente().getReferencia()));
                        } catch (Exception e) {
                        }
                        if (fac.getCliente().getCuentaConta() != null && !fac.getCliente().getCuentaConta().trim().isEmpty()) {
                            cuenta = fac.getCliente().getCuentaConta();
                        }
                        if (fac.getFormaPago().getCuentaCobro() != null && !fac.getFormaPago().getCuentaCobro().trim().isEmpty()) {
                            cuenta = fac.getFormaPago().getCuentaCobro();
                        }
                        if (fac.getPagador() != null) {
                            if (fac.getPagador().getCuentaConta() != null && !fac.getPagador().getCuentaConta().trim().isEmpty()) {
                                cuenta = fac.getPagador().getCuentaConta();
                            } else {
                                cuenta = getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(fac.getPagador().getReferencia()));
                            }
                        }
                        Map<Articulo, Double> mapaaux = new HashMap<Articulo, Double>();
                        for (LineaAgrupacion lin : fac.getLineas()) {
                            Double valor = mapaaux.get(lin.getArticulo());
                            if (valor == null) {
                                valor = 0.0;
                            }
                            valor += lin.getBase().doubleValue();
                            mapaaux.put(lin.getArticulo(), valor);
                        }
                        String numFac = fac.getClave().getSerie().getCodigo();
                        int son = 9 - numFac.length();
                        String sfac = numFac + String.format("%0" + son + "d", fac.getClave().getNumero());
                        // The entry number advances after each such invoice.
                        apunteVenta(texto, fac.getImportes().getTotalAlbaran().doubleValue(), fac.getImportes().getSumaIvas(), mapaaux, escri, i++, fac.getFecha(), cuenta, sfac);
                    }
                }
                // VAT register lines for every invoice of the list: 00000001 for the taxed base
                // and 00000002 for the zero-rate base, each written only when its base is
                // non-zero.
                linea = String.format("%08d", 1) + "~";
                linea += fac.getClave().getSerie().getCodigo() + "~";
                // The register account belongs to the payer if any, else to the getDatosPago
                // client of the payment method, else to the invoice customer.
                Cliente aux = fac.getCliente();
                if (fac.getFormaPago().getDatosPago() != null) {
                    aux = fac.getFormaPago().getDatosPago();
                }
                if (fac.getPagador() != null) {
                    aux = fac.getPagador();
                }
                // Cash or card sales without their own account go to the generic customer account
                if (!fac.getEsAgrupacion() && (fac.getFormaPago().getCash() || fac.getFormaPago().getTarjeta()) && (aux.getCuentaConta() == null || aux.getCuentaConta().trim().isEmpty())) {
                    // Here preCuentaCli is used whole, not cut to six characters: 4300001 gives
                    // 4300001000000.
                    linea += getPreCuentaCli() + String.format("%06d", 0l) + "~";
                } else {
                    String cuenta = "";
                    if (aux.getCuentaConta() != null && !aux.getCuentaConta().trim().isEmpty()) {
                        cuenta = aux.getCuentaConta();
                    } else {
                        cuenta = getPreCuentaCli().substring(0, 6) + String.format("%06d", Long.parseLong(aux.getReferencia()));
                    }
                    linea += cuenta + "~";
                }
                // Name and tax id always come from the invoice customer, even when the account is
                // the payer's; a customer without nif gets its reference padded to nine digits, so
                // 42 gives 000000042, and a non-numeric reference throws.
                linea += cambiaTama(fac.getCliente().getRaSoc(), 40).trim() + "~";
                String nif = fac.getCliente().getNif();
                if ((nif == null || nif.trim().isEmpty()) && fac.getCliente().getReferencia() != null && !fac.getCliente().getReferencia().trim().isEmpty()) {
                    nif = String.format("%09d", Long.parseLong(fac.getCliente().getReferencia()));
                }
                linea += nif + "~";
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                linea += sdf2.format(fac.getFecha()) + "~";
                linea += sdf2.format(fac.getFecha()) + "~";
                // The field after the two dates holds the invoice number for grouped invoices and,
                // for the rest, a VAT code picked by getTipoIva3: 0.16 and 0.18 pick their own
                // codes, any other value the 21 code.
                if (fac.getEsAgrupacion()) {
                    linea += String.format("%08d", fac.getClave().getNumero()) + "~";
                } else if (fac.getImportes().getTipoIva3().doubleValue() == 0.16) {
                    linea += getCodIva16() + "~";
                } else if (fac.getImportes().getTipoIva3().doubleValue() == 0.18) {
                    linea += getCodIva18() + "~";
                } else {
                    linea += getCodIva21() + "~";
                }
                linea += String.format("%08d", fac.getClave().getNumero()) + "~";
                linea += "N~";
                // 0 marks a non-negative total and 1 a negative one; amounts below are written
                // without sign.
                if (fac.getImportes().getTotalAlbaran().doubleValue() >= 0.0) {
                    linea += "0~";
                } else {
                    linea += "1~";
                }
                linea += "EA~";
                linea += getComprobante() + "~";
                linea += "0~";
                // mismo keeps the shared prefix for the zero-rate line; VAT-exempt customers get
                // code NS in place of a rate code.
                String mismo = linea;
                if (fac.getCliente().getExentoIva()) {
                    linea += "NS~";
                } else if (fac.getImportes().getTipoIva3().doubleValue() == 0.16) {
                    linea += getCodIva16() + "~";
                } else if (fac.getImportes().getTipoIva3().doubleValue() == 0.18) {
                    linea += getCodIva18() + "~";
                } else {
                    linea += getCodIva21() + "~";
                }
                // Base and VAT are padded to 12 characters: 100 gives 000000100.00.
                linea += String.format("%012.2f", Math.abs(fac.getImportes().getSumaBasesSinTasa())).replace(",", ".") + "~";
                linea += String.format("%012.2f", Math.abs(fac.getImportes().getTotalIva3().doubleValue())).replace(",", ".") + "~";
                linea += String.format("%012.2f", 0f).replace(",", ".") + "~";
                linea += "000000~" + "\n";
                if (fac.getImportes().getSumaBasesSinTasa() != 0.0) {
                    escriiva.write(linea);
                }
                // The zero-rate line adds code 0 to the prefix and turns its leading 00000001 into
                // 00000002.
                linea = mismo;
                linea += "0~";
                linea = linea.replaceFirst("00000001", "00000002");
                linea += String.format("%012.2f", Math.abs(fac.getImportes().getBase0().doubleValue())).replace(",", ".") + "~";
                linea += String.format("%012.2f", Math.abs(0.0)).replace(",", ".") + "~";
                linea += String.format("%012.2f", 0f).replace(",", ".") + "~";
                linea += "000000~" + "\n";
                if (fac.getImportes().getBase0().doubleValue() != 0.0) {
                    escriiva.write(linea);
                }
                // Client for the customer and treasury files, chosen like the register account.
                Cliente cli = fac.getCliente();
                if (fac.getFormaPago().getDatosPago() != null) {
                    cli = fac.getFormaPago().getDatosPago();
                }
                if (fac.getPagador() != null) {
                    cli = fac.getPagador();
                }
                // A customer record is written for grouped invoices, for invoices paid neither in
                // cash nor by card, and for any client with its own cuentaConta; cash and card
                // sales of clients without one get none, as they post to the generic account.
                if (fac.getEsAgrupacion() || (!fac.getFormaPago().getCash() && !fac.getFormaPago().getTarjeta()) || (cli.getCuentaConta() != null && !cli.getCuentaConta().trim().isEmpty())) {
                    // Without cuentaConta the record takes the last three characters of
                    // comprobante and the reference padded to six digits: AS001 and 42 give 001
                    // and 000042.
                    String colacomprobante = "";
                    if (comprobante != null && !comprobante.trim().isEmpty() && comprobante.length() >= 3) {
                        colacomprobante = comprobante.substring(comprobante.length() - 3, comprobante.length());
                    }
                    // Without cuentaConta, requires a numeric reference; a NumberFormatException
                    // ends this invoice's processing at the outer catch, and the export fails.
                    String cuenta = Utils.isVacia(cli.getCuentaConta()) ? String.format("%06d", Long.parseLong(cli.getReferencia())) : "";
                    if (cli.getCuentaConta() != null && !cli.getCuentaConta().trim().isEmpty()) {
                        // cuentaConta must have at least 6 characters: "430001000123" gives
                        // colacomprobante "001" and cuenta "000123". A shorter value throws and
                        // ends this invoice at the outer catch, and the export fails.
                        cuenta = cli.getCuentaConta().substring(6);
                        colacomprobante = cli.getCuentaConta().substring(3, 6);

                    }

                    linea = colacomprobante + "~";
                    linea += cuenta + "~";
                    linea += cli.getNif() + "~";
                    linea += "0~";
                    linea += cambiaTama(cli.getRaSoc(), 40).trim() + "~";
                    // Names are cut to width and trimmed; a null nombre or apellido1 becomes the
                    // text null, which replaceAll removes.
                    linea += cambiaTama(cli.getNombre() + " " + cli.getApellido1(), 30).trim().replaceAll("null", "") + "~";
                    linea += cambiaTama(cli.getRaSoc(), 30).trim() + "~";
                    linea += cambiaTama(cli.getRaSoc(), 30).trim() + "~";
                    // A client with a null getDomicilioSocial throws here, which fails the export.
                    linea += cambiaTama(cli.getDomicilioSocial().getDireccion(), 50).trim() + "~";
                    linea += cli.getDomicilioSocial().getCodPostal() + "~";
                    linea += cambiaTama(cli.getDomicilioSocial().getPoblacion(), 30).trim() + "~";
                    linea += cambiaTama(cli.getDomicilioSocial().getTelMovil(), 30).trim() + "~";
                    linea += cambiaTama(cli.getDomicilioSocial().getTelFijo(), 30).trim() + "~";
                    linea += cambiaTama(" ", 30).trim() + "~";
                    linea += cambiaTama(" ", 30).trim() + "~";
                    linea += " ~";
                    linea += "N~";
                    // IBAN prefix and account are joined; a missing bank or a null part leaves the
                    // field empty instead of failing.
                    try {
                        linea += cli.getBanco().getPrefijoIban().trim() + cli.getBanco().getCuenta().trim() + "~";
                    } catch (Exception ex) {
                        linea += "~";
                    }
                    linea += "\n";
                    escriaux.write(linea);
                }

                // Treasury items are written only for payment documents P02, P03 and P04; a null
                // getDocumentoPago throws and fails the export.
                if (fac.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P02) || fac.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P03) || fac.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P04)) {

                    String colacomprobante = "";
                    if (comprobante != null && !comprobante.trim().isEmpty() && comprobante.length() >= 3) {
                        colacomprobante = comprobante.substring(comprobante.length() - 3, comprobante.length());
                    }
                    String cuenta = Utils.isVacia(cli.getCuentaConta()) ? String.format("%06d", Long.parseLong(cli.getReferencia())) : "";
                    if (cli.getCuentaConta() != null && !cli.getCuentaConta().trim().isEmpty()) {
                        cuenta = cli.getCuentaConta().substring(6);
                        colacomprobante = cli.getCuentaConta().substring(3, 6);

                    }
                    linea = colacomprobante + "~";
                    linea += cuenta + "~";
                    String numFac = fac.getClave().getSerie().getCodigo();
                    int son = 9 - numFac.length();
                    String sfac = numFac + String.format("%0" + son + "d", fac.getClave().getNumero());
                    linea += sfac + "~";
                    // sdf here has the ddMMyyyy pattern set at the start of this method.
                    linea += sdf.format(fac.getFecha()) + "~";
                    linea += String.format("%012.2f", Math.abs(fac.getImportes().getTotalAlbaran().doubleValue())).replace(",", ".") + "~";
                    // A goes with invoices flagged negative and C with the rest; the amounts carry
                    // no sign.
                    if (fac.getEsNegativa()) {
                        linea += "A~";
                    } else {
                        linea += "C~";
                    }

                    linea += sdf.format(fac.getFecha()) + "~";
                    linea += String.format("%012.2f", Math.abs(fac.getImportes().getTotalAlbaran().doubleValue())).replace(",", ".") + "~";
                    linea += fac.getFormaPago().getSelector() + "~";
                    linea += "\n";

                    escriteso.write(linea);
                }
                // Grouped and other invoices are marked only once all their lines are written;
                // cash and card sales were already marked above.
                fac.setContabilizado(true);
            } catch (Exception ex) {
                ex.printStackTrace();
                fallo = true;
            }

        }
        // The cash entry's document is the day after fechaIni as yyyyMMdd; the lenient Calendar
        // rolls the last day of a year over to the first day of the next.
        Calendar cal = Calendar.getInstance();
        cal.setTime(fechaIni);
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
        SimpleDateFormat sdfaux = new SimpleDateFormat("yyyyMMdd");
        String doc = sdfaux.format(cal.getTime());

        if (totalContado != 0.0) {
            // One entry for all cash sales: debit on cuentaCaja for the cash total, credits for
            // each article's summed base and for the summed VAT.
            apunteVenta("VENTAS CONTADO", totalContado, totalIvaContado, mapaContado, escri, i++, fechaIni, cuentaCaja, doc);
        }
        // For each card payment method, every TPV fraction whose getTpv equals the method's adds a
        // commission line and a payment line for the fraction total with opposite signs, under the
        // method's entry number, before the method's own sales entry. A fraction total of 3 gives
        // D 3.00 on the commission account and H 3.00 on the payment account.
        for (FormaPago forma : mapasTarjeta.keySet()) {
            if (tpvs != null) {
                for (FraccionTpv fraccion : tpvs) {
                    if (fraccion.getTpv().equals(forma.getTpv())) {
                        if (fraccion.getTotal().doubleValue() != 0.0) {
                            apunteVenta(fraccion.getTpv().getTextoConta(), fraccion.getTotal().doubleValue(), 0.0, null, escri, i, fechaIni, fraccion.getTpv().getCuentaComision(), "");
                            apunteVenta(fraccion.getTpv().getTextoConta(), fraccion.getTotal().doubleValue() * -1.0, 0.0, null, escri, i, fechaIni, fraccion.getTpv().getCuentaPago(), "");
                        }
                    }
                }
            }
            Map<Articulo, Double> aux = mapasTarjeta.get(forma);
            // The card entry debits the method's collection account, with an empty document field
            // and the method's conceptoContable as text.
            apunteVenta(forma.getConceptoContable(), totalesTarjeta.get(forma), totalesIvaTarjeta.get(forma), aux, escri, i++, fechaIni, forma.getCuentaCobro(), "");
        }
        // Each delivery note with a non-zero total gets an entry on cuentaAlbaranes for its bases,
        // with per-article credits and no VAT line, since the VAT passed is 0.0; its text has no
        // slash between series code and number.
        if (listaAlba != null) {
            for (Albaran fac : listaAlba) {
                if (fac.getImportes().getTotalAlbaran().doubleValue() != 0.0) {
                    String texto = fac.getClave().getSerie().getConceptoContable() + fac.getClave().getSerie().getCodigo() + String.format("%09d", fac.getClave().getNumero()) + " INS: " + fac.getReferencia();
                    String cuenta = getCuentaAlbaranes();
                    Map<Articulo, Double> mapaaux = new HashMap<Articulo, Double>();
                    for (LineaAgrupacion lin : fac.getLineas()) {
                        Double valor = mapaaux.get(lin.getArticulo());
                        if (valor == null) {
                            valor = 0.0;
                        }
                        valor += lin.getBase().doubleValue();
                        mapaaux.put(lin.getArticulo(), valor);
                    }
                    String numFac = fac.getClave().getSerie().getCodigo();
                    int son = 9 - numFac.length();
                    String sfac = numFac + String.format("%0" + son + "d", fac.getClave().getNumero());
                    apunteVenta(texto, fac.getImportes().getSumaBases(), 0.0, mapaaux, escri, i++, fac.getFecha(), cuenta, sfac);
                }
            }
        }
        // The files are closed before the failure check, so they are complete on disk in both
        // outcomes.
        escri.close();
        escriiva.close();
        escriaux.close();
        escriteso.close();
        // An invoice that failed part-way may have left some of its lines in the files, so nothing
        // is uploaded or marked as posted.
        if (fallo) {
            getEntityManager().clear();
            return false;
        }
        // The transaction opens only now and covers the uploads; when a later upload fails, files
        // sent before it stay on the server while the transaction is rolled back.
        Transaction tx = getEntityManager().beginTransaction();
        FTPClient conexion = conectaFtp(getFtpip(), getFtpUsuario(), getFtpPass());
        if (conexion != null) {
            try {
                // desAsiento is entered from the root set by conectaFtp; every later folder is
                // entered after returning to the root.
                conexion.chdir(getDesAsiento());
                File fich = new File(nombreFich);
                conexion.put(nombreFich, fich.getName());
                conexion.chdir("/");
                conexion.chdir(getDesIva());
                fich = new File(nombreIva);
                conexion.put(nombreIva, fich.getName());
                conexion.chdir("/");
                conexion.chdir(getDesAux());
                fich = new File(nombreAux);
                conexion.put(nombreAux, fich.getName());
                conexion.chdir("/");
                conexion.chdir(getDesAux());
                fich = new File(nombreTeso);
                conexion.put(nombreTeso, fich.getName());
                tx.commit();
                getEntityManager().clear();
            } catch (FTPException | IOException ex) {
                Logger.getLogger(Itevelesa.class.getName()).log(Level.SEVERE, null, ex);
                tx.rollback();
                getEntityManager().clear();
                return false;
            }
        } else {
            getEntityManager().clear();
            tx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Builds the client from the host and optional port, logs in, sets binary passive mode and
     * moves to the root folder. Any exception, such as a non-numeric port or a refused login,
     * yields null, which every caller treats as an upload failure.
     */
    public FTPClient conectaFtp(String ip, String user, String pass) {
        try {
            FTPClient conexion = null;
            // ftpip admite "servidor:puerto"
            String[] servidor = ip.split(":");
            // Only the first two parts count: host:2121 connects to port 2121.
            conexion = servidor.length > 1 ? new FTPClient(servidor[0], Integer.parseInt(servidor[1])) : new FTPClient(ip);
            conexion.user(user);
            conexion.password(pass);
            conexion.setType(FTPTransferType.BINARY);
            conexion.setConnectMode(FTPConnectMode.PASV);
            conexion.chdir("/");
            return conexion;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Fits a string to cuantos characters: longer values are cut and shorter ones right-padded
     * with spaces, so "ABC" with 5 gives "ABC  ". A null gives an empty string, with no padding.
     */
    private String cambiaTama(String cad, int cuantos) {
        if (cad == null) {
            return "";
        }
        if (cad.length() > cuantos) {
            return cad.substring(0, cuantos);
        } else {
            return String.format("%-" + cuantos + "s", cad);
        }
    }

    public String getPreInter() {
        return preInter;
    }

    public void setPreInter(String preInter) {
        this.preInter = preInter;
    }

    public String getDesInter() {
        return desInter;
    }

    public void setDesInter(String desInter) {
        this.desInter = desInter;
    }

    public String getComprobante() {
        return comprobante;
    }

    public void setComprobante(String comprobante) {
        this.comprobante = comprobante;
    }

    public String getCuentaCli() {
        return cuentaCli;
    }

    public void setCuentaCli(String cuentaCli) {
        this.cuentaCli = cuentaCli;
    }

    public String getCentroCoste() {
        return centroCoste;
    }

    public void setCentroCoste(String centroCoste) {
        this.centroCoste = centroCoste;
    }

    public String getCuentaServicio() {
        return cuentaServicio;
    }

    public void setCuentaServicio(String cuentaServicio) {
        this.cuentaServicio = cuentaServicio;
    }

    public String getPreCuentaCli() {
        return preCuentaCli;
    }

    public void setPreCuentaCli(String preCuentaCli) {
        this.preCuentaCli = preCuentaCli;
    }

    public String getCuentaIva() {
        return cuentaIva;
    }

    public void setCuentaIva(String cuentaIva) {
        this.cuentaIva = cuentaIva;
    }

    public String getCodIva16() {
        return codIva16;
    }

    public void setCodIva16(String codIva16) {
        this.codIva16 = codIva16;
    }

    public String getCodIva18() {
        return codIva18;
    }

    public void setCodIva18(String codIva18) {
        this.codIva18 = codIva18;
    }

    public String getFtpip() {
        return ftpip;
    }

    public void setFtpip(String ftpip) {
        this.ftpip = ftpip;
    }

    public String getFtpPass() {
        return ftpPass;
    }

    public void setFtpPass(String ftpPass) {
        this.ftpPass = ftpPass;
    }

    public String getFtpUsuario() {
        return ftpUsuario;
    }

    public void setFtpUsuario(String ftpUsuario) {
        this.ftpUsuario = ftpUsuario;
    }

    public String getDesAsiento() {
        return desAsiento;
    }

    public void setDesAsiento(String desAsiento) {
        this.desAsiento = desAsiento;
    }

    public String getDesIva() {
        return desIva;
    }

    public void setDesIva(String desIva) {
        this.desIva = desIva;
    }

    public String getDesAux() {
        return desAux;
    }

    public void setDesAux(String desAux) {
        this.desAux = desAux;
    }

    /**
     * Formatoasientos casts this session to SessionImplementor to unproxy groupings, so it must be
     * a Hibernate session implementing it.
     */
    public void setEntityManager(Session entityManager) {
        this.entityManager = entityManager;
    }

    public String getCodIva21() {
        return codIva21;
    }

    public void setCodIva21(String codIva21) {
        this.codIva21 = codIva21;
    }

    public String getCuentaCaja() {
        return cuentaCaja;
    }

    public void setCuentaCaja(String cuentaCaja) {
        this.cuentaCaja = cuentaCaja;
    }

    public String getCuentaAlbaranes() {
        return cuentaAlbaranes;
    }

    public void setCuentaAlbaranes(String cuentaAlbaranes) {
        this.cuentaAlbaranes = cuentaAlbaranes;
    }

    public String getSerieIva() {
        return serieIva;
    }

    public void setSerieIva(String serieIva) {
        this.serieIva = serieIva;
    }

    public String getCuentaIvaSoportado() {
        return cuentaIvaSoportado;
    }

    /**
     * Input VAT account for a rate: the ivasSoportado entry when the map exists and holds the key,
     * else cuentaIvaSoportado.
     */
    private String getCuentaIvaSoportado(BigDecimal iva) {
        String cuenta = getCuentaIvaSoportado();
        if (ivasSoportado != null) {
            String leida = ivasSoportado.get(iva);
            if (leida != null) {
                cuenta = leida;
            }
        }
        return cuenta;
    }

    public void setCuentaIvaSoportado(String cuentaIvaSoportado) {
        this.cuentaIvaSoportado = cuentaIvaSoportado;

    }

    public String getComprobanteParte() {
        return comprobanteParte;
    }

    public void setComprobanteParte(String comprobanteParte) {
        this.comprobanteParte = comprobanteParte;
    }

    public Boolean getDemes() {
        return demes;
    }

    public void setDemes(Boolean demes) {
        this.demes = demes;
    }

    public String getCuentaDescuento() {
        return cuentaDescuento;
    }

    public void setCuentaDescuento(String cuentaDescuento) {
        this.cuentaDescuento = cuentaDescuento;
    }

    public String getCuentaBanco() {
        return cuentaBanco;
    }

    public void setCuentaBanco(String cuentaBanco) {
        this.cuentaBanco = cuentaBanco;
    }

    public String getComprobanteBanco() {
        return comprobanteBanco;
    }

    public void setComprobanteBanco(String comprobanteBanco) {
        this.comprobanteBanco = comprobanteBanco;
    }

    public Date getFechaRemesa() {
        return fechaRemesa;
    }

    public void setFechaRemesa(Date fechaRemesa) {
        this.fechaRemesa = fechaRemesa;
    }

    public String getComprobanteCobro() {
        return comprobanteCobro;
    }

    public void setComprobanteCobro(String comprobanteCobro) {
        this.comprobanteCobro = comprobanteCobro;
    }

    public Map<BigDecimal, String> getIvasSoportado() {
        return ivasSoportado;
    }

    /**
     * The map is stored as given, so later changes by the caller affect the lookups.
     */
    public void setIvasSoportado(Map<BigDecimal, String> ivasSoportado) {
        this.ivasSoportado = ivasSoportado;
    }
}
