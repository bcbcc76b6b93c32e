/*
 * Holds the station configuration, which is read from a properties file and spread over a display
 * flag and a set of environment objects. The file is loaded lazily into one cached Properties set,
 * and each environment getter builds its object from that cached set on first use. fromProperties
 * pushes a Properties set into the flag and every environment. toProperties gathers them back into
 * one set, and grabar writes that set to the current file. Changing the file name drops the cache
 * and reapplies the new file's contents.
 */
package caldadex;

import es.talrelor.cobol.EntornoCobol;
import es.talrelor.comm.EntornoComunicacion;
import es.talrelor.comm.EntornoDinamometro;
import es.talrelor.itv.tactil4.EntornoCapturas;
import es.talrelor.itv.tactil4.EntornoEscaner;
import es.talrelor.itv.tactil4.EntornoFirmas;
import es.talrelor.itv.tactil4.EntornoTactil;
import es.talrelor.util.AspectoSwing;
import es.talrelor.util.EntornoKonsole;
import es.talrelor.util.VersionAlfa;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

import wsextrapolacion.EntornoExtrapolacion;

public class ResultadoConfiguracion implements Serializable{

    private VersionAlfa versionAlfa;

    /**
     * Relative name, so it resolves against the process's current working directory.
     */
    private String nombreFileEntorno="estacion.properties";
    /**
     * Null means the file has not been read yet; getProp fills it and setNombreFileEntorno clears
     * it.
     */
    private Properties prop;
    private boolean mostrarInicial=true;

    private AspectoSwing aspectoSwing;

    private EntornoTactil entornoTactil;
    private EntornoCobol entornoCobol;
    private EntornoCapturas entornoCapturas;
    private EntornoFirmas entornoFirmas;
    private EntornoEscaner entornoEscaner;

    private EntornoExtrapolacion entornoExtrapolacion;
    private EntornoComunicacion entornoComunicacion;
    private EntornoDinamometro entornoDinamometro;

    public String getNombreFileEntorno() {
        return nombreFileEntorno;
    }

    /**
     * Environment objects built earlier are kept and refreshed through their fromProperties; ones
     * not yet built will be constructed from the new file's contents. If the new file does not
     * exist, an empty set is applied, so each value keeps or falls back to its default.
     */
    public void setNombreFileEntorno(String nombreFileEntorno) throws Exception {
        this.nombreFileEntorno = nombreFileEntorno;
        // Clearing the cache forces getProp to read the new file; without it the old file's
        // contents would be reapplied.
        prop=null;
        // lee el fichero de entorno
        this.fromProperties(getProp());
    }

    /**
     * Reads the file only on the first call after the cache is cleared; later calls return the
     * same object.
     */
    private Properties getProp() throws Exception {
        if (prop == null) {
            prop = crearProp(getNombreFileEntorno());
        }
        return prop;
    }

    /**
     * Each getter first creates its environment if missing, from the cached file contents, and
     * then applies the given set. The flag's default is its current value, so a set without
     * "estacion.mostrarinicial" leaves it unchanged: flag true, key absent, parse "true", stays
     * true.
     */
    public void fromProperties(Properties prop) throws Exception {
        // If the file was never read, isMostrarInicial loads it and applies it first, before the
        // given set is applied here.
        this.setMostrarInicial(Boolean.parseBoolean(prop.getProperty("estacion.mostrarinicial", ""+isMostrarInicial())));
        this.getAspectoSwing().fromProperties(prop);
        this.getEntornoTactil().fromProperties(prop);
        this.getEntornoCobol().fromProperties(prop);
        this.getEntornoCapturas().fromProperties(prop);
        this.getEntornoFirmas().fromProperties(prop);
        this.getEntornoEscaner().fromProperties(prop);
        this.getEntornoExtrapolacion().fromProperties(prop);
        this.getEntornoComunicacion().fromProperties(prop);
        this.getEntornoDinamometro().fromProperties(prop);
    }

    /**
     * Component sets are merged in order and later ones overwrite earlier ones on a shared key, so
     * the dynamometer entries win any clash. The isMostrarInicial call may trigger the first file
     * load.
     */
    public Properties toProperties() throws Exception {
        Properties misprop = new Properties();
        misprop.setProperty("estacion.mostrarinicial", "" + this.isMostrarInicial());
        suma(misprop, this.getAspectoSwing().toProperties());
        suma(misprop, this.getEntornoTactil().toProperties());
        suma(misprop, this.getEntornoCobol().toProperties());
        suma(misprop, this.getEntornoCapturas().toProperties());
        suma(misprop, this.getEntornoFirmas().toProperties());
        suma(misprop, this.getEntornoEscaner().toProperties());
        suma(misprop, this.getEntornoExtrapolacion().toProperties());
        suma(misprop, this.getEntornoComunicacion().toProperties());
        suma(misprop, this.getEntornoDinamometro().toProperties());
        return misprop;
    }

    /**
     * Copies every key of prop2 into prop1, replacing values already there; propertyNames also
     * lists keys from prop2's default set.
     */
    private void suma(Properties prop1, Properties prop2) {
        // propertyNames throws ClassCastException if prop2 holds a key that is not a String.
        Enumeration<String> en = (Enumeration<String>) prop2.propertyNames();
        while (en.hasMoreElements()) {
            String key = en.nextElement();
            prop1.setProperty(key, prop2.getProperty(key));
        }
    }


    /**
     * On first use this reads the file and applies it, so the flag reflects the file rather than
     * the field's initial true. There is no endless recursion: getProp has already set prop before
     * fromProperties calls back here.
     */
    public boolean isMostrarInicial() throws Exception {
        if (prop == null) {
            fromProperties(getProp());
        }
        return mostrarInicial;
    }

    public void setMostrarInicial(boolean mostrarInicial) {
        this.mostrarInicial = mostrarInicial;
    }

    /**
     * A missing file yields an empty set rather than an error; read errors propagate, and the
     * stream is closed even when load fails.
     */
    private Properties crearProp(String nombreFileEntorno) throws Exception{
        File ficheroprop = new File(nombreFileEntorno);
        Properties proper = new Properties();
        if(ficheroprop.exists()) {
            FileInputStream fi=new FileInputStream(ficheroprop);
            try {
                proper.load(fi);
            } finally {
                fi.close();
            }
        }
        return proper;
    }

    /**
     * Writes the current in-memory state, as returned by toProperties, over the file at the
     * current name.
     */
    public void grabar() throws Exception {
        guardarProp(toProperties(),getNombreFileEntorno());
    }

    private void guardarProp(Properties prop,String nombreFileEntorno) throws Exception {
        File ficheroprop = new File(nombreFileEntorno);
        FileOutputStream fo=new FileOutputStream(ficheroprop);
        // The file name is written as the header comment of the stored file.
        prop.store(fo,ficheroprop.getName());
        fo.close();
    }

    /**
     * Like the other environment getters, this builds from the cached file set on first call,
     * which reads the file if it has not been read yet.
     */
    public EntornoTactil getEntornoTactil() throws Exception {
        if(entornoTactil==null)
            entornoTactil=new EntornoTactil(getProp());
        return entornoTactil;
    }

    public EntornoComunicacion getEntornoComunicacion() throws Exception {
        if(entornoComunicacion==null)
            entornoComunicacion=new EntornoComunicacion(getProp());
        return entornoComunicacion;
    }
    public EntornoDinamometro getEntornoDinamometro() throws Exception {
        if(entornoDinamometro==null)
            entornoDinamometro=new EntornoDinamometro(getProp());
        return entornoDinamometro;
    }

    public EntornoCobol getEntornoCobol() throws Exception {
        if(entornoCobol==null)
            entornoCobol=new EntornoCobol(getProp());
        return entornoCobol;
    }

    public String getTitulo() {
        return "Configuración de la aplicación - " + getNombreFileEntorno();
    }

    public AspectoSwing getAspectoSwing() throws Exception {
        if (aspectoSwing==null) {
	   this.aspectoSwing=new AspectoSwing(this.getProp());
        }
        return aspectoSwing;
    }

    public EntornoCapturas getEntornoCapturas() throws Exception {
        if(entornoCapturas==null)
            entornoCapturas = new EntornoCapturas(getProp());
        return entornoCapturas;
    }

    public EntornoFirmas getEntornoFirmas() throws Exception {
        if(entornoFirmas==null)
            entornoFirmas = new EntornoFirmas(getProp());
        return entornoFirmas;
    }

    public EntornoEscaner getEntornoEscaner() throws Exception {
        if (entornoEscaner==null)
            entornoEscaner = new EntornoEscaner(getProp());
        return entornoEscaner;
    }


    /**
     * Looked up once under the key "estacion" and cached afterwards.
     */
    public VersionAlfa getVersionAlfa() {
        if (versionAlfa==null)
            versionAlfa=VersionAlfa.get("estacion");
        return versionAlfa;
    }

    public EntornoKonsole getEntornoKonsole() {
        return null;
    }

    public EntornoExtrapolacion getEntornoExtrapolacion() throws Exception {
        if (entornoExtrapolacion==null) {
	   this.entornoExtrapolacion = new EntornoExtrapolacion(getProp());
        }
        return entornoExtrapolacion;
    }

}
