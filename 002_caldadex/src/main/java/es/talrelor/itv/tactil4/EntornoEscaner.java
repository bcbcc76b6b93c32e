/*
 * Keeps the scanner output folder and converts it to and from the escaner.carpeta key.
 */
package es.talrelor.itv.tactil4;

import java.io.Serializable;
import java.util.Properties;

/**
 * Carpeta donde el escáner deja los documentos escaneados (escaner.carpeta).
 */
public class EntornoEscaner implements Serializable {

    private String carpeta = "";

    public EntornoEscaner(Properties prop) {
        if (prop != null) fromProperties(prop);
    }

    public final void fromProperties(Properties prop) {
        // A missing key keeps the current folder, which starts as "".
        setCarpeta(prop.getProperty("escaner.carpeta", getCarpeta()));
    }

    public Properties toProperties() {
        Properties prop = new Properties();
        prop.setProperty("escaner.carpeta", getCarpeta());
        return prop;
    }

    public String getCarpeta() {
        return carpeta;
    }

    public void setCarpeta(String carpeta) {
        this.carpeta = carpeta;
    }
}
