/*
 * Looks up a vehicle's registration record by plate and exposes derived ITV, insurance,
 * deregistration and warning data from it. The record comes either from an external command that
 * writes an XML response file or from a web-service download. consultaMatricula resets the result
 * fields, loads the record into vehi and calls rellenaDatos, which sorts the inspection history
 * and fills the derived fields and mensaje; the getters then read that state. pasoDgtVehiculo
 * copies the record into an inspection's vehicle and resolves the owner as a Cliente, while
 * getComparaCampo compares single fields against the local vehicle held in fuente. Catalogue and
 * client lookups use the Hibernate Session in em, which must be set before those methods run.
 */
package es.talrelor.gestion.control.itici;

import es.talrelor.gestion.control.ControlCategoria;
import es.talrelor.gestion.control.ControlCertiEuro;
import es.talrelor.gestion.control.ControlClasificacion;
import es.talrelor.gestion.control.ControlCliente;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.ParamCentro;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;
import es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA;

import generated.Baja;
import generated.Itv;
import generated.MotivoReforma;
import generated.Reforma;
import generated.Seguro;
import generated.Vehiculo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.hibernate.Session;

public class VehiculoDgtMapeo {

    /**
     * The parsed vehicle record; null until a query succeeds or setVehi is called, and every
     * derived getter returns false or null while it is null.
     */
    private Vehiculo vehi;
    /**
     * Local vehicle that getComparaCampo compares against; while it is null getComparaCampo
     * returns null. borraDatos clears it, consultaMatricula does not.
     */
    private es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo fuente;
    private String matricula;
    /**
     * Passed with the plate to Matricula.setHumanstr to choose how the plate text is parsed.
     */
    private Boolean matEspecial = false;
    private String update;
    private Date fechaInspeccion;
    private Date fechaValidez;
    private String estacionITV;
    private String motivoInspeccion;
    private String calificacionITV;
    private BigDecimal kilometros;
    private String estado;
    /**
     * Set only through setFechaValAnt; rellenaDatos works on a local of the same name and copies
     * it here only when every reduced-validity condition holds.
     */
    private Date fechaValAnt;
    private Date fechaInspMinorado;
    private Date fechaValMinorado;
    /**
     * Warning text built by rellenaDatos, with entries separated by <br>.
     */
    private String mensaje;
    /**
     * When true, consultaMatricula deletes the cached response file before querying, so an old
     * answer is not read again; borraDatos resets it, consultaMatricula does not.
     */
    private Boolean borrar = false;
    /**
     * Configuration read by the no-argument consultaMatricula; its keys give the response
     * directory, the optional query command and the web-service configuration path.
     */
    private Properties prop;
    /**
     * Its NIF is passed as the responsible id on both query paths; an empty string is sent when no
     * employee is set.
     */
    private Empleado emple;
    /**
     * Hibernate session handed to every Control* lookup in pasoDgtVehiculo and getComparaCampo.
     */
    private Session em;

    /**
     * Reads a ConsultaVehiculoRTA response from an XML file. Returns null when the file is
     * missing, when there is no root value, or when the response reports errors without a detail
     * section; in that last case the file is also deleted, so a later call does not reuse it.
     * Spaces in the path become underscores first, the same way consultaMatricula builds response
     * file names. Unmarshalling errors propagate as JAXBException.
     */
    public static ConsultaVehiculoRTA unmarshallDgt(String file) throws JAXBException, FileNotFoundException {
        file = file.replaceAll(" ", "_");
        File f = new File(file);
        if (!f.exists()) {
            return null;
        }
        JAXBContext context = JAXBContext.newInstance(es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA.class);
        Unmarshaller un = context.createUnmarshaller();
        JAXBElement<es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA> root = un.unmarshal(new StreamSource(file), es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA.class);
        es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA rtc = root.getValue();
        if (rtc == null) {
            return null;
        }
        if (rtc.getDetalle() == null && rtc.getInfoErrores() != null && f.exists()) {
            f.delete();
            rtc = null;
        }
        return rtc;
    }

    /**
     * Parses in two stages: the file holds a RespuestaAtex envelope whose respuesta string is
     * itself an XML document, and that document is parsed again into generated.Vehiculo. Returns
     * null when the file is absent, the envelope is empty or the inner parse fails. An envelope
     * without respuesta causes the file to be deleted. Only the outer parse can throw
     * JAXBException.
     */
    public static generated.Vehiculo unmarshallAtex(String file) throws JAXBException, FileNotFoundException {
        file = file.replaceAll(" ", "_");
        File f = new File(file);
        if (!f.exists()) {
            return null;
        }
        JAXBContext context = JAXBContext.newInstance(es.trafico.servicios.vehiculos.consulta.atex.webservices.RespuestaAtex.class);
        Unmarshaller un = context.createUnmarshaller();
        JAXBElement<es.trafico.servicios.vehiculos.consulta.atex.webservices.RespuestaAtex> root = un.unmarshal(new StreamSource(file), es.trafico.servicios.vehiculos.consulta.atex.webservices.RespuestaAtex.class);
        es.trafico.servicios.vehiculos.consulta.atex.webservices.RespuestaAtex rtc = root.getValue();
        if (rtc == null) {
            return null;
        }
        // Deleting the file here stops an empty answer from being read again by the next query for
        // the same plate.
        if (rtc.getRespuesta() == null && f.exists()) {
            f.delete();
            return null;
        }
        String vuelta = rtc.getRespuesta();
        generated.Vehiculo ret;
        try {
            context = JAXBContext.newInstance(generated.Vehiculo.class);
            un = context.createUnmarshaller();

            // The inner XML is held in a string, so it is read through a StAX reader over a
            // StringReader instead of from a file.
            XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(vuelta));
            JAXBElement<generated.Vehiculo> rootVehiculo = un.unmarshal(reader, generated.Vehiculo.class);

            ret = rootVehiculo.getValue();
        } catch (Exception ex) {
            ret = null;
        }
        return ret;
    }

    /**
     * Clears every query result, plus fuente and the borrar flag. matricula, matEspecial, update,
     * prop, emple and em are kept.
     */
    public void borraDatos() {
        vehi = null;
        fechaInspeccion = null;
        fechaValidez = null;
        estacionITV = null;
        motivoInspeccion = null;
        calificacionITV = null;
        kilometros = null;
        estado = null;
        fechaValAnt = null;
        fechaInspMinorado = null;
        fechaValMinorado = null;
        mensaje = null;
        fuente = null;
        borrar = false;
    }

    /**
     * Uses the prop field, which must be set first; the one-argument version dereferences it
     * whenever the plate is not empty.
     */
    public void consultaMatricula() {
        consultaMatricula(prop);
    }

    /**
     * Resets the result fields and then fills vehi by one of two paths chosen by configuration,
     * calling rellenaDatos on success. If enlace.consultaatex names a command, that command is run
     * and its response file is parsed; this path returns whatever the outcome and never falls
     * back. Otherwise the record is downloaded through DgtWSConsultaDgt. Failures are logged or
     * simply leave vehi null, so callers check getVehi afterwards.
     */
    public void consultaMatricula(Properties prop) {
        vehi = null;
        fechaInspeccion = null;
        fechaValidez = null;
        estacionITV = null;
        motivoInspeccion = null;
        calificacionITV = null;
        kilometros = null;
        estado = null;
        fechaValAnt = null;
        fechaInspMinorado = null;
        fechaValMinorado = null;
        mensaje = null;

        // An empty plate ends the query with every result field null.
        if (Utils.isVacia(getMatricula())) {
            return;
        }

        // Matricula supplies the plate in the forms used below: getXmlStr for the response file
        // name, and getCobolstr and getTipo for the command arguments.
        Matricula mat = new Matricula();
        mat.setHumanstr(getMatricula().toUpperCase(), getMatEspecial());
        // This path is built the same way as the one read after the command, so after the deletion
        // the parse below can only see a fresh response.
        if (borrar) {
            String dir = prop.getProperty("enlace.dirdgt") + "/RECIBE/" + mat.getXmlStr().replace(" ", "_") + ".xml";
            File aux = new File(dir);
            if (aux.exists()) {
                aux.delete();
            }
        }
        String comando = prop.getProperty("enlace.consultaatex");
        if (!Utils.isVacia(comando)) {
            try {
                ControlRunSystem run = new ControlRunSystem();
                String idResponsable = "";
                if (getEmple() != null) {
                    idResponsable = getEmple().getNif();
                }
                // The arguments are the plate with spaces turned into underscores, its type, fixed
                // literals taken as they stand, and the responsible NIF last, which is an empty
                // argument when no employee is set.
                run.setComandline(comando + " " + mat.getCobolstr().replaceAll(" ", "_") + " " + mat.getTipo() + " BASTI /ALFA/tmp/rec " + idResponsable);

                run.ejecuta();
                // The command must leave its answer in this file; if it does not, unmarshallAtex
                // returns null and the method ends with vehi null.
                String dir = prop.getProperty("enlace.dirdgt") + "/RECIBE/" + mat.getXmlStr().replace(" ", "_") + ".xml";
                vehi = unmarshallAtex(dir);
                if (vehi == null) {
                    return;
                }
                rellenaDatos();
                return;
            } catch (IOException ex) {
                Logger.getLogger(VehiculoDgtMapeo.class.getName()).log(Level.SEVERE, null, ex);
                return;
            } catch (InterruptedException ex) {
                Logger.getLogger(VehiculoDgtMapeo.class.getName()).log(Level.SEVERE, null, ex);
                return;
            } catch (JAXBException ex) {
                Logger.getLogger(VehiculoDgtMapeo.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
        }

        String idResponsable = "";
        if (getEmple() != null) {
            idResponsable = getEmple().getNif();
        }
        // Reached only when no command is configured. The configuration path falls back to a fixed
        // default when enlace.propdgt is absent. The raw matricula field is passed here, not the
        // upper-cased Matricula form.
        vehi = DgtWSConsultaDgt.descargaMatricula(prop.getProperty("enlace.propdgt", "/ALFA/DGT/XML/CONF/conexion.properties"), matricula, null, true, idResponsable);
        if (vehi != null) {
            rellenaDatos();
            return;
        }
    }

    public Vehiculo getVehi() {
        return vehi;
    }

    public void setVehi(Vehiculo vehi) {
        this.vehi = vehi;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    /**
     * Parses date strings from the record through Utils.fechaATEX, the same way the rest of this
     * class does.
     */
    public Date convierteFechaAtex(String fecha) {
        return Utils.fechaATEX(fecha);
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * Analiza si la fecha de hoy esta comprendida en alguno de los datos de un
     * seguro
     */
    public Boolean getSeguroVigor() {
        if (vehi == null) {
            return false;
        }
        // A policy without an end date counts as in force at once. Otherwise today must lie
        // strictly between start and end, so a policy that starts or ends today is not counted.
        // The first policy that matches ends the scan.
        if (vehi.getDatosSeguros().getListaSeguros().getSeguro() != null) {
            List<generated.Seguro> listaT = vehi.getDatosSeguros().getListaSeguros().getSeguro();
            for (Seguro elseg : listaT) {
                Date laini = Utils.fechaATEX(elseg.getFechaInicio());
                Date lafin = Utils.fechaATEX(elseg.getFechaFin());
                if (lafin == null) {
                    return true;
                }
                Date hoy = new Date();
                if (hoy.after(laini) && hoy.before(lafin)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A deregistration counts as active when it has a start date and either no end date or an end
     * date earlier than the start. For example, a start with no end is active, while an end after
     * the start counts as closed. The three getters below repeat the same test, so any change has
     * to be made in all four.
     */
    public Boolean getBajaVehiculo() {
        if (vehi == null) {
            return false;
        }
        if (vehi.getDatosTramites().getListaBajas() != null) {
            for (Baja haybaja : vehi.getDatosTramites().getListaBajas().getValue().getBaja()) {
                Date bajaIni = Utils.fechaATEX(haybaja.getFechaInicio());
                Date bajaFin = Utils.fechaATEX(haybaja.getFechaFin());
                if (bajaIni != null && (bajaFin == null || bajaFin.before(bajaIni))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the cause description of the first active deregistration that has a cause. Active
     * entries without a cause are skipped, so the result can come from a later entry than the one
     * getFechaBajaVehiculo reports.
     */
    public String getMotivoBajaVehiculo() {
        if (vehi == null) {
            return null;
        }
        if (vehi.getDatosTramites().getListaBajas() != null) {
            for (Baja haybaja : vehi.getDatosTramites().getListaBajas().getValue().getBaja()) {
                Date bajaIni = Utils.fechaATEX(haybaja.getFechaInicio());
                Date bajaFin = Utils.fechaATEX(haybaja.getFechaFin());
                if (bajaIni != null && (bajaFin == null || bajaFin.before(bajaIni))) {
                    if (haybaja.getCausaBaja() != null) {
                        return haybaja.getCausaBaja().getDescripcion();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getMotivoBajaVehiculo, but returns the type description.
     */
    public String getTipoBajaVehiculo() {
        if (vehi == null) {
            return null;
        }
        if (vehi.getDatosTramites().getListaBajas() != null) {
            for (Baja haybaja : vehi.getDatosTramites().getListaBajas().getValue().getBaja()) {
                Date bajaIni = Utils.fechaATEX(haybaja.getFechaInicio());
                Date bajaFin = Utils.fechaATEX(haybaja.getFechaFin());
                if (bajaIni != null && (bajaFin == null || bajaFin.before(bajaIni))) {
                    if (haybaja.getTipoBaja() != null) {
                        return haybaja.getTipoBaja().getDescripcion();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the start date of the first active deregistration in list order, parsed again from
     * the record.
     */
    public Date getFechaBajaVehiculo() {
        if (vehi == null) {
            return null;
        }
        if (vehi.getDatosTramites().getListaBajas() != null) {
            for (Baja haybaja : vehi.getDatosTramites().getListaBajas().getValue().getBaja()) {
                Date bajaIni = Utils.fechaATEX(haybaja.getFechaInicio());
                Date bajaFin = Utils.fechaATEX(haybaja.getFechaFin());
                if (bajaIni != null && (bajaFin == null || bajaFin.before(bajaIni))) {
                    return Utils.fechaATEX(haybaja.getFechaInicio());
                }
            }
        }
        return null;
    }

    /**
     * Derives the ITV summary fields, the reduced-validity dates and the warning text from vehi.
     * ITVs are sorted oldest first before the scan, because several choices below keep the first
     * or the last match in that order. Fields are only written and never cleared, so the method
     * relies on consultaMatricula or borraDatos having reset them; for example, fechaValidez keeps
     * an older value when no ITV supplies one.
     */
    public void rellenaDatos() {
        if (vehi == null) {
            return;
        }
        Itv laItv = null;
        Itv laItv750 = null;
        // Local variable that shadows the field of the same name; it is copied to the field only
        // when the full reduced-validity test at the end passes.
        Date fechaValAnt = null;
        if (vehi.getDatosITVReformas().getListaItvs() != null) {
            List<Itv> listaItv = vehi.getDatosITVReformas().getListaItvs().getValue().getItv();
            // Sorts in place, which changes the list inside vehi. OrdenaItvAtex puts entries
            // without an ITV date first, then orders by ascending ITV date and expiry date.
            Collections.sort(listaItv, new OrdenaItvAtex());

            // Minoración
            Date fechaIni750 = new Date("2022/09/26");
            Date fechaIni413 = new Date("2020/03/13");
            Date fechaFin413 = new Date("2020/06/21");

            // Stays true until the scan finds an ITV that rules out reduced validity; once false
            // it is never set back to true.
            Boolean rellena750 = true;

            for (Itv itv : listaItv) {
                // Cancels the rule when an ITV after fechaIni750 has one of the two motive codes
                // and result code F. This check runs before the ones below in the same iteration,
                // so that ITV itself cannot be taken as laItv750.
                if (itv.getFechaItv() != null && Utils.fechaATEX(itv.getFechaItv()).after(fechaIni750)
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))
                        && (itv.getResultadoItv().getCodigo().equals("F"))) {
                    rellena750 = false;
                }

                // Takes the first qualifying ITV found after fechaValAnt is known. This test runs
                // before the one that sets fechaValAnt, so the ITV that supplies fechaValAnt can
                // never also be laItv750; the match must be a later entry in the sorted list.
                if (rellena750 && fechaValAnt != null && laItv750 == null
                        && itv.getResultadoItv().getCodigo().equals("F")
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))) {
                    laItv750 = itv;
                }
                // Records, only once, the expiry of the first qualifying ITV whose expiry falls
                // strictly between fechaIni413 and fechaFin413.
                if (rellena750 && fechaValAnt == null && itv.getFechaCaducidad() != null
                        && Utils.fechaATEX(itv.getFechaCaducidad()).after(fechaIni413)
                        && Utils.fechaATEX(itv.getFechaCaducidad()).before(fechaFin413)
                        && itv.getResultadoItv().getCodigo().equals("F")
                        && (itv.getMotivoItv().getCodigo().equals("P") || itv.getMotivoItv().getCodigo().equals("S"))) {
                    fechaValAnt = Utils.fechaATEX(itv.getFechaCaducidad());
                }
                // Keeps the latest ITV by comparing the raw date strings from the record, not
                // parsed dates. A later ITV date wins; when the ITV date is not later, a later
                // expiry string still replaces the current choice. An entry without an ITV date is
                // replaced by the next one.
                if (laItv != null && laItv.getFechaItv() != null) {
                    if (itv.getFechaItv() != null && laItv.getFechaItv() != null && itv.getFechaItv().compareTo(laItv.getFechaItv()) > 0) {
                        laItv = itv;
                    } else if (itv.getFechaCaducidad() != null && laItv.getFechaCaducidad() != null && itv.getFechaCaducidad().compareTo(laItv.getFechaCaducidad()) > 0) {
                        laItv = itv;
                    }
                } else {
                    laItv = itv;
                }
                // Each ITV with result code F and an expiry overwrites fechaValidez, so after the
                // sort the last such entry wins.
                if (itv.getResultadoItv() != null && itv.getResultadoItv().getCodigo().equals("F")
                        && itv.getFechaCaducidad() != null) {

                    setFechaValidez(Utils.fechaATEX(itv.getFechaCaducidad()));

                }
            }
            if (laItv != null) {
                setFechaInspeccion(Utils.fechaATEX(laItv.getFechaItv()));
                // Falls back to the expiry of the chosen ITV only when no entry with result F
                // supplied one.
                if (getFechaValidez() == null) {
                    setFechaValidez(Utils.fechaATEX(laItv.getFechaCaducidad()));
                }
                setEstacionITV(laItv.getEstacion());
                // A five-character station code loses its middle character, so "12X34" becomes
                // "1234"; codes of any other length are kept as they are.
                if (!Utils.isVacia(estacionITV) && estacionITV.length() == 5) {
                    setEstacionITV(estacionITV.substring(0, 2) + estacionITV.substring(3, 5));
                }
                setMotivoInspeccion(laItv.getMotivoItv().getDescripcion());
                setCalificacionITV(laItv.getResultadoItv().getDescripcion());
                // The mileage is truncated to an int before it becomes a BigDecimal.
                setKilometros(new BigDecimal(laItv.getKilometraje().intValue()));
                setEstado(laItv.getProvincia().getDescripcion());
            }

            // Among the reforms dated after fechaFin413, reformaaux keeps the last one with a
            // matching motive. textoReforma keeps the code and observations of that reform's first
            // matching motive, since each reform's motive scan stops at its first match.
            Reforma reformaaux = null;
            String textoReforma = null;
            if (vehi.getDatosITVReformas().getListaReformas() != null) {
                List<Reforma> listaReforma = vehi.getDatosITVReformas().getListaReformas().getValue()
                        .getReforma();
                for (Reforma ref : listaReforma) {
                    Date fechaRef = Utils.fechaATEX(ref.getFechaReforma());
                    Boolean motivo1101 = false;
                    // Solo reformas posteriores al fin del periodo de minoración
                    if (fechaRef.after(fechaFin413)) {
                        for (MotivoReforma motivo : ref.getListaMotivosReforma().getValue().getMotivoReforma()) {
                            if (motivo.getDatosReforma().equals("11.01")
                                    || motivo.getDatosReforma().equals("11.03")
                                    || motivo.getDatosReforma().equals("08.70")) {
                                motivo1101 = true;
                                textoReforma = "REFORMA: " + motivo.getDatosReforma() + " -- " + motivo.getObservacionesReforma();
                                break;

                            }
                        }

                        if (motivo1101) {
                            reformaaux = ref;
                        }
                    }
                }

            }

            // All three conditions must hold: no cancelling ITV, a qualifying expiry inside the
            // window, and a later qualifying ITV. Only then are the reduced-validity fields set,
            // and only then is the reform note added.
            if (rellena750 && fechaValAnt != null && laItv750 != null) {
                // Minoración
                setFechaValAnt(fechaValAnt);
                setFechaInspMinorado(Utils.fechaATEX(laItv750.getFechaItv()));
                setFechaValMinorado(Utils.fechaATEX(laItv750.getFechaCaducidad()));
                if (reformaaux != null) {
                    // mensaje may still be null here, and concatenation turns that into the text
                    // "null"; getMensaje removes it on the next read.
                    setMensaje(getMensaje() + " " + textoReforma + "<br>");
                }
            }
        }
        // The warnings below are added even when the record has no ITV list. They are appended in
        // the order seal, deregistration, missing insurance, and only the last one ends without
        // <br>.
        if (vehi.getDatosAdministrativos().getListaPrecintos() != null
                && vehi.getDatosAdministrativos().getListaPrecintos().getValue().getPrecinto().size() > 0) {
            setMensaje(getMensaje() + " VEHÍCULO CON PRECINTO<br>");
        }
        if (getBajaVehiculo() != null && getBajaVehiculo()) {
            setMensaje(getMensaje() + " VEHÍCULO DE BAJA<br>");
        }
        if (!getSeguroVigor()) {
            setMensaje(getMensaje() + " VEHÍCULO SIN SEGURO");
        }
    }

    /**
     * Orders ITVs by parsed ITV date ascending, then by parsed expiry date. At each level an entry
     * with a missing value sorts before one with a value, and two missing values are treated as
     * equal. For example, entries "date A with expiry E", "date A without expiry" and "no date"
     * sort as: no date, A without expiry, A with E. As a non-static inner class, it needs an
     * enclosing instance, as in rellenaDatos.
     */
    class OrdenaItvAtex implements Comparator<Itv> {

        @Override
        public int compare(Itv o1, Itv o2) {
            if (o1.getFechaItv() == null && o2.getFechaItv() == null) {
                return 0;
            } else if (o1.getFechaItv() == null) {
                return -1;
            } else if (o2.getFechaItv() == null) {
                return 1;
            } else if (Utils.fechaATEX(o1.getFechaItv()).compareTo(Utils.fechaATEX(o2.getFechaItv())) == 0) {
                if (o1.getFechaCaducidad() == null && o2.getFechaCaducidad() == null) {
                    return 0;
                } else if (o1.getFechaCaducidad() == null) {
                    return -1;
                } else if (o2.getFechaCaducidad() == null) {
                    return 1;
                } else {
                    return Utils.fechaATEX(o1.getFechaCaducidad()).compareTo(Utils.fechaATEX(o2.getFechaCaducidad()));
                }
            } else {
                return Utils.fechaATEX(o1.getFechaItv()).compareTo(Utils.fechaATEX(o2.getFechaItv()));
            }

        }

    }

    public Date getFechaValidez() {
        return fechaValidez;
    }

    public void setFechaValidez(Date fechaValidez) {
        this.fechaValidez = fechaValidez;
    }

    public String getEstacionITV() {
        return estacionITV;
    }

    public void setEstacionITV(String estacionITV) {
        this.estacionITV = estacionITV;
    }

    public String getMotivoInspeccion() {
        return motivoInspeccion;
    }

    public void setMotivoInspeccion(String motivoInspeccion) {
        this.motivoInspeccion = motivoInspeccion;
    }

    public String getCalificacionITV() {
        return calificacionITV;
    }

    public void setCalificacionITV(String calificacionITV) {
        this.calificacionITV = calificacionITV;
    }

    public BigDecimal getKilometros() {
        return kilometros;
    }

    public void setKilometros(BigDecimal kilometros) {
        this.kilometros = kilometros;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Date getFechaInspeccion() {
        return fechaInspeccion;
    }

    public void setFechaInspeccion(Date fechaInspeccion) {
        this.fechaInspeccion = fechaInspeccion;
    }

    public Date getFechaValAnt() {
        return fechaValAnt;
    }

    public void setFechaValAnt(Date fechaValAnt) {
        this.fechaValAnt = fechaValAnt;
    }

    public Date getFechaInspMinorado() {
        return fechaInspMinorado;
    }

    public void setFechaInspMinorado(Date fechaInspMinorado) {
        this.fechaInspMinorado = fechaInspMinorado;
    }

    public Date getFechaValMinorado() {
        return fechaValMinorado;
    }

    public void setFechaValMinorado(Date fechaValMinorado) {
        this.fechaValMinorado = fechaValMinorado;
    }

    /**
     * Each read removes every occurrence of "null" from the stored text and saves the result back.
     * This cleans up the prefix left when text is appended to a null message.
     */
    public String getMensaje() {
        if (mensaje != null) {
            mensaje = mensaje.replaceAll("null", "");
        }
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    /**
     * Copies the record into the vehicle of insp and returns the client to use as owner. Some
     * fields are always copied; technical data is copied only when tecnicos is true and the owner
     * is resolved only when propietario is true. Returns null when no record is loaded, otherwise
     * cli or a client found or created from the record's holder. It reads the derived fields, so
     * rellenaDatos must have run first. It also edits vehi itself.
     */
    public Cliente pasoDgtVehiculo(Inspeccion insp, Cliente cli, Boolean tecnicos, Boolean propietario, ParamCentro param) {
        if (vehi == null) {
            return null;
        }

        Vehiculo dgt = vehi;
        es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo nuevo = insp.getVehi();
        nuevo.setBastidorDgt(dgt.getDatosGenerales().getDescripcionVehiculo().getBastidor());
        // Same five-character reduction as in rellenaDatos; codes of other lengths are copied
        // unchanged.
        if (!Utils.isVacia(estacionITV)) {
            if (estacionITV.length() == 5) {
                insp.setCodOtraEstaAnt(estacionITV.substring(0, 2) + estacionITV.substring(3, 5));
            } else {
                insp.setCodOtraEstaAnt(estacionITV);
            }
        }
        // The reduced-validity dates are cleared first and set again only in the technical block,
        // so with tecnicos false they stay null.
        nuevo.setFechaInspMinorado(null);
        nuevo.setFechaValMinorado(null);
        nuevo.setFechaValAnt(null);
        // When tecnicos is true, this validity is replaced later by the record's own ITV date.
        nuevo.setValidez(fechaValidez);
        insp.setFechaValAnt(fechaValidez);
        if (kilometros != null) {
            nuevo.setKmAnt(kilometros.intValue());
        }
        // Any exception while walking to the service description, such as a missing element, is
        // ignored and historico keeps its value; this code only ever sets it to true.
        try {
            if (dgt.getDatosGenerales().getDescripcionVehiculo().getServicio()
                    .getDescripcion().toUpperCase().contains("HISTORICO")) {
                nuevo.setHistorico(true);
            }
        } catch (Exception e) {

        }
        // The "ND" value is cleared in vehi itself. It is therefore never copied as a homologation
        // number, and getComparaCampo("homologacion") later finds it empty.
        if (!Utils.isVacia(dgt.getDatosTecnicos().getNumHomologacion())
                && dgt.getDatosTecnicos().getNumHomologacion().trim().equals("ND")) {
            dgt.getDatosTecnicos().setNumHomologacion("");
        }
        if (tecnicos) {
            // The local chassis number is filled only when it is empty; an existing value is kept.
            if (Utils.isVacia(nuevo.getBastidor())) {
                nuevo.setBastidor(dgt.getDatosGenerales().getDescripcionVehiculo().getBastidor());
            }
            ControlCategoria controlcat = new ControlCategoria();
            controlcat.setEm(getEm());
            String categoria = dgt.getDatosTecnicos().getCatHomologacion();
            // When param.getBorrarCategoria is set, the category is left as is. Otherwise any
            // suffix from the first hyphen is dropped, the first five characters become the
            // reference and the rest the variant. For example, "ABCDEFG-H" gives reference "ABCDE"
            // and variant "FG"; five characters or fewer give an empty variant.
            if (!Utils.isVacia(categoria) && !param.getBorrarCategoria()) {
                if (categoria.contains("-")) {
                    categoria = categoria.substring(0, categoria.indexOf("-"));
                }
                String ref = categoria;
                String var = "";

                if (categoria != null && categoria.length() > 5) {
                    ref = categoria.substring(0, 5);
                    var = categoria.substring(5);
                }
                // When no catalogue entry matches, the existing category and manual are kept.
                Categoria cat = controlcat.getPorReferenciaVariante(ref, var);

                if (cat != null) {
                    nuevo.setCategoria(cat);
                    nuevo.setManual(cat.getManual());
                }
            }

            String clasificacion = dgt.getDatosGenerales().getDescripcionVehiculo().getTipoIndustria().getCodigo();
            if (!Utils.isVacia(clasificacion)) {
                ControlClasificacion controlcla = new ControlClasificacion();
                controlcla.setEm(getEm());
                Clasificacion clasi = controlcla.getPorReferencia(clasificacion);
                if (clasi != null) {
                    nuevo.setClasificacion(clasi);
                }
            }

            if (!Utils.isVacia(dgt.getDatosTecnicos().getCombustibleEmisiones().getNivelEmisiones())) {

                // "EURO " is stripped before the lookup, so "EURO 6" is looked up as "6". The
                // lookup still runs when param.getNoCertiEuro blocks the assignment.
                String scerti = dgt.getDatosTecnicos().getCombustibleEmisiones().getNivelEmisiones().replaceAll("EURO ", "");
                ControlCertiEuro controle = new ControlCertiEuro();
                controle.setEm(getEm());
                CertiEuro certi = controle.getPorReferencia(scerti);
                if (certi != null && !param.getNoCertiEuro()) {
                    nuevo.setCertiEuro(certi);
                }
            }

            // Always reset first, so the vehicle is marked PHEV only when the record says exactly
            // "PHEV".
            nuevo.setPhev(false);
            if (!Utils.isVacia(dgt.getDatosTecnicos().getCombustibleEmisiones().getCategoriaElectrica())
                    && dgt.getDatosTecnicos().getCombustibleEmisiones().getCategoriaElectrica().equals("PHEV")) {
                nuevo.setPhev(true);
            }
            if (!Utils.isVacia(dgt.getDatosTecnicos().getCombustibleEmisiones().getPropulsion().getCodigo())) {
                String cod = dgt.getDatosTecnicos().getCombustibleEmisiones().getPropulsion().getCodigo();
                // Codes "0", "1", "2" and "D" map to the fuel types shown, with "1" and "D" both
                // giving Diesel_Turbo. Any other code leaves the current fuel unchanged.
                // getComparaCampo uses the same mapping.
                if (cod.equals("0")) {
                    nuevo.setCombustible(TipoCombustible.Gasolina_Catalizado);
                } else if (cod.equals("1")) {
                    nuevo.setCombustible(TipoCombustible.Diesel_Turbo);
                } else if (cod.equals("2")) {
                    nuevo.setCombustible(TipoCombustible.Electrico);
                } else if (cod.equals("D")) {
                    nuevo.setCombustible(TipoCombustible.Diesel_Turbo);
                }
            }

            // First registration defaults to the registration date and is replaced by the
            // first-registration date when the record has one.
            nuevo.setFirstMat(Utils.fechaATEX(dgt.getDatosGenerales().getFechasControl().getFechaMatriculacion()));
            nuevo.setFechaMat(Utils.fechaATEX(dgt.getDatosGenerales().getFechasControl().getFechaMatriculacion()));
            if (dgt.getDatosGenerales().getFechasControl().getFechaPrimeraMatriculacion() != null) {
                nuevo.setFirstMat(Utils.fechaATEX(dgt.getDatosGenerales().getFechasControl().getFechaPrimeraMatriculacion()));
            }
            nuevo.setHomologacion(dgt.getDatosTecnicos().getNumHomologacion());
            // When brand and model are not kept apart, both go into marca joined by a space; that
            // joined form is what getComparaCampo("marcamodelo") compares against.
            if (param.getSepararMarcaModelo()) {
                nuevo.setMarca(dgt.getDatosGenerales().getDescripcionVehiculo().getMarca().getDescripcion());
                nuevo.setModelo(dgt.getDatosGenerales().getDescripcionVehiculo().getModelo());
            } else {
                nuevo.setMarca(dgt.getDatosGenerales().getDescripcionVehiculo().getMarca().getDescripcion() + " " + dgt.getDatosGenerales().getDescripcionVehiculo().getModelo());
            }

            // The province is looked up from the registration office code through
            // TipoProvincia.getPorMatricula.
            nuevo.setProvinciaMat(TipoProvincia.C00.getPorMatricula(dgt.getDatosGenerales().getMatriculacion()
                    .getJefatura().getCodigo()));
            nuevo.setTipoVehiculo(dgt.getDatosTecnicos().getTipoItv());

            // Replaces the validity set from fechaValidez above with the record's ITV date.
            nuevo.setValidez(Utils.fechaATEX(dgt.getDatosGenerales().getFechasControl().getFechaItv()));
            nuevo.setFechaInspMinorado(fechaInspMinorado);
            nuevo.setFechaValMinorado(fechaValMinorado);
            nuevo.setFechaUltimaInspeccion(fechaInspeccion);
            nuevo.setFechaValAnt(fechaValAnt);

            insp.setSeguroVigor(getSeguroVigor());

        }
        // Without propietario, or when the record names no usable holder, the given cli is
        // returned unchanged.
        Cliente cual = cli;
        if (propietario) {
            ControlCliente controlCli = new ControlCliente();
            controlCli.setEm(getEm());
            String nif = null;
            String rasoc = null;

            // The legal entity is checked second, so when both a person and an entity are present
            // the entity's CIF and name win. A person's name is built as "surname1 surname2,
            // name".
            if (dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica() != null
                    && !Utils.isVacia(dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getIdDocumento())) {
                nif = dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getIdDocumento();
                rasoc = dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getApellido1()
                        + " " + dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getApellido2()
                        + ", " + dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getNombre();
            }
            if (dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica() != null
                    && !Utils.isVacia(dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getCif())) {
                nif = dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getCif();
                rasoc = dgt.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getRazonSocial();
            }
            if (nif != null && rasoc != null) {
                // cli must not be null here. A different NIF switches to the client stored under
                // that NIF, or to a new Cliente carrying only the NIF, which is not saved here;
                // the same NIF keeps cli.
                if (!Utils.isIgual(cual.getNif(), nif)) {
                    cual = controlCli.getClienteNif(nif);
                    if (cual == null) {
                        cual = new Cliente();
                        cual.setNif(nif);
                    }
                }
                // The name is overwritten, upper-cased and trimmed, only when the client has no
                // NIF suffix.
                if (Utils.isVacia(cual.getSufijoNif())) {
                    cual.setRaSoc(rasoc.toUpperCase().trim());
                }
            }
        }
        return cual;
    }

    /**
     * True only when calificacionITV matches one of the two result descriptions under
     * Utils.isIgualIgnore; null or any other description gives false.
     */
    public Boolean getDesfavorable() {
        if (!Utils.isIgualIgnore(calificacionITV, "DESFAVORABLE") && !Utils.isIgualIgnore(calificacionITV, "CRITICO")) {
            return false;
        }
        return true;
    }

    /**
     * Same test that pasoDgtVehiculo uses to set the historico flag.
     */
    public Boolean getHistorico() {
        if (vehi != null && vehi.getDatosGenerales().getDescripcionVehiculo().getServicio()
                .getDescripcion().toUpperCase().contains("HISTORICO")) {
            return true;
        }
        return false;
    }

    public Boolean getMatEspecial() {
        return matEspecial;
    }

    public void setMatEspecial(Boolean matEspecial) {
        this.matEspecial = matEspecial;
    }

    /**
     * Returns the DGT value reported by getComparaCampo without its "Valor DGT: " prefix, or null
     * when the field matches or cannot be compared.
     */
    public String getValorDgt(String campo) {
        if (getComparaCampo(campo) == null) {
            return null;
        }
        return getComparaCampo(campo).replaceAll("Valor DGT: ", "").trim();
    }

    /**
     * Compares one named field of vehi with fuente. First the DGT text for the field is read. Then
     * both sides are turned into comparable objects, using catalogue lookups for category,
     * classification and emission class. Returns "Valor DGT: " plus the DGT text when they differ.
     * Returns null when they match, when vehi, fuente or the DGT value is missing, or when campo
     * is not one of the names handled below.
     */
    public String getComparaCampo(String campo) {
        if (vehi == null) {
            return null;
        }
        if (fuente == null) {
            return null;

        }
        String cadDgt = null;
        if (campo.equals("categoria")) {
            cadDgt = vehi.getDatosTecnicos().getCatHomologacion();
        } else if (campo.equals("clasificacion")) {
            cadDgt = vehi.getDatosGenerales().getDescripcionVehiculo().getTipoIndustria().getCodigo();
        } else if (campo.equals("combustible")) {
            cadDgt = vehi.getDatosTecnicos().getCombustibleEmisiones().getPropulsion().getCodigo();
        } else if (campo.equals("homologacion")) {
            cadDgt = vehi.getDatosTecnicos().getNumHomologacion();
        } else if (campo.equals("marcamodelo")) {
            cadDgt = vehi.getDatosGenerales().getDescripcionVehiculo().getMarca().getDescripcion() + " " + vehi.getDatosGenerales().getDescripcionVehiculo().getModelo();
        } else if (campo.equals("marca")) {
            cadDgt = vehi.getDatosGenerales().getDescripcionVehiculo().getMarca().getDescripcion();
        } else if (campo.equals("modelo")) {
            cadDgt = vehi.getDatosGenerales().getDescripcionVehiculo().getModelo();
        } else if (campo.equals("bastidor")) {
            cadDgt = vehi.getDatosGenerales().getDescripcionVehiculo().getBastidor();
        } else if (campo.equals("tipo")) {
            cadDgt = vehi.getDatosTecnicos().getTipoItv();
        } else if (campo.equals("certieuro")) {
            cadDgt = vehi.getDatosTecnicos().getCombustibleEmisiones().getNivelEmisiones().replaceAll("EURO ", "");
        } else if (campo.equals("phev")) {
            cadDgt = vehi.getDatosTecnicos().getCombustibleEmisiones().getCategoriaElectrica();
            // An empty electric category is replaced by "SIN" so that it reaches the comparison,
            // where it is read as not PHEV.
            if (Utils.isVacia(cadDgt)) {
                cadDgt = "SIN";
            }
        } else if (campo.equals("historico")) {
            cadDgt = vehi.getDatosGenerales().getDescripcionVehiculo().getServicio().getDescripcion().toUpperCase();
        } else if (campo.equals("fechamat")) {
            // The date is formatted here only for the message; the comparison below uses the
            // parsed Date.
            cadDgt = Utils.diaMesAno.format(Utils.fechaATEX(vehi.getDatosGenerales().getFechasControl().getFechaMatriculacion()));
        } else if (campo.equals("fechafirstmat")) {
            if (vehi.getDatosGenerales().getFechasControl().getFechaPrimeraMatriculacion() != null) {
                cadDgt = Utils.diaMesAno.format(Utils.fechaATEX(vehi.getDatosGenerales().getFechasControl().getFechaPrimeraMatriculacion()));
            }
        } else if (campo.equals("nif")) {
            // As in pasoDgtVehiculo, the entity's CIF replaces a person's document when both are
            // present.
            if (vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica() != null
                    && !Utils.isVacia(vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getIdDocumento())) {
                cadDgt = vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getIdDocumento();
            }
            if (vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica() != null
                    && !Utils.isVacia(vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getCif())) {
                cadDgt = vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getCif();
            }
        } else if (campo.equals("razon")) {
            if (vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica() != null
                    && !Utils.isVacia(vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getIdDocumento())) {
                cadDgt = vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getApellido1()
                        + " " + vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getApellido2()
                        + ", " + vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaFisica().getNombre();
            }
            if (vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica() != null
                    && !Utils.isVacia(vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getCif())) {
                cadDgt = vehi.getDatosGenerales().getTitular().getDatosPersona().getPersonaJuridica().getRazonSocial();
            }
        }

        Object obLocal = null;
        Object obDgt = null;

        if (!Utils.isVacia(cadDgt)) {
            if (campo.equals("categoria")) {
                ControlCategoria controlcat = new ControlCategoria();
                controlcat.setEm(getEm());
                // Same reference and variant split as in pasoDgtVehiculo, so both sides resolve to
                // the same catalogue entry when the data agree.
                if (cadDgt.contains("-")) {
                    cadDgt = cadDgt.substring(0, cadDgt.indexOf("-"));
                }
                String ref = cadDgt;
                String var = "";

                if (cadDgt != null && cadDgt.length() > 5) {
                    ref = cadDgt.substring(0, 5);
                    var = cadDgt.substring(5);
                }
                obDgt = controlcat.getPorReferenciaVariante(ref, var);

                obLocal = fuente.getCategoria();
            } else if (campo.equals("clasificacion")) {
                ControlClasificacion controlcla = new ControlClasificacion();
                controlcla.setEm(getEm());
                obDgt = controlcla.getPorReferencia(cadDgt);
                obLocal = fuente.getClasificacion();
            } else if (campo.equals("certieuro")) {
                ControlCertiEuro controle = new ControlCertiEuro();
                controle.setEm(getEm());
                obDgt = controle.getPorReferencia(cadDgt);
                obLocal = fuente.getCertiEuro();
                // An emission class with no catalogue entry reports no difference.
                if (obDgt == null) {
                    cadDgt = null;
                }
            } else if (campo.equals("combustible")) {
                // Unknown propulsion codes compare as Sin_combustible, and the message shows the
                // propulsion description instead of the code.
                obDgt = TipoCombustible.Sin_combustible;
                if (cadDgt.equals("0")) {
                    obDgt = TipoCombustible.Gasolina_Catalizado;
                } else if (cadDgt.equals("1")) {
                    obDgt = TipoCombustible.Diesel_Turbo;
                } else if (cadDgt.equals("2")) {
                    obDgt = TipoCombustible.Electrico;
                } else if (cadDgt.equals("D")) {
                    obDgt = TipoCombustible.Diesel_Turbo;
                }
                obLocal = fuente.getCombustible();
                cadDgt = vehi.getDatosTecnicos().getCombustibleEmisiones().getPropulsion().getDescripcion();

            } else if (campo.equals("homologacion")) {
                obLocal = fuente.getHomologacion();
                obDgt = cadDgt;
            } else if (campo.equals("marcamodelo")) {
                // Compared with marca, because the joined brand and model is stored there when
                // they are not kept separate.
                obLocal = fuente.getMarca();
                obDgt = cadDgt;
            } else if (campo.equals("marca")) {
                obLocal = fuente.getMarca();
                obDgt = cadDgt;
            } else if (campo.equals("modelo")) {
                obLocal = fuente.getModelo();
                obDgt = cadDgt;
            } else if (campo.equals("bastidor")) {
                obLocal = fuente.getBastidor();
                obDgt = cadDgt;
            } else if (campo.equals("nif")) {
                // When fuente has no owner, both sides stay null and are compared as they are.
                if (fuente.getProp() != null) {
                    obLocal = fuente.getProp().getNif();
                    obDgt = cadDgt;
                }
            } else if (campo.equals("razon")) {
                if (fuente.getProp() != null) {
                    obLocal = fuente.getProp().getRaSoc();
                    obDgt = cadDgt;
                }
            } else if (campo.equals("tipo")) {
                obLocal = fuente.getTipoVehiculo();
                obDgt = cadDgt;
            } else if (campo.equals("phev")) {
                obLocal = fuente.getPhev();
                obDgt = Boolean.FALSE;
                if (cadDgt.equals("PHEV")) {
                    obDgt = Boolean.TRUE;
                }
            } else if (campo.equals("historico")) {
                obLocal = fuente.getHistorico();
                obDgt = Boolean.FALSE;
                if (cadDgt.contains("HISTORICO")) {
                    obDgt = Boolean.TRUE;
                }
            } else if (campo.equals("fechamat")) {
                obLocal = fuente.getFechaMat();
                obDgt = Utils.fechaATEX(vehi.getDatosGenerales().getFechasControl().getFechaMatriculacion());
            } else if (campo.equals("fechafirstmat")) {
                obLocal = fuente.getFirstMat();
                obDgt = Utils.fechaATEX(vehi.getDatosGenerales().getFechasControl().getFechaPrimeraMatriculacion());
            }

            // cadDgt can become null here only in the emission and fuel cases, and then no
            // difference is reported.
            if (cadDgt == null) {
                return null;
            }
            // Local text is compared with Utils.isIgualCase; values of every other type are
            // compared with Utils.isIgual.
            if (obLocal != null && obLocal instanceof String) {
                if (!Utils.isIgualCase(obLocal, obDgt)) {
                    return "Valor DGT: " + cadDgt;
                }
            } else if (!Utils.isIgual(obLocal, obDgt)) {
                return  "Valor DGT: " + cadDgt;
            }
        }
        return null;
    }

    public es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo getFuente() {
        return fuente;
    }

    public void setFuente(es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo fuente) {
        this.fuente = fuente;
    }

    public Boolean getBorrar() {
        return borrar;
    }

    public void setBorrar(Boolean borrar) {
        this.borrar = borrar;
    }

    public Properties getProp() {
        return prop;
    }

    public void setProp(Properties prop) {
        this.prop = prop;
    }

    public Empleado getEmple() {
        return emple;
    }

    public void setEmple(Empleado emple) {
        this.emple = emple;
    }

    public Session getEm() {
        return em;
    }

    public void setEm(Session em) {
        this.em = em;
    }
    
    

}
