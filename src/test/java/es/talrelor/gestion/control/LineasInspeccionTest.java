/*
 * Runs the Maha and Tekber command-line programs against real database rows and files under /ALFA,
 * then checks either the text files they write or the Medida rows they store. Each test opens a
 * Session from BaseDatos to create an inspection, and sometimes a line machine, and commits it. It
 * then writes or registers files and calls main with the nine-digit inspection number and "I" or
 * "O". Finally it reopens a new Session to check the result. The one InspeccionPrueba instance
 * remembers every path passed to anota or escribe, so the method run after each test can delete
 * them. The helpers texto and unica make BigDecimal values comparable as text and pick the one
 * measure of a given type.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoMaquina;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.maha.Maha;
import es.talrelor.gestion.tekber.Tekber;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Intercambio con las lineas MAHA y TEKBER: "I" escribe la inspeccion para la linea y "O" lee los
 * resultados de la linea como medidas.
 */
public class LineasInspeccionTest {

    /**
     * Holds the paths recorded during one test; JUnit builds a new test instance per method by
     * default, so the list starts empty each time.
     */
    private final InspeccionPrueba carpetas = new InspeccionPrueba();

    /**
     * Runs after every test, failed ones included, so files left in the shared /ALFA folders are
     * not picked up by a later test that scans the same folder.
     */
    @AfterEach
    void borra() throws Exception {
        carpetas.borra();
    }

    @Test
    void mahaEntradaEscribeLaInspeccionEnLasTresCarpetas() throws Exception {
        Inspeccion insp;
        try (Session em = BaseDatos.abre()) {
            insp = InspeccionPrueba.nueva(em, "0706", null);
            // An MMA measure of 1800 on axle 1 is stored on the vehicle so the input file must
            // carry it; the later check for "10401 = 1800" depends on this row.
            Medida mma = new Medida();
            mma.setTipo(TipoMedida.MMA);
            mma.setEje(1);
            mma.setValor(new BigDecimal("1800"));
            mma.setVehiculo(insp.getVehi());
            // The measure is committed before the session closes because Maha.main works outside
            // this session and only sees committed rows.
            em.beginTransaction();
            em.save(mma);
            em.getTransaction().commit();
        }
        // The number is zero-padded to nine digits, so 4226637 becomes "004226637"; the same
        // string is the program argument and the file name.
        String num = String.format("%09d", insp.getNumero());
        // anota only records the path for deletion; the file itself must be created by Maha.main.
        Path in = carpetas.anota(Path.of("/ALFA/ES_IN/" + num + ".txt"));
        Path inq = carpetas.anota(Path.of("/ALFA/ES_INQ/" + num + ".txt"));
        Path humos = carpetas.anota(Path.of("/ALFA/ES_HUMOS/" + num + ".txt"));

        Maha.main(new String[]{num, "I"});

        String texto = Files.readString(in);
        // MAHA files end each line with CRLF, and the checks below require identical text in
        // ES_IN, ES_INQ and ES_HUMOS.
        assertTrue(texto.startsWith("[HEADER]\r\n"), texto);
        assertTrue(texto.contains("10057 = " + num + "\r\n"), texto);
        assertTrue(texto.contains("10100 = " + insp.getVehi().getMatricula() + "\r\n"), texto);
        assertTrue(texto.contains("10192 = 1\r\n"), texto);
        assertTrue(texto.contains("10401 = 1800"), texto);
        assertEquals(texto, Files.readString(inq));
        assertEquals(texto, Files.readString(humos));
    }

    @Test
    void mahaSalidaGuardaLasMedidasConSusLimites() throws Exception {
        Long id;
        String num;
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = InspeccionPrueba.nueva(em, "0706", null);
            // Creates line "61" of type FR; the result file goes into the subfolder of that same
            // name so Maha can match it to a configured line.
            InspeccionPrueba.linea(em, "61", TipoMaquina.FR);
            id = insp.getId();
            num = String.format("%09d", insp.getNumero());
            // The result file exists before main runs; keys 50000, 34068, 34069 and 39507 carry
            // 350, 2500, 1.2 and 85.
            carpetas.escribe(Path.of("/ALFA/tmp/ES_OUT/61/" + num + ".txt"), "[HEADER]\r\n10057 = " + num
                    + "\r\n10100 = " + insp.getVehi().getMatricula() + "\r\n50000 = 350\r\n34068 = 2500\r\n34069 = 1.2\r\n39507 = 85\r\n[ENDOFFILE]\r\n");
        }

        // Mode "O" reads the result files and turns them into Medida rows.
        Maha.main(new String[]{num, "O"});

        try (Session em = BaseDatos.abre()) {
            // A new session is used so the check reads what Maha committed rather than objects
            // cached by the first session.
            Inspeccion insp = em.get(Inspeccion.class, id);
            // Traced from the file: 350 becomes the FSD value with 1.2 as its box, 1.2 also
            // becomes the grave limit of VEHULTBOX, 2500 the grave limit of VEHRPMREF, and 85 the
            // GGSTEA value, the last three on the vehicle rather than the inspection.
            Medida freno = unica(insp.getMedidas(), TipoMedida.FSD);
            assertEquals("350", texto(freno.getValor()));
            assertEquals("1.2", texto(freno.getBox()));
            Vehiculo vehi = insp.getVehi();
            Medida box = unica(vehi.getMedidas(), TipoMedida.VEHULTBOX);
            assertEquals("1.2", texto(box.getLimite().getGrave().getValorFinal()));
            Medida rpm = unica(vehi.getMedidas(), TipoMedida.VEHRPMREF);
            assertEquals(TipoMedida.VEHRPMREF, rpm.getLimite().getTipo());
            assertEquals("2500", texto(rpm.getLimite().getGrave().getValorFinal()));
            assertEquals("85", texto(unica(vehi.getMedidas(), TipoMedida.GGSTEA).getValor()));
        }
    }

    @Test
    void tekberEntradaEscribeLaInspeccion() throws Exception {
        Inspeccion insp;
        try (Session em = BaseDatos.abre()) {
            insp = InspeccionPrueba.nueva(em, "0706", null);
        }
        String num = String.format("%09d", insp.getNumero());
        Path ink = carpetas.anota(Path.of("/ALFA/ES_INK/" + num + ".txt"));

        // Mode "I" writes the Tekber input file into ES_INK.
        Tekber.main(new String[]{num, "I"});

        String texto = Files.readString(ink);
        // Tekber text starts with a [DATOS] section, and each entry is followed by "\n\r" (LF then
        // CR), not by the CRLF used in the MAHA files.
        assertTrue(texto.startsWith("[DATOS]\n\r10001 = " + num + "\n\r10002 = " + insp.getVehi().getMatricula() + "\n\r"), texto);
        // No measure was stored by this test, so this entry must be written without any Medida
        // created here.
        assertTrue(texto.contains("70031 = 1.5"), texto);
    }

    @Test
    void tekberSalidaGuardaLasMedidasEnLaInspeccionYElVehiculo() throws Exception {
        Long id;
        String num;
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = InspeccionPrueba.nueva(em, "0706", null);
            // Line "62" of type OP; Tekber results are read from ES_OUTK/62, with no tmp level as
            // in the MAHA path.
            InspeccionPrueba.linea(em, "62", TipoMaquina.OP);
            id = insp.getId();
            num = String.format("%09d", insp.getNumero());
            // Tekber results use "key=value" without spaces and LF endings; 60002=85.5 must end up
            // as GTEMP on the inspection and 50005=41 as SONAMB on the vehicle.
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/62/" + num + ".txt"), "10001=" + num + "\n10002="
                    + insp.getVehi().getMatricula() + "\n60002=85.5\n50005=41\n");
        }

        Tekber.main(new String[]{num, "O"});

        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = em.get(Inspeccion.class, id);
            assertEquals("85.5", texto(unica(insp.getMedidas(), TipoMedida.GTEMP).getValor()));
            assertEquals("41", texto(unica(insp.getVehi().getMedidas(), TipoMedida.SONAMB).getValor()));
        }
    }

    @Test
    void entradasSinFechaDeMatriculaDejanLaFechaVacia() throws Exception {
        Inspeccion insp;
        try (Session em = BaseDatos.abre()) {
            insp = InspeccionPrueba.nueva(em, "0706", null);
            // Both registration dates are cleared and committed so both programs read a vehicle
            // with no date.
            insp.getVehi().setFirstMat(null);
            insp.getVehi().setFechaMat(null);
            em.beginTransaction();
            em.update(insp.getVehi());
            em.getTransaction().commit();
        }
        String num = String.format("%09d", insp.getNumero());
        Path in = carpetas.anota(Path.of("/ALFA/ES_IN/" + num + ".txt"));
        // These paths are only recorded for deletion, since Maha writes all three files.
        carpetas.anota(Path.of("/ALFA/ES_INQ/" + num + ".txt"));
        carpetas.anota(Path.of("/ALFA/ES_HUMOS/" + num + ".txt"));
        Path ink = carpetas.anota(Path.of("/ALFA/ES_INK/" + num + ".txt"));

        Maha.main(new String[]{num, "I"});
        Tekber.main(new String[]{num, "I"});

        // Without a date, the MAHA file leaves key 10107 out entirely, while the Tekber file still
        // writes key 10013 with an empty value between separators.
        assertFalse(Files.readString(in).contains("10107"));
        assertTrue(Files.readString(ink).contains("\n\r10013 = \n\r"));
    }

    @Test
    void mahaSalidaSaltaLosFicherosSinLineaYNoArrastraElBox() throws Exception {
        Long[] ids = new Long[2];
        String[] nums = new String[2];
        String[] mats = new String[2];
        try (Session em = BaseDatos.abre()) {
            InspeccionPrueba.linea(em, "61", TipoMaquina.FR);
            for (int i = 0; i < 2; i++) {
                Inspeccion insp = InspeccionPrueba.nueva(em, "0706", null);
                ids[i] = insp.getId();
                nums[i] = String.format("%09d", insp.getNumero());
                mats[i] = insp.getVehi().getMatricula();
            }
        }
        // Los ficheros van de mayor a menor nombre: el que trae BOX se lee primero.
        int box = nums[0].compareTo(nums[1]) > 0 ? 0 : 1;
        // Only the file at index box carries key 34069, so the other file's FSD box must come out
        // as 0, which shows the box value is not carried over to the next file read.
        for (int i = 0; i < 2; i++) {
            carpetas.escribe(Path.of("/ALFA/tmp/ES_OUT/61/" + nums[i] + ".txt"), "10057 = " + nums[i] + "\r\n10100 = " + mats[i]
                    + "\r\n50000 = 350\r\n" + (i == box ? "34069 = 1.2\r\n" : ""));
        }
        // One file sits directly in ES_OUT without a line folder and another under a random folder
        // "9…" with no line configured; the run must skip both and still store the FSD row checked
        // below.
        carpetas.escribe(Path.of("/ALFA/tmp/ES_OUT/" + nums[0] + ".txt"), "10057 = " + nums[0] + "\r\n");
        carpetas.escribe(Path.of("/ALFA/tmp/ES_OUT/9" + BaseDatos.codigo(6) + "/" + nums[0] + ".txt"), "10057 = " + nums[0] + "\r\n");

        // Only nums[0] is passed, yet ids[1 - box] can be the other inspection, so mode "O" must
        // process every file in the line folder, not only the one named.
        Maha.main(new String[]{nums[0], "O"});

        try (Session em = BaseDatos.abre()) {
            // texto strips trailing zeros, so a stored 0.00 also reads as "0".
            assertEquals("0", texto(unica(em.get(Inspeccion.class, ids[1 - box]).getMedidas(), TipoMedida.FSD).getBox()));
        }
    }

    @Test
    void tekberSalidaGuardaElLimiteUnaVezYSaltaLosFicherosIncompletos() throws Exception {
        Long id;
        String num;
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = InspeccionPrueba.nueva(em, "0706", null);
            InspeccionPrueba.linea(em, "62", TipoMaquina.OP);
            id = insp.getId();
            num = String.format("%09d", insp.getNumero());
            String mat = insp.getVehi().getMatricula();
            // The complete file: 70001=2.5 must be stored once as GLIM1 on the inspection.
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/62/" + num + ".txt"), "10001=" + num + "\n10002=" + mat + "\n70001=2.5\n");
            // This file lacks the plate (10002) and the next lacks the number (10001); both must
            // be skipped without stopping the run.
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/62/" + num + "b.txt"), "10001=" + num + "\n60002=80\n");
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/62/" + num + "c.txt"), "10002=" + mat + "\n60002=80\n");
            // A file directly in ES_OUTK, outside any line folder, is also expected to be skipped.
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/" + num + ".txt"), "10001=" + num + "\n");
        }

        Tekber.main(new String[]{num, "O"});

        try (Session em = BaseDatos.abre()) {
            // unica fails on a second GLIM1, so this proves the limit is stored only once despite
            // the extra files.
            assertEquals("2.5", texto(unica(em.get(Inspeccion.class, id).getMedidas(), TipoMedida.GLIM1).getValor()));
        }
    }

    /** Una medida escrita con coma decimal se guarda, y con ella las de los otros ficheros. */
    @Test
    void tekberSalidaLeeLaComaDecimal() throws Exception {
        Long id;
        String num;
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = InspeccionPrueba.nueva(em, "0706", null);
            InspeccionPrueba.linea(em, "62", TipoMaquina.OP);
            id = insp.getId();
            num = String.format("%09d", insp.getNumero());
            String mat = insp.getVehi().getMatricula();
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/62/" + num + ".txt"), "10001=" + num + "\n10002=" + mat + "\n60002=85.5\n");
            // The second file writes 41,5 with a decimal comma; it must be read as 41.5 and must
            // not stop 85.5 from the first file being saved.
            carpetas.escribe(Path.of("/ALFA/ES_OUTK/62/" + num + "b.txt"), "10001=" + num + "\n10002=" + mat + "\n50005=41,5\n");
        }

        Tekber.main(new String[]{num, "O"});

        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = em.get(Inspeccion.class, id);
            assertEquals("85.5", texto(unica(insp.getMedidas(), TipoMedida.GTEMP).getValor()));
            assertEquals("41.5", texto(unica(insp.getVehi().getMedidas(), TipoMedida.SONAMB).getValor()));
        }
    }

    /**
     * stripTrailingZeros makes the text independent of scale (350.00 gives "350", 1.20 gives
     * "1.2"), and toPlainString avoids the exponent form, such as 3.5E+2, that toString would
     * print after stripping; a null value throws.
     */
    private static String texto(BigDecimal valor) {
        return valor.stripTrailingZeros().toPlainString();
    }

    /**
     * Scans the whole list so that a second match fails with "dos" and the type, and no match
     * fails with "sin" and the type; otherwise it returns the single match.
     */
    private static Medida unica(List<Medida> medidas, TipoMedida tipo) {
        Medida ret = null;
        for (Medida med : medidas) {
            if (med.getTipo() == tipo) {
                assertEquals(null, ret, "dos " + tipo);
                ret = med;
            }
        }
        assertTrue(ret != null, "sin " + tipo);
        return ret;
    }
}
