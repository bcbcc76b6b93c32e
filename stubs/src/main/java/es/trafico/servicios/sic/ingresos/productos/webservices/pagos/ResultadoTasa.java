// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

/**
 * Tasa comprada.
 */
public class ResultadoTasa {
    private String numeroTasa;
    private Double importe;

    public String getNumeroTasa() {
        return numeroTasa;
    }

    public void setNumeroTasa(String numeroTasa) {
        this.numeroTasa = numeroTasa;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }
}
