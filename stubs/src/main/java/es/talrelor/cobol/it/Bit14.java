/*
 * Stand-in for the record area of FIT14 (customers by code, with name and NIF as alternate keys) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit14 extends Bit {
}
