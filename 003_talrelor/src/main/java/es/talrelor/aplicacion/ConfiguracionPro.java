/*
 * Reads and stores a Configuracion; both operations may throw Exception.
 */
package es.talrelor.aplicacion;

/**
 * Servicio de configuracion
 */
public interface ConfiguracionPro {

    Configuracion getConfiguracion() throws Exception;
	
    void guardarConfiguracion(Configuracion configuracion) throws Exception;
}
