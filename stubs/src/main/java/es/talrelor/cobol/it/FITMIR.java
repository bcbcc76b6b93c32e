/*
 * Stand-in for the file of defects looked at in an inspection of the COBOL station host, kept as
 * FITMIR.txt in the data folder (dd_dir); see FicheroFit. Fields: rmir_ins inspection, rmir_cod
 * defect code (chapter first), rmir_des description, rmir_lin.n, rmir_mnu.n, rmir_tor.n (n = 1..4:
 * the line, menu and axle marks of the defect).
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FITMIR extends FicheroFit<BitMir> {

    public FITMIR(EntornoCobol entorno) {
        super("FITMIR", entorno, new BitMir(), new String[]{"rmir_ins", "rmir_cod"});
    }

    public BitMir getBitMir() {
        return getBit();
    }
}
