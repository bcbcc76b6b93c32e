/*
 * Runs each station tool as a separate java process against a temporary directory holding a
 * settings file and FIT text tables, then checks what the tool prints or the files it leaves.
 * prepara creates a fresh category and classification in the ERP database and writes the vehicle
 * records that link plate 1234 BCD to both. Each test adds the tables it needs with fit and starts
 * the tool through ejecuta, or through ejecutaPulsando when a dialog must be answered. The two
 * tests that need a display are skipped when the environment is headless.
 */
package caldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import es.talrelor.gestion.control.BaseDatos;
import es.talrelor.gestion.control.ControlCategoria;
import es.talrelor.gestion.control.ControlClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;
import es.talrelor.utils.RestaMinutosFrame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.hibernate.Session;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each station tool runs from its main in its own JVM (they end with System.exit), on FIT records
 * and settings written here; validity dates take the periodicities of a category created in the
 * ERP.
 */
class HerramientasEstacionTest {

    /**
     * JUnit makes a new empty directory for each test; it is the working directory of every child
     * process, so relative paths used by the tools resolve inside it.
     */
    @TempDir
    Path dir;
    /**
     * Settings file passed as the first argument to every tool run.
     */
    private Path ajustes;
    /**
     * Category reference made fresh in prepara; the FIT07H record and the expected validity dates
     * depend on its periodicities.
     */
    private String categoria;
    /**
     * Four characters long; calculaFechaPorLotes splits it into two columns of two characters.
     */
    private String clasificacion;

    /** Category: 24 months up to 48 months old, 12 after; a classification without its own. */
    @BeforeEach
    void prepara() throws Exception {
        // The last three digits of System.nanoTime give codes that usually differ between runs, so
        // a rerun against the same database does not reuse an earlier category.
        String n = Long.toString(System.nanoTime());
        categoria = "X" + n.substring(n.length() - 3);
        clasificacion = "9" + n.substring(n.length() - 3);
        Session em = BaseDatos.abre();
        ControlCategoria controlc = new ControlCategoria();
        controlc.setEm(em);
        Categoria cate = (Categoria) controlc.nuevo();
        cate.setReferencia(categoria);
        cate.setVariante("");
        // Each pair is {antiguedad, meses}: 24 months of validity up to 48 months of age, then 12
        // months up to 999.
        for (int[] tramo : new int[][]{{48, 24}, {999, 12}}) {
            Periodicidad peri = new Periodicidad();
            peri.setAntiguedad(tramo[0]);
            peri.setMeses(tramo[1]);
            cate.getPeriodicidades().add(peri);
        }
        // salvar stores the category with both periodicities, which the tool processes later read
        // from the database.
        controlc.salvar(cate);
        ControlClasificacion controlcl = new ControlClasificacion();
        controlcl.setEm(em);
        Clasificacion clasi = new Clasificacion();
        clasi.setReferencia(clasificacion);
        controlcl.salvar(clasi);
        // The session closes before any tool runs; the child processes open their own connection
        // through the enlace settings.
        em.close();
        Files.createDirectories(dir.resolve("dat"));
        ajustes = dir.resolve("estacion.properties");
        // mostrarinicial=false keeps the tools from opening the settings dialog; enlace.dirbase is
        // the absolute form of the folder BaseDatos copies the ERP configuration to, needed
        // because the children run from dir; the two firmas folders hold the contado and credito
        // PDFs that AnotaSii reads.
        Files.write(ajustes, Arrays.asList("estacion.mostrarinicial=false",
                "cobol.dd_dir=" + dir.resolve("dat").toAbsolutePath(),
                "enlace.dirbase=" + new File("target/ALFA/ERP").getAbsolutePath(),
                "enlace.ficherodb=erp.cfg.xml",
                "firmas.efactura=" + dir.resolve("contado").toAbsolutePath(),
                "firmas.efacturacr=" + dir.resolve("credito").toAbsolutePath()), StandardCharsets.UTF_8);
        // Vehicle 1234 BCD, registered 2010-03-15, with the fresh classification; the FIT07H
        // record below ties the same plate to the category.
        fit("FIT07", "rit07_01=1234 BCD|rit07_08=" + clasificacion + "|rit07_15=2010-03-15|rit07_god=D");
        fit("FIT07H", "rit07h_mat=1234 BCD|rit07h_nd=" + categoria);
    }

    /**
     * Writes one FIT table as dat/<nombre>.txt, one record per line, with fields as name=value
     * separated by |.
     */
    private void fit(String nombre, String... registros) throws Exception {
        Files.write(dir.resolve("dat").resolve(nombre + ".txt"), Arrays.asList(registros), StandardCharsets.UTF_8);
    }

    /** Runs the tool and returns its standard output and, after a line "--", its error output. */
    private String ejecuta(String clase, String... args) throws Exception {
        // Uses the java and class path of the test JVM, forces headless AWT and puts the settings
        // file before the tool's own arguments.
        List<String> orden = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), clase, ajustes.toString()));
        orden.addAll(Arrays.asList(args));
        // Output goes to files instead of pipes, so a tool that prints a lot cannot block on a
        // full pipe; both files are overwritten on each run.
        Process proceso = new ProcessBuilder(orden).directory(dir.toFile())
                .redirectOutput(dir.resolve("salida.txt").toFile()).redirectError(dir.resolve("error.txt").toFile()).start();
        // Waits at most 180 seconds; the exit code is not checked here, so failures show up in the
        // returned text.
        assertTrue(proceso.waitFor(180, TimeUnit.SECONDS), clase + " no termina");
        return Files.readString(dir.resolve("salida.txt")) + "--\n" + Files.readString(dir.resolve("error.txt"));
    }

    @Test
    void calculaFechaDeCategoriaYClasificacion() throws Exception {
        // Registered 15-03-2010 and inspected in March 2024, the vehicle is about 168 months old,
        // past 48, so the 12-month rule applies and 10-03-2024 becomes 2025-03-10.
        String salida = ejecuta("caldadex.CalculaFecha", categoria, clasificacion, "15-03-2010", "10-03-2024", "10-03-2024");
        // The first output line is a java.util.Date printed by toString, so it is parsed with that
        // US pattern and compared by day only.
        String fecha = salida.substring(0, salida.indexOf('\n'));
        assertEquals("2025-03-10", new SimpleDateFormat("yyyy-MM-dd").format(
                new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(fecha)));
    }

    @Test
    void calculaFechaPorLotes() throws Exception {
        // Called with no arguments, CalculaFecha works on this fixed CSV path; the test is skipped
        // when its folder can't be created, and the file is deleted afterwards.
        File csv = new File("/ALFA/tmp/Afectados SND413.csv");
        assumeTrue(csv.getParentFile().isDirectory() || csv.getParentFile().mkdirs());
        // For example 9123 becomes 91|23, filling the clas1 and clas2 columns.
        String cl = clasificacion.substring(0, 2) + "|" + clasificacion.substring(2);
        // By the category rules both rows come to 2025-03-10; the first already holds that date in
        // fCal, and the second holds 2025-09-10.
        Files.write(csv.toPath(), Arrays.asList("Matricula|fInsp|fMat|fCal|estacion|fVal|cat|clas1|clas2",
                "1234BCD|2024-03-10|2010-03-15|2025-03-10|01|2024-03-10|" + categoria + "|" + cl,
                "5678CDF|2024-03-10|2010-03-15|2025-09-10|01|2024-03-10|" + categoria + "|" + cl), StandardCharsets.UTF_8);
        try {
            String salida = ejecuta("caldadex.CalculaFecha");
            // Only rows whose stored date differs from the computed one are expected in the
            // output, with the new date appended.
            assertFalse(salida.contains("1234BCD"), salida);
            assertTrue(salida.contains("5678CDF|2024-03-10|2010-03-15|2025-09-10|01|2024-03-10|" + categoria + "|" + cl + "|2025-03-10"), salida);
        } finally {
            csv.delete();
        }
    }

    @Test
    void calculaFecha750PorInspeccion() throws Exception {
        // Inspection 1 left validity 2024-03-10; inspection 2 on that day has rit08_11=1 and no
        // validity yet.
        fit("FIT08", "rit08_01_01=1|rit08_02=1234 BCD|rit08_04=2023-03-01|rit08_fecha_val=2024-03-10",
                "rit08_01_01=2|rit08_02=1234 BCD|rit08_04=2024-03-10|rit08_11=1");
        // Argument 2 selects the inspection by its rit08_01_01 number; the tool prints the date
        // and writes it back into that FIT08 record.
        String salida = ejecuta("caldadex.CalculaFecha750", "2");
        assertTrue(salida.startsWith("Fecha validez 10/03/2025\n"), salida);
        assertTrue(Files.readString(dir.resolve("dat/FIT08.txt")).contains("rit08_01_01=2|rit08_02=1234 BCD|rit08_04=2024-03-10|rit08_11=1|rit08_fecha_val=2025-03-10"));
    }

    /** The validity given after a postponed inspection (RD 750) was short by 153 days. */
    @Test
    void calculaFecha750Forzada() throws Exception {
        // The 153 days are exactly those from 15/04/2020 to 15/09/2020; added to the usual
        // 10/03/2025 they give 10/08/2025.
        String salida = ejecuta("caldadex.CalculaFecha750", categoria, clasificacion, "15/03/2010", "10/03/2024", "10/03/2024",
                "15/04/2020", "15/09/2020", "15/04/2021");
        assertTrue(salida.startsWith("Fecha validez 10/08/2025\n"), salida);
    }

    @Test
    void alarmaDeMedidasRepetidas() throws Exception {
        // Five inspections of the same plate on 9, 10, 10, 11 and 12 March; the range 10 to 11
        // March keeps numbers 2, 3 and 4.
        String insp = "|rit08_02=1234 BCD|rit08_04=";
        fit("FIT08", "rit08_01_01=1" + insp + "2024-03-09", "rit08_01_01=2" + insp + "2024-03-10",
                "rit08_01_01=3" + insp + "2024-03-10", "rit08_01_01=4" + insp + "2024-03-11", "rit08_01_01=5" + insp + "2024-03-12");
        List<String> medidas = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Each inspection measures CO twice, 1.5 and then 0.<n>; only inspection 3 marks its
            // first measure with rmed_nul=N.
            medidas.add("rmed_ins=" + i + "|rmed_id=CO|rmed_ord=1|rmed_valor=1.5|rmed_nul=" + (i == 3 ? "N" : "S"));
            medidas.add("rmed_ins=" + i + "|rmed_id=CO|rmed_ord=2|rmed_valor=0." + i);
        }
        fit("FITMED", medidas.toArray(new String[0]));
        String salida = ejecuta("caldadex.Alarma", "10-03-2024", "11-03-2024");
        // Inspection 3 is left out by its N mark, so only 2 and 4 are reported: the number padded
        // to nine digits, then the first and second values.
        assertTrue(salida.startsWith("000000002 ,CO 1.5->0.2\n000000004 ,CO 1.5->0.4\n--"), salida);
    }

    @Test
    void anotaSiiLasFacturasFirmadasPendientes() throws Exception {
        SimpleDateFormat dia = new SimpleDateFormat("yyyy-MM-dd");
        // Pairs of path and day; F002 falls outside 10-03 to 31-03, and F003 already has a .sii
        // answer beside it.
        for (String pdf : new String[]{"contado/F001.pdf:2024-03-10", "contado/F002.pdf:2024-04-10", "credito/A001.pdf:2024-03-11",
            "contado/F003.pdf:2024-03-10"}) {
            Path fichero = dir.resolve(pdf.split(":")[0]);
            Files.createDirectories(fichero.getParent());
            Files.write(fichero, "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
            // Midnight plus 43200000 ms sets the modification time to noon, so the file's date
            // stays on that day.
            fichero.toFile().setLastModified(dia.parse(pdf.split(":")[1]).getTime() + 43200000L);
        }
        Files.write(dir.resolve("contado/F003.sii"), Arrays.asList("estado=Correcto"), StandardCharsets.UTF_8);
        // sii.properties in the working directory gives AnotaSii the folder to write into; each
        // pending invoice is expected there as aeat/<name>.properties.
        Files.write(dir.resolve("sii.properties"), Arrays.asList("conexion.carpeta=" + dir.resolve("sii").toAbsolutePath()), StandardCharsets.UTF_8);
        ejecuta("caldadex.AnotaSii", "10-03-2024", "31-03-2024");
        assertTrue(Files.exists(dir.resolve("sii/aeat/F001.properties")));
        assertTrue(Files.exists(dir.resolve("sii/aeat/A001.properties")));
        assertFalse(Files.exists(dir.resolve("sii/aeat/F002.properties")));
        assertFalse(Files.exists(dir.resolve("sii/aeat/F003.properties")));
        Properties respuesta = new Properties();
        // After the run, a .sii file with estado Correcto is expected beside A001.
        respuesta.load(Files.newInputStream(dir.resolve("credito/A001.sii")));
        assertEquals("Correcto", respuesta.getProperty("estado"));
    }

    /** Needs a display: the frame opens on the inspector session and takes minutes off an entry time. */
    @Test
    void restaMinutosAbreSuMarco() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        fit("FIT08", "rit08_01_01=8|rit08_02=1234 BCD|rit08_04=2024-03-10");
        fit("FIT08C", "rit08c_01=8|rit08c_h1_hh=10|rit08c_h1_mm=5|rit08c_h1_ss=0");
        // RestaMinutos runs in this JVM, so its frame can be found afterwards through
        // Frame.getFrames.
        RestaMinutos.main(new String[]{ajustes.toString()});
        RestaMinutosFrame marco = null;
        for (Frame uno : Frame.getFrames()) {
            if (uno instanceof RestaMinutosFrame && uno.isVisible()) {
                marco = (RestaMinutosFrame) uno;
            }
        }
        assertTrue(marco != null);
        // Components are addressed by their index in the content pane: 1 takes the inspection
        // number, 3 the minutes, and 4 is the button.
        List<Component> partes = Arrays.asList(marco.getContentPane().getComponents());
        ((JTextField) partes.get(1)).setText("8");
        ((JTextField) partes.get(3)).setText("20");
        // invokeAndWait returns only after the click has run on the event thread, so the file can
        // be read at once; 10:05:00 minus 20 minutes gives 9:45:00 for inspection 8.
        SwingUtilities.invokeAndWait(((JButton) partes.get(4))::doClick);
        marco.dispose();
        assertTrue(Files.readString(dir.resolve("dat/FIT08C.txt")).contains("rit08c_h1_hh=9|rit08c_h1_mm=45|rit08c_h1_ss=0"));
    }

    /**
     * With a display the dialog opens on the settings: Cancelar ends the tool, Aceptar saves the
     * settings to their file and the tool goes on.
     */
    @Test
    void configurarDialogCancelaOAceptaYSigue() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // mostrarinicial=true makes the tool open ConfigurarDialog before doing its work.
        String inicial = Files.readString(ajustes).replace("estacion.mostrarinicial=false", "estacion.mostrarinicial=true");
        Files.writeString(ajustes, inicial);
        fit("FIT08", "rit08_01_01=7|rit08_02=1234 BCD|rit08_04=2024-03-10");
        fit("FITMED", "rmed_ins=7|rmed_id=HC|rmed_ord=1|rmed_valor=100|rmed_nul=S", "rmed_ins=7|rmed_id=HC|rmed_ord=2|rmed_valor=120");
        // Cancelar ends the tool before it prints anything, so only the separator comes back, and
        // the settings file is left as it was.
        assertEquals("--\n", ejecutaPulsando("Cancelar", "caldadex.Alarma", "10-03-2024", "10-03-2024"));
        assertEquals(inicial, Files.readString(ajustes));
        // Aceptar lets the alarm run: inspection 7 measured HC as 100 and then 120.
        assertTrue(ejecutaPulsando("Aceptar", "caldadex.Alarma", "10-03-2024", "10-03-2024").startsWith("000000007 ,HC 100->120\n"));
        Properties grabadas = new Properties();
        grabadas.load(Files.newInputStream(ajustes));
        assertEquals("true", grabadas.getProperty("estacion.mostrarinicial"));
        // After Aceptar the file holds the same flag but different text from the version written
        // above.
        assertFalse(Files.readString(ajustes).equals(inicial));
    }

    /** Runs the tool with a display, pressing the button of its dialog; output as in ejecuta. */
    private String ejecutaPulsando(String boton, String clase, String... args) throws Exception {
        // No headless flag here, because the dialog needs a display; PulsaBoton starts the tool
        // and presses the button.
        List<String> orden = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), PulsaBoton.class.getName(), boton, clase, ajustes.toString()));
        orden.addAll(Arrays.asList(args));
        Process proceso = new ProcessBuilder(orden).directory(dir.toFile())
                .redirectOutput(dir.resolve("salida.txt").toFile()).redirectError(dir.resolve("error.txt").toFile()).start();
        assertTrue(proceso.waitFor(180, TimeUnit.SECONDS), clase + " no termina");
        // Both Cancelar and Aceptar must end with exit code 0; error output is not returned.
        assertEquals(0, proceso.exitValue());
        return Files.readString(dir.resolve("salida.txt")) + "--\n";
    }

    /**
     * Without a display the dialog can't be made: its Aceptar saves through grabar, so the settings
     * it writes must start the tool again.
     */
    @Test
    void configuracionGrabadaArrancaLaHerramienta() throws Exception {
        // grabar writes to the settings file named here, replacing the one written in prepara.
        ResultadoConfiguracion conf = new ResultadoConfiguracion();
        conf.setNombreFileEntorno(ajustes.toString());
        conf.grabar();
        Properties grabadas = new Properties();
        grabadas.load(Files.newInputStream(ajustes));
        // The saved settings are expected to keep mostrarinicial=false and the contado signing
        // folder.
        assertEquals("false", grabadas.getProperty("estacion.mostrarinicial"));
        assertEquals(dir.resolve("contado").toAbsolutePath().toString(), grabadas.getProperty("firmas.efactura"));
        fit("FIT08", "rit08_01_01=7|rit08_02=1234 BCD|rit08_04=2024-03-10");
        fit("FITMED", "rmed_ins=7|rmed_id=HC|rmed_ord=1|rmed_valor=100|rmed_nul=S", "rmed_ins=7|rmed_id=HC|rmed_ord=2|rmed_valor=120");
        // A tool started with the rewritten settings still runs the alarm and reports HC 100->120.
        assertTrue(ejecuta("caldadex.Alarma", "10-03-2024", "10-03-2024").startsWith("000000007 ,HC 100->120\n"));
    }
}
