// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

import alfa.dgtws.handler.HeaderHandlerResolver;
import es.trafico.servicios.sic.ingresos.productos.webservices.AlmacenTasas;

import java.util.Properties;

import javax.xml.ws.handler.HandlerResolver;

/**
 * Servicio de pago de tasas: su puerto graba cada compra en la carpeta de tasas (AlmacenTasas).
 */
public class GestionPagosWSService_Service {

    private HandlerResolver handlerResolver;

    public void setHandlerResolver(HandlerResolver handlerResolver) {
        this.handlerResolver = handlerResolver;
    }

    public GestionPagosWSService getGestionPagosWSPortV7() {
        Properties propis = handlerResolver instanceof HeaderHandlerResolver ? ((HeaderHandlerResolver) handlerResolver).getPropis() : new Properties();
        return new PuertoGestionPagos(new AlmacenTasas(propis));
    }
}
