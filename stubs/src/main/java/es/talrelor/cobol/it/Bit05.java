/*
 * Stand-in for the record area of FIT05 (tariffs by inspection type, tariff and phase) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class Bit05 extends Bit {

    public void setRit05_01(BigDecimal valor) {
        poner("rit05_01", valor);
    }

    public void setRit05_02(String valor) {
        poner("rit05_02", valor);
    }

    public void setRit05_03(BigDecimal valor) {
        poner("rit05_03", valor);
    }

    public BigDecimal getRit05_tote() {
        return numero("rit05_tote");
    }
}
