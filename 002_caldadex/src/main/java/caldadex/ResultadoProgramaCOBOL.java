/*
 * Acts as the main program object for a station working over a COBOL session, built from a
 * ResultadoConfiguracion. It lazily builds and caches the COBOL session, the archive component,
 * three touch-screen components, the maintenance component and the combined menu. Most of these
 * depend on the session, which is created from the configuration's COBOL environment on first
 * need. getModulo is the string-keyed entry point that hands these pieces out, and fin ends the
 * session.
 */
package caldadex;

import es.talrelor.Modulable;
import es.talrelor.PrincipalPro;
import es.talrelor.Programable;
import es.talrelor.archivo.ArchivoCOBOL;
import es.talrelor.calendario.CalendarioPro;
import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.DatosConexionX;
import es.talrelor.cobol.Llamable;
import es.talrelor.itv.estacion.EstacionProgramaCOBOL;
import es.talrelor.itv.estacion.MantenimientosCOBOL;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.itv.tactil4.ResultadoPro;
import es.talrelor.itv.tactil4.Tactil42Java;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.MenuRaiz;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class ResultadoProgramaCOBOL extends EstacionProgramaCOBOL implements PrincipalPro, Programable, Modulable,Serializable {


    /**
     * Every component getter reads its environments from this configuration.
     */
    private ResultadoConfiguracion conf;
    /**
     * One session is shared by the archive, the maintenance component, fin and asignaFmqmed.
     */
    private DatosConexion sesion;
    private ArchivoCOBOL archivoPro;
    private List<MenuRaiz> defMenu;
    private ResultadoPro tactil4Pro;
    private ResultadoPro inspectorEntrada;
    private ResultadoPro supervisorEntrada;
    private MantenimientosCOBOL mantenimientosPro;

    /**
     * Opens nothing; no session or component exists until a getter asks for it.
     */
    public ResultadoProgramaCOBOL(ResultadoConfiguracion conf) throws Exception {
        this.conf = conf;
    }

    @Override
    public ResultadoConfiguracion getConfiguracion() {
        return conf;
    }

    public DatosConexion getSesionCobol() throws Exception {
        if (sesion == null) {
            sesion = new DatosConexionX(this.getConfiguracion().getEntornoCobol());
        }
        return sesion;
    }

    public ArchivoCOBOL getArchivo() throws Exception {
        if (archivoPro == null) {
            archivoPro = new ArchivoCOBOL(this, getSesionCobol());
        }
        return archivoPro;
    }

    /**
     * Each of the three touch-screen getters builds its own Tactil42Java. The configuration caches
     * its environments, so all three share the same communication and dynamometer objects.
     */
    public ResultadoPro getTactil42() throws Exception {
        if (tactil4Pro == null) {
            tactil4Pro  = new Tactil42Java(this);
			tactil4Pro.setCommbascula(this.conf.getEntornoComunicacion());
            tactil4Pro.setCommdina(this.conf.getEntornoDinamometro());
        }
        return tactil4Pro;
    }

    public ResultadoPro getInspectorEntrada() throws Exception {
        if (inspectorEntrada==null) {
            inspectorEntrada  = new Tactil42Java(this);
			inspectorEntrada.setCommbascula(this.conf.getEntornoComunicacion());
            inspectorEntrada.setCommdina(this.conf.getEntornoDinamometro());
        }
        return inspectorEntrada;
    }

    public ResultadoPro getSupervisorEntrada() throws Exception {
        if (supervisorEntrada==null) {
            supervisorEntrada  = new Tactil42Java(this);
			supervisorEntrada.setCommbascula(this.conf.getEntornoComunicacion());
            supervisorEntrada.setCommdina(this.conf.getEntornoDinamometro());
        }
        return supervisorEntrada;
    }

    public MantenimientosCOBOL getMantenimientos() throws Exception {
        if (mantenimientosPro==null) {
            // Creates the session first if needed; the Konsole environment passed is whatever the
            // configuration returns.
            mantenimientosPro=new MantenimientosCOBOL(this,getSesionCobol(),getConfiguracion().getEntornoKonsole());
        }
        return mantenimientosPro;
    }

    /**
     * If no session exists yet, this creates one only to end it.
     */
    public void fin() throws Exception {
        getSesionCobol().getSesion().terminar();
    }

    public String getTitulo() {
        return "Estación I.T.V.";
    }

    /**
     * The checks are separate ifs rather than else-ifs, so every key is compared even after a
     * match, and at most one can match. A key with no match leaves ret null, so "foo" fails with
     * "No está implementado el programa:foo". A null key throws NullPointerException at the first
     * equals.
     */
    public Object getModulo(String cachoPro) throws Exception {
        Object ret = null;
        if (cachoPro.equals("menutotal")) {
            ret = getDefMenu();
        }
        if (cachoPro.equals("archivo")) {
            ret = getArchivo();
        }
        if (cachoPro.equals("tactil4")) {
            ret = getTactil42();
        }
	   if (cachoPro.equals("inspectorEntrada")) {
            ret = getInspectorEntrada();
        }
	   if (cachoPro.equals("supervisorEntrada")) {
            ret = getSupervisorEntrada();
        }
	   if (cachoPro.equals("sesionCOBOL")) {
            ret = getSesionCobol();
        }
	   if (cachoPro.equals("propiedadesConfiguracion")) {
            // A new Properties set is built on each request.
            ret = getConfiguracion().toProperties();
        }
        if (cachoPro.equals("parametrosEstacion")) {
            ret = getParametrosEstacionMntoPro();
        }
        if (cachoPro.equals("versionAlfa")) {
            ret = getConfiguracion().getVersionAlfa();
        }
        if (cachoPro.equals("mantenimientos")) {
            ret = getMantenimientos();
        }
        if (ret == null) {
            throw new Exception("No está implementado el programa:" + cachoPro);
        }
        return ret;
    }

    /**
     * Built once: archive entries come first, then the touch-screen entries, and later calls
     * return the same cached list. The cast throws ClassCastException unless getTactil42 returns a
     * ResultadoCOBOL.
     */
    public List<MenuRaiz> getDefMenu() throws Exception {
        if (defMenu== null) {
            defMenu=new ArrayList<>();
            defMenu.addAll(getArchivo().getDefMenu());
            defMenu.addAll(((ResultadoCOBOL)getTactil42()).getDefMenu());
        }
        return defMenu;
    }

    public String getIconStr() {
        return "/LOGO_ITV.jpg";
    }

    public String getTema() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public MenuPro getMenu() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This and the next two delegate to the archive component, creating it and the session on
     * first use.
     */
    public UsuarioLoginPro getUsuarioLogin() throws Exception {
        return getArchivo().getUsuarioLogin();
    }

    public UsuariosClavesPro getUsuariosClaves() throws Exception {
        return getArchivo().getUsuariosClaves();
    }

    public CalendarioPro getCalendario() throws Exception {
        return getArchivo().getCalendario();
    }

    public Object getProgramaServidor(Class cachoPro) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the same content as the "propiedadesConfiguracion" module, as a new set on each
     * call.
     */
    public Properties getPropiedadesConfiguracion() throws Exception {
        return getConfiguracion().toProperties();
    }

    // Llama al programa COBOL AMQMED con la ruta del fichero FMQMED
    void asignaFmqmed() throws Exception {
        // A new caller is made from the session on each call, opening the session if needed; the
        // program name and parameter are set before iniciar starts it.
        Llamable lla=getSesionCobol().getSesion().crearLlamador();
        lla.setNombreprograma("AMQMED");
        lla.addParametro("dir/MQ/FMQMED");
        lla.iniciar();
    }

}
