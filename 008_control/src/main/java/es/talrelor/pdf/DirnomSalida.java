package es.talrelor.pdf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Nombres de salida de los ficheros de una inspeccion o de un documento: cada nombre tiene su
 * carpeta (dir/nombre) y, dentro, el fichero nombre.xml (o .pdf). Con crear, la carpeta se crea.
 * stringToPdf y pdfToString pasan el contenido de un fichero a Base64 y al reves.
 */
public class DirnomSalida {

    private final String nombre;
    private final String nombreDir;

    public DirnomSalida(String nombre, String dir, boolean crear) {
        this.nombre = nombre.trim();
        this.nombreDir = new File(dir, this.nombre).getPath();
        if (crear) {
            new File(nombreDir).mkdirs();
        }
    }

    public String getNombreDir() {
        return nombreDir;
    }

    public String getNombreSalida() {
        return nombreDir + File.separator + nombre + ".xml";
    }

    public String getNombreSalidaPDF() {
        return nombreDir + File.separator + nombre + ".pdf";
    }

    /**
     * Escribe en ruta el contenido Base64 dado, creando su carpeta si falta.
     */
    public static void stringToPdf(String ruta, String contenido) {
        try {
            File fich = new File(ruta);
            if (fich.getParentFile() != null) {
                fich.getParentFile().mkdirs();
            }
            Files.write(fich.toPath(), Base64.getMimeDecoder().decode(contenido));
        } catch (IOException | IllegalArgumentException ex) {
            Logger.getLogger(DirnomSalida.class.getName()).log(Level.SEVERE, ruta, ex);
        }
    }

    /**
     * Contenido del fichero en Base64, o null si no se puede leer.
     */
    public static String pdfToString(String ruta) {
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(ruta).toPath()));
        } catch (IOException ex) {
            Logger.getLogger(DirnomSalida.class.getName()).log(Level.WARNING, ruta, ex);
            return null;
        }
    }
}
