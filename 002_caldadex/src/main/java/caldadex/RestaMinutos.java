/*
 * Opens a RestaMinutosFrame bound to the ResultadoCOBOL input of a new ResultadoProgramaCOBOL
 * session. main builds the configuration with entradaTodos, which also loads the properties file
 * into the system properties, and then calls inicio. main itself does not call System.exit;
 * remover ends the session and exits. reiniciar relaunches main with only the properties file.
 */
package caldadex;

import es.talrelor.ConfigurarDialog;
import es.talrelor.Llamado;
import es.talrelor.Llamador;
import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.utils.RestaMinutosFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;

import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.util.logging.Logger;

public class RestaMinutos implements Llamador
{
    /**
     * Set by inicio and read by remover, reiniciar and getSesion.
     */
    private ResultadoProgramaCOBOL sesion;

    /**
     * Private, so only main creates instances.
     */
    private RestaMinutos()
    {
    }

    /**
     * The frame receives the session's input object before it is sized to 800 by 600 and shown.
     */
    public void inicio(ResultadoConfiguracion ecp) throws Exception
    {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
        RestaMinutosFrame marco = new RestaMinutosFrame();
        marco.setRes(res);
        marco.setSize(800,600);
        marco.setVisible(true);
    }


    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        try
        {
            // Keeps ELProperty errors logged at SEVERE rather than switching that logger off.
            Logger.getLogger(ELProperty.class.getName()).setLevel(Level.SEVERE);
            ResultadoConfiguracion ecp = entradaTodos(args);
            new RestaMinutos().inicio(ecp);
        }
        catch (Exception ex)
        {
            // A failure during configuration or inicio is only logged.
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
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
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
        }
        try
        {
            // Copies the version's folder into the local COBOL environment and publishes the
            // version values as system properties.
            ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
            System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
            System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Defaults to true, so the dialog is shown when the flag cannot be read.
        boolean mostrarInicial = true;
        try
        {
            mostrarInicial = ecp.isMostrarInicial();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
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
                java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // Cargar variables de entorno
        FileInputStream fis = null;
        try
        {
            // The file name is read back from ecp after the dialog step, and its entries replace
            // any system property with the same key.
            fis = new FileInputStream(new File(ecp.getNombreFileEntorno()));
            System.getProperties().load(fis);
        }
        catch (IOException ex)
        {
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            // The stream is closed only if it was opened. A failure to open or load and a failure
            // to close are logged separately.
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException ex)
                {
                    java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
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
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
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
        // Read before the session is ended and cleared.
        final String fileprop = getSesion().getConfiguracion().getNombreFileEntorno();
        try
        {
            getSesion().fin();
        }
        catch (Exception ex)
        {
            java.util.logging.Logger.getLogger(RestaMinutos.class.getName()).log(Level.SEVERE, null, ex);
        }
        setSesion(null);
        // Clears the static parent and program so the relaunched main starts without them.
        AccesoPercobolStatic.setPadre(null);
        AccesoPercobolStatic.setProg(null);
        System.gc();
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // A fresh one-element array, so any extra original arguments are dropped and main
                // receives only the properties file.
                String[] args = new String[1];
                args[0] = fileprop;
                RestaMinutos.main(args);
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
