/*
 * Stand-in for FIT08A, the COBOL station host's file of delivery notes (albaranes) of inspections, kept as FIT08A.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT08A extends FicheroFit<Bit08a> implements InterFit08a {

    public FIT08A(EntornoCobol entorno) {
        super("FIT08A", entorno, new Bit08a(), new String[]{"rit08a_ins_n"});
    }

    @Override
    public Bit08a getBit08a() {
        return getBit();
    }

    public void setRIT08A_INS_N(BigDecimal valor) {
        getBit().poner("rit08a_ins_n", valor);
    }

    public void setRIT08A_ALB_N(BigDecimal valor) {
        getBit().poner("rit08a_alb_n", valor);
    }
}
