/*
 * Plain bean holding one account's contact and bank data: fifteen String fields, each starting as
 * an empty string, with getters and setters and no logic.
 */
package es.talrelor.gestion.control.conta.Logoconta;

/**
 * Datos de una cuenta para LCCUENTAS de Logoconta; EnlaceLCGen los recorta a su ancho.
 */
public class EnlaceLCCtas {
    private String cuenta = "";
    private String nombre = "";
    /**
     * The address is spread over three free-text lines; none is required, and each starts empty.
     */
    private String direccion1 = "";
    private String direccion2 = "";
    private String direccion3 = "";
    private String codigoPostal = "";
    private String municipio = "";
    private String provincia = "";
    private String nif = "";
    private String telefono = "";
    private String contacto = "";
    private String referencia = "";
    /**
     * ccc holds the bank account as entered; no check digit or length is verified here.
     */
    private String ccc = "";
    private String banco = "";
    /**
     * domicilio is a plain String here, not an embedded address object.
     */
    private String domicilio = "";

    public String getCuenta() {
        return cuenta;
    }

    /**
     * Setters store values as given, including null or text of any length; nothing is cut or
     * padded in this class.
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion1() {
        return direccion1;
    }

    public void setDireccion1(String direccion1) {
        this.direccion1 = direccion1;
    }

    public String getDireccion2() {
        return direccion2;
    }

    public void setDireccion2(String direccion2) {
        this.direccion2 = direccion2;
    }

    public String getDireccion3() {
        return direccion3;
    }

    public void setDireccion3(String direccion3) {
        this.direccion3 = direccion3;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getContacto() {
        return contacto;
    }

    public void setContacto(String contacto) {
        this.contacto = contacto;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getCcc() {
        return ccc;
    }

    public void setCcc(String ccc) {
        this.ccc = ccc;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }
}
