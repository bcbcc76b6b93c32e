/*
 * Stand-in for the record area of FIT05C (tariff complements) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit05c extends Bit {
}
