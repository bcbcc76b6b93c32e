// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

/**
 * Fallo del servicio de pago de tasas.
 */
public class IndiServicioException extends Exception {

    private static final long serialVersionUID = 1L;

    public IndiServicioException(String mensaje) {
        super(mensaje);
    }
}
