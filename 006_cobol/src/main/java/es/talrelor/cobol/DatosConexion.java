package es.talrelor.cobol;

/**
 * Datos de una conexión con la estación: sus ajustes, la sesión de llamadas y la de ficheros.
 */
public interface DatosConexion {

    EntornoCobol getEntornoCobol() throws Exception;

    Sesion getSesion() throws Exception;

    SesionITV getSesionITV() throws Exception;
}
