// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import java.util.List;

/**
 * Puerto de consulta de tasas.
 */
public interface ConsultaTasasWS {

    DocumentoOperacionTasas obtenerDocumentoTasas(String identificador, String autoliquidacion, FormatoDocumento formato) throws IndiServicioException;

    DocumentoOperacionTasas obtenerJustificantePago(String identificador, String autoliquidacion) throws IndiServicioException;

    List<ResultadoConsultaPedidos> obtenerPedidosUsuario(SolicitudConsultaPedidos solicitud) throws IndiServicioException;

    ResultadoConsultaTasas obtenerRelacionTasas(SolicitudConsultaTasas solicitud) throws IndiServicioException;
}
