/*
 * Stand-in for FIT14, the COBOL station host's file of customers by code, with name and NIF as alternate keys, kept as FIT14.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;
import java.util.Date;

public class FIT14 extends FicheroFit<Bit14> {

    public FIT14(EntornoCobol entorno) {
        super("FIT14", entorno, new Bit14(), new String[]{"rit14_01_01"}, "rit14_02", "rit14_03");
    }

    public Bit14 getBit14() {
        return getBit();
    }

    public BigDecimal getRIT14_01_01() {
        return getBit().numero("rit14_01_01");
    }

    public String getRIT14_02() {
        return getBit().texto("rit14_02");
    }

    public String getRIT14_03() {
        return getBit().texto("rit14_03");
    }

    public String getRIT14_06() {
        return getBit().texto("rit14_06");
    }

    public void setRIT14_01_01(BigDecimal valor) {
        getBit().poner("rit14_01_01", valor);
    }

    public void setRIT14_02(String valor) {
        getBit().poner("rit14_02", valor);
    }

    public void setRIT14_03(String valor) {
        getBit().poner("rit14_03", valor);
    }

    public void setRIT14_04(String valor) {
        getBit().poner("rit14_04", valor);
    }

    public void setRIT14_05(String valor) {
        getBit().poner("rit14_05", valor);
    }

    public void setRIT14_06(String valor) {
        getBit().poner("rit14_06", valor);
    }

    public void setRIT14_07_01(String valor, int i) {
        getBit().poner("rit14_07_01." + i, valor);
    }

    public void setRIT14_FECALT(Date valor) {
        getBit().poner("rit14_fecalt", valor);
    }
}
