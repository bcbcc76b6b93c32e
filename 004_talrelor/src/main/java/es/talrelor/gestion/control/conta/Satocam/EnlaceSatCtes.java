/*
 * Mutable record for one customer line: ten String fields with getters and setters; two start with
 * fixed codes and the rest start empty.
 */
package es.talrelor.gestion.control.conta.Satocam;

/**
 * Registro de cliente del enlace Satocan; tipoDocumento y codigoRegistro son sus dos primeros campos.
 */
public class EnlaceSatCtes {
    /**
     * Starts as "C", so a record built without calling the setter already carries this document
     * type.
     */
    private String tipoDocumento = "C";
    /**
     * Defaults to "01" as text, which keeps the leading zero that a number would lose.
     */
    private String codigoRegistro = "01";
    private String idEstacion = "";
    /**
     * NIF or CIF as entered; no format or check letter is verified.
     */
    private String nifCif = "";
    private String nombre = "";
    private String nacionalidad = "";
    private String direccion = "";
    private String codigoPostal = "";
    private String telefono = "";
    private String email = "";

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * No setter validates: any value, null included, replaces the default.
     */
    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getCodigoRegistro() {
        return codigoRegistro;
    }

    public void setCodigoRegistro(String codigoRegistro) {
        this.codigoRegistro = codigoRegistro;
    }

    public String getIdEstacion() {
        return idEstacion;
    }

    public void setIdEstacion(String idEstacion) {
        this.idEstacion = idEstacion;
    }

    public String getNifCif() {
        return nifCif;
    }

    public void setNifCif(String nifCif) {
        this.nifCif = nifCif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }

    public void setNacionalidad(String nacionalidad) {
        this.nacionalidad = nacionalidad;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
