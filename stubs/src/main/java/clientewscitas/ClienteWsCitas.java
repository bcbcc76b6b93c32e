// Stand-in for the appointments web-service client (clientewscitas): instead of the service, each
// appointment is a file <MATRICULA>.properties (fecha as yyyy-MM-dd HH:mm, orden) in the folder
// <citas.url>/<estacion> (citas.url is a file: URL or a path); poneInspeccion writes into it the
// inspection and the time the vehicle came in.
package clientewscitas;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DatosCita;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Citas de una estacion: buscar la de una matricula y anotar en ella la inspeccion.
 */
public class ClienteWsCitas {

    private static File carpeta;

    public static void ponePropiedades(Properties propis) {
        String url = propis.getProperty("citas.url");
        carpeta = url == null ? null : url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
    }

    public static DatosCita buscarCitaMatricula(String usuario, String clave, String estacion, Centro centro, String matricula) throws IOException, ParseException {
        File fich = fichero(estacion, matricula);
        if (!fich.exists()) {
            return null;
        }
        Properties prop = lee(fich);
        DatosCita cita = new DatosCita();
        cita.setCentro(centro);
        cita.setMatricula(matricula);
        cita.setFecha(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(prop.getProperty("fecha")));
        if (prop.getProperty("orden") != null) {
            cita.setOrden(Integer.valueOf(prop.getProperty("orden").trim()));
        }
        return cita;
    }

    public static List<String> poneInspeccion(String usuario, String clave, String estacion, DatosCita cita, Date fecha) {
        List<String> ret = new ArrayList<>();
        try {
            File fich = fichero(estacion, cita.getMatricula());
            if (!fich.exists()) {
                return ret;
            }
            Properties prop = lee(fich);
            if (cita.getInspeccion() != null) {
                prop.setProperty("inspeccion", cita.getInspeccion().getNumeroFormateado());
            }
            prop.setProperty("presentado", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(fecha));
            try (OutputStream out = new FileOutputStream(fich)) {
                prop.store(out, null);
            }
            ret.add("OK " + cita.getMatricula() + " " + prop.getProperty("presentado"));
        } catch (IOException ex) {
            Logger.getLogger(ClienteWsCitas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    private static File fichero(String estacion, String matricula) throws IOException {
        if (carpeta == null) {
            throw new IOException("Falta citas.url");
        }
        return new File(new File(carpeta, estacion == null ? "" : estacion.trim()), matricula.replaceAll("[^A-Za-z0-9]", "").toUpperCase() + ".properties");
    }

    private static Properties lee(File fich) throws IOException {
        Properties prop = new Properties();
        try (InputStream in = new FileInputStream(fich)) {
            prop.load(in);
        }
        return prop;
    }
}
