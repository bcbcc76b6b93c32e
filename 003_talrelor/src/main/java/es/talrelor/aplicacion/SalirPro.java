/*
 * Declares a single salir operation that may throw Exception.
 */
package es.talrelor.aplicacion;

public interface SalirPro {

    void salir() throws Exception;

}
