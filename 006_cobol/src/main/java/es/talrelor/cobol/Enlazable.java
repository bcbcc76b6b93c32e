package es.talrelor.cobol;

/**
 * Enlace por líneas con la estación COBOL.
 */
public interface Enlazable {

    void enviar(String env) throws Exception;

    String recibir() throws Exception;

    void conecta() throws Exception;

    void desconecta() throws Exception;

    boolean isConectado();
}
