package es.talrelor.ws.entidad.inspeccion;

/**
 * Defecto anotado en la inspeccion: punto (generaDefecto), categoria (A, L, G o C) e inspector.
 */
public class WsDefectoMedida {
    private String generaDefecto;
    private String categoria;
    private String inspector;

    public String getGeneraDefecto() {
        return generaDefecto;
    }

    public void setGeneraDefecto(String generaDefecto) {
        this.generaDefecto = generaDefecto;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }
}
