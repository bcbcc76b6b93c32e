package es.talrelor.mensajes;

import java.io.Serializable;

/**
 * Mensaje que se intercambia por socket (ObjectOutputStream/ObjectInputStream) con el TPV y con el
 * programa de sincronizacion: la clave del par, la operacion pedida y su objeto (texto, lista...).
 */
public class MensajeEnviado implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clave;
    private String operacion;
    private Object objeto;

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public Object getObjeto() {
        return objeto;
    }

    public void setObjeto(Object objeto) {
        this.objeto = objeto;
    }
}
