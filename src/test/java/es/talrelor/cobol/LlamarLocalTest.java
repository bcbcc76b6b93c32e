/*
 * Tests LlamarLocal calls against a temporary COBOL folder. A PITFAC call turns one FIT08 record
 * into an XML invoice, a call to an unknown program must log a single CobolException, and a call
 * whose connection data gives no environment must end without answers.
 */
package es.talrelor.cobol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * A call goes LlamarLocal -> EnlaceLocal -> ProCobol -> RunCobol, the stand-in of the station.
 */
@Timeout(60)
class LlamarLocalTest {

    /**
     * Used as cobol.carpeta; the FIT tables go in its dat folder.
     */
    @TempDir
    Path dir;

    private EntornoCobol entorno() {
        Properties prop = new Properties();
        prop.setProperty("cobol.carpeta", dir.toString());
        // dd_dir is relative, so the tables are read from dat inside cobol.carpeta.
        prop.setProperty("cobol.dd_dir", "dat");
        return new EntornoCobol(prop);
    }

    /**
     * Reads answers until getMensaje returns null, which ends the call; any |FIN| line arrives
     * before that null.
     */
    private List<String> respuestas(LlamarLocal llamada) {
        List<String> ret = new ArrayList<>();
        for (String linea = llamada.getMensaje(); linea != null; linea = llamada.getMensaje()) {
            ret.add(linea);
        }
        return ret;
    }

    @Test
    void laLlamadaLlegaAlProgramaYDevuelveSuRespuestaHastaFin() throws Exception {
        Files.createDirectories(dir.resolve("dat"));
        Files.write(dir.resolve("dat/FIT08.txt"), List.of(
                "rit08_01_01=1041|rit08_02=M1234BC|rit08_03=2024-05-02",
                "rit08_01_01=1042|rit08_02=M5678DF|rit08_03=2024-05-03|rit08_tote=52.40"), StandardCharsets.UTF_8);
        // These system properties stay set in this JVM; they choose the PITFAC output format and
        // the invoice folder.
        System.setProperty("enlace.formato", "PITFAC");
        System.setProperty("enlace.facturas", dir.resolve("facturas").toString());
        LlamarLocal llamada = new LlamarLocal(entorno());
        llamada.setNombreprograma("PITFAC");
        // 1042 selects the second FIT08 record by its rit08_01_01 value.
        llamada.addParametro("1042");
        llamada.iniciar();

        // The file name is the inspection number padded to nine digits.
        File xml = dir.resolve("facturas/000001042.XML").toFile();
        // The call answers with the XML file's absolute path, then |FIN|, and then ends.
        assertEquals(List.of(xml.getAbsolutePath(), "|FIN|"), respuestas(llamada));
        String texto = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        // Fields are written as upper-case tags holding the record's values.
        assertTrue(texto.contains("<RIT08_02>M5678DF</RIT08_02>"));
        assertTrue(texto.contains("<RIT08_TOTE>52.40</RIT08_TOTE>"));
    }

    @Test
    void unaRespuestaErrorAcabaLaLlamadaConCobolException() throws Exception {
        List<Throwable> errores = new ArrayList<>();
        // Collects every exception logged through LlamarLocal's logger, because the failure is
        // reported only there.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord rec) {
                if (rec.getThrown() != null) {
                    errores.add(rec.getThrown());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger log = Logger.getLogger(LlamarLocal.class.getName());
        log.addHandler(handler);
        try {
            LlamarLocal llamada = new LlamarLocal(entorno());
            llamada.setNombreprograma("NOEXISTE");
            llamada.addParametro("1");
            llamada.iniciar();
            // A program that doesn't exist gives no answer; join waits up to 5 seconds for the
            // call thread to log its error.
            assertNull(llamada.getMensaje());
            llamada.join(5000);
        } finally {
            // Removed in finally, so the handler does not outlive the test.
            log.removeHandler(handler);
        }
        assertEquals(1, errores.size());
        assertTrue(errores.get(0) instanceof CobolException);
        assertTrue(errores.get(0).getMessage().startsWith("ERROR: programa NOEXISTE"));
    }

    @Test
    void siNoHayEnlaceLaLlamadaAcabaSinMensajes() throws Exception {
        LlamarLocal llamada = new LlamarLocal();
        llamada.setDatosConexion(new DatosConexion() {
            // getEntornoCobol fails, so the call has no environment to work with.
            public EntornoCobol getEntornoCobol() throws Exception { throw new Exception("sin ajustes de la estación"); }
            public Sesion getSesion() { return null; }
            public SesionITV getSesionITV() { return null; }
        });
        llamada.setNombreprograma("PITFAC");
        llamada.iniciar();
        // getMensaje must return null within 10 seconds instead of waiting for answers that never
        // come.
        assertNull(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> llamada.getMensaje()));
    }
}
