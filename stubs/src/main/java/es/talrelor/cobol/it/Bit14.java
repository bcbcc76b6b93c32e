/*
 * Stand-in for the record area of FIT14 (customers by code, with name and NIF as alternate keys) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.util.Date;

import java.math.BigDecimal;

public class Bit14 extends Bit {

    public BigDecimal getRit14_01_01() {
        return numero("rit14_01_01");
    }

    public String getRit14_02() {
        return texto("rit14_02");
    }

    public String getRit14_03() {
        return texto("rit14_03");
    }

    public String getRit14_04() {
        return texto("rit14_04");
    }

    public String getRit14_05() {
        return texto("rit14_05");
    }

    public String getRit14_06() {
        return texto("rit14_06");
    }

    public String getRit14_07_01(int i) {
        return texto("rit14_07_01." + i);
    }

    public Date getRit14_fecalt() {
        return fecha("rit14_fecalt");
    }
}
