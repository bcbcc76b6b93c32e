/*
 * Holds a second, independent set of the same six settings with the same defaults, embeddable in a
 * JPA entity, and converts it to and from Properties under keys prefixed "dina.". Because the
 * prefix differs from EntornoComunicacion, both sets can be stored in one Properties object
 * without overwriting each other. Reading overlays the present keys on the defaults, and writing
 * always emits all six keys.
 */
package es.talrelor.comm;

import java.io.Serializable;
import java.util.Properties;

import javax.persistence.Embeddable;

@Embeddable 
public class EntornoDinamometro implements Serializable,EntornoCommPro
{

    /**
     * The defaults match EntornoComunicacion and remain for any "dina." key that is absent when
     * reading.
     */
    private String puerto = "";
    private String velocidad = "115200";
    private String bitsDatos = "8";
    private String bitsParada = "1";
    private String paridad = "NONE";
    private Boolean xonxoff = true;
    
    public EntornoDinamometro() {
    }

    public EntornoDinamometro(Properties prop)
    {
        this();
        // Passing null leaves every default untouched.
        if(prop!=null) fromProperties(prop);
    }
    
    /**
     * Final, so calling it from the constructor cannot dispatch to a subclass. A missing key keeps
     * the current value rather than clearing it.
     */
    public final void fromProperties(Properties prop)
    {
        setPuerto(prop.getProperty("dina.puerto",getPuerto()));
        setVelocidad(prop.getProperty("dina.velocidad",getVelocidad()));
        setBitsDatos(prop.getProperty("dina.bitsdatos",getBitsDatos()));
        setBitsParada(prop.getProperty("dina.bitsparada",getBitsParada()));
        setParidad(prop.getProperty("dina.paridad",getParidad()));
        // Any text other than a case-insensitive "true" gives false; for example, "on" turns the
        // flag off.
        setXonxoff(Boolean.parseBoolean(prop.getProperty("dina.xonxoff",""+isXonxoff())));
    }
    
    /**
     * Each call returns a new object, so changes to it do not affect this instance.
     */
    public Properties toProperties()
    {
        Properties prop = new Properties();
        prop.setProperty("dina.puerto",getPuerto());
        prop.setProperty("dina.velocidad",getVelocidad());
        prop.setProperty("dina.bitsdatos",getBitsDatos());
        prop.setProperty("dina.bitsparada",getBitsParada());
        prop.setProperty("dina.paridad",getParidad());
        prop.setProperty("dina.xonxoff",""+isXonxoff());
        return prop;
    }
    
    @Override
    public String getPuerto() {
        return puerto;
    }

    public void setPuerto(String puerto) {
        this.puerto = puerto;
    }

    @Override
    public String getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    @Override
    public String getBitsDatos() {
        return bitsDatos;
    }

    public void setBitsDatos(String bitsDatos) {
        this.bitsDatos = bitsDatos;
    }

    @Override
    public String getBitsParada() {
        return bitsParada;
    }

    public void setBitsParada(String bitsParada) {
        this.bitsParada = bitsParada;
    }

    @Override
    public String getParidad() {
        return paridad;
    }

    public void setParidad(String paridad) {
        this.paridad = paridad;
    }

    @Override
    public Boolean getXonxoff() {
        return xonxoff;
    }

    public void setXonxoff(Boolean xonxoff) {
        this.xonxoff = xonxoff;
    }

    public boolean isXonxoff() {
        return xonxoff;
    }

}
