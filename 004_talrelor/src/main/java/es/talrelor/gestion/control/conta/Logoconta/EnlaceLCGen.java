/*
 * Writes fixed-width ISO-8859-1 text records to three export files under /ALFA/tmp: accounts,
 * journal entries and IVA register lines. procesaApuntes stores the header data in enlDat and
 * appends one entry line for each amount. When that amount's percentage is positive it also
 * appends one register line. procesaCuentas stores each account in enlCtas and appends the line
 * that generaSubcta builds from it. Every call reopens its files in append mode, so successive
 * calls accumulate, and apuntesFin and cuentasFin append the closing asterisk lines once the data
 * has been written.
 */
package es.talrelor.gestion.control.conta.Logoconta;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnlaceLCGen {

    /**
     * Formats fechaOperacion in register lines as year, month and day digits with no separators.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    private DecimalFormat formateador = new DecimalFormat("00.00");
    private String tipo;
    private String indicador;
    private String conIva;
    /**
     * Header data of the current batch, replaced by procesaApuntes; lineaApunte and lineaRegIva
     * read it instead of taking it as an argument.
     */
    EnlaceLCDat enlDat = new EnlaceLCDat();
    /**
     * Account currently being written; procesaCuentas sets it before each generaSubcta call.
     */
    EnlaceLCCtas enlCtas = new EnlaceLCCtas();
    /**
     * Fixed absolute paths opened only in append mode, so earlier content stays in the file until
     * something else removes it.
     */
    File fCtas = new File("/ALFA/tmp/LCCUENTAS.LCX");
    OutputStreamWriter wCtas;
    File fAptes = new File("/ALFA/tmp/LCAPUNTES.LCX");
    OutputStreamWriter wAptes;
    File fRegIva = new File("/ALFA/tmp/LCREGIVA.ICX");
    OutputStreamWriter wRegIva;

    public void procesaApuntes(EnlaceLCDat datos, Map<String, EnlaceLCImp> aptesImportes) {

        try {
            // Both writers use an ISO-8859-1 encoder, so a character outside that charset makes
            // write fail with an IOException, which is rethrown below.
            wAptes = new OutputStreamWriter(new FileOutputStream(fAptes, true), Charset.forName("ISO-8859-1").newEncoder());
            wRegIva = new OutputStreamWriter(new FileOutputStream(fRegIva, true), Charset.forName("ISO-8859-1").newEncoder());
            enlDat  =   datos;
            int cont = 0;
            int itotal = aptesImportes.size(); // TOTAL ITEMS OF HASHMAP.

            // Lines come out in the map's key iteration order, one journal line per entry.
            for (String key : aptesImportes.keySet()) {
                cont++;
                EnlaceLCImp api = aptesImportes.get(key); // VALUE
                wAptes.write(lineaApunte(api));
                // intValue truncates, so a percentage of 0.5 gives 0 and writes no register line;
                // only a percentage of at least 1 does.
                if (api.getPtje().intValue() > 0) {
                    wRegIva.write(lineaRegIva(api));
                }
            }
            wAptes.flush();
            wAptes.close();
            wRegIva.flush();
            wRegIva.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
            // Wrapped so callers see the failure unchecked; the finally block still closes both
            // writers.
            throw new RuntimeException(ex);
        } finally {
            // cierra skips null writers and only logs close errors, so cleanup never hides the
            // exception being thrown.
            cierra(wAptes);
            cierra(wRegIva);
        }
    }

    public void procesaCuentas(Map<String, EnlaceLCCtas> datos) {

        try {
            wCtas = new OutputStreamWriter(new FileOutputStream(fCtas, true), Charset.forName("ISO-8859-1").newEncoder());
            for (String key : datos.keySet()) {
                enlCtas = datos.get(key);
                wCtas.write(generaSubcta());
            }
            wCtas.flush();
            wCtas.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(wCtas);
        }
    }

    /**
     * Closes quietly: a null writer is ignored and an IOException on close is only logged.
     */
    private void cierra(OutputStreamWriter w) {
        if (w == null) {
            return;
        }
        try {
            w.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private String lineaApunte(EnlaceLCImp api) {
        String linIni = "";
        // The entry number is parsed as a long and zero-padded to five digits, so "42" becomes
        // 00042; a non-numeric value throws NumberFormatException.
        linIni = String.format("%05d",Long.parseLong(enlDat.getAsiento())) + " ";
        linIni += enlDat.getFecha() + " ";
        // Padding and then cutting gives an exact width: "ABC" becomes ABC plus seven spaces, and
        // a longer value keeps only its first ten characters.
        linIni += String.format("%1$-" + 10 + "s", enlDat.getDocumento()).substring(0, 10) + " ";
        linIni += String.format("%1$-" + 9 + "s", api.getCuenta()).substring(0, 9) + " ";
        linIni += String.format("%1$-" + 50 + "s", api.getConcepto()).substring(0, 50) + " ";
        linIni += api.getDh() + " ";
        // The signed amount is right-aligned in 14 columns with two decimals and any dot turned
        // into a comma, so 1234.5 gives six spaces then +1234,50.
        linIni += String.format("%+14.2f", api.getBase()).replace(".", ",") + " ";
        // Records end with CRLF whatever the platform.
        linIni += "\r\n";
        return linIni;
    }

    private String lineaRegIva(EnlaceLCImp api) {
        String linIni = "";
        linIni = enlDat.getFecha() + " ";
        // No separator follows this date, so it runs straight into the invoice field.
        linIni += sdf.format(enlDat.getFechaOperacion()) + "";
        linIni += String.format("%1$-" + 20 + "s", enlDat.getFactura()).substring(0, 20) + " ";
        linIni += String.format("%1$-" + 20 + "s", enlDat.getFactura()).substring(0, 20) + " ";
        linIni += String.format("%1$-" + 30 + "s", enlDat.getCliente()).substring(0, 30) + " ";
        linIni += String.format("%1$-" + 20 + "s", enlDat.getNif()).substring(0, 20) + " ";
        // The postal code is right-aligned, unlike the text fields, and cut to five characters.
        linIni += String.format("%1$5s", enlDat.getCp()).substring(0, 5) + " ";
        // Three blank columns kept as a filler field.
        linIni += String.format("%1$3s", " ") + " ";
        linIni += String.format("%+20.2f", api.getBase()).replace(".", ",") + " ";
        // Percentages have a minimum width of five, so 21 gives +21,00 at six characters, and
        // wider values widen the line.
        linIni += String.format("%+5.2f", api.getPtje()).replace(".", ",") + " ";
        linIni += String.format("%+20.2f", api.getResultado()).replace(".", ",") + " ";
        linIni += String.format("%+5.2f", api.getPtjeRcgo()).replace(".", ",") + " ";
        linIni += String.format("%+20.2f", api.getResultadoRcgo()).replace(".", ",") + " ";
        linIni += String.format("%+20.2f", api.getResultadoRten()).replace(".", ",") + " ";
        linIni += "\r\n";
        return linIni;
    }

    /**
     * Builds one account record from enlCtas, so that field must be set before the call;
     * procesaCuentas sets it for each entry.
     */
    public String generaSubcta() {

        // La cadena serie en la que se genera el registro con la información y el formato necesario.
        String registro = ""; // La cuenta
        // Cuenta, codigo postal and NIF are padded but not cut, so a longer value widens the
        // record and shifts every later column.
        registro = String.format("%1$-" + 9 + "s", enlCtas.getCuenta()) + " ";
        registro += String.format("%1$-" + 50 + "s", enlCtas.getNombre()).substring(0, 50) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getDireccion1()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getDireccion2()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getDireccion3()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 5 + "s", enlCtas.getCodigoPostal()) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getMunicipio()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getProvincia()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 9 + "s", enlCtas.getNif()) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getTelefono()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getContacto()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 20 + "s", enlCtas.getReferencia()).substring(0, 20) + " ";
        registro += String.format("%1$-" + 20 + "s", enlCtas.getCcc()).substring(0, 20) + " ";
        registro += String.format("%1$-" + 30 + "s", enlCtas.getBanco()).substring(0, 30) + " ";
        registro += String.format("%1$-" + 50 + "s", enlCtas.getDomicilio()).substring(0, 50) + " ";
        registro += "\r\n";

        return registro;
    }

    /**
     * Appends terminator lines: five asterisks to the entries file and four to the register file.
     * Each file has its own try, so a failure on the first still lets the second be written.
     * Failures are only logged.
     */
    public void apuntesFin() {
        try {
            wAptes = new OutputStreamWriter(new FileOutputStream(fAptes, true), Charset.forName("ISO-8859-1").newEncoder());
            String registro = "";
            registro = "*****";
            registro += "\r\n";
            wAptes.write(registro);
            wAptes.flush();
            wAptes.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            wRegIva = new OutputStreamWriter(new FileOutputStream(fRegIva, true), Charset.forName("ISO-8859-1").newEncoder());
            String registro = "";
            registro = "****";
            registro += "\r\n";
            wRegIva.write(registro);
            wRegIva.flush();
            wRegIva.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Appends nine asterisks to end the accounts file; errors are logged, not rethrown.
     */
    public void cuentasFin() {
        try {
            wCtas = new OutputStreamWriter(new FileOutputStream(fCtas, true), Charset.forName("ISO-8859-1").newEncoder());
            String registro = "";
            registro = "*********";
            registro += "\r\n";
            wCtas.write(registro);
            wCtas.flush();
            wCtas.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceLCGen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
