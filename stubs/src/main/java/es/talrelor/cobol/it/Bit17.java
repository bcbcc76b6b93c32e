/*
 * Stand-in for the record area of FIT17 (tariff columns by classification) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit17 extends Bit {

    public void setRit17_01(String valor) {
        poner("rit17_01", valor);
    }
}
