/*
 * Stand-in for the record area of FIT08A (delivery notes (albaranes) of inspections) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class Bit08a extends Bit {

    public void setRit08a_ins_n(BigDecimal valor) {
        poner("rit08a_ins_n", valor);
    }

    public void setRit08a_alb_n(BigDecimal valor) {
        poner("rit08a_alb_n", valor);
    }

    public BigDecimal getRit08a_alb_n() {
        return numero("rit08a_alb_n");
    }
}
