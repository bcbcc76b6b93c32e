/*
 * Stand-in for the record area of FIT07 (vehicles by plate) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

public class Bit07 extends Bit {

    public String getRit07_01() {
        return texto("rit07_01");
    }

    public String getRit07_08() {
        return texto("rit07_08");
    }

    public String getRit07_bajtra() {
        return texto("rit07_bajtra");
    }

    public String getRit07_cat() {
        return texto("rit07_cat");
    }

    public String getRit07_god() {
        return texto("rit07_god");
    }

    public void setRit07_01(String valor) {
        poner("rit07_01", valor);
    }

    public void setRit07_03(BigDecimal valor) {
        poner("rit07_03", valor);
    }

    public void setRit07_05(String valor) {
        poner("rit07_05", valor);
    }

    public void setRit07_ult(BigDecimal valor) {
        poner("rit07_ult", valor);
    }
}
