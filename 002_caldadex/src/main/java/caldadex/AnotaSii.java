/*
 * Registers signed invoice PDFs with the SII service for a date range. main builds the
 * configuration through entradaTodos and parses the dates. inicio then lists the pending e-invoice
 * PDFs in that range from the directories named by firmas.efactura and firmas.efacturacr. It picks
 * one of three EnlaceSiiable implementations from sii.properties and sends each marked row through
 * it. A failure on one invoice is logged and does not stop the run.
 */
package caldadex;

import capturaimagen.InspeccionesPenEfactura;

import efactura.modelos.ModeloSii;

import enlacesii.EnlaceSII;
import enlacesii.EnlaceSIICanarias;
import enlacesii.EnlaceSIIEuskadi;
import enlacesii.EnlaceSiiable;

import es.talrelor.ConfigurarDialog;
import es.talrelor.firmas.PdfFirmado;
import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.SiiEntrada;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.beansbinding.ELProperty;

/**
 * Programa principal para enlace con SII
 */
public class AnotaSii {

    /**
     * Constructor simple
     */
    private AnotaSii() {
    }

    public void inicio(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin) throws Exception {
        sesion = new ResultadoProgramaCOBOL(ecp);
        sesion.getTactil42();
        // Leemos las facturas de la sesion
        InspeccionesPenEfactura pendientes = new InspeccionesPenEfactura();
        pendientes.setTodas(true);
        pendientes.setPormi(false);
        // Vamos a grabar las fechas entrada
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        pendientes.setFechaIni(sdf.format(fechaIni));
        pendientes.setFechaFin(sdf.format(fechaFin));
        Properties prop = AccesoPercobolStatic.getSesionPercobol().getPropiedadesConfiguracion();
        // A missing property gives an empty directory name rather than null.
        String pdfs = prop.getProperty("firmas.efactura", "");
        String dirCredito = prop.getProperty("firmas.efacturacr", "");
        pendientes.setDirFoto(pdfs);
        pendientes.setDirCredito(dirCredito);
        pendientes.setFirma(false);
        pendientes.setSiiTodas(false);
        List lista = pendientes.getPdf();
        // Comprobamos los pdf
        ModeloSii modelo = new ModeloSii();
        modelo.setFilas(lista);
        // Leemos las facturas marcadas
        int i = 0;
        // Determinamos la conexion (vascos o canarios)
        Boolean vascos = false;
        Boolean canarios = false;
        // Leemos las propiedades del sii
        Properties propsii = null;
        if (propsii == null) {
            propsii = new Properties();
            // The file is read from the working directory. If it is missing or unreadable, the
            // error is logged and propsii stays empty, so both flags parse as false and EnlaceSII
            // is used.
            try (FileInputStream in = new FileInputStream("sii.properties")) {
                propsii.load(in);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(SiiEntrada.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(SiiEntrada.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        vascos = Boolean.parseBoolean(propsii.getProperty("conexion.vascos", "false"));
        canarios = Boolean.parseBoolean(propsii.getProperty("conexion.canarios", "false"));
        EnlaceSiiable enlace = null;
        // When both flags are true, the Euskadi link is used because it is tested first.
        if (vascos) {
            enlace = new EnlaceSIIEuskadi();
        } 
        else if (canarios) {
            enlace = new EnlaceSIICanarias();
        }
        else {
            enlace = new EnlaceSII();
        }
        // i advances for every mark, whether selected or not, so row i of getFilas() is the row
        // that matches the current mark.
        for (Object cual : modelo.getMarcas()) {
            Boolean aux = (Boolean) cual;
            if (aux) {
                // Leemos el PDF
                PdfFirmado fir = (PdfFirmado) modelo.getFilas().get(i);
                File pdf = fir.getPdf();
                try {
                    String cuales = pdfs;
                    // The credit directory is chosen for any PDF whose absolute path does not
                    // contain the firmas.efactura value. For example, a PDF stored under the
                    // credit folder gets dirCredito.
                    if (!pdf.getAbsolutePath().contains(cuales)) {
                        cuales = dirCredito;
                    }
                    System.out.println("Vamos: " + pdf.getAbsolutePath() + "--" + cuales);
                    // The SII file name is the PDF name cut at its first dot, so F1.pdf and
                    // F1.v2.pdf both give F1. A name with no dot makes substring throw, and that
                    // is logged for this invoice only.
                    enlace.anotaFactura(enlace.pasaFacturasE(pdf.getAbsolutePath()),
                            EnlaceSII.ficheroSii(cuales, pdf.getName().substring(0, pdf.getName().indexOf("."))));
                } catch (Exception ex) {
                    Logger.getLogger(SiiEntrada.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            i++;
        }
    }

    /**
     * Inicio de aplicacion
     *
     * @param args fichero de propiedades, fecha inicial y fecha final (dd-MM-yyyy)
     */
    public static void main(String[] args) {
        try {
            // Turns off the beansbinding logger for ELProperty before entradaTodos may build the
            // configuration dialog.
            org.jdesktop.beansbinding.util.logging.Logger.getLogger(ELProperty.class.getName()).setLevel(Level.OFF);
            ResultadoConfiguracion ecp = entradaTodos(args);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date fechaIni = sdf.parse(args[1]);
            Date fechaFin = sdf.parse(args[2]);
            new AnotaSii().inicio(ecp, fechaIni, fechaFin);
            // Reached only when the whole run succeeds; otherwise the exception is logged and the
            // exit is skipped.
            System.exit(0);
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as Alarma.entradaTodos: the properties file comes from args[0] or
     * estacion.properties. A failing step is logged without stopping the rest. The dialog is shown
     * unless mostrarInicial is false. The environment file is then loaded into the system
     * properties.
     */
    public static ResultadoConfiguracion entradaTodos(String[] args) {
        String fileprop = "estacion.properties";
        if (args.length > 0) {
            fileprop = args[0];
        }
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
            mostrarInicial = ecp.isMostrarInicial();
        } catch (Exception ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }

        if (mostrarInicial) {
            ConfigurarDialog cf = new ConfigurarDialog();
            cf.setDatos(ecp);
            cf.setVisible(true);
        } else {
            try {
                ecp.getAspectoSwing().defaultLook();
            } catch (Exception ex) {
                Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        try (FileInputStream in = new FileInputStream(new File(ecp.getNombreFileEntorno()))) {
            System.getProperties().load(in);
        } catch (IOException ex) {
            Logger.getLogger(Alarma.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ecp;
    }

    /**
     * Session created at the start of inicio.
     */
    private ResultadoProgramaCOBOL sesion;
}
