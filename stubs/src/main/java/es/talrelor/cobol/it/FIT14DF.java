/*
 * Stand-in for FIT14DF, the COBOL station host's file of customer invoicing data, kept as FIT14DF.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT14DF extends FicheroFit<Bit14df> {

    public FIT14DF(EntornoCobol entorno) {
        super("FIT14DF", entorno, new Bit14df(), new String[]{"rit14df_01"});
    }

    public Bit14df getBit14df() {
        return getBit();
    }

    public void setRIT14DF_01(BigDecimal valor) {
        getBit().poner("rit14df_01", valor);
    }

    public void setRIT14DF_10(String valor) {
        getBit().poner("rit14df_10", valor);
    }
}
