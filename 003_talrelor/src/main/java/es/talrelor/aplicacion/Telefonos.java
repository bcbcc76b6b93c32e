/*
 * Groups a domicile's landline, mobile, fax and email as four plain string properties. It is
 * marked embeddable, so JPA stores them as columns of the owning entity's table rather than in a
 * table of their own. All four start null.
 */
package es.talrelor.aplicacion;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Teléfonos y correo de un domicilio, embebidos en la entidad que lo tiene.
 */
@Embeddable
public class Telefonos implements Serializable {

    private String fijo;
    private String movil;
    private String fax;
    private String mail;

    public String getFijo() {
        return fijo;
    }

    public void setFijo(String fijo) {
        this.fijo = fijo;
    }

    public String getMovil() {
        return movil;
    }

    public void setMovil(String movil) {
        this.movil = movil;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
