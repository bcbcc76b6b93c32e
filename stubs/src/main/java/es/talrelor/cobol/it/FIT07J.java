/*
 * Stand-in for FIT07J, the COBOL station host's file of vehicle validity dates by plate, kept as FIT07J.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FIT07J extends FicheroFit<Bit07j> {

    public FIT07J(EntornoCobol entorno) {
        super("FIT07J", entorno, new Bit07j(), new String[]{"rit07j_01"});
    }

    public Bit07j getBit07j() {
        return getBit();
    }
}
