/*
 * Stand-in for FIT05C, the COBOL station host's file of tariff complements, kept as FIT05C.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FIT05C extends FicheroFit<Bit05c> {

    public FIT05C(EntornoCobol entorno) {
        super("FIT05C", entorno, new Bit05c(), new String[]{"rit05c_01"});
    }

    public Bit05c getBit05c() {
        return getBit();
    }
}
