package es.talrelor;

import java.util.Iterator;

/**
 * Proceso que se recorre paso a paso como un iterador.
 */
public interface ProcesoPro<COSA> extends Iterator<COSA> {

    void preparado();

    boolean isEjecutando();

    /**
     * Unlike the Iterator methods, fin may throw a checked exception.
     */
    void fin() throws Exception;

}
