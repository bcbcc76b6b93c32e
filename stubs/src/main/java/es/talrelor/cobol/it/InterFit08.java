/*
 * Stand-in for the FIT08 interface of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public interface InterFit08 extends InterFit {

    Bit08 getBit08();
}
