/*
 * Keeps the two folders for signed invoices and converts them to and from the firmas.efactura and
 * firmas.efacturacr keys.
 */
package es.talrelor.itv.tactil4;

import java.io.Serializable;
import java.util.Properties;

/**
 * Carpetas de las facturas firmadas: firmas.efactura (contado) y firmas.efacturacr (crédito).
 */
public class EntornoFirmas implements Serializable {

    /**
     * Both start as "" so that toProperties never stores null, which Properties would reject.
     */
    private String efactura = "";
    private String efacturacr = "";

    public EntornoFirmas(Properties prop) {
        if (prop != null) fromProperties(prop);
    }

    /**
     * A missing key keeps the current value.
     */
    public final void fromProperties(Properties prop) {
        setEfactura(prop.getProperty("firmas.efactura", getEfactura()));
        setEfacturacr(prop.getProperty("firmas.efacturacr", getEfacturacr()));
    }

    /**
     * Writes the same keys that fromProperties reads, so the output can be read back in.
     */
    public Properties toProperties() {
        Properties prop = new Properties();
        prop.setProperty("firmas.efactura", getEfactura());
        prop.setProperty("firmas.efacturacr", getEfacturacr());
        return prop;
    }

    public String getEfactura() {
        return efactura;
    }

    public void setEfactura(String efactura) {
        this.efactura = efactura;
    }

    public String getEfacturacr() {
        return efacturacr;
    }

    public void setEfacturacr(String efacturacr) {
        this.efacturacr = efacturacr;
    }
}
