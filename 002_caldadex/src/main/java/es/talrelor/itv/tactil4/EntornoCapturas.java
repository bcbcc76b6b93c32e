package es.talrelor.itv.tactil4;

import java.io.Serializable;
import java.util.Properties;

/**
 * Ajustes de la cámara de la línea; los programas del árbol no leen ninguno, así que
 * no guarda claves propias.
 */
public class EntornoCapturas implements Serializable {

    public EntornoCapturas(Properties prop) {
        if (prop != null) fromProperties(prop);
    }

    public final void fromProperties(Properties prop) {
    }

    public Properties toProperties() {
        return new Properties();
    }
}
