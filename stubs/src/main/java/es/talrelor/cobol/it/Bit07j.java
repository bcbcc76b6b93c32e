/*
 * Stand-in for the record area of FIT07J (vehicle validity dates by plate) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

import java.util.Date;

public class Bit07j extends Bit {

    public void setRit07j_01(String valor) {
        poner("rit07j_01", valor);
    }

    public void setRit07j_fec_val_ant(Date valor) {
        poner("rit07j_fec_val_ant", valor);
    }

    public void setRit07j_fec_ins_pos(Date valor) {
        poner("rit07j_fec_ins_pos", valor);
    }

    public void setRit07j_fec_val_pos(Date valor) {
        poner("rit07j_fec_val_pos", valor);
    }

    public Date getRit07j_fec_val_ant() {
        return fecha("rit07j_fec_val_ant");
    }

    public Date getRit07j_fec_ins_pos() {
        return fecha("rit07j_fec_ins_pos");
    }

    public Date getRit07j_fec_val_pos() {
        return fecha("rit07j_fec_val_pos");
    }
}
