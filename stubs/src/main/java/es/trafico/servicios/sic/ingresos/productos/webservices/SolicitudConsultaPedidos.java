// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Consulta de los pedidos de un comprador entre dos fechas.
 */
public class SolicitudConsultaPedidos {
    private String identificador;
    private Busqueda busqueda;
    private XMLGregorianCalendar fechaDesde;
    private XMLGregorianCalendar fechaHasta;

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public Busqueda getBusqueda() {
        return busqueda;
    }

    public void setBusqueda(Busqueda busqueda) {
        this.busqueda = busqueda;
    }

    public XMLGregorianCalendar getFechaDesde() {
        return fechaDesde;
    }

    public void setFechaDesde(XMLGregorianCalendar fechaDesde) {
        this.fechaDesde = fechaDesde;
    }

    public XMLGregorianCalendar getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(XMLGregorianCalendar fechaHasta) {
        this.fechaHasta = fechaHasta;
    }
}
