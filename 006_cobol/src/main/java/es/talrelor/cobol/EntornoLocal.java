package es.talrelor.cobol;

import java.io.File;
import java.io.Serializable;

/**
 * Entorno de la estación en esta máquina: la carpeta del proyecto, contra la que se resuelven las
 * carpetas dd_ relativas.
 */
public class EntornoLocal implements Serializable {

    private String carpetaProyecto = System.getProperty("user.dir");

    public String getCarpetaProyecto() {
        return carpetaProyecto;
    }

    public void setCarpetaProyecto(String carpetaProyecto) {
        this.carpetaProyecto = carpetaProyecto;
    }

    /**
     * Una carpeta absoluta se queda como está; una relativa cuelga de la carpeta del proyecto.
     */
    public File resuelve(String carpeta) {
        File ret = new File(carpeta);
        return ret.isAbsolute() ? ret : new File(getCarpetaProyecto(), carpeta);
    }
}
