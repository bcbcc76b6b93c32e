/*
 * Writes semicolon-separated ISO-8859-1 export lines for invoices, clients, services and payments.
 * Each file path comes from a setter that must be called before the matching method, since a null
 * path makes new File throw. procesaCabeza appends an invoice header line. procesaApuntes stores
 * the invoice data in enlDat and appends one detail line per amount to the same invoice file.
 * procesaServicios and procesaCobros read the station id from enlDat, so they should follow
 * procesaApuntes; otherwise they write the empty default.
 */
package es.talrelor.gestion.control.conta.Satocam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnlaceSatGen {

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    private DecimalFormat formateador = new DecimalFormat("00.00");
    private String tipo;
    private String indicador;
    private String conIva;
    /**
     * Shared invoice data: procesaApuntes replaces it and the line builders read its L fields. It
     * starts as a default instance whose station id is empty.
     */
    EnlaceSatDat enlDat = new EnlaceSatDat();
    EnlaceSatCtes enlCtas = new EnlaceSatCtes();
    /**
     * Export file paths, null until their setters are called.
     */
    private String txServicios;
    private String txClientes;
    private String txFacturas;
    private String txCobros;
    /**
     * Writers are kept as fields so that cierra in each finally block can reach them after a
     * failure.
     */
    OutputStreamWriter wFra;
    OutputStreamWriter wCtes;
    OutputStreamWriter wServ;
    OutputStreamWriter wCobr;

    public void procesaCabeza(EnlaceSatDat datos) {
        File fFra = new File(getTxFacturas());
        try {
            // The file is created if missing and appended to otherwise; a character outside
            // ISO-8859-1 makes write fail with an IOException.
            wFra = new OutputStreamWriter(new FileOutputStream(fFra, true), Charset.forName("ISO-8859-1").newEncoder());
            String registro = "";
            String fechaInsp = datos.getFechaEmisionC();
            // Without an inspection value the inspection date field is left blank; otherwise it
            // repeats the emission date.
            if (datos.getInspeccion() == null || datos.getInspeccion().isEmpty()) {
                fechaInsp = "";
            }

            // %02.2f only fixes two decimals because its width is narrower than any output: 121.5
            // gives 121.50, with the default locale's decimal mark. getNifC is trimmed, so it must
            // not be null.
            registro = datos.getTipoDocumentoC() + ";"
                    + datos.getCodigoRegistroC() + ";"
                    + datos.getIdEstacionC() + ";"
                    + datos.getNumFacturaC() + ";"
                    + datos.getNifC().trim() + ";"
                    + datos.getFechaRegistroC() + ";"
                    + datos.getFechaEmisionC() + ";"
                    + datos.getFormaPgo() + ";"
                    + String.format("%02.2f", datos.getTotalFacturaC()) + ";"
                    + String.format("%02.2f", datos.getTotalImpuestosC()) + ";"
                    + datos.getCredito() + ";"
                    + fechaInsp + ";"
                    + datos.getInspeccion() + ";"
                    + datos.getMatricula() + ";"
                    + "\r\n";
            wFra.write(registro);
            wFra.flush();
            wFra.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceSatGen.class.getName()).log(Level.SEVERE, null, ex);
            // Rethrown unchecked after logging; the finally block still closes the writer.
            throw new RuntimeException(ex);
        } finally {
            cierra(wFra);
        }
    }

    public void procesaApuntes(EnlaceSatDat datos, Map<String, EnlaceSatImp> aptesImportes) {
        File fFra = new File(getTxFacturas());
        try {
            wFra = new OutputStreamWriter(new FileOutputStream(fFra, true), Charset.forName("ISO-8859-1").newEncoder());
            // Stored before the loop because montaLinea, and later montaServicios and montaCobros,
            // read header fields from enlDat rather than from an argument.
            enlDat = datos;
            int cont = 0;
            int itotal = aptesImportes.size(); // TOTAL ITEMS OF HASHMAP.

            // One detail line per entry in the map's iteration order; an empty map writes nothing,
            // though the file is still created.
            for (String key : aptesImportes.keySet()) {
                cont++;
                EnlaceSatImp api = aptesImportes.get(key); // VALUE
                wFra.write(montaLinea(api));
            }
            wFra.flush();
            wFra.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceSatGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(wFra);
        }
    }

    public void procesaClientes(Map<String, EnlaceSatCtes> enlCtes) {
        File fCtes = new File(getTxClientes());
        try {
            wCtes = new OutputStreamWriter(new FileOutputStream(fCtes, true), Charset.forName("ISO-8859-1").newEncoder());
            int cont = 0;
            int itotal = enlCtes.size(); // TOTAL ITEMS OF HASHMAP.

            // Same open, append and close pattern as procesaApuntes, with one client line per
            // entry.
            for (String key : enlCtes.keySet()) {
                cont++;
                EnlaceSatCtes api = enlCtes.get(key); // VALUE
                wCtes.write(montaClientes(api));
            }
            wCtes.flush();
            wCtes.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceSatGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(wCtes);
        }
    }

    public void procesaServicios(Map<String, EnlaceSatServ> enlServ) {
        File fServ = new File(getTxServicios());
        try {
            wServ = new OutputStreamWriter(new FileOutputStream(fServ, true), Charset.forName("ISO-8859-1").newEncoder());
            int cont = 0;
            int itotal = enlServ.size(); // TOTAL ITEMS OF HASHMAP.

            for (String key : enlServ.keySet()) {
                cont++;
                EnlaceSatServ api = enlServ.get(key); // VALUE
                wServ.write(montaServicios(api));
            }
            wServ.flush();
            wServ.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceSatGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(wServ);
        }
    }

    public void procesaCobros(Map<String, EnlaceSatCobr> enlCobr) {
        File fCobr = new File(getTxCobros());
        try {
            wCobr = new OutputStreamWriter(new FileOutputStream(fCobr, true), Charset.forName("ISO-8859-1").newEncoder());
            int cont = 0;
            int itotal = enlCobr.size(); // TOTAL ITEMS OF HASHMAP.

            for (String key : enlCobr.keySet()) {
                cont++;
                EnlaceSatCobr api = enlCobr.get(key); // VALUE
                wCobr.write(montaCobros(api));
            }
            wCobr.flush();
            wCobr.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceSatGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(wCobr);
        }
    }

    // Inicio Métodos auxiliares para generación de registros y otras funciones.
    private String montaLinea(EnlaceSatImp api) {
        String linDet = "";
        // Amounts are formatted left-justified to a width and then trimmed, so only the two
        // decimals remain: 12.3 gives 12.30. Quantity goes through intValue, so any fraction is
        // dropped. Cuenta and the impuesto code are trimmed, so they must not be null.
        linDet = enlDat.getTipoDocumentoL() + ";"
                + enlDat.getCodigoRegistroL() + ";"
                + enlDat.getIdEstacionL() + ";"
                + enlDat.getNumFacturaL() + ";"
                + api.getCuentaL().trim() + ";"
                + String.format("%01d", api.getCantidadL().intValue()).trim() + ";"
                + String.format("%-14.2f", api.getImporteBrutoServL()).trim() + ";"
                + String.format("%-1.2f", api.getPorcentajeDtoL()).trim() + ";"
                + String.format("%-14.2f", api.getImporteDtoL()).trim() + ";"
                + String.format("%-14.2f", api.getImporteBrutoLinL()).trim() + ";"
                + String.format("%-14.2f", api.getImporteImpuestosL()).trim() + ";"
                + String.format("%-14.2f", api.getImporteNetoL()).trim() + ";"
                + api.getCodigoTIL().trim() + ";"
                + String.format("%2.2f", api.getPorcentajeTIL()).trim()
                + "\r\n";

        return linDet;
    }

    private String montaClientes(EnlaceSatCtes api) {
        String nacion = api.getNacionalidad();
        // An empty nationality defaults to ES, and a null one throws here. The nationality is
        // joined to the address with no separator, so both share one field.
        if (nacion.length() == 0) {
            nacion = "ES";
        }
        String linCtes = "";
        // Each client line ends with a fixed N field and CRLF.
        linCtes = api.getTipoDocumento() + ";"
                + api.getCodigoRegistro() + ";"
                + api.getIdEstacion() + ";"
                + api.getNifCif() + ";"
                + api.getNombre() + ";"
                + nacion + api.getDireccion() + ";"
                + api.getCodigoPostal() + ";"
                + api.getTelefono() + ";"
                + api.getEmail() + ";"
                + "N" + "\r\n";

        return linCtes;
    }

    private String montaServicios(EnlaceSatServ api) {
        String linServ = "";
        // Service lines carry the fixed type S and code 01, plus the station id of the invoice
        // last stored by procesaApuntes.
        linServ = "S" + ";"
                + "01" + ";"
                + enlDat.getIdEstacionL() + ";"                
                + api.getConcepto() + ";"
                + api.getTexto() + ";"
                + api.getTipoServicio() + ";"
                + api.getTiCodigo() + ";"
                + api.getTiPorcentaje() + ";"
                + api.getTasa() + "\r\n";

        return linServ;
    }

    private String montaCobros(EnlaceSatCobr api) {
        String linServ = "";
        // Payment lines carry the fixed type CO and code 01; values are joined by string
        // concatenation, so a null field prints as null.
        linServ = "CO" + ";"
                + "01" + ";"
                + enlDat.getIdEstacionL() + ";"                
                + api.getNfactura() + ";"
                + api.getNifcif() + ";"
                + api.getfCobro() + ";"
                + api.getImporte() + ";"
                + api.getTexto() + ";"
                + api.getForPag() + ";"
                + api.getcCredito() + "\r\n";
        return linServ;
    }

    /**
     * Skips null writers and only logs close errors, so a failure inside a finally block never
     * replaces the exception being thrown.
     */
    private static void cierra(OutputStreamWriter w) {
        if (w != null) {
            try {
                w.close();
            } catch (IOException ex) {
                Logger.getLogger(EnlaceSatGen.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    // Fin:métodos auxiliares
//-------------------------------------------------------------------------
// Getters y setters de las rutas de exportación
    /**
     * @return the txServicios
     */
    public String getTxServicios() {
        return txServicios;
    }

    /**
     * @param txServicios the txServicios to set
     */
    public void setTxServicios(String txServicios) {
        this.txServicios = txServicios;
    }

    /**
     * @return the txClientes
     */
    public String getTxClientes() {
        return txClientes;
    }

    /**
     * @param txClientes the txClientes to set
     */
    public void setTxClientes(String txClientes) {
        this.txClientes = txClientes;
    }

    /**
     * @return the txFacturas
     */
    public String getTxFacturas() {
        return txFacturas;
    }

    /**
     * @param txFacturas the txFacturas to set
     */
    public void setTxFacturas(String txFacturas) {
        // procesaCabeza and procesaApuntes both write to this path, so header and detail lines
        // land in one file in call order.
        this.txFacturas = txFacturas;
    }

    /**
     * @return the txCobros
     */
    public String getTxCobros() {
        return txCobros;
    }

    /**
     * @param txCobros the txCobros to set
     */
    public void setTxCobros(String txCobros) {
        this.txCobros = txCobros;
    }
}
