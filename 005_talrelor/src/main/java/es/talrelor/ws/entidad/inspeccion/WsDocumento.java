package es.talrelor.ws.entidad.inspeccion;

/**
 * Documento de la inspeccion; tipoDoc lleva los tipos separados por ';' y contenido el PDF en Base64.
 */
public class WsDocumento {
    private String nombre;
    private String tipoDoc;
    private String contenido;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(String tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }
}
