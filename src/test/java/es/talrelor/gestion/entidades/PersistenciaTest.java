/*
 * Works through HibernateUtil's erp and realm factories against the configured PostgreSQL. It
 * checks that both factories start with their classes mapped and that a Factura with a cliente,
 * serie and lines is saved and read back with its totals. It checks LineaAgrupacion and Importes
 * arithmetic in memory, LineaTarifa lookup by reference, and Envers revisions of Concepto. Tests
 * that write either commit rows with time-based codes or roll back.
 */
package es.talrelor.gestion.entidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.control.BaseDatos;
import es.talrelor.gestion.control.HibernateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.envers.AuditReaderFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Against the PostgreSQL of config/erp.cfg.xml and realm.cfg.xml, through HibernateUtil's
 * factories (HibernateUtil.dirBase on a test copy of config/).
 */
public class PersistenciaTest {

    private static SessionFactory erp;

    @BeforeAll
    static void arranca() throws Exception {
        // A BaseDatos session is opened and closed first, so whatever BaseDatos.abre sets up is
        // done before the erp factory is fetched.
        BaseDatos.abre().close();
        erp = HibernateUtil.getErpFactory();
    }

    @Test
    void arrancanLasFactoriasConTodasLasClases() throws Exception {
        // Metamodel.entity throws IllegalArgumentException for a class the factory does not map,
        // so this fails if Contador is missing.
        assertNotNull(erp.getMetamodel().entity(Contador.class));
        try (Session s = HibernateUtil.getRealmFactory().openSession()) {
            // The query only runs if WebGrupo is mapped in the realm factory; no group is expected
            // for the name nadie.
            assertEquals(0, s.createQuery("SELECT g FROM WebGrupo g WHERE g.webGrupoPK.nombre=:n")
                    .setParameter("n", "nadie").list().size());
        }
    }

    @Test
    void facturaConClienteSerieYLineasSeGuardaConSusTotales() {
        Long id;
        try (Session s = erp.openSession()) {
            s.beginTransaction();
            Centro centro = new Centro();
            // The nanosecond clock modulo 10^14 gives at most 14 digits after the letter. This
            // varies the code between runs, since the rows are committed and stay in the database.
            centro.setCodigo("F" + (System.nanoTime() % 100000000000000L));
            centro.setNombre("Centro de prueba");
            s.save(centro);
            Serie serie = new Serie();
            serie.setCodigo("FA");
            serie.setCentro(centro);
            s.save(serie);
            Cliente cliente = new Cliente();
            cliente.setNif("B12345674");
            cliente.setRaSoc("Transportes de prueba SL");
            s.save(cliente);
            Articulo articulo = new Articulo();
            articulo.setReferencia("001");
            articulo.setDescripcion("Inspeccion periodica");
            s.save(articulo);

            Factura factura = new Factura();
            factura.setCentro(centro);
            factura.setCliente(cliente);
            factura.getClave().setSerie(serie);
            factura.getClave().setNumero(1);
            // Line one is 2 x 10 = 20 and line two is 1 x 5 = 5, both in iva group 3, so base3 is
            // 25.00. The 1.5 tasa of line two goes to base0 as 1.50. Group 3 is 21%, so totalIva3
            // is 25.00 x 21% = 5.25, and the total is 25.00 + 5.25 + 1.50 = 31.75.
            factura.getLineas().add(linea(factura, articulo, "2", "10", "0", 3));
            factura.getLineas().add(linea(factura, articulo, "1", "5", "1.5", 3));
            // suma fills the Importes from the lines; it runs before save so the stored row
            // carries the totals checked below.
            factura.suma();
            s.save(factura);
            // Each line is saved on its own after the factura, which it points to through
            // setAgrupacion.
            for (LineaAgrupacion lin : factura.getLineas()) {
                s.save(lin);
            }
            s.getTransaction().commit();
            id = factura.getId();
        }
        // A new session is opened so the checks read what was stored rather than the objects still
        // held by the first session.
        try (Session s = erp.openSession()) {
            Factura leida = s.get(Factura.class, id);
            assertEquals(2, leida.getLineas().size());
            assertEquals("Transportes de prueba SL", leida.getCliente().getRaSoc());
            assertEquals("FA", leida.getClave().getSerie().getCodigo());
            assertEquals(new BigDecimal("25.00"), leida.getImportes().getBase3());
            assertEquals(new BigDecimal("1.50"), leida.getImportes().getBase0());
            assertEquals(new BigDecimal("5.25"), leida.getImportes().getTotalIva3());
            assertEquals(new BigDecimal("31.75"), leida.getImportes().getTotalAlbaran());
            // SesionGestionInterceptor, named in erp.cfg.xml, stamps the save.
            assertNotNull(leida.getMomentoModif());
        }
    }

    @Test
    void ivaDeLineaYTotalFijoConIvaEnOtroGrupo() {
        Factura factura = new Factura();
        LineaAgrupacion lin = linea(factura, null, "1", "100", "0", 3);
        lin.setBase(new BigDecimal("100"));
        // 21.00 is 21% of the base 100 in iva group 3; the next check shows that switching to
        // group 7 leaves getTotalIva at that figure.
        assertEquals(new BigDecimal("21.00"), lin.getTotalIva());
        lin.setIva(7);
        assertEquals(new BigDecimal("21.00"), lin.getTotalIva());

        Importes imp = factura.getImportes();
        imp.setBase0(BigDecimal.ZERO);
        imp.setBase1(new BigDecimal("100"));
        imp.setBase2(BigDecimal.ZERO);
        imp.setBase3(new BigDecimal("50"));
        // With totalFijo set, recalcula keeps the given 200.00 even though the bases add up to
        // only 150.
        imp.setTotalFijo(true);
        imp.setTotalAlbaran(new BigDecimal("200.00"));
        imp.recalcula();
        assertEquals(new BigDecimal("200.00"), imp.getTotalAlbaran());
    }

    @Test
    void elRecargoDeUnDocumentoNuevoTomaLosTiposDeSuFecha() {
        Factura factura = new Factura();
        Importes imp = factura.getImportes();
        // recargo is set straight on the field, which is possible because the test shares the
        // package with Importes.
        imp.recargo = true;
        imp.setBase0(BigDecimal.ZERO);
        imp.setBase1(BigDecimal.ZERO);
        imp.setBase2(new BigDecimal("100"));
        imp.setBase3(new BigDecimal("100"));
        imp.recalcula();
        // A base of 100 in each group gives the surcharge rates: 1.40 means 1.4% for group 2 and
        // 5.20 means 5.2% for group 3.
        assertEquals(new BigDecimal("1.40"), imp.getTotalRecargo2());
        assertEquals(new BigDecimal("5.20"), imp.getTotalRecargo3());
    }

    @Test
    void lineaDeTarifaSeHallaPorSuReferenciaConYSinFecha() {
        try (Session s = erp.openSession()) {
            s.beginTransaction();
            Centro centro = new Centro();
            centro.setCodigo("T" + (System.nanoTime() % 100000000000000L));
            s.save(centro);
            Tarifa tarifa = new Tarifa();
            tarifa.setReferencia("T01");
            tarifa.setCentro(centro);
            s.save(tarifa);
            Articulo articulo = new Articulo();
            articulo.setReferencia("001");
            s.save(articulo);
            // One tarifa line has no start date and the other has one, so finding a line by its
            // own reference is checked in both forms.
            for (Date desde : new Date[]{null, new Date(120, 0, 1)}) {
                LineaTarifa lin = new LineaTarifa();
                lin.setTarifa(tarifa);
                lin.setArticulo(articulo);
                lin.setAplicaDesde(desde);
                s.save(lin);
                assertEquals(lin.getId(), ((LineaTarifa) lin.getPorReferencia(s, lin.getLaReferencia())).getId());
            }
            // Rolling back leaves none of these rows in the database.
            s.getTransaction().rollback();
        }
    }

    /**
     * Builds an unsaved line; the amounts come from strings so the BigDecimal values have exactly
     * the scale written.
     */
    private static LineaAgrupacion linea(Factura factura, Articulo articulo, String cantidad, String precio, String tasa, int iva) {
        LineaAgrupacion lin = new LineaAgrupacion();
        lin.setAgrupacion(factura);
        lin.setArticulo(articulo);
        lin.setCantidad(new BigDecimal(cantidad));
        lin.setPrecio(new BigDecimal(precio));
        lin.setTasa(new BigDecimal(tasa));
        lin.setIva(iva);
        return lin;
    }

    @Test
    void unCambioAuditadoDejaRevisionConElUsuario() {
        Long id;
        try (Session s = erp.openSession()) {
            s.beginTransaction();
            Concepto concepto = new Concepto();
            concepto.setDescripcion("Cambio de moneda");
            s.save(concepto);
            // Committing the insert and the change to cuenta separately gives two revisions. The
            // first holds the state with cuenta still null, and the second holds the change
            // stamped with ItvRevisionListener.USERNAME.
            s.getTransaction().commit();
            s.beginTransaction();
            concepto.setCuenta("57000000");
            s.getTransaction().commit();
            id = concepto.getId();
        }
        try (Session s = erp.openSession()) {
            List<Number> revisiones = AuditReaderFactory.get(s).getRevisions(Concepto.class, id);
            assertEquals(2, revisiones.size());
            ItvRevisionEntity rev = AuditReaderFactory.get(s).findRevision(ItvRevisionEntity.class, revisiones.get(1));
            assertEquals(ItvRevisionListener.USERNAME, rev.getUsername());
            assertNotNull(rev.getMomento());
            Concepto antes = AuditReaderFactory.get(s).find(Concepto.class, id, revisiones.get(0));
            assertTrue(antes.getCuenta() == null);
        }
    }
}
