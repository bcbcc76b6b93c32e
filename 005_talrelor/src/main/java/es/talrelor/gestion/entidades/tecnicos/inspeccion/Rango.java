/*
 * Embeddable numeric range holding a start, an end and a middle value. isEnRango checks a value
 * against the range only when isDefinido accepts the bounds; valorMedio takes no part in either
 * check.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Embeddable;

@Embeddable
public class Rango implements Serializable{
    private BigDecimal valorInicial;
    private BigDecimal valorFinal;
    private BigDecimal valorMedio;

    /**
     * Devuelve si el valor absoluto de este esta entre valorInicial y Final indistintamente
     */
    public boolean isEnRango(BigDecimal este) {
        boolean ret = false;
        // The bounds may come in either order. For valorInicial 10 and valorFinal 2, the swap
        // gives menor 2 and mayor 10, so -7 (absolute value 7) is in range and 1 is not. Both ends
        // are inclusive, and este must not be null.
        if (this.isDefinido()) {
            BigDecimal mayor = this.valorFinal;
            BigDecimal menor = this.valorInicial;
            if (this.valorFinal.doubleValue() < this.valorInicial.doubleValue()) {
                menor = this.valorFinal;
                mayor = this.valorInicial;
            }
            if (este.abs().compareTo(menor)>=0 && este.abs().compareTo(mayor)<=0) {
                ret = true;
            }
        }
        return ret;
    }

    public boolean isDefinido() {
        boolean ret = true;
        if (this.valorInicial == null) {
            ret = false;
        }
        if (this.valorFinal == null) {
            ret = false;
        }
        // Both bounds equal to zero count as undefined, so a 0 to 0 range matches nothing. A
        // single zero bound, as in 0 to 5, still leaves the range defined.
        if (this.valorInicial != null && this.valorFinal != null && this.valorInicial.doubleValue() == 0 && this.valorFinal.doubleValue() == 0) {
            ret = false;
        }
        return ret;
    }

    public BigDecimal getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(BigDecimal valorInicial) {
        this.valorInicial = valorInicial;
    }

    public BigDecimal getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(BigDecimal valorFinal) {
        this.valorFinal = valorFinal;
    }

    public BigDecimal getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(BigDecimal valorMedio) {
        this.valorMedio = valorMedio;
    }

}
