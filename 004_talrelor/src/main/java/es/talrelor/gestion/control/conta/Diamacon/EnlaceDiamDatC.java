/*
 * Plain bean for one subaccount record: eighteen String fields, each with a getter and setter and
 * no validation, all starting as an empty string. Because every field is text, nothing is
 * formatted or converted here, and a field never set yields an empty string rather than null
 * unless a setter is given null.
 */
package es.talrelor.gestion.control.conta.Diamacon;

/**
 * Datos de una subcuenta para Diamacon; EnlaceDiamGen escribe cada campo en una linea.
 */
public class EnlaceDiamDatC {
    /**
     * Kept as a String, so an account code with leading zeros, such as "0043", keeps them.
     */
    private String cuenta = "";
    private String cliente = "";
    private String nombre = "";
    private String cif = "";
    private String direccion = "";
    private String poblacion = "";
    private String provincia = "";
    /**
     * Postal code as text, so a code such as "08001" keeps its leading zero.
     */
    private String codigoPostal = "";
    private String email = "";
    private String web = "";
    /**
     * IVA type stored as text, not a number; no range or format is checked.
     */
    private String tipoIva = "";
    private String contrapartida = "";
    /**
     * plazos and dias are text too, so turning them into numbers is left to whoever reads them.
     */
    private String plazos = "";
    private String dias = "";
    private String varios = "";
    private String telefono = "";
    private String fax = "";
    private String pais = "";

    public String getCuenta() {
        return cuenta;
    }

    /**
     * Setters store the value as given, null included; there is no trimming and no length limit.
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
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

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getTipoIva() {
        return tipoIva;
    }

    public void setTipoIva(String tipoIva) {
        this.tipoIva = tipoIva;
    }

    public String getContrapartida() {
        return contrapartida;
    }

    public void setContrapartida(String contrapartida) {
        this.contrapartida = contrapartida;
    }

    public String getPlazos() {
        return plazos;
    }

    public void setPlazos(String plazos) {
        this.plazos = plazos;
    }

    public String getDias() {
        return dias;
    }

    public void setDias(String dias) {
        this.dias = dias;
    }

    public String getVarios() {
        return varios;
    }

    public void setVarios(String varios) {
        this.varios = varios;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }
}
