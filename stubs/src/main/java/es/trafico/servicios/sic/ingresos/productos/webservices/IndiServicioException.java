// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

/**
 * Fallo del servicio de tasas (autoliquidacion o documento inexistente).
 */
public class IndiServicioException extends Exception {

    private static final long serialVersionUID = 1L;

    public IndiServicioException(String mensaje) {
        super(mensaje);
    }
}
