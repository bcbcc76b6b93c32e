/*
 * Stand-in for the record area of FIT07H (vehicle history by plate) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit07h extends Bit {

    public String getRit07h_nd() {
        return texto("rit07h_nd");
    }
}
