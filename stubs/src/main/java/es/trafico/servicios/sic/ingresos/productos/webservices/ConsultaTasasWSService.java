// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import alfa.dgtws.handler.HeaderHandlerResolver;

import java.util.Properties;

import javax.xml.ws.handler.HandlerResolver;

/**
 * Servicio de consulta de tasas: su puerto responde desde la carpeta de tasas (AlmacenTasas).
 */
public class ConsultaTasasWSService {

    private HandlerResolver handlerResolver;

    public void setHandlerResolver(HandlerResolver handlerResolver) {
        this.handlerResolver = handlerResolver;
    }

    public ConsultaTasasWS getConsultaTasasWSPortV7() {
        Properties propis = handlerResolver instanceof HeaderHandlerResolver ? ((HeaderHandlerResolver) handlerResolver).getPropis() : new Properties();
        return new PuertoConsultaTasas(new AlmacenTasas(propis));
    }
}
