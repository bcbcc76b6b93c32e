/*
 * Carries a vehicle's registration data together with the data of one inspection report, such as
 * station, report number, presentation date, result and phase. It is a mutable bean whose private
 * fields are read and written only through direct getters and setters. No field has an
 * initializer, so every value is null until set, and nothing is validated or copied.
 */
package es.talrelor.ws.entidad;

import es.talrelor.gestion.enums.TipoCombustible;

import java.util.Date;

/**
 * Unlike WsVehiculo, fuel is held as the TipoCombustible enum and mileage as a Long. Code moving
 * data between the two classes must convert combustible between String and enum and cannot copy it
 * by plain assignment.
 */
public class WsVehiculoDigital {

    private String matricula;
    private Date FechaMat;
    private String bastidor;
    private String marca;
    private String modelo;
    private String variante;
    private String clasificacion;
    private String categoria;
    private Date validez;
    private Date proxFase;
    private Date firstMat;
    private TipoCombustible combustible;
    private String certiEuro;
    private Boolean baja;
    private Date fechaBaja;
    private String estacion;
    private String numInforme;    
    private Date fechaPresentacion;
    private String resultado;
    /**
     * fase is an Integer, so unboxing it to int while it is unset throws NullPointerException.
     * kilometros behaves the same way with long.
     */
    private Integer fase;
    private String manual;
    private String tipoVehiculo;
    /**
     * The accessors name this property homologcion. Copying values between this class and
     * WsVehiculo by matching property names therefore leaves it unpaired with homologacion.
     */
    private String homologcion;
    private Long kilometros;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    /**
     * Returns the stored mutable Date itself. As with every Date getter here, changes made through
     * the result alter this object.
     */
    public Date getFechaMat() {
        return FechaMat;
    }

    public void setFechaMat(Date FechaMat) {
        this.FechaMat = FechaMat;
    }

    public String getBastidor() {
        return bastidor;
    }

    public void setBastidor(String bastidor) {
        this.bastidor = bastidor;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public Date getValidez() {
        return validez;
    }

    public void setValidez(Date validez) {
        this.validez = validez;
    }

    public Date getProxFase() {
        return proxFase;
    }

    public void setProxFase(Date proxFase) {
        this.proxFase = proxFase;
    }

    public Date getFirstMat() {
        return firstMat;
    }

    public void setFirstMat(Date firstMat) {
        this.firstMat = firstMat;
    }

    public TipoCombustible getCombustible() {
        return combustible;
    }

    public void setCombustible(TipoCombustible combustible) {
        this.combustible = combustible;
    }

    public Boolean getBaja() {
        return baja;
    }

    public void setBaja(Boolean baja) {
        this.baja = baja;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public String getNumInforme() {
        return numInforme;
    }

    public void setNumInforme(String numInforme) {
        this.numInforme = numInforme;
    }  

    public Date getFechaPresentacion() {
        return fechaPresentacion;
    }

    public void setFechaPresentacion(Date fechaPresentacion) {
        this.fechaPresentacion = fechaPresentacion;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public Integer getFase() {
        return fase;
    }

    public void setFase(Integer fase) {
        this.fase = fase;
    }

    public String getVariante() {
        return variante;
    }

    public void setVariante(String variante) {
        this.variante = variante;
    }

    public String getCertiEuro() {
        return certiEuro;
    }

    public void setCertiEuro(String certiEuro) {
        this.certiEuro = certiEuro;
    }

    public String getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(String tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public String getHomologcion() {
        return homologcion;
    }

    public void setHomologcion(String homologcion) {
        this.homologcion = homologcion;
    }

    /**
     * null means no mileage was set, which is distinct from 0, a value that was actually stored.
     */
    public Long getKilometros() {
        return kilometros;
    }

    public void setKilometros(Long kilometros) {
        this.kilometros = kilometros;
    }
    
    
    
}
