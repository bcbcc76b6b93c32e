// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

/**
 * Estado de una tasa: PAGADA (libre) o ya CONSUMIDA.
 */
public enum EstadoTasa {
    PAGADA,
    CONSUMIDA
}
