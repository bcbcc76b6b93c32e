/*
 * Stand-in for the record area of the file of card payments (FITPAG) of the COBOL station host's
 * Java binding.
 */
package es.talrelor.cobol.it;

import java.math.BigDecimal;

/**
 * Accessors over the Bit field map; rpag_fec is read back as plain text, not parsed as a date like
 * other date fields.
 */
public class BitPag extends Bit {

    public void setRpag_ins(BigDecimal valor) {
        poner("rpag_ins", valor);
    }

    public BigDecimal getRpag_ins() {
        return numero("rpag_ins");
    }

    public BigDecimal getRpag_ord() {
        return numero("rpag_ord");
    }

    public BigDecimal getRpag_imp() {
        return numero("rpag_imp");
    }

    public String getRpag_fec() {
        return texto("rpag_fec");
    }

    public String getRpag_pago() {
        return texto("rpag_pago");
    }

    public String getRpag_abono() {
        return texto("rpag_abono");
    }

    public String getRpag_tarjeta() {
        return texto("rpag_tarjeta");
    }

    public String getRpag_tipo() {
        return texto("rpag_tipo");
    }

    public String getRpag_titular() {
        return texto("rpag_titular");
    }

    public String getRpag_terminal() {
        return texto("rpag_terminal");
    }

    public String getRpag_comercio() {
        return texto("rpag_comercio");
    }

    public String getRpag_pedido() {
        return texto("rpag_pedido");
    }

    public BigDecimal getRpag_res() {
        return numero("rpag_res");
    }

    public String getRpag_texto() {
        return texto("rpag_texto");
    }
}
