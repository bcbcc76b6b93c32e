/*
 * Stand-in for FIT17, the COBOL station host's file of tariff columns by classification, kept as FIT17.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FIT17 extends FicheroFit<Bit17> {

    public FIT17(EntornoCobol entorno) {
        super("FIT17", entorno, new Bit17(), new String[]{"rit17_01"});
    }

    public Bit17 getBit17() {
        return getBit();
    }

    public String getRIT17_03() {
        return getBit().texto("rit17_03");
    }

    public String getRIT17_DIE() {
        return getBit().texto("rit17_die");
    }

    public String getRIT17_GCT() {
        return getBit().texto("rit17_gct");
    }
}
