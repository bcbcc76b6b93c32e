/*
 * Holds one set of settings with defaults, as a JPA embeddable, and converts it to and from a
 * Properties object under keys prefixed "comm.". The Properties constructor starts from the field
 * defaults and then overwrites only the keys that are present. fromProperties and toProperties
 * read and write the same six keys. The getters serve EntornoCommPro, and isXonxoff returns the
 * same flag as a primitive.
 */
package es.talrelor.comm;

import java.io.Serializable;
import java.util.Properties;

import javax.persistence.Embeddable;

@Embeddable 
public class EntornoComunicacion implements Serializable,EntornoCommPro
{

    /**
     * These defaults apply to new instances and to any key missing from the Properties passed to
     * fromProperties.
     */
    private String puerto = "";
    private String velocidad = "115200";
    private String bitsDatos = "8";
    private String bitsParada = "1";
    private String paridad = "NONE";
    private Boolean xonxoff = true;
    /**
     * Leaves the field defaults in place; JPA needs a no-argument constructor to create the
     * embeddable.
     */
    public EntornoComunicacion() {
    }

    public EntornoComunicacion(Properties prop)
    {
        this();
        // A null Properties is skipped, which gives the same result as the no-argument
        // constructor.
        if(prop!=null) fromProperties(prop);
    }
    
    /**
     * Final, so the constructor never runs an overriding version. Each key falls back to the
     * current field value, so absent keys leave those settings unchanged.
     */
    public final void fromProperties(Properties prop)
    {
        setPuerto(prop.getProperty("comm.puerto",getPuerto()));
        setVelocidad(prop.getProperty("comm.velocidad",getVelocidad()));
        setBitsDatos(prop.getProperty("comm.bitsdatos",getBitsDatos()));
        setBitsParada(prop.getProperty("comm.bitsparada",getBitsParada()));
        setParidad(prop.getProperty("comm.paridad",getParidad()));
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "yes" or "1"
        // becomes false. The fallback is the current flag as text, so a missing key keeps the
        // flag.
        setXonxoff(Boolean.parseBoolean(prop.getProperty("comm.xonxoff",""+isXonxoff())));

    }
    
    /**
     * Builds a fresh Properties with all six keys for fromProperties to read back; the "comm."
     * prefix keeps them apart from the "dina." keys of EntornoDinamometro.
     */
    public Properties toProperties()
    {
        Properties prop = new Properties();
        prop.setProperty("comm.puerto",getPuerto());
        prop.setProperty("comm.velocidad",getVelocidad());
        prop.setProperty("comm.bitsdatos",getBitsDatos());
        prop.setProperty("comm.bitsparada",getBitsParada());
        prop.setProperty("comm.paridad",getParidad());
        prop.setProperty("comm.xonxoff",""+isXonxoff());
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

    /**
     * Primitive form of the flag, unboxed from the same field that getXonxoff returns.
     */
    public boolean isXonxoff() {
        return xonxoff;
    }



}
