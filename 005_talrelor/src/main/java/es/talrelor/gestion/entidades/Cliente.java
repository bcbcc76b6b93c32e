/*
 * Persistent, audited client record that extends ClienteAbstract with representative and consent
 * data, flags, and a list of per-centre rows (ClienteCentro). getLaReferencia encodes the client
 * as a text code, and getPorReferencia parses that code back, querying through a Hibernate Session
 * and calling itself again on the remaining pieces when a step finds nothing. The per-centre
 * methods read values from the row of a centre by reflection, or create that row, save it and
 * delete other rows with the same reference and centre. Every Boolean flag getter turns a stored
 * null into false, and the consent checks rely on NIF validation.
 */
package es.talrelor.gestion.entidades;

import com.aeat.valida.Validador;

import es.talrelor.gestion.enums.TipoAviso;
import es.talrelor.gestion.interfaces.Centroable;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.GsonNowrite;
import es.talrelor.gestion.interfaces.Momentable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * The indexes are non-unique, so several clients may share a NIF, name or reference;
 * getPorReferencia therefore has to choose among multiple hits using the suffix and the blocked
 * flag.
 */
@Entity
@Audited
@Table(indexes = {
    @Index(name = "idx_cliente_rasoc", columnList = "rasoc", unique = false),
    @Index(name = "idx_cliente_nif", columnList = "nif", unique = false),
    @Index(name = "idx_cliente_prov", columnList = "soccodprovincia", unique = false),
    @Index(name = "idx_cliente_postal", columnList = "soccodpostal", unique = false),
    @Index(name = "idx_cliente_email", columnList = "socemail", unique = false),
    @Index(name = "idx_cliente_ref", columnList = "referencia", unique = false)
})
public class Cliente extends ClienteAbstract implements Serializable, Centroable, Momentable {

    // Used only by comparaCli to log each field that differs; getValorPorCentro logs through
    // java.util.logging instead.
    public static final Log LOG = LogFactory.getLog(Cliente.class);

    // NOT_AUDITED keeps the relation in the client's revisions without requiring GrupoCliente
    // itself to be audited.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private GrupoCliente grupoClientes;

    private Boolean facturaNoEmail;
    private String dniRepre;
    private String nombreRepre;
    private Boolean noFirmaRepre;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFirmaConsen;
    private Boolean consentimientoEmpresa;
    private Boolean consentimientoGrupo;
    // Compared in getPorReferencia to choose among clients with the same NIF or reference; a
    // non-empty suffix other than "CR" makes per-centre NIF and name lookups reject every
    // candidate.
    private String sufijoNif;
    private Boolean esNominal;
    // A blocked candidate is accepted by getPorReferencia whatever its suffix in the NIF and
    // reference paths, though the name path still demands an equal suffix.
    private Boolean bloqueado;
    private Boolean envioEmail;
    private Boolean porAlbaran;
    private Boolean envioUnicoCaducidad;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonNowrite
    private MotivoConocer motivoConocer;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonNowrite
    private SubSector subSector;
    @Enumerated(EnumType.STRING)
    private TipoAviso tipoAviso;
    private Boolean avisoImparcial = false;
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Empleado> blackListEmple = new ArrayList<>();
    // Inverse side of ClienteCentro.cliente, so adding to this list alone stores nothing; the
    // per-centre methods below call saveOrUpdate on each new row before adding it here.
    @OneToMany(mappedBy = "cliente", fetch = FetchType.LAZY)
    @GsonHidden
    private List<ClienteCentro> porCentro = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date momentoModif;

    @ManyToMany(fetch = FetchType.LAZY)
    private List<Promocion> promociones = new ArrayList<>();

    // No-argument constructor needed by JPA to instantiate the entity when loading it.
    public Cliente() {
    }

    public GrupoCliente getGrupoClientes() {
        return grupoClientes;
    }

    public void setGrupoClientes(GrupoCliente grupoClientes) {
        this.grupoClientes = grupoClientes;
    }

    // Builds the lookup code that getPorReferencia parses: pieces are joined by "@/@" and tagged
    // with %ref%, %nif% or %razon%. Example: reference "123", per-centre on, centre code " C1 ",
    // NIF "B1", name "ACME" gives "C1@/@123@/@%nif%B1@/@%razon%ACME". Without a reference and with
    // no matching centre row it gives "%nif%B1@/@%razon%ACME", or "%razon%ACME" when the NIF is
    // blank.
    @Override
    public String getLaReferencia() {
        if (getReferencia() == null || getReferencia().trim().isEmpty()) {
            if (getValorPorCentro()) {
                if (getPorCentro() != null && !getPorCentro().isEmpty()) {
                    for (ClienteCentro aux : getPorCentro()) {
                        // Needs a non-null centroRef when per-centre values are on; both codes are
                        // trimmed before comparing.
                        if (aux.getCentro().getCodigo().trim().equals(this.getCentroRef().getCodigo().trim())) {
                            String cual = "%ref%" + aux.getReferencia();
                            // Side effect: the reference of the matching centre row is copied onto
                            // the client, so the next call takes the non-empty branch instead.
                            this.setReferencia(aux.getReferencia());
                            return cual;
                        }
                    }
                }
            }

            if (this.getNif() != null && !this.getNif().trim().isEmpty()) {
                return "%nif%" + this.getNif() + "@/@%razon%" + getRaSoc();
            }
            return "%razon%" + this.getRaSoc();
        }
        // When per-centre values are on, the centre code leads the code, which is why
        // getPorReferencia splits the unprefixed form as centre, reference and then the rest.
        String cual = getReferencia();
        if (getValorPorCentro()) {
            cual = this.getCentroRef().getCodigo().trim() + "@/@" + getReferencia();
        }
        if (this.getNif() != null && !this.getNif().trim().isEmpty()) {
            cual += "@/@%nif%" + this.getNif() + "@/@%razon%" + getRaSoc();
        } else {
            cual += "@/@%razon%" + getRaSoc();
        }
        return cual;
    }

    // Returns true as soon as both NIFs are equal and aux's is non-empty. A differing NIF is only
    // logged, so the result then rests on suffix, name, address, email and postal code; any one of
    // them differing gives false. Both clients need a non-null domicilioSocial.
    public Boolean comparaCli(Cliente aux) {
        Boolean ret = true;
        if (!Utils.isIgual(getNif(), aux.getNif())) {
            LOG.debug("Error Por NIF: " + this.getNif() + " -- " + aux.getNif() + " -- " + getFechaUltimaInspeccion());
        } else {
            if (!Utils.isVacia(aux.getNif())) {
                return true;
            }
        }
        if (!Utils.isIgual(this.getSufijoNif(), aux.getSufijoNif())) {
            LOG.debug("Error Por SufijoNIF: " + this.getSufijoNif() + " -- " + aux.getSufijoNif() + " -- " + getFechaUltimaInspeccion());
            ret = false;
        }
        if (!Utils.isIgual(this.getRaSoc(), aux.getRaSoc())) {
            LOG.debug("Error Por Rasoc: " + this.getRaSoc() + " -- " + aux.getRaSoc() + " -- " + getFechaUltimaInspeccion());
            ret = false;
        }
        if (!Utils.isIgual(getDomicilioSocial().getDireccion(), aux.getDomicilioSocial().getDireccion())) {
            LOG.debug("Error Por Dirección: " + getDomicilioSocial().getDireccion() + " -- " + aux.getDomicilioSocial().getDireccion() + " -- " + getFechaUltimaInspeccion());
            ret = false;
        }
        if (!Utils.isIgual(getDomicilioSocial().getEmail(), aux.getDomicilioSocial().getEmail())) {
            LOG.debug("Error Por Email: " + getDomicilioSocial().getEmail() + " -- " + aux.getDomicilioSocial().getEmail() + " -- " + getFechaUltimaInspeccion());
            ret = false;
        }
        if (!Utils.isIgual(getDomicilioSocial().getCodPostal(), aux.getDomicilioSocial().getCodPostal())) {
            LOG.debug("Error Por Cod Postal: " + getDomicilioSocial().getCodPostal() + " -- " + aux.getDomicilioSocial().getCodPostal() + " -- " + getFechaUltimaInspeccion());
            ret = false;
        }
        return ret;
    }

    // Resolves a code from getLaReferencia to a stored client. A %ref%, %nif% or %razon% prefix
    // selects a query on that column; an unprefixed code is a reference (led by a centre code when
    // per-centre values are on) looked up first, with the rest of the code retried recursively
    // when no row is found. Returns null when nothing matches.
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        Query q = null;
        Boolean porNif = false;
        String porRasoc = "";
        if (codigo.startsWith("%ref")) {
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.referencia=:cod");
            codigo = codigo.replaceAll("%ref%", "");
        } else if (codigo.startsWith("%nif%")) {
            porNif = true;
            // Newest first by id. The second piece (the %razon% part) is kept in porRasoc as the
            // fallback tried at the end.
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.nif=:cod ORDER BY id DESC");
            String[] trozos = codigo.split("@/@");
            codigo = trozos[0].replaceAll("%nif%", "");
            if (trozos.length > 1) {
                porRasoc = trozos[1];
            }
        } else if (codigo.startsWith("%razon%")) {
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.raSoc=:cod ORDER BY id DESC");
            codigo = codigo.replaceAll("%razon%", "");
            // Every '?' in the name is replaced by 'Ñ' before querying.
            codigo = codigo.replaceAll("\\?", "Ñ");
            // A blank name would match many clients, so this variant only accepts clients without
            // a NIF; the parameter is set further down.
            if (codigo.trim().isEmpty()) {
                q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.raSoc=:cod AND (c.nif is null OR c.nif='') ORDER BY id DESC");
            }
        } else {

            // Expects "centre@/@ref@/@rest" with at least three pieces. The first row whose client
            // has the same suffix or is blocked wins, otherwise the newest row's client. With no
            // rows, four pieces rejoin "%nif%X@/@%razon%Y" for the retry, while three pieces retry
            // just the third piece.
            if (getValorPorCentro()) {
                q = em.createQuery("SELECT c FROM ClienteCentro c WHERE c.centro.codigo=:centro AND c.referencia=:ref ORDER BY id DESC");
                String[] trozos = codigo.split("@/@");
                q.setParameter("centro", trozos[0]);
                q.setParameter("ref", trozos[1]);
                List<ClienteCentro> listacli = q.list();
                Cliente aux = null;
                for (ClienteCentro clic : listacli) {
                    Cliente cli = clic.getCliente();
                    if (Utils.isIgual(cli.getSufijoNif(), getSufijoNif()) || cli.getBloqueado()) {
                        aux = cli;
                        break;
                    }
                }
                if (aux == null && !listacli.isEmpty()) {
                    aux = listacli.get(0).getCliente();
                }
                if (aux != null) {
                    return aux;
                }
                if (trozos.length == 4) {
                    return getPorReferencia(em, trozos[2] + "@/@" + trozos[3]);
                } else {
                    return getPorReferencia(em, trozos[2]);
                }
            }

            // Same choice as above without a centre: "ref@/@rest", taking the first client with
            // the same suffix or blocked, else the first in query order. With no hit, three pieces
            // retry "%nif%X@/@%razon%Y", and two retry the second piece alone.
            String[] trozos = codigo.split("@/@");
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.referencia=:cod");
            q.setParameter("cod", trozos[0].trim());
            List<Cliente> listacli = q.list();
            Cliente aux = null;
            for (Cliente cli : listacli) {
                if (Utils.isIgual(cli.getSufijoNif(), getSufijoNif()) || cli.getBloqueado()) {
                    aux = cli;
                    break;
                }
            }
            if (aux == null && !listacli.isEmpty()) {
                aux = listacli.get(0);
            }
            if (aux != null) {
                return aux;
            }
            if (trozos.length == 3) {
                return getPorReferencia(em, trozos[1] + "@/@" + trozos[2]);
            } else {
                return getPorReferencia(em, trozos[1]);
            }
        }
        // Reached only from the three prefixed branches; the unprefixed branch has already
        // returned.
        q.setParameter("cod", codigo.trim());
        List<Cliente> lista = q.list();

        // Takes the first candidate that counts as the same client. By NIF, the candidate's NIF
        // must equal this client's and it must be blocked or share the suffix. By name, it must
        // also share the suffix and be blocked or pass mismoPorRazon. In either case, per-centre
        // mode with a non-empty suffix other than "CR" rejects the candidate.
        for (Cliente aux : lista) {
            Boolean nuevo = true;
            if (porNif && Utils.isIgual(aux.getNif(), getNif())) {
                if (!getValorPorCentro()) {
                    if (aux.getBloqueado() || Utils.isIgual(aux.getSufijoNif(), getSufijoNif())) {
                        nuevo = false;
                    }
                }
                if (getValorPorCentro()) {
                    if (aux.getBloqueado() || Utils.isIgual(aux.getSufijoNif(), getSufijoNif())) {
                        nuevo = false;
                    }
                }
                if (getValorPorCentro() && !Utils.isVacia(getSufijoNif()) && !Utils.isIgual(getSufijoNif(), "CR")) {
                    nuevo = true;
                }
            }
            if (!porNif) {
                if (!getValorPorCentro()) {
                    if ((aux.getBloqueado() || mismoPorRazon(aux)) && Utils.isIgual(aux.getSufijoNif(), getSufijoNif())) {
                        nuevo = false;
                    }
                }
                if (getValorPorCentro()) {
                    if ((aux.getBloqueado() || mismoPorRazon(aux)) && Utils.isIgual(aux.getSufijoNif(), getSufijoNif())) {
                        nuevo = false;
                    }
                }
                if (getValorPorCentro() && !Utils.isVacia(getSufijoNif()) && !Utils.isIgual(getSufijoNif(), "CR")) {
                    nuevo = true;
                }
            }
            // Looks for the accepted client's per-centre row for this client's centroRef and
            // returns that row's client; without such a row it returns the candidate itself.
            if (!nuevo) {
                for (ClienteCentro c : aux.getPorCentro()) {
                    if (c.getCentro().getCodigo().trim().equals(this.getCentroRef().getCodigo().trim())) {
                        return c.getCliente();
                    }
                }
                return aux;
            }
        }
        if (porNif && !porRasoc.trim().isEmpty()) {
            // Sin coincidencia por NIF: se busca por la razón social que acompaña al código
            return getPorReferencia(em, porRasoc);
        }
        return null;
    }

    // Requires an equal name and an equal, non-empty NIF, otherwise false. A blocked candidate
    // then passes outright; any other passes when email, postal code or address is non-empty and
    // equal. Example: same name and NIF, different email, same postal code gives true.
    private Boolean mismoPorRazon(Cliente aux) {
        Boolean porEmail = false;
        Boolean porCodPostal = false;
        Boolean porDireccion = false;
        Boolean porNif = false;

        if (Utils.isIgual(aux.getRaSoc(), getRaSoc())) {
            if (!Utils.isVacia(aux.getNif()) && Utils.isIgual(aux.getNif(), getNif())) {
                porNif = true;
            } else {
                return false;
            }
        } else {
            return false;
        }

        if (!Utils.isVacia(aux.getDomicilioSocial().getEmail()) && Utils.isIgual(aux.getDomicilioSocial().getEmail(), getDomicilioSocial().getEmail())) {
            porEmail = true;
        }
        if (!Utils.isVacia(aux.getDomicilioSocial().getCodPostal()) && Utils.isIgual(aux.getDomicilioSocial().getCodPostal(), getDomicilioSocial().getCodPostal())) {
            porCodPostal = true;
        }
        if (!Utils.isVacia(aux.getDomicilioSocial().getDireccion()) && Utils.isIgual(aux.getDomicilioSocial().getDireccion(), getDomicilioSocial().getDireccion())) {
            porDireccion = true;
        }
        if (aux.getBloqueado()) {
            return true;
        }
        return porEmail || porCodPostal || porDireccion;
    }

    @Override
    public Class getClasePorCentro() {
        return ClienteCentro.class;
    }

    // Finds the row whose centre equals the argument and invokes the given getter on it. Returns
    // null when there is no such row or the reflective call fails, in which case the error is
    // logged as SEVERE.
    @Override
    public Object getValorPorCentro(Session em, Centro centro, Method metodo) {
        ClienteCentro aux = null;
        if (getPorCentro() == null || getPorCentro().isEmpty()) {
            aux = null;
        } else {
            for (ClienteCentro l : getPorCentro()) {
                if (l.getCentro().equals(centro)) {
                    aux = l;
                    break;
                }
            }
        }
        if (aux == null) {
            return null;
        }
        try {
            return metodo.invoke(aux);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Cliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Cliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(Cliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    // Returns null when per-centre mode is not requested; otherwise it switches the client to
    // per-centre mode. It reuses the row for the centre whatever its reference, or creates one by
    // copying reference, account, dates and invoice series, saves it and adds it to the list. It
    // then deletes every other row with that row's reference in the same centre.
    @Override
    public Object getObjectoPorCentro(Session em, Centro centro, Boolean porCentro) {
        if (!porCentro) {
            return null;
        }
        setValorPorCentro(porCentro);
        ClienteCentro aux = null;
        if (getPorCentro() == null || getPorCentro().isEmpty()) {
            aux = null;
        } else {
            for (ClienteCentro l : getPorCentro()) {
                if (l.getCentro().equals(centro)) {
                    aux = l;
                    break;
                }
            }
        }
        if (aux == null && getValorPorCentro()) {
            aux = new ClienteCentro();
            aux.setCliente(this);
            aux.setReferencia(getReferencia());
            aux.setCuentaConta(getCuentaConta());
            aux.setFechaAlta(getFechaAlta());
            aux.setFechaFirma(getFechaFirma());
            aux.setSerieFactura(getSerieFactura());
            aux.setSerieFacturaAbono(getSerieFacturaAbono());
            aux.setCentro(centro);
            em.saveOrUpdate(aux);
            getPorCentro().add(aux);
        }
        if (getValorPorCentro()) {
            // Uses the reference of the chosen row, which for an existing row may differ from the
            // client's current reference.
            Query q = em.createQuery("SELECT c FROM ClienteCentro c WHERE c.referencia=:ref AND c.centro=:centro");
            q.setParameter("ref", aux.getReferencia());
            q.setParameter("centro", centro);
            List<ClienteCentro> lista = q.list();
            for (ClienteCentro c : lista) {
                if (!c.equals(aux)) {
                    em.delete(c);
                }
            }
        }
        return aux;
    }

    // Like getObjectoPorCentro, except that a row is reused only when both its centre and its
    // reference match the client's current reference. After a reference change it creates a row
    // for the new reference and deletes duplicates of that reference; the row with the old
    // reference stays in the list.
    public Object poneObjectoPorCentro(Session em, Centro centro, Boolean porCentro) {
        if (!porCentro) {
            return null;
        }
        setValorPorCentro(porCentro);
        ClienteCentro aux = null;
        if (getPorCentro() == null || getPorCentro().isEmpty()) {
            aux = null;
        } else {
            for (ClienteCentro l : getPorCentro()) {
                if (l.getCentro().equals(centro) && Utils.isIgual(l.getReferencia(), getReferencia())) {
                    aux = l;
                    break;
                }
            }
        }
        if (aux == null && getValorPorCentro()) {
            aux = new ClienteCentro();
            aux.setCliente(this);
            aux.setReferencia(getReferencia());
            aux.setCuentaConta(getCuentaConta());
            aux.setFechaAlta(getFechaAlta());
            aux.setFechaFirma(getFechaFirma());
            aux.setSerieFactura(getSerieFactura());
            aux.setSerieFacturaAbono(getSerieFacturaAbono());
            aux.setCentro(centro);
            em.saveOrUpdate(aux);
            getPorCentro().add(aux);
        }
        if (getValorPorCentro()) {
            Query q = em.createQuery("SELECT c FROM ClienteCentro c WHERE c.referencia=:ref AND c.centro=:centro");
            q.setParameter("ref", getReferencia());
            q.setParameter("centro", centro);
            List<ClienteCentro> lista = q.list();
            for (ClienteCentro c : lista) {
                if (!c.equals(aux)) {
                    em.delete(c);
                }
            }
        }
        return aux;
    }

    // Returns the live mapped list, so callers that add to it change this entity's collection
    // directly.
    public List<ClienteCentro> getPorCentro() {
        return porCentro;
    }

    public void setPorCentro(List<ClienteCentro> porCentro) {
        this.porCentro = porCentro;
    }

    // Stores false in place of a null, so the field reads false from then on; the other Boolean
    // flag getters below work the same way.
    public Boolean getFacturaNoEmail() {
        if (facturaNoEmail == null) {
            facturaNoEmail = false;
        }
        return facturaNoEmail;
    }

    public void setFacturaNoEmail(Boolean facturaNoEmail) {
        this.facturaNoEmail = facturaNoEmail;
    }

    public String getDniRepre() {
        return dniRepre;
    }

    public void setDniRepre(String dniRepre) {
        this.dniRepre = dniRepre;
    }

    public String getNombreRepre() {
        return nombreRepre;
    }

    public void setNombreRepre(String nombreRepre) {
        this.nombreRepre = nombreRepre;
    }

    public Boolean getNoFirmaRepre() {
        if (noFirmaRepre == null) {
            noFirmaRepre = false;
        }
        return noFirmaRepre;
    }

    public void setNoFirmaRepre(Boolean noFirmaRepre) {
        this.noFirmaRepre = noFirmaRepre;
    }

    public Date getFechaFirmaConsen() {
        return fechaFirmaConsen;
    }

    public void setFechaFirmaConsen(Date fechaFirmaConsen) {
        this.fechaFirmaConsen = fechaFirmaConsen;
    }

    // Asks the NIF validator for a result code and treats codes 20 to 23 inclusive as a company;
    // any other code gives false.
    public Boolean esEmpresa() {
        Validador val = new Validador();
        int vale = val.checkNif(getNif());
        if (vale >= 20 && vale <= 23) {
            return true;
        }
        return false;
    }

    // Allowed for a company, or for a holder of a consent date, unless invoices are not to be
    // emailed. On the non-company path the outer test guarantees the date is non-null. A consent
    // date earlier than the current moment moved into the year 1970 is cleared on the entity and
    // refused.
    public Boolean permiteAviso() {
        if ((esEmpresa() || getFechaFirmaConsen() != null) && !getFacturaNoEmail()) {
            if (!esEmpresa()) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, 1970);
                if (getFechaFirmaConsen().before(cal.getTime())) {
                    setFechaFirmaConsen(null);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Same rule as permiteAviso plus a non-empty email in domicilioSocial, which must be non-null;
    // an old consent date is cleared in the same way.
    public Boolean permiteEmail() {
        if ((esEmpresa() || getFechaFirmaConsen() != null) && !getFacturaNoEmail() && !Utils.isVacia(getDomicilioSocial().getEmail())) {
            if (!esEmpresa()) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, 1970);
                if (getFechaFirmaConsen().before(cal.getTime())) {
                    setFechaFirmaConsen(null);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // When envioEmail is set, permiteEmail is never called, so its clearing of an old consent date
    // does not happen on that path.
    public Boolean permiteEmailInspeccion() {
        if (getEnvioEmail() || (permiteEmail() && getEmailVerificado())) {
            return true;
        }
        return false;
    }

    public String getSufijoNif() {
        return sufijoNif;
    }

    public void setSufijoNif(String sufijoNif) {
        this.sufijoNif = sufijoNif;
    }

    public Boolean getEsNominal() {
        if (esNominal == null) {
            esNominal = false;
        }
        return esNominal;
    }

    public void setEsNominal(Boolean esNominal) {
        this.esNominal = esNominal;
    }

    public Boolean getBloqueado() {
        if (bloqueado == null) {
            bloqueado = false;
        }
        return bloqueado;
    }

    public void setBloqueado(Boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    public Boolean getEnvioEmail() {
        if (envioEmail == null) {
            envioEmail = false;
        }
        return envioEmail;
    }

    public void setEnvioEmail(Boolean envioEmail) {
        this.envioEmail = envioEmail;
    }

    // Hashes the trimmed NIF unless it is empty or starts with "."; otherwise it hashes the
    // trimmed name, or 0 when the name is empty. Example: NIF " B1 " gives Objects.hash("B1"),
    // while NIF ".X" falls back to the name.
    public int getHuella() {
        if (!Utils.isVacia(getNif()) && !getNif().startsWith(".")) {
            return Objects.hash(!Utils.isVacia(getNif()) && !getNif().startsWith(".")
                    ? getNif().trim() : 0);
        }
        return Objects.hash(Utils.isVacia(getRaSoc())
                ? 0 : getRaSoc().trim());
    }

    public Boolean getConsentimientoEmpresa() {
        if (consentimientoEmpresa == null) {
            consentimientoEmpresa = false;
        }
        return consentimientoEmpresa;
    }

    public void setConsentimientoEmpresa(Boolean consentimientoEmpresa) {
        this.consentimientoEmpresa = consentimientoEmpresa;
    }

    public Boolean getConsentimientoGrupo() {
        if (consentimientoGrupo == null) {
            consentimientoGrupo = false;
        }
        return consentimientoGrupo;
    }

    public void setConsentimientoGrupo(Boolean consentimientoGrupo) {
        this.consentimientoGrupo = consentimientoGrupo;
    }

    public Boolean getEnvioUnicoCaducidad() {
        if (envioUnicoCaducidad == null) {
            envioUnicoCaducidad = false;
        }
        return envioUnicoCaducidad;
    }

    public void setEnvioUnicoCaducidad(Boolean envioUnicoCaducidad) {
        this.envioUnicoCaducidad = envioUnicoCaducidad;
    }

    public MotivoConocer getMotivoConocer() {
        return motivoConocer;
    }

    public void setMotivoConocer(MotivoConocer motivoConocer) {
        this.motivoConocer = motivoConocer;
    }

    public SubSector getSubSector() {
        return subSector;
    }

    public void setSubSector(SubSector subSector) {
        this.subSector = subSector;
    }

    public TipoAviso getTipoAviso() {
        return tipoAviso;
    }

    public void setTipoAviso(TipoAviso tipoAviso) {
        this.tipoAviso = tipoAviso;
    }

    public Boolean getPorAlbaran() {
        if (porAlbaran == null) {
            porAlbaran = false;
        }
        return porAlbaran;
    }

    public void setPorAlbaran(Boolean porAlbaran) {
        this.porAlbaran = porAlbaran;
    }

    public List<Empleado> getBlackListEmple() {
        return blackListEmple;
    }

    public void setBlackListEmple(List<Empleado> blackListEmple) {
        this.blackListEmple = blackListEmple;
    }

    public Boolean getAvisoImparcial() {
        if (avisoImparcial == null) {
            avisoImparcial = false;
        }
        return avisoImparcial;
    }

    public void setAvisoImparcial(Boolean avisoImparcial) {
        this.avisoImparcial = avisoImparcial;
    }

    // Timestamp exposed through Momentable; nothing in this class sets it.
    @Override
    public Date getMomentoModif() {
        return momentoModif;
    }

    @Override
    public void setMomentoModif(Date momentoModif) {
        this.momentoModif = momentoModif;
    }

    // Returns the live many-to-many list of promotions rather than a copy.
    public List<Promocion> getPromociones() {
        return promociones;
    }

    public void setPromociones(List<Promocion> promociones) {
        this.promociones = promociones;
    }

}
