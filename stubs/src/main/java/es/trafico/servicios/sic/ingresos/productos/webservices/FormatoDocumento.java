// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

/**
 * Formato del documento de una autoliquidacion.
 */
public enum FormatoDocumento {
    PDF
}
