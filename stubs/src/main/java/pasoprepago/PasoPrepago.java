// Stand-in for the prepaid-server client (pasoprepago): instead of the SOAP service, the prepaid
// orders are files <idPrepago>.properties (the WsPrepago properties, plus estado and identificador)
// in the folder named by the setting prepago.url (a file: URL or a path).
package pasoprepago;

import pasoprepago.ws.Exception_Exception;
import pasoprepago.ws.WsPrepago;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Operaciones del servidor de prepagos: listar los pendientes de una matricula, leer uno, ligarlo a
 * una factura o desligarlo, y terminarlo (redimido) o deshacer la terminacion.
 */
public class PasoPrepago {

    public static final String PENDIENTE = "Pendiente";
    public static final String REDIMIDO = "Redimido";
    private static File carpeta;

    /**
     * Toma la carpeta de prepagos de prepago.url; ruta, si no es null, la sustituye.
     */
    public static void ponePropiedades(Properties propis, String ruta) {
        String url = ruta != null ? ruta : propis.getProperty("prepago.url");
        if (url == null) {
            carpeta = null;
        } else if (url.startsWith("file:")) {
            carpeta = new File(URI.create(url));
        } else {
            carpeta = new File(url);
        }
    }

    public static List<WsPrepago> listaPrepagos(String matricula) throws Exception_Exception {
        return busca(matricula, null);
    }

    public static List<WsPrepago> listaPrepagosEstacion(String matricula, String estacion) throws Exception_Exception {
        return busca(matricula, estacion);
    }

    public static WsPrepago leerPrepago(Long idPrepago) throws Exception_Exception {
        File fich = fichero(idPrepago);
        return fich.exists() ? lee(fich) : null;
    }

    public static String ligarPrepago(Long idPrepago, String identificador) throws Exception_Exception {
        WsPrepago pre = existente(idPrepago);
        if (pre.getIdentificador() != null && !pre.getIdentificador().isEmpty() && !pre.getIdentificador().equals(identificador)) {
            throw new Exception_Exception("Prepago " + idPrepago + " ligado a " + pre.getIdentificador());
        }
        pre.setIdentificador(identificador);
        graba(pre);
        return "OK";
    }

    public static String desligarPrepago(Long idPrepago) throws Exception_Exception {
        WsPrepago pre = existente(idPrepago);
        if (REDIMIDO.equals(pre.getEstado())) {
            throw new Exception_Exception("Prepago " + idPrepago + " redimido");
        }
        pre.setIdentificador(null);
        graba(pre);
        return "OK";
    }

    public static String terminarPrepago(Long idPrepago, String identificador) throws Exception_Exception {
        WsPrepago pre = existente(idPrepago);
        if (REDIMIDO.equals(pre.getEstado())) {
            throw new Exception_Exception("Prepago " + idPrepago + " ya redimido");
        }
        pre.setIdentificador(identificador);
        pre.setEstado(REDIMIDO);
        graba(pre);
        return "OK";
    }

    public static String desTerminarPrepago(Long idPrepago, String identificador) throws Exception_Exception {
        WsPrepago pre = existente(idPrepago);
        if (pre.getIdentificador() != null && !pre.getIdentificador().equals(identificador)) {
            throw new Exception_Exception("Prepago " + idPrepago + " ligado a " + pre.getIdentificador());
        }
        pre.setEstado(PENDIENTE);
        graba(pre);
        return "OK";
    }

    private static List<WsPrepago> busca(String matricula, String estacion) throws Exception_Exception {
        List<WsPrepago> lista = new ArrayList<>();
        File[] fichs = carpeta().listFiles((d, n) -> n.endsWith(".properties"));
        if (fichs == null) {
            return lista;
        }
        for (File fich : fichs) {
            WsPrepago pre = lee(fich);
            if (limpia(matricula).equals(limpia(pre.getMatricula()))
                    && (pre.getEstado() == null || PENDIENTE.equals(pre.getEstado()))
                    && (estacion == null || estacion.trim().equals(pre.getEstacion() == null ? "" : pre.getEstacion().trim()))) {
                lista.add(pre);
            }
        }
        return lista;
    }

    private static String limpia(String matricula) {
        return matricula == null ? "" : matricula.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    private static File carpeta() throws Exception_Exception {
        if (carpeta == null) {
            throw new Exception_Exception("Falta prepago.url");
        }
        return carpeta;
    }

    private static File fichero(Long idPrepago) throws Exception_Exception {
        return new File(carpeta(), idPrepago + ".properties");
    }

    private static WsPrepago existente(Long idPrepago) throws Exception_Exception {
        WsPrepago pre = leerPrepago(idPrepago);
        if (pre == null) {
            throw new Exception_Exception("No existe el prepago " + idPrepago);
        }
        return pre;
    }

    private static WsPrepago lee(File fich) throws Exception_Exception {
        Properties prop = new Properties();
        try (InputStream in = new FileInputStream(fich)) {
            prop.load(in);
            WsPrepago pre = new WsPrepago();
            for (PropertyDescriptor pd : propiedades()) {
                String valor = prop.getProperty(pd.getName());
                if (valor == null || pd.getWriteMethod() == null) {
                    continue;
                }
                Class<?> tipo = pd.getPropertyType();
                Object obj = valor;
                if (tipo == Long.class) {
                    obj = Long.valueOf(valor.trim());
                } else if (tipo == Integer.class) {
                    obj = Integer.valueOf(valor.trim());
                } else if (tipo == Double.class) {
                    obj = Double.valueOf(valor.trim());
                }
                pd.getWriteMethod().invoke(pre, obj);
            }
            if (pre.getIdPrepago() == null) {
                pre.setIdPrepago(Long.valueOf(fich.getName().replace(".properties", "")));
            }
            return pre;
        } catch (Exception ex) {
            throw new Exception_Exception(fich + ": " + ex.getMessage());
        }
    }

    private static void graba(WsPrepago pre) throws Exception_Exception {
        Properties prop = new Properties();
        try {
            for (PropertyDescriptor pd : propiedades()) {
                Object valor = pd.getReadMethod().invoke(pre);
                if (valor != null) {
                    prop.setProperty(pd.getName(), valor.toString());
                }
            }
            try (OutputStream out = new FileOutputStream(fichero(pre.getIdPrepago()))) {
                prop.store(out, null);
            }
        } catch (IOException | ReflectiveOperationException ex) {
            throw new Exception_Exception(ex.getMessage());
        }
    }

    private static List<PropertyDescriptor> propiedades() throws Exception_Exception {
        try {
            BeanInfo info = Introspector.getBeanInfo(WsPrepago.class, Object.class);
            List<PropertyDescriptor> lista = new ArrayList<>();
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getReadMethod() != null) {
                    lista.add(pd);
                }
            }
            return lista;
        } catch (java.beans.IntrospectionException ex) {
            throw new Exception_Exception(ex.getMessage());
        }
    }
}
