/*
 * Stand-in for the record area of FIT14DF (customer invoicing data) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit14df extends Bit {
}
