/*
 * Runs a check over a range of inspection dates. main builds the configuration through
 * entradaTodos and parses the two dates. inicio then gathers the inspection numbers whose rit08_04
 * date falls in that range, reloads each one's measurements and prints the number with its
 * difference texts. The session and the range are kept in fields so that reiniciar can end the
 * session, clear the shared AccesoPercobolStatic references and start main again on a new thread
 * with the same arguments.
 */
package caldadex;

import es.talrelor.ConfigurarDialog;
import es.talrelor.Llamado;
import es.talrelor.Llamador;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.LineaAlarma;
import es.talrelor.itv.tactil4.MedicionesCOBOL;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Alarma implements Llamador {

    /**
     * Constructor simple
     */
    private Alarma() {
    }

    /**
     * All matching numbers are collected first and processed afterwards, so reading FIT08 ends
     * before any inspection is set on res.
     */
    public void inicio(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        fechaIniSesion = fechaIni;
        fechaFinSesion = fechaFin;
        ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
        List<String> listaInsp = new ArrayList<>();
        FIT08 fit08 = res.getFIT08();
        // The key field is set to fechaIni before the START call on the alternate key rit08_04, so
        // reading is positioned by that date.
        fit08.setRIT08_04(fechaIni);
        fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_04"));
        // Reading goes on while NEXT() returns false and the record's date is on or before
        // fechaFin, so both ends of the range are included.
        while (!fit08.NEXT() && (fit08.getBit08().getRit08_04().before(fechaFin)
                || fit08.getBit08().getRit08_04().equals(fechaFin))) {
            listaInsp.add(fit08.getRIT08_01().toString());
        }
            for (String num : listaInsp) {
                res.setCodInspeccionSup(num);
                MedicionesCOBOL mes = (MedicionesCOBOL) (Object) res.getMedicionesPro();
                try {
                    mes.reentra();
                    List<LineaAlarma> lista = mes.getListaDiferencias();
                    String texto = "";
                    for (LineaAlarma lin : lista) {
                        // Each line adds " ," and its text, so lines "A" and "B" give " ,A ,B",
                        // which is printed right after num.
                        texto = texto + " ," + lin.getTexto();
                    }
                    // An empty list leaves texto empty and prints nothing. Any non-empty list
                    // prints, even one with only blank texts, because the " ," separators survive
                    // trim().
                    if (texto != null && !texto.trim().isEmpty()) {
                        System.out.println(num + texto);
                    }
                } 
              catch (Exception ex) {
                  // A failure on one inspection is logged with its number as the message, and the
                  // loop moves on to the next.
                  Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, num, ex);
              }
            }
    }

    /**
     * Inicio de aplicacion
     *
     * @param args fichero de propiedades, fecha inicial y fecha final (dd-MM-yyyy)
     */
    public static void main(String[] args) {
        try {
           // args must hold the properties file, then the start and end dates as dd-MM-yyyy. A
           // missing or malformed date throws and is logged below, and System.exit(0) is skipped.
           ResultadoConfiguracion ecp = entradaTodos(args);
           SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
           Date fechaIni = sdf.parse(args[1]);
           Date fechaFin = sdf.parse(args[2]);        
           new Alarma().inicio(ecp,fechaIni,fechaFin);
           System.exit(0);
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Uses args[0] as the properties file, or estacion.properties when there are no arguments.
     * Each step has its own try, so a failure is logged and the later steps still run.
     */
    public static ResultadoConfiguracion entradaTodos(String[] args) {
        String fileprop="estacion.properties";
        if (args.length>0) fileprop=args[0];
        ResultadoConfiguracion ecp = new ResultadoConfiguracion();
        try {
            ecp.setNombreFileEntorno(fileprop);
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
            System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
            System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
        boolean mostrarInicial = true;
        try {
            // mostrarInicial starts as true, so if reading the flag fails the configuration dialog
            // is shown.
            mostrarInicial = ecp.isMostrarInicial();
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }

        if (mostrarInicial) {
            ConfigurarDialog cf = new ConfigurarDialog();
            cf.setDatos(ecp);
            // The dialog is modal, so this call returns only after the dialog is hidden.
            cf.setVisible(true);
        } else {
            try {
                ecp.getAspectoSwing().defaultLook();
            } catch (Exception ex) {
                Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Loads the environment file into the system properties only after the dialog step, using
        // the file name as it stands at that point.
        try (FileInputStream fis = new FileInputStream(new File(ecp.getNombreFileEntorno()))) {
            System.getProperties().load(fis);
        } catch (IOException ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ecp;
    }   

    public void remover(Llamado hijo) {
        try {
            // exit sits in finally, so the JVM ends even when closing the session throws.
            sesion.fin();
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            System.exit(0);
        }
    }

    /**
     * Metodo que devuelve los datos programa principal...
     *
     * @return sesion de programa principal
     */
    @Override
    public ResultadoProgramaCOBOL getSesion() {
        return sesion;
    }

    public void error(Exception ex) {
    }

    @Override
    public void reiniciar() {
        // Read before the session is ended and set to null, because after that getSesion() no
        // longer reaches the configuration.
        final String fileprop=getSesion().getConfiguracion().getNombreFileEntorno();
        try {
           getSesion().fin();
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
        setSesion(null);
        AccesoPercobolStatic.setPadre(null);
        AccesoPercobolStatic.setProg(null);                
        System.gc();
           // main runs again on a new thread, with the properties file and the same date range.
           Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    // The pattern must match the one main parses, or args[1] and args[2] would
                    // fail to parse in the new run.
                    String [] args={fileprop, sdf.format(fechaIniSesion), sdf.format(fechaFinSesion)};
                    Alarma.main(args);
                }
           });
           t.start();
    }

    private ResultadoProgramaCOBOL sesion;

    /**
     * fechaIniSesion and fechaFinSesion hold the range given to inicio, so that reiniciar can pass
     * it back to main.
     */
    private Date fechaIniSesion;

    private Date fechaFinSesion;

    /**
     * Permite cargar la sesion.
     *
     * @param sesion sesion de programa principal
     */
    public void setSesion(ResultadoProgramaCOBOL sesion) {
        this.sesion=sesion;
    }

    public void verInfos(boolean visible) {
    }

    
}
