/*
 * Holds the settings for reaching the COBOL station and moves them into and out of a Properties
 * object. Defaults come from the field initialisers: the user name from the JVM, short folder
 * names, no character conversion and a fresh EntornoLocal. fromProperties overlays whatever keys
 * are present, and toProperties writes the same eight keys back, so a round trip keeps every
 * setting except versionAlfa.
 */
package es.talrelor.cobol;

import es.talrelor.util.VersionAlfa;

import java.io.Serializable;
import java.util.Properties;

/**
 * Ajustes de la conexión con la estación COBOL: usuario, carpetas dd_ (datos, menús, temporales,
 * rom y trazas), conversión de caracteres y entorno local. Se leen y escriben con las claves
 * cobol.*.
 */
public class EntornoCobol implements Serializable {

    /**
     * Falls back to an empty string when the user.name system property is absent.
     */
    private String usuario = System.getProperty("user.name", "");
    private String dd_dir = "dat";
    private String dd_mnu = "mnu";
    private String dd_tmp = "tmp";
    private String dd_rom = "rom";
    private String dd_trz = "trz";
    private boolean convertirCaracteres = false;
    /**
     * Created per instance and never replaced; setCarpetaProyecto and the cobol.carpeta key write
     * into this object.
     */
    private EntornoLocal entornoLocal = new EntornoLocal();
    /**
     * Not read or written by the properties methods, so it stays null unless setVersionAlfa is
     * called.
     */
    private VersionAlfa versionAlfa;

    public EntornoCobol() {
    }

    public EntornoCobol(Properties prop) {
        this();
        // With null properties the field defaults stay as they are.
        if (prop != null) fromProperties(prop);
    }

    /**
     * A missing key keeps the current value.
     */
    public final void fromProperties(Properties prop) {
        setUsuario(prop.getProperty("cobol.usuario", getUsuario()));
        setDd_dir(prop.getProperty("cobol.dd_dir", getDd_dir()));
        setDd_mnu(prop.getProperty("cobol.dd_mnu", getDd_mnu()));
        setDd_tmp(prop.getProperty("cobol.dd_tmp", getDd_tmp()));
        setDd_rom(prop.getProperty("cobol.dd_rom", getDd_rom()));
        setDd_trz(prop.getProperty("cobol.dd_trz", getDd_trz()));
        // Parsed with Boolean.parseBoolean, so only "true" in any letter case gives true; a
        // present value such as "yes" or "1" gives false, while a missing key keeps the current
        // flag through its own text.
        setConvertirCaracteres(Boolean.parseBoolean(prop.getProperty("cobol.convertir", "" + isConvertirCaracteres())));
        setCarpetaProyecto(prop.getProperty("cobol.carpeta", getEntornoLocal().getCarpetaProyecto()));
    }

    public Properties toProperties() {
        return toProperties(new Properties());
    }

    /**
     * Writes the keys into prop and returns that same object.
     */
    public Properties toProperties(Properties prop) {
        // Properties rejects null values with NullPointerException, so a null user, folder or
        // carpeta set through a setter makes this method throw partway and can leave earlier keys
        // already written.
        prop.setProperty("cobol.usuario", getUsuario());
        prop.setProperty("cobol.dd_dir", getDd_dir());
        prop.setProperty("cobol.dd_mnu", getDd_mnu());
        prop.setProperty("cobol.dd_tmp", getDd_tmp());
        prop.setProperty("cobol.dd_rom", getDd_rom());
        prop.setProperty("cobol.dd_trz", getDd_trz());
        prop.setProperty("cobol.convertir", "" + isConvertirCaracteres());
        prop.setProperty("cobol.carpeta", getEntornoLocal().getCarpetaProyecto());
        return prop;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getDd_dir() {
        return dd_dir;
    }

    public void setDd_dir(String dd_dir) {
        this.dd_dir = dd_dir;
    }

    public String getDd_mnu() {
        return dd_mnu;
    }

    public void setDd_mnu(String dd_mnu) {
        this.dd_mnu = dd_mnu;
    }

    public String getDd_tmp() {
        return dd_tmp;
    }

    public void setDd_tmp(String dd_tmp) {
        this.dd_tmp = dd_tmp;
    }

    public String getDd_rom() {
        return dd_rom;
    }

    public void setDd_rom(String dd_rom) {
        this.dd_rom = dd_rom;
    }

    public String getDd_trz() {
        return dd_trz;
    }

    public void setDd_trz(String dd_trz) {
        this.dd_trz = dd_trz;
    }

    public boolean isConvertirCaracteres() {
        return convertirCaracteres;
    }

    public void setConvertirCaracteres(boolean convertirCaracteres) {
        this.convertirCaracteres = convertirCaracteres;
    }

    public EntornoLocal getEntornoLocal() {
        return entornoLocal;
    }

    public void setCarpetaProyecto(String carpetaProyecto) {
        getEntornoLocal().setCarpetaProyecto(carpetaProyecto);
    }

    public VersionAlfa getVersionAlfa() {
        return versionAlfa;
    }

    public void setVersionAlfa(VersionAlfa versionAlfa) {
        this.versionAlfa = versionAlfa;
    }
}
