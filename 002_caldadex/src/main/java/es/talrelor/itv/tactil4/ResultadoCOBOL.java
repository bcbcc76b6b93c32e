/*
 * Holds the state of one lane session over a COBOL station. The parent EstacionProgramaCOBOL is
 * asked for the session and the station parameters on every call; nothing here caches them.
 * Everything else is created on first request and then reused. The constructor publishes the
 * parent and this instance through AccesoPercobolStatic, where the line screens read the
 * inspection in course. The loader, the measurements and the checked-defects helpers receive this
 * instance, so they work against the same session, inspection code and FIT wrappers.
 * setCodInspeccionSup hands the number to the loader and does not assign codInspeccion itself.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.EntornoCobol;
import es.talrelor.cobol.Llamable;
import es.talrelor.cobol.it.FIT02;
import es.talrelor.cobol.it.FIT05;
import es.talrelor.cobol.it.FIT05C;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT07J;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08A;
import es.talrelor.cobol.it.FIT08C;
import es.talrelor.cobol.it.FIT08H;
import es.talrelor.cobol.it.FIT08J;
import es.talrelor.cobol.it.FIT14;
import es.talrelor.cobol.it.FIT14C;
import es.talrelor.cobol.it.FIT14DF;
import es.talrelor.cobol.it.FIT17;
import es.talrelor.comm.EntornoComunicacion;
import es.talrelor.comm.EntornoDinamometro;
import es.talrelor.itv.estacion.CargadorInspeccion;
import es.talrelor.itv.estacion.EstacionProgramaCOBOL;
import es.talrelor.itv.estacion.ParametrosEstacion;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.tactil.DefectosMirados;
import es.talrelor.itv.vehiculos.Vehiculo;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuRaiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Módulo COBOL de la línea: la sesión de la estación, sus ficheros FIT, la inspección y el
 * vehículo en curso (cargados de los registros FIT), sus mediciones y defectos mirados, y los
 * parámetros de la estación. Al crearse se registra en AccesoPercobolStatic.
 */
public class ResultadoCOBOL implements ResultadoPro, Serializable {

    /**
     * The only source of the COBOL session and the station parameters. Every getSesion call goes
     * to it.
     */
    private final EstacionProgramaCOBOL padre;
    /**
     * Set through ResultadoPro by whoever opens the ports; null until then.
     */
    private EntornoComunicacion commbascula;
    private EntornoDinamometro commdina;
    /**
     * Null until setCodInspeccion runs. MedicionesCOBOL.reentra parses it with new BigDecimal, so
     * it must be numeric by the time measurements are read.
     */
    private String codInspeccion;
    private Inspeccion inspeccion;
    private Vehiculo vehiculo;
    private CargadorInspeccion cargador;
    private MedicionesCOBOL mediciones;
    private DefectosMirados mirados;
    /**
     * Each FIT wrapper is created on the first call to its getter and kept for the life of this
     * instance. Nothing here closes or recreates one.
     */
    private FIT02 fit02;
    private FIT05 fit05;
    private FIT05C fit05c;
    private FIT07 fit07;
    private FIT07H fit07h;
    private FIT07J fit07j;
    private FIT08 fit08;
    private FIT08A fit08a;
    private FIT08C fit08c;
    private FIT08H fit08h;
    private FIT08J fit08j;
    private FIT14 fit14;
    private FIT14C fit14c;
    private FIT14DF fit14df;
    private FIT17 fit17;

    /**
     * Registration happens in the constructor, so any screen opened afterwards through
     * AccesoPercobolStatic finds this instance.
     */
    public ResultadoCOBOL(EstacionProgramaCOBOL padre) {
        this.padre = padre;
        AccesoPercobolStatic.setPadre(padre);
        AccesoPercobolStatic.setProg(this);
    }

    public DatosConexion getSesion() throws Exception {
        return padre.getSesionCobol();
    }

    /**
     * Resolved through getSesion on each call, so it reflects whatever session the parent returns
     * at that moment.
     */
    public EntornoCobol getEntornoCobol() throws Exception {
        return getSesion().getEntornoCobol();
    }

    /**
     * A caller of a COBOL program of this session, with its link already set.
     */
    public Llamable crearLlamador() throws Exception {
        // The caller is taken from the connection's inner session, not from the DatosConexion
        // itself.
        return getSesion().getSesion().crearLlamador();
    }

    @Override
    public void setCommbascula(EntornoComunicacion commbascula) {
        this.commbascula = commbascula;
    }

    public EntornoComunicacion getCommbascula() {
        return commbascula;
    }

    @Override
    public void setCommdina(EntornoDinamometro commdina) {
        this.commdina = commdina;
    }

    public EntornoDinamometro getCommdina() {
        return commdina;
    }

    /**
     * The lane menu: the two screens llamaAl opens.
     */
    public List<MenuRaiz> getDefMenu() throws Exception {
        // A new tree is built on each call. It is one node "tactil4" with one child per program
        // name, and each child's id, description and command are all that name. The result is
        // wrapped in a single MenuRaiz with the same id.
        MenuNodo menu = new MenuNodo();
        menu.setId("tactil4");
        menu.setDescripcion("Línea");
        for (String programa : new String[]{"pitmu", "pitmus"}) {
            MenuNodo nodo = new MenuNodo();
            nodo.setId(programa);
            nodo.setDescripcion(programa);
            nodo.setComando(programa);
            menu.addHijo(nodo);
        }
        MenuRaiz raiz = new MenuRaiz();
        raiz.setId("tactil4");
        raiz.setDescripcion("Línea");
        raiz.setMenu(menu);
        List<MenuRaiz> ret = new ArrayList<>();
        ret.add(raiz);
        return ret;
    }

    public ParametrosEstacion getParametrosEstacion() throws Exception {
        return padre.getParametrosEstacionMntoPro();
    }

    /**
     * Created once and given this instance. cargaDatosInspeccion and cargaDatosVehiculo both go
     * through this same loader.
     */
    public CargadorInspeccion getCargador() {
        if (cargador == null) {
            cargador = new CargadorInspeccion(this);
        }
        return cargador;
    }

    /**
     * The same MedicionesCOBOL is always returned. A reentra by one caller therefore changes what
     * every other holder of it sees.
     */
    public MedicionesCOBOL getMedicionesPro() {
        if (mediciones == null) {
            mediciones = new MedicionesCOBOL(this);
        }
        return mediciones;
    }

    public DefectosMirados getDefectosMiradosPro() {
        // Built lazily like the measurements, and given this instance so it reads the same
        // session.
        if (mirados == null) {
            mirados = new DefectosMirados(this);
        }
        return mirados;
    }

    public void cargaDatosInspeccion(String numero) throws Exception {
        getCargador().cargarDatosInspeccion(numero);
    }

    public void cargaDatosVehiculo(String matricula) throws Exception {
        getCargador().cargarDatosVehiculo(matricula);
    }

    /**
     * Makes the given inspection the one in course, loading it and its vehicle from the FIT
     * records.
     */
    public void setCodInspeccionSup(String numero) throws Exception {
        // Does exactly what cargaDatosInspeccion does.
        cargaDatosInspeccion(numero);
    }

    /**
     * The inspection in course with nine digits, as FIT08 keys it.
     */
    public String getCodInspeccion() {
        // Null until setCodInspeccion runs. PitmuNew and PitmusNew show an empty string in that
        // case.
        return codInspeccion;
    }

    public void setCodInspeccion(String codInspeccion) {
        this.codInspeccion = codInspeccion;
    }

    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public Vehiculo getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(Vehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    public FIT02 getFIT02() throws Exception {
        // Built with the COBOL environment current at the first call. Later calls return the
        // stored wrapper without asking the session again. The same pattern holds for every FIT
        // getter below.
        if (fit02 == null) fit02 = new FIT02(getEntornoCobol());
        return fit02;
    }

    public FIT05 getFIT05() throws Exception {
        if (fit05 == null) fit05 = new FIT05(getEntornoCobol());
        return fit05;
    }

    public FIT05C getFIT05C() throws Exception {
        if (fit05c == null) fit05c = new FIT05C(getEntornoCobol());
        return fit05c;
    }

    public FIT07 getFIT07() throws Exception {
        if (fit07 == null) fit07 = new FIT07(getEntornoCobol());
        return fit07;
    }

    public FIT07H getFIT07H() throws Exception {
        if (fit07h == null) fit07h = new FIT07H(getEntornoCobol());
        return fit07h;
    }

    public FIT07J getFIT07J() throws Exception {
        if (fit07j == null) fit07j = new FIT07J(getEntornoCobol());
        return fit07j;
    }

    public FIT08 getFIT08() throws Exception {
        if (fit08 == null) fit08 = new FIT08(getEntornoCobol());
        return fit08;
    }

    public FIT08A getFIT08A() throws Exception {
        if (fit08a == null) fit08a = new FIT08A(getEntornoCobol());
        return fit08a;
    }

    public FIT08C getFIT08C() throws Exception {
        if (fit08c == null) fit08c = new FIT08C(getEntornoCobol());
        return fit08c;
    }

    public FIT08H getFIT08H() throws Exception {
        if (fit08h == null) fit08h = new FIT08H(getEntornoCobol());
        return fit08h;
    }

    public FIT08J getFIT08J() throws Exception {
        if (fit08j == null) fit08j = new FIT08J(getEntornoCobol());
        return fit08j;
    }

    public FIT14 getFIT14() throws Exception {
        if (fit14 == null) fit14 = new FIT14(getEntornoCobol());
        return fit14;
    }

    public FIT14C getFIT14C() throws Exception {
        if (fit14c == null) fit14c = new FIT14C(getEntornoCobol());
        return fit14c;
    }

    public FIT14DF getFIT14DF() throws Exception {
        if (fit14df == null) fit14df = new FIT14DF(getEntornoCobol());
        return fit14df;
    }

    public FIT17 getFIT17() throws Exception {
        if (fit17 == null) fit17 = new FIT17(getEntornoCobol());
        return fit17;
    }
}
