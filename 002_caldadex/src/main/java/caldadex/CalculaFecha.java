/*
 * Computes inspection validity dates through a CargadorInspeccion taken from a
 * ResultadoProgramaCOBOL session. It works either for one vehicle given on the command line or for
 * every row of a pipe-separated file. main first builds a ResultadoConfiguracion with
 * entradaTodos, which also loads the properties file into the system properties, and then picks
 * the mode by argument count. Each inicio call replaces the shared sesion field before reading the
 * loader, and remover and reiniciar later end that session. The static argumentos array keeps the
 * last main arguments so that reiniciar can relaunch main.
 */
package caldadex;

import es.talrelor.ConfigurarDialog;
import es.talrelor.Llamado;
import es.talrelor.Llamador;
import es.talrelor.itv.estacion.CargadorInspeccion;
import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.util.logging.Logger;

public class CalculaFecha implements Llamador
{
    /**
     * Session created by each inicio call and read by remover, reiniciar and getSesion, so it
     * stays null until an inicio has run.
     */
    private ResultadoProgramaCOBOL sesion;
    /**
     * Arguments of the latest main call, kept statically so that reiniciar can rebuild them on its
     * new thread.
     */
    private static String[] argumentos;

    /**
     * Private, so instances are created only by main.
     */
    private CalculaFecha()
    {
    }

    /**
     * Returns the loader's calculated validity date for one vehicle. The presentation date is
     * passed twice, as the fourth and sixth arguments of calculaFechaValidez.
     */
    public Date inicio(ResultadoConfiguracion ecp,String cate,String clasi,Date fechaMat,Date fechaPres,Date fechaVal) throws Exception
    {
        setSesion(new ResultadoProgramaCOBOL(ecp));

        ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
        // The loader is cast through Object, so a wrong runtime type shows up only as a
        // ClassCastException here.
        CargadorInspeccion car = (CargadorInspeccion) (Object) res.getCargador();
        Date ret = car.calculaFechaValidez(cate, clasi, fechaMat, fechaPres, fechaVal, fechaPres);
        return ret;
    }

    /**
     * Maps the first two characters of a classification code to a category string: "1001" has
     * prefix "10" and gives "M1", and "2400" gives "N1". A null code keeps the blank default
     * prefix, which matches no branch, so the result is null, as it is for any unlisted prefix. A
     * non-null code shorter than four characters throws StringIndexOutOfBoundsException from
     * substring.
     */
    public static String getCategoriaVehiculo(String clasi)
    {
        String cad2 = "  ";
        String cad1 = "  ";
        if (clasi != null)
        {
           cad2 = clasi.substring(2, 4);
           cad1 = clasi.substring(0, 2);
        }

         String cat = null;
         // Several prefixes share a category; for example, 11 to 15 all give "M2". Each prefix
         // appears in only one branch, so the order of the branches does not change the result.
         if (cad1.equals("03")) cat = "L1";
         else if (cad1.equals("04"))  cat = "L3";
         else if (cad1.equals("05"))  cat = "L2";
         else if (cad1.equals("06"))  cat = "L5";
         else if (cad1.equals("10"))  cat = "M1";
         else if (cad1.equals("11"))  cat = "M2";
         else if (cad1.equals("12"))  cat = "M2";
         else if (cad1.equals("13"))  cat = "M2";
         else if (cad1.equals("14"))  cat = "M2";
         else if (cad1.equals("15"))  cat = "M2";
         else if (cad1.equals("16"))  cat = "M3";
         else if (cad1.equals("20"))  cat = "N1";
         else if (cad1.equals("21"))  cat = "N2";
         else if (cad1.equals("22"))  cat = "N3";
         else if (cad1.equals("23"))  cat = "N2";
         else if (cad1.equals("24"))  cat = "N1";
         else if (cad1.equals("25"))  cat = "N2";
         else if (cad1.equals("26"))  cat = "N3";
         else if (cad1.equals("30"))  cat = "N1";
         else if (cad1.equals("31"))  cat = "N1";
         else if (cad1.equals("32"))  cat = "M1";
         else if (cad1.equals("33"))  cat = "M1";
         else if (cad1.equals("40"))  cat = "O1";
         else if (cad1.equals("41"))  cat = "O2";
         else if (cad1.equals("42"))  cat = "O3";
         else if (cad1.equals("43"))  cat = "O4";
         else if (cad1.equals("50"))  cat = "T1";
         else if (cad1.equals("51"))  cat = "TC";
         else if (cad1.equals("53"))  cat = "TCA";
         else if (cad1.equals("54"))  cat = "RAR1";
         else if (cad1.equals("55"))  cat = "MAA";
         else if (cad1.equals("56"))  cat = "MARS1s3Sa1";
         else if (cad1.equals("60"))  cat = "MAA";
         else if (cad1.equals("61"))  cat = "MAA";
         else if (cad1.equals("62"))  cat = "MARS1s";
         else if (cad1.equals("63"))  cat = "MAA";
         else if (cad1.equals("64"))  cat = "MAA";
         else if (cad1.equals("65"))  cat = "MARS1s4";
         else if (cad1.equals("66"))  cat = "Q";
         else if (cad1.equals("52"))  cat = "T1";
         else if (cad1.equals("17"))  cat = "N1";

         // Every mapped value is non-blank, so this returns the mapped category, or null when no
         // prefix matched.
         if(cat!=null && !cat.trim().isEmpty()) return cat;
         else return null;
    }

    /**
     * Batch check over the fixed CSV file. It recomputes each row's validity date from its
     * inspection date and writes to standard error each row whose result differs from the stored
     * calculated date, with the new date appended after a '|'. If the file cannot be opened, the
     * FileNotFoundException leaves this method before the try, so no reader needs closing.
     */
    public void inicio(ResultadoConfiguracion ecp) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));

        ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
        CargadorInspeccion car = (CargadorInspeccion) (Object) res.getCargador();

        String linea = null;
        BufferedReader br = new BufferedReader(new FileReader("/ALFA/tmp/Afectados SND413.csv"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
        while ((linea = br.readLine()) != null) {
            // Header rows are recognised only by this prefix.
            if (linea.startsWith("Matricula")) {
                continue;
            }
            // Expected fields are: 0 plate, 1 inspection date, 2 registration date, 3 stored
            // calculated date, 4 station, 5 validity date, 6 category, and 7 and 8 the two numeric
            // halves of the classification. All dates use yyyy-MM-dd.
            String[] trozos = linea.split("\\|");
            String mat = trozos[0];
            // Any failure in a row skips that row without output, and the loop goes on to the next
            // line. Such failures include too few fields, a bad date or number, or a category that
            // cannot be found.
            try {
                Date fechaInsp = sdf.parse(trozos[1]);
                Date fechaMat = sdf.parse(trozos[2]);
                Date fechaCal = sdf.parse(trozos[3]);
                String estacion = trozos[4];
                Date fechaVal = sdf.parse(trozos[5]);
                String cate = trozos[6];
                // Each half is zero-padded to two digits, so fields "1" and "3" give "0103". A
                // non-numeric half throws NumberFormatException, and the row is skipped.
                String clasi = String.format("%02d", Integer.parseInt(trozos[7])) + String.format("%02d", Integer.parseInt(trozos[8]));

                if (cate == null || cate.trim().isEmpty()) {
                    // If no prefix matches, cate becomes null, and the startsWith call below
                    // throws, which drops the row.
                    cate = getCategoriaVehiculo(clasi);
                }
                // M and N categories are cut to two characters, so "M1G" becomes "M1". Other
                // categories keep their full length.
                if ((cate.startsWith("M") || cate.startsWith("N")) && cate.length() > 2) {
                    cate = cate.substring(0, 2);
                }
                // The inspection date fills both the fourth and sixth arguments, the same way the
                // single-vehicle inicio passes its presentation date.
                Date ret = car.calculaFechaValidez(cate, clasi, fechaMat, fechaInsp, fechaVal, fechaInsp);
                // Solo se informan las lineas cuya fecha calculada no coincide
                if (ret.compareTo(fechaCal) != 0) {
                    System.err.println(linea + "|" + sdf.format(ret));
                }
            } catch (Exception e) {
            }
        }
        } finally {
            // Closes the reader whether the loop ends normally or through an exception outside the
            // per-row catch.
            br.close();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        // Silences the beansbinding ELProperty logger before any configuration or dialog code
        // runs.
        Logger.getLogger(ELProperty.class.getName()).setLevel(Level.OFF);

        try
        {
            // Stored before entradaTodos so that a later reiniciar can reuse these arguments.
            argumentos = args;
            ResultadoConfiguracion ecp = entradaTodos(args);
            // A single argument, the properties file, selects batch mode. System.exit stops the
            // program here, so the single-vehicle code below never runs after a batch.
            if (args.length == 1)
            {   
                CalculaFecha inst = new CalculaFecha();
                inst.inicio(ecp);
                System.exit(0);
            }
            
            // Single-vehicle mode expects args[1] as the category, args[2] as the classification,
            // and args[3] to args[5] as the registration, presentation and validity dates in
            // dd-MM-yyyy. The result is printed with Date.toString.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date fechaMat = sdf.parse(args[3]);
            Date fechaPres = sdf.parse(args[4]);
            Date fechaVal = sdf.parse(args[5]);

            CalculaFecha inst = new CalculaFecha();

            Date nuevaFechaVal = inst.inicio(ecp,args[1],args[2],fechaMat,fechaPres,fechaVal);
            System.out.println(nuevaFechaVal);
            System.exit(0);
        }
        catch (Exception ex)
        {
            // Any failure, including too few arguments or an unparsable date, is only logged, and
            // System.exit is not reached.
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the configuration from args[0], or from "estacion.properties" when no argument is
     * given. Each step has its own try, so a failing step is logged, the next step still runs, and
     * a configuration is always returned.
     */
    public static ResultadoConfiguracion entradaTodos(String[] args)
    {
        String fileprop;
        if(args.length>0)fileprop = args[0];
        else fileprop = "estacion.properties";
        ResultadoConfiguracion ecp = new ResultadoConfiguracion();
        try
        {
            ecp.setNombreFileEntorno(fileprop);
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }
        try
        {
            // Copies the version's folder into the local COBOL environment and publishes the
            // version and update values as system properties.
            ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
            System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
            System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Defaults to true, so the configuration dialog is shown when the flag cannot be read.
        boolean mostrarInicial = true;
        try
        {
            mostrarInicial = ecp.isMostrarInicial();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (mostrarInicial)
        {
            /** dialogo de eleccion **/
            ConfigurarDialog cf = new ConfigurarDialog();
            cf.setDatos(ecp);
            cf.setVisible(true);
        }
        else
        {
            try
            {
                ecp.getAspectoSwing().defaultLook();
            }
            catch (Exception ex)
            {
                java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // Cargar variables de entorno
        try
        {
            // The file name is read back from ecp after the dialog step. Its entries are added to
            // the system properties and replace any existing key of the same name, including the
            // tactil4 values set above if the file defines them.
            FileInputStream fis = new FileInputStream(new File(ecp.getNombreFileEntorno()));
            try
            {
                System.getProperties().load(fis);
            }
            finally
            {
                fis.close();
            }
        }
        catch (IOException ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ecp;
    }

    /** Termina la sesion y sale de la aplicacion */
    public void remover(Llamado hijo)
    {
        try
        {
            // If sesion is null or fin throws, the error is logged, and the finally block still
            // exits the JVM.
            sesion.fin();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            System.exit(0);
        }
    }

    @Override
    public ResultadoProgramaCOBOL getSesion()
    {
        return sesion;
    }

    public void error(Exception ex)
    {
    }

    @Override
    public void reiniciar()
    {
        // The file name is read before the session is ended and cleared, because afterwards
        // getSesion returns null.
        final String fileprop = getSesion().getConfiguracion().getNombreFileEntorno();
        try
        {
            getSesion().fin();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha.class.getName()).log(Level.SEVERE, null, ex);
        }
        setSesion(null);
        // Clears the static parent and program held by AccesoPercobolStatic, so the relaunched
        // main starts without them.
        AccesoPercobolStatic.setPadre(null);
        AccesoPercobolStatic.setProg(null);
        System.gc();
        // main is rerun on a new thread with the same arguments and the current properties file.
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The clone keeps the original length, so this needs at least one original
                // argument. Only args[0] is replaced, so the relaunch selects the same mode as
                // before.
                String[] args = argumentos.clone();
                args[0] = fileprop;
                CalculaFecha.main(args);
            }
        });
        t.start();
    }

    public void verInfos(boolean visible)
    {
    }

    /**
     * @param sesion the sesion to set
     */
    public void setSesion(ResultadoProgramaCOBOL sesion)
    {
        this.sesion = sesion;
    }
}
