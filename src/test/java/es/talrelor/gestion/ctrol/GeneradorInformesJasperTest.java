/*
 * Builds a GeneradorInformesJasper with no data (next gives false, getLinea gives null) and points
 * it at report facturas in an empty temporary folder. It checks that iniciar throws and that
 * getInforme afterwards still returns null.
 */
package es.talrelor.gestion.ctrol;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneradorInformesJasperTest {

    @TempDir
    Path dir;

    @Test
    void siElInformeNoSePuedeLlenarGetInformeAcabaSinInforme() {
        GeneradorInformesJasper gen = new GeneradorInformesJasper() {
            protected LineaListado getLinea() {
                return null;
            }

            public boolean next() {
                return false;
            }
        };
        gen.setDirinformes(dir.toString());
        gen.setNombreInforme("facturas");
        assertThrows(Exception.class, gen::iniciar);
        // assertTimeoutPreemptively runs getInforme in another thread and fails after ten seconds,
        // so a getInforme that waits for a report that is never filled fails the test instead of
        // hanging it.
        assertNull(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> gen.getInforme()));
    }
}
