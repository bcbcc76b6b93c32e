/*
 * Holds the data of one online card payment as mutable fields, each with a getter and setter, and
 * no logic. Apart from the amount and the seguro flag, every field is a String, so codes and dates
 * pass through unparsed.
 */
package es.talrelor.ws.entidad;

import java.math.BigDecimal;

/**
 * Pago en linea que trae una solicitud de inspeccion (WsInspeccion). fecha va como yyyyMMdd y momentoPago como yyyyMMdd HHmmss.
 */
public class WsPago {
    private String pedido;
    private String fecha;
    private String momentoPago;
    /**
     * BigDecimal keeps the scale it is given: 10.0 and 10.00 differ under equals, but compareTo
     * returns 0. Amounts should therefore be compared with compareTo.
     */
    private BigDecimal pagado;
    private String fuc;
    private String terminal;
    private String comercio;
    private String respuesta;
    private String auth;
    private String tipo;
    private String tipoTarjeta;
    private String pais;
    private String idioma;
    /**
     * Boxed with no default, so it is null until set; unboxing it while unset throws
     * NullPointerException.
     */
    private Boolean seguro;

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getMomentoPago() {
        return momentoPago;
    }

    public void setMomentoPago(String momentoPago) {
        this.momentoPago = momentoPago;
    }

    public BigDecimal getPagado() {
        return pagado;
    }

    public void setPagado(BigDecimal pagado) {
        this.pagado = pagado;
    }

    public String getFuc() {
        return fuc;
    }

    public void setFuc(String fuc) {
        this.fuc = fuc;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getComercio() {
        return comercio;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public void setTipoTarjeta(String tipoTarjeta) {
        this.tipoTarjeta = tipoTarjeta;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public Boolean getSeguro() {
        return seguro;
    }

    public void setSeguro(Boolean seguro) {
        this.seguro = seguro;
    }
}
