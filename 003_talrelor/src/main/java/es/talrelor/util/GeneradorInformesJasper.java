/*
 * Fills a JasperReports print from a compiled .jasper template, looked up first on the classpath
 * and then on disk under the report directory, while tracking progress for callers that poll from
 * another thread. iniciarEm loads the template, adds the header, locale, bundle and swap-file
 * parameters to the shared map, then fills either from an XML source (datos, detalle) or from this
 * object, whose getFieldValue asks the subclass's getLinea for the current line. The volatile
 * flags iniciado, cancelado and terminado, together with lineas and totallineas, are how the
 * filling thread talks to getInforme and realizando, which sleep until a fill has started.
 */
package es.talrelor.util;

import es.talrelor.Mostrador;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.fill.JRSwapFileVirtualizer;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSwapFile;

/**
 * Genera un informe de Jasper a partir de un fichero .jasper, tomando los datos
 * de las líneas de la propia clase o de un XML.
 */
public abstract class GeneradorInformesJasper implements GeneradorInformes,JRDataSource,Serializable
{
    private String nombrereport;
    private JasperPrint jap;
    
    /**
     * Starts at Long.MAX_VALUE, so any percentage is 0 until a subclass sets a real maximum with
     * setValorMaximo.
     */
    private long totallineas = Long.MAX_VALUE;
    protected long lineas=0;
    /**
     * Parameters handed to fillReport; entries persist across runs, and iniciarEm overwrites the
     * standard keys on each run.
     */
    private HashMap hasm= new HashMap();;
    private String dirinformes;
    private volatile boolean iniciado=false;
    /**
     * Reads as cancelled until statusinicial clears it at the start of a run.
     */
    private volatile boolean cancelado=true;
    private long horainicial;
    private Cabeceras cabeceras;
    protected String estado;
    protected volatile boolean terminado=false;
    JRXmlDataSource datos_xml;
    private String datos;
    private String detalle;
    private Mostrador mostra;

    public GeneradorInformesJasper()
    {
      // The report directory comes from the system property "informes" and defaults to the
      // relative path "informes".
      dirinformes=System.getProperties().getProperty("informes","informes");
      cabeceras = new Cabeceras();
    }
    /**
     * Para el caso de un fichero que se encuentra en un jar (classpath de clase es, no del sistema) no hay que dar el nombre del fichero con
     * ruta
     */
    public String getNombreTotal()
    {
        // With dirinformes "informes" and name "ventas" this gives "informes/ventas"; callers
        // append ".jasper", and the classpath lookup prefixes "/".
        return getDirinformes()+"/"+getNombreInforme();
    }

    @Override
    public String getNombreInforme()
    {
        return nombrereport;
    }
    /**
     * No introducir el nombre del fichero con ruta sino el nombre del fichero y preparar el classpath del sistema para que encuentre los ficheros.
     */
    @Override
    public void setNombreInforme(String nombrereport)
    {
        this.nombrereport=nombrereport;
    }
    /**
     * Añade un parámetro de nombre nombre y valor valor al conjunto de parámetros que definen el informe
     */
    protected void addParametro(String nombre,Object valor)
    {
        hasm.put(nombre, valor);
    }
    protected Object getParametro(String nombre)
    {
        return hasm.get(nombre);
    }
    /**
     * Resets progress for a new run; setting iniciado releases callers sleeping in getInforme and
     * realizando. terminado is not reset here.
     */
    protected void statusinicial()
    {
        iniciado=true;
        cancelado=false;
        horainicial=new Date().getTime();
        lineas=0;
        estado="Iniciado el proceso";
    }
    /**
     * Runs one complete fill on the calling thread. A null or false xml fills from this object;
     * true reads the XML at datos, with detalle as the select expression.
     */
    private void iniciarEm(Boolean xml) throws  Exception{
        statusinicial();
        // Classpath first; if absent, the file is opened from disk, and a missing file throws
        // FileNotFoundException out of this method.
        InputStream fs = abrejasper();
        if (fs==null)
        {
            fs=new FileInputStream(this.getNombreTotal()+".jasper");
            System.out.println("Por File:"+this.getNombreTotal()+".jasper");
        }
        else
            System.out.println("Por resource:"+this.getNombreTotal()+".jasper");
        
        JasperReport ja;
        try {
            ja=(JasperReport)JRLoader.loadObject(fs);
        } finally {
            // The template stream is closed whether loading succeeds or throws.
            fs.close();
        }
        new File("./tmp").mkdirs();
        // Filled pages beyond 500 in memory are swapped to a file in tmp/ (block size 500, grow
        // count 10); the directory is created first, relative to the working directory.
        JRSwapFileVirtualizer virtu = new JRSwapFileVirtualizer(500, new JRSwapFile("tmp/", 500, 10));
        // A missing "literales" bundle throws MissingResourceException before any filling starts.
        addParametro(JRParameter.REPORT_RESOURCE_BUNDLE, ResourceBundle.getBundle("literales"));
        addParametro(JRParameter.REPORT_VIRTUALIZER, virtu);
        // Header values come from cabeceras; a null set through setCabeceras makes these calls
        // throw.
        addParametro("CABECERA3", getCabeceras().getTextolistado());
        addParametro("RAYAH", getCabeceras().isPautadohorizontal());
        addParametro("RAYAV", getCabeceras().isPautadovertical());
        addParametro("USUARIO", getCabeceras().getUsuario());
        addParametro("PAGINA", new Integer(getCabeceras().getUltpag()));
        addParametro("EMISION", getCabeceras().getFechacabecera());
        addParametro("DIR", getDirinformes());
        addParametro(JRParameter.REPORT_LOCALE, new Locale("es","ES"));
        addParametro(JRParameter.REPORT_TIME_ZONE,TimeZone.getTimeZone("Europe/Madrid"));
        ;
        Locale.getDefault();
        // The Boolean may be null, which is treated as false.
        if (xml!=null && xml)
        {
            datos_xml=new JRXmlDataSource(datos,detalle);
            datos_xml.setLocale(new Locale("es","ES"));
            // XML text is parsed with Spanish locale, dates as year-month-day and numbers with two
            // decimals.
            datos_xml.setDatePattern("yyyy-MM-dd");
            datos_xml.setNumberPattern("###0.00");
            jap = JasperFillManager.fillReport(ja, hasm, datos_xml);
        }
        else
            jap = JasperFillManager.fillReport(ja, hasm, this);
        // Set only when the fill returns normally; an exception leaves it false.
        terminado=true;
        
    }
    public void iniciar(Boolean xml) throws  Exception{
        iniciarEm(xml);
        
    }
    @Override
    public void iniciar() throws  Exception{
        iniciarEm(false);
    }

    private InputStream abrejasper()
    {
        System.out.println("/"+this.getNombreTotal()+".jasper");
        InputStream fs=this.getClass().getResourceAsStream("/"+this.getNombreTotal()+".jasper");
        return fs;
    }

    /**
     * Converts text to the type named by clase. For example, ("java.lang.Integer", " 42 ") trims
     * and yields 42; for String, null or "null" yields "". Dates use day, month and year digits
     * with no separators; a bad date is logged and gives null. An unknown class name gives null,
     * and bad or null numeric text throws.
     */
    protected Object getValor(String clase,String valor)
    {
        Object ret = null;
        if (clase.equals("java.lang.String"))
        {
            ret = valor;
            if (valor==null || valor.equals("null"))
                return "";
        }
        else if (clase.equals("java.lang.Integer"))
            ret = new Integer(valor.trim());
        else if (clase.equals("java.lang.Double"))
            ret = new Double(valor.trim());
        else if (clase.equals("java.lang.Float"))
            ret = new Float(valor.trim());
        else if (clase.equals("java.lang.Long"))
            ret = new Long(valor.trim());
        else if (clase.equals("java.util.Date"))
        {
            try {
                SimpleDateFormat formato = new SimpleDateFormat("ddMMyyyy");
            Date fecha = null;
            fecha = formato.parse(valor);
            ret= fecha;
            } catch (ParseException ex) {
                Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            }


        }
        return ret;
    }

    /**
     * JasperReports calls this once per field, so getLinea runs once per field, not once per row,
     * and must keep returning the current row's line. A getLinea exception is logged and the field
     * gets null.
     */
    public Object getFieldValue(JRField field)
    {
        String nombre=field.getName();
        LineaListado linea=null;
        try {
            linea = getLinea();
        } catch (Exception ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        }
        Object value = null;
        if (linea!=null)
            value = linea.getValorCampo(nombre);
        return value;
    }

    protected abstract LineaListado getLinea() throws Exception;
    @Override
    public String getDirinformes()
    {
        return dirinformes;
    }

    @Override
    public void setDirinformes(String dirinformes)
    {
        this.dirinformes=dirinformes;
    }
    /**
     * Synchronous variant; any exception is logged and null is returned instead of the print.
     */
    public JasperPrint getInforme(Boolean xml)
    {
        try {
            iniciarEm(xml);
            return jap;
        } catch (Exception ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;

    }
    @Override
    public JasperPrint getInforme()
    {
        // Polls every 500 ms until a run starts, then until it is cancelled or finished. The
        // result is whatever jap holds, null if no fill has completed.
        while(!isIniciado())
            try {
                Thread.sleep(500);
        } catch (InterruptedException ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        }

        while(!isCancelado() && !isTerminado())
            try {
                Thread.sleep(500);
            } catch (InterruptedException ex) {
                Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
            }
        long tardado = new Date().getTime()-horainicial;
        long espera = tardado/10;

        return jap;
    }
    @Override
    public boolean isCancelado()
    {
        return cancelado;
    }
    @Override
    public void cancelar()
    {
        // Sets lineas to the maximum so estado reads 100 %.
        estado="cancelado";
        cancelado=true;
        lineas=totallineas;
    }

    public String estado()
    {
        // For example, 250 of 1000 lines gives "25 % Iniciado el proceso".
        int por = (int)(lineas*100.0/totallineas);
        String ret = ""+por+" % "+estado;
        return ret;
    }
    @Override
    public String getEstado()
    {
        return estado();
    }

    public int getRealizando()
    {
        return realizando();
    }

    public void setRealizando(int real)
    {
        
    }
    @Override
    public int realizando()
    {
        // Waits in 100 ms steps for a run to start. While not cancelled, elapsed milliseconds are
        // fed to actualizar as the count. With a maximum of 60000, 15000 ms gives 25. At 70000 ms
        // the maximum grows to 80000, which gives 87. Integer division truncates. A cancelled run
        // reports 100, and 100 becomes 99 until terminado.
        while(!isIniciado())
            try {
                Thread.sleep(100);
        } catch (InterruptedException ex) {
            Logger.getLogger(GeneradorInformesJasper.class.getName()).log(Level.SEVERE, null, ex);
        }
        int ret=100;
        long ya = new Date().getTime();
        if (!this.isCancelado())
        {
            ya -=horainicial;
            this.actualizar(ya);
            ret = (int)(lineas*100/totallineas);
        }
        if (ret==100 && !terminado)
            ret=99;
        return ret;
    }
    /**
     * Keeps lineas below totallineas by growing the maximum to 10000 past the count.
     */
    protected void actualizar(long cuantos)
    {
        lineas=cuantos;
        if (lineas>totallineas)
            totallineas=lineas+10000;
    }
    /**
     * A maximum of zero makes the long division in realizando throw ArithmeticException.
     */
    protected void setValorMaximo(long cuantos)
    {
        totallineas=cuantos;
    }
    protected long getValorMaximo()
    {
        return totallineas;
    }
    @Override
    public void setCabeceras(Cabeceras cabeceras)
    {
        this.cabeceras=cabeceras;
    }
    @Override
    public Cabeceras getCabeceras()
    {
        return cabeceras;
    }

    public boolean isIniciado()
    {
        return iniciado;
    }
    public boolean isTerminado()
    {
        return terminado;
    }

    public JasperPrint getJap()
    {
        return jap;
    }

    public void setJap(JasperPrint jap)
    {
        this.jap=jap;
    }

    public String getDatos()
    {
        return datos;
    }

    public void setDatos(String datos)
    {
        this.datos=datos;
    }

    public String getDetalle()
    {
        return detalle;
    }

    public void setDetalle(String detalle)
    {
        this.detalle=detalle;
    }

    public Mostrador getMostrador()
    {
        return mostra;
    }

    @Override
    public void setMostrador(Mostrador mostra)
    {
        this.mostra=mostra;
    }
}
