// Stand-in for the TPV-PC client library (tpvpc): one operation of the card terminal.
package tpvpc;

import java.io.Serializable;

/**
 * Operacion del TPV en la consulta de pagos de un dia (operacion PAGOS); fechaOperacion va como yyyy-MM-dd HH:mm:ss.SSS.
 */
public class DatosTPVConsultasOper implements Serializable {
    private static final long serialVersionUID = 1L;
    private String codigoRespuesta;
    private String fechaOperacion;
    private String factura;
    private String identificadorRTS;
    private String tipoOper;
    private Double importe;
    private String tarjeta;
    private String pedido;
    private String numAutorizacion;
    private Integer terminal;
    private String marca;
    private String resultado;

    public String getCodigoRespuesta() {
        return codigoRespuesta;
    }

    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    public String getFechaOperacion() {
        return fechaOperacion;
    }

    public void setFechaOperacion(String fechaOperacion) {
        this.fechaOperacion = fechaOperacion;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public String getIdentificadorRTS() {
        return identificadorRTS;
    }

    public void setIdentificadorRTS(String identificadorRTS) {
        this.identificadorRTS = identificadorRTS;
    }

    public String getTipoOper() {
        return tipoOper;
    }

    public void setTipoOper(String tipoOper) {
        this.tipoOper = tipoOper;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public String getTarjeta() {
        return tarjeta;
    }

    public void setTarjeta(String tarjeta) {
        this.tarjeta = tarjeta;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getNumAutorizacion() {
        return numAutorizacion;
    }

    public void setNumAutorizacion(String numAutorizacion) {
        this.numAutorizacion = numAutorizacion;
    }

    public Integer getTerminal() {
        return terminal;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }
}
