package es.talrelor.gestion.entidades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.envers.AuditReaderFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Against the PostgreSQL of config/erp.cfg.xml and realm.cfg.xml. Until HibernateUtil compiles,
 * the factories are built as HibernateUtil.getConfiguracion and getRealmFactory build them: the
 * shipped cfg plus the classes they register, read from HibernateUtil's source.
 */
public class PersistenciaTest {

    private static SessionFactory erp;

    @BeforeAll
    static void arranca() throws Exception {
        erp = fabrica("erp.cfg.xml", "conf");
    }

    @AfterAll
    static void cierra() {
        if (erp != null) {
            erp.close();
        }
    }

    static SessionFactory fabrica(String fichero, String variable) throws Exception {
        Configuration conf = new Configuration().configure(new File("config/" + fichero));
        for (Class<?> clase : clasesRegistradas(variable)) {
            conf.addAnnotatedClass(clase);
        }
        return conf.buildSessionFactory(new StandardServiceRegistryBuilder().applySettings(conf.getProperties()).build());
    }

    static List<Class<?>> clasesRegistradas(String variable) throws Exception {
        String fuente = Files.readString(Path.of("008_control/src/main/java/es/talrelor/gestion/control/HibernateUtil.java"));
        Map<String, String> importados = new HashMap<>();
        Matcher m = Pattern.compile("(?m)^import ([\\w.]+\\.(\\w+));").matcher(fuente);
        while (m.find()) {
            importados.put(m.group(2), m.group(1));
        }
        List<Class<?>> clases = new ArrayList<>();
        m = Pattern.compile(variable + "\\.addAnnotatedClass\\((\\w+)\\.class\\)").matcher(fuente);
        while (m.find()) {
            clases.add(Class.forName(importados.get(m.group(1))));
        }
        return clases;
    }

    @Test
    void arrancanLasFactoriasConTodasLasClases() throws Exception {
        assertEquals(94, clasesRegistradas("conf").stream().distinct().count());
        assertNotNull(erp.getMetamodel().entity(Contador.class));
        try (SessionFactory realm = fabrica("realm.cfg.xml", "cfg"); Session s = realm.openSession()) {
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
            factura.getLineas().add(linea(factura, articulo, "2", "10", "0", 3));
            factura.getLineas().add(linea(factura, articulo, "1", "5", "1.5", 3));
            factura.suma();
            s.save(factura);
            for (LineaAgrupacion lin : factura.getLineas()) {
                s.save(lin);
            }
            s.getTransaction().commit();
            id = factura.getId();
        }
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
