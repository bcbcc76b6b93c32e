// Stand-in for the DGT ATEX web-service classes (es.trafico...atex.webservices).
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

import alfa.dgtws.handler.HeaderHandlerResolver;

import java.util.Properties;

import javax.xml.ws.handler.HandlerResolver;

/**
 * Servicio ATEX: su puerto responde desde la carpeta ATEX de conexion.pathroot (PuertoATEX).
 */
public class ATEX {

    private HandlerResolver handlerResolver;

    public void setHandlerResolver(HandlerResolver handlerResolver) {
        this.handlerResolver = handlerResolver;
    }

    public ConsultaATEX getATEX5() {
        Properties propis = handlerResolver instanceof HeaderHandlerResolver ? ((HeaderHandlerResolver) handlerResolver).getPropis() : new Properties();
        return new PuertoATEX(propis);
    }
}
