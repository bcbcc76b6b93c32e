/*
 * Plain data holder for a client passed through the invoice web service: 33 private fields, each
 * with a getter that returns it and a setter that stores the argument, and no other logic. Nothing
 * is trimmed, checked or derived here, so whatever reads this object decides how to treat blank,
 * malformed or conflicting values.
 */
package es.talrelor.ws.entidad;

import java.util.Date;
import java.util.List;

/**
 * Cliente recibido por el servicio EnlaceFactura (propietario, gestoria, taller o pagador). Sin validacion: null es 'no informado'.
 */
public class WsCliente {
    /**
     * Kept as the sender gives it; nothing here checks it for uniqueness or format.
     */
    private String referencia;
    /**
     * The nif and its suffix are separate strings; nothing here joins them or checks one against
     * the other.
     */
    private String nif;
    private String sufijoNif;
    private String razon;
    private String direccion;
    private String codPostal;
    private String poblacion;
    private String provincia;
    /**
     * The three phone numbers and the email are free text with no format check.
     */
    private String tel;
    private String movil;
    private String fax;
    private String email;
    /**
     * Account number and IBAN are stored side by side; nothing here derives one from the other or
     * checks that they agree.
     */
    private String cuentaBanco;
    private String iban;
    private String codeCenter;
    /**
     * Each flag is a boxed Boolean with three states, true, false and null, so unboxing into a
     * boolean throws NullPointerException when the value is null.
     */
    private Boolean esNominal;
    private Boolean intraComunitario;
    private Boolean porAlbaran;
    /**
     * Each date keeps the very instance passed in, and the getter hands out that same instance, so
     * changing the Date later changes this object too.
     */
    private Date fechaAlta;
    private Date fechaFirmaConsen;
    private String dniRepre;
    private String nombreRepre;
    /**
     * Stored apart from dniRepre and nombreRepre; no rule here ties the flag to those fields being
     * set.
     */
    private Boolean noFirmaRepre;
    /**
     * The consent flags and avisoImparcialidad are independent; none here implies another.
     */
    private Boolean consentimientoEmpresa;
    private Boolean consentimientoGrupo;
    private Boolean avisoImparcialidad;
    /**
     * A plain string, not an enum, so any value is accepted as is.
     */
    private String tipoAviso;
    /**
     * Stored by reference and returned as is, so a caller can add or remove entries in place; it
     * may be null rather than empty.
     */
    private List<String> blackList;
    private String observaciones;
    /**
     * The sel fields are unrelated free strings with no checks.
     */
    private String sel1;
    private String sel3;
    private String sel4;
    private String sel5;

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getSufijoNif() {
        return sufijoNif;
    }

    public void setSufijoNif(String sufijoNif) {
        this.sufijoNif = sufijoNif;
    }

    public String getRazon() {
        return razon;
    }

    public void setRazon(String razon) {
        this.razon = razon;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMovil() {
        return movil;
    }

    public void setMovil(String movil) {
        this.movil = movil;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCuentaBanco() {
        return cuentaBanco;
    }

    public void setCuentaBanco(String cuentaBanco) {
        this.cuentaBanco = cuentaBanco;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getCodeCenter() {
        return codeCenter;
    }

    public void setCodeCenter(String codeCenter) {
        this.codeCenter = codeCenter;
    }

    public Boolean getEsNominal() {
        return esNominal;
    }

    /**
     * No default: a new instance returns null until this is called.
     */
    public void setEsNominal(Boolean esNominal) {
        this.esNominal = esNominal;
    }

    public Boolean getIntraComunitario() {
        return intraComunitario;
    }

    public void setIntraComunitario(Boolean intraComunitario) {
        this.intraComunitario = intraComunitario;
    }

    public Boolean getPorAlbaran() {
        return porAlbaran;
    }

    public void setPorAlbaran(Boolean porAlbaran) {
        this.porAlbaran = porAlbaran;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    /**
     * Keeps the caller's Date instance rather than a copy.
     */
    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public Date getFechaFirmaConsen() {
        return fechaFirmaConsen;
    }

    public void setFechaFirmaConsen(Date fechaFirmaConsen) {
        this.fechaFirmaConsen = fechaFirmaConsen;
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
        return noFirmaRepre;
    }

    public void setNoFirmaRepre(Boolean noFirmaRepre) {
        this.noFirmaRepre = noFirmaRepre;
    }

    public Boolean getConsentimientoEmpresa() {
        return consentimientoEmpresa;
    }

    public void setConsentimientoEmpresa(Boolean consentimientoEmpresa) {
        this.consentimientoEmpresa = consentimientoEmpresa;
    }

    public Boolean getConsentimientoGrupo() {
        return consentimientoGrupo;
    }

    public void setConsentimientoGrupo(Boolean consentimientoGrupo) {
        this.consentimientoGrupo = consentimientoGrupo;
    }

    public Boolean getAvisoImparcialidad() {
        return avisoImparcialidad;
    }

    public void setAvisoImparcialidad(Boolean avisoImparcialidad) {
        this.avisoImparcialidad = avisoImparcialidad;
    }

    public String getTipoAviso() {
        return tipoAviso;
    }

    public void setTipoAviso(String tipoAviso) {
        this.tipoAviso = tipoAviso;
    }

    /**
     * Returns the stored list itself, which may be null; callers that iterate must check.
     */
    public List<String> getBlackList() {
        return blackList;
    }

    /**
     * Keeps the list passed in, so later changes to it by the caller show up here.
     */
    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getSel1() {
        return sel1;
    }

    public void setSel1(String sel1) {
        this.sel1 = sel1;
    }

    public String getSel3() {
        return sel3;
    }

    public void setSel3(String sel3) {
        this.sel3 = sel3;
    }

    public String getSel4() {
        return sel4;
    }

    public void setSel4(String sel4) {
        this.sel4 = sel4;
    }

    public String getSel5() {
        return sel5;
    }

    public void setSel5(String sel5) {
        this.sel5 = sel5;
    }
}
