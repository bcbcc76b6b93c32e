// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Tasa de una autoliquidacion con su estado.
 */
public class Tasa {
    private String numeroTasa;
    private Double importe;
    private EstadoTasa estado;
    private XMLGregorianCalendar fechaActualizacion;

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

    public EstadoTasa getEstado() {
        return estado;
    }

    public void setEstado(EstadoTasa estado) {
        this.estado = estado;
    }

    public XMLGregorianCalendar getFechaActualizacion() {
        return fechaActualizacion;
    }

    public void setFechaActualizacion(XMLGregorianCalendar fechaActualizacion) {
        this.fechaActualizacion = fechaActualizacion;
    }
}
