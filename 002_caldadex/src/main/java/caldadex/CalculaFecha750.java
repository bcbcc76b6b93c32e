/*
 * Prints the validity date of an inspection, computed by a CargadorInspeccion taken from a
 * ResultadoProgramaCOBOL session. The inspection is either identified on the command line or
 * described by explicitly forced dates. main builds the configuration with entradaTodos, picks the
 * inicio overload by argument count, prints the returned text and exits. Each inicio replaces the
 * shared sesion field, which remover and reiniciar later end. The static argumentos array lets
 * reiniciar relaunch main with the same arguments.
 */
package caldadex;

import es.talrelor.ConfigurarDialog;
import es.talrelor.Llamado;
import es.talrelor.Llamador;
import es.talrelor.itv.estacion.CargadorInspeccion;
import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;

import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.util.logging.Logger;

public class CalculaFecha750 implements Llamador
{
    /**
     * Set by each inicio and read by remover, reiniciar and getSesion.
     */
    private ResultadoProgramaCOBOL sesion;
    /**
     * Latest main arguments, reused by reiniciar.
     */
    private static String[] argumentos;

    /**
     * Private, so instances come only from main.
     */
    private CalculaFecha750()
    {
    }

    /**
     * Calls the loader in a fixed order: load the inspection, set its validity date, then read the
     * date string. The result is that string prefixed with "Fecha validez ".
     */
    public String inicio(ResultadoConfiguracion ecp,String inspeccion) throws Exception
    {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
        CargadorInspeccion car = (CargadorInspeccion) (Object) res.getCargador();

        car.cargarDatosInspeccion(inspeccion);
        car.ponerFechaValidez();

        return "Fecha validez "+car.getFechaValidezStr();
    }

    public String inicio(ResultadoConfiguracion ecp,String categoria,String clasificacion, String sfechaMat, String sfechaPre, String sfechaVal, String sfechaValAnt, String sfechaInsPos, String sfechaValPos) throws Exception
    {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
        CargadorInspeccion car = (CargadorInspeccion) (Object) res.getCargador();
        // All six date strings go through Utils.diaMesAno, evaluated left to right. The first one
        // that fails to parse throws before forzarFechaValidez runs.
        car.forzarFechaValidez(categoria, clasificacion,
                                Utils.diaMesAno.parse(sfechaMat),
                                Utils.diaMesAno.parse(sfechaPre),
                                Utils.diaMesAno.parse(sfechaVal),
                                Utils.diaMesAno.parse(sfechaValAnt),
                                Utils.diaMesAno.parse(sfechaInsPos),
                                Utils.diaMesAno.parse(sfechaValPos));

        return "Fecha validez "+car.getFechaValidezStr();
    }


    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        // Turns the ELProperty logger off before configuration starts.
        Logger.getLogger(ELProperty.class.getName()).setLevel(Level.OFF);

        try
        {
            argumentos = args;
            ResultadoConfiguracion ecp = entradaTodos(args);
            // Exactly two arguments, the properties file and an inspection, select the lookup
            // mode. Any other count takes the forced-date branch, which reads args[1] to args[8]
            // and so needs at least nine arguments.
            if (args.length == 2)
            {   
                CalculaFecha750 inst = new CalculaFecha750();
                String fecha = inst.inicio(ecp,args[1]);
                System.out.println(fecha);
            }
            else
            {
                CalculaFecha750 inst = new CalculaFecha750();
                String fecha = inst.inicio(ecp,args[1], args[2], args[3], args[4], args[5],args[6], args[7], args[8]);
                System.out.println(fecha);
            }
            System.exit(0);
        }
        catch (Exception ex)
        {
            // Missing arguments and parse errors are only logged, and System.exit is not reached.
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the configuration from args[0], or from "estacion.properties" when no argument is
     * given. Each step has its own try, so failures are logged and a configuration is still
     * returned.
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
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
        }
        try
        {
            ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
            System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
            System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Defaults to true, so the dialog appears when the flag cannot be read.
        boolean mostrarInicial = true;
        try
        {
            mostrarInicial = ecp.isMostrarInicial();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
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
                java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // Cargar variables de entorno
        try
        {
            // try-with-resources closes the stream even when load fails. The file's entries
            // override system properties with the same key.
            try (FileInputStream fis = new FileInputStream(new File(ecp.getNombreFileEntorno())))
            {
                System.getProperties().load(fis);
            }
        }
        catch (IOException ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
        }

        return ecp;
    }

    /** Termina la sesion y sale de la aplicacion */
    public void remover(Llamado hijo)
    {
        try
        {
            // A null sesion or a failing fin is logged, and the finally block exits regardless.
            sesion.fin();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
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
        // Read before fin and setSesion(null), after which the session is gone.
        final String fileprop = getSesion().getConfiguracion().getNombreFileEntorno();
        try
        {
            getSesion().fin();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(CalculaFecha750.class.getName()).log(Level.SEVERE, null, ex);
        }
        setSesion(null);
        // Clears the static parent and program so the relaunched main does not reuse them.
        AccesoPercobolStatic.setPadre(null);
        AccesoPercobolStatic.setProg(null);
        System.gc();
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Needs at least one original argument. Only the properties file is replaced, so
                // the same mode is chosen again.
                String[] args = argumentos.clone();
                args[0] = fileprop;
                CalculaFecha750.main(args);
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
