/*
 * Checks cash control against a real Hibernate session: cash-desk parts saved through
 * ControlPartecaja, invoices saved through ControlAgrupacion, and the daily cash count built by
 * ControlArqueo. Each test saves its own caja, concepto and a random usuario, so filters by user
 * only see that test's rows. Each controller needs setEm before nuevo or salvar. In the first test
 * the count is generated, filled with getFacturas and getPartes, then closed. The session is
 * cleared before the final reads so they come from the database.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Arqueo;
import es.talrelor.gestion.entidades.Caja;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Concepto;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.Partecaja;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Caja: partes de caja (ControlPartecaja) y arqueo del dia (ControlArqueo).
 */
public class CajaTest {

    @Test
    void elArqueoDelDiaRecogeFacturasYPartesYAlCerrarlasLasLiga() throws Exception {
        // The session is closed by try-with-resources whether the assertions pass or fail.
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "0705");
            ControlCaja ccaja = new ControlCaja();
            ccaja.setEm(em);
            // nuevo returns a plain Object, so every controller result is cast to its entity.
            Caja caja = (Caja) ccaja.nuevo();
            caja.setNombre("Caja " + BaseDatos.codigo(4));
            ccaja.salvar(caja);
            ControlConcepto ccon = new ControlConcepto();
            ccon.setEm(em);
            Concepto concepto = (Concepto) ccon.nuevo();
            concepto.setDescripcion("Compra de sellos");
            // Set to false explicitly here; the second test leaves this flag unset on its
            // concepto.
            concepto.setCajaCambio(false);
            ccon.salvar(concepto);

            // A random five-digit suffix keeps this user's parts apart from rows left by earlier
            // runs.
            String usuario = "caja" + BaseDatos.codigo(5);
            ControlPartecaja cp = new ControlPartecaja();
            cp.setEm(em);
            Partecaja parte = (Partecaja) cp.nuevo();
            parte.setCentro(centro);
            parte.setConcepto(concepto);
            parte.setImporte(new BigDecimal("12.50"));
            parte.setUsuario(usuario);
            cp.salvar(parte);
            // The filter uses the controller's usuario and fecha, so both are set before
            // getFiltrados. Exactly one open part is expected, the one just saved.
            cp.setUsuario(usuario);
            cp.setFecha(new Date("2020/01/01"));
            List<Object> abiertos = cp.getFiltrados(0, 10, null, null, null);
            assertEquals(1, abiertos.size());
            assertEquals(parte.getId(), ((Partecaja) abiertos.get(0)).getId());

            // The invoice shares centro and usuario with the part, so the count for that pair
            // picks up both: one line of 1 x 10 from article C01.
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Factura fac = (Factura) ca.nuevo();
            fac.setCentro(centro);
            fac.setUsuario(usuario);
            BaseDatos.linea(fac, BaseDatos.articulo(em, "C01", "10"), "1", "10");
            ca.salvar(fac);

            ControlArqueo car = new ControlArqueo();
            car.setEm(em);
            // The count is for today's date, the same day the part and invoice were created.
            Arqueo ar = car.generaArqueo(centro, caja, usuario, new Date());
            // These calls fill the count's invoice and part collections; their return values are
            // ignored and the lists are read from ar.
            car.getFacturas(ar);
            car.getPartes(ar);
            assertTrue(ar.getFacturas().contains(fac));
            assertTrue(ar.getPartes().contains(parte));
            car.cerrarArqueo(ar, true);

            // Clearing the session makes the following gets reload from the database, proving the
            // links were stored and not just set in memory.
            em.clear();
            assertEquals(ar.getId(), em.get(Factura.class, fac.getId()).getArqueo().getId());
            assertTrue(em.get(Factura.class, fac.getId()).getCerrada());
            assertEquals(ar.getId(), em.get(Partecaja.class, parte.getId()).getArqueo().getId());
            // Once the count is closed, the same open-parts filter returns nothing.
            assertEquals(0, cp.getFiltrados(0, 10, null, null, null).size());
            // El arqueo del dia ya existe: se devuelve el mismo.
            assertEquals(ar.getId(), car.generaArqueo(centro, em.get(Caja.class, caja.getId()), usuario, new Date()).getId());
        }
    }

    /**
     * Mirrors the first test but never sets cajaCambio on the concepto.
     */
    @Test
    void unaParteDeConceptoSinCajaCambioQuedaSinArqueo() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlConcepto ccon = new ControlConcepto();
            ccon.setEm(em);
            Concepto concepto = (Concepto) ccon.nuevo();
            concepto.setDescripcion("Fotocopias");
            ccon.salvar(concepto);
            String usuario = "caja" + BaseDatos.codigo(5);
            ControlPartecaja cp = new ControlPartecaja();
            cp.setEm(em);
            Partecaja parte = (Partecaja) cp.nuevo();
            parte.setCentro(BaseDatos.centro(em, "0705"));
            parte.setConcepto(concepto);
            parte.setImporte(new BigDecimal("3.00"));
            parte.setUsuario(usuario);
            cp.salvar(parte);
            ControlArqueo car = new ControlArqueo();
            car.setEm(em);
            // The window runs from the epoch to one minute ahead of now, so it covers the part
            // just saved; the result must be exactly that one part.
            assertEquals(List.of(parte), car.getPartesSinArqueo(new Date(0), new Date(System.currentTimeMillis() + 60000), usuario));
        }
    }
}
