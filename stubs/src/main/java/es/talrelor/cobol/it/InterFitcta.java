/*
 * Stand-in for the FITCTA interface of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public interface InterFitcta extends InterFit {

    Bitcta getBitcta();
}
