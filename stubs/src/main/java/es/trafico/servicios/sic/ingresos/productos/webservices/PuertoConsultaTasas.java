// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

/**
 * Puerto de consulta de tasas sobre AlmacenTasas.
 */
public class PuertoConsultaTasas implements ConsultaTasasWS, BindingProvider {

    private final AlmacenTasas almacen;
    private final Map<String, Object> contexto = new HashMap<>();

    public PuertoConsultaTasas(AlmacenTasas almacen) {
        this.almacen = almacen;
    }

    @Override
    public DocumentoOperacionTasas obtenerDocumentoTasas(String identificador, String autoliquidacion, FormatoDocumento formato) throws IndiServicioException {
        DocumentoOperacionTasas doc = new DocumentoOperacionTasas();
        doc.setDatosJustificante(almacen.documento(identificador, autoliquidacion, "." + formato.name().toLowerCase()));
        return doc;
    }

    @Override
    public DocumentoOperacionTasas obtenerJustificantePago(String identificador, String autoliquidacion) throws IndiServicioException {
        DocumentoOperacionTasas doc = new DocumentoOperacionTasas();
        doc.setDatosJustificante(almacen.documento(identificador, autoliquidacion, ".justificante.pdf"));
        return doc;
    }

    @Override
    public List<ResultadoConsultaPedidos> obtenerPedidosUsuario(SolicitudConsultaPedidos solicitud) throws IndiServicioException {
        List<ResultadoConsultaPedidos> lista = new ArrayList<>();
        for (String auto : almacen.autoliquidaciones(solicitud.getIdentificador())) {
            XMLGregorianCalendar fecha = almacen.fecha(solicitud.getIdentificador(), auto);
            if ((solicitud.getFechaDesde() != null && fecha.compare(solicitud.getFechaDesde()) < 0)
                    || (solicitud.getFechaHasta() != null && fecha.compare(solicitud.getFechaHasta()) > 0)) {
                continue;
            }
            ResultadoConsultaPedidos ped = new ResultadoConsultaPedidos();
            ped.setAutoliquidacion(auto);
            ped.setFecha(fecha);
            ped.setNrc(almacen.dato(solicitud.getIdentificador(), auto, "nrc"));
            ped.setImporte(Double.valueOf(almacen.dato(solicitud.getIdentificador(), auto, "importe")));
            lista.add(ped);
        }
        return lista;
    }

    @Override
    public ResultadoConsultaTasas obtenerRelacionTasas(SolicitudConsultaTasas solicitud) throws IndiServicioException {
        ResultadoConsultaTasas res = new ResultadoConsultaTasas();
        res.getListaTasas().addAll(almacen.tasas(solicitud.getIdentificador(), solicitud.getNumeroAutoliquidacion()));
        return res;
    }

    @Override
    public Map<String, Object> getRequestContext() {
        return contexto;
    }

    /**
     * Each call returns a new empty map in this stub, unlike a JAX-WS proxy, whose response
     * context holds the data of the last reply.
     */
    @Override
    public Map<String, Object> getResponseContext() {
        return new HashMap<>();
    }

    /**
     * Returns null in this stub, unlike a JAX-WS proxy, which returns the Binding it uses.
     */
    @Override
    public Binding getBinding() {
        return null;
    }

    @Override
    public EndpointReference getEndpointReference() {
        return null;
    }

    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
        return null;
    }
}
