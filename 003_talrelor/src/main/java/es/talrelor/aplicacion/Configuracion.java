/*
 * Holds application settings built from a base string. The constructor lazily resolves a
 * VersionAlfa from that base and passes it, with its folder, into a lazily created EntornoCobol.
 * fromProperties and toProperties delegate to EntornoCobol and add one flag of their own,
 * mostrarConfiguracionIniciar, which defaults to true.
 */
package es.talrelor.aplicacion;

import es.talrelor.cobol.EntornoCobol;
import es.talrelor.util.VersionAlfa;

import java.io.Serializable;
import java.util.Properties;

/**
 * Datos de configuracion propios de esta aplicacion.<br/>
 */
public final class Configuracion implements Serializable{

    private String base;

    private VersionAlfa versionAlfa;

    private EntornoCobol entornoCobol;

    private boolean mostrarConfiguracionIniciar=true;

    /**
     * Both calls below trigger the lazy getters, so versionAlfa is resolved from the base assigned
     * just above and cached from then on.
     */
    public Configuracion(String base) {
        this.base=base;
        this.getEntornoCobol().setVersionAlfa(getVersionAlfa());
        this.getEntornoCobol().setCarpetaProyecto(getVersionAlfa().getCarpeta());
    }

    public void fromProperties(Properties prop) {
        getEntornoCobol().fromProperties(prop);
        // A missing key falls back to the current value, so loading an empty Properties keeps the
        // flag as it was.
        this.setMostrarConfiguracionIniciar(Boolean.parseBoolean(prop.getProperty("mostrarConfiguracionIniciar","" + this.isMostrarConfiguracionIniciar())));
    }

    public Properties toProperties(Properties prop) {
        // The object returned is whatever EntornoCobol.toProperties returns, with the flag added
        // to it.
        Properties suprop = getEntornoCobol().toProperties(prop);
        suprop.setProperty("mostrarConfiguracionIniciar","" + this.isMostrarConfiguracionIniciar());
        return suprop;
    }

    public String getBase() {
        return base;
    }

    /**
     * Only the field changes; the VersionAlfa already cached from the earlier base is not
     * refreshed.
     */
    public void setBase(String base) {
        this.base=base;
    }

    public EntornoCobol getEntornoCobol(){
        if(entornoCobol==null){
            entornoCobol=new EntornoCobol();
        }
        return entornoCobol;
    }

    public boolean isMostrarConfiguracionIniciar() {
        return mostrarConfiguracionIniciar;
    }

    public void setMostrarConfiguracionIniciar(boolean mostrarConfiguracionIniciar) {
        this.mostrarConfiguracionIniciar=mostrarConfiguracionIniciar;
    }

    public VersionAlfa getVersionAlfa(){
        if(versionAlfa==null){
            versionAlfa=VersionAlfa.get(getBase());
        }
        return versionAlfa;
    }
}
