/*
 * Checks ControlAgrupacion against the ERP database through BaseDatos: invoices numbered per
 * series and year, with their totals and a credit note, and two delivery notes billed into a
 * single invoice. A further test calls Factura getters on objects that are never stored. Each
 * database test makes a new centre, so its series start empty and numbers begin at 1.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Facturas y albaranes con ControlAgrupacion: numeracion por serie y ano, totales, abono y
 * facturacion de albaranes.
 */
public class AgrupacionTest {

    /**
     * An empty tipo makes nuevo return a Factura; its single line is 2 units at 10 in IVA group 3,
     * and salvar assigns series and number.
     */
    private static Factura factura(ControlAgrupacion ca, Centro centro, Articulo art, Date fecha) {
        ca.setTipo("");
        Factura fac = (Factura) ca.nuevo();
        fac.setCentro(centro);
        fac.setFecha(fecha);
        BaseDatos.linea(fac, art, "2", "10");
        ca.salvar(fac);
        return fac;
    }

    @Test
    void numeraPorSerieYAnoSumaYAbona() throws Exception {
        try (Session em = BaseDatos.abre()) {
            // N plus six nanoTime digits names a centre that doesn't exist yet, so BaseDatos
            // creates it with fresh series.
            Centro centro = BaseDatos.centro(em, "N" + BaseDatos.codigo(6));
            Articulo art = BaseDatos.articulo(em, "C01", "10");
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Calendar cal = Calendar.getInstance();
            int ano = cal.get(Calendar.YEAR);
            Factura f1 = factura(ca, centro, art, new Date());
            Factura f2 = factura(ca, centro, art, new Date());
            // A date one year back puts the third invoice in another year of the same series.
            cal.add(Calendar.YEAR, -1);
            Factura anterior = factura(ca, centro, art, cal.getTime());

            assertEquals(centro.getSerieContado(), f1.getClave().getSerie());
            assertEquals(1, f1.getClave().getNumero());
            assertEquals(2, f2.getClave().getNumero());
            assertEquals(ano, f2.getClave().getAno());
            // Numbering restarts at 1 for the earlier year.
            assertEquals(1, anterior.getClave().getNumero());
            assertEquals(ano - 1, anterior.getClave().getAno());
            // The base is 2 x 10 = 20.00; the total 24.20 adds 4.20, which is 21 per cent of the
            // base.
            assertEquals(new BigDecimal("20.00"), f1.getImportes().getBase3());
            assertEquals(new BigDecimal("24.20"), f1.getImportes().getTotalAlbaran());

            // The credit note for f1 goes to its own series, numbered from 1, with the total
            // negated, and f1 refers back to it.
            Agrupacion abono = ca.abonarFactura(f1, true, "prueba");
            assertEquals(centro.getSerieContadoAbono(), abono.getClave().getSerie());
            assertEquals(1, abono.getClave().getNumero());
            assertEquals(new BigDecimal("-24.20"), abono.getImportes().getTotalAlbaran());
            assertEquals(abono, f1.getAbonoFuente());
        }
    }

    @Test
    void albaranSinFechaFacturaSinTotalNiCliente() {
        // No database here: only getters on objects built in memory.
        Factura fac = new Factura();
        Albaran conFecha = new Albaran();
        Albaran sinFecha = new Albaran();
        sinFecha.setFecha(null);
        fac.setAlbaranes(new ArrayList<>(List.of(conFecha, sinFecha)));
        // The note without a date is passed over, and the operation date is that of the note that
        // has one.
        assertEquals(conFecha.getFecha(), fac.getFechaOperacion());
        // Two calls must give the same fingerprint.
        assertEquals(fac.getHuella(), fac.getHuella());
        Centro centro = new Centro();
        centro.setLongitudCuentas("");
        centro.setPreCuentaCli("430");
        fac.setCentro(centro);
        // With an empty account length the client account comes out empty, even though the 430
        // prefix is set.
        assertEquals("", fac.getCuentaCliente());
    }

    @Test
    void facturaLosAlbaranesDeUnClienteEnUnaFactura() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "N" + BaseDatos.codigo(6));
            Articulo art = BaseDatos.articulo(em, "C01", "10");
            ControlCliente cc = new ControlCliente();
            cc.setEm(em);
            Cliente cli = (Cliente) cc.nuevo();
            cli.setRaSoc("Gestoria Cuatro");
            cli.getDomicilioSocial().setCodPostal("28001");
            cc.salvar(cli);
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            // Tipo ALB makes nuevo return an Albaran, numbered in the centre's A series.
            ca.setTipo("ALB");
            List<Albaran> albaranes = new ArrayList<>();
            for (String cantidad : new String[]{"1", "3"}) {
                Albaran alb = (Albaran) ca.nuevo();
                alb.setCentro(centro);
                alb.setCliente(cli);
                alb.setFecha(new Date());
                // Quantities 1 and 3 at 10 give bases of 10 and 30.
                BaseDatos.linea(alb, art, cantidad, "10");
                ca.salvar(alb);
                albaranes.add(alb);
            }
            assertEquals(centro.getSerieAlb(), albaranes.get(1).getClave().getSerie());
            assertEquals(2, albaranes.get(1).getClave().getNumero());

            // Back to invoice type before billing the notes.
            ca.setTipo("");
            List<Agrupacion> facturas = ca.facturarAlbaranes(albaranes, centro, new Date(), "prueba", false);
            assertEquals(1, facturas.size());
            Factura fac = (Factura) facturas.get(0);
            assertEquals(centro.getSerieFac(), fac.getClave().getSerie());
            assertEquals(2, fac.getLineas().size());
            // One invoice with both lines: a base of 40 plus 21 per cent gives 48.40.
            assertEquals(new BigDecimal("48.40"), fac.getImportes().getTotalAlbaran());
            // Clearing the session makes get read the notes back from the database, so the
            // facturado flag and the invoice link are checked as stored.
            em.clear();
            for (Albaran alb : albaranes) {
                Albaran leido = em.get(Albaran.class, alb.getId());
                assertTrue(leido.isFacturado());
                assertEquals(fac.getId(), leido.getFactura().getId());
            }
        }
    }
}
