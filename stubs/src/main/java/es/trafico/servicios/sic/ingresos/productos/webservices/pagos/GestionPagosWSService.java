// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

/**
 * Puerto de pago de tasas.
 */
public interface GestionPagosWSService {

    ResultadoRealizarPago realizarPago(SolicitudRealizarPago solicitud) throws Exception;
}
