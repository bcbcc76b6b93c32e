// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

/**
 * Criterio de busqueda de pedidos.
 */
public enum Busqueda {
    FECHA
}
