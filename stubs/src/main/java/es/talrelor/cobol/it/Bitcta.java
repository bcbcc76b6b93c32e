/*
 * Stand-in for the record area of FITCTA (accounting accounts by concept reference) of the COBOL station host's Java binding.
 */
package es.talrelor.cobol.it;

public class Bitcta extends Bit {

    public void setClave(String valor) {
        poner("clave", valor);
    }

    public String getCuenta() {
        return texto("cuenta");
    }

    public String getDescripcion() {
        return texto("descripcion");
    }
}
