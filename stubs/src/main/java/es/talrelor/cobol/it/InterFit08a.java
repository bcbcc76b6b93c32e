/*
 * Stand-in for the FIT08A interface of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public interface InterFit08a extends InterFit {

    Bit08a getBit08a();
}
