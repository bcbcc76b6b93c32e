/*
 * Stand-in for FIT02, the COBOL station host's file of the station counters (record "1"), kept as FIT02.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT02 extends FicheroFit<Bit02> {

    public FIT02(EntornoCobol entorno) {
        super("FIT02", entorno, new Bit02(), new String[]{"rit02"});
    }

    public Bit02 getBit02() {
        return getBit();
    }

    public void setRIT02(String valor) {
        getBit().poner("rit02", valor);
    }

    public void setRIT02_01(BigDecimal valor) {
        getBit().poner("rit02_01", valor);
    }

    public void setRIT02_03(BigDecimal valor) {
        getBit().poner("rit02_03", valor);
    }

    public void setRIT02_04(BigDecimal valor) {
        getBit().poner("rit02_04", valor);
    }

    public void setRIT02_08(BigDecimal valor) {
        getBit().poner("rit02_08", valor);
    }

    public void setRIT02_09(BigDecimal valor) {
        getBit().poner("rit02_09", valor);
    }
}
