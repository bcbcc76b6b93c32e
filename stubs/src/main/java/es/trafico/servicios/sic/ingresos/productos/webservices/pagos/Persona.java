// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

/**
 * Pagador de las tasas.
 */
public class Persona {
    private String nombre;
    private String identificador;
    private String tipoIdentificador;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getTipoIdentificador() {
        return tipoIdentificador;
    }

    public void setTipoIdentificador(String tipoIdentificador) {
        this.tipoIdentificador = tipoIdentificador;
    }
}
