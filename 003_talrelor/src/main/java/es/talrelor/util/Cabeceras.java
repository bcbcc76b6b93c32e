/*
 * Plain serializable bean with the header data of a printed listing. Every field has a ready
 * default, so a new instance can be used without setting anything.
 */
package es.talrelor.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Datos de la cabecera de un listado: texto, pautado, usuario, última página y fecha de emisión.
 */
public class Cabeceras implements Serializable {

    private String textolistado = "";
    private boolean pautadohorizontal = false;
    private boolean pautadovertical = false;
    /**
     * Read from the JVM's user.name system property when the object is created; it is null if that
     * property is unset.
     */
    private String usuario = System.getProperty("user.name");
    /**
     * Zero until the listing sets it.
     */
    private int ultpag = 0;
    /**
     * Creation time of this object, not print time. The getter returns this same mutable Date, so
     * changing it changes the header.
     */
    private Date fechacabecera = new Date();

    public String getTextolistado() {
        return textolistado;
    }

    public void setTextolistado(String textolistado) {
        this.textolistado = textolistado;
    }

    public boolean isPautadohorizontal() {
        return pautadohorizontal;
    }

    public void setPautadohorizontal(boolean pautadohorizontal) {
        this.pautadohorizontal = pautadohorizontal;
    }

    public boolean isPautadovertical() {
        return pautadovertical;
    }

    public void setPautadovertical(boolean pautadovertical) {
        this.pautadovertical = pautadovertical;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getUltpag() {
        return ultpag;
    }

    public void setUltpag(int ultpag) {
        this.ultpag = ultpag;
    }

    public Date getFechacabecera() {
        return fechacabecera;
    }

    public void setFechacabecera(Date fechacabecera) {
        this.fechacabecera = fechacabecera;
    }
}
