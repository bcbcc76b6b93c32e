/*
 * JAXB binding for the domicilio complex type, an address with postal code, province, street,
 * town, email and two phone numbers, added to the fields it inherits from EntidadCampoable. Every
 * value is stored as given: no setter validates, trims or normalizes its input.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for domicilio complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domicilio", propOrder = {"codPostal", "codProvincia", "email", "nombreVia", "poblacion", "telFijo", "telMovil"})
public class Domicilio extends EntidadCampoable {

    // Kept as a String, so leading zeros in a postal code survive; nothing here checks its length
    // or digits.
    protected String codPostal;
    // The province is a TipoProvincia rather than free text, so only the values that type defines
    // can be carried.
    protected TipoProvincia codProvincia;
    // The email is plain text with no format check.
    protected String email;
    protected String nombreVia;
    protected String poblacion;
    // The fixed and mobile numbers are separate optional strings, and either may be null.
    protected String telFijo;
    protected String telMovil;

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String value) {
        this.codPostal = value;
    }

    public TipoProvincia getCodProvincia() {
        return codProvincia;
    }

    public void setCodProvincia(TipoProvincia value) {
        this.codProvincia = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getNombreVia() {
        return nombreVia;
    }

    public void setNombreVia(String value) {
        this.nombreVia = value;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String value) {
        this.poblacion = value;
    }

    public String getTelFijo() {
        return telFijo;
    }

    public void setTelFijo(String value) {
        this.telFijo = value;
    }

    public String getTelMovil() {
        return telMovil;
    }

    public void setTelMovil(String value) {
        this.telMovil = value;
    }
}
