/*
 * Stand-in for the record area of FIT08C (inspection times) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit08c extends Bit {
}
