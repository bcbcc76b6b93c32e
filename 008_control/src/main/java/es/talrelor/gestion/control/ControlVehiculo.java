/*
 * Reads, saves, filters and converts vehicle records through the Hibernate session returned by the
 * inherited getEm(). Plate lookups first normalize the incoming text with Matricula.setHumanstr,
 * then query by exact match. mapeoVehiculo and mapeoVehiculoDigital copy web-service data onto a
 * Vehiculo without saving it, while the owner, agency and workshop clients are mapped and saved
 * through a ControlCliente that shares the same session. desmapeoVehiculo builds the outgoing
 * digital view from the latest inspection whose result is F, L, G or C. getFiltrados pages through
 * vehicles with its own session, which it hands back to HibernateUtil in a finally block.
 */
package es.talrelor.gestion.control;

import encriptador.Encriptador;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;
import es.talrelor.ws.entidad.WsVehiculo;
import es.talrelor.ws.entidad.WsVehiculoDigital;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Controller bound to the Vehiculo entity. Every query and save except getFiltrados uses getEm(),
 * so the session must be set before calling them.
 */
public class ControlVehiculo extends ControlEntidad {

    public ControlVehiculo() {
        // Registers the entity class so that inherited generic operations and getFiltrados'
        // getClase() criteria target Vehiculo.
        setClase(Vehiculo.class);
    }

    public Object nuevo() {
        // Returned as Object to fit the inherited contract; mapeoVehiculo casts it back when it
        // creates a vehicle for an unknown plate.
        return new Vehiculo();
    }    

    /**
     * The plate is compared exactly as given, so callers normalize it first, as every caller in
     * this class does. Limiting to one row lets uniqueResult return the first match instead of
     * failing on duplicates, and it gives null when nothing matches.
     */
    public Vehiculo getPorMatricula(String ref) {
        Vehiculo aux;
        Query q = getEm().createQuery("SELECT a FROM Vehiculo a WHERE a.matricula=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        aux = (Vehiculo) q.uniqueResult();
        return aux;
    }    
       
    public Vehiculo getPorBastidor(String ref) {
        Vehiculo aux;
        Query q = getEm().createQuery("SELECT a FROM Vehiculo a WHERE a.bastidor=:ref");
        // The chassis number is trimmed before comparing; a null ref throws NullPointerException
        // here.
        q.setParameter("ref", ref.trim());
        q.setMaxResults(1);
        aux = (Vehiculo) q.uniqueResult();
        return aux;
    }        

    /**
     * Runs the defaults, the vehicle save and the measure saves inside one transaction, so they
     * commit or roll back together. Runtime errors raised during the work are rethrown after
     * rollback, whereas a commit failure is reported as false.
     */
    @Override
    public Boolean salvar(Object id) {

        Transaction utx;
        utx = getEm().beginTransaction();

        try {
        Vehiculo vehi = (Vehiculo) id;

        if (vehi.getEjes() == null) {
            // A vehicle with no axle count is stored as two-axled; mapeoVehiculo may leave ejes
            // null, and this line covers that case.
            vehi.setEjes(2);
        }

        if (vehi.getFechaMat() == null) {
            // When the registration date is missing it falls back to the first-registration date,
            // which may itself be null.
            vehi.setFechaMat(vehi.getFirstMat());
        }

        getEm().saveOrUpdate(id);

        // Measures with a value are saved. A measure with no value is deleted only when it already
        // has an id and empty observations, so unsaved blank measures are skipped and blank ones
        // with observations stay as stored.
        for (Medida aux : vehi.getMedidas()) {
            if (aux.getValor() != null) {
                getEm().saveOrUpdate(aux);
            } else if (aux.getId() != null && aux.getObservaciones().isEmpty()) {
                getEm().delete(aux);
            }
        }
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }

        // Commit runs outside the first try, so its failure is not rethrown. clear() discards the
        // pending state so that the session can be reused after the rollback.
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }

        return true;

    }
    
    /**
     * Stores the given email on the owner's registered address and marks it verified, saving
     * through ControlCliente on this same session. Returns "OK" or "KO" from that save and "KO --
     * ..." when the vehicle has no owner. It throws only for a blank email or an unknown plate.
     */
    public String verificaEmail(String matricula, String email) throws Exception {
        if (Utils.isVacia(email)){
            throw new Exception("Email no informado");
        }
        Matricula mat = new Matricula();
        // false is the special-plate flag, the same value mapeoVehiculo uses when the source does
        // not say otherwise, so the stored plate form is matched.
        mat.setHumanstr(matricula, false);
        String aux = mat.getHumanstr();
        Vehiculo vehi = getPorMatricula(aux);
        if (vehi == null) {
            throw new Exception("Vehículo no encontrado");
        }
        Cliente cli = vehi.getProp();
        if (cli == null) {
            return "KO -- Propietario no registrado";
        }
        cli.getDomicilioSocial().setEmail(email);
        cli.setEmailVerificado(true);
        ControlCliente controlc = new ControlCliente();
        // Sharing the session means the client save runs in the same Hibernate context that loaded
        // the vehicle and its owner.
        controlc.setEm(getEm());
        if (controlc.salvar(cli)) {
            return "OK";
        } else {
            return "KO";
        }
    }

    public String compruebaEmail(String matricula, String email) throws Exception {

        if (Utils.isVacia(email)){
            throw new Exception("Email no informado");
        }

        Matricula mat = new Matricula();
        mat.setHumanstr(matricula, false);
        String aux = mat.getHumanstr();
        Vehiculo vehi = getPorMatricula(aux);
        if (vehi == null) {
            throw new Exception("Vehículo no encontrado");
        }
        Cliente cli = vehi.getProp();
        if (cli == null) {
            return "NV -- Propietario no registrado";
        }
        String pemail = cli.getDomicilioSocial().getEmail();
        if (Utils.isVacia(pemail)) {
            return "NV -- Propietario sin email";
        }
        if (!pemail.trim().equals(email.trim())) {
            return "NV -- Email no coincide";
        }
        if (!cli.getEmailVerificado()) {
            return "NV -- Email no verificado";
        }
        return "VF";
    }    
 
    /**
     * Builds the digital view of one vehicle identified by plate, optionally checked against its
     * chassis number. It throws when the plate is blank, unknown or the chassis does not match.
     */
    public WsVehiculoDigital desmapeoVehiculo(
        String matricula, String bastidor) throws Exception {

        if (Utils.isVacia(matricula)){
            throw new Exception("Matrícula no informada");
        }
        
        Matricula mat = new Matricula();
        mat.setHumanstr(matricula, false);
        String aux = mat.getHumanstr();
        Vehiculo vehi = getPorMatricula(aux);
        if (vehi == null) {
            throw new Exception("Vehículo no encontrado");
        }
        // The chassis check runs only when both the argument and the stored chassis are non-blank,
        // and it compares suffixes: a stored "XYZ98765" accepts "8765" or "98765" but rejects
        // "876". Only the stored value is trimmed.
        if (!Utils.isVacia(bastidor) && !Utils.isVacia(vehi.getBastidor())) {
            if (!vehi.getBastidor().trim().endsWith(bastidor)) {
                throw new Exception("Bastidor no coincide");
            }
        }
        
        WsVehiculoDigital ret = new WsVehiculoDigital();
        ret.setMatricula(vehi.getMatricula());
        ret.setBaja(vehi.getBaja());
        // Category, classification and manual are sent as their reference strings, and only when
        // the vehicle has them.
        if (vehi.getCategoria() != null) ret.setCategoria(vehi.getCategoria().getReferencia());
        if (vehi.getClasificacion() != null) ret.setClasificacion(vehi.getClasificacion().getReferencia());
        ret.setCombustible(vehi.getCombustible());
        ret.setFechaBaja(vehi.getFechaBaja());
        ret.setFirstMat(vehi.getFirstMat());
        ret.setFechaMat(vehi.getFechaMat());
        if (vehi.getManual() != null) ret.setManual(vehi.getManual().getReferencia());
        ret.setMarca(vehi.getMarcaModelo());
        ret.setProxFase(vehi.getProxFase());
        ret.setValidez(vehi.getValidez());
        // Only inspections whose result is F, L, G or C are considered. If none qualify, the
        // station, report number, presentation date, phase and result fields stay unset.
        List<Inspeccion> listaaux = getListaInspecciones(vehi);
        List<Inspeccion> lista = new ArrayList<>();
        for (Inspeccion auxins : listaaux){
            if (auxins.getResultado().equals(TipoResultado.F) || auxins.getResultado().equals(TipoResultado.L) || auxins.getResultado().equals(TipoResultado.G) || auxins.getResultado().equals(TipoResultado.C)) {
                lista.add(auxins);
            }
        }
        if (!lista.isEmpty()) {
            // Sorting uses Inspeccion's natural order, so the last element is the greatest.
            // getUltimaInspeccion uses the same order but applies no result filter.
            Collections.sort(lista);
            Inspeccion ultima = lista.get(lista.size()-1);
            ret.setEstacion(ultima.getCentro().getCodigo().trim());
            ret.setNumInforme(ultima.getNumeroFormateado());
            ret.setFechaPresentacion(ultima.getFechaPresen());
            ret.setFase(ultima.getFase());
            ret.setResultado(ultima.getResultado().getTexto());
        }
        return ret;
    }    

    
    /**
     * Overwrites the given vehicle with the digital source and returns it unsaved. Reference
     * lookups run on this session, and the initial pressures are reset to an empty set.
     */
    public Vehiculo mapeoVehiculoDigital(WsVehiculoDigital fuente, Vehiculo vehi) {
        vehi.setMatricula(fuente.getMatricula());
        vehi.setBaja(fuente.getBaja());
        vehi.setBastidor(fuente.getBastidor());
        ControlCategoria ccate = new ControlCategoria();
        ccate.setEm(getEm());
        if (fuente.getCategoria() != null && !fuente.getCategoria().trim().isEmpty()) {
            String categoria = fuente.getCategoria();
            String ref = categoria;
            String var = "";
            // The first five characters are the category reference and the rest is the variant.
            // "ABCDE12" gives "ABCDE" and "12", while "ABCD" or "ABCDE" is used whole with an
            // empty variant.
            if (categoria!=null && categoria.length()>5) {
                ref = categoria.substring(0,5);
                var = categoria.substring(5);
            }                
            Categoria cate = ccate.getPorReferenciaVariante(ref,var);
            vehi.setCategoria(cate);
        }
        if (fuente.getClasificacion() != null && !fuente.getClasificacion().trim().isEmpty()) {
            ControlClasificacion cclasi = new ControlClasificacion();
            cclasi.setEm(getEm());
            Clasificacion clasi = cclasi.getPorReferencia(fuente.getClasificacion());
            vehi.setClasificacion(clasi);
        }
        if (!Utils.isVacia(fuente.getCertiEuro())) {
            ControlCertiEuro cclasi = new ControlCertiEuro();
            cclasi.setEm(getEm());
            CertiEuro clasi = cclasi.getPorReferencia(fuente.getCertiEuro());
            vehi.setCertiEuro(clasi);
        }
        // The source enum is converted by constant name, so every source constant must exist in
        // TipoCombustible or valueOf throws IllegalArgumentException.
        if (fuente.getCombustible()!=null) vehi.setCombustible(TipoCombustible.valueOf(fuente.getCombustible().name()));
        vehi.setFechaBaja(fuente.getFechaBaja());
        vehi.setFechaMat(fuente.getFechaMat());
        vehi.setFirstMat(fuente.getFirstMat());
        if (fuente.getManual() != null && !fuente.getManual().trim().isEmpty()) {
            ControlManual cmanual = new ControlManual();
            cmanual.setEm(getEm());
            Manual manual = cmanual.getPorReferencia(fuente.getManual().trim());
            vehi.setManual(manual);
        }
        vehi.setMarca(fuente.getMarca());  
        vehi.setModelo(fuente.getModelo());
        vehi.setProxFase(fuente.getProxFase());
        vehi.setPresInicial(new HashSet<>());
        // Validity is kept only when it falls after the fixed 1930 cutoff; null or earlier values
        // are stored as null, so they count as no validity date.
        if (fuente.getValidez()!=null && fuente.getValidez().after(new Date("1930/01/01"))) {
            vehi.setValidez(fuente.getValidez());
        } else {
            vehi.setValidez(null);
        }
        vehi.setHomologacion(fuente.getHomologcion());
        vehi.setTipoVehiculo(fuente.getTipoVehiculo());
        return vehi;
    }
    
    /**
     * 
     * @param fuente
     * @param codCentro
     * @param fechaDatos Especifica si los datos que se envian es por fecha.
     * @param porCentro Especifica si los datos que se envian son por centro
     * @return
     */
    public Vehiculo mapeoVehiculo(WsVehiculo fuente, String codCentro, Date fechaDatos, Boolean porCentro) {
        // matEspecial defaults to false so that plate normalization gets a definite flag, and so
        // does a vehicle created further down.
        if (fuente.getMatEspecial() == null) {
            fuente.setMatEspecial(false);
        }
        Matricula mat = new Matricula();
        mat.setHumanstr(fuente.getMatricula(), fuente.getMatEspecial());
        // The stored vehicle is found by the normalized plate. A null result means the plate is
        // new.
        Vehiculo vehi = getPorMatricula(mat.getHumanstr());

        // Solo se cargan todos los datos si los recibidos son iguales o más recientes que los guardados
        boolean pasa = false;
        // pasa decides whether the whole vehicle is overwritten. It is true for a new plate or for
        // a stored vehicle that has neither validez nor proxFase.
        if (vehi == null) {
            pasa = true;
        } else {
            if (vehi.getValidez()==null && vehi.getProxFase() == null) {
                pasa = true;
            } else {
                // max is the later of the stored validez and proxFase, whichever exist. With
                // validez in March and proxFase in June, max is June.
                Date max = vehi.getValidez();
                if (max==null)max = vehi.getProxFase();
                else {
                    if (vehi.getProxFase() != null && max.before(vehi.getProxFase())) {
                        max = vehi.getProxFase();
                    }
                }
                Date max1 = fuente.getValidez();
                // The incoming side uses validez, and proxFase only when validez is null, not the
                // later of the two. Equal dates count as recent enough, so an incoming June passes
                // against a stored June.
                if (max1==null) max1 = fuente.getProxFase();
                if (max1 != null && (max1.after(max) || max1.equals(max))) {
                    pasa = true;
                }
                if (!pasa) {
                    // As a fallback, an incoming last-inspection date on or after the stored one
                    // also passes, but only when both dates exist.
                    if (fuente.getFechaUltimaInspeccion() != null && vehi.getFechaUltimaInspeccion() != null) {
                        if (fuente.getFechaUltimaInspeccion().after(vehi.getFechaUltimaInspeccion()) || fuente.getFechaUltimaInspeccion().equals(vehi.getFechaUltimaInspeccion())) pasa = true;
                    }                            
                }
            }
        }
        ControlCentro ccentro = new ControlCentro();
        ccentro.setEm(getEm());
        Centro aux = ccentro.getPorCodigo(codCentro);
        // An unknown centre code returns null before any client is mapped or saved.
        if (aux==null) return null;
        ControlCliente ccli = new ControlCliente();
        ccli.setCentro(aux);
        ccli.setEm(getEm());

        // In this branch vehi is never null, since a new plate always sets pasa. Only the clients
        // are refreshed, and each is saved before being linked. A blank incoming reference leaves
        // the stored link and all other vehicle data untouched.
        if (!pasa) {
            if (fuente.getProp() != null && fuente.getProp().getReferencia() != null && !fuente.getProp().getReferencia().isEmpty()) {
                Cliente prop = ccli.mapeoCliente(fuente.getProp(), null, ccli,fechaDatos,porCentro);
                ccli.salvar(prop);
                vehi.setProp(prop);
            }
            
            if (fuente.getGestoria() != null && fuente.getGestoria().getReferencia() != null && !fuente.getGestoria().getReferencia().isEmpty()) {
                Cliente ges = ccli.mapeoCliente(fuente.getGestoria(), null, ccli,fechaDatos,porCentro);
                ccli.salvar(ges);
                vehi.setGestoria(ges);
            }
            if (fuente.getTaller() != null && fuente.getTaller().getReferencia() != null && !fuente.getTaller().getReferencia().isEmpty()) {
                Cliente taller = ccli.mapeoCliente(fuente.getTaller(), null, ccli,fechaDatos,porCentro);
                ccli.salvar(taller);
                vehi.setTaller(taller);
            }
            return vehi;             
        } else {
            // matEspecial is set only when the vehicle is created and is never overwritten for a
            // stored one.
            if (vehi==null){
                vehi = (Vehiculo)nuevo();
                //No se puede cambiar
                vehi.setMatEspecial(fuente.getMatEspecial());
            }
            // Each link is cleared before it is remapped, so a blank reference in the source
            // removes the stored owner, agency or workshop.
            vehi.setProp(null);
            if (fuente.getProp() != null && fuente.getProp().getReferencia() != null && !fuente.getProp().getReferencia().isEmpty()) {
                Cliente prop = ccli.mapeoCliente(fuente.getProp(), null, ccli,fechaDatos,porCentro);
                ccli.salvar(prop);
                vehi.setProp(prop);
            }
            vehi.setGestoria(null);
            if (fuente.getGestoria() != null && fuente.getGestoria().getReferencia() != null && !fuente.getGestoria().getReferencia().isEmpty()) {
                Cliente ges = ccli.mapeoCliente(fuente.getGestoria(), null, ccli,fechaDatos,porCentro);
                ccli.salvar(ges);
                vehi.setGestoria(ges);
            }
            vehi.setTaller(null);
            if (fuente.getTaller() != null && fuente.getTaller().getReferencia() != null && !fuente.getTaller().getReferencia().isEmpty()) {
                Cliente taller = ccli.mapeoCliente(fuente.getTaller(), null, ccli,fechaDatos,porCentro);
                ccli.salvar(taller);
                vehi.setTaller(taller);
            }
            //Tengo que cargar el resto de los datos
            vehi.setMatricula(mat.getHumanstr());
            // From here every scalar field is copied as received, nulls included. A null ejes is
            // later turned into two by salvar.
            vehi.setAccidente(fuente.getAccidente());
            vehi.setBaja(fuente.getBaja());
            vehi.setBastidor(fuente.getBastidor());
            
            ControlCategoria ccate = new ControlCategoria();
            ccate.setEm(getEm());
            if (fuente.getCategoria() != null && !fuente.getCategoria().trim().isEmpty()) {
                String categoria = fuente.getCategoria();
                String ref = categoria;
                String var = "";
                if (categoria!=null && categoria.length()>5) {
                    ref = categoria.substring(0,5);
                    var = categoria.substring(5);
                }                
                Categoria cate = ccate.getPorReferenciaVariante(ref,var);
                vehi.setCategoria(cate);
            }
            if (fuente.getClasificacion() != null && !fuente.getClasificacion().trim().isEmpty()) {
                ControlClasificacion cclasi = new ControlClasificacion();
                cclasi.setEm(getEm());
                Clasificacion clasi = cclasi.getPorReferencia(fuente.getClasificacion());
                vehi.setClasificacion(clasi);
            }
            // Unlike mapeoVehiculoDigital, the euro-certificate reference is trimmed before the
            // lookup.
            if (fuente.getCertiEuro() != null && !fuente.getCertiEuro().trim().isEmpty()) {
                ControlCertiEuro ccertiEuro = new ControlCertiEuro();
                ccertiEuro.setEm(getEm());
                CertiEuro certiEuro = ccertiEuro.getPorReferencia(fuente.getCertiEuro().trim());
                vehi.setCertiEuro(certiEuro);
            }
            vehi.setCicloMarchas(fuente.getCicloMarchas());
            vehi.setCodUltimaInspeccion(fuente.getCodUltimaInspeccion());
            if (fuente.getCombustible() != null && !fuente.getCombustible().trim().isEmpty()) {
                // The fuel arrives as text and must equal a TipoCombustible constant name exactly,
                // or valueOf throws IllegalArgumentException and stops the mapping.
                vehi.setCombustible(TipoCombustible.valueOf(fuente.getCombustible()));
            }
            vehi.setEjes(fuente.getEjes());
            vehi.setFechaAdr(fuente.getFechaAdr());
            vehi.setFechaAtp(fuente.getFechaAtp());
            vehi.setFechaBaja(fuente.getFechaBaja());
            vehi.setFechaMat(fuente.getFechaMat());
            vehi.setFirstMat(fuente.getFirstMat());            
            vehi.setHidraulico(fuente.getHidraulico());
            vehi.setHomologacion(fuente.getHomologacion());
            vehi.setHoras(fuente.getHoras());
            vehi.setPais(fuente.getPais());
            vehi.setHistorico(fuente.getHistorico());
            vehi.setPhev(fuente.getPhev());
            // new BigDecimal(double) keeps the exact binary value of the double, so 0.1 becomes a
            // long decimal expansion rather than 0.1.
            if (fuente.getLimiteFAP()!=null) vehi.setLimiteFAP(new BigDecimal(fuente.getLimiteFAP().doubleValue()));
            if (fuente.getLimiteRuido()!=null) vehi.setLimiteRuido(new BigDecimal(fuente.getLimiteRuido().doubleValue()));
            if (fuente.getManual() != null && !fuente.getManual().trim().isEmpty()) {
                ControlManual cmanual = new ControlManual();
                cmanual.setEm(getEm());
                Manual manual = cmanual.getPorReferencia(fuente.getManual().trim());
                vehi.setManual(manual);
            }
            vehi.setMarca(fuente.getMarca());  
            vehi.setModelo(fuente.getModelo());
            vehi.setNeumatico(fuente.getNeumatico());
            vehi.setPeligrosa(fuente.getPeligrosa());
            vehi.setProxFase(fuente.getProxFase());
            // The stored set of initial pressures is reused and refilled, so the Hibernate
            // collection kept on a loaded vehicle is the one that changes.
            if (vehi.getPresInicial()==null){
                vehi.setPresInicial(new HashSet<>());   
            } else {
                vehi.getPresInicial().removeAll(vehi.getPresInicial());
            }                
            int vamos = 0;
            // The source lists are iterated directly, so they must be non-null. Because the
            // targets are sets, repeated pressures collapse: a source of 2.5, 2.5 and 3.0 stores
            // two values.
            for (Double pres : fuente.getPresInicial()){    
                vehi.getPresInicial().add(new BigDecimal(pres.doubleValue()));
            }

            // The final pressures, by contrast, always get a new set.
            vehi.setPresFinal(new HashSet<>());
            for (Double pres : fuente.getPresFinal()){    
                vehi.getPresFinal().add(new BigDecimal(pres.doubleValue()));
            }
            vehi.setRpmCorte(fuente.getRpmCorte());
            vehi.setRpmRefer(fuente.getRpmRefer());
            vehi.setT2(fuente.getT2());
            vehi.setT4(fuente.getT4());
            vehi.setTara(fuente.getTara());
            if (fuente.getUltCorreccionBox()!=null) vehi.setUltCorreccionBox(new BigDecimal(fuente.getUltCorreccionBox().doubleValue()));
            // The same 1930 cutoff as in mapeoVehiculoDigital turns very old or missing validity
            // into null.
            if (fuente.getValidez()!=null && fuente.getValidez().after(new Date("1930/01/01"))) {
                vehi.setValidez(fuente.getValidez());
            } else {
                vehi.setValidez(null);
            }            
            if (fuente.getValorPlaca()!=null) vehi.setValorPlaca(new BigDecimal(fuente.getValorPlaca().doubleValue()));
            if (fuente.getValorV8()!=null) vehi.setValorV8(new BigDecimal(fuente.getValorV8().doubleValue()));
            // The registration province is resolved from its text through getPorMatricula, called
            // on a TipoProvincia constant.
            if (fuente.getProvinciaMat()!=null && !fuente.getProvinciaMat().isEmpty()) vehi.setProvinciaMat(TipoProvincia.C00.getPorMatricula(fuente.getProvinciaMat()));
            vehi.setTipoVehiculo(fuente.getTipoVehiculo());
            vehi.setBastidorDgt(fuente.getBastidorDgt());
            vehi.setSms(fuente.getSms());
            vehi.setEmailing(fuente.getEmailing());
            vehi.setFechaValAnt(fuente.getFechaValAnt());
            vehi.setFechaInspMinorado(fuente.getFechaInspMinorado());
            vehi.setFechaValMinorado(fuente.getFechaValMinorado());
            vehi.setSinKilometros(fuente.getSinKilometros());
            // The previous category and the brake category use the same five-character split and
            // the same ccate lookup as the main category.
            if (fuente.getCategoriaAnt() != null && !fuente.getCategoriaAnt().trim().isEmpty()) {
                String categoria = fuente.getCategoriaAnt();
                String ref = categoria;
                String var = "";
                if (categoria!=null && categoria.length()>5) {
                    ref = categoria.substring(0,5);
                    var = categoria.substring(5);
                }                
                Categoria cate = ccate.getPorReferenciaVariante(ref,var);
                vehi.setCategoriaAnt(cate);
            }
            if (fuente.getClasificacionAnt() != null && !fuente.getClasificacionAnt().trim().isEmpty()) {
                ControlClasificacion cclasi = new ControlClasificacion();
                cclasi.setEm(getEm());
                Clasificacion clasi = cclasi.getPorReferencia(fuente.getClasificacionAnt());
                vehi.setClasificacionAnt(clasi);
            }
            if (fuente.getCategoriaFrenos() != null && !fuente.getCategoriaFrenos().trim().isEmpty()) {
                String categoria = fuente.getCategoriaFrenos();
                String ref = categoria;
                String var = "";
                if (categoria!=null && categoria.length()>5) {
                    ref = categoria.substring(0,5);
                    var = categoria.substring(5);
                }                
                Categoria cate = ccate.getPorReferenciaVariante(ref,var);
                vehi.setCategoriaFrenos(cate);
            }
            // Up to three extra fuels are set, each by exact constant name; a blank value leaves
            // the stored one unchanged.
            if (fuente.getComb1() != null && !fuente.getComb1().trim().isEmpty()) {
                vehi.setComb1(TipoCombustible.valueOf(fuente.getComb1()));
            }
            if (fuente.getComb2() != null && !fuente.getComb2().trim().isEmpty()) {
                vehi.setComb2(TipoCombustible.valueOf(fuente.getComb2()));
            }    
            if (fuente.getComb3() != null && !fuente.getComb3().trim().isEmpty()) {
                vehi.setComb3(TipoCombustible.valueOf(fuente.getComb3()));
            }
            // This stored date feeds the last-inspection fallback in the next mapping of the same
            // plate. The vehicle is returned unsaved.
            vehi.setFechaUltimaInspeccion(fuente.getFechaUltimaInspeccion());
            return vehi;
        }        
    }
    
    /**
     * Returns one page of vehicles for a lazy table and sets the inherited cuantosHay total. The
     * row and count criteria receive the same filters, so the total matches the filtered rows.
     */
    public List<Object> getFiltrados(
            final int first, 
            final int pageSize, 
            final String sortField, 
            final String order, 
            final Map<String, Object> filters) {
        Session emAux = HibernateUtil.getErpFactory().openSession();
        try {
            Criteria cri = emAux.createCriteria(getClase());
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(Projections.rowCount());

            // The filters are OR-ed, so a vehicle matching any one of them is returned. For
            // example, marca "ab" and modelo "cd" select vehicles whose brand or whose model
            // contains that text.
            Junction dis = Restrictions.disjunction();
            
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getKey().equals("id")) {
                            // The id filter arrives as text and is parsed as a Long; non-numeric
                            // input throws NumberFormatException.
                            Long datol = Long.parseLong((String) entry.getValue());
                            dis.add(Restrictions.eq(entry.getKey(), datol));
                        } else if (entry.getKey().contains("matricula")) {
                            String dato = (String) entry.getValue();
                            // Busca tanto por la matrícula normalizada como por el texto recibido
                            Matricula mat = new Matricula();
                            mat.setHumanstr(dato, false);
                            dato = mat.getHumanstr().toUpperCase();
                            dis.add(
                                Restrictions.or(
                                    Restrictions.eq("matricula", dato),
                                    Restrictions.eq("matricula", (String) entry.getValue())
                                )
                            );
                        } else {
                            String dato = (String) entry.getValue();
                            // Every other filter is a case-insensitive substring match, and its
                            // value must be a String or the cast fails.
                            dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                        }
                    }
                }
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }

            if (sortField != null) {
                // Only the exact text "DESCENDING" sorts descending, and any other value sorts
                // ascending. A non-null sortField needs a non-null order. Without a sortField,
                // rows are ordered by id, which keeps the pages stable.
                if (order.equals("DESCENDING")) {
                    cri = cri.addOrder(Order.desc(sortField));
                } else {
                    cri = cri.addOrder(Order.asc(sortField));
                }
            } else {
                cri = cri.addOrder(Order.asc("id"));
            }

            Junction des = Restrictions.conjunction();
            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // Central installations skip the count query and report a fixed 1000 rows.
            if (getEsCentral()) {
                cuantosHay = 1000;
            } else {
                cuantosHay = ((Long) cuantos.list().get(0)).intValue();
            }
            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

            // Paging is applied only to the row query. For example, first 40 and pageSize 20
            // return rows 41 to 60 of the ordered, filtered result.
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);

            // The list is fully read before the finally block hands the session to
            // HibernateUtil.cierraSesion.
            return cri.list();
        } finally {
            HibernateUtil.cierraSesion(emAux, this);
        }
    }    
    
    /**
     * Returns the greatest inspection by natural order, whatever its result, or null when the
     * vehicle has none.
     */
    public Inspeccion getUltimaInspeccion(Vehiculo vehi){
        List<Inspeccion> llista = getListaInspecciones(vehi);
        if (llista != null && !llista.isEmpty()){
            Collections.sort(llista);
            Collections.reverse(llista);
            return llista.get(0);
        }
        return null;
    }
    
    /**
     * Returns every inspection of the vehicle, unfiltered and in no particular order.
     */
    public List<Inspeccion> getListaInspecciones(Vehiculo vehi) {
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehi");
        q.setParameter("vehi", vehi);
        return (List<Inspeccion>) q.list();
    }    
    
    public List<Agrupacion> getListaFacturas(Vehiculo vehi) {
        // Groupings are matched by the plate text in identidad, not by a vehicle key, so only
        // records holding the same plate text are found.
        Query q = getEm().createQuery("SELECT i FROM Agrupacion i WHERE i.identidad=:matri");
        q.setParameter("matri", vehi.getMatricula());
        return (List<Agrupacion>) q.list();
    }        
    
    /**
     * Serializes the vehicle to JSON, encodes it through Encriptador.poneCodigo with fixed
     * arguments and runs the given command with " Fit07 " and that result appended.
     */
    public boolean sincroVehiculo(String comando, Vehiculo cli, Centro centro) {
        ControlRunSystem run = new ControlRunSystem();
        
        String json = ControlPropagar.pasaPojoString(cli);
        String ret = Encriptador.poneCodigo(json, "CLAVE_CIFRADO", "N");
        run.setComandline(comando + " Fit07 "+ret);
        try {
            run.ejecuta();
            // The process output is read but not examined, so true means only that the command ran
            // and its output was read without an I/O or interruption error.
            run.getSalida();
            return true;
        } catch (IOException ex) {
            Logger.getLogger(ControlVehiculo.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } catch (InterruptedException ex) {
            Logger.getLogger(ControlVehiculo.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

}
