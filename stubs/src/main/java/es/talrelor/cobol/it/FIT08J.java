/*
 * Stand-in for FIT08J, the COBOL station host's file of vehicle data at inspection time, kept as FIT08J.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT08J extends FicheroFit<Bit08j> {

    public FIT08J(EntornoCobol entorno) {
        super("FIT08J", entorno, new Bit08j(), new String[]{"rit08j_01"});
    }

    public Bit08j getBit08j() {
        return getBit();
    }

    public void setRIT08J_01(BigDecimal valor) {
        getBit().poner("rit08j_01", valor);
    }

    public void setRIT08J_08(String valor) {
        getBit().poner("rit08j_08", valor);
    }

    public void setRIT08J_CAT(String valor) {
        getBit().poner("rit08j_cat", valor);
    }

    public void setRIT08J_GOD(String valor) {
        getBit().poner("rit08j_god", valor);
    }

    public void setRIT08J_ND(String valor) {
        getBit().poner("rit08j_nd", valor);
    }
}
