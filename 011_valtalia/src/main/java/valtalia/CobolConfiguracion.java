/*
 * Loads application settings from a properties file, `estacion.properties` unless another name is
 * set, and writes them back to it. The file is read once, on first use, and cached in `prop`;
 * `isMostrarInicial` and `getEntornoCobol` both trigger that load. `fromProperties` takes the
 * start-up flag from the file and passes the same properties on to the `EntornoCobol`.
 * `toProperties` merges that flag with the environment's own properties, and `grabar` stores the
 * merged set under the current file name, replacing its contents.
 */
package valtalia;

import es.talrelor.cobol.EntornoCobol;
import es.talrelor.util.VersionAlfa;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

public class CobolConfiguracion {

    private String nombreFileEntorno = "estacion.properties";
    private Properties prop;
    private boolean mostrarInicial = true;
    private VersionAlfa versionAlfa;
    private EntornoCobol entornoCobol;

    /**
     * @return the nombreFileEntorno
     */
    public String getNombreFileEntorno() {
        return nombreFileEntorno;
    }

    /**
     * @param nombreFileEntorno the nombreFileEntorno to set
     */
    public void setNombreFileEntorno(String nombreFileEntorno) throws Exception {
        // An empty name falls back to the default file; a null name throws here, before any state
        // changes.
        if (nombreFileEntorno.length() < 1) {
            nombreFileEntorno = "estacion.properties";
        }
        this.nombreFileEntorno = nombreFileEntorno;
        // Clearing the cache makes `getProp` read the new file, and the loaded values are applied
        // at once. An `EntornoCobol` that already exists is kept and only refreshed from the new
        // properties.
        prop = null;
        fromProperties(getProp());
    }

    private Properties getProp() throws Exception {
        if (prop == null) {
            prop = crearProp(getNombreFileEntorno());
        }
        return prop;
    }

    public void fromProperties(Properties prop) throws Exception {
        // The current flag is the default when the key is missing. `getProp` has already set
        // `prop` before this runs, so `isMostrarInicial` does not reload and no loop occurs.
        setMostrarInicial(Boolean.parseBoolean(prop.getProperty("estacion.mostrarinicial", "" + isMostrarInicial())));
        getEntornoCobol().fromProperties(prop);
    }

    public Properties toProperties() throws Exception {
        Properties misprop = new Properties();
        misprop.setProperty("estacion.mostrarinicial", "" + isMostrarInicial());
        suma(misprop, getEntornoCobol().toProperties());
        return misprop;
    }

    private void suma(Properties prop1, Properties prop2) {
        // Every key of `prop2` overwrites the same key in `prop1`, so the environment's values win
        // over the flag on a clash.
        Enumeration<String> en = (Enumeration<String>) prop2.propertyNames();
        while (en.hasMoreElements()) {
            String key = en.nextElement();
            prop1.setProperty(key, prop2.getProperty(key));
        }
    }

    public boolean isMostrarInicial() throws Exception {
        // The first read of the flag loads the file, so a value set through the setter before any
        // load is replaced by the file's value, or by the current value if the key is absent.
        if (prop == null) {
            fromProperties(getProp());
        }
        return mostrarInicial;
    }

    public void setMostrarInicial(boolean mostrarInicial) {
        this.mostrarInicial = mostrarInicial;
    }

    private Properties crearProp(String nombreFileEntorno) throws Exception {

        File ficheroprop = new File(nombreFileEntorno);
        Properties proper = new Properties();
        // A missing file yields empty properties, so every setting keeps its default.
        if (ficheroprop.exists()) {
            try (FileInputStream fi = new FileInputStream(ficheroprop)) {
                proper.load(fi);
            }
        }
        return proper;
    }

    public void grabar() throws Exception {
        guardarProp(toProperties(), getNombreFileEntorno());
    }

    private void guardarProp(Properties prop, String nombreFileEntorno) throws Exception {
        File ficheroprop = new File(nombreFileEntorno);
        FileOutputStream fo = new FileOutputStream(ficheroprop);
        // The file name is written as the comment header, and the existing file content is
        // replaced.
        prop.store(fo, ficheroprop.getName());
        fo.close();
    }

    public EntornoCobol getEntornoCobol() throws Exception {
        if (entornoCobol == null) {
            // The environment is built from the same cached properties and kept for the life of
            // this object.
            entornoCobol = new EntornoCobol(getProp());
        }
        return entornoCobol;
    }

    public String getTitulo() {
        return "Configuración de la aplicación - " + getNombreFileEntorno();
    }

    /**
     * @return the versionAlfa
     */
    public VersionAlfa getVersionAlfa() {
        if (versionAlfa == null) {
            versionAlfa = VersionAlfa.get("estacion");
        }
        return versionAlfa;
    }
}
