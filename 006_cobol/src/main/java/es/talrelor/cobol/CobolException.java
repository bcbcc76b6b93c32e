package es.talrelor.cobol;

/**
 * Error devuelto por un programa COBOL (línea que empieza por ERROR:).
 */
public class CobolException extends Exception {

    public CobolException(String mensaje) {
        super(mensaje);
    }
}
