/*
 * Stand-in for the record area of FIT02 (the station counters (record "1")) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class Bit02 extends Bit {

    public BigDecimal getRit02_01() {
        return numero("rit02_01");
    }

    public BigDecimal getRit02_03() {
        return numero("rit02_03");
    }

    public BigDecimal getRit02_04() {
        return numero("rit02_04");
    }

    public BigDecimal getRit02_08() {
        return numero("rit02_08");
    }

    public BigDecimal getRit02_09() {
        return numero("rit02_09");
    }
}
