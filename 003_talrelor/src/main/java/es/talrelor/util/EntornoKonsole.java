package es.talrelor.util;

import java.io.Serializable;

/**
 * Comando de consola con el que KonsoleAbs lanza los programas (por ejemplo el runtime COBOL).
 */
public class EntornoKonsole implements Serializable {

    private String comando = "";

    public String getComando() {
        return comando;
    }

    public void setComando(String comando) {
        this.comando = comando;
    }
}
