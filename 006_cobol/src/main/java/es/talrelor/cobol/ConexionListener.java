package es.talrelor.cobol;

import java.util.EventListener;

/**
 * Escucha una llamada COBOL: enviada, cada línea recibida y terminada.
 */
public interface ConexionListener extends EventListener {

    void conectado(ConexionEvent e);

    void diciendo(ConexionEvent e);

    void terminado(ConexionEvent e);
}
