package es.talrelor.cobol;

/**
 * Lanza un comando del sistema con los datos de una conexión.
 */
public interface Lanzable {

    void ejecuta() throws Exception;

    void conecta() throws Exception;

    String getLineacomando();

    void setLineacomando(String lineacomando);

    void setDatosConexion(DatosConexion datosconexion);
}
