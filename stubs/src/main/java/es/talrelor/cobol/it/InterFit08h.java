/*
 * Stand-in for the FIT08H interface of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public interface InterFit08h extends InterFit {

    Bit08h getBit08h();
}
