/*
 * Checks lookups and field filling on several enums. getPorTexto trims the text and, going by
 * calle, does not match lower case, while getPorMatricula also accepts lower case. poneCampos
 * stores the member's text under the prefix, an underscore and the field name.
 */
package es.talrelor.gestion.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EnumsCampoablesTest {

    @Test
    void tipoViaSeBuscaPorSuTextoYPoneSuCampo() {
        // getPorTexto is called on an arbitrary member; the result does not depend on which one,
        // and the surrounding spaces are ignored.
        assertEquals(TipoVia.COSTAE, TipoVia.ND.getPorTexto(" COSTA "));
        // The text a member is found by is not its constant name: COSTANILLA gives COSTA, while
        // COSTA gives COSTAE.
        assertEquals(TipoVia.COSTA, TipoVia.ND.getPorTexto("COSTANILLA"));
        // A text that is only spaces gives ND, not null.
        assertEquals(TipoVia.ND, TipoVia.CALLE.getPorTexto("  "));
        assertNull(TipoVia.ND.getPorTexto("calle"));
        Map<String, Object> campos = new HashMap<>();
        // What poneCampos writes is the member's text, not its constant name: TRAVESSERA stores
        // TRAVESERA.
        TipoVia.TRAVESSERA.poneCampos(campos, "cliente", true);
        assertEquals("TRAVESERA", campos.get("cliente_tipovia"));
    }

    @Test
    void tipoProvinciaSeBuscaPorTextoYPorMatricula() {
        assertEquals(TipoProvincia.C28, TipoProvincia.C00.getPorTexto("MADRID "));
        // Unlike the text lookup, the plate lookup accepts lower case as well as trimming.
        assertEquals(TipoProvincia.C28, TipoProvincia.C00.getPorMatricula(" m "));
        assertNull(TipoProvincia.C00.getPorMatricula("XX"));
        Map<String, Object> campos = new HashMap<>();
        TipoProvincia.C99.poneCampos(campos, "centro", false);
        assertEquals("NO RESIDENTE", campos.get("centro_provincia"));
    }

    @Test
    void tipoMedidaDeOvalidadSeBuscaPorSuLado() {
        assertEquals(TipoMedida.OVIZQ, TipoMedida.getPorDescripcion("Ovalidad Izquierda"));
        assertEquals(TipoMedida.OVDER, TipoMedida.getPorDescripcion("Ovalidad Derecha"));
    }

    @Test
    void tipoFormaPagoDaSuCodigoYSuCampo() {
        assertEquals("07", TipoFormaPago.P07.getCodigo());
        Map<String, Object> campos = new HashMap<>();
        TipoFormaPago.P19.poneCampos(campos, "factura", false);
        assertEquals("Pago mediante tarjeta", campos.get("factura_formapago"));
    }
}
