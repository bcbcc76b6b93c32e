// Stand-in for the TPV-PC client library (tpvpc): answer of the card terminal to a payment.
package tpvpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Respuesta del TPV a una operacion PAGAR: ControlAgrupacion copia cada getter en el setter de igual nombre de PagoTpv.
 */
public class DatosTPVSalida implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tipoPago;
    private String operacion;
    private Double importe;
    private String sImporte;
    private String pedido;
    private String identificadorRTS;
    private Integer terminal;
    private String comercio;
    private String tarjetaClienteRecibo;
    private String tarjetaComercioRecibo;
    private String marcaTarjeta;
    private String titularTarjeta;
    private Date fechaOperacion;
    private String codigoRespuesta;
    private String resultado;
    private String estado;
    private Boolean valido;
    private String textoError;
    private String descripcionNodoError;
    private List<String> literales = new ArrayList<>();

    public String getTipoPago() {
        return tipoPago;
    }

    public void setTipoPago(String tipoPago) {
        this.tipoPago = tipoPago;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public String getsImporte() {
        return sImporte;
    }

    public void setsImporte(String sImporte) {
        this.sImporte = sImporte;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getIdentificadorRTS() {
        return identificadorRTS;
    }

    public void setIdentificadorRTS(String identificadorRTS) {
        this.identificadorRTS = identificadorRTS;
    }

    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    public String getComercio() {
        return comercio;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public String getTarjetaClienteRecibo() {
        return tarjetaClienteRecibo;
    }

    public void setTarjetaClienteRecibo(String tarjetaClienteRecibo) {
        this.tarjetaClienteRecibo = tarjetaClienteRecibo;
    }

    public String getTarjetaComercioRecibo() {
        return tarjetaComercioRecibo;
    }

    public void setTarjetaComercioRecibo(String tarjetaComercioRecibo) {
        this.tarjetaComercioRecibo = tarjetaComercioRecibo;
    }

    public String getMarcaTarjeta() {
        return marcaTarjeta;
    }

    public void setMarcaTarjeta(String marcaTarjeta) {
        this.marcaTarjeta = marcaTarjeta;
    }

    public String getTitularTarjeta() {
        return titularTarjeta;
    }

    public void setTitularTarjeta(String titularTarjeta) {
        this.titularTarjeta = titularTarjeta;
    }

    public Date getFechaOperacion() {
        return fechaOperacion;
    }

    public void setFechaOperacion(Date fechaOperacion) {
        this.fechaOperacion = fechaOperacion;
    }

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Boolean getValido() {
        return valido;
    }

    public void setValido(Boolean valido) {
        this.valido = valido;
    }

    public String getTextoError() {
        return textoError;
    }

    public void setTextoError(String textoError) {
        this.textoError = textoError;
    }

    public String getDescripcionNodoError() {
        return descripcionNodoError;
    }

    public void setDescripcionNodoError(String descripcionNodoError) {
        this.descripcionNodoError = descripcionNodoError;
    }

    public List<String> getLiterales() {
        return literales;
    }
}
