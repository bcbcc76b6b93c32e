// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

import es.trafico.servicios.sic.ingresos.productos.webservices.AlmacenTasas;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

/**
 * Compra de tasas: la autoliquidacion es el justificante de la solicitud, cada tasa lleva su
 * numero y su parte del importe, y el pedido queda en AlmacenTasas para las consultas.
 */
public class PuertoGestionPagos implements GestionPagosWSService, BindingProvider {

    private final AlmacenTasas almacen;
    private final Map<String, Object> contexto = new HashMap<>();

    public PuertoGestionPagos(AlmacenTasas almacen) {
        this.almacen = almacen;
    }

    @Override
    public ResultadoRealizarPago realizarPago(SolicitudRealizarPago solicitud) throws Exception {
        ResultadoRealizarPago ret = new ResultadoRealizarPago();
        if (solicitud.getDatosCuentaCorriente() == null && solicitud.getDatosTarjeta() == null) {
            ret.setMensajeRespuesta("Falta la cuenta o la tarjeta de cargo");
            return ret;
        }
        int cantidad = 0;
        for (SolicitudTasa sol : solicitud.getTasas()) {
            cantidad += sol.getCantidad();
        }
        if (cantidad <= 0 || solicitud.getImporte() == null) {
            ret.setMensajeRespuesta("Sin tasas que pagar");
            return ret;
        }
        String auto = solicitud.getJustificante();
        double unidad = BigDecimal.valueOf(solicitud.getImporte()).divide(BigDecimal.valueOf(cantidad), 2, RoundingMode.HALF_UP).doubleValue();
        List<String> lineas = new ArrayList<>();
        for (int i = 1; i <= cantidad; i++) {
            ResultadoTasa tasa = new ResultadoTasa();
            tasa.setNumeroTasa(auto + String.format("%03d", i));
            tasa.setImporte(unidad);
            ret.getTasas().add(tasa);
            lineas.add(tasa.getNumeroTasa() + ";" + unidad);
        }
        XMLGregorianCalendar ahora = DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        String nrc = auto + String.format("%09d", Math.round(solicitud.getImporte() * 100));
        byte[] huella = MessageDigest.getInstance("SHA-256").digest((auto + nrc).getBytes(StandardCharsets.UTF_8));
        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            csv.append(String.format("%02X", huella[i]));
        }
        ret.setNumeroAutoliquidacion(auto);
        ret.setNrc(nrc);
        ret.setCsv(csv.toString());
        ret.setFechaPago(ahora);
        ret.setMensajeRespuesta("Pago realizado");
        almacen.graba(solicitud.getPagador().getIdentificador(), auto, ahora, nrc, csv.toString(), solicitud.getImporte(), lineas);
        return ret;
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
