package es.talrelor.cobol;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Conversión de caracteres entre Windows y la página de códigos DOS (850) de la estación. Cada
 * carácter viaja por el enlace como un byte, representado aquí en ISO-8859-1.
 */
public final class Convierte {

    private static final Charset DOS = Charset.forName("IBM850");

    private Convierte() {
    }

    public static String toDos(String linea) {
        if (linea == null) {
            return null;
        }
        return new String(linea.getBytes(DOS), StandardCharsets.ISO_8859_1);
    }

    public static String toWin(String linea) {
        if (linea == null) {
            return null;
        }
        return new String(linea.getBytes(StandardCharsets.ISO_8859_1), DOS);
    }
}
