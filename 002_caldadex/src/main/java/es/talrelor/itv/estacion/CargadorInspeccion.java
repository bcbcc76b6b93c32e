/*
 * Builds the station's in-memory inspection and vehicle from the COBOL FIT files that the shared
 * ResultadoCOBOL exposes, then computes their validity date with the ERP's ControlInspeccion.
 * cargarDatosInspeccion reads FIT08 and its side files (FIT08A, FIT08C, FITPAG, FIT14 and FIT14C
 * for clients), then calls cargarDatosVehiculo (FIT07, FIT07H, FIT07J); both store their results
 * in res. ponerFechaValidez reads those results back, so it needs both loads first. The three date
 * methods share one lazily opened Hibernate session in em and close it in a finally block, so each
 * call starts with a fresh session.
 */
package es.talrelor.itv.estacion;

import es.talrelor.cobol.it.Bit07;
import es.talrelor.cobol.it.Bit08;
import es.talrelor.cobol.it.Bit14;
import es.talrelor.cobol.it.BitPag;
import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT07H;
import es.talrelor.cobol.it.FIT07J;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08A;
import es.talrelor.cobol.it.FIT08C;
import es.talrelor.cobol.it.FIT14;
import es.talrelor.cobol.it.FIT14C;
import es.talrelor.cobol.it.FITPAG;
import es.talrelor.gestion.control.ControlCategoria;
import es.talrelor.gestion.control.ControlClasificacion;
import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.itv.economicos.Concepto;
import es.talrelor.itv.economicos.Factura;
import es.talrelor.itv.economicos.PagoInspeccion;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.itv.vehiculos.Clasificacion;
import es.talrelor.itv.vehiculos.Matricula;
import es.talrelor.itv.vehiculos.Vehiculo;
import es.talrelor.utils.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.hibernate.Session;

/**
 * Carga la inspección y el vehículo en curso de los registros FIT de la estación y pone su fecha de
 * validez. Las reglas de la fecha son las del ERP (ControlInspeccion), con las periodicidades de
 * la categoría y la clasificación que el ERP guarda; la base de datos del ERP se abre con los
 * ajustes enlace.dirbase y enlace.ficherodb, como en valtalia.
 */
public class CargadorInspeccion {

    /**
     * Whether ponerFechaValidez writes the date back into FIT08.
     */
    public static boolean GRABA = true;
    /**
     * Shared COBOL context: the file handles, the environment and the inspection and vehicle slots
     * that this class fills.
     */
    private final ResultadoCOBOL res;
    /**
     * Opened by getEm on first use and closed by cerrarEm at the end of every public date method.
     */
    private Session em;
    /**
     * Last date computed by ponerFechaValidez or forzarFechaValidez; calculaFechaValidez does not
     * change it.
     */
    private Date fechaValidez;

    public CargadorInspeccion(ResultadoCOBOL res) {
        this.res = res;
    }

    /**
     * The inspection is not built if the number is missing from FIT08. Inspection fields, invoice
     * and payments are filled first and the vehicle last, so the vehicle-derived fields are set
     * only after cargarDatosVehiculo succeeds.
     */
    public void cargarDatosInspeccion(String numero) throws Exception {
        FIT08 fit08 = res.getFIT08();
        fit08.getBit08().initAll();
        // The number is trimmed and parsed, so padded input such as " 1234 " works; non-numeric
        // text throws NumberFormatException.
        fit08.setRIT08_01_01(new BigDecimal(numero.trim()));
        // A true result from READ is taken as "not found", here and in every lookup below.
        if (fit08.READ()) {
            throw new Exception("La inspección " + numero + " no está en FIT08");
        }
        Bit08 bit = fit08.getBit08();
        Inspeccion insp = new Inspeccion();
        insp.setNumero(bit.getRit08_01_01().longValue());
        es.talrelor.itv.inspecciones.TipoInspeccion tipo = new es.talrelor.itv.inspecciones.TipoInspeccion();
        tipo.setCodigo(bit.getRit08_05().toPlainString());
        insp.setTipo(tipo);
        insp.setFase(bit.getRit08_06().intValue());
        insp.setTarifa(bit.getRit08_09());
        // There is no break, so the last matching value wins; with no match, resultado keeps
        // Inspeccion's default S.
        for (TipoResultado uno : TipoResultado.values()) {
            if (uno.getValor() == bit.getRit08_11().intValue()) {
                insp.setResultado(uno);
            }
        }
        insp.setFechaSol(bit.getRit08_03());
        insp.setFechaPresen(bit.getRit08_04());
        insp.setFechaVal(bit.getRit08_fecha_val());
        insp.setCodZona(bit.getRit08_zona());
        insp.setNumeroFactura(bit.getRit08_12());
        insp.setTotalFactura(bit.getRit08_tote());
        // Each client code goes through cargarPropietario, so a zero or unknown code leaves that
        // role null.
        insp.setPropietario(cargarPropietario(bit.getRit08_pro()));
        insp.setTaller(cargarPropietario(bit.getRit08_tal()));
        insp.setGestoria(cargarPropietario(bit.getRit08_ges()));
        FIT08A fit08a = res.getFIT08A();
        fit08a.getBit08a().initAll();
        fit08a.setRIT08A_INS_N(bit.getRit08_01_01());
        // The delivery note is optional; without a FIT08A record numeroAlbaran stays at its ZERO
        // default.
        if (!fit08a.READ()) {
            insp.setNumeroAlbaran(fit08a.getBit08a().getRit08a_alb_n());
        }
        FIT08C fit08c = res.getFIT08C();
        fit08c.getBit08c().initAll();
        fit08c.setRIT08C_01(bit.getRit08_01_01());
        if (!fit08c.READ()) {
            insp.setCodEstaAnt(fit08c.getBit08c().getRit08c_est_ant());
        }
        // The invoice number takes precedence over the delivery note. For example, invoice 0 and
        // note 512 give a Factura numbered 512, and both zero give no Factura.
        BigDecimal numFac = insp.getNumeroFactura().signum() != 0 ? insp.getNumeroFactura() : insp.getNumeroAlbaran();
        if (numFac.signum() != 0) {
            Factura fac = new Factura();
            fac.setNumero(numFac.intValue());
            fac.setFecha(insp.getFechaPresen());
            fac.setUser(res.getEntornoCobol().getUsuario());
            fac.setTotal(insp.getTotalFactura().doubleValue());
            // Invoices go to the workshop when there is one, otherwise to the owner.
            fac.setPropietario(insp.getTaller() != null ? insp.getTaller() : insp.getPropietario());
            // Six tax lines, R01 to R06, taken from positions 0 to 5 of the two RIT08_10 arrays.
            for (int i = 0; i < 6; i++) {
                Concepto con = new Concepto();
                con.setRef("R0" + (i + 1));
                con.setBase(bit.getRit08_10_01e(i).doubleValue());
                con.setIva(bit.getRit08_10_02(i).doubleValue());
                fac.getConceptos().add(con);
            }
            insp.setFac(fac);
        }
        // A separate FITPAG instance, positioned at the first payment whose key is not below this
        // inspection.
        FITPAG fitpag = new FITPAG(res.getEntornoCobol());
        fitpag.getBitPag().setRpag_ins(bit.getRit08_01_01());
        boolean fin = fitpag.START_NO_MENOR();
        // Stops when START failed, when NEXT reports the end, or at the first payment of another
        // inspection.
        while (!fin && !fitpag.NEXT() && fitpag.getBitPag().getRpag_ins().compareTo(bit.getRit08_01_01()) == 0) {
            insp.getPagos().add(pago(fitpag.getBitPag()));
        }
        // Computed from FIT08 records of the same plate that have a lower inspection number.
        insp.setFechaValAnt(validezAnterior(bit.getRit08_02(), bit.getRit08_01_01()));
        // The inspection is stored in res before the vehicle is read, so a missing vehicle throws
        // with res already holding the new inspection.
        res.setCodInspeccion(fit08.getRIT08_01());
        res.setInspeccion(insp);
        // Replaces res's vehicle; the next lines read it back from res, so this call must come
        // first.
        cargarDatosVehiculo(bit.getRit08_02());
        insp.setVehi(res.getVehiculo());
        insp.setClasificacion(res.getVehiculo().getClasificacionVehi());
        insp.setCombustible(res.getVehiculo().getCombustibleVehi());
        insp.setTipoVehi(res.getVehiculo().getTipoVehiVehi());
    }

    /**
     * The vehicle is not built if the plate is missing from FIT07. FIT07H and FIT07J are optional
     * and only add fields when found.
     */
    public void cargarDatosVehiculo(String matricula) throws Exception {
        FIT07 fit07 = res.getFIT07();
        fit07.getBit07().initAll();
        fit07.getBit07().setRit07_01(matricula);
        if (fit07.READ()) {
            throw new Exception("El vehículo " + matricula + " no está en FIT07");
        }
        Bit07 bit = fit07.getBit07();
        Vehiculo vehi = new Vehiculo();
        Matricula mat = new Matricula();
        mat.setHumanstr(bit.getRit07_01());
        vehi.setMat(mat);
        vehi.setProp(cargarPropietario(bit.getRit07_02()));
        vehi.setGestoria(cargarPropietario(bit.getRit07_03()));
        vehi.setTaller(cargarPropietario(bit.getRit07_tal()));
        vehi.setBastidor(bit.getRit07_05());
        vehi.setMarca(bit.getRit07_06_01());
        vehi.setModelo(bit.getRit07_06_02());
        vehi.setTipoIndustria(bit.getRit07_07());
        vehi.setHomologacion(bit.getRit07_10());
        Clasificacion clasi = new Clasificacion();
        clasi.setCodigo(bit.getRit07_08());
        vehi.setClasificacionVehi(clasi);
        // The null check makes the first matching fuel in enum order win. An empty cat matches any
        // category, so a generic entry placed before a category-specific one would take
        // precedence.
        for (TipoCombustible uno : TipoCombustible.values()) {
            if (vehi.getCombustibleVehi() == null && uno.getGod().equals(bit.getRit07_god())
                    && (uno.getCat().isEmpty() || uno.getCat().equals(bit.getRit07_cat()))) {
                vehi.setCombustibleVehi(uno);
            }
        }
        vehi.setEjes(bit.getRit07_ejes().intValue());
        vehi.setProvinciaMat(bit.getRit07_prov());
        vehi.setFechaMat(bit.getRit07_04());
        vehi.setFirstMat(bit.getRit07_15());
        // Zero-padded to nine digits, as in Inspeccion.getNumeroFormateado; for example, 1234
        // gives "000001234".
        vehi.setCodUltimaInspeccion(String.format("%09d", bit.getRit07_ult().longValue()));
        FIT07H fit07h = res.getFIT07H();
        fit07h.getBit07h().initAll();
        fit07h.setRIT07H_MAT(matricula);
        // Without a FIT07H record tipoVehiVehi stays null, and ponerFechaValidez passes it as the
        // category.
        if (!fit07h.READ()) {
            vehi.setTipoVehiVehi(fit07h.getBit07h().getRit07h_nd().trim());
        }
        FIT07J fit07j = res.getFIT07J();
        fit07j.getBit07j().initAll();
        fit07j.getBit07j().setRit07j_01(matricula);
        // Previous validity and the postponed-inspection dates come only from FIT07J; otherwise
        // they stay null.
        if (!fit07j.READ()) {
            vehi.setFechaValAnt(fit07j.getBit07j().getRit07j_fec_val_ant());
            vehi.setFechaInspMinorado(fit07j.getBit07j().getRit07j_fec_ins_pos());
            vehi.setFechaValMinorado(fit07j.getBit07j().getRit07j_fec_val_pos());
        }
        res.setVehiculo(vehi);
    }

    /**
     * The validity of the inspection in course from its vehicle and dates, by the ERP rules; with
     * GRABA it is also written into FIT08.
     */
    public void ponerFechaValidez() throws Exception {
        // Depends on res already holding the inspection and vehicle from cargarDatosInspeccion.
        Inspeccion insp = res.getInspeccion();
        Vehiculo vehi = res.getVehiculo();
        try {
            // The vehicle type code is used as the ERP category, and the result is always computed
            // as S, whatever the inspection's own result.
            fechaValidez = fechaValidez(vehi.getTipoVehiVehi(), vehi.getClasificacionVehi().getCodigo(), vehi.getFirstMat(),
                    insp.getFechaPresen(), insp.getFechaValAnt(), vehi.getFechaValAnt(), vehi.getFechaInspMinorado(),
                    vehi.getFechaValMinorado(), TipoResultado.S);
        } finally {
            // The session is closed even when the ERP computation throws; in that case none of the
            // fields below change.
            cerrarEm();
        }
        insp.setFechaVal(fechaValidez);
        vehi.setValidez(fechaValidez);
        if (GRABA) {
            FIT08 fit08 = res.getFIT08();
            fit08.getBit08().initAll();
            // FIT08 is read again by number because the record buffer may have moved since the
            // load.
            fit08.setRIT08_01_01(new BigDecimal(insp.getNumero()));
            // The date is rewritten only if the record still exists; otherwise only the in-memory
            // objects change.
            if (!fit08.READ()) {
                fit08.setRIT08_FECHA_VAL(fechaValidez);
                fit08.REWRITE();
            }
        }
    }

    /**
     * The validity of a periodic inspection without result from the given data: registration,
     * presentation and validity dates, and those of the postponed inspection (RD 750).
     */
    public void forzarFechaValidez(String categoria, String clasificacion, Date fechaMat, Date fechaPre, Date fechaVal,
            Date fechaValAnt, Date fechaInsPos, Date fechaValPos) throws Exception {
        // Only stores the result in fechaValidez; nothing is written to FIT08 or to res.
        try {
            fechaValidez = fechaValidez(categoria, clasificacion, fechaMat, fechaPre, fechaVal, fechaValAnt, fechaInsPos,
                    fechaValPos, TipoResultado.S);
        } finally {
            cerrarEm();
        }
    }

    /**
     * Passes fechaRef straight to the ERP and returns its answer without touching fechaValidez.
     */
    public Date calculaFechaValidez(String categoria, String clasificacion, Date fechaMat, Date fechaPre, Date fechaVal,
            Date fechaRef) throws Exception {
        try {
            return getControl().calculaFechaValidez(getCategoria(categoria),
                    getClasificacion(clasificacion), fechaMat, fechaPre, fechaVal, fechaRef);
        } finally {
            cerrarEm();
        }
    }

    /**
     * Clearing em makes the next getEm open a new session, so calls do not reuse a closed one.
     */
    private void cerrarEm() {
        if (em != null) {
            em.close();
            em = null;
        }
    }

    public Date getFechaValidez() {
        return fechaValidez;
    }

    public String getFechaValidezStr() {
        // Empty text, not null, when no date has been computed yet.
        return fechaValidez == null ? "" : Utils.diaMesAno.format(fechaValidez);
    }

    /**
     * Builds throwaway ERP entities around the dates and lets ControlInspeccion fill in fechaVal.
     * The single group with reference "P" sets the type up as periodic.
     */
    private Date fechaValidez(String categoria, String clasificacion, Date fechaMat, Date fechaPre, Date fechaVal,
            Date fechaValAnt, Date fechaInsPos, Date fechaValPos, TipoResultado resultado) throws Exception {
        ControlInspeccion control = getControl();
        es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo ve = new es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo();
        ve.setCategoria(getCategoria(categoria));
        ve.setClasificacion(getClasificacion(clasificacion));
        ve.setFirstMat(fechaMat);
        ve.setFechaValAnt(fechaValAnt);
        ve.setFechaInspMinorado(fechaInsPos);
        ve.setFechaValMinorado(fechaValPos);
        GrupoInspeccion periodica = new GrupoInspeccion();
        periodica.setReferencia("P");
        TipoInspeccion tipo = new TipoInspeccion();
        tipo.getGrupos().add(periodica);
        es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion ie = new es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion();
        ie.setVehi(ve);
        ie.setTipo(tipo);
        ie.setResultado(resultado);
        ie.setFechaPresen(fechaPre);
        // The caller's fechaVal becomes the inspection's previous validity, while fechaValAnt
        // above goes to the vehicle.
        ie.setFechaValAnt(fechaVal);
        control.ponerFechaValidez(ie);
        return ie.getFechaVal();
    }

    private Categoria getCategoria(String categoria) throws Exception {
        ControlCategoria control = new ControlCategoria();
        control.setEm(getEm());
        // Both lookups use the shared session from getEm, which stays open until the calling
        // public method closes it.
        return control.getDesdeString(categoria);
    }

    private es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion getClasificacion(String referencia) throws Exception {
        ControlClasificacion control = new ControlClasificacion();
        control.setEm(getEm());
        return control.getPorReferencia(referencia);
    }

    private ControlInspeccion getControl() throws Exception {
        ControlInspeccion control = new ControlInspeccion();
        control.setEm(getEm());
        // The ERP control gets all JVM system properties.
        control.setProps(System.getProperties());
        return control;
    }

    /**
     * Lazy; the enlace.* system properties override HibernateUtil's static base directory and file
     * before the session opens, and are left as they are when unset. Later changes take effect
     * only after cerrarEm.
     */
    private Session getEm() {
        if (em == null) {
            if (System.getProperty("enlace.dirbase") != null) {
                HibernateUtil.dirBase = System.getProperty("enlace.dirbase");
            }
            if (System.getProperty("enlace.ficherodb") != null) {
                HibernateUtil.ficheroerp = System.getProperty("enlace.ficherodb");
            }
            em = HibernateUtil.getErpFactory().openSession();
        }
        return em;
    }

    /**
     * Returns null when the code is zero or has no FIT14 record; the e-mail from FIT14C is
     * optional.
     */
    private Propietario cargarPropietario(BigDecimal codigo) throws Exception {
        if (codigo.signum() == 0) {
            return null;
        }
        FIT14 fit14 = res.getFIT14();
        fit14.getBit14().initAll();
        fit14.setRIT14_01_01(codigo);
        if (fit14.READ()) {
            return null;
        }
        Bit14 bit = fit14.getBit14();
        Propietario prop = new Propietario();
        prop.setCodigo(codigo.intValue());
        prop.setRazonSocial(bit.getRit14_02());
        prop.setDni(bit.getRit14_03());
        prop.setFechaAlta(bit.getRit14_fecalt());
        prop.getDomicilio().setVia(bit.getRit14_04());
        prop.getDomicilio().setMunicipioStr(bit.getRit14_05());
        prop.getDomicilio().setCodigoPostal(bit.getRit14_06());
        // Phone slot 0 is taken as the mobile and slot 1 as the landline.
        prop.getTelefonos().setMovil(bit.getRit14_07_01(0));
        prop.getTelefonos().setFijo(bit.getRit14_07_01(1));
        FIT14C fit14c = res.getFIT14C();
        fit14c.getBit14c().initAll();
        fit14c.setRIT14C_01(codigo);
        if (!fit14c.READ()) {
            prop.getTelefonos().setMail(fit14c.getBit14c().getRit14c_02_01());
        }
        return prop;
    }

    /**
     * The validity date of the last earlier inspection of the same plate, or null.
     */
    private Date validezAnterior(String matricula, BigDecimal numero) throws Exception {
        // A separate FIT08 instance with its own cursor, walked by the plate's alternate key.
        FIT08 fit08 = new FIT08(res.getEntornoCobol());
        fit08.getBit08().initAll();
        fit08.setRIT08_02(matricula);
        Date ret = null;
        boolean fin = fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_02"));
        // Plates are compared trimmed, so padding differences do not end the scan early.
        while (!fin && !fit08.NEXT() && fit08.getBit08().getRit08_02().trim().equals(matricula.trim())) {
            // Every lower-numbered record overwrites ret, so the last one visited wins. For
            // example, with inspections 100, 150 and 200 read in that order and numero 200, the
            // result comes from 150.
            if (fit08.getBit08().getRit08_01_01().compareTo(numero) < 0) {
                ret = fit08.getBit08().getRit08_fecha_val();
            }
        }
        return ret;
    }

    private PagoInspeccion pago(BitPag bit) throws Exception {
        PagoInspeccion pago = new PagoInspeccion();
        pago.setOrden(bit.getRpag_ord().intValue());
        pago.setImporte(bit.getRpag_imp());
        // A blank timestamp leaves fechaHora null; text in any other format than yyyy-MM-dd
        // HH:mm:ss throws ParseException.
        if (!bit.getRpag_fec().trim().isEmpty()) {
            pago.setFechaHora(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bit.getRpag_fec()));
        }
        // Only "S" means true; any other value, including null, gives false.
        pago.setPago("S".equals(bit.getRpag_pago()));
        pago.setAbono("S".equals(bit.getRpag_abono()));
        pago.setTarjeta(bit.getRpag_tarjeta());
        pago.setTipoTarjeta(bit.getRpag_tipo());
        pago.setTitular(bit.getRpag_titular());
        pago.setTerminal(bit.getRpag_terminal());
        pago.setComercio(bit.getRpag_comercio());
        pago.setPedido(bit.getRpag_pedido());
        pago.setResultado(bit.getRpag_res().intValue());
        pago.setTextoResultado(bit.getRpag_texto());
        return pago;
    }
}
