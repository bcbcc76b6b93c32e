/*
 * JPA and Envers entity for a centro: its code, address and bank account, links to numbering
 * series, accounting account strings, mail and template settings, and digital-certificate data.
 * Most members are plain accessors. Nullable Boolean and embedded getters turn null into false or
 * an empty object, and write that value back into the field. Each …En accessor pair converts
 * between a persisted credential field and a transient field through Encriptador. The certificate
 * helpers pass a certificate and the value from such an accessor to Certificados, so the password
 * or DGT key field must be set before an alias or expiry can be read.
 */
package es.talrelor.gestion.entidades;

import encriptador.Encriptador;

import es.talrelor.gestion.enums.TipoContabilidad;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.GsonNopone;
import es.talrelor.gestion.interfaces.GsonNoread;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.utils.Certificados;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

import static org.hibernate.envers.RelationTargetAuditMode.NOT_AUDITED;

/**
 * Esta clase define los centros. Tambien llamados tiendas (es la parte emisora en las emisiones).
 */
@Entity
@Audited
public class Centro extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    /**
     * Serialization version for Centro, which is Serializable; instances serialized under one
     * field layout are read back against this fixed number.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The AUTO strategy leaves id null on a new instance until the provider assigns it at persist.
     * equals and hashCode read id, so a new Centro changes its hash code when it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Business code, in a fixed-width fifteen-character column with a unique constraint.
     * getLaReferencia returns it, getPorReferencia searches by it, and getCLM reads its first two
     * characters.
     */
    @Column(columnDefinition = "char(15)", unique = true)
    private String codigo;
    @Type(type = "text")
    private String nombre;
    /**
     * Embedded address, stored as columns in this entity's table; getDomicilio never hands back
     * null.
     */
    @Embedded
    private Domicilio domicilio;
    /**
     * Lazily loaded link to a Serie. NOT_AUDITED lets Envers store the foreign key in audit rows
     * without Serie being audited itself. Every Serie field through serieEspecialContadoAbono uses
     * the same mapping.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieFac;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieAlb;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieFacAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieAlbAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieTicket;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieTicketAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieContado;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieContadoAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieSepa;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieSinimporte;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieInspeccion;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieCliente;
    /**
     * The eight serieEspecial fields match by name the first eight plain serie fields (Fac, Alb,
     * FacAbono, AlbAbono, Ticket, TicketAbono, Contado, ContadoAbono). Sepa, Sinimporte,
     * Inspeccion and Cliente have no especial counterpart.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialFac;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialAlb;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialFacAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialAlbAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialTicket;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialTicketAbono;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialContado;
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieEspecialContadoAbono;
    private String responsable;
    private String preInter; // se usa para prefijo contable de ingresos (7050102XXX, parte 702)
    private String desInter; // descripcion intermediacion
    private String comprobante;
    private String comprobanteParte; // nuevo comprobante para partes, a veces se une con albaran asiento -> comprobanteParte
    private String comprobanteCobro; // comprobante para recibos de cobro.
    private String comprobanteBanco;
    private String preCuentaCli;
    private String centroCoste;
    /**
     * Account and code fields from here on are free strings. Nothing in this class checks their
     * format, or their length against longitudCuentas.
     */
    private String cuentaServicio;
    private String cuentaDescuento;
    private String cuentaIva;
    private String cuentaIvaSoportado;
    private String codIva16;
    private String codIva18;
    private String codIva21;
    /**
     * The FTP settings are plain strings. Unlike password, ftpPass has no …En pair, so getFtpPass
     * and setFtpPass pass the stored value through unchanged.
     */
    private String ftpip;
    private String ftpUsuario;
    private String ftpPass;
    private String desAsiento;
    private String desIva;
    private String desAux;
    private String cuentaCaja;
    private String cuentaAlbaranes;
    private String cuentaBanco;
    private String serieIva; // serie que se meten en cada asiento de iva para la declaracion (modelo 300)
    private String nif;
    private String razonSocial;
    /**
     * Nullable flag; getPorTurno reports null as false.
     */
    private Boolean porTurno;
    /**
     * Embedded bank account; getBanco replaces null with an empty CuentaBanco.
     */
    @Embedded
    private CuentaBanco banco;
    /**
     * Inverse side of the relation, owned by Empleado.centro through mappedBy. Adding to or
     * removing from this list alone writes nothing; the Empleado side must be changed.
     */
    @OneToMany(mappedBy = "centro", fetch = FetchType.LAZY)
    @GsonHidden
    List<Empleado> empleados = new ArrayList<>();
    /**
     * A String stored in a large-object column declared as oid. getAlias and getCaducidad pass the
     * bytes of this text as it is stored, together with getClaveEn, to Certificados.
     */
    @Lob
    @GsonHidden
    @GsonNoread
    @Column(columnDefinition = "oid")
    private String certificadoFirma; // texto en BASE 64 del certificado de firma digital
    /**
     * Persisted form of the certificate password. Callers normally work with the value through
     * getClaveEn and setClaveEn, which convert through Encriptador.
     */
    private String password;
    /**
     * Filesystem path of the DGT certificate. getNombreCertiDgt, getDirCertiDgt, getAliasDgt and
     * getCaducidadDgt all derive their results from it.
     */
    private String rutaCertiDgt;
    /**
     * Persisted form of the DGT certificate key; getClaveCertiDgtEn and setClaveCertiDgtEn convert
     * it through Encriptador.
     */
    private String claveCertiDgt;
    /**
     * The transient keyword keeps this field out of both JPA persistence and Java serialization.
     * It only holds the last value produced or set by the …En accessors.
     */
    @GsonHidden
    private transient String claveCertiDgtEn;
    private String longitudCuentas;
    /**
     * EnumType.STRING stores the constant's name. Renaming a TipoContabilidad constant leaves
     * existing rows holding a name that no longer maps.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "tipoContable", updatable = true)
    private TipoContabilidad tipoContable;
    @GsonHidden
    private transient String claveEn;
    /**
     * These false initialisers apply only to new instances. A row loaded with a null column still
     * puts null in the field, which getIgig, getCeuta and getMelilla then report as false.
     */
    private Boolean igig = false;
    private Boolean ceuta = false;
    private Boolean melilla = false;

    /**
     * No initialiser, unlike lineasFormato and listaIvaSoportado. A new, unsaved instance returns
     * null from getMedidasExcluidasGrups until the setter is called.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @OneToMany(mappedBy = "centro", fetch = FetchType.LAZY)
    @GsonHidden
    private List<MedidasExcluidasGrup> medidasExcluidasGrups;

    @Audited(targetAuditMode = NOT_AUDITED)
    @ElementCollection
    @GsonHidden
    Set<TipoMedida> medExc = new HashSet<>();
    /**
     * Separate set with the same mapping as medExc. Nothing here stops one TipoMedida from being
     * in both sets.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @ElementCollection
    @GsonHidden
    Set<TipoMedida> medExcSi0 = new HashSet<>();

    // para envio de emails
    private String emailRemite;
    private String emailUser;
    private String emailServidor;
    /**
     * The port is a string; nothing in this class parses or range-checks it.
     */
    private String emailPuerto;
    /**
     * Persisted form of the mail password; getEmailPasswordEn and setEmailPasswordEn convert it
     * through Encriptador.
     */
    private String emailPassword;
    @GsonHidden
    private transient String emailPasswordEn;
    /**
     * Both mail flags are nullable; getEmailSsh and getEmailStarttls report null as false.
     */
    private Boolean emailSsh;
    private Boolean emailStarttls;
    /**
     * The Hibernate text type maps these templates to an unbounded text column rather than a sized
     * varchar.
     */
    @Type(type = "text")
    private String plantillaEmail;
    @Type(type = "text")
    private String plantillaEmailInspeccion;
    @Type(type = "text")
    private String plantillaEmailVerificacion;
    @Type(type = "text")
    private String plantillaEmailLinkv;
    /**
     * Nullable; getNoModificarLineas and getNoModificarImpresas report null as false and store
     * that false in the field.
     */
    private Boolean noModificarLineas;
    private Boolean noModificarImpresas;
    private String asuntoFactura;
    private String asuntoInspeccion;
    private String cabecera;
    private String formato;
    private String sw;
    private String delTerritorial;	// Delegacion territorial de la que recibe las notificaciones.
    private String dirVpn;		// Ruta del directorio de VPN para acceder a los datos.

    /**
     * Starts as an empty list on new instances. The relation is owned by LineaFormato.centro, so
     * only changes on that side are persisted.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @OneToMany(mappedBy = "centro", fetch = FetchType.LAZY)
    @GsonHidden
    private List<LineaFormato> lineasFormato = new ArrayList<>();

    /**
     * Same ownership as lineasFormato: IvaSoportadoCentro.centro holds the foreign key.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @OneToMany(mappedBy = "centro", fetch = FetchType.LAZY)
    @GsonHidden
    private List<IvaSoportadoCentro> listaIvaSoportado = new ArrayList<>();

    /**
     * Lazily loaded; Envers records the Zona link without auditing Zona itself.
     */
    @Audited(targetAuditMode = NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Zona zona;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hash built only from id, matching equals. An unsaved instance hashes to 0, and after persist
     * it hashes to id.hashCode(). A Centro placed in a HashSet before saving therefore sits in the
     * wrong bucket afterwards.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Compares ids only; no other field counts. The other id is read through getId and the type
     * test is instanceof, so a subclass instance such as a lazy proxy matches a loaded Centro with
     * the same id. Two instances that both have a null id compare equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Centro)) {
            return false;
        }
        Centro other = (Centro) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    /**
     * Prints only the id, so logging an instance never touches its lazy associations.
     */
    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.Centro[ id=" + id + " ]";
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Never returns null. On the first call with a null field, it stores a new Domicilio, and
     * later calls return that same object.
     */
    public Domicilio getDomicilio() {
        if (domicilio == null) {
            domicilio = new Domicilio();
        }
        return domicilio;
    }

    public void setDomicilio(Domicilio domicilio) {
        this.domicilio = domicilio;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getPreInter() {
        return preInter;
    }

    public void setPreInter(String preInter) {
        this.preInter = preInter;
    }

    public String getDesInter() {
        return desInter;
    }

    public void setDesInter(String desInter) {
        this.desInter = desInter;
    }

    public String getComprobante() {
        return comprobante;
    }

    public void setComprobante(String comprobante) {
        this.comprobante = comprobante;
    }

    public String getPreCuentaCli() {
        return preCuentaCli;
    }

    public void setPreCuentaCli(String preCuentaCli) {
        this.preCuentaCli = preCuentaCli;
    }

    public String getCentroCoste() {
        return centroCoste;
    }

    public void setCentroCoste(String centroCoste) {
        this.centroCoste = centroCoste;
    }

    public String getCuentaServicio() {
        return cuentaServicio;
    }

    public void setCuentaServicio(String cuentaServicio) {
        this.cuentaServicio = cuentaServicio;
    }

    public String getCuentaIva() {
        return cuentaIva;
    }

    public void setCuentaIva(String cuentaIva) {
        this.cuentaIva = cuentaIva;
    }

    public String getCodIva16() {
        return codIva16;
    }

    public void setCodIva16(String codIva16) {
        this.codIva16 = codIva16;
    }

    public String getCodIva18() {
        return codIva18;
    }

    public void setCodIva18(String codIva18) {
        this.codIva18 = codIva18;
    }

    public String getCodIva21() {
        return codIva21;
    }

    public void setCodIva21(String codIva21) {
        this.codIva21 = codIva21;
    }

    public String getFtpip() {
        return ftpip;
    }

    public void setFtpip(String ftpip) {
        this.ftpip = ftpip;
    }

    public String getFtpUsuario() {
        return ftpUsuario;
    }

    public void setFtpUsuario(String ftpUsuario) {
        this.ftpUsuario = ftpUsuario;
    }

    public String getFtpPass() {
        return ftpPass;
    }

    public void setFtpPass(String ftpPass) {
        this.ftpPass = ftpPass;
    }

    public String getDesAsiento() {
        return desAsiento;
    }

    public void setDesAsiento(String desAsiento) {
        this.desAsiento = desAsiento;
    }

    public String getDesIva() {
        return desIva;
    }

    public void setDesIva(String desIva) {
        this.desIva = desIva;
    }

    public String getDesAux() {
        return desAux;
    }

    public void setDesAux(String desAux) {
        this.desAux = desAux;
    }

    public String getCuentaCaja() {
        return cuentaCaja;
    }

    public void setCuentaCaja(String cuentaCaja) {
        this.cuentaCaja = cuentaCaja;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public Serie getSerieFac() {
        return serieFac;
    }

    public void setSerieFac(Serie serieFac) {
        this.serieFac = serieFac;
    }

    public Serie getSerieAlb() {
        return serieAlb;
    }

    public void setSerieAlb(Serie serieAlb) {
        this.serieAlb = serieAlb;
    }

    public Serie getSerieFacAbono() {
        return serieFacAbono;
    }

    public void setSerieFacAbono(Serie serieFacAbono) {
        this.serieFacAbono = serieFacAbono;
    }

    public Serie getSerieAlbAbono() {
        return serieAlbAbono;
    }

    public void setSerieAlbAbono(Serie serieAlbAbono) {
        this.serieAlbAbono = serieAlbAbono;
    }

    public Serie getSerieTicket() {
        return serieTicket;
    }

    public void setSerieTicket(Serie serieTicket) {
        this.serieTicket = serieTicket;
    }

    public Serie getSerieTicketAbono() {
        return serieTicketAbono;
    }

    public void setSerieTicketAbono(Serie serieTicketAbono) {
        this.serieTicketAbono = serieTicketAbono;
    }

    public Serie getSerieContado() {
        return serieContado;
    }

    public void setSerieContado(Serie serieContado) {
        this.serieContado = serieContado;
    }

    public Serie getSerieContadoAbono() {
        return serieContadoAbono;
    }

    public void setSerieContadoAbono(Serie serieContadoAbono) {
        this.serieContadoAbono = serieContadoAbono;
    }

    /**
     * Same lazy creation as getDomicilio: a null bank is replaced by a stored empty CuentaBanco.
     */
    public CuentaBanco getBanco() {
        if (banco == null) {
            banco = new CuentaBanco();
        }
        return banco;
    }

    public void setBanco(CuentaBanco banco) {
        this.banco = banco;
    }

    public String getCertificadoFirma() {
        return certificadoFirma;
    }

    public void setCertificadoFirma(String certificadoFirma) {
        this.certificadoFirma = certificadoFirma;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Passes the stored password to Encriptador.sacaCodigo and caches the result in claveEn. If
     * that returns null, the stored password is used as is. With a null or empty password, nothing
     * is recomputed and the last cached claveEn comes back, which is null on a freshly loaded
     * instance because the field is transient.
     */
    @GsonNopone
    public String getClaveEn() {
        if (password != null && !password.isEmpty()) {
            claveEn = Encriptador.sacaCodigo(password, "CLAVE_ENCRIPTADO", "N");
            if (claveEn == null) {
                claveEn = password;
            }
        }
        return claveEn;
    }

    /**
     * Caches the given value and replaces password with Encriptador.poneCodigo's result. Unlike
     * setEmailPasswordEn and setClaveCertiDgtEn, there is no null guard, so password always takes
     * whatever poneCodigo returns for the argument.
     */
    public void setClaveEn(String claveEn) {
        this.claveEn = claveEn;
        password = Encriptador.poneCodigo(claveEn, "CLAVE_ENCRIPTADO", "N");
    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    public Serie getSerieSepa() {
        return serieSepa;
    }

    public void setSerieSepa(Serie serieSepa) {
        this.serieSepa = serieSepa;
    }

    public String getCuentaAlbaranes() {
        return cuentaAlbaranes;
    }

    public void setCuentaAlbaranes(String cuentaAlbaranes) {
        this.cuentaAlbaranes = cuentaAlbaranes;
    }

    public Serie getSerieSinimporte() {
        return serieSinimporte;
    }

    public void setSerieSinimporte(Serie serieSinimporte) {
        this.serieSinimporte = serieSinimporte;
    }

    public String getSerieIva() {
        return serieIva;
    }

    public void setSerieIva(String serieIva) {
        this.serieIva = serieIva;
    }

    public String getCuentaIvaSoportado() {
        return cuentaIvaSoportado;
    }

    public void setCuentaIvaSoportado(String cuentaIvaSoportado) {
        this.cuentaIvaSoportado = cuentaIvaSoportado;
    }

    public String getComprobanteParte() {
        return comprobanteParte;
    }

    public void setComprobanteParte(String comprobanteParte) {
        this.comprobanteParte = comprobanteParte;
    }

    /**
     * Reports null as false and writes that false into porTurno, so the field is no longer null
     * after the call.
     */
    public Boolean getPorTurno() {
        if (porTurno == null) {
            porTurno = false;
        }
        return porTurno;
    }

    public void setPorTurno(Boolean porTurno) {
        this.porTurno = porTurno;
    }

    public String getLongitudCuentas() {
        return longitudCuentas;
    }

    public void setLongitudCuentas(String longitudCuentas) {
        this.longitudCuentas = longitudCuentas;
    }

    public TipoContabilidad getTipoContable() {
        return tipoContable;
    }

    public void setTipoContable(TipoContabilidad tipoContable) {
        this.tipoContable = tipoContable;
    }

    /**
     * Reference value for Referenciable lookups; getPorReferencia takes the same code back.
     */
    @Override
    public String getLaReferencia() {
        return getCodigo();
    }

    /**
     * Runs an HQL query whose entity name comes from the runtime class. For Centro this gives
     * "SELECT c FROM Centro c WHERE c.codigo=:cod". setMaxResults(1) keeps uniqueResult from
     * failing on several rows, and uniqueResult gives null when no row matches. Apart from its
     * class, the instance this is called on plays no part in the result.
     */
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        Query q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.codigo=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    public String getCuentaDescuento() {
        return cuentaDescuento;
    }

    public void setCuentaDescuento(String cuentaDescuento) {
        this.cuentaDescuento = cuentaDescuento;
    }

    public String getCuentaBanco() {
        return cuentaBanco;
    }

    public void setCuentaBanco(String cuentaBanco) {
        this.cuentaBanco = cuentaBanco;
    }

    public String getComprobanteBanco() {
        return comprobanteBanco;
    }

    public void setComprobanteBanco(String comprobanteBanco) {
        this.comprobanteBanco = comprobanteBanco;
    }

    /**
     * Same null-to-false normalisation as getPorTurno, also used by getCeuta and getMelilla.
     */
    public Boolean getIgig() {
        if (igig == null) {
            igig = false;
        }
        return igig;
    }

    public void setIgig(Boolean igig) {
        this.igig = igig;
    }

    public String getComprobanteCobro() {
        return comprobanteCobro;
    }

    public void setComprobanteCobro(String comprobanteCobro) {
        this.comprobanteCobro = comprobanteCobro;
    }

    public Serie getSerieInspeccion() {
        return serieInspeccion;
    }

    public void setSerieInspeccion(Serie serieInspeccion) {
        this.serieInspeccion = serieInspeccion;
    }

    public Serie getSerieCliente() {
        return serieCliente;
    }

    public void setSerieCliente(Serie serieCliente) {
        this.serieCliente = serieCliente;
    }

    public Set<TipoMedida> getMedExc() {
        return medExc;
    }

    public void setMedExc(Set<TipoMedida> medExc) {
        this.medExc = medExc;
    }

    public List<MedidasExcluidasGrup> getMedidasExcluidasGrups() {
        return medidasExcluidasGrups;
    }

    public void setMedidasExcluidasGrups(List<MedidasExcluidasGrup> medidasExcluidasGrups) {
        this.medidasExcluidasGrups = medidasExcluidasGrups;
    }

    public Set<TipoMedida> getMedExcSi0() {
        return medExcSi0;
    }

    public void setMedExcSi0(Set<TipoMedida> medExcSi0) {
        this.medExcSi0 = medExcSi0;
    }

    public String getEmailRemite() {
        return emailRemite;
    }

    public void setEmailRemite(String emailRemite) {
        this.emailRemite = emailRemite;
    }

    public String getEmailUser() {
        return emailUser;
    }

    public void setEmailUser(String emailUser) {
        this.emailUser = emailUser;
    }

    public String getEmailServidor() {
        return emailServidor;
    }

    public void setEmailServidor(String emailServidor) {
        this.emailServidor = emailServidor;
    }

    public String getEmailPuerto() {
        return emailPuerto;
    }

    public void setEmailPuerto(String emailPuerto) {
        this.emailPuerto = emailPuerto;
    }

    public String getEmailPassword() {
        return emailPassword;
    }

    public void setEmailPassword(String emailPassword) {
        this.emailPassword = emailPassword;
    }

    /**
     * Mirrors getClaveEn for emailPassword: the Encriptador result is cached, with the stored text
     * as the fallback when it returns null, and an empty stored value leaves the cache as it was.
     */
    @GsonNopone
    public String getEmailPasswordEn() {
        if (emailPassword != null && !emailPassword.isEmpty()) {
            emailPasswordEn = Encriptador.sacaCodigo(emailPassword, "CLAVE_ENCRIPTADO", "N");
            if (emailPasswordEn == null) {
                emailPasswordEn = emailPassword;
            }
        }
        return emailPasswordEn;
    }

    /**
     * A null argument clears the cached value but leaves emailPassword unchanged. The next
     * getEmailPasswordEn call then recomputes from the old stored password, so passing null does
     * not erase it.
     */
    public void setEmailPasswordEn(String emailPasswordEn) {
        this.emailPasswordEn = emailPasswordEn;
        if (emailPasswordEn != null) {
            this.emailPassword = Encriptador.poneCodigo(emailPasswordEn, "CLAVE_ENCRIPTADO", "N");
        }
    }

    public Boolean getEmailSsh() {
        if (emailSsh == null) {
            emailSsh = false;
        }
        return emailSsh;
    }

    public void setEmailSsh(Boolean emailSsh) {
        this.emailSsh = emailSsh;
    }

    public String getPlantillaEmail() {
        return plantillaEmail;
    }

    public void setPlantillaEmail(String plantillaEmail) {
        this.plantillaEmail = plantillaEmail;
    }

    public String getPlantillaEmailInspeccion() {
        return plantillaEmailInspeccion;
    }

    public void setPlantillaEmailInspeccion(String plantillaEmailInspeccion) {
        this.plantillaEmailInspeccion = plantillaEmailInspeccion;
    }

    public String getPlantillaEmailVerificacion() {
        return plantillaEmailVerificacion;
    }

    public void setPlantillaEmailVerificacion(String plantillaEmailVerificacion) {
        this.plantillaEmailVerificacion = plantillaEmailVerificacion;
    }

    public Boolean getCeuta() {
        if (ceuta == null) {
            ceuta = false;
        }
        return ceuta;
    }

    public void setCeuta(Boolean ceuta) {
        this.ceuta = ceuta;
    }

    public Boolean getMelilla() {
        if (melilla == null) {
            melilla = false;
        }
        return melilla;
    }

    public void setMelilla(Boolean melilla) {
        this.melilla = melilla;
    }

    public String getPlantillaEmailLinkv() {
        return plantillaEmailLinkv;
    }

    public void setPlantillaEmailLinkv(String plantillaEmailLinkv) {
        this.plantillaEmailLinkv = plantillaEmailLinkv;
    }

    public Boolean getNoModificarLineas() {
        if (noModificarLineas == null) {
            noModificarLineas = false;
        }
        return noModificarLineas;
    }

    public void setNoModificarLineas(Boolean noModificarLineas) {
        this.noModificarLineas = noModificarLineas;
    }

    public String getCabecera() {
        return cabecera;
    }

    public void setCabecera(String cabecera) {
        this.cabecera = cabecera;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public List<LineaFormato> getLineasFormato() {
        return lineasFormato;
    }

    public void setLineasFormato(List<LineaFormato> lineasFormato) {
        this.lineasFormato = lineasFormato;
    }

    public List<IvaSoportadoCentro> getListaIvaSoportado() {
        return listaIvaSoportado;
    }

    public void setListaIvaSoportado(List<IvaSoportadoCentro> listaIvaSoportado) {
        this.listaIvaSoportado = listaIvaSoportado;
    }

    /**
     * Casts the Number to Long at runtime. An Integer or any other non-Long argument throws
     * ClassCastException, while null passes through to setId(Long).
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }

    public Serie getSerieEspecialFac() {
        return serieEspecialFac;
    }

    public void setSerieEspecialFac(Serie serieEspecialFac) {
        this.serieEspecialFac = serieEspecialFac;
    }

    public Serie getSerieEspecialAlb() {
        return serieEspecialAlb;
    }

    public void setSerieEspecialAlb(Serie serieEspecialAlb) {
        this.serieEspecialAlb = serieEspecialAlb;
    }

    public Serie getSerieEspecialFacAbono() {
        return serieEspecialFacAbono;
    }

    public void setSerieEspecialFacAbono(Serie serieEspecialFacAbono) {
        this.serieEspecialFacAbono = serieEspecialFacAbono;
    }

    public Serie getSerieEspecialAlbAbono() {
        return serieEspecialAlbAbono;
    }

    public void setSerieEspecialAlbAbono(Serie serieEspecialAlbAbono) {
        this.serieEspecialAlbAbono = serieEspecialAlbAbono;
    }

    public Serie getSerieEspecialTicket() {
        return serieEspecialTicket;
    }

    public void setSerieEspecialTicket(Serie serieEspecialTicket) {
        this.serieEspecialTicket = serieEspecialTicket;
    }

    public Serie getSerieEspecialTicketAbono() {
        return serieEspecialTicketAbono;
    }

    public void setSerieEspecialTicketAbono(Serie serieEspecialTicketAbono) {
        this.serieEspecialTicketAbono = serieEspecialTicketAbono;
    }

    public Serie getSerieEspecialContado() {
        return serieEspecialContado;
    }

    public void setSerieEspecialContado(Serie serieEspecialContado) {
        this.serieEspecialContado = serieEspecialContado;
    }

    public Serie getSerieEspecialContadoAbono() {
        return serieEspecialContadoAbono;
    }

    public void setSerieEspecialContadoAbono(Serie serieEspecialContadoAbono) {
        this.serieEspecialContadoAbono = serieEspecialContadoAbono;
    }

    public Boolean getEmailStarttls() {
        if (emailStarttls == null) {
            emailStarttls = false;
        }
        return emailStarttls;
    }

    public void setEmailStarttls(Boolean emailStarttls) {
        this.emailStarttls = emailStarttls;
    }

    public String getAsuntoFactura() {
        return asuntoFactura;
    }

    public void setAsuntoFactura(String asuntoFactura) {
        this.asuntoFactura = asuntoFactura;
    }

    public String getAsuntoInspeccion() {
        return asuntoInspeccion;
    }

    public void setAsuntoInspeccion(String asuntoInspeccion) {
        this.asuntoInspeccion = asuntoInspeccion;
    }

    /**
     * Returns true only when codigo has at least two characters and starts with one of the five
     * listed prefixes. For example, codigo "45001" gives prefix "45" and true; "4" fails the
     * length check and gives false; an empty or blank code (as judged by Utils.isVacia) gives
     * false before substring runs.
     */
    public Boolean getCLM() {
        if (Utils.isVacia(codigo) || codigo.length() < 2) {
            return false;
        }
        String prov = this.getCodigo().substring(0, 2);
        if (prov.equals("19") || prov.equals("45") || prov.equals("13") || prov.equals("02") || prov.equals("16")) {
            return true;
        }
        return false;
    }

    public String getDelTerritorial() {
        return delTerritorial;
    }

    public void setDelTerritorial(String delTerritorial) {
        this.delTerritorial = delTerritorial;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public Boolean getNoModificarImpresas() {
        if (noModificarImpresas == null) {
            noModificarImpresas = false;
        }
        return noModificarImpresas;
    }

    public void setNoModificarImpresas(Boolean noModificarImpresas) {
        this.noModificarImpresas = noModificarImpresas;
    }

    public String getDirVpn() {
        return dirVpn;
    }

    public void setDirVpn(String dirVpn) {
        this.dirVpn = dirVpn;
    }

    public String getRutaCertiDgt() {
        return rutaCertiDgt;
    }

    /**
     * Last path segment of rutaCertiDgt, or null when the path is empty. For example,
     * "/certs/dgt.p12" yields "dgt.p12".
     */
    public String getNombreCertiDgt() {
        if (Utils.isVacia(this.getRutaCertiDgt())) {
            return null;
        }
        File aux = new File(rutaCertiDgt);
        return aux.getName();
    }

    /**
     * Parent directory of rutaCertiDgt as reported by File.getParent. For example,
     * "/certs/dgt.p12" yields "/certs", and a bare name such as "dgt.p12" yields null.
     */
    public String getDirCertiDgt() {
        if (Utils.isVacia(this.getRutaCertiDgt())) {
            return null;
        }
        File aux = new File(rutaCertiDgt);
        return aux.getParent();
    }

    public void setRutaCertiDgt(String rutaCertiDgt) {
        this.rutaCertiDgt = rutaCertiDgt;
    }

    public String getClaveCertiDgt() {
        return claveCertiDgt;
    }

    public void setClaveCertiDgt(String claveCertiDgt) {
        this.claveCertiDgt = claveCertiDgt;
    }

    /**
     * Same pattern as getClaveEn, but with its own key-name argument. An empty claveCertiDgt
     * leaves the cached transient value as it was.
     */
    @GsonNopone
    public String getClaveCertiDgtEn() {
        if (claveCertiDgt != null && !claveCertiDgt.isEmpty()) {
            claveCertiDgtEn = Encriptador.sacaCodigo(claveCertiDgt, "CLAVE_ENCRIPTADO_DGT", "N");
            if (claveCertiDgtEn == null) {
                claveCertiDgtEn = claveCertiDgt;
            }
        }
        return claveCertiDgtEn;
    }

    /**
     * As in setEmailPasswordEn, null clears only the cached value and leaves claveCertiDgt in
     * place; a non-null value is passed through Encriptador.poneCodigo before it is stored.
     */
    @GsonNopone
    public void setClaveCertiDgtEn(String claveCertiDgtEn) {
        this.claveCertiDgtEn = claveCertiDgtEn;
        if (claveCertiDgtEn != null) {
            this.claveCertiDgt = Encriptador.poneCodigo(claveCertiDgtEn, "CLAVE_ENCRIPTADO_DGT", "N");
        }
    }

    /**
     * Returns null without a certificate; otherwise passes the certificate text's bytes in the
     * platform default charset, and the password from getClaveEn, to Certificados.getAlias.
     */
    @GsonNopone
    public String getAlias() {
        if (this.getCertificadoFirma() == null) {
            return null;
        }
        return Certificados.getAlias(this.getCertificadoFirma().getBytes(), this.getClaveEn());
    }

    /**
     * Same inputs as getAlias, sent to Certificados.getCaducidad; the result depends on password
     * having been set beforehand.
     */
    @GsonNopone
    public String getCaducidad() {
        if (this.getCertificadoFirma() == null) {
            return null;
        }
        return Certificados.getCaducidad(this.getCertificadoFirma().getBytes(), this.getClaveEn());
    }

    /**
     * Returns null when either the path or the key is empty. Otherwise it reads the whole file on
     * each call and passes its bytes and key to Certificados. An IOException, such as a missing
     * file, is logged at SEVERE level and gives null, so callers can't tell a read failure from an
     * unset path.
     */
    @GsonNopone
    public String getAliasDgt() {
        if (Utils.isVacia(this.getRutaCertiDgt())) {
            return null;
        }
        if (Utils.isVacia(this.getClaveCertiDgtEn())) {
            return null;
        }
        try {
            return Certificados.getAlias(Utils.fileToByte(new File(this.getRutaCertiDgt())), this.getClaveCertiDgtEn());
        } catch (IOException ex) {
            Logger.getLogger(Centro.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Same checks and file read as getAliasDgt. getClaveCertiDgtEn is called twice, so Encriptador
     * runs twice per call.
     */
    @GsonNopone
    public String getCaducidadDgt() {
        if (Utils.isVacia(this.getRutaCertiDgt())) {
            return null;
        }
        if (Utils.isVacia(this.getClaveCertiDgtEn())) {
            return null;
        }
        try {
            return Certificados.getCaducidad(Utils.fileToByte(new File(this.getRutaCertiDgt())), this.getClaveCertiDgtEn());
        } catch (IOException ex) {
            Logger.getLogger(Centro.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

}
