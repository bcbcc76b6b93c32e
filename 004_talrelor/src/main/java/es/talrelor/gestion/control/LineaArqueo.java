package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.FormaPago;

import java.math.BigDecimal;

/**
 * All three fields start null. Set cuantos and total before doing arithmetic with them, or
 * unboxing throws NullPointerException.
 */
public class LineaArqueo extends EntidadCampoableWebFacturas {

    private FormaPago formaPago;    // Ref a la forma de pago.
    private Integer cuantos;        // Cuántos cobros con esta forma de pago
    private BigDecimal total;       // Total de esta forma.

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    public Integer getCuantos() {
        return cuantos;
    }

    public void setCuantos(Integer cuantos) {
        this.cuantos = cuantos;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

}
