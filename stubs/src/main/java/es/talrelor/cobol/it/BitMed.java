/*
 * Stand-in for the record area of the measurement file (FITMED) of the COBOL station host's Java
 * binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

/**
 * Accessors that each read or write one field of the Bit map by name; unset fields read as "" or
 * zero.
 */
public class BitMed extends Bit {

    public void setRmed_ins(BigDecimal valor) {
        poner("rmed_ins", valor);
    }

    public BigDecimal getRmed_ins() {
        return numero("rmed_ins");
    }

    public String getRmed_id() {
        return texto("rmed_id");
    }

    public BigDecimal getRmed_valor() {
        return numero("rmed_valor");
    }

    public String getRmed_serie() {
        return texto("rmed_serie");
    }

    public String getRmed_seriegas() {
        return texto("rmed_seriegas");
    }

    public BigDecimal getRmed_box() {
        return numero("rmed_box");
    }

    public String getRmed_insp() {
        return texto("rmed_insp");
    }

    public String getRmed_nul() {
        return texto("rmed_nul");
    }

    public String getRmed_44() {
        return texto("rmed_44");
    }

    public String getRmed_blanco() {
        return texto("rmed_blanco");
    }

    public String getRmed_def() {
        return texto("rmed_def");
    }

    public String getRmed_cat() {
        return texto("rmed_cat");
    }
}
