/*
 * Persists an employee with login, identity and permission data, a link to a Centro and a
 * certificate kept as a file path. Two secrets are stored encoded and exposed in clear through
 * transient fields. getClaveEn and getClaveCertiEn decode the stored value with Encriptador on
 * each call, and their setters encode the clear value back, so the two forms stay paired only when
 * changes go through those setters. The certificate getters rely on rutaCerti and the decoded
 * certificate key. References take the form centro code/employee code, built by getLaReferencia
 * and parsed by getPorReferencia.
 */
package es.talrelor.gestion.entidades;

import encriptador.Encriptador;

import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.enums.TipoEmpleado;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.GsonNopone;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.utils.Certificados;
import es.talrelor.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
@Audited
public class Empleado extends EntidadCampoableWebFacturas implements Serializable, Numerable {

  /**
   * The link is lazy and audited without auditing the Centro entity itself; getLaReferencia needs
   * it to be set.
   */
  @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
  @ManyToOne(fetch = FetchType.LAZY)
  @GsonDetalle
  private Centro centro;

  private static final long serialVersionUID = 1L;
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private Long id;
  private String usuario;
  private String nombre;
  private String cod;
  private String impresora;
  /**
   * These flags start false for new objects, but their getters still guard null because the
   * setters accept null and loaded rows may hold it.
   */
  private Boolean volverEspera = false;
  private Boolean volverAlta = false;
  private String password;
  @Temporal(TemporalType.DATE)
  private Date fechaAlta;
  @Temporal(TemporalType.DATE)
  private Date fechaBaja;
  private Boolean firmante;
  private Boolean supervisor;
  private Boolean tarjeta;

  private String nif;
  @Enumerated(EnumType.STRING)
  private TipoEmpleado tipo;

  // Clave en claro, derivada de password
  @GsonHidden
  private transient String claveEn;

  @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
  @ManyToOne(fetch = FetchType.LAZY)
  @GsonHidden
  private Tpvpc tpvpc;

  /**
   * The permission lists start empty, so their getters return a non-null list unless a setter
   * stored null; the setters replace the list object instead of copying into it.
   */
  @ManyToMany
  @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
  private List<GrupoInspeccion> gruposPermitidos = new ArrayList<GrupoInspeccion>();

  @ManyToMany
  @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
  @GsonHidden
  private List<Centro> centrosPermitidos = new ArrayList<Centro>();

  @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
  @ElementCollection
  private List<String> categoriasPermitidas = new ArrayList<String>();

  @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
  @ElementCollection
  private List<String> menusPermitidos = new ArrayList<String>();

  /**
   * rutaCerti is a filesystem path read by getNombreCerti, getDirCerti, getAlias and getCaducidad,
   * and claveCerti holds the certificate key in the encoded form that getClaveCertiEn decodes.
   */
  private String rutaCerti;
  private String claveCerti;

  // Clave del certificado en claro, derivada de claveCerti
  @GsonHidden
  private transient String claveCertiEn;

  @Override
  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    hash += (this.id != null ? this.id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof Empleado)) {
      return false;
    }
    Empleado other = (Empleado) object;
    if ((this.id == null && other.getId() != null)
      || (this.id != null && !this.id.equals(other.getId()))) {
      return false;
    }
    return true;
  }

  /**
   * Returns only cod, so the text is null when cod is unset.
   */
  @Override
  public String toString() {
    return this.getCod();
  }

  public String getUsuario() {
    return usuario;
  }

  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(String nombre) {
    this.nombre = nombre;
  }

  public String getCod() {
    return cod;
  }

  public void setCod(String cod) {
    this.cod = cod;
  }

  public Centro getCentro() {
    return centro;
  }

  public void setCentro(Centro centro) {
    this.centro = centro;
  }

  public String getImpresora() {
    return impresora;
  }

  public void setImpresora(String impresora) {
    this.impresora = impresora;
  }

  public Boolean getVolverEspera() {
    if (this.volverEspera == null) {
      this.volverEspera = false;
    }
    return volverEspera;
  }

  public void setVolverEspera(Boolean volverEspera) {
    this.volverEspera = volverEspera;
  }

  public Date getFechaAlta() {
    return fechaAlta;
  }

  public void setFechaAlta(Date fechaAlta) {
    this.fechaAlta = fechaAlta;
  }

  public Date getFechaBaja() {
    return fechaBaja;
  }

  public void setFechaBaja(Date fechaBaja) {
    this.fechaBaja = fechaBaja;
  }

  public Boolean getFirmante() {
    if (this.firmante == null) {
      this.firmante = false;
    }
    return firmante;
  }

  public void setFirmante(Boolean firmante) {
    this.firmante = firmante;
  }

  public Boolean getSupervisor() {
    if (this.supervisor == null) {
      this.supervisor = false;
    }
    return supervisor;
  }

  public void setSupervisor(Boolean supervisor) {
    this.supervisor = supervisor;
  }

  public Boolean getTarjeta() {
    if (this.tarjeta == null) {
      this.tarjeta = false;
    }
    return tarjeta;
  }

  public void setTarjeta(Boolean tarjeta) {
    this.tarjeta = tarjeta;
  }

  public TipoEmpleado getTipo() {
    return tipo;
  }

  public void setTipo(TipoEmpleado tipo) {
    this.tipo = tipo;
  }

  /**
   * Decodes password on each call when it is non-empty, and if the decoder returns null the stored
   * password itself is used as the clear value. With a null or empty password nothing is decoded,
   * and the last value given to setClaveEn, or null, is returned. The fixed key string and the "N"
   * argument must match those in setClaveEn for a round trip.
   */
  public String getClaveEn() {
    if (this.password != null && !this.password.isEmpty()) {
      this.claveEn = Encriptador.sacaCodigo(this.password, "PASSWORD_KEY_PLACEHOLDER", "N");
      if (this.claveEn == null) {
        this.claveEn = this.password;
      }
    }
    return claveEn;
  }

  /**
   * Stores the clear key and its encoded form together. Because claveEn is transient and is not
   * persisted, password is the lasting copy that getClaveEn rebuilds from.
   */
  public void setClaveEn(String claveEn) {
    this.claveEn = claveEn;
    this.password = Encriptador.poneCodigo(claveEn, "PASSWORD_KEY_PLACEHOLDER", "N");
  }

  public Tpvpc getTpvpc() {
    return tpvpc;
  }

  public void setTpvpc(Tpvpc tpvpc) {
    this.tpvpc = tpvpc;
  }

  public void setId(Number id) {
    this.setId((Long) id);
  }

  public String getNif() {
    return nif;
  }

  public void setNif(String nif) {
    this.nif = nif;
  }

  public Boolean getVolverAlta() {
    if (this.volverAlta == null) {
      this.volverAlta = false;
    }
    return volverAlta;
  }

  public void setVolverAlta(Boolean volverAlta) {
    this.volverAlta = volverAlta;
  }

  public List<GrupoInspeccion> getGruposPermitidos() {
    return gruposPermitidos;
  }

  public void setGruposPermitidos(List<GrupoInspeccion> gruposPermitidos) {
    this.gruposPermitidos = gruposPermitidos;
  }

  public List<String> getCategoriasPermitidas() {
    return categoriasPermitidas;
  }

  public void setCategoriasPermitidas(List<String> categoriasPermitidas) {
    this.categoriasPermitidas = categoriasPermitidas;
  }

  /**
   * Builds "centro/cod" with only the centro code trimmed: a centro code of " 01 " and cod "E5"
   * give "01/E5". A missing Centro or a null centro code throws NullPointerException.
   */
  @Override
  public String getLaReferencia() {
    return getCentro().getCodigo().trim() + "/" + this.getCod();
  }

  @Override
  public Referenciable getPorReferencia(Session em, String codigo) {
    // Formato de la referencia: centro/cod
    String[] partes = codigo.split("/");
    // For "01/E5" the parts are "01" and "E5". A reference without "/", or one ending in it (split
    // drops trailing empty strings), leaves one part, and partes[1] then throws
    // ArrayIndexOutOfBoundsException. Any parts after the second are ignored.
    String centro = partes[0];
    String numero = partes[1];
    Query q = em.createQuery(
      "SELECT f FROM Empleado f where f.centro.codigo=:centro AND f.cod=:cod");
    q.setParameter("centro", centro);
    q.setParameter("cod", numero);
    // At most one row is fetched, so duplicate centro/cod pairs return one of them instead of
    // failing, and no match returns null.
    q.setMaxResults(1);
    return (Referenciable) q.uniqueResult();
  }

  public String getRutaCerti() {
    return rutaCerti;
  }

  public void setRutaCerti(String rutaCerti) {
    this.rutaCerti = rutaCerti;
  }

  public String getClaveCerti() {
    return claveCerti;
  }

  public void setClaveCerti(String claveCerti) {
    this.claveCerti = claveCerti;
  }

  @GsonNopone
  public String getClaveCertiEn() {
    if (this.claveCerti != null && !this.claveCerti.isEmpty()) {
      this.claveCertiEn = Encriptador.sacaCodigo(this.claveCerti, "CERT_KEY_PLACEHOLDER", "N");
      if (this.claveCertiEn == null) {
        this.claveCertiEn = this.claveCerti;
      }
    }
    return claveCertiEn;
  }

  /**
   * A null clear key is kept in claveCertiEn but leaves claveCerti untouched, so the next
   * getClaveCertiEn still decodes the old stored key when one exists.
   */
  public void setClaveCertiEn(String claveCertiEn) {
    this.claveCertiEn = claveCertiEn;
    if (claveCertiEn != null) {
      this.claveCerti = Encriptador.poneCodigo(claveCertiEn, "CERT_KEY_PLACEHOLDER", "N");
    }
  }

  @GsonNopone
  public String getNombreCerti() {
    if (Utils.isVacia(this.getRutaCerti())) {
      return null;
    }
    // For a path such as /certs/firma.p12 this returns firma.p12 and getDirCerti returns /certs; a
    // bare file name has no parent, so getDirCerti returns null for it.
    File aux = new File(this.rutaCerti);
    return aux.getName();
  }

  @GsonNopone
  public String getDirCerti() {
    if (Utils.isVacia(this.getRutaCerti())) {
      return null;
    }
    File aux = new File(this.rutaCerti);
    return aux.getParent();
  }

  @GsonNopone
  public String getAlias() {
    if (Utils.isVacia(this.getRutaCerti())) {
      return null;
    }
    // Both a path and a non-empty decoded key are required. The whole file is read on every call
    // and passed with the clear key to Certificados. An IOException while reading is logged at
    // SEVERE and turned into null, and getCaducidad below follows the same steps.
    if (Utils.isVacia(this.getClaveCertiEn())) {
      return null;
    }
    try {
      return Certificados.getAlias(Utils.fileToByte(new File(this.getRutaCerti())),
        this.getClaveCertiEn());
    } catch (IOException ex) {
      Logger.getLogger(Empleado.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    }
  }

  @GsonNopone
  public String getCaducidad() {
    if (Utils.isVacia(this.getRutaCerti())) {
      return null;
    }
    if (Utils.isVacia(this.getClaveCertiEn())) {
      return null;
    }
    try {
      return Certificados.getCaducidad(Utils.fileToByte(new File(this.getRutaCerti())),
        this.getClaveCertiEn());
    } catch (IOException ex) {
      Logger.getLogger(Empleado.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    }
  }

  public List<Centro> getCentrosPermitidos() {
    return centrosPermitidos;
  }

  public void setCentrosPermitidos(List<Centro> centrosPermitidos) {
    this.centrosPermitidos = centrosPermitidos;
  }

  @Override
  public String[] getNoRecursivo() {
    return new String[]{ "Centro" };
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public List<String> getMenusPermitidos() {
    return menusPermitidos;
  }

  public void setMenusPermitidos(List<String> menusPermitidos) {
    this.menusPermitidos = menusPermitidos;
  }

}
