/*
 * Stand-in for the verbs of the COBOL station host's indexed files (Java binding
 * es.talrelor.cobol.it). Every verb answers true on INVALID KEY / AT END.
 */
package es.talrelor.cobol.it;

import java.util.List;

public interface InterFit {

    boolean READ() throws Exception;

    boolean WRITE() throws Exception;

    boolean REWRITE() throws Exception;

    boolean NEXT() throws Exception;

    boolean START_NO_MENOR() throws Exception;

    boolean START_NO_MENOR_KEY_IS(List<String> clave) throws Exception;

    boolean START_NO_MAYOR_KEY_IS(List<String> clave) throws Exception;

    Registro getRegistro();
}
