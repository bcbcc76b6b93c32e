/*
 * Stand-in for the record area of FIT08H (inspection remarks and promotions) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class Bit08h extends Bit {

    public String getRit08h_obsfac() {
        return texto("rit08h_obsfac");
    }

    public void setRit08h_01(BigDecimal valor) {
        poner("rit08h_01", valor);
    }

    public void setRit08h_promo(String valor) {
        poner("rit08h_promo", valor);
    }
}
