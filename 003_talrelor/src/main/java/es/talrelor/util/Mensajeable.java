package es.talrelor.util;

/**
 * Valor que se envía como dato en un mensaje y se muestra con su texto.
 */
public interface Mensajeable {

    String getDatoMsj();

    String getTexto();
}
