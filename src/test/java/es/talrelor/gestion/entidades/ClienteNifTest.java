/*
 * Checks Cliente.esEmpresa on three NIFs: the first two differ only in their last character, so
 * the check rests on that control character, and a NIF that ends in a letter is not taken as an
 * empresa.
 */
package es.talrelor.gestion.entidades;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ClienteNifTest {

    @Test
    void unaEmpresaConCifValidoSeReconoceYConCifErroneoNo() {
        Cliente cliente = new Cliente();
        cliente.setNif("B12345674");
        assertTrue(cliente.esEmpresa());
        cliente.setNif("B12345675");
        assertFalse(cliente.esEmpresa());
        cliente.setNif("12345678Z");
        assertFalse(cliente.esEmpresa());
    }
}
