/*
 * Exports invoices and a chart of accounts to .xls spreadsheets with the jxl library.
 * procesaFacturas picks the output folder and the five file paths and opens four workbooks:
 * invoice headers (FAC), invoice lines (LFA), journal entries (APU) and commercial effects (EFC).
 * It then builds the shared cell formats. It calls writeC for each invoice of the first map, which
 * fills the header, line and effect sheets, and writeA for each invoice of the second map, which
 * fills the entry sheet. Each sheet rolls over to a new numbered file when its row counter reaches
 * 65000. procesaCuentas writes the accounts to MAE.xls, but it uses the file path and integer
 * format that procesaFacturas sets, so it must run after it. Counters, open workbooks and formats
 * all live in instance fields that these methods share.
 */
package es.talrelor.gestion.control.conta.Contasol;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.biff.CountryCode;
import jxl.format.Alignment;
import jxl.write.DateFormat;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class EnlaceCSolGenExcel {

    /**
     * One settings object is passed to every createWorkbook call. Both process methods set it to
     * Spanish locale and ISO-8859-1 encoding before they create any workbook.
     */
    WorkbookSettings workbookSettings = new WorkbookSettings();
    /**
     * Left-aligned 10-point Times format that addLabel uses for every text cell. Each process
     * method rebuilds it, and procesaCuentas also turns on wrapping.
     */
    WritableCellFormat timesL;
    WritableFont times10pt;
    /**
     * Each workbook field holds the file currently open for that output. A rollover swaps in a new
     * workbook, so cierra in the finally block always closes the latest one.
     */
    WritableWorkbook excelFECabeceras;
    WritableWorkbook excelFELineas;
    WritableWorkbook excelCuentas;
    WritableWorkbook excelApuntes;
    WritableWorkbook excelEfectos;
    WritableSheet hojaCabecera;
    WritableSheet hojaLineas;
    WritableSheet hojaCuentas;
    WritableSheet hojaApuntes;
    WritableSheet hojaEfectos;
    File fcuentas;
    File fcabeceras;
    File flineas;
    File fapuntes;
    File fefectos;
    /**
     * Next free row for each sheet: fila for invoice headers (and for accounts in procesaCuentas),
     * filaA for entries, filaE for effects, linea for invoice lines. After a crea* call writes row
     * 0 as the header, the counter is 1.
     */
    int fila = 0;
    int filaA = 0;
    int filaE = 0;
    int linea = 0;
    /**
     * Factor that turns each euro amount into the whole-number "Importe Pesetas" column of the
     * entry sheet.
     */
    float cambio = 166.386F;
    /**
     * Running code written in the first effect column. It is post-incremented per effect row and
     * never reset, so codes keep rising across calls on the same instance.
     */
    int efectos = 0;
    /**
     * Numeric formats built in procesaFacturas. addNumber, addImporte and addPtj read them, so no
     * data row can be written before that method has built them.
     */
    NumberFormat fImporte;
    WritableCellFormat iImporte;
    NumberFormat fEntero;
    WritableCellFormat iEntero;
    NumberFormat fPtje;
    WritableCellFormat iPtje;
    /**
     * Hold the last cell object made by the add helpers; each call overwrites them.
     */
    jxl.write.Number number;
    jxl.write.Number numberD;
    jxl.write.Number numberP;
    Label label;
    /**
     * Invoice sequence number, incremented once per invoice in both loops of procesaFacturas and
     * never reset. It fills the Diario column of entries and the "Orden del asiento" column of
     * effects.
     */
    int diario = 0;
    int registrosF = 0;
    int registrosL = 0;
    int registrosE = 0;
    int registrosA = 0;
    /**
     * Selects how writeA posts invoice lines: "T" writes only lines with a positive total, "D"
     * writes every line, and any other value writes none.
     */
    String como = "";
    /**
     * Reset by procesaFacturas, while writeC and writeA each count with a local variable of the
     * same name.
     */
    int orden = 0;
    /**
     * Sheet index passed to createSheet. Nothing shown changes these from 0, so each workbook's
     * sheet is its first.
     */
    int hCuentas = 0;
    int hCabeceras = 0;
    int hLineas = 0;
    int hApuntes = 0;
    int hEfectos = 0;
    /**
     * Rollover counters for FAC, EFC, LFA and APU files. They are not reset between calls, so
     * suffix numbering continues on the same instance.
     */
    int libro = 0;
    int libroE = 0;
    int libroL = 0;
    int libroA = 0;
    /**
     * Output folder, set by procesaFacturas and used for the first file names and for every
     * rollover file.
     */
    String direc = "";

    //**************************************** FACTURAS - APUNTES ******************************************************************
    public void procesaFacturas(Map<String, EnlaceCSolDatFC> fras, Map<String, EnlaceCSolDatFC> frasA, String como, String direc) {
        // Saves the invoice count. como and direc are stored in fields because writeA and the
        // rollover code read them later.
        this.registrosF = fras.size();
        this.como = como;
        this.direc = direc;
        // A missing or blank folder falls back to the default path. A null argument passes the
        // first test, so trim is never called on null.
        if (this.direc == null || direc.trim().length() == 0) {
            this.direc = "/ALFA/tmp/";
        }
        // Creates the folder and any missing parents so createWorkbook has a place to write the
        // files.
        File miraExiste = new File(this.direc);
        if (!miraExiste.exists()) {
            miraExiste.mkdirs();
        }
        // MAE.xls is only assigned here, and procesaCuentas writes to it, so that method depends
        // on this call having run.
        fcuentas = new File(this.direc + "/MAE.xls");
        fcabeceras = new File(this.direc + "/FAC.xls");
        flineas = new File(this.direc + "/LFA.xls");
        fapuntes = new File(this.direc + "/APU.xls");
        fefectos = new File(this.direc + "/EFC.xls");

        try {
            // The row counters are reset so each call starts fresh, and each crea* call then moves
            // its counter to 1 past its header row. efectos, diario and the libro counters keep
            // their values across calls.
            fila = 0;
            filaA = 0;
            filaE = 0;
            linea = 0;
            orden = 0;
            // These settings must be in place before the crea* calls below, which hand
            // workbookSettings to createWorkbook.
            workbookSettings.setExcelDisplayLanguage("ES");
            workbookSettings.setLocale(new Locale("es", "ES"));
            workbookSettings.setExcelRegionalSettings("ES");
            workbookSettings.setEncoding("ISO-8859-1");
            workbookSettings.setCharacterSet(CountryCode.SPAIN.getValue());
            // Each crea* opens its workbook, writes the bold header row and moves its row counter
            // from 0 to 1. The effects, lines and headers sheets are therefore ready before the
            // loops write data.
            creaFac();
            creaLin();
            creaApu();
            creaEfec();
            //ficheros de facturas cabeceras y lineas de facturas
            times10pt = new WritableFont(WritableFont.TIMES, 10);
            timesL = new WritableCellFormat(times10pt);
            timesL.setAlignment(Alignment.LEFT);
            //formato de campo numerico 
            fImporte = new NumberFormat("###,###,##0.00");
            iImporte = new WritableCellFormat(fImporte);
            iImporte.setFont(times10pt);
            iImporte.setAlignment(Alignment.RIGHT);
            // Whole numbers without grouping, used by addNumber for codes, counters and flags.
            fEntero = new NumberFormat("#####0");
            iEntero = new WritableCellFormat(fEntero);
            iEntero.setFont(times10pt);
            iEntero.setAlignment(Alignment.RIGHT);
            // Two-decimal format for the percentage columns written by addPtj.
            fPtje = new NumberFormat("#0.00");
            iPtje = new WritableCellFormat(fPtje);
            iPtje.setFont(times10pt);
            iPtje.setAlignment(Alignment.RIGHT);
            DateFormat dateFormat = new DateFormat("dd/mm/yyyy");
            WritableCellFormat cf = new WritableCellFormat(dateFormat);
            // Invoices are written in the map's key iteration order. diario rises before writeC,
            // so on a fresh instance the first invoice's effects carry 1.
            for (Iterator it = fras.keySet().iterator(); it.hasNext();) {
                this.diario++;
                String key = (String) it.next();
                EnlaceCSolDatFC factu = fras.get(key);
                // writeC logs and swallows its own write errors, so one failing invoice does not
                // stop this loop.
                writeC(factu, this.fila);
                this.fila++;
                // At 65000 the full header file is saved and closed, keeping the sheet below the
                // 65,536-row limit of the .xls format. The next file gets FAC-1.xls, then
                // FAC-2.xls, and creaFac writes a new header and sets fila back to 1.
                if (this.fila == 65000) {
                    excelFECabeceras.write();
                    excelFECabeceras.close();
                    this.libro++;
                    String sLibro = "";
                    // libro has just been incremented from at least 0, so this test always passes
                    // and rollover files always carry a dash and number.
                    if (this.libro > 0) {
                        sLibro = "-" + String.valueOf(this.libro);
                    }
                    this.fcabeceras = new File(this.direc + "/FAC" + sLibro + ".xls");
                    this.fila = 0;
                    creaFac();
                }
            }
            // diario keeps counting from the first loop. With three invoices in fras and two in
            // frasA, their entries get Diario 4 and 5.
            for (Iterator it = frasA.keySet().iterator(); it.hasNext();) {
                this.diario++;
                String key = (String) it.next();
                EnlaceCSolDatFC factuA = frasA.get(key);
                writeA(factuA, this.filaA);
                // writeA already checks the rollover after each row it writes. This call returns
                // filaA unchanged unless it is exactly 65000.
                this.filaA = revAPU(this.filaA);
            }

            // Each open workbook's contents are written out before the finally block closes it.
            // The accounts workbook is not touched here.
            excelEfectos.write();
            excelFECabeceras.write();
            excelFELineas.write();
            excelApuntes.write();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            // cierra skips a null reference, so any workbook that was never created is passed
            // over.
            cierra(excelEfectos);
            cierra(excelFECabeceras);
            cierra(excelFELineas);
            cierra(excelApuntes);
        }
    }

    /**
     * Takes the entry row that was just advanced and, only when it equals 65000, saves the current
     * APU file and opens the next one. It returns the row where writing continues.
     */
    private int revAPU(int filaA) {
        if (filaA == 65000) {
            try {
                this.excelApuntes.write();
                this.excelApuntes.close();
                this.libroA++;
                // libroA starts at 0, so the first rollover file is APU-1.xls, and numbering
                // continues across calls because libroA is never reset.
                String sLibro = "-" + String.valueOf(this.libroA);
                this.fapuntes = new File(this.direc + "/APU" + sLibro + ".xls");
                // creaApu also bumps the filaA field, but the caller stores this method's return
                // value, so the row lands on 1.
                creaApu();
                // la fila 0 del nuevo libro es la cabecera
                filaA = 1;
            } catch (IOException ex) {
                Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
                throw new RuntimeException(ex);
            } catch (WriteException ex) {
                Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
                throw new RuntimeException(ex);
            }
        }
        return filaA;
    }

    /**
     * Opens the entry workbook at fapuntes with a 17-column header row and advances filaA by one.
     * The caller must leave filaA at 0 first, as procesaFacturas does, so data starts at row 1.
     */
    public void creaApu() {
        try {
            this.excelApuntes = Workbook.createWorkbook(this.fapuntes, this.workbookSettings);
            this.hojaApuntes = this.excelApuntes.createSheet("Apuntes", this.hApuntes);
            // Inserts the 17 columns the header below fills, one per field of an entry row.
            for (int i = 0; i < 17; i++) {
                this.hojaApuntes.insertColumn(i);
            }
            WritableCellFormat formatoA = new WritableCellFormat();
            WritableFont fontA = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            formatoA.setFont(fontA);
            // Each call puts the header text in row 0 of its column. The last argument is the
            // field width declared for that column.
            ponCab(this.hojaApuntes, 0, 0, "Diario", formatoA, 3);
            ponCab(this.hojaApuntes, 1, 0, "Fecha", formatoA, 10);
            ponCab(this.hojaApuntes, 2, 0, "Asiento", formatoA, 5);
            ponCab(this.hojaApuntes, 3, 0, "Orden", formatoA, 6);
            ponCab(this.hojaApuntes, 4, 0, "Cuenta", formatoA, 10);
            ponCab(this.hojaApuntes, 5, 0, "Importe Pesetas", formatoA, 15);
            ponCab(this.hojaApuntes, 6, 0, "Concepto", formatoA, 60);
            ponCab(this.hojaApuntes, 7, 0, "Documento", formatoA, 5);
            ponCab(this.hojaApuntes, 8, 0, "Importe debe en euros", formatoA, 15);
            ponCab(this.hojaApuntes, 9, 0, "Importe haber en euros", formatoA, 15);
            ponCab(this.hojaApuntes, 10, 0, "Moneda", formatoA, 1);
            ponCab(this.hojaApuntes, 11, 0, "Punteo", formatoA, 1);
            ponCab(this.hojaApuntes, 12, 0, "Tipo de I.V.A.", formatoA, 1);
            ponCab(this.hojaApuntes, 13, 0, "Código de I.V.A.", formatoA, 5);
            ponCab(this.hojaApuntes, 14, 0, "Departamento", formatoA, 3);
            ponCab(this.hojaApuntes, 15, 0, "Subdepartamento", formatoA, 3);
            ponCab(this.hojaApuntes, 16, 0, "Archivo de imagen", formatoA, 255);
            this.filaA += 1;
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //***************************** cabeceras de facturas y lineas de facturas *******************************************************
    private void creaFac() {
        // Opens the invoice header workbook with 22 header columns matching the cells writeC
        // writes, then moves fila to the first data row.
        try {
            this.excelFECabeceras = Workbook.createWorkbook(this.fcabeceras, this.workbookSettings);
            this.hojaCabecera = this.excelFECabeceras.createSheet("Factura", this.hCabeceras);
            for (int i = 0; i < 22; i++) {
                this.hojaCabecera.insertColumn(i);
            }
            WritableCellFormat formato = new WritableCellFormat();
            WritableFont font = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            formato.setFont(font);
            ponCab(this.hojaCabecera, 0, 0, "Número", formato, 6);
            ponCab(this.hojaCabecera, 1, 0, "Tipo", formato, 1);
            ponCab(this.hojaCabecera, 2, 0, "Fecha", formato, 10);
            ponCab(this.hojaCabecera, 3, 0, "Cuenta de Cliente", formato, 10);
            ponCab(this.hojaCabecera, 4, 0, "Neto de la Factura", formato, 15);
            ponCab(this.hojaCabecera, 5, 0, "% de I.V.A.", formato, 5);
            ponCab(this.hojaCabecera, 6, 0, "Iporte de I.V.A.", formato, 15);
            ponCab(this.hojaCabecera, 7, 0, "% de Recargo", formato, 5);
            ponCab(this.hojaCabecera, 8, 0, "Importe de Recargo", formato, 15);
            ponCab(this.hojaCabecera, 9, 0, "% de I.R.P.F.", formato, 5);
            ponCab(this.hojaCabecera, 10, 0, "Importe de I.R.P.F.", formato, 15);
            ponCab(this.hojaCabecera, 11, 0, "Suplidos", formato, 15);
            ponCab(this.hojaCabecera, 12, 0, "Total factura", formato, 15);
            ponCab(this.hojaCabecera, 13, 0, "Observación 1", formato, 60);
            ponCab(this.hojaCabecera, 14, 0, "Observación 2", formato, 60);
            ponCab(this.hojaCabecera, 15, 0, "Factura traspasado", formato, 1);
            ponCab(this.hojaCabecera, 16, 0, "Fecha de vencimiento", formato, 10);
            ponCab(this.hojaCabecera, 17, 0, "Estado", formato, 1);
            ponCab(this.hojaCabecera, 18, 0, "Traspaso de Efectos Comerciales", formato, 1);
            ponCab(this.hojaCabecera, 19, 0, "Base imponible", formato, 15);
            ponCab(this.hojaCabecera, 20, 0, "Porcentaje de descuento", formato, 15);
            ponCab(this.hojaCabecera, 21, 0, "Importe de descuento", formato, 15);
            this.fila += 1;
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void creaLin() {
        // Opens the invoice line workbook with seven header columns matching the line cells writeC
        // writes, then moves linea to row 1.
        try {
            this.excelFELineas = Workbook.createWorkbook(this.flineas, this.workbookSettings);
            this.hojaLineas = this.excelFELineas.createSheet("Detalles", this.hLineas);
            for (int i = 0; i < 7; i++) {
                this.hojaLineas.insertColumn(i);
            }
            WritableCellFormat formatoL = new WritableCellFormat();
            WritableFont fontL = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            formatoL.setFont(fontL);
            ponCab(this.hojaLineas, 0, 0, "Número de factura", formatoL, 6);
            ponCab(this.hojaLineas, 1, 0, "Tipo de factura", formatoL, 1);
            ponCab(this.hojaLineas, 2, 0, "Linea de factura", formatoL, 6);
            ponCab(this.hojaLineas, 3, 0, "Cantidad", formatoL, 6);
            ponCab(this.hojaLineas, 4, 0, "Descripcion", formatoL, 100);
            ponCab(this.hojaLineas, 5, 0, "Precio por unidad", formatoL, 15);
            ponCab(this.hojaLineas, 6, 0, "Total de línea", formatoL, 15);
            this.linea += 1;
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //************************* fichero de efectos comerciales *****************************************************
    public void creaEfec() {
        // Opens the effects workbook with 18 header columns matching the effect cells writeC
        // writes, then moves filaE to row 1.
        try {
            this.excelEfectos = Workbook.createWorkbook(this.fefectos, this.workbookSettings);
            this.hojaEfectos = this.excelEfectos.createSheet("Efectos", this.hEfectos);
            for (int i = 0; i < 18; i++) {
                this.hojaEfectos.insertColumn(i);
            }
            WritableCellFormat formatoE = new WritableCellFormat();
            WritableFont fontE = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            formatoE.setFont(fontE);
            ponCab(this.hojaEfectos, 0, 0, "Código", formatoE, 5);
            ponCab(this.hojaEfectos, 1, 0, "Fecha", formatoE, 10);
            ponCab(this.hojaEfectos, 2, 0, "Cuenta", formatoE, 10);
            ponCab(this.hojaEfectos, 3, 0, "Nombre", formatoE, 50);
            ponCab(this.hojaEfectos, 4, 0, "Concepto", formatoE, 50);
            ponCab(this.hojaEfectos, 5, 0, "Número de factura", formatoE, 12);
            ponCab(this.hojaEfectos, 6, 0, "Cuenta de cargo", formatoE, 10);
            ponCab(this.hojaEfectos, 7, 0, "Tipo de Cartera", formatoE, 3);
            ponCab(this.hojaEfectos, 8, 0, "Vencimiento", formatoE, 10);
            ponCab(this.hojaEfectos, 9, 0, "Importe", formatoE, 15);
            ponCab(this.hojaEfectos, 10, 0, "Estado", formatoE, 3);
            ponCab(this.hojaEfectos, 11, 0, "Día del asiento", formatoE, 3);
            ponCab(this.hojaEfectos, 12, 0, "Fecha del asiento", formatoE, 10);
            ponCab(this.hojaEfectos, 13, 0, "Número de asiento", formatoE, 5);
            ponCab(this.hojaEfectos, 14, 0, "Orden del asiento", formatoE, 6);
            ponCab(this.hojaEfectos, 15, 0, "Cuenta destinatario", formatoE, 10);
            ponCab(this.hojaEfectos, 16, 0, "Número de efectos", formatoE, 3);
            ponCab(this.hojaEfectos, 17, 0, "Orden de efecto", formatoE, 3);
            this.filaE = (this.filaE + 1);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //*************************************** escribe las cabeceras de las facturas *************************
    public void writeC(EnlaceCSolDatFC factu, int fila) {
        try {
            // The header row goes to the given fila, while line and effect rows go to the shared
            // linea and filaE counters, which writeC advances and rolls over itself.
            addNumber(this.hojaCabecera, 0, fila, factu.getNumero(), 6);
            addNumber(this.hojaCabecera, 1, fila, factu.getTipo(), 1);
            addFecha(this.hojaCabecera, 2, fila, factu.getFecha(), 10);
            // "%10s" left-pads to ten characters, so "4300001" becomes three spaces followed by
            // the digits. A null account becomes the text "null" padded the same way.
            addLabel(this.hojaCabecera, 3, fila, String.format("%10s", new Object[]{factu.getCuenta()}), 10);
            addImporte(this.hojaCabecera, 4, fila, factu.getNeto().doubleValue());
            // Percentages arrive as BigDecimal and go through addPtj; amounts are converted to
            // double for addImporte.
            addPtj(this.hojaCabecera, 5, fila, factu.getPtjiva());
            addImporte(this.hojaCabecera, 6, fila, factu.getImpiva().doubleValue());
            addPtj(this.hojaCabecera, 7, fila, factu.getPtjrcgo());
            addImporte(this.hojaCabecera, 8, fila, factu.getImprcgo().doubleValue());
            addPtj(this.hojaCabecera, 9, fila, factu.getPtjirpf());
            addImporte(this.hojaCabecera, 10, fila, factu.getImpirpf().doubleValue());
            addImporte(this.hojaCabecera, 11, fila, factu.getSuplidos().doubleValue());
            addImporte(this.hojaCabecera, 12, fila, factu.getTotalfactura().doubleValue());
            addLabel(this.hojaCabecera, 13, fila, String.format("%60s", new Object[]{factu.getObservacion1()}), 60);
            addLabel(this.hojaCabecera, 14, fila, String.format("%60s", new Object[]{factu.getObservacion2()}), 60);
            addNumber(this.hojaCabecera, 15, fila, factu.getFacturaTraspasado(), 1);
            addFecha(this.hojaCabecera, 16, fila, factu.getFechaVencimiento(), 10);
            addNumber(this.hojaCabecera, 17, fila, factu.getEstado(), 1);
            addNumber(this.hojaCabecera, 18, fila, factu.getTraspasoEfComer(), 1);
            addImporte(this.hojaCabecera, 19, fila, factu.getBaseImponible().doubleValue());
            addImporte(this.hojaCabecera, 20, fila, factu.getPtjdto().doubleValue());
            addImporte(this.hojaCabecera, 21, fila, factu.getImpdto().doubleValue());
            //************************************************* lineas de facturas ***********************
            int orden = 0;
            Long pesetas = new Long(0);
            // One row per entry of the invoice's line map, in its key order, with no filter on the
            // amounts.
            for (Iterator itl = factu.getLineas().keySet().iterator(); itl.hasNext();) {
                String key = (String) itl.next();
                EnlaceCSolDatFL lineaL = factu.getLineas().get(key);
                addNumber(this.hojaLineas, 0, this.linea, lineaL.getNumero(), 6);
                addNumber(this.hojaLineas, 1, this.linea, lineaL.getTipo(), 1);
                addNumber(this.hojaLineas, 2, this.linea, lineaL.getLinea(), 6);
                addNumber(this.hojaLineas, 3, this.linea, lineaL.getCantidad(), 6);
                addLabel(this.hojaLineas, 4, this.linea, lineaL.getDescripcion(), 100);
                addImporte(this.hojaLineas, 5, this.linea, lineaL.getPrecio().doubleValue());
                addImporte(this.hojaLineas, 6, this.linea, lineaL.getTotallinea().doubleValue());
                this.linea += 1;
                // Rolls the line file at 65000 rows the same way the header file rolls. The new
                // file is LFA-n.xls, and creaLin leaves linea at 1.
                if (this.linea == 65000) {
                    this.excelFELineas.write();
                    this.excelFELineas.close();
                    this.libroL++;
                    String sLibro = "";
                    if (this.libroL > 0) {
                        sLibro = "-" + String.valueOf(this.libroL);
                    }
                    this.flineas = new File(this.direc + "/LFA" + sLibro + ".xls");
                    this.linea = 0;
                    creaLin();
                }
            }
            //************************************************ fin lineas de factura **************************************
            //************************************************* efecto comercial *****************************************
            EnlaceCSolDatEfect efec = factu.getEnlDatEfect();
            for (int i = 0; i < efec.getfVto().size(); i++) {
                // efectos++ writes the current code and then advances it, so if efectos is 7 the
                // row shows 7 and the next effect gets 8.
                addNumber(this.hojaEfectos, 0, this.filaE, this.efectos++, 5);
                addFecha(this.hojaEfectos, 1, this.filaE, efec.getFecha(), 10);
                addLabel(this.hojaEfectos, 2, this.filaE, efec.getCuenta(), 10);
                addLabel(this.hojaEfectos, 3, this.filaE, efec.getNombre(), 50);
                addLabel(this.hojaEfectos, 4, this.filaE, efec.getConcepto(), 50);
                addLabel(this.hojaEfectos, 5, this.filaE, String.valueOf(efec.getNumeroFra()), 12);
                addLabel(this.hojaEfectos, 6, this.filaE, efec.getCuentaCargo(), 10);
                addLabel(this.hojaEfectos, 7, this.filaE, efec.getTipoCartera(), 3);
                // Due dates and amounts are matched by index, so getiVto must have an entry for
                // every index of getfVto, and its entries are cast to Double.
                Date dt = (Date) efec.getfVto().get(i);
                addFecha(this.hojaEfectos, 8, this.filaE, dt, 10);
                addImporte(this.hojaEfectos, 9, this.filaE, (Double) efec.getiVto().get(i));
                addLabel(this.hojaEfectos, 10, this.filaE, efec.getEstado(), 3);
                addNumber(this.hojaEfectos, 11, this.filaE, efec.getDiaAsiento(), 3);
                addFecha(this.hojaEfectos, 12, this.filaE, efec.getFechaAsiento(), 10);
                // The entry number is always 0 here, while the invoice's diario value goes to the
                // order column.
                addNumber(this.hojaEfectos, 13, this.filaE, 0, 5);
                addNumber(this.hojaEfectos, 14, this.filaE, this.diario, 6);
                addLabel(this.hojaEfectos, 15, this.filaE, efec.getCuentaDestinatario(), 10);
                addNumber(this.hojaEfectos, 16, this.filaE, efec.getNumroEfectos(), 3);
                // Numbers the due dates from 1: an invoice with three dates writes 1, 2 and 3.
                addNumber(this.hojaEfectos, 17, this.filaE, i + 1, 3);
                this.filaE += 1;
                // Rolls the effects file at 65000 rows into EFC-n.xls, and creaEfec sets filaE
                // back to 1.
                if (this.filaE == 65000) {
                    this.excelEfectos.write();
                    this.excelEfectos.close();
                    this.libroE++;
                    this.fefectos = new File(this.direc + "/EFC-" + String.valueOf(this.libroE) + ".xls");
                    this.filaE = 0;
                    creaEfec();
                }
            }
            //************************************************* fin efectos comerciales **********************************
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
//******************************************************************** apuntes **********************************************

    public void writeA(EnlaceCSolDatFC factu, int fila) {
        // Posts one invoice's journal entry rows, all with the same diario and date: a debit to
        // the client account, credits for lines and IVA, then optional payment rows. The fila
        // parameter is ignored; rows go to this.filaA.
        try {
            // Local counter, so every invoice's rows are numbered from 0 in the Orden column and
            // the client row always gets 0.
            int orden = 0;
            long pesetas = new Long(0);
            addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
            addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
            addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
            addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
            addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{factu.getCuenta()}), 10);//Cuenta
            // The euro total times cambio, rounded to a whole number. A total of 100.00 gives
            // about 16638.6, written as 16639.
            pesetas = Long.valueOf(Math.round(factu.getTotalfactura().doubleValue() * this.cambio));
            addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
            addLabel(this.hojaApuntes, 6, this.filaA, factu.getDescrip(), 60);//Concepto
            addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
            // The invoice total goes to the debit column of the client row and 0 to the credit
            // column; the line and IVA rows below do the opposite.
            addImporte(this.hojaApuntes, 8, this.filaA, factu.getTotalfactura().doubleValue());//debe
            addImporte(this.hojaApuntes, 9, this.filaA, new Double(0.0D));//haber
            addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
            addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
            addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
            addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
            addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
            addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
            addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
            // Advances the row first and then lets revAPU roll the file over if the new row is
            // 65000.
            this.filaA = revAPU(++this.filaA);

            //lineas
            if (this.como.equals("T")) {
                for (Iterator itl = factu.getLineas().keySet().iterator(); itl.hasNext();) {
                    String key = (String) itl.next();
                    EnlaceCSolDatFL lineaL = factu.getLineas().get(key);
                    pesetas = new Long(0);
                    BigDecimal sumasB = lineaL.getTotallinea();
                    // Zero or negative line totals are left out in this mode.
                    if (sumasB.compareTo(new BigDecimal(0)) > 0) {
                        addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
                        addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
                        addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
                        addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
                        addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{lineaL.getCtaConcepto()}), 10);//Cuenta
                        pesetas = Long.valueOf(Math.round(lineaL.getTotallinea().doubleValue() * this.cambio));
                        addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
                        addLabel(this.hojaApuntes, 6, this.filaA, lineaL.getDescripcion().trim(), 60);//Concepto
                        addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
                        addImporte(this.hojaApuntes, 8, this.filaA, new Double(0.0D));//debe
                        addImporte(this.hojaApuntes, 9, this.filaA, lineaL.getTotallinea().doubleValue());//haber
                        addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
                        addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
                        addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
                        addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
                        addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
                        addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
                        addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
                        this.filaA = revAPU(++this.filaA);
                    }
                }
            }
            // In this mode every line is posted, zero and negative totals included.
            if (this.como.equals("D")) {
                for (Iterator itl = factu.getLineas().keySet().iterator(); itl.hasNext();) {
                    String key = (String) itl.next();
                    EnlaceCSolDatFL lineaL = factu.getLineas().get(key);
                    pesetas = new Long(0);
                    addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
                    addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
                    addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
                    addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
                    addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{lineaL.getCtaConcepto()}), 10);//Cuenta
                    pesetas = Long.valueOf(Math.round(lineaL.getTotallinea().doubleValue() * this.cambio));
                    addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
                    addLabel(this.hojaApuntes, 6, this.filaA, lineaL.getDescripcion().trim(), 60);//Concepto
                    addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
                    addImporte(this.hojaApuntes, 8, this.filaA, new Double(0.0D));//debe
                    addImporte(this.hojaApuntes, 9, this.filaA, lineaL.getTotallinea().doubleValue());//haber
                    addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
                    addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
                    addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
                    addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
                    addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
                    addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
                    addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
                    this.filaA = revAPU(++this.filaA);
                }
            }
            // IVA
            addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
            addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
            addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
            addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
            addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{factu.getCuentaIVA()}), 10);//Cuenta
            pesetas = Long.valueOf(Math.round(factu.getImpiva().doubleValue() * this.cambio));
            addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
            addLabel(this.hojaApuntes, 6, this.filaA, "I.V.A.", 60);//Concepto
            addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
            addImporte(this.hojaApuntes, 8, this.filaA, new Double(0.0D));//debe
            addImporte(this.hojaApuntes, 9, this.filaA, factu.getImpiva().doubleValue());//haber
            addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
            addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
            addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
            addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
            addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
            addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
            addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
            this.filaA = revAPU(++this.filaA);
            //cobrado al contado o a credito
            if (factu.getTotalcobrado().compareTo(BigDecimal.ZERO) > 0) {
                if (factu.getContado().compareTo(BigDecimal.ZERO) > 0 || factu.getCredito().compareTo(BigDecimal.ZERO) > 0) {
                    // Credits the client account with the total collected, before the debit rows
                    // for the payment accounts.
                    addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
                    addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
                    addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
                    addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
                    addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{factu.getCuenta()}), 10);//Cuenta
                    pesetas = Long.valueOf(Math.round(factu.getTotalcobrado().doubleValue() * this.cambio));
                    addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
                    addLabel(this.hojaApuntes, 6, this.filaA, factu.getDescrip(), 60);//Concepto
                    addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
                    addImporte(this.hojaApuntes, 8, this.filaA, new Double(0.0D));//debe
                    addImporte(this.hojaApuntes, 9, this.filaA, factu.getTotalcobrado().doubleValue());//haber
                    addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
                    addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
                    addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
                    addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
                    addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
                    addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
                    addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
                    this.filaA = revAPU(++this.filaA);

                    // Debits the cash account only when contado is positive and cccontado is
                    // neither null nor blank. The client credit above is written either way.
                    if (factu.getContado().compareTo(BigDecimal.ZERO) > 0 && factu.getCccontado() != null && factu.getCccontado().trim().length() > 0) {
                        addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
                        addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
                        addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
                        addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
                        addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{factu.getCccontado()}), 10);//Cuenta
                        pesetas = Long.valueOf(Math.round(factu.getContado().doubleValue() * this.cambio));
                        addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
                        addLabel(this.hojaApuntes, 6, this.filaA, "Contado", 60);//Concepto
                        addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
                        addImporte(this.hojaApuntes, 8, this.filaA, factu.getContado().doubleValue());//debe
                        addImporte(this.hojaApuntes, 9, this.filaA, new Double(0.0D));//haber
                        addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
                        addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
                        addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
                        addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
                        addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
                        addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
                        addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
                        this.filaA = revAPU(++this.filaA);
                    }

                    // Same rule for the credit account: credito must be positive and cccredito
                    // must be non-blank.
                    if (factu.getCredito().compareTo(BigDecimal.ZERO) > 0  && factu.getCccredito() != null && factu.getCccredito().trim().length() > 0) {
                        addNumber(this.hojaApuntes, 0, this.filaA, this.diario, 3);//Diario
                        addFecha(this.hojaApuntes, 1, this.filaA, factu.getFecha(), 10);//Fecha
                        addNumber(this.hojaApuntes, 2, this.filaA, 0, 5);//Asiento
                        addNumber(this.hojaApuntes, 3, this.filaA, orden++, 6);//Orden
                        addLabel(this.hojaApuntes, 4, this.filaA, String.format("%10s", new Object[]{factu.getCccredito()}), 10);//Cuenta
                        pesetas = Long.valueOf(Math.round(factu.getCredito().doubleValue() * this.cambio));
                        addImporte(this.hojaApuntes, 5, this.filaA, (double) pesetas);//importe Pesetas
                        addLabel(this.hojaApuntes, 6, this.filaA, "Credito ", 60);//Concepto
                        addNumber(this.hojaApuntes, 7, this.filaA, factu.getNumero(), 5);//Documento
                        addImporte(this.hojaApuntes, 8, this.filaA, factu.getCredito().doubleValue());//debe
                        addImporte(this.hojaApuntes, 9, this.filaA, new Double(0.0D));//haber
                        addLabel(this.hojaApuntes, 10, this.filaA, "E", 1);//Moneda
                        addNumber(this.hojaApuntes, 11, this.filaA, 0, 1);//punteado
                        addLabel(this.hojaApuntes, 12, this.filaA, "R", 1);//tipo de IVA R normal
                        addNumber(this.hojaApuntes, 13, this.filaA, 0, 5);//codigo de IVA
                        addNumber(this.hojaApuntes, 14, this.filaA, 0, 3);//Departamento
                        addNumber(this.hojaApuntes, 15, this.filaA, 0, 3);//SubDepartamento
                        addLabel(this.hojaApuntes, 16, this.filaA, " ", 255);//Archivo imagen
                        this.filaA = revAPU(++this.filaA);
                    }
                }
            }
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes one header cell and sizes its column. Later addNumber, addLabel and addImporte calls
     * reset the same column's width, so the last cell written in a column decides its final width.
     */
    public void ponCab(WritableSheet hoja, int col, int fil, String texto, WritableCellFormat formato, int cuanto) {
        try {
            // The first width equals the header's character count; the declared field width and
            // autosize are then set on the column view that getColumnView returns.
            hoja.setColumnView(col, texto.length());
            hoja.getColumnView(col).setSize(cuanto);
            hoja.getColumnView(col).setAutosize(true);
            hoja.addCell(new Label(col, fil, texto, formato));
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //******************************* cuentas ********************************************************************

    public void procesaCuentas(Map<String, EnlaceCSolDatC> ctas) {
        try {
            // Reuses the invoice header counter, starting from 0 for the header row.
            this.fila = 0;
            this.times10pt = new WritableFont(WritableFont.TIMES, 10);
            this.timesL = new WritableCellFormat(this.times10pt);
            this.timesL.setAlignment(Alignment.LEFT);
            // Unlike in procesaFacturas, text cells here wrap within their column.
            this.timesL.setWrap(true);
            this.workbookSettings.setExcelDisplayLanguage("ES");
            this.workbookSettings.setLocale(new Locale("es", "ES"));
            this.workbookSettings.setExcelRegionalSettings("ES");
            this.workbookSettings.setEncoding("ISO-8859-1");
            this.workbookSettings.setCharacterSet(CountryCode.SPAIN.getValue());
            // Clearing the field first means that if createWorkbook throws, the finally block sees
            // null and does not touch a workbook left from an earlier call.
            this.excelCuentas = null;
            this.excelCuentas = Workbook.createWorkbook(this.fcuentas, this.workbookSettings);
            this.hojaCuentas = this.excelCuentas.createSheet("Plan Contable", this.hCuentas);
            // Row ctas.size() + 1 is the first row after the data: with three accounts in rows 1
            // to 3, the call sets row 4.
            this.hojaCuentas.setRowView(ctas.size() + 1,true);
            for (int i = 0; i < 6; i++) {
                this.hojaCuentas.insertColumn(i);
            }
            WritableCellFormat formatoC = new WritableCellFormat();
            WritableFont fontC = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
            formatoC.setFont(fontC);
            ponCab(this.hojaCuentas, 0, 0, "Cuenta", formatoC, 10); //cuenta
            ponCab(this.hojaCuentas, 1, 0, "Descripcion", formatoC, 40); //descripcion    
            ponCab(this.hojaCuentas, 2, 0, "Descripcion extendida", formatoC, 255); //descripcion extendida
            ponCab(this.hojaCuentas, 3, 0, "Mensaje emergente", formatoC, 255); //mensaje emergente
            ponCab(this.hojaCuentas, 4, 0, "Departamento", formatoC, 4); //departamento
            ponCab(this.hojaCuentas, 5, 0, "Subdepartamento", formatoC, 4); //subdepartamento
            this.fila += 1;
            // One row per account in the map's key iteration order. There is no rollover here, so
            // the whole map goes into one sheet.
            for (Iterator it = ctas.keySet().iterator(); it.hasNext();) {
                String key = (String) it.next();
                EnlaceCSolDatC cuenta = ctas.get(key);
                writeP(cuenta, this.fila);
                this.fila += 1;
            }
            // Writes the contents out before the finally block closes the workbook.
            this.excelCuentas.write();
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(this.excelCuentas);
        }
    }

    /**
     * Fills one account row: four text columns through timesL, then department and subdepartment
     * as whole numbers through iEntero.
     */
    public void writeP(EnlaceCSolDatC cuenta, int fila) {
        try {
            addLabel(this.hojaCuentas, 0, fila, cuenta.getCuenta(), 10);
            addLabel(this.hojaCuentas, 1, fila, cuenta.getDescri(), 40);
            addLabel(this.hojaCuentas, 2, fila, cuenta.getDescriext(), 255);
            addLabel(this.hojaCuentas, 3, fila, cuenta.getMemerjente(), 255);
            addNumber(this.hojaCuentas, 4, fila, cuenta.getDpto(), 4);
            addNumber(this.hojaCuentas, 5, fila, cuenta.getSubdpto(), 4);
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes an integer cell in the iEntero format and resets the column width to cuanto. A null
     * Integer throws a NullPointerException at intValue.
     */
    private void addNumber(WritableSheet hoja, int column, int row, Integer integer, int cuanto) throws WriteException,
            RowsExceededException {
        this.number = new jxl.write.Number(column, row, integer.intValue(), this.iEntero);
        hoja.setColumnView(column, cuanto);
        hoja.addCell(this.number);
    }

    /**
     * Amount cell in the two-decimal grouped format. The column width is always set to 15,
     * whatever the caller wants.
     */
    private void addImporte(WritableSheet hoja, int column, int row, Double dec) throws WriteException,
            RowsExceededException {
        this.numberD = new jxl.write.Number(column, row, dec.doubleValue(), this.iImporte);
        hoja.setColumnView(column, 15);
        hoja.addCell(this.numberD);
    }

    /**
     * Converts the BigDecimal percentage to double and writes it in the "#0.00" format, so 21
     * shows as 21.00, and sets the column width to 5.
     */
    private void addPtj(WritableSheet hoja, int column, int row, BigDecimal dec) throws WriteException,
            RowsExceededException {
        Double dDec = Double.valueOf(dec.doubleValue());
        this.numberP = new jxl.write.Number(column, row, dDec.doubleValue(), this.iPtje);
        hoja.setColumnView(column, 5);
        hoja.addCell(this.numberP);
    }

    /**
     * Text cell in the shared timesL format, which sets the column width to cuanto.
     */
    private void addLabel(WritableSheet hoja, int column, int row, String s, int cuanto) throws WriteException,
            RowsExceededException {
        this.label = new Label(column, row, s, this.timesL);
        hoja.setColumnView(column, cuanto);
        hoja.addCell(this.label);
    }

    /**
     * Dates are written as text labels in day/month/year form with two-digit day and month and
     * four-digit year, not as date cells, and do not change the column width. A null date becomes
     * ten spaces through addLabel.
     */
    private void addFecha(WritableSheet hoja, int column, int row, Date fec, int cuanto) throws WriteException,
            RowsExceededException {
        if (fec != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            this.label = new Label(column, row, sdf.format(fec));
            hoja.addCell(this.label);
        } else {
            addLabel(hoja, column, row, String.format("%10s", new Object[]{" "}), 10);
        }
    }

    /**
     * Closes a workbook and returns quietly on null. Close errors are logged and rethrown
     * unchecked, so a failure here also ends the calling process method.
     */
    private void cierra(WritableWorkbook excel) {
        if (excel == null) {
            return;
        }
        try {
            excel.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (WriteException ex) {
            Logger.getLogger(EnlaceCSolGenExcel.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * registrosL and registrosE change only through these setters; no writing method here updates
     * them.
     */
    public int getRegistrosL() {
        return this.registrosL;
    }

    public void setRegistrosL(int registrosL) {
        this.registrosL = registrosL;
    }

    public int getRegistrosE() {
        return this.registrosE;
    }

    public void setRegistrosE(int registrosE) {
        this.registrosE = registrosE;
    }
}
