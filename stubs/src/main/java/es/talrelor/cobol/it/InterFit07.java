/*
 * Stand-in for the FIT07 interface of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public interface InterFit07 extends InterFit {

    Bit07 getBit07();
}
