/*
 * Stand-in for the record area of FIT07 (vehicles by plate) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.util.Date;

import java.math.BigDecimal;

/**
 * Typed accessors over the field map of Bit, each mapping one field name to texto, numero, fecha
 * or poner; an unset field reads as "", zero or null, and setting null removes it.
 */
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

    public BigDecimal getRit07_02() {
        return numero("rit07_02");
    }

    public BigDecimal getRit07_03() {
        return numero("rit07_03");
    }

    public BigDecimal getRit07_tal() {
        return numero("rit07_tal");
    }

    public Date getRit07_04() {
        return fecha("rit07_04");
    }

    public Date getRit07_15() {
        return fecha("rit07_15");
    }

    public String getRit07_05() {
        return texto("rit07_05");
    }

    public String getRit07_06_01() {
        return texto("rit07_06_01");
    }

    public String getRit07_06_02() {
        return texto("rit07_06_02");
    }

    public String getRit07_07() {
        return texto("rit07_07");
    }

    public String getRit07_10() {
        return texto("rit07_10");
    }

    public BigDecimal getRit07_ejes() {
        return numero("rit07_ejes");
    }

    public String getRit07_prov() {
        return texto("rit07_prov");
    }

    public BigDecimal getRit07_ult() {
        return numero("rit07_ult");
    }
}
