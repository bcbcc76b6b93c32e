/*
 * Stand-in for FIT07, the COBOL station host's file of vehicles by plate, kept as FIT07.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The constructor hands FicheroFit the name FIT07, a fresh Bit07 and rit07_01 as the key field;
 * every setter writes into that same Bit07 from getBit, so a value set here, such as setRIT07_TAL,
 * reads back through getBit07().getRit07_tal().
 */
public class FIT07 extends FicheroFit<Bit07> implements InterFit07 {

    public FIT07(EntornoCobol entorno) {
        super("FIT07", entorno, new Bit07(), new String[]{"rit07_01"});
    }

    @Override
    public Bit07 getBit07() {
        return getBit();
    }

    public String getRIT07_01() {
        return getBit().texto("rit07_01");
    }

    public BigDecimal getRIT07_02() {
        return getBit().numero("rit07_02");
    }

    public String getRIT07_TM() {
        return getBit().texto("rit07_tm");
    }

    public void setRIT07_02(BigDecimal valor) {
        getBit().poner("rit07_02", valor);
    }

    public void setRIT07_03(BigDecimal valor) {
        getBit().poner("rit07_03", valor);
    }

    public void setRIT07_04(Date valor) {
        getBit().poner("rit07_04", valor);
    }

    public void setRIT07_06_01(String valor) {
        getBit().poner("rit07_06_01", valor);
    }

    public void setRIT07_06_02(String valor) {
        getBit().poner("rit07_06_02", valor);
    }

    public void setRIT07_07(String valor) {
        getBit().poner("rit07_07", valor);
    }

    public void setRIT07_08(String valor) {
        getBit().poner("rit07_08", valor);
    }

    public void setRIT07_09(String valor) {
        getBit().poner("rit07_09", valor);
    }

    public void setRIT07_10(String valor) {
        getBit().poner("rit07_10", valor);
    }

    public void setRIT07_15(Date valor) {
        getBit().poner("rit07_15", valor);
    }

    public void setRIT07_CAT(String valor) {
        getBit().poner("rit07_cat", valor);
    }

    public void setRIT07_EJES(BigDecimal valor) {
        getBit().poner("rit07_ejes", valor);
    }

    public void setRIT07_GOD(String valor) {
        getBit().poner("rit07_god", valor);
    }

    public void setRIT07_MAIL(String valor) {
        getBit().poner("rit07_mail", valor);
    }

    public void setRIT07_PROV(String valor) {
        getBit().poner("rit07_prov", valor);
    }

    public void setRIT07_TAL(BigDecimal valor) {
        getBit().poner("rit07_tal", valor);
    }

    public void setRIT07_TM(String valor) {
        getBit().poner("rit07_tm", valor);
    }
}
