/*
 * Stand-in for FIT08, the COBOL station host's file of inspections by number, with plate and dates as alternate keys, kept as FIT08.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The constructor passes FicheroFit the name FIT08, a Bit08, rit08_01_01 as key field and
 * rit08_02, rit08_03 and rit08_04 as further names; setters fill the Bit08 from getBit, and
 * getRIT08_01 returns its nine-digit zero-padded number.
 */
public class FIT08 extends FicheroFit<Bit08> implements InterFit08 {

    public FIT08(EntornoCobol entorno) {
        super("FIT08", entorno, new Bit08(), new String[]{"rit08_01_01"}, "rit08_02", "rit08_03", "rit08_04");
    }

    @Override
    public Bit08 getBit08() {
        return getBit();
    }

    public String getRIT08_01() {
        return getBit().getRit08_01();
    }

    public BigDecimal getRIT08_01_01() {
        return getBit().numero("rit08_01_01");
    }

    public BigDecimal getRIT08_GES() {
        return getBit().numero("rit08_ges");
    }

    public void setRIT08_01_01(BigDecimal valor) {
        getBit().poner("rit08_01_01", valor);
    }

    public void setRIT08_02(String valor) {
        getBit().poner("rit08_02", valor);
    }

    public void setRIT08_03(Date valor) {
        getBit().poner("rit08_03", valor);
    }

    public void setRIT08_04(Date valor) {
        getBit().poner("rit08_04", valor);
    }

    public void setRIT08_05(BigDecimal valor) {
        getBit().poner("rit08_05", valor);
    }

    public void setRIT08_06(BigDecimal valor) {
        getBit().poner("rit08_06", valor);
    }

    public void setRIT08_09(String valor) {
        getBit().poner("rit08_09", valor);
    }

    public void setRIT08_10_01E(BigDecimal valor, int i) {
        getBit().poner("rit08_10_01e." + i, valor);
    }

    public void setRIT08_10_02(BigDecimal valor, int i) {
        getBit().poner("rit08_10_02." + i, valor);
    }

    public void setRIT08_11(BigDecimal valor) {
        getBit().poner("rit08_11", valor);
    }

    public void setRIT08_12(BigDecimal valor) {
        getBit().poner("rit08_12", valor);
    }

    public void setRIT08_17(String valor) {
        getBit().poner("rit08_17", valor);
    }

    public void setRIT08_BASE(BigDecimal valor) {
        getBit().poner("rit08_base", valor);
    }

    public void setRIT08_FECHA_VAL(Date valor) {
        getBit().poner("rit08_fecha_val", valor);
    }

    public void setRIT08_GES(BigDecimal valor) {
        getBit().poner("rit08_ges", valor);
    }

    public void setRIT08_IVAE(BigDecimal valor) {
        getBit().poner("rit08_ivae", valor);
    }

    public void setRIT08_ML(String valor) {
        getBit().poner("rit08_ml", valor);
    }

    public void setRIT08_PRO(BigDecimal valor) {
        getBit().poner("rit08_pro", valor);
    }

    public void setRIT08_TAL(BigDecimal valor) {
        getBit().poner("rit08_tal", valor);
    }

    public void setRIT08_TASE(BigDecimal valor) {
        getBit().poner("rit08_tase", valor);
    }

    public void setRIT08_TM(String valor) {
        getBit().poner("rit08_tm", valor);
    }

    public void setRIT08_TOTE(BigDecimal valor) {
        getBit().poner("rit08_tote", valor);
    }

    public void setRIT08_ZONA(String valor) {
        getBit().poner("rit08_zona", valor);
    }
}
