/*
 * Mutable record of one card-terminal payment or refund on an inspection: amount, order and
 * locator, merchant and terminal data, card data and the terminal's response codes and texts.
 * Fields are only stored and returned; nothing here parses, validates or ties one field to
 * another.
 */
package es.talrelor.ws.entidad.inspeccion;

/**
 * Pago con tarjeta (TPV) de una inspeccion; fechaHora en el formato de Utils.diaHora.
 */
public class WsPagoInspeccion {
    /**
     * Starts false, unlike pago, which starts null; the setters accept null, so a caller that
     * unboxes abono, operContactLess or reciboSoloCliente after a set to null gets
     * NullPointerException.
     */
    private Boolean abono = false;
    /**
     * Nothing here stops pago and abono from both being true or both false.
     */
    private Boolean pago;
    private Integer orden;
    /**
     * Kept as a Double exactly as set, with no rounding or currency scale applied here.
     */
    private Double importe;
    private String localizador;
    /**
     * Text only; the date is never parsed here, so a badly formed value is stored as is.
     */
    private String fechaHora;
    private String comercio;
    private String terminal;
    /**
     * Stored only, like localizador and orden; this class does not check that they agree.
     */
    private String pedido;
    private String tarjeta;
    private String titular;
    private String marcaTarjeta;
    private String tipoTarjeta;
    /**
     * Kept as text rather than a Boolean, so callers read its content instead of testing true or
     * false.
     */
    private String autenticadoPorPin;
    private Boolean operContactLess = false;
    private Boolean reciboSoloCliente = false;
    private String resVerificacion;
    private String respuesta;
    private String codRespAuto;
    private String codTrans;
    private String codResError;
    /**
     * codResError and textoResError are a pair of plain strings; neither is filled from the other.
     */
    private String textoResError;
    /**
     * Numeric result kept beside textoResultado; this class holds no mapping between the code and
     * its text.
     */
    private Integer resultado;
    private String textoResultado;
    /**
     * rts and idApp are opaque strings here; nothing in this class reads them.
     */
    private String rts;
    private String idApp;

    /**
     * Returns null if setAbono was called with null, even though the field starts false.
     */
    public Boolean getAbono() {
        return abono;
    }

    public void setAbono(Boolean abono) {
        this.abono = abono;
    }

    /**
     * Null until setPago is called, so check before unboxing.
     */
    public Boolean getPago() {
        return pago;
    }

    public void setPago(Boolean pago) {
        this.pago = pago;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public String getLocalizador() {
        return localizador;
    }

    public void setLocalizador(String localizador) {
        this.localizador = localizador;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public String getComercio() {
        return comercio;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getTarjeta() {
        return tarjeta;
    }

    public void setTarjeta(String tarjeta) {
        this.tarjeta = tarjeta;
    }

    public String getTitular() {
        return titular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public String getMarcaTarjeta() {
        return marcaTarjeta;
    }

    public void setMarcaTarjeta(String marcaTarjeta) {
        this.marcaTarjeta = marcaTarjeta;
    }

    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public void setTipoTarjeta(String tipoTarjeta) {
        this.tipoTarjeta = tipoTarjeta;
    }

    public String getAutenticadoPorPin() {
        return autenticadoPorPin;
    }

    public void setAutenticadoPorPin(String autenticadoPorPin) {
        this.autenticadoPorPin = autenticadoPorPin;
    }

    /**
     * Same default as abono: false until a setter changes it, and null if set to null.
     */
    public Boolean getOperContactLess() {
        return operContactLess;
    }

    public void setOperContactLess(Boolean operContactLess) {
        this.operContactLess = operContactLess;
    }

    public Boolean getReciboSoloCliente() {
        return reciboSoloCliente;
    }

    public void setReciboSoloCliente(Boolean reciboSoloCliente) {
        this.reciboSoloCliente = reciboSoloCliente;
    }

    public String getResVerificacion() {
        return resVerificacion;
    }

    public void setResVerificacion(String resVerificacion) {
        this.resVerificacion = resVerificacion;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getCodRespAuto() {
        return codRespAuto;
    }

    public void setCodRespAuto(String codRespAuto) {
        this.codRespAuto = codRespAuto;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public void setCodTrans(String codTrans) {
        this.codTrans = codTrans;
    }

    public String getCodResError() {
        return codResError;
    }

    public void setCodResError(String codResError) {
        this.codResError = codResError;
    }

    public String getTextoResError() {
        return textoResError;
    }

    public void setTextoResError(String textoResError) {
        this.textoResError = textoResError;
    }

    public Integer getResultado() {
        return resultado;
    }

    public void setResultado(Integer resultado) {
        this.resultado = resultado;
    }

    public String getTextoResultado() {
        return textoResultado;
    }

    public void setTextoResultado(String textoResultado) {
        this.textoResultado = textoResultado;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }
}
