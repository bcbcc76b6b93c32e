package es.talrelor.ws.entidad;

import es.talrelor.gestion.enums.TipoDocumento;

/**
 * Documento que acompana a una solicitud de inspeccion; contenido es el texto del fichero (Base64).
 */
public class WsDocumentoDigital {
    private TipoDocumento tipo;
    private String nombre;
    private String contenido;

    public TipoDocumento getTipo() {
        return tipo;
    }

    public void setTipo(TipoDocumento tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }
}
