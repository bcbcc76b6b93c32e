/*
 * Stand-in for FIT07H, the COBOL station host's file of vehicle history by plate, kept as FIT07H.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT07H extends FicheroFit<Bit07h> {

    public FIT07H(EntornoCobol entorno) {
        super("FIT07H", entorno, new Bit07h(), new String[]{"rit07h_mat"});
    }

    public Bit07h getBit07h() {
        return getBit();
    }

    public void setRIT07H_MAT(String valor) {
        getBit().poner("rit07h_mat", valor);
    }

    public void setRIT07H_ND(String valor) {
        getBit().poner("rit07h_nd", valor);
    }

    public void setRIT07H_EURO(String valor) {
        getBit().poner("rit07h_euro", valor);
    }

    public void setRIT07H_KM_ANT(BigDecimal valor) {
        getBit().poner("rit07h_km_ant", valor);
    }
}
