package es.talrelor.cobol;

import java.util.EventObject;

/**
 * Aviso de una llamada COBOL; en diciendo lleva la línea recibida.
 */
public class ConexionEvent extends EventObject {

    private String mensaje;

    public ConexionEvent(Object source) {
        super(source);
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
