/*
 * Stand-in for FIT05, the COBOL station host's file of tariffs by inspection type, tariff and phase, kept as FIT05.txt in the
 * data folder (dd_dir); see FicheroFit.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.math.BigDecimal;

public class FIT05 extends FicheroFit<Bit05> {

    public FIT05(EntornoCobol entorno) {
        super("FIT05", entorno, new Bit05(), new String[]{"rit05_01", "rit05_02", "rit05_03"});
    }

    public Bit05 getBit05() {
        return getBit();
    }

    public String getRIT05_02() {
        return getBit().texto("rit05_02");
    }

    public BigDecimal getRIT05_04_01E(int i) {
        return getBit().numero("rit05_04_01e." + i);
    }

    public BigDecimal getRIT05_04_02(int i) {
        return getBit().numero("rit05_04_02." + i);
    }

    public BigDecimal getRIT05_BASE() {
        return getBit().numero("rit05_base");
    }

    public BigDecimal getRIT05_IVAE() {
        return getBit().numero("rit05_ivae");
    }

    public BigDecimal getRIT05_TASE() {
        return getBit().numero("rit05_tase");
    }

    public BigDecimal getRIT05_TOTE() {
        return getBit().numero("rit05_tote");
    }
}
