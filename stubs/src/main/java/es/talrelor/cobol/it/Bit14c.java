/*
 * Stand-in for the record area of FIT14C (customer e-mail) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit14c extends Bit {
}
