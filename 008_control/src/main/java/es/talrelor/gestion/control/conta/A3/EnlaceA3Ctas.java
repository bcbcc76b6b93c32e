/*
 * A plain holder for one account's data, with a getter and a setter for each field. Every text
 * field starts as an empty string, saldoInicial as zero and fechaAlta as the moment of
 * construction, so a new object returns no nulls. That holds until a setter is passed null,
 * because every setter stores its argument as given, with no trimming, padding or length check.
 */
package es.talrelor.gestion.control.conta.A3;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Datos de una cuenta (cliente o ventas del dia) para el fichero de enlace de A3; EnlaceA3Gen los escribe con su ancho fijo.
 */
public class EnlaceA3Ctas {
    private String codigoEmpresa = "";
    /**
     * Takes the creation time of this object; set it explicitly for any other date.
     */
    private Date fechaAlta = new Date();
    private String cuenta = "";
    private String descripcionCuenta = "";
    /**
     * Zero with scale 0, so a record that is never set still has a numeric balance.
     */
    private BigDecimal saldoInicial = new BigDecimal(0);
    private String nif = "";
    private String siglasViaPublica = "";
    private String viaPublica = "";
    private String numero = "";
    private String escalera = "";
    private String piso = "";
    private String puerta = "";
    private String municipio = "";
    private String codigoPostal = "";
    private String provincia = "";
    private String pais = "";
    private String telefono = "";
    private String extension = "";
    private String fax = "";
    private String email = "";

    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    public void setCodigoEmpresa(String codigoEmpresa) {
        // Stored as given; any fixed width is applied when the record is written, not here.
        this.codigoEmpresa = codigoEmpresa;
    }

    public Date getFechaAlta() {
        // Returns the stored Date itself, so changing it through the caller also changes this
        // record.
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        // Keeps the caller's Date by reference rather than copying it.
        this.fechaAlta = fechaAlta;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getDescripcionCuenta() {
        return descripcionCuenta;
    }

    public void setDescripcionCuenta(String descripcionCuenta) {
        this.descripcionCuenta = descripcionCuenta;
    }

    public BigDecimal getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(BigDecimal saldoInicial) {
        // Accepts null, which replaces the zero default.
        this.saldoInicial = saldoInicial;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        // The NIF is kept as free text; no format is checked.
        this.nif = nif;
    }

    public String getSiglasViaPublica() {
        return siglasViaPublica;
    }

    public void setSiglasViaPublica(String siglasViaPublica) {
        this.siglasViaPublica = siglasViaPublica;
    }

    public String getViaPublica() {
        return viaPublica;
    }

    public void setViaPublica(String viaPublica) {
        this.viaPublica = viaPublica;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getEscalera() {
        return escalera;
    }

    public void setEscalera(String escalera) {
        this.escalera = escalera;
    }

    public String getPiso() {
        return piso;
    }

    public void setPiso(String piso) {
        this.piso = piso;
    }

    public String getPuerta() {
        return puerta;
    }

    public void setPuerta(String puerta) {
        this.puerta = puerta;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        // The postal code is a String, so leading zeros are kept.
        this.codigoPostal = codigoPostal;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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
        // Null is stored as is here, just like the other setters.
        this.email = email;
    }
}
