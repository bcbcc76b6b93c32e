/*
 * Checks client and vehicle handling in PostgreSQL. ControlCliente is covered for lookup by
 * reference and NIF, mapping from WsCliente (create, update, re-read), points, and merging
 * duplicates by NIF. ControlVehiculo is covered for mapping a WsVehiculo with its owner and
 * searching by plate and chassis number. The helpers nif and wsCliente build fresh identifiers and
 * web-service clients, so each run writes new rows. Before searching, the session is cleared or
 * the entity evicted so results come from the database.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.ws.entidad.WsCliente;
import es.talrelor.ws.entidad.WsVehiculo;

import java.util.Date;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Clientes (ControlCliente) y vehiculos (ControlVehiculo) en PostgreSQL.
 */
public class ClientesVehiculosTest {

    /**
     * Builds an eight-digit number padded with zeros plus the letter at position n mod 23 of the
     * string. Example: 12345678 mod 23 = 14, whose letter is Z, giving 12345678Z.
     */
    static String nif() {
        int n = Integer.parseInt(BaseDatos.codigo(8));
        return String.format("%08d", n) + "TRWAGMYFPDXBNJZSQVHLCKE".charAt(n % 23);
    }

    /**
     * The province is sent as the code "28"; the test below expects it to map to
     * TipoProvincia.C28.
     */
    static WsCliente wsCliente(String referencia, String nif, String razon) {
        WsCliente ws = new WsCliente();
        ws.setReferencia(referencia);
        ws.setNif(nif);
        ws.setRazon(razon);
        ws.setDireccion("Calle Mayor 1");
        ws.setPoblacion("Madrid");
        ws.setProvincia("28");
        ws.setCodPostal("28001");
        ws.setPorAlbaran(false);
        return ws;
    }

    @Test
    void clienteSeCreaSeBuscaSeMapeaYSeUnifica() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "0705");
            ControlCliente cc = new ControlCliente();
            cc.setEm(em);
            // The client controller is bound to centro 0705 before creating or mapping clients.
            cc.setCentro(centro);

            String nif = nif();
            Cliente cli = (Cliente) cc.nuevo();
            cli.setReferencia("R" + BaseDatos.codigo(6));
            cli.setNif(nif);
            cli.setRaSoc("Transportes Uno SL");
            cli.getDomicilioSocial().setCodProvincia(TipoProvincia.C28);
            cc.salvar(cli);
            assertEquals(cli.getId(), cc.getClienteRef(cli.getReferencia()).getId());
            assertEquals(cli.getId(), cc.getClienteNif(nif).getId());
            // Sin codigo postal, salvar pone el de la provincia.
            assertEquals("28000", cli.getDomicilioSocial().getCodPostal());

            WsCliente ws = wsCliente("W" + BaseDatos.codigo(6), nif(), "Talleres Dos SL");
            // The client is mapped from the web-service data and then saved; the name and province
            // must come across.
            Cliente mapeado = cc.mapeoCliente(ws, null, cc, new Date(), false);
            cc.salvar(mapeado);
            assertEquals("Talleres Dos SL", mapeado.getRaSoc());
            assertEquals(TipoProvincia.C28, mapeado.getDomicilioSocial().getCodProvincia());
            ws.setRazon("Talleres Dos Nuevo SL");
            // Mapping the same data again finds the saved client: the same id comes back, with the
            // new business name applied.
            Cliente otraVez = cc.mapeoCliente(ws, null, cc, new Date(), false);
            assertEquals(mapeado.getId(), otraVez.getId());
            assertEquals("Talleres Dos Nuevo SL", otraVez.getRaSoc());
            // Con NIF y nombre solo, como lo manda la estacion: se lee de nuevo y se mapea.
            WsCliente sinDomicilio = new WsCliente();
            sinDomicilio.setNif(nif());
            sinDomicilio.setRazon("Sin Domicilio SL");
            sinDomicilio.setPorAlbaran(false);
            Cliente guardado = cc.mapeoCliente(sinDomicilio, null, cc, new Date(), false);
            cc.salvar(guardado);
            // Evicting the saved client forces the next mapping to look it up again rather than
            // reuse the instance in the session.
            em.evict(guardado);
            assertEquals("Sin Domicilio SL", cc.mapeoCliente(sinDomicilio, null, cc, new Date(), false).getRaSoc());
            // Sin NIF tambien se mapea.
            WsCliente sinNif = wsCliente("S" + BaseDatos.codigo(6), null, "Sin Nif SL");
            assertEquals("Sin Nif SL", cc.mapeoCliente(sinNif, null, cc, new Date(), false).getRaSoc());
            // Con los puntos justos para una ITV gratis, hay una disponible.
            cli.setFechaComienzoPuntos(new Date());
            cli.setPuntosRegularizacion(10);
            cli.setPuntosItvGratis(10);
            cc.rellenaPuntos(cli);
            assertEquals(1, cli.getItvsDisponibles());

            // A second client with the same NIF and a shorter name, saved with its own invoice,
            // gives unificaClientes something to merge.
            Cliente duplicado = (Cliente) cc.nuevo();
            duplicado.setNif(nif);
            duplicado.setRaSoc("Transportes Uno");
            cc.salvar(duplicado);
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Factura fac = (Factura) ca.nuevo();
            fac.setCentro(centro);
            fac.setCliente(duplicado);
            fac.setFecha(new Date());
            BaseDatos.linea(fac, BaseDatos.articulo(em, "C01", "30"), "1", "30");
            ca.salvar(fac);
            // The id is kept because the entity is gone after merging, and the session is cleared.
            Long idDuplicado = duplicado.getId();

            // After merging into cli, the duplicate row is deleted and its invoice points to cli.
            cc.unificaClientes(cli);
            em.clear();
            assertNull(em.get(Cliente.class, idDuplicado));
            assertEquals(cli.getId(), em.get(Factura.class, fac.getId()).getCliente().getId());
        }
    }

    /**
     * Runs without a database: pasaDatos is called on a fresh controller with no session.
     */
    @Test
    void sinSobreescribirNoSeCambiaElEmailVerificado() {
        Cliente cli = new Cliente();
        cli.getDomicilioSocial().setEmail("uno@correo.es");
        cli.setEmailVerificado(true);
        WsCliente ws = wsCliente(null, nif(), "Otro SL");
        ws.setEmail("dos@correo.es");
        // With the last argument false and the email already verified, the incoming address is not
        // applied.
        new ControlCliente().pasaDatos(ws, cli, null, false);
        assertEquals("uno@correo.es", cli.getDomicilioSocial().getEmail());
    }

    @Test
    void vehiculoSeMapeaConSuPropietarioYSeBuscaPorMatriculaYBastidor() throws Exception {
        try (Session em = BaseDatos.abre()) {
            // The result is not used; mapeoVehiculo below receives the same centro code "0705".
            BaseDatos.centro(em, "0705");
            String num = BaseDatos.codigo(7);
            // Four digits and three letters. Each letter is picked by the character code mod 3,
            // not the digit value. Example: num 1234567 gives chars '5' (53 mod 3 = 2, D), '6'
            // (54, 0, F) and '7' (55, 1, K), so the plate is 1234DFK.
            String matricula = num.substring(0, 4) + "BCD".charAt(num.charAt(4) % 3) + "FGH".charAt(num.charAt(5) % 3) + "JKL".charAt(num.charAt(6) % 3);
            WsVehiculo ws = new WsVehiculo();
            ws.setMatricula(matricula);
            // Three letters, the seven random digits and seven fixed digits make a 17-character
            // chassis number unique per run.
            ws.setBastidor("VF1" + num + "1234567");
            ws.setMarca("RENAULT");
            ws.setCombustible("Gasolina_Catalizado");
            ws.setProp(wsCliente("V" + num, nif(), "Propietario Tres"));

            ControlVehiculo cv = new ControlVehiculo();
            cv.setEm(em);
            Vehiculo vehi = cv.mapeoVehiculo(ws, "0705", new Date(), false);
            cv.salvar(vehi);

            // Clearing the session makes the plate search and owner name come from the database.
            em.clear();
            Vehiculo leido = cv.getPorMatricula(matricula);
            assertNotNull(leido);
            assertEquals("Propietario Tres", leido.getProp().getRaSoc());
            assertEquals(leido.getId(), cv.getPorBastidor(ws.getBastidor()).getId());
            // The web-service vehicle sets no axle count, so this checks the value the mapping and
            // saving leave: 2.
            assertEquals(2, leido.getEjes());
            // Sin categoria, clasificacion ni manual se devuelven sus datos igual.
            assertEquals(leido.getMatricula(), cv.desmapeoVehiculo(matricula, null).getMatricula());
        }
    }
}
