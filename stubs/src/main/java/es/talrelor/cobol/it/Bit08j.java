/*
 * Stand-in for the record area of FIT08J (vehicle data at inspection time) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bit08j extends Bit {
}
