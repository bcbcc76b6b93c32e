/*
 * Stand-in for the record area of FIT08 (inspections by number, with plate and dates as alternate keys) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Typed accessors over the Bit field map; getRit08_01 renders rit08_01_01 as nine zero-padded
 * digits (1234 gives "000001234", dropping any fraction through longValue), and the indexed ones
 * use keys such as "rit08_10_02.3" for occurrence 3.
 */
public class Bit08 extends Bit {

    public String getRit08_01() {
        return String.format("%09d", numero("rit08_01_01").longValue());
    }

    public BigDecimal getRit08_01_01() {
        return numero("rit08_01_01");
    }

    public String getRit08_02() {
        return texto("rit08_02");
    }

    public Date getRit08_03() {
        return fecha("rit08_03");
    }

    public Date getRit08_04() {
        return fecha("rit08_04");
    }

    public void setRit08_01_01(BigDecimal valor) {
        poner("rit08_01_01", valor);
    }

    public void setRit08_03(Date valor) {
        poner("rit08_03", valor);
    }

    public void setRit08_10_01e(BigDecimal valor, int i) {
        poner("rit08_10_01e." + i, valor);
    }

    public void setRit08_10_02(BigDecimal valor, int i) {
        poner("rit08_10_02." + i, valor);
    }

    public void setRit08_12(BigDecimal valor) {
        poner("rit08_12", valor);
    }

    public void setRit08_base(BigDecimal valor) {
        poner("rit08_base", valor);
    }

    public void setRit08_ivae(BigDecimal valor) {
        poner("rit08_ivae", valor);
    }

    public void setRit08_tase(BigDecimal valor) {
        poner("rit08_tase", valor);
    }

    public void setRit08_tote(BigDecimal valor) {
        poner("rit08_tote", valor);
    }

    public BigDecimal getRit08_05() {
        return numero("rit08_05");
    }

    public BigDecimal getRit08_06() {
        return numero("rit08_06");
    }

    public String getRit08_09() {
        return texto("rit08_09");
    }

    public BigDecimal getRit08_11() {
        return numero("rit08_11");
    }

    public BigDecimal getRit08_12() {
        return numero("rit08_12");
    }

    public BigDecimal getRit08_pro() {
        return numero("rit08_pro");
    }

    public BigDecimal getRit08_tal() {
        return numero("rit08_tal");
    }

    public BigDecimal getRit08_ges() {
        return numero("rit08_ges");
    }

    public String getRit08_zona() {
        return texto("rit08_zona");
    }

    public String getRit08_ml() {
        return texto("rit08_ml");
    }

    public Date getRit08_fecha_val() {
        return fecha("rit08_fecha_val");
    }

    public BigDecimal getRit08_10_01e(int i) {
        return numero("rit08_10_01e." + i);
    }

    public BigDecimal getRit08_10_02(int i) {
        return numero("rit08_10_02." + i);
    }

    public BigDecimal getRit08_tote() {
        return numero("rit08_tote");
    }
}
