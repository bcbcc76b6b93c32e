/*
 * Stand-in for FITCTA, the COBOL station host's file of accounting accounts by concept reference, kept as FITCTA.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FITCTA extends FicheroFit<Bitcta> implements InterFitcta {

    public FITCTA(EntornoCobol entorno) {
        super("FITCTA", entorno, new Bitcta(), new String[]{"clave"});
    }

    @Override
    public Bitcta getBitcta() {
        return getBit();
    }
}
