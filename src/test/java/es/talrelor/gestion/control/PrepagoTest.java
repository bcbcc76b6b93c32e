/*
 * Covers ControlPrepago along two paths. The web-service methods take prepayments from the folder
 * named by the prepago.url property and need no Session. The local methods use a Session to check
 * amounts, save, link and cancel prepayments and look them up by invoice.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Prepago;
import es.talrelor.gestion.enums.TipoEstadoPrepago;
import es.talrelor.ws.entidad.WsPrepago;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Prepagos con ControlPrepago: el servidor de prepagos (stand-in de ficheros en prepago.url) y el
 * alta local.
 */
public class PrepagoTest {

    @Test
    void elPrepagoDelServidorSeLigaSeTerminaYSeDesTermina() throws Exception {
        // A random folder under target/prepagos, so each run sees only the file written here.
        Path carpeta = Files.createDirectories(Path.of("target/prepagos", BaseDatos.codigo(8)));
        String matricula = BaseDatos.codigo(4) + "BCD";
        // The file name gives the prepayment id 77, tied to this plate and station 0705.
        Files.writeString(carpeta.resolve("77.properties"), "matricula=" + matricula + "\nestacion=0705\nreferencia=WEB77\n");
        Properties propis = new Properties();
        propis.setProperty("prepago.url", carpeta.toString());
        ControlPrepago cp = new ControlPrepago();

        List<pasoprepago.ws.WsPrepago> lista = cp.getListaPrepagoEstacionWs(matricula, "0705", propis);
        assertEquals(1, lista.size());
        pasoprepago.ws.WsPrepago pre = lista.get(0);
        assertEquals(77L, pre.getIdPrepago());
        assertEquals("OK", cp.ligarPrepagoWs(pre, "0705/C/2026/1", propis));
        assertEquals("OK", cp.terminarPrepagoWs(pre, "0705/C/2026/1", propis));
        // Once linked and finished, the prepayment drops out of the plate's list, but
        // leerPrepagoWs still returns it with the linked identifier; desTerminar makes it listed
        // again.
        assertTrue(cp.getListaPrepagoWs(matricula, propis).isEmpty());
        assertEquals("0705/C/2026/1", cp.leerPrepagoWs(77L, propis).getIdentificador());
        assertEquals("OK", cp.desTerminarPrepagoWs(pre, "0705/C/2026/1", propis));
        assertEquals(1, cp.getListaPrepagoWs(matricula, propis).size());
    }

    @Test
    void elAltaRechazaImportesQueNoCuadran() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlPrepago cp = new ControlPrepago();
            cp.setEm(em);
            WsPrepago pre = new WsPrepago();
            pre.setReferencia("WEB" + BaseDatos.codigo(6));
            pre.setImpbruto(100.0);
            pre.setImpdto(10.0);
            pre.setImpmonedero(5.0);
            pre.setImpaux1(2.0);
            pre.setImppromo(90.0);
            // With these figures 87.0 is the net that passes and 90.0 the promoted amount that
            // passes; 87.01 fails the net check, and then 91.0 fails the promoted check.
            pre.setImpneto(87.01);
            assertEquals("KO -- Importe neto no coincide", cp.altaPrepago(pre, "web"));
            pre.setImpneto(87.0);
            pre.setImppromo(91.0);
            assertEquals("KO -- Importe promocionado no coincide", cp.altaPrepago(pre, "web"));
        }
    }

    @Test
    void porFacturaDaElPrepagoVivoAunqueOtroAnuladoLaConserve() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlPrepago cp = new ControlPrepago();
            cp.setEm(em);
            String fra = "F" + BaseDatos.codigo(8);
            // Both prepayments are linked to the same invoice and the first is then cancelled, so
            // getPorFactura must return the one still live, ids[1], not just any match.
            Long[] ids = new Long[2];
            for (int i = 0; i < 2; i++) {
                Prepago pre = new Prepago();
                pre.setUsuario("web");
                pre.setTep(TipoEstadoPrepago.P);
                cp.salvar(pre);
                ids[i] = pre.getId();
                assertEquals("OK Ligado", cp.ligarPrepago(ids[i], fra));
                if (i == 0) {
                    assertEquals("OK Anulado", cp.anularPrepago(ids[i], "web"));
                }
            }
            assertEquals(ids[1], cp.getPorFactura(fra).getId());
        }
    }
}
