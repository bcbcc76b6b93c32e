/*
 * Runs the ERP batch programs through their main methods on data built with BaseDatos and the
 * Control* classes, then checks the database through a new Session. HibernateUtil.main must leave
 * exactly one 007 line in each document of an inspection. Ajustes.main must delete only the
 * albaran of centre 2403 whose key year differs. ControlPropagar.main must round-trip an invoice
 * without losing or orphaning lines. A last test calls procesarIntricom directly on a two-field
 * line.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Los programas del ERP desde su main: HibernateUtil, Ajustes y ControlPropagar.
 */
public class ProgramasErpTest {

    @Test
    void hibernateUtilDejaUnaSolaLinea007EnCadaDocumentoDeLaInspeccion() throws Exception {
        String numero;
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "0705");
            Articulo a007 = BaseDatos.articulo(em, "007", "0");
            Articulo a001 = BaseDatos.articulo(em, "C01", "30");
            ControlTarifa ct = new ControlTarifa();
            ct.setEm(em);
            // Reuses tarifa "00131" of the centre if it exists and creates it otherwise, so
            // repeated runs add no duplicates.
            Tarifa tarifa = ct.getPorReferencia("00131", centro);
            if (tarifa == null) {
                tarifa = (Tarifa) ct.nuevo();
                tarifa.setReferencia("00131");
                tarifa.setCentro(centro);
                ct.salvar(tarifa);
            }
            ControlInspeccion ci = new ControlInspeccion();
            ci.setEm(em);
            Inspeccion insp = (Inspeccion) ci.nuevo();
            insp.setCentro(centro);
            insp.setTarifa(tarifa);
            // A random nine-digit number; its formatted form becomes the invoice reference, and
            // with an "A" prefix the albaran reference, which is how buscaInspecciones finds both
            // documents.
            insp.setNumero(Long.parseLong(BaseDatos.codigo(9)));
            ci.salvar(insp);
            numero = insp.getNumeroFormateado();

            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Factura fac = (Factura) ca.nuevo();
            fac.setCentro(centro);
            fac.setFecha(new Date());
            fac.setReferencia(numero);
            BaseDatos.linea(fac, a001, "1", "30");
            // The invoice gets two 007 lines and the albaran none; afterwards each must hold
            // exactly one, so the program has to remove one line and add another.
            BaseDatos.linea(fac, a007, "1", "0");
            BaseDatos.linea(fac, a007, "1", "0");
            ca.salvar(fac);
            // Switching the type to "ALB" makes the same controller's nuevo return an Albaran.
            ca.setTipo("ALB");
            Albaran alb = (Albaran) ca.nuevo();
            alb.setCentro(centro);
            alb.setFecha(new Date());
            alb.setReferencia("A" + numero);
            BaseDatos.linea(alb, a001, "1", "30");
            ca.salvar(alb);
        }

        HibernateUtil.main(new String[0]);

        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            List<Agrupacion> docs = ca.buscaInspecciones(numero, BaseDatos.centro(em, "0705"));
            assertEquals(2, docs.size());
            for (Agrupacion agru : docs) {
                int de007 = 0;
                for (LineaAgrupacion lin : agru.getLineas()) {
                    if (lin.getArticulo().getReferencia().trim().equals("007")) {
                        de007++;
                    }
                }
                assertEquals(1, de007, agru.getReferencia());
            }
        }
    }

    @Test
    void ajustesBorraLosAlbaranesDe2403ConOtroAnoEnLaClave() throws Exception {
        Long malo;
        Long bueno;
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "2403");
            Articulo a001 = BaseDatos.articulo(em, "C01", "30");
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            ca.setTipo("ALB");
            List<Albaran> albs = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                Albaran alb = (Albaran) ca.nuevo();
                alb.setCentro(centro);
                alb.setFecha(new Date("2023/01/18"));
                alb.setReferencia("A" + BaseDatos.codigo(9));
                BaseDatos.linea(alb, a001, "1", "30");
                ca.salvar(alb);
                albs.add(alb);
            }
            // Only the first albaran's key year is changed, so its key no longer matches the year
            // of its date, and only it must be deleted.
            albs.get(0).getClave().setAno(2022);
            ca.salvar(albs.get(0));
            malo = albs.get(0).getId();
            bueno = albs.get(1).getId();
        }

        Ajustes.main(new String[0]);

        try (Session em = BaseDatos.abre()) {
            assertNull(em.get(Albaran.class, malo));
            assertNotNull(em.get(Albaran.class, bueno));
        }
    }

    @Test
    void controlPropagarPasaLaFacturaAJsonYLaRecibeDeVuelta() throws Exception {
        Long id;
        Long linea;
        long huerfanas;
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "2831");
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Factura fac = (Factura) ca.nuevo();
            fac.setCentro(centro);
            fac.setFecha(new Date());
            fac.setReferencia("004226637");
            // Two units at 30 each; after the round trip the invoice total must still be 72.60.
            BaseDatos.linea(fac, BaseDatos.articulo(em, "C01", "30"), "2", "30");
            ca.salvar(fac);
            id = fac.getId();
            linea = fac.getLineas().get(0).getId();
            // Orphan lines are counted beforehand, so the later check compares against rows that
            // earlier runs may have left.
            huerfanas = huerfanas(em);
        }

        ControlPropagar.main(new String[0]);

        // La vuelta deja las mismas lineas en su factura y ninguna suelta
        try (Session em = BaseDatos.abre()) {
            Factura fac = em.get(Factura.class, id);
            assertEquals(1, fac.getLineas().size());
            assertEquals(linea, fac.getLineas().get(0).getId());
            assertEquals(new BigDecimal("72.60"), fac.getImportes().getTotalAlbaran());
            assertEquals(huerfanas, huerfanas(em));
        }
    }

    @Test
    void procesarIntricomSaltaUnaLineaDeDosCampos() throws Exception {
        // The line has only two fields separated by "|"; the test passes if procesarIntricom
        // handles it without throwing.
        Path fichero = Files.writeString(Files.createTempFile("intricom", ".txt"), "CABECERA|" + BaseDatos.codigo(4) + "BCD\n");
        BaseDatos.abre().close();
        new HibernateUtil().procesarIntricom(fichero.toString());
    }

    private static long huerfanas(Session em) {
        // Counts lines whose agrupacion is null; COUNT in HQL yields a Long, hence the cast.
        return (Long) em.createQuery("SELECT COUNT(l) FROM LineaAgrupacion l WHERE l.agrupacion IS NULL").uniqueResult();
    }
}
