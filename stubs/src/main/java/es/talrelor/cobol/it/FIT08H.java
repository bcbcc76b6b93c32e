/*
 * Stand-in for FIT08H, the COBOL station host's file of inspection remarks and promotions, kept as FIT08H.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT08H extends FicheroFit<Bit08h> implements InterFit08h {

    public FIT08H(EntornoCobol entorno) {
        super("FIT08H", entorno, new Bit08h(), new String[]{"rit08h_01"});
    }

    @Override
    public Bit08h getBit08h() {
        return getBit();
    }

    public void setRIT08H_01(BigDecimal valor) {
        getBit().poner("rit08h_01", valor);
    }
}
