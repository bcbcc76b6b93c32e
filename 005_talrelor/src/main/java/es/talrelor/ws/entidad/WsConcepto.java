/*
 * Plain data holder for one invoice line from the invoice web service: reference, description,
 * account and the base and tiva numbers, with plain accessors and no calculation.
 */
package es.talrelor.ws.entidad;

/**
 * Linea (concepto) de una factura recibida por EnlaceFactura.
 */
public class WsConcepto {
    private String referencia;
    private String descripcion;
    private String cuenta;
    /**
     * Boxed Double, so null is possible; as binary floating point, amounts such as 0.1 are not
     * held exactly.
     */
    private Double base;
    private Double tiva;

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public Double getBase() {
        return base;
    }

    public void setBase(Double base) {
        this.base = base;
    }

    public Double getTiva() {
        return tiva;
    }

    public void setTiva(Double tiva) {
        this.tiva = tiva;
    }
}
