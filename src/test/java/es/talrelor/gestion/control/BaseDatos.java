package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.hibernate.Session;

/**
 * HibernateUtil sobre una copia de config/ en target/ALFA/ERP (PostgreSQL de erp.cfg.xml).
 */
public final class BaseDatos {

    static final Path DIR = Path.of("target/ALFA/ERP");
    private static boolean copiado;

    public static synchronized Session abre() throws Exception {
        if (!copiado) {
            Files.createDirectories(DIR);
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
        return n.substring(n.length() - largo);
    }

    /** El centro de ese codigo, creado con ControlCentro si no existe. */
    static Centro centro(Session em, String codigo) {
        ControlCentro control = new ControlCentro();
        control.setEm(em);
        Centro centro = control.getPorCodigo(codigo);
        if (centro == null) {
            centro = (Centro) control.nuevo();
            centro.setCodigo(codigo);
            centro.setNombre("Centro " + codigo);
            control.salvar(centro);
        }
        return centro;
    }
}
