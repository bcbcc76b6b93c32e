package es.talrelor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Versión instalada de una aplicación. Se lee del fichero de propiedades nombre.version (claves
 * version, actualizacion y carpeta), primero del classpath y si no de la carpeta de trabajo; la
 * carpeta del proyecto es por defecto la carpeta de trabajo.
 */
public class VersionAlfa implements Serializable {

    private String nombre;
    private String version;
    private String actualizacion;
    private String carpeta;

    public static VersionAlfa get(String nombre) {
        Properties prop = new Properties();
        try {
            InputStream in = VersionAlfa.class.getResourceAsStream("/" + nombre + ".version");
            if (in == null && new File(nombre + ".version").exists()) {
                in = new FileInputStream(nombre + ".version");
            }
            if (in != null) {
                prop.load(in);
                in.close();
            }
        } catch (Exception ex) {
            Logger.getLogger(VersionAlfa.class.getName()).log(Level.SEVERE, null, ex);
        }
        VersionAlfa ret = new VersionAlfa();
        ret.nombre = nombre;
        ret.version = prop.getProperty("version", "");
        ret.actualizacion = prop.getProperty("actualizacion", "");
        ret.carpeta = prop.getProperty("carpeta", System.getProperty("user.dir"));
        return ret;
    }

    public String getNombre() {
        return nombre;
    }

    public String getVersion() {
        return version;
    }

    public String getActualizacion() {
        return actualizacion;
    }

    public String getCarpeta() {
        return carpeta;
    }
}
