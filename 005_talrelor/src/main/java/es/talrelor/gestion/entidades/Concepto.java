/*
 * Persists a concept with account strings, a BigDecimal iva value and a set of Boolean flags,
 * identified by a generated Long id. Most flag getters turn a null field into false and store it,
 * so callers and getMismaDireccion can compare flags without null checks. Equality and hash rest
 * on the id alone. The Numerable methods let a concept be referenced by its description:
 * getLaReferencia returns it and getPorReferencia finds the concept again from it.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class Concepto extends EntidadCampoableWebFacturas implements Serializable, Numerable {

  private static final long serialVersionUID = 1L;
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private Long id;
  private String descripcion;
  private String cuenta;
  private BigDecimal iva;
  private Boolean trabajador;
  private Boolean ingreso;
  private Boolean gasto;
  private Boolean cargo;
  private Boolean activos;
  private String cuentaCargos;
  private String conta;
  private String cuentaFix;
  private String cuentaFix2;

  /**
   * Compares only the three direction flags entrada, salida and cajaCambio, and a null argument
   * gives false. Each getter first replaces null with false, so compareTo never sees null, and
   * both objects end up with those flags stored as false. Example: this with entrada=true and
   * salida=null against one with entrada=true and salida=false gives true, while entrada=true
   * against entrada=false returns false at the first check.
   */
  public Boolean getMismaDireccion(Concepto aux) {// Devuelve true si todas las
    // direcciones indicadas coinciden
    if (aux == null) {
      return false;
    }
    if (this.getEntrada().compareTo(aux.getEntrada()) != 0) {
      return false;
    }
    if (this.getSalida().compareTo(aux.getSalida()) != 0) {
      return false;
    }
    if (this.getCajaCambio().compareTo(aux.getCajaCambio()) != 0) {
      return false;
    }
    return true;
  }
  private Boolean entrada;
  private Boolean salida;
  private Boolean cajaCambio;
 
  private Boolean permiteIva;

  @Override
  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * A concept without an id hashes to 0, and one with id 7 hashes to 7. The hash therefore changes
   * when the id is assigned, which moves the object to another bucket of any hash-based collection
   * it already sits in.
   */
  @Override
  public int hashCode() {
    int hash = 0;
    hash += (this.id != null ? this.id.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    // TODO: Warning - this method won't work in the case the id fields are not set
    if (!(object instanceof Concepto)) {
      return false;
    }
    // Ids are compared with equals, so two Long objects with the same value match, and two
    // concepts that both have a null id also count as equal.
    Concepto other = (Concepto) object;
    if ((this.id == null && other.getId() != null)
      || (this.id != null && !this.id.equals(other.getId()))) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "es.talrelor.gestion.entidades.Conceptos[ id=" + this.id + " ]";
  }

  public String getDescripcion() {
    return descripcion;
  }

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public String getCuenta() {
    return cuenta;
  }

  public void setCuenta(String cuenta) {
    this.cuenta = cuenta;
  }

  public BigDecimal getIva() {
    return iva;
  }

  public void setIva(BigDecimal iva) {
    this.iva = iva;
  }

  /**
   * Like the flag getters below, except getPermiteIva, this writes false back into the field when
   * it is null, so a read changes the stored state from null to false.
   */
  public Boolean getIngreso() {
    if (this.ingreso == null) {
      this.ingreso = false;
    }
    return ingreso;
  }

  public void setIngreso(Boolean ingreso) {
    this.ingreso = ingreso;
  }

  public Boolean getGasto() {
    if (this.gasto == null) {
      this.gasto = false;
    }
    return gasto;
  }

  public void setGasto(Boolean gasto) {
    this.gasto = gasto;
  }

  public String getCuentaCargos() {
    return cuentaCargos;
  }

  public void setCuentaCargos(String cuentaCargos) {
    this.cuentaCargos = cuentaCargos;
  }

  public String getConta() {
    return conta;
  }

  public void setConta(String conta) {
    this.conta = conta;
  }

  public String getCuentaFix() {
    return cuentaFix;
  }

  public void setCuentaFix(String cuentaFix) {
    this.cuentaFix = cuentaFix;
  }

  public String getCuentaFix2() {
    return cuentaFix2;
  }

  public void setCuentaFix2(String cuentaFix2) {
    this.cuentaFix2 = cuentaFix2;
  }

  public Boolean getTrabajador() {
    if (this.trabajador == null) {
      this.trabajador = false;
    }
    return trabajador;
  }

  public void setTrabajador(Boolean trabajador) {
    this.trabajador = trabajador;
  }

  public Boolean getCargo() {
    if (cargo == null) {
      cargo = false;
    }
    return cargo;
  }

  public void setCargo(Boolean cargo) {
    this.cargo = cargo;
  }

  public Boolean getActivos() {
    if (activos == null) {
      activos = false;
    }
    return activos;
  }

  public void setActivos(Boolean activos) {
    this.activos = activos;
  }

  public Boolean getEntrada() {
    if (this.entrada == null) {
      this.entrada = false;
    }
    return entrada;
  }

  public void setEntrada(Boolean entrada) {
    this.entrada = entrada;
  }

  public Boolean getSalida() {
    if (this.salida == null) {
      this.salida = false;
    }
    return salida;
  }

  public void setSalida(Boolean salida) {
    this.salida = salida;
  }

  public Boolean getCajaCambio() {
    if (this.cajaCambio == null) {
      this.cajaCambio = false;
    }
    return cajaCambio;
  }

  public void setCajaCambio(Boolean cajaCambio) {
    this.cajaCambio = cajaCambio;
  }

  @Override
  public String getLaReferencia() {
    return this.getDescripcion();
  }

  /**
   * The query is built from the runtime class's simple name, so a subclass searches its own
   * entity, and the description is bound as a parameter. With setMaxResults(1), uniqueResult does
   * not fail when several concepts share a description and returns one of them. An unknown
   * description yields null.
   */
  @Override
  public Referenciable getPorReferencia(Session em, String codigo) {
    Query q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName()
      + " c WHERE c.descripcion=:cod");
    q.setParameter("cod", codigo);
    q.setMaxResults(1);
    return (Referenciable) q.uniqueResult();
  }

  /**
   * The Number is cast to Long, so any other subtype such as Integer throws ClassCastException,
   * while null passes through and clears the id.
   */
  public void setId(Number id) {
    this.setId((Long) id);
  }

  /**
   * Unlike the other Boolean getters, this returns the field as stored, so callers must handle a
   * null permiteIva.
   */
  public Boolean getPermiteIva() {
    return permiteIva;
  }

  public void setPermiteIva(Boolean permiteIva) {
    this.permiteIva = permiteIva;
  }
  
}
