/*
 * Stand-in for enlacesii.EnlaceSiiable, a link to a tax agency's SII (immediate supply of VAT
 * information) service.
 */
package enlacesii;

import java.util.Properties;

public interface EnlaceSiiable {

    /**
     * The invoice record to send, taken from a signed invoice PDF.
     */
    Properties pasaFacturasE(String pdf) throws Exception;

    /**
     * Sends the invoice and writes the agency's answer to ficheroSii.
     */
    void anotaFactura(Properties factura, String ficheroSii) throws Exception;
}
