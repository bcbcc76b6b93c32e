/*
 * Helper shared by the ERP tests: opens Hibernate sessions on configuration copied into
 * target/ALFA/ERP and finds or creates a centre with all its series, an article, and document
 * lines. centro and articulo look up first, so repeated calls with the same code reuse what is
 * already stored. linea builds the line only in memory, and the caller saves the document.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.Serie;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.hibernate.Session;

/**
 * HibernateUtil sobre una copia de config/ en target/ALFA/ERP (PostgreSQL de erp.cfg.xml).
 */
public final class BaseDatos {

    /**
     * The station tool tests also point their enlace.dirbase at this folder.
     */
    static final Path DIR = Path.of("target/ALFA/ERP");
    /**
     * Whether the configuration has been copied in this JVM; only read and set inside the
     * synchronized abre.
     */
    private static boolean copiado;

    public static synchronized Session abre() throws Exception {
        if (!copiado) {
            Files.createDirectories(DIR);
            // Copied from config/ over any older copy; HibernateUtil is pointed at the folder
            // before the session factory is requested.
            for (String f : new String[]{"erp.cfg.xml", "realm.cfg.xml"}) {
                Files.copy(Path.of("config", f), DIR.resolve(f), StandardCopyOption.REPLACE_EXISTING);
            }
            HibernateUtil.dirBase = DIR.toString();
            copiado = true;
        }
        return HibernateUtil.getErpFactory().openSession();
    }

    /** Codigo nuevo en cada ejecucion, de como mucho largo caracteres. */
    static String codigo(int largo) {
        String n = Long.toString(System.nanoTime());
        // Keeps the last largo digits, so codigo(6) on 1234567890123 gives 890123; a largo larger
        // than the digit count throws StringIndexOutOfBoundsException.
        return n.substring(n.length() - largo);
    }

    /** El centro de ese codigo, creado con ControlCentro y sus series si no existe. */
    public static Centro centro(Session em, String codigo) {
        ControlCentro control = new ControlCentro();
        control.setEm(em);
        Centro centro = control.getPorCodigo(codigo);
        if (centro == null) {
            centro = (Centro) control.nuevo();
            centro.setCodigo(codigo);
            centro.setNombre("Centro " + codigo);
            // Saved first so the series can refer to the centre, then saved again once all ten
            // series are set.
            control.salvar(centro);
            centro.setSerieContado(serie(em, centro, "C"));
            centro.setSerieContadoAbono(serie(em, centro, "CR"));
            centro.setSerieFac(serie(em, centro, "F"));
            centro.setSerieFacAbono(serie(em, centro, "FR"));
            centro.setSerieTicket(serie(em, centro, "T"));
            centro.setSerieTicketAbono(serie(em, centro, "TR"));
            centro.setSerieAlb(serie(em, centro, "A"));
            centro.setSerieSinimporte(serie(em, centro, "A0"));
            centro.setSerieInspeccion(serie(em, centro, "I"));
            centro.setSerieCliente(serie(em, centro, "CL"));
            control.salvar(centro);
        }
        return centro;
    }

    private static Serie serie(Session em, Centro centro, String codigo) {
        Serie serie = new Serie();
        // The code is the prefix followed by the centre code, so C and N123456 give CN123456.
        serie.setCodigo(codigo + centro.getCodigo());
        serie.setCentro(centro);
        // Each series is committed in its own transaction on the caller's session.
        em.beginTransaction();
        em.save(serie);
        em.getTransaction().commit();
        return serie;
    }

    /** El articulo de esa referencia, creado con ControlArticulo si no existe. */
    public static Articulo articulo(Session em, String referencia, String precio) {
        ControlArticulo control = new ControlArticulo();
        control.setEm(em);
        Articulo articulo = control.getPorReferencia(referencia);
        if (articulo == null) {
            articulo = (Articulo) control.nuevo();
            articulo.setReferencia(referencia);
            articulo.setDescripcion("Articulo " + referencia);
            articulo.setPrecio(new BigDecimal(precio));
            // IVA group 3, the same group that linea puts on every line.
            articulo.setGrupoIva(3);
            articulo.setEsSeguridad(false);
            articulo.setEsEmisiones(false);
            control.salvar(articulo);
        }
        return articulo;
    }

    /** Una linea de factura o albaran. */
    public static LineaAgrupacion linea(Agrupacion agru, Articulo articulo, String cantidad, String precio) {
        LineaAgrupacion lin = new LineaAgrupacion();
        lin.setAgrupacion(agru);
        lin.setArticulo(articulo);
        lin.setConcepto(articulo.getDescripcion());
        lin.setCantidad(new BigDecimal(cantidad));
        lin.setPrecio(new BigDecimal(precio));
        lin.setIva(3);
        // The line is only added to the document's list; nothing is stored until the caller saves
        // the document.
        agru.getLineas().add(lin);
        return lin;
    }
}
