/*
 * Carries a web appointment request as mutable fields, each with a getter and setter, and no
 * logic. It nests a WsVehiculo, three WsCliente roles (cliente, gestoria, taller), an optional
 * WsPago and a list of WsDocumentoDigital. The date travels as text and is not parsed or checked
 * here.
 */
package es.talrelor.ws.entidad;

import java.util.ArrayList;
import java.util.List;

/**
 * Solicitud de inspeccion (cita web) que recibe ControlInspeccion.solicitaInspeccion. citado va como yyyyMMdd HHmmss.
 */
public class WsInspeccion {
    private String matricula;
    private WsVehiculo vehiculo;
    private String centro;
    private WsCliente cliente;
    private WsCliente gestoria;
    private WsCliente taller;
    private String gestor;
    /**
     * Stored as a raw String; the setter accepts any text, so nothing here rejects a value in the
     * wrong format.
     */
    private String citado;
    /**
     * No default, so a request that carries no payment leaves this null, and readers must check
     * for that.
     */
    private WsPago pago;
    private String tipoInspeccion;
    /**
     * Primitive int starting at 1, so a request that never sets it reads as fase 1, never null or
     * 0.
     */
    private int fase = 1;
    private String formaPago;
    private String promocion;
    private String tarifa;
    /**
     * Both flags start false but are boxed, so calling the setter with null makes them null again.
     */
    private Boolean albaran = false;
    private Boolean nominativa = false;
    /**
     * Starts as an empty list. getDocumentos returns this same list, so callers can add documents
     * to it directly.
     */
    private List<WsDocumentoDigital> documentos = new ArrayList<>();

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public WsVehiculo getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(WsVehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public WsCliente getCliente() {
        return cliente;
    }

    public void setCliente(WsCliente cliente) {
        this.cliente = cliente;
    }

    public WsCliente getGestoria() {
        return gestoria;
    }

    public void setGestoria(WsCliente gestoria) {
        this.gestoria = gestoria;
    }

    public WsCliente getTaller() {
        return taller;
    }

    public void setTaller(WsCliente taller) {
        this.taller = taller;
    }

    public String getGestor() {
        return gestor;
    }

    public void setGestor(String gestor) {
        this.gestor = gestor;
    }

    public String getCitado() {
        return citado;
    }

    public void setCitado(String citado) {
        this.citado = citado;
    }

    public WsPago getPago() {
        return pago;
    }

    public void setPago(WsPago pago) {
        this.pago = pago;
    }

    public String getTipoInspeccion() {
        return tipoInspeccion;
    }

    public void setTipoInspeccion(String tipoInspeccion) {
        this.tipoInspeccion = tipoInspeccion;
    }

    public int getFase() {
        return fase;
    }

    public void setFase(int fase) {
        this.fase = fase;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public String getPromocion() {
        return promocion;
    }

    public void setPromocion(String promocion) {
        this.promocion = promocion;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public Boolean getAlbaran() {
        return albaran;
    }

    public void setAlbaran(Boolean albaran) {
        this.albaran = albaran;
    }

    public Boolean getNominativa() {
        return nominativa;
    }

    public void setNominativa(Boolean nominativa) {
        this.nominativa = nominativa;
    }

    public List<WsDocumentoDigital> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(List<WsDocumentoDigital> documentos) {
        this.documentos = documentos;
    }
}
