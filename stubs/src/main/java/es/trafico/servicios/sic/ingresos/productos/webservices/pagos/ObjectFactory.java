// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Elementos opcionales de la solicitud de pago.
 */
public class ObjectFactory {

    public JAXBElement<DatosCuentaCorriente> createSolicitudRealizarPagoDatosCuentaCorriente(DatosCuentaCorriente value) {
        return new JAXBElement<>(new QName("datosCuentaCorriente"), DatosCuentaCorriente.class, SolicitudRealizarPago.class, value);
    }

    public JAXBElement<DatosTarjeta> createSolicitudRealizarPagoDatosTarjeta(DatosTarjeta value) {
        return new JAXBElement<>(new QName("datosTarjeta"), DatosTarjeta.class, SolicitudRealizarPago.class, value);
    }
}
