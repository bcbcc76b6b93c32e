/*
 * Offers a single static entry point locked on the class, so concurrent traces never interleave
 * inside one .trz file. A failed write does not reach the caller: it is logged as SEVERE with the
 * original line.
 */
package es.talrelor.cobol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Guarda las trazas "carpeta|@|usuario|@|texto" añadiendo "fecha texto" al fichero
 * carpeta/usuario.trz. Sin carpeta, la traza va al log.
 */
public final class Trazador {

    private Trazador() {
    }

    public static synchronized void traza(String linea) {
        // The limit of 3 keeps any further separator inside the text, so a|@|b|@|c|@|d gives the
        // text c|@|d.
        String[] partes = linea.split("\\|@\\|", 3);
        if (partes.length < 3 || partes[0].trim().isEmpty()) {
            Logger.getLogger(Trazador.class.getName()).log(Level.INFO, linea);
            return;
        }
        File carpeta = new File(partes[0]);
        carpeta.mkdirs();
        // The timestamp uses the JVM's default time zone, and each entry ends with a newline.
        String texto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + partes[2] + "\n";
        // The true argument opens the file for appending, so earlier traces are kept.
        try (Writer escri = new OutputStreamWriter(new FileOutputStream(new File(carpeta, partes[1] + ".trz"), true), StandardCharsets.UTF_8)) {
            escri.write(texto);
        } catch (Exception ex) {
            Logger.getLogger(Trazador.class.getName()).log(Level.SEVERE, linea, ex);
        }
    }
}
