/*
 * Stand-in for the measurement file of the COBOL station host (the one AMQMED is pointed at), kept
 * as FITMED.txt in the data folder (dd_dir); see FicheroFit. One record per measurement taken in an
 * inspection: rmed_ins inspection, rmed_id measurement, rmed_ord order (a re-entered measurement
 * gets the next one), rmed_valor, rmed_serie, rmed_seriegas, rmed_box, rmed_insp inspector,
 * rmed_nul S when annulled, rmed_44 S when it was in line 44, rmed_blanco S to leave the serial
 * blank, rmed_def defect it raises and rmed_cat its category.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FITMED extends FicheroFit<BitMed> {

    public FITMED(EntornoCobol entorno) {
        super("FITMED", entorno, new BitMed(), new String[]{"rmed_ins", "rmed_id", "rmed_ord"});
    }

    public BitMed getBitMed() {
        return getBit();
    }
}
