package es.talrelor.cobol;

/**
 * Llamada asíncrona a un programa COBOL por su nombre, con sus parámetros.
 */
public interface Llamable {

    void setDatosConexion(DatosConexion datosconexion);

    void setNombreprograma(String nombreprograma);

    void addParametro(String parametro);

    void iniciar() throws ClassNotFoundException, InstantiationException, IllegalAccessException;

    /**
     * Espera a que termine la llamada.
     */
    void esperaalfinal();
}
