// Stand-in for alfa.dgtws.handler.HeaderHandlerResolver, the JAX-WS handler resolver that signs the
// DGT SOAP requests with the keystore of the settings. The DGT stand-ins (es.trafico.*) take no SOAP,
// so the chain is empty; they read their settings (conexion.pathroot) from getPropis.
package alfa.dgtws.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

/**
 * Resolver de los servicios DGT: guarda los ajustes de conexion (conexion.*, security.*).
 */
public class HeaderHandlerResolver implements HandlerResolver {

    private Properties propis = new Properties();

    public Properties getPropis() {
        return propis;
    }

    public void setPropis(Properties propis) {
        this.propis = propis;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<Handler> getHandlerChain(PortInfo portInfo) {
        return new ArrayList<>();
    }
}
