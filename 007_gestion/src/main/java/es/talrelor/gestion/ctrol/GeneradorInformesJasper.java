/*
 * Fills a JasperReports report and sends the result to a print service, a viewer window, an XLS
 * file or a PDF file. iniciarEm compiles the .jrxml if no .jasper exists, loads the .jasper from
 * getDirinformes(), adds a set of standard parameters to the shared hasm map and stores the filled
 * print in jap. When no XML source is asked for, the object itself is the data source:
 * getFieldValue reads each field from the subclass's getLinea() and falls back to camposTotal.
 * Otherwise a JRXmlDataSource built from datos and detalle is used. The terminado flag marks the
 * end of a fill for the polling getInforme(), and the export methods take the filled print as an
 * argument.
 */
package es.talrelor.gestion.ctrol;

import es.talrelor.gestion.interfaces.ConImprimible;
import es.talrelor.gestion.interfaces.Imprimible;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import net.sf.jasperreports.crosstabs.JRCrosstab;
import net.sf.jasperreports.engine.JRBreak;
import net.sf.jasperreports.engine.JRChart;
import net.sf.jasperreports.engine.JRComponentElement;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRElementGroup;
import net.sf.jasperreports.engine.JREllipse;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRFrame;
import net.sf.jasperreports.engine.JRGenericElement;
import net.sf.jasperreports.engine.JRImage;
import net.sf.jasperreports.engine.JRLine;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRRectangle;
import net.sf.jasperreports.engine.JRStaticText;
import net.sf.jasperreports.engine.JRSubreport;
import net.sf.jasperreports.engine.JRTextField;
import net.sf.jasperreports.engine.JRVisitor;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.fill.JRSwapFileVirtualizer;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.util.JRElementsVisitor;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.util.JRSwapFile;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Passed to the fill as its own data source and also as the FUENTE, fuente_datos and fuente_comun
 * report parameters.
 */
public abstract class GeneradorInformesJasper implements JRDataSource, Serializable{

    /**
     * Base name without extension; getNombreInforme() puts getDirinformes() in front of it, and
     * the loaders add .jasper or .jrxml.
     */
    private String nombrereport;
    private JasperPrint jap;
    /**
     * Parameter map handed to every fill. It is never cleared, so caller parameters stay between
     * fills, and each iniciarEm call overwrites the standard keys, including a new virtualizer.
     */
    private HashMap hasm = new HashMap();
    /**
     * Stored without a trailing slash; getDirinformes() adds one, so the default resolves to
     * informes/ relative to the working directory.
     */
    private String dirinformes = "informes";
    /**
     * Starts false and is only ever set to false, so the first wait in getInforme() depends on
     * terminado alone.
     */
    private boolean iniciado = false;
    /**
     * Starts true, which makes the second wait in getInforme() end at once.
     */
    private boolean cancelado = true;
    private long horainicial;
    protected String estado;
    /**
     * Cleared at the start of iniciarEm and set in its finally block, so it becomes true after
     * both a successful and a failed fill.
     */
    protected boolean terminado = false;
    /**
     * Rebuilt on each XML fill.
     */
    JRXmlDataSource datos_xml;
    /**
     * datos is the XML source and detalle the record select expression, both passed to
     * JRXmlDataSource in an XML fill.
     */
    private String datos;
    private String detalle;
    /**
     * Fallback values keyed by field name, used when the current line gives null or throws.
     */
    private Map camposTotal = new HashMap();
    /**
     * When set, pdf() ignores the given file name, builds a unique path under RUTA_DOC and skips
     * renaming an existing file.
     */
    private Imprimible imp;
    private String usuario;
    /**
     * Public, static and not final, so any code can change the PDF root for all instances.
     */
    public static String RUTA_DOC = "/ALFA/ERP/DOCS";
    /**
     * Directory for the swap file written by the virtualizer that iniciarEm creates.
     */
    private String dirTmp = "/tmp/";
    /**
     * When false, xls() sets export properties on the print that keep only the first page header
     * and drop page footers.
     */
    private Boolean mantenPropiedades = false;

    /**
     * E.g. with the default directory and nombrereport "ventas" this gives informes/ventas; a null
     * nombrereport gives informes/null.
     */
    public String getNombreInforme() {
        return getDirinformes() + nombrereport;
    }

    public void setNombreInforme(String nombrereport) {
        this.nombrereport = nombrereport;
    }

    /**
     * A repeated key replaces the earlier value, and the keys iniciarEm sets override any caller
     * value for them on each fill.
     */
    public void addParametro(String nombre, Object valor) {
        hasm.put(nombre, valor);
    }

    protected Object getParametro(String nombre) {
        return hasm.get(nombre);
    }

    /**
     * Subreport names already compiled. The list is never cleared, so on one instance each name is
     * compiled at most once, even across separate compileReport calls; this also stops reports
     * that reference each other from recursing.
     */
    private ArrayList<String> completedSubReports = new ArrayList<>(30);
    /**
     * Holds the last failure seen during the visit; a later failure overwrites an earlier one.
     */
    private Throwable subReportException = null;

    /**
     * Compiles reportName.jrxml, saves reportName.jasper beside it, then compiles every subreport
     * it references, recursively, from getDirinformes(). Subreport failures are collected during
     * the visit and rethrown afterwards as a RuntimeException. The stored failure is cleared when
     * it is rethrown, so later calls on the same instance start clean.
     */
    public JasperReport compileReport(String reportName) throws Throwable {
        JasperDesign jasperDesign = JRXmlLoader.load(reportName + ".jrxml");
        JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
        // The saved .jasper is what iniciarEm loads on later fills, so it only compiles again
        // while that file is absent.
        JRSaver.saveObject(jasperReport, reportName + ".jasper");

        // Now check for subreports. Since the subreports are loaded based on Java
        // expressions, we cannot automatically pick them up. We must see if they 
        // exist, and re-compile them all
        JRElementsVisitor.visitReport(jasperReport, new JRVisitor() {

            // Every visit method except visitSubreport is empty, so only subreport elements have
            // any effect.
            public void visitBreak(JRBreak breakElement) {
            }

            public void visitChart(JRChart chart) {
            }

            public void visitCrosstab(JRCrosstab crosstab) {
            }

            public void visitElementGroup(JRElementGroup elementGroup) {
            }

            public void visitEllipse(JREllipse ellipse) {
            }

            public void visitFrame(JRFrame frame) {
            }

            public void visitImage(JRImage image) {
            }

            public void visitLine(JRLine line) {
            }

            public void visitRectangle(JRRectangle rectangle) {
            }

            public void visitStaticText(JRStaticText staticText) {
            }

            public void visitSubreport(JRSubreport subreport) {

                try {
                    // E.g. the text $P{SUBREPORT_DIR} + "lineas.jasper" loses .jasper, is split on
                    // quotes and slashes, and its last token "lineas" becomes the name; only an
                    // expression ending in the quoted file name yields that name.
                    String expression = subreport.getExpression().getText().replace(".jasper", "");

                    StringTokenizer st = new StringTokenizer(expression, "\"/");

                    String subReportName = null;
                    while (st.hasMoreTokens()) {
                        subReportName = st.nextToken();
                    }

                    if (completedSubReports.contains(subReportName)) {
                        return;
                    }

                    // Recorded before compiling, so a subreport that references itself or an
                    // ancestor returns at the check above instead of recursing without end.
                    completedSubReports.add(subReportName);

                    // Recursive call on the same instance; a nested failure arrives here as the
                    // RuntimeException thrown by the inner call and is stored again below.
                    compileReport(getDirinformes() + subReportName);
                } catch (Throwable e) {
                    // Only stored, so the visit goes on over the remaining subreports; the stored
                    // failure is thrown once the visit ends.
                    subReportException = e;
                }
            }

            public void visitTextField(JRTextField textField) {
            }

            public void visitComponentElement(JRComponentElement componentElement) {
            }

            public void visitGenericElement(JRGenericElement element) {
            }
        });

        if (subReportException != null) {
            Throwable fallo = subReportException;
            subReportException = null;
            throw new RuntimeException(fallo);
        }

        return jasperReport;
    }

    /**
     * Fills jap from the .jasper at getNombreInforme(). A compile failure is only logged, and the
     * load that follows fails if no .jasper was saved; any other failure leaves jap null and is
     * rethrown.
     */
    private void iniciarEm(Boolean xml) throws Exception {
        terminado = false;
        try {
            // Se comprueba que se necesita tener el ".jasper"
            File fich = new File(getNombreInforme() + ".jasper");
            // An existing .jasper is used as it is, even when the .jrxml beside it is newer.
            if (!fich.exists()) {
                fich = new File(getNombreInforme() + ".jrxml");
                if (fich.exists()) {
                    try {
                        compileReport(getNombreInforme());
                    } catch (Throwable ex) {
                        Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }

            JasperReport ja = null;
            // Keeps at most 500 pages in memory and swaps the rest to a file in dirTmp, using
            // 500-byte blocks that grow by 10 at a time.
            JRSwapFileVirtualizer virtu = new JRSwapFileVirtualizer(500, new JRSwapFile(dirTmp, 500, 10));

            // Loaded as a file path, unlike abrejasper, which looks on the class path.
            ja = (JasperReport) JRLoader.loadObject(getNombreInforme() + ".jasper");
            addParametro(JRParameter.REPORT_VIRTUALIZER, virtu);
            addParametro("USUARIO", usuario);
            // The same directory, with its trailing slash, is exposed as DIR, dir and
            // SUBREPORT_DIR.
            addParametro("DIR", getDirinformes());
            addParametro("dir", getDirinformes());
            addParametro("SUBREPORT_DIR", getDirinformes());
            addParametro("EMISION", new Date());
            // Output uses Spanish formatting and the JVM default time zone, while the XML source
            // below parses with an English locale and yyyy-MM-dd dates.
            addParametro(JRParameter.REPORT_LOCALE, new Locale("es", "ES"));
            addParametro(JRParameter.REPORT_TIME_ZONE, TimeZone.getDefault());
            addParametro("FUENTE", this);
            addParametro("fuente_datos", this);
            addParametro("fuente_comun", this);

            // Only Boolean.TRUE selects XML; false and null both use this object as the source.
            if (xml != null && xml) {
                datos_xml = new JRXmlDataSource(datos, detalle);
                datos_xml.setLocale(new Locale("en", "EN"));
                datos_xml.setDatePattern("yyyy-MM-dd");
                jap = JasperFillManager.fillReport(ja, hasm, datos_xml);
            } else {
                jap = JasperFillManager.fillReport(ja, hasm, this);
            }
        } catch (Exception ex) {
            // Clearing jap means that getInforme() and getJap() return null, not a print left over
            // from an earlier fill.
            jap = null;
            throw ex;
        } finally {
            // Reached whether or not the fill succeeds. After an exception, jap is null.
            terminado = true;
            iniciado = false;
        }
    }

    public void iniciar(Boolean xml) throws Exception {
        iniciarEm(xml);
    }

    public void iniciar() throws Exception {
        iniciarEm(false);
    }

    /**
     * Uses Class.getResourceAsStream, so a path without a leading slash is relative to the runtime
     * class's package; the result is null when nothing is found.
     */
    public InputStream abrejasper() {
        InputStream fs = null;
        fs = this.getClass().getResourceAsStream(getNombreInforme() + ".jasper");
        return fs;
    }

    /**
     * E.g. after setDirinformes("/srv/inf") this gives /srv/inf/; a value that already ends in a
     * slash gives a double slash.
     */
    public String getDirinformes() {
        return dirinformes + "/";
    }

    public void setDirinformes(String dirinformes) {
        this.dirinformes = dirinformes;
    }

    /**
     * Runs the fill synchronously and returns the print, or logs the failure and returns null.
     */
    public JasperPrint getInforme(Boolean xml) {
        try {
            iniciarEm(xml);
            return jap;
        } catch (Exception ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Polls every 500 ms until terminado is true. Nothing in this class sets iniciado or clears
     * cancelado, so only terminado ends the wait. A fill that failed also sets it and leaves jap
     * null, and an interrupt is logged while the wait continues.
     */
    public JasperPrint getInforme() {
        while (!isIniciado() && !isTerminado()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        while (!isCancelado() && !isTerminado()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        long tardado = new Date().getTime() - horainicial;
        return jap;
    }

    public boolean isCancelado() {
        return cancelado;
    }

    /**
     * Only sets flags: it ends the second wait in getInforme() but not the first, and a fill
     * already running carries on.
     */
    public void cancelar() {
        estado = "cancelado";
        cancelado = true;
        iniciado = false;
    }

    public boolean isIniciado() {
        return iniciado;
    }

    public boolean isTerminado() {
        return terminado;
    }

    public JasperPrint getJap() {
        return jap;
    }

    public void setJap(JasperPrint jap) {
        this.jap = jap;
    }

    public String getDatos() {
        return datos;
    }

    public void setDatos(String datos) {
        this.datos = datos;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    /**
     * Resolves a field value for the fill: first the current line, then camposTotal, then a
     * conversion based on the field's declared class. A null value stays null.
     */
    public Object getFieldValue(JRField field) throws JRException {
        String nombre = field.getName();
        Object value = null;
        try {
            // Any exception here, including one caused by a null line, is swallowed so that the
            // field falls through to camposTotal.
            value = getLinea().getValorCampo(nombre, field);
        } catch (Exception e) {
        }
        if (value == null) {
            value = camposTotal.get(nombre);
        }
        // Any value for a String field is returned as its toString(), and the numeric conversions
        // below are skipped.
        if (value != null && field.getValueClass().equals(String.class)) {
            return value.toString();
        }
        // Commas become dots before parsing, and a failed parse gives 0.0; e.g. "1,5" gives 1.5,
        // but "1.234,5" becomes "1.234.5" and gives 0.0.
        if (value != null && value instanceof String && field.getValueClass().isAssignableFrom(Double.class)) {
            String valor = (String) value;
            valor = valor.replaceAll(",", "\\.");
            try {
                value = Double.valueOf(valor);
            } catch (Exception ex) {
                value = new Double(0);
            }
        }
        // isAssignableFrom also matches Number and Object fields. For those, a BigDecimal becomes
        // a Double here, and the Integer branch below no longer sees it.
        if (value != null && value instanceof BigDecimal && field.getValueClass().isAssignableFrom(Double.class)) {
            BigDecimal valor = (BigDecimal) value;
            value = valor.doubleValue();
        }
        // intValue() drops the fraction, e.g. 7.9 gives 7.
        if (value != null && value instanceof BigDecimal && field.getValueClass().isAssignableFrom(Integer.class)) {
            BigDecimal valor = (BigDecimal) value;
            value = valor.intValue();
        }
        return value;
    }

    /**
     * Supplies the row that getFieldValue reads; getFieldValue absorbs any exception it throws and
     * any null it returns.
     */
    protected abstract LineaListado getLinea();

    /**
     * Sends the print to the given service without page or print dialogs, as one copy, on A4
     * unless the page size selects A5. A landscape print also requests landscape.
     */
    public void impresora(JasperPrint jap, PrintService servicio) throws PrinterException, JRException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintService(servicio);
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        printRequestAttributeSet.add(MediaSizeName.ISO_A4);
        int alta = jap.getPageHeight();
        int ancho = jap.getPageWidth();
        // 595 by 421 points is the A5 size at 72 points per inch; e.g. a portrait A5 print has
        // width 421 and height 595.
        if ((alta == 421 && ancho == 595) || (ancho == 421 && alta == 595)) {
            // A5 and A4 are in the same media category, so adding A5 replaces A4 in the set.
            printRequestAttributeSet.add(MediaSizeName.ISO_A5);
        }
        OrientationEnum orien = jap.getOrientationValue();
        if (orien.equals(OrientationEnum.LANDSCAPE)) {
            printRequestAttributeSet.add(OrientationRequested.LANDSCAPE);
        }
        printRequestAttributeSet.add(new Copies(1));
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jap);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, servicio);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, servicio.getAttributes());
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);
        exporter.exportReport();
    }

    /**
     * Opens the JasperViewer window; false means that closing it does not exit the JVM.
     */
    public void ventana(JasperPrint jap) {
        JasperViewer.viewReport(jap, false);
    }

    /**
     * Exports with default sheet names.
     */
    public String xls(JasperPrint jap, String nombre) {
        return xls(jap, nombre, null);
    }

    /**
     * Writes the print to the file nombre and returns that name.
     */
    public String xls(JasperPrint jap, String nombre, String[] nombres) {
        OutputStream output = null;

        // The properties are set on the passed print itself, so they stay on it for any later
        // export.
        if (!mantenPropiedades) {
            jap.setProperty("net.sf.jasperreports.export.xls.exclude.origin.keep.first.band.1",
                    "pageHeader");
            jap.setProperty("net.sf.jasperreports.export.xls.exclude.origin.band.2",
                    "pageFooter");
        }

        // Write errors are logged, and null is returned instead of the file name.
        try {
            output = new FileOutputStream(new File(nombre));
            JRXlsExporter exporterXLS = new JRXlsExporter();
            exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, jap);
            exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, output);
            // All pages go on one sheet, cell types are detected, and page margins and empty gaps
            // between rows are dropped.
            exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporterXLS.setParameter(JRXlsExporterParameter.IGNORE_PAGE_MARGINS, Boolean.TRUE);
            if (nombres != null) {
                exporterXLS.setParameter(JRXlsExporterParameter.SHEET_NAMES, nombres);
            }

            exporterXLS.exportReport();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            nombre = null;
        } catch (JRException ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            nombre = null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return nombre;
    }

    /**
     * Writes the print as PDF and returns the path used. Without imp, an existing file at nombre
     * is first renamed with its last-modified time added, e.g. out.pdf becomes
     * out.pdf.<yyyyMMddHHmmss>. With imp, a new record from imp.nuevoImprimible() chooses the path
     * instead.
     */
    public String pdf(JasperPrint jap, String nombre, String clave) throws IOException {
        OutputStream output = null;
        Exception fallo = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            File fich = new File(nombre);
            if (fich.exists() && imp == null) {
                Date fecha = new Date();
                fecha.setTime(fich.lastModified());
                String aux = nombre + "." + sdf.format(fecha);
                fich.renameTo(new File(aux));
                // fich is built again for the same name, so the export writes a new file at
                // nombre.
                fich = new File(nombre);
            }
            if (imp != null) {
                Boolean esta = true;
                ConImprimible aux = imp.nuevoImprimible();
                aux.setUsuario(usuario);
                // Each pass stamps a new moment and asks the record for a path from RUTA_DOC and
                // that moment, to the millisecond, until a path that does not yet exist turns up.
                while (esta) {
                    aux.setMomento(new Date());

                    SimpleDateFormat sdfms = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    aux.setRuta(aux.tomaRuta(RUTA_DOC, sdfms.format(aux.getMomento())));
                    nombre = aux.getRuta();
                    fich = new File(nombre);
                    esta = fich.exists();
                }
                // The record is handed to imp before the PDF is written, so this happens even if
                // the export later fails.
                imp.poneImpresion(aux);
            }
            output = new FileOutputStream(fich);
            JRPdfExporter exporterPDF = new JRPdfExporter();
            exporterPDF.setParameter(JRPdfExporterParameter.JASPER_PRINT, jap);
            exporterPDF.setParameter(JRPdfExporterParameter.OUTPUT_STREAM, output);
            exporterPDF.setParameter(JRPdfExporterParameter.IS_CREATING_BATCH_MODE_BOOKMARKS, Boolean.TRUE);
            exporterPDF.setParameter(JRPdfExporterParameter.IS_CREATING_BATCH_MODE_BOOKMARKS, Boolean.TRUE);
            // The same trimmed password is used as both owner and user password, so the file needs
            // it to open.
            if (clave != null) {
                exporterPDF.setParameter(JRPdfExporterParameter.OWNER_PASSWORD, clave.trim());
                exporterPDF.setParameter(JRPdfExporterParameter.USER_PASSWORD, clave.trim());
                exporterPDF.setParameter(JRPdfExporterParameter.IS_ENCRYPTED, Boolean.TRUE);
            }
            // An export failure is kept, the file is closed, and the failure is then thrown as an
            // IOException instead of returning the name.
            try {
                exporterPDF.exportReport();
            } catch (Exception ex) {
                fallo = ex;
            }
            output.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Other failures, such as a file that cannot be opened, were only logged above, and nombre
        // is returned anyway.
        if (fallo != null) {
            throw new IOException(fallo);
        }
        return nombre;
    }

    /**
     * Returns the live map, so callers can add fallback values to it in place.
     */
    public Map getCamposTotal() {
        return camposTotal;
    }

    public void setCamposTotal(Map camposTotal) {
        this.camposTotal = camposTotal;
    }

    public Imprimible getImp() {
        return imp;
    }

    public void setImp(Imprimible imp) {
        this.imp = imp;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getDirTmp() {
        return dirTmp;
    }

    /**
     * Read on the next fill, when the swap file is created.
     */
    public void setDirTmp(String dirTmp) {
        this.dirTmp = dirTmp;
    }

    public Boolean getMantenPropiedades() {
        return mantenPropiedades;
    }

    public void setMantenPropiedades(Boolean mantenPropiedades) {
        this.mantenPropiedades = mantenPropiedades;
    }
}
