/*
 * Reads vehicle records from indexed COBOL files, turns each one into a web-service vehicle and
 * sends it to the remote creaVehiculo operation. main loads the settings, builds the configuration
 * with entradaTodos, then picks one of three inicio overloads by argument count: walk the vehicle
 * file from an optional plate, read a single plate, or walk a date index between two dates. Every
 * inicio opens a COBOL session, positions a file and hands each record to pasaUna, which loads the
 * vehicle, maps it with pasaVehiculo and sends it. The static estacion field must be filled by
 * main before any send, because creaVehiculo passes it with every vehicle.
 */
package valtalia;

import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.TipoUso;
import es.talrelor.cobol.it.InterFit07;
import es.talrelor.cobol.it.InterFit08;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.itv.vehiculos.Vehiculo;
import es.talrelor.utils.Utils;
import es.talrelor.web.ws.Exception_Exception;
import es.talrelor.web.ws.WsCliente;
import es.talrelor.web.ws.WsVehiculo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;

import org.jdom2.JDOMException;

import caldadex.ResultadoConfiguracion;
import caldadex.ResultadoProgramaCOBOL;

public class CreaVehiculoWs {

    /**
     * Replaced on every inicio call, so each run works with a fresh session built from the
     * configuration passed in.
     */
    private ResultadoProgramaCOBOL sesion;
    public static Properties propis = new Properties();
    static ResultadoConfiguracion ecp;

    /**
     * @param sesion the sesion to set
     */
    public void setSesion(ResultadoProgramaCOBOL sesion) {
        this.sesion = sesion;
    }

    /**
     * @return the sesion
     */
    public ResultadoProgramaCOBOL getSesion() {
        return sesion;
    }
    /**
     * Assigned inside each inicio from the CobolSesion; the file handles used by the loops come
     * from it.
     */
    DatosConexion conexionCOBOL;

    /**
     * Copies every field of the COBOL-side vehicle into the web-service object. Owner, agency and
     * workshop clients are attached only when their codigo is non-null and non-zero; agency and
     * workshop must also report getSujetoPasivo true, so a client with code 0 leaves that slot
     * unset. Nullable wrappers (ejes, rpm values, BigDecimal limits) are checked first because
     * unboxing or doubleValue on null would throw; BigDecimal values become double and dates go
     * through Utils.pasaXmlFecha.
     */
    public static void pasaVehiculo(WsVehiculo vehi, Vehiculo auxf) throws DatatypeConfigurationException, Exception {
        if (auxf.getProp() != null && auxf.getProp().getCodigo() != null && auxf.getProp().getCodigo() != 0) {
            WsCliente prop = new WsCliente();
            vehi.setProp(prop);
            ValtaLia.pasaCliente(prop, auxf.getProp());
        }
        if (auxf.getGestoria() != null && auxf.getGestoria().getCodigo() != null && auxf.getGestoria().getCodigo() != 0 && auxf.getGestoria().getSujetoPasivo()) {
            WsCliente ges = new WsCliente();
            vehi.setGestoria(ges);
            ValtaLia.pasaCliente(ges, auxf.getGestoria());
        }
        if (auxf.getTaller() != null && auxf.getTaller().getCodigo() != null && auxf.getTaller().getCodigo() != 0 && auxf.getTaller().getSujetoPasivo()) {
            WsCliente taller = new WsCliente();
            vehi.setTaller(taller);
            ValtaLia.pasaCliente(taller, auxf.getTaller());
        }

        vehi.setMatricula(auxf.getMat().getHumanstr());
        vehi.setAccidente(auxf.isAccidente());
        vehi.setBaja(auxf.isBaja());
        vehi.setBastidor(auxf.getBastidor());
        vehi.setCategoria(auxf.getTipoVehiVehi());
        vehi.setCategoriaAnt(auxf.getTipoVehiAnt());
        if (auxf.getClasificacionAnt() != null) {
            vehi.setClasificacionAnt(auxf.getClasificacionAnt().getCodigo());
        }
        if (auxf.getCertiEuro() != null) {
            vehi.setCertiEuro(auxf.getCertiEuro().getId());
        }
        vehi.setCicloMarchas(auxf.getCicloMarchas());
        if (auxf.getClasificacionVehi() != null) {
            vehi.setClasificacion(auxf.getClasificacionVehi().getCodigo());
        }
        vehi.setCodUltimaInspeccion(auxf.getCodUltimaInspeccion());
        vehi.setFechaUltimaInspeccion(Utils.pasaXmlFecha(auxf.getFechaUltimaInspeccion()));
        if (auxf.getCombustibleVehi() != null) {
            vehi.setCombustible(auxf.getCombustibleVehi().name());
        }
        if (auxf.getEjes() != null) {
            vehi.setEjes(auxf.getEjes());
        }

        vehi.setFechaAdr(Utils.pasaXmlFecha(auxf.getFechaAdr()));
        vehi.setFechaAtp(Utils.pasaXmlFecha(auxf.getFechaAtp()));
        vehi.setFechaBaja(Utils.pasaXmlFecha(auxf.getFechaBaja()));
        vehi.setFechaMat(Utils.pasaXmlFecha(auxf.getFechaMat()));
        vehi.setFirstMat(Utils.pasaXmlFecha(auxf.getFirstMat()));
        vehi.setHidraulico(auxf.getHidraulico());
        vehi.setHomologacion(auxf.getHomologacion());
        vehi.setTipoVehiculo(auxf.getTipoIndustria());
        vehi.setBastidorDgt(auxf.getBastidorDgt());
        vehi.setSms(auxf.getSms());
        vehi.setEmailing(auxf.getEmailing());
        vehi.setProvinciaMat(auxf.getProvinciaMat());
        vehi.setHoras(auxf.getHoras());
        if (auxf.getLimiteFAP() != null) {
            vehi.setLimiteFAP(auxf.getLimiteFAP().doubleValue());
        }
        if (auxf.getLimiteRuido() != null) {
            vehi.setLimiteRuido(auxf.getLimiteRuido().doubleValue());
        }
        vehi.setManual(auxf.getManual());
        vehi.setMarca(auxf.getMarca());
        vehi.setModelo(auxf.getModelo());
        vehi.setNeumatico(auxf.getNeumatico());
        vehi.setPeligrosa(auxf.isPeligrosa());
        vehi.setProxFase(Utils.pasaXmlFecha(auxf.getProxFase()));
        if (auxf.getRpmCorte() != null) {
            vehi.setRpmCorte(auxf.getRpmCorte());
        }
        if (auxf.getRpmRefer() != null) {
            vehi.setRpmRefer(auxf.getRpmRefer());
        }
        vehi.setT2(auxf.getT2());
        vehi.setT4(auxf.getT4());
        vehi.setTara(auxf.getTara());
        vehi.setFechaValAnt(Utils.pasaXmlFecha(auxf.getFechaValAnt()));
        vehi.setFechaInspMinorado(Utils.pasaXmlFecha(auxf.getFechaInspMinorado()));
        vehi.setFechaValMinorado(Utils.pasaXmlFecha(auxf.getFechaValMinorado()));
        vehi.setSinKilometros(auxf.getSinKilometros());
        vehi.setCategoriaFrenos(auxf.getTipoVehiFrenos());
        if (auxf.getComb1() != null) {
            vehi.setComb1(auxf.getComb1().name());
        }
        if (auxf.getComb2() != null) {
            vehi.setComb2(auxf.getComb2().name());
        }
        if (auxf.getComb3() != null) {
            vehi.setComb3(auxf.getComb3().name());
        }

        vehi.setFechaUltimaInspeccion(Utils.pasaXmlFecha(auxf.getFechaUltimaInspeccion()));
        if (auxf.getUltCorreccionBox() != null) {
            vehi.setUltCorreccionBox(auxf.getUltCorreccionBox().doubleValue());
        }
        vehi.setValidez(Utils.pasaXmlFecha(auxf.getValidez()));
        if (auxf.getValorPlaca() != null) {
            vehi.setValorPlaca(auxf.getValorPlaca().doubleValue());
        }
        if (auxf.getValorV8() != null) {
            vehi.setValorV8(auxf.getValorV8().doubleValue());
        }
        // Null and zero pressures are dropped, so the lists can shrink: an input of [2.1, 0, null,
        // 2.3] yields [2.1, 2.3], and positions no longer line up with the source.
        for (BigDecimal aux : auxf.getPresInicial()) {
            if (aux != null) {
                if (aux.doubleValue() != 0.0) {
                    vehi.getPresInicial().add(aux.doubleValue());
                }
            }
        }
        for (BigDecimal aux : auxf.getPresFinal()) {
            if (aux != null) {
                if (aux.doubleValue() != 0.0) {
                    vehi.getPresFinal().add(aux.doubleValue());
                }
            }
        }
    }

    /**
     * Convenience form that always sends the mapped vehicle to the service.
     */
    public WsVehiculo pasaUna(InterFit07 fit07, ResultadoCOBOL res) throws JDOMException, IOException, Exception {
        return pasaUna(fit07, res, true);
    }

    /**
     * Returns null without loading or sending when rit07_bajtra is "S"; otherwise loads the
     * vehicle for key rit07_01 into res, maps it, and sends it only when llama is true. With llama
     * false the caller gets the mapped object and nothing is sent.
     */
    public WsVehiculo pasaUna(InterFit07 fit07, ResultadoCOBOL res, Boolean llama) throws JDOMException, IOException, Exception {

        if (fit07.getBit07().getRit07_bajtra().equals("S")) {
            System.out.println("De Baja");
            return null;
        }
        res.cargaDatosVehiculo(fit07.getBit07().getRit07_01());
        WsVehiculo fuente = new WsVehiculo();
        CreaVehiculoWs.pasaVehiculo(fuente, res.getVehiculo());
        if (llama) {
            CreaVehiculoWs.creaVehiculo(fuente);
        }
        return fuente;
    }

    /**
     * Walks the index on rit08_03 starting at the first key not lower than fechaIni, and for each
     * entry reads the vehicle named by rit08_02 in the second file. The loop continues while NEXT
     * returns false.
     */
    public void inicio(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) (Object) getSesion().getInspectorEntrada();
        CobolSesion sesionG = new CobolSesion(ecp);
        sesionG.getConfiguracion().toProperties();
        conexionCOBOL = sesionG.getSesionCobol();
        InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
        InterFit07 fit07 = conexionCOBOL.getSesionITV().usaFit07(TipoUso.BUSQUEDA);
        fit08.getBit08().setRit08_03(fechaIni);
        fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_03"));
        int i = 0;
        while (!fit08.NEXT()) {
            // se para al pasar de fechaFin
            if (!fit08.getBit08().getRit08_03().before(fechaFin) && !fit08.getBit08().getRit08_03().equals(fechaFin)) {
                break;
            }
            // Errors are caught per record so one bad vehicle is logged with its key and the walk
            // goes on with the next entry.
            try {
                System.out.println("Vamos: " + fit08.getBit08().getRit08_03() + " -- " + fit08.getBit08().getRit08_02());
                fit07.getBit07().setRit07_01(fit08.getBit08().getRit08_02());
                // pasaUna runs only when READ returns false; any other result skips the entry
                // silently.
                if (!fit07.READ()) {
                    pasaUna(fit07, res);
                }
            } catch (Exception ex) {
                System.out.println("Error :" + fit07.getBit07().getRit07_01());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends one vehicle: the human-readable plate is converted through Matricula into the key
     * format before the keyed READ.
     */
    public void inicio(ResultadoConfiguracion ecp, String matricula) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) (Object) getSesion().getInspectorEntrada();
        CobolSesion sesionG = new CobolSesion(ecp);
        sesionG.getConfiguracion().toProperties();
        conexionCOBOL = sesionG.getSesionCobol();
        InterFit07 fit07 = conexionCOBOL.getSesionITV().usaFit07(TipoUso.BUSQUEDA);
        Matricula mat = new Matricula();
        mat.setHumanstr(matricula);
        fit07.getBit07().setRit07_01(mat.getCobolstr());
        if (!fit07.READ()) {
            try {
                pasaUna(fit07, res);
            } catch (Exception ex) {
                System.out.println("Error :" + fit07.getBit07().getRit07_01());
                ex.printStackTrace();
            }
        }
    }

    public void inicio(ResultadoConfiguracion ecp, String matricula, Boolean todos) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) (Object) getSesion().getInspectorEntrada();
        CobolSesion sesionG = new CobolSesion(ecp);
        sesionG.getConfiguracion().toProperties();
        conexionCOBOL = sesionG.getSesionCobol();
        InterFit07 fit07 = conexionCOBOL.getSesionITV().usaFit07(TipoUso.BUSQUEDA);
        fit07.getBit07().initAll();
        if (matricula != null) {
            Matricula mat = new Matricula();
            mat.setHumanstr(matricula);
            fit07.getBit07().setRit07_01(mat.getCobolstr());
        }
        // Positions at the first key not lower than the one set above, so a plate that does not
        // exist starts the walk at the next one.
        fit07.START_NO_MENOR();
        int i = 0;
        while (!fit07.NEXT()) {
            try {
                System.out.println(fit07.getBit07().getRit07_01());
                pasaUna(fit07, res);
            } catch (Exception ex) {
                System.out.println("Error :" + fit07.getBit07().getRit07_01());
                ex.printStackTrace();
            }
        }
    }
    /**
     * Station code sent with every vehicle; it stays empty unless main sets it.
     */
    static String estacion = "";

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // A missing or unreadable ajustes.properties is only logged, so the run goes on with an
        // empty propis.
        try {
            try (FileInputStream fis = new FileInputStream(new File("ajustes.properties"))) {
                propis.load(fis);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(CreaVehiculoWs.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(CreaVehiculoWs.class.getName()).log(Level.SEVERE, null, ex);
        }
        // enlace.url and enlace.estacion, as the other tools, for ValtaLia.port
        estacion = ValtaLia.ponePropiedades().getProperty("enlace.estacion", "");
        // Must run before the SimpleDateFormat below is created, since that formatter takes the
        // default zone at construction and the parsed dates depend on it.
        if (TimeZone.getDefault().getID().equals("CET")) {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        }
        try {
            ecp = entradaTodos(args);
            // args[0] is the environment file and args[1] is not read here. Two arguments walk
            // every vehicle, three send the plate in args[2], four walk from the plate in args[2]
            // (args[3] ignored), five walk dates args[2] to args[3] in dd-MM-yyyy (args[4]
            // ignored). Any other count does nothing.
            if (args.length == 2) {
                new CreaVehiculoWs().inicio(ecp, null, true);
            } else if (args.length == 3) {
                new CreaVehiculoWs().inicio(ecp, args[2]);
            } else if (args.length == 4) {
                new CreaVehiculoWs().inicio(ecp, args[2], true);
            } else if (args.length == 5) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date fechaIni = sdf.parse(args[2]);
                Date fechaFin = sdf.parse(args[3]);
                new CreaVehiculoWs().inicio(ecp, fechaIni, fechaFin); // de fecha a fecha
            }
        } catch (Exception ex) {
            Logger.getLogger(CreaVehiculoWs.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Exits with status 0 even when an exception was logged above.
        System.exit(0);
    }

    /**
     * Builds the configuration from args[0], or estacion.properties when no argument is given.
     * Each step has its own try, so a failure is logged and the later steps still run; the object
     * is returned even when only partly set up.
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
            Logger.getLogger(CreaVehiculoWs.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // The project folder and the tactil4 system properties come from getVersionAlfa, which
            // setNombreFileEntorno is expected to have filled in.
            ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
            System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
            System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
        } catch (Exception ex) {
            Logger.getLogger(CreaVehiculoWs.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Loads the environment file into the JVM system properties, so any key it defines
            // overrides the value already set there, including the two tactil4 entries above.
            try (FileInputStream fis = new FileInputStream(new File(ecp.getNombreFileEntorno()))) {
                System.getProperties().load(fis);
            }
        } catch (IOException ex) {
            Logger.getLogger(CreaVehiculoWs.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ecp;
    }

    /**
     * Sends the vehicle through the shared ValtaLia.port together with the static estacion and
     * returns the service's reply; pasaUna ignores that reply.
     */
    private static WsVehiculo creaVehiculo(es.talrelor.web.ws.WsVehiculo vehiculo) throws Exception_Exception {
        return ValtaLia.port.creaVehiculo(vehiculo, estacion);
    }

}
