// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

/**
 * Documento (PDF) de una autoliquidacion de tasas o de su justificante de pago.
 */
public class DocumentoOperacionTasas {
    private byte[] datosJustificante;

    public byte[] getDatosJustificante() {
        return datosJustificante;
    }

    public void setDatosJustificante(byte[] datosJustificante) {
        this.datosJustificante = datosJustificante;
    }
}
