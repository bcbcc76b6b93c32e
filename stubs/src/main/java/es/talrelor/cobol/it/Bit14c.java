/*
 * Stand-in for the record area of FIT14C (customer e-mail) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit14c extends Bit {

    public String getRit14c_02_01() {
        return texto("rit14c_02_01");
    }
}
