/*
 * Plain bean for one record of six String fields and three BigDecimal fields, with no annotations
 * and no logic. Each setter stores its argument and each getter returns it unchanged.
 */
package es.talrelor.sitval.entidades.tasas;

import java.math.BigDecimal;

/**
 * Compra de tasas DGT que ControlTasa.procesaComando pasa a SITVAL (ClienteWsSitval.escribeTasas).
 */
public class Tasas {
    private String estacion;
    private String numeroliquidacion;
    private String justificante;
    private String nrc;
    private String tipo;
    /**
     * fecha is a String, so no date format is parsed or checked here.
     */
    private String fecha;
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * importe is stored on its own; nothing here computes it from cantidad and precio. For
     * example, setting cantidad to 2 and precio to 3.50 leaves importe as it was, not 7.00.
     */
    private BigDecimal importe;

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public String getNumeroliquidacion() {
        return numeroliquidacion;
    }

    public void setNumeroliquidacion(String numeroliquidacion) {
        this.numeroliquidacion = numeroliquidacion;
    }

    public String getJustificante() {
        return justificante;
    }

    public void setJustificante(String justificante) {
        this.justificante = justificante;
    }

    public String getNrc() {
        return nrc;
    }

    public void setNrc(String nrc) {
        this.nrc = nrc;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }
}
