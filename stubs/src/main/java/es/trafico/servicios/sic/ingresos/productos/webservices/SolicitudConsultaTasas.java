// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

/**
 * Consulta de las tasas de una autoliquidacion.
 */
public class SolicitudConsultaTasas {
    private String identificador;
    private String numeroAutoliquidacion;

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getNumeroAutoliquidacion() {
        return numeroAutoliquidacion;
    }

    public void setNumeroAutoliquidacion(String numeroAutoliquidacion) {
        this.numeroAutoliquidacion = numeroAutoliquidacion;
    }
}
