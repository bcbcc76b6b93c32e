/*
 * Carries the outcome of one redemption as six mutable fields with getters and setters and no
 * logic. Five fields are Strings and only iFactura is numeric (Double); every field is null until
 * set.
 */
package es.talrelor.ws.entidad;

/**
 * Respuesta de ControlPrepago.redimirPrepago: la factura y la inspeccion en que se uso el prepago.
 */
public class WsRedimir {
    private String resultado;
    private String mensaje;
    private String fecha;
    private String inspeccion;
    private String nFactura;
    private Double iFactura;

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(String inspeccion) {
        this.inspeccion = inspeccion;
    }

    /**
     * The accessor names keep the lowercase n and i right after get and set, matching the field
     * names nFactura and iFactura.
     */
    public String getnFactura() {
        return nFactura;
    }

    public void setnFactura(String nFactura) {
        this.nFactura = nFactura;
    }

    public Double getiFactura() {
        return iFactura;
    }

    public void setiFactura(Double iFactura) {
        this.iFactura = iFactura;
    }
}
