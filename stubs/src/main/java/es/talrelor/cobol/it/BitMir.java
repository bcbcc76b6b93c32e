/*
 * Stand-in for the record area of the file of defects looked at (FITMIR) of the COBOL station
 * host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class BitMir extends Bit {

    public void setRmir_ins(BigDecimal valor) {
        poner("rmir_ins", valor);
    }

    public BigDecimal getRmir_ins() {
        return numero("rmir_ins");
    }

    public String getRmir_cod() {
        return texto("rmir_cod");
    }

    public String getRmir_des() {
        return texto("rmir_des");
    }

    public BigDecimal getRmir_lin(int i) {
        return numero("rmir_lin." + i);
    }

    public BigDecimal getRmir_mnu(int i) {
        return numero("rmir_mnu." + i);
    }

    public String getRmir_tor(int i) {
        return texto("rmir_tor." + i);
    }
}
