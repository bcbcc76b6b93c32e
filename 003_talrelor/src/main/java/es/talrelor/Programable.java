package es.talrelor;

/**
 * Interfaz para poder lanzar un programa.
 */
public interface Programable {

    String getTitulo();

    Object getModulo(String clave) throws Exception;

    String getIconStr();

    /**
     * fin declares Exception, so every caller must handle or rethrow it.
     */
    void fin() throws Exception;

    Object getConfiguracion();

}
