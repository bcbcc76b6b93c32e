// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Pedido (autoliquidacion) de tasas de un comprador.
 */
public class ResultadoConsultaPedidos {
    private String autoliquidacion;
    private String nrc;
    private XMLGregorianCalendar fecha;
    private Double importe;

    public String getAutoliquidacion() {
        return autoliquidacion;
    }

    public void setAutoliquidacion(String autoliquidacion) {
        this.autoliquidacion = autoliquidacion;
    }

    public String getNrc() {
        return nrc;
    }

    public void setNrc(String nrc) {
        this.nrc = nrc;
    }

    public XMLGregorianCalendar getFecha() {
        return fecha;
    }

    public void setFecha(XMLGregorianCalendar fecha) {
        this.fecha = fecha;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }
}
