/*
 * Stand-in for the file of card payments of inspections of the COBOL station host, kept as
 * FITPAG.txt in the data folder (dd_dir); see FicheroFit. Fields: rpag_ins inspection, rpag_ord
 * order, rpag_imp amount, rpag_fec date and time (yyyy-MM-dd HH:mm:ss), rpag_pago / rpag_abono
 * S or N, rpag_tarjeta, rpag_tipo card type, rpag_titular, rpag_terminal, rpag_comercio,
 * rpag_pedido, rpag_res result code and rpag_texto its text.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

public class FITPAG extends FicheroFit<BitPag> {

    public FITPAG(EntornoCobol entorno) {
        super("FITPAG", entorno, new BitPag(), new String[]{"rpag_ins", "rpag_ord"});
    }

    public BitPag getBitPag() {
        return getBit();
    }
}
