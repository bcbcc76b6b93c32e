/*
 * Reads and stores a Preferencias object; both operations may throw Exception.
 */
package es.talrelor.aplicacion;

/**
 * Servicio de preferencias
 */
public interface PreferenciasPro {

    Preferencias getPreferencias() throws Exception;
	
    void guardarPreferencias(Preferencias configuracion) throws Exception;
}
