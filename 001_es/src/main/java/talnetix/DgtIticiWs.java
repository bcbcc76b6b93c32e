package talnetix;

import es.talrelor.dgtitici.DgtItici;
import es.talrelor.dgtitici.DgtItici_Service;
import es.talrelor.dgtitici.Exception_Exception;
import es.talrelor.dgtitici.Vehiculo;
import es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA;

import java.util.Properties;

import javax.xml.ws.BindingProvider;

public class DgtIticiWs {

    private static Properties propis = null;
    static DgtItici_Service service = new DgtItici_Service();
    static DgtItici port = service.getDgtIticiPort();

    /**
     * Points the port at dgtitici.url, with enlace.timeout in seconds, as EnlaceFacturaWs does
     * with enlace.url. A blank url keeps the service's default address.
     */
    public static void ponePropiedades(Properties aPropis) {
        propis = aPropis;
        String url = propis.getProperty("dgtitici.url", "");
        Integer timeout = Integer.parseInt(propis.getProperty("enlace.timeout", "30"));
        if (!url.trim().isEmpty()) {
            ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
            ((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.connect.timeout", timeout * 1000);
            ((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.request.timeout", timeout * 1000);
        }
    }

    /**
     * Without a previous ponePropiedades, the settings are those of EnlaceFacturaWs (the file its
     * caller named, or reservadas.properties).
     */
    static DgtItici getPort() {
        if (propis == null) {
            ponePropiedades(EnlaceFacturaWs.ponePropiedades());
        }
        return port;
    }

    public static Vehiculo consultaAtexProp(String matricula, String centro) throws Exception_Exception {
        return getPort().consultaAtexProp(matricula, centro);
    }

    public static ConsultaVehiculoRTA consultaDgtProp(String matricula, String centro) throws Exception_Exception {
        return getPort().consultaDgtProp(matricula, centro);
    }
}
