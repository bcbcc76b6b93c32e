/*
 * Holds one invoice or delivery note as plain mutable fields, each with a getter and setter, and
 * no validation, computation or copying. Nesting comes from rectifica, which points to another
 * WsFactura, from cliente and pagador, both WsCliente, and from the conceptos and etiquetas lists.
 * Callers fill it through the setters and read it through the getters in any order. Nothing here
 * ties the totals to the lines, or checks that the dates and codes make sense.
 */
package es.talrelor.ws.entidad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Factura o albaran recibido por EnlaceFactura; ControlAgrupacion.mapeoAgrupacion lo pasa a Agrupacion.
 */
public class WsFactura {
    private String referencia;
    private String centro;
    private Date fecha;
    /**
     * Starts as false rather than null, so a reader that never set it still gets a usable flag.
     * setAlbaran(null) can still make it null, because the setter stores whatever it is given.
     */
    private Boolean albaran = false;
    /**
     * Unlike albaran it has no default. It stays null until set, and unboxing it into a boolean
     * while null throws NullPointerException.
     */
    private Boolean simplificada;
    private Integer numero;
    private Integer numeroAbono;
    /**
     * Self-reference to the invoice being rectified, null when unset. A rectified WsFactura can
     * carry its own rectifica, so the chain is exactly as deep as the caller builds it; nothing
     * here limits or checks it.
     */
    private WsFactura rectifica;
    private String user;
    private String identidad;
    private String servicio;
    private String clasificacion;
    private String categoria;
    private String tipoCombustible;
    private String tipoInspeccion;
    private Date fechaMatriculacion;
    private String formaPago;
    private String gestor;
    private String promo;
    /**
     * Boxed Long with no default, so it is null until set; unboxing it unset throws
     * NullPointerException.
     */
    private Long prePago;
    private String observaciones;
    private WsCliente cliente;
    private WsCliente pagador;
    /**
     * Both lists start as empty ArrayLists, so a fresh invoice reports size 0 instead of null. The
     * setters replace the reference, and passing null brings null back.
     */
    private List<WsConcepto> conceptos = new ArrayList<>();
    private List<WsEtiqueta> etiquetas = new ArrayList<>();
    /**
     * The four totals are stored exactly as given; none is computed from the others or from
     * conceptos. For base 100.0, IVA 21.0 and tasa 4.0, nothing here sets totalFactura to 125.0;
     * whatever the caller sets is kept.
     */
    private Double totalBase;
    private Double totalIva;
    private Double totalTasa;
    private Double totalFactura;
    private String pdf;
    private String identificacion;

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    /**
     * Returns the stored Date itself. Since java.util.Date is mutable, calling setTime on the
     * result changes this invoice's date too.
     */
    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Boolean getAlbaran() {
        return albaran;
    }

    public void setAlbaran(Boolean albaran) {
        this.albaran = albaran;
    }

    public Boolean getSimplificada() {
        return simplificada;
    }

    public void setSimplificada(Boolean simplificada) {
        this.simplificada = simplificada;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Integer getNumeroAbono() {
        return numeroAbono;
    }

    public void setNumeroAbono(Integer numeroAbono) {
        this.numeroAbono = numeroAbono;
    }

    public WsFactura getRectifica() {
        return rectifica;
    }

    public void setRectifica(WsFactura rectifica) {
        this.rectifica = rectifica;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getIdentidad() {
        return identidad;
    }

    public void setIdentidad(String identidad) {
        this.identidad = identidad;
    }

    public String getServicio() {
        return servicio;
    }

    public void setServicio(String servicio) {
        this.servicio = servicio;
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

    public String getTipoCombustible() {
        return tipoCombustible;
    }

    public void setTipoCombustible(String tipoCombustible) {
        this.tipoCombustible = tipoCombustible;
    }

    public String getTipoInspeccion() {
        return tipoInspeccion;
    }

    public void setTipoInspeccion(String tipoInspeccion) {
        this.tipoInspeccion = tipoInspeccion;
    }

    public Date getFechaMatriculacion() {
        return fechaMatriculacion;
    }

    public void setFechaMatriculacion(Date fechaMatriculacion) {
        this.fechaMatriculacion = fechaMatriculacion;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public String getGestor() {
        return gestor;
    }

    public void setGestor(String gestor) {
        this.gestor = gestor;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public Long getPrePago() {
        return prePago;
    }

    public void setPrePago(Long prePago) {
        this.prePago = prePago;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public WsCliente getCliente() {
        return cliente;
    }

    public void setCliente(WsCliente cliente) {
        this.cliente = cliente;
    }

    public WsCliente getPagador() {
        return pagador;
    }

    public void setPagador(WsCliente pagador) {
        this.pagador = pagador;
    }

    /**
     * Returns the live list, not a copy, so adding a WsConcepto to the result adds it to this
     * invoice.
     */
    public List<WsConcepto> getConceptos() {
        return conceptos;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here
     * as well.
     */
    public void setConceptos(List<WsConcepto> conceptos) {
        this.conceptos = conceptos;
    }

    public List<WsEtiqueta> getEtiquetas() {
        return etiquetas;
    }

    public void setEtiquetas(List<WsEtiqueta> etiquetas) {
        this.etiquetas = etiquetas;
    }

    public Double getTotalBase() {
        return totalBase;
    }

    public void setTotalBase(Double totalBase) {
        this.totalBase = totalBase;
    }

    public Double getTotalIva() {
        return totalIva;
    }

    public void setTotalIva(Double totalIva) {
        this.totalIva = totalIva;
    }

    public Double getTotalTasa() {
        return totalTasa;
    }

    public void setTotalTasa(Double totalTasa) {
        this.totalTasa = totalTasa;
    }

    public Double getTotalFactura() {
        return totalFactura;
    }

    public void setTotalFactura(Double totalFactura) {
        this.totalFactura = totalFactura;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }
}
