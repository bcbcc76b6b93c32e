package es.talrelor.ws.entidad;

/**
 * Par clave/valor que acompana a una factura recibida por EnlaceFactura.
 */
public class WsEtiqueta {
    private String clave;
    private String valor;

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
