/*
 * Stand-in for the record area of FIT08C (inspection times) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class Bit08c extends Bit {

    public String getRit08c_est_ant() {
        return texto("rit08c_est_ant");
    }

    public BigDecimal getRit08c_h1_hh() {
        return numero("rit08c_h1_hh");
    }

    public BigDecimal getRit08c_h1_mm() {
        return numero("rit08c_h1_mm");
    }

    public BigDecimal getRit08c_h1_ss() {
        return numero("rit08c_h1_ss");
    }
}
