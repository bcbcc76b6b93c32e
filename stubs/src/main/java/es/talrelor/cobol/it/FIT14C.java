/*
 * Stand-in for FIT14C, the COBOL station host's file of customer e-mail, kept as FIT14C.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT14C extends FicheroFit<Bit14c> {

    public FIT14C(EntornoCobol entorno) {
        super("FIT14C", entorno, new Bit14c(), new String[]{"rit14c_01"});
    }

    public Bit14c getBit14c() {
        return getBit();
    }

    public void setRIT14C_01(BigDecimal valor) {
        getBit().poner("rit14c_01", valor);
    }

    public void setRIT14C_02_01(String valor) {
        getBit().poner("rit14c_02_01", valor);
    }
}
