/*
 * Builds its EntornoCobol by reading the same Properties it keeps, so later edits to that object
 * show through getLocalPropers but not in the settings already read.
 */
package es.talrelor.cobol;

import java.util.Properties;

/**
 * Conexión descrita por unas propiedades locales (claves cobol.*).
 */
public class DatosConexion1 extends DatosConexionX {

    private final Properties localPropers;

    public DatosConexion1(Properties localPropers) {
        super(new EntornoCobol(localPropers));
        this.localPropers = localPropers;
    }

    public Properties getLocalPropers() {
        return localPropers;
    }
}
