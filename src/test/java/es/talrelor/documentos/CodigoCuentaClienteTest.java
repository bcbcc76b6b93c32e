/*
 * Checks how CodigoCuentaCliente splits 20 digits into parts of 4, 4, 2 and 10.
 */
package es.talrelor.documentos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CodigoCuentaClienteTest {

    @Test
    void separaLosDigitosEnSusCuatroPartes() {
        CodigoCuentaCliente ccc = new CodigoCuentaCliente("2100-0418-45-0200051332");
        assertEquals("2100", ccc.getEntidad());
        assertEquals("0418", ccc.getSucursal());
        assertEquals("45", ccc.getDc());
        assertEquals("0200051332", ccc.getNumero());
        assertEquals("21000418450200051332", ccc.toString());
        ccc.setValor("12345");
        // 12345 gives entidad 1234, then the leftover 5 padded as sucursal 0005, and zero DC and
        // number: 20 digits in all.
        assertEquals("12340005000000000000", ccc.getValor());
    }
}
