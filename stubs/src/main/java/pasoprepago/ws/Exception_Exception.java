// Stand-in for the prepaid-server client (pasoprepago.ws): fault raised by the service.
package pasoprepago.ws;

/**
 * Fallo del servicio de prepagos (prepago inexistente, ya ligado a otra factura...).
 */
public class Exception_Exception extends Exception {

    private static final long serialVersionUID = 1L;

    public Exception_Exception(String mensaje) {
        super(mensaje);
    }
}
