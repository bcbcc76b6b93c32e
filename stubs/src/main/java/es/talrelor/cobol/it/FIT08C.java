/*
 * Stand-in for FIT08C, the COBOL station host's file of inspection times, kept as FIT08C.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT08C extends FicheroFit<Bit08c> {

    public FIT08C(EntornoCobol entorno) {
        super("FIT08C", entorno, new Bit08c(), new String[]{"rit08c_01"});
    }

    public Bit08c getBit08c() {
        return getBit();
    }

    public void setRIT08C_01(BigDecimal valor) {
        getBit().poner("rit08c_01", valor);
    }

    public void setRIT08C_EST_ANT(String valor) {
        getBit().poner("rit08c_est_ant", valor);
    }

    public void setRIT08C_H1_HH(BigDecimal valor) {
        getBit().poner("rit08c_h1_hh", valor);
    }

    public void setRIT08C_H1_MM(BigDecimal valor) {
        getBit().poner("rit08c_h1_mm", valor);
    }

    public void setRIT08C_H1_SS(BigDecimal valor) {
        getBit().poner("rit08c_h1_ss", valor);
    }
}
