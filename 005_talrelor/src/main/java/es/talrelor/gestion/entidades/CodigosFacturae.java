/*
 * Groups, as an embeddable value with no logic of its own, data for four roles named fiscal,
 * receptor, pagador and comprador. Each role is held three ways: a code string, a name string and
 * a lazily loaded Cliente reference, and one further code string belongs to no role. Each setter
 * writes only its own field, so nothing here keeps a role's code, name and Cliente in agreement;
 * whoever fills the object must set all three together when they need to match.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Type;

@Embeddable
public class CodigosFacturae extends EntidadCampoableWebFacturas implements Serializable{
  /**
   * The four role codes are plain strings with default column mapping, unlike the name fields
   * below, which carry an explicit type.
   */
  private String codeCenterFiscal;
  private String codeCenterReceptor;
  private String codeCenterPagador;
  private String codeCenterComprador;
  /**
   * Hibernate's "text" type maps each name to a text column instead of the default string column,
   * so names are not bound by the default string length.
   */
  @Type(type = "text")
  private String nombreFiscal;
  @Type(type = "text")
  private String nombreReceptor;
  @Type(type = "text")
  private String nombrePagador;
  @Type(type = "text")
  private String nombreComprador;
  /**
   * A single code with no role suffix; no method here relates it to the four role-specific codes
   * or derives one from the other.
   */
  private String codeCenter;
  /**
   * The four Cliente links are many-to-one and lazy, so the first access to one outside an open
   * session may fail, while the code and name strings above are always plain values.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  private Cliente fiscal;
  @ManyToOne(fetch = FetchType.LAZY)
  private Cliente receptor;
  @ManyToOne(fetch = FetchType.LAZY)
  private Cliente pagador;
  @ManyToOne(fetch = FetchType.LAZY)
  private Cliente comprador;
  
  public String getCodeCenterFiscal() {
    return codeCenterFiscal;
  }

  public void setCodeCenterFiscal(String codeCenterFiscal) {
    this.codeCenterFiscal = codeCenterFiscal;
  }

  public String getCodeCenterReceptor() {
    return codeCenterReceptor;
  }

  public void setCodeCenterReceptor(String codeCenterReceptor) {
    this.codeCenterReceptor = codeCenterReceptor;
  }

  public String getCodeCenterPagador() {
    return codeCenterPagador;
  }

  public void setCodeCenterPagador(String codeCenterPagador) {
    this.codeCenterPagador = codeCenterPagador;
  }

  public String getCodeCenterComprador() {
    return codeCenterComprador;
  }

  public void setCodeCenterComprador(String codeCenterComprador) {
    this.codeCenterComprador = codeCenterComprador;
  }

  public String getNombreFiscal() {
    return nombreFiscal;
  }

  public void setNombreFiscal(String nombreFiscal) {
    this.nombreFiscal = nombreFiscal;
  }

  public String getNombreReceptor() {
    return nombreReceptor;
  }

  public void setNombreReceptor(String nombreReceptor) {
    this.nombreReceptor = nombreReceptor;
  }

  public String getNombrePagador() {
    return nombrePagador;
  }

  public void setNombrePagador(String nombrePagador) {
    this.nombrePagador = nombrePagador;
  }

  public String getNombreComprador() {
    return nombreComprador;
  }

  public void setNombreComprador(String nombreComprador) {
    this.nombreComprador = nombreComprador;
  }

  public String getCodeCenter() {
    return codeCenter;
  }

  public void setCodeCenter(String codeCenter) {
    this.codeCenter = codeCenter;
  }

  public Cliente getFiscal() {
    return fiscal;
  }

  public void setFiscal(Cliente fiscal) {
    this.fiscal = fiscal;
  }

  public Cliente getReceptor() {
    return receptor;
  }

  public void setReceptor(Cliente receptor) {
    this.receptor = receptor;
  }

  public Cliente getPagador() {
    return pagador;
  }

  public void setPagador(Cliente pagador) {
    this.pagador = pagador;
  }

  public Cliente getComprador() {
    return comprador;
  }

  public void setComprador(Cliente comprador) {
    this.comprador = comprador;
  }

}
