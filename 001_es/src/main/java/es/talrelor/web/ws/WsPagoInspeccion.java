/*
 * JAXB bean for the wsPagoInspeccion type, carrying one card payment's amount, card data, terminal
 * response codes and flags, each field bound directly to an element in propOrder sequence. It has
 * the same 26 field names as PagoInspeccion, but it holds fechaHora as text and importe as a
 * Double. Moving a payment between the two classes therefore needs those two conversions.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsPagoInspeccion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsPagoInspeccion", propOrder = {"abono", "autenticadoPorPin", "codResError", "codRespAuto", "codTrans", "comercio", "fechaHora", "idApp", "importe", "localizador", "marcaTarjeta", "operContactLess", "orden", "pago", "pedido", "reciboSoloCliente", "resVerificacion", "respuesta", "resultado", "rts", "tarjeta", "terminal", "textoResError", "textoResultado", "tipoTarjeta", "titular"})
public class WsPagoInspeccion {

    // abono and pago are independent Boolean flags; nothing here stops both from being true, both
    // false, or either being null.
    protected Boolean abono;
    protected String autenticadoPorPin;
    protected String codResError;
    protected String codRespAuto;
    protected String codTrans;
    protected String comercio;
    // Plain text with no format enforced, unlike PagoInspeccion's Date, so parsing it to a Date
    // must handle whatever form was sent, and null.
    protected String fechaHora;
    protected String idApp;
    // A Double, while PagoInspeccion uses BigDecimal: BigDecimal.valueOf(12.1) gives 12.1, but new
    // BigDecimal(12.1) gives the double's long binary expansion.
    protected Double importe;
    protected String localizador;
    protected String marcaTarjeta;
    // Boxed Boolean, so isOperContactLess() may return null, as may the other is-getters here.
    protected Boolean operContactLess;
    // orden and resultado are boxed Integers that stay null when absent rather than becoming 0.
    protected Integer orden;
    protected Boolean pago;
    protected String pedido;
    protected Boolean reciboSoloCliente;
    protected String resVerificacion;
    protected String respuesta;
    // A numeric result kept alongside the textual textoResultado; the bean does not link the two.
    protected Integer resultado;
    protected String rts;
    protected String tarjeta;
    protected String terminal;
    protected String textoResError;
    protected String textoResultado;
    protected String tipoTarjeta;
    protected String titular;

    // Named isAbono even though it returns a Boolean wrapper; Lombok's getter for the same field
    // on PagoInspeccion is getAbono, so copying by accessor name must map the two forms.
    public Boolean isAbono() {
        return abono;
    }

    public void setAbono(Boolean value) {
        this.abono = value;
    }

    public String getAutenticadoPorPin() {
        return autenticadoPorPin;
    }

    public void setAutenticadoPorPin(String value) {
        this.autenticadoPorPin = value;
    }

    public String getCodResError() {
        return codResError;
    }

    public void setCodResError(String value) {
        this.codResError = value;
    }

    public String getCodRespAuto() {
        return codRespAuto;
    }

    public void setCodRespAuto(String value) {
        this.codRespAuto = value;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public void setCodTrans(String value) {
        this.codTrans = value;
    }

    public String getComercio() {
        return comercio;
    }

    public void setComercio(String value) {
        this.comercio = value;
    }

    // Returns the raw text with no parsing, so an empty string passes through unchanged.
    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String value) {
        this.fechaHora = value;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String value) {
        this.idApp = value;
    }

    // Returns the stored Double itself, or null when the element was absent, in which case
    // arithmetic on it throws NullPointerException.
    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double value) {
        this.importe = value;
    }

    public String getLocalizador() {
        return localizador;
    }

    public void setLocalizador(String value) {
        this.localizador = value;
    }

    public String getMarcaTarjeta() {
        return marcaTarjeta;
    }

    public void setMarcaTarjeta(String value) {
        this.marcaTarjeta = value;
    }

    public Boolean isOperContactLess() {
        return operContactLess;
    }

    public void setOperContactLess(Boolean value) {
        this.operContactLess = value;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer value) {
        this.orden = value;
    }

    public Boolean isPago() {
        return pago;
    }

    public void setPago(Boolean value) {
        this.pago = value;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String value) {
        this.pedido = value;
    }

    public Boolean isReciboSoloCliente() {
        return reciboSoloCliente;
    }

    public void setReciboSoloCliente(Boolean value) {
        this.reciboSoloCliente = value;
    }

    public String getResVerificacion() {
        return resVerificacion;
    }

    public void setResVerificacion(String value) {
        this.resVerificacion = value;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String value) {
        this.respuesta = value;
    }

    // Returns null when absent; compare with equals rather than ==, since == on Integer compares
    // references outside the small cached range.
    public Integer getResultado() {
        return resultado;
    }

    public void setResultado(Integer value) {
        this.resultado = value;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String value) {
        this.rts = value;
    }

    public String getTarjeta() {
        return tarjeta;
    }

    public void setTarjeta(String value) {
        this.tarjeta = value;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String value) {
        this.terminal = value;
    }

    public String getTextoResError() {
        return textoResError;
    }

    public void setTextoResError(String value) {
        this.textoResError = value;
    }

    public String getTextoResultado() {
        return textoResultado;
    }

    public void setTextoResultado(String value) {
        this.textoResultado = value;
    }

    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public void setTipoTarjeta(String value) {
        this.tipoTarjeta = value;
    }

    public String getTitular() {
        return titular;
    }

    public void setTitular(String value) {
        this.titular = value;
    }
}
