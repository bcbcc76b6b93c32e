// Stand-in for the DGT ATEX web-service classes (es.trafico...atex.webservices).
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

/**
 * Puerto ATEX: consulta de un vehiculo y de un documento suyo.
 */
public interface ConsultaATEX {

    RespuestaAtex consultaATEXVehiculo(SolicitudConsultaVehiculoAtex solicitud);

    RespuestaAtex consultaATEXDocumento(SolicitudConsultaDocumentoAtex solicitud);
}
