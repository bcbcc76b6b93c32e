/*
 * Runs the five station programs, each in its own JVM, against the published EnlaceFactura service
 * and PostgreSQL, then checks the ERP database and the FIT text records the programs leave.
 * arranca builds a new folder for each run. The folder holds the properties files, the dd record
 * folder and a copy of the ERP Hibernate config pointed at the station database. Every test
 * appends its own FIT records there, so records from all tests pile up in the same files. The
 * helpers key records on the run number num, launch a program with ejecuta and reread the ERP
 * through a cleared session.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.enums.TipoMedida;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.xml.ws.Endpoint;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Los cinco programas de 011_valtalia arrancados por su main en otra JVM (salen con System.exit),
 * sobre registros FIT y ajustes escritos aqui, contra EnlaceFactura publicado y PostgreSQL.
 */
public class ProgramasValtaliaTest {

    /**
     * Centre code shared by enlace.estacion, the ERP centre lookups and every inspection search by
     * reference.
     */
    static final String CENTRO = "0711";
    static Endpoint endpoint;
    /**
     * Unique per run through System.nanoTime(); it is the working directory of every launched
     * program, so relative file arguments resolve inside it.
     */
    static Path dir;
    /** Numero de esta ejecucion: matriculas "NNNN LLL" e inspecciones NNNN00x. */
    static String num;

    /**
     * Order matters: folders exist before escribe appends into them, and the station database
     * exists before HibernateUtil is pointed at the config naming it.
     */
    @BeforeAll
    static void arranca() throws Exception {
        String url = EnlaceFacturaTest.direccion();
        endpoint = EnlaceFacturaTest.publica(url);
        // num prefixes every plate, VIN and inspection number written in this run, so rows left in
        // the shared databases by earlier runs do not match.
        num = BaseDatos.codigo(4);
        dir = Path.of("target/estaciones/" + System.nanoTime()).toAbsolutePath();
        Files.createDirectories(dir.resolve("dd"));
        Files.createDirectories(dir.resolve("pdfs"));
        // escribe appends, so these files start empty only because dir is new on every run.
        escribe("estacion.properties", "estacion.mostrarinicial=false", "cobol.carpeta=" + dir, "cobol.dd_dir=dd");
        // WS1 is also the article code facturaEstacion puts on its invoice line.
        escribe("ajustes.properties", "enlace.url=" + url, "enlace.estacion=" + CENTRO, "enlace.ref01=WS1",
                "enlace.facturas=" + dir.resolve("facturas"), "enlace.pdfs=" + dir.resolve("pdfs"), "enlace.mail=false",
                "enlace.pasafacturas=true", "enlace.dirbase=" + dir, "enlace.ficherodb=estacion.cfg.xml");
        // Base de datos propia de la estacion (CreaFacturaGsonWs, CreaInspeccionGsonWs)
        try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            // CREATE DATABASE fails on an existing database, so it runs only when pg_database has
            // no row with that name.
            if (!con.createStatement().executeQuery("SELECT 1 FROM pg_database WHERE datname='alfaestacion'").next()) {
                con.createStatement().execute("CREATE DATABASE alfaestacion");
            }
        }
        // The replace matches the name only where '<' follows it, i.e. at the end of an element's
        // text, and turns it into alfaestacion.
        String cfg = Files.readString(Path.of("config/erp.cfg.xml")).replace("/alfaerp<", "/alfaestacion<");
        Files.writeString(dir.resolve("estacion.cfg.xml"), cfg);
        // The copy in dir is the one ajustes names as enlace.ficherodb and that creaFacturaGsonWs
        // passes as an argument.
        Files.writeString(BaseDatos.DIR.resolve("estacion.cfg.xml"), cfg);
        HibernateUtil.ficherodestino = "estacion.cfg.xml";
        // facturaEstacion opens its sessions from getErpFactoryDestino, so the destination is set
        // to the station config before any test runs.
        HibernateUtil.setErpFactoryDestino(null);
        try (Session em = BaseDatos.abre()) {
            BaseDatos.centro(em, CENTRO);
        }
        // Single owner record with code 5, the value vehiculo writes in rit07_02 and rit08_pro.
        fit("FIT14", "rit14_01_01=5|rit14_02=Propietario Estacion|rit14_03=12345678Z|rit14_04=Calle Mayor 1|rit14_05=Madrid|rit14_06=28001");
    }

    @AfterAll
    static void para() {
        endpoint.stop();
    }

    static void escribe(String fichero, String... lineas) throws Exception {
        // CREATE plus APPEND adds one UTF-8 line per argument, so repeated calls for the same file
        // extend it instead of replacing it.
        Files.write(dir.resolve(fichero), List.of(lineas), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static void fit(String nombre, String... lineas) throws Exception {
        // Record files are dd/<name>.txt, matching cobol.dd_dir=dd in estacion.properties.
        escribe("dd/" + nombre + ".txt", lineas);
    }

    /** La inspeccion NNNNxxx como la numera FIT08 (nueve cifras). */
    static String ref(String sufijo) {
        // Example: with num 1234 and sufijo 011, parseLong gives 1234011 and %09d pads it to
        // 001234011, the form the ERP lookups use.
        return String.format("%09d", Long.parseLong(num + sufijo));
    }

    static String matricula(String letras) {
        // FIT records hold the plate with a space, e.g. 1234 BBB, while hayVehiculo looks up the
        // ERP plate without it.
        return num + " " + letras;
    }

    /** Un vehiculo en FIT07 y, si numero no es null, su inspeccion en FIT08 con factura de 30 + 6,30. */
    static void vehiculo(String letras, String numero, String fecha) throws Exception {
        // VIN is VF1 + num + letters + seven zeros, 3+4+3+7 = 17 characters; rit07_08=1000 is the
        // clasificacion creaInspeccionGsonWs prepares in the ERP.
        fit("FIT07", "rit07_01=" + matricula(letras) + "|rit07_02=5|rit07_05=VF1" + num + letras + "0000000|rit07_06_01=SEAT|rit07_06_02=IBIZA"
                + "|rit07_08=1000|rit07_god=D|rit07_ejes=2|rit07_04=2020-01-15|rit07_15=2020-01-15");
        if (numero != null) {
            // Dates here are yyyy-MM-dd while program ranges are dd-MM-yyyy; rit08_tote 36.30 is
            // 30 plus 6.30 VAT (21 %).
            fit("FIT08", "rit08_01_01=" + numero + "|rit08_02=" + matricula(letras) + "|rit08_03=" + fecha + "|rit08_04=" + fecha
                    + "|rit08_05=1|rit08_06=1|rit08_09=T1|rit08_11=1|rit08_12=55|rit08_tote=36.30|rit08_pro=5|rit08_10_01e.0=30|rit08_10_02.0=6.30");
        }
    }

    /** Arranca el programa por su main en otra JVM, en la carpeta de la estacion. */
    static String ejecuta(String clase, String... args) throws Exception {
        // Same java binary and class path as the test JVM, so the program sees the test classes
        // and resources.
        List<String> orden = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), clase));
        orden.addAll(List.of(args));
        // One log per launch, made unique with nanoTime so repeated runs of a class keep separate
        // output.
        Path salida = dir.resolve(clase + "." + System.nanoTime() + ".log");
        Process p = new ProcessBuilder(orden).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(salida.toFile()).start();
        // Fails if the program is still running after 240 seconds; exit status is not checked, and
        // results are judged from the log, FIT files and database.
        assertTrue(p.waitFor(240, TimeUnit.SECONDS), clase);
        return Files.readString(salida);
    }

    static String registro(String nombre, String clave) throws Exception {
        // Matches clave plus '|', so only an exact first field counts; returns the first such
        // line, or null when none.
        for (String linea : Files.readAllLines(dir.resolve("dd/" + nombre + ".txt"))) {
            if (linea.startsWith(clave + "|")) {
                return linea;
            }
        }
        return null;
    }

    static Inspeccion inspeccion(Session em, String numero) {
        ControlInspeccion control = new ControlInspeccion();
        control.setEm(em);
        // Clearing drops cached entities, so the lookup sees what the other JVM committed.
        em.clear();
        return control.getPorReferencia(numero, BaseDatos.centro(em, CENTRO));
    }

    static boolean hayVehiculo(Session em, String letras) {
        ControlVehiculo control = new ControlVehiculo();
        control.setEm(em);
        em.clear();
        return control.getPorMatricula(num + letras) != null;
    }

    @Test
    void creaVehiculoWs() throws Exception {
        // BBB, CCC, DDD and FFF get no inspection; BBC has one dated inside the range used below.
        vehiculo("BBB", null, null);
        vehiculo("BBC", num + "001", "2025-01-10");
        vehiculo("CCC", null, null);
        vehiculo("DDD", null, null);
        vehiculo("FFF", null, null);
        try (Session em = BaseDatos.abre()) {
            // One plate: only CCC is expected, and DDD must still be missing.
            ejecuta("valtalia.CreaVehiculoWs", "estacion.properties", "x", num + "CCC");
            assertTrue(hayVehiculo(em, "CCC"));
            assertTrue(!hayVehiculo(em, "DDD"));
            // A trailing x: DDD and FFF, appended after it, are expected, but not BBC, written
            // before.
            ejecuta("valtalia.CreaVehiculoWs", "estacion.properties", "x", num + "DDD", "x");
            assertTrue(hayVehiculo(em, "DDD") && hayVehiculo(em, "FFF"));
            assertTrue(!hayVehiculo(em, "BBC"));
            // The date range reaches BBC through its FIT08 date but not BBB, which has no
            // inspection.
            ejecuta("valtalia.CreaVehiculoWs", "estacion.properties", "x", "09-01-2025", "11-01-2025", "x");
            assertTrue(hayVehiculo(em, "BBC"));
            assertTrue(!hayVehiculo(em, "BBB"));
            // Only x: BBB, reached by no earlier mode, is now expected.
            ejecuta("valtalia.CreaVehiculoWs", "estacion.properties", "x");
            assertTrue(hayVehiculo(em, "BBB"));
        }
    }

    @Test
    void valtaLia() throws Exception {
        vehiculo("GGG", num + "011", "2025-02-10");
        vehiculo("GGH", num + "012", "2025-02-11");
        ejecuta("valtalia.ValtaLia", "estacion.properties", num + "011");
        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Agrupacion fac = ca.buscaInspecciones(ref("011")).get(0);
            assertEquals(36.30, fac.getImportes().getTotalAlbaran().doubleValue(), 0.001);
            // rit08_12, written as 55 by vehiculo, must now hold the ERP invoice number, and the
            // 6.30 VAT must appear as rit08_ivae.
            String rec = registro("FIT08", "rit08_01_01=" + num + "011");
            assertTrue(rec.contains("|rit08_12=" + fac.getClave().getNumero() + "|"), rec);
            assertTrue(rec.contains("|rit08_ivae=6.30|"), rec);

            ejecuta("valtalia.ValtaLia", "estacion.properties", "10-02-2025", "12-02-2025");
            // The range covers only GGH's date, so exactly one agrupacion for 012.
            assertEquals(1, ca.buscaInspecciones(ref("012")).size());

            // L: vuelve a leer del ERP los importes de la factura
            Files.writeString(dir.resolve("dd/FIT08.txt"), Files.readString(dir.resolve("dd/FIT08.txt")).replace("rit08_base=30.00", "rit08_base=0"));
            // The base zeroed just above must be back to 30.00 after mode L.
            ejecuta("valtalia.ValtaLia", "estacion.properties", num + "011", "L");
            assertTrue(registro("FIT08", "rit08_01_01=" + num + "011").contains("|rit08_base=30.00|"));
        }
    }

    @Test
    void creaInspeccionWs() throws Exception {
        // HHH goes by number, HHJ through lista.txt, HHK through the range, which leaves out the
        // day of the first two.
        vehiculo("HHH", num + "021", "2025-03-10");
        vehiculo("HHJ", num + "022", "2025-03-10");
        vehiculo("HHK", num + "023", "2025-03-12");
        // La temperatura de la medicion de gases en acelerado
        fit("FITMED", "rmed_ins=" + num + "021|rmed_id=61024|rmed_ord=1|rmed_valor=85");
        // One impresion is expected from this PDF, placed under pdfs/<ref>/<ref>.pdf.
        Files.createDirectories(dir.resolve("pdfs/" + ref("021")));
        Files.writeString(dir.resolve("pdfs/" + ref("021") + "/" + ref("021") + ".pdf"), "%PDF-1.4 informe");
        ejecuta("valtalia.CreaInspeccionWs", "estacion.properties", num + "021");
        escribe("lista.txt", "x;" + num + "022");
        ejecuta("valtalia.CreaInspeccionWs", "estacion.properties", "x", "lista.txt");
        ejecuta("valtalia.CreaInspeccionWs", "estacion.properties", "11-03-2025", "13-03-2025", "false");
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = inspeccion(em, num + "021");
            assertEquals(num + "HHH", insp.getVehi().getMatricula());
            // The invoice carries the nine-digit ref, not the raw number.
            assertEquals(ref("021"), insp.getFac().getReferencia());
            assertEquals(1, insp.getImpresiones().size());
            assertEquals(TipoMedida.GSTEA, insp.getMedidas().get(0).getTipo());
            assertNotNull(inspeccion(em, num + "022"));
            assertNotNull(inspeccion(em, num + "023"));
        }
    }

    /** Una factura de la estacion en su propia base de datos, con esa referencia. */
    static Factura facturaEstacion(String referencia) throws Exception {
        // Station database, through the destination factory set up in arranca.
        try (Session em = HibernateUtil.getErpFactoryDestino().openSession()) {
            Centro centro = BaseDatos.centro(em, CENTRO);
            ControlCliente cc = new ControlCliente();
            cc.setEm(em);
            cc.setCentro(centro);
            Cliente cli = (Cliente) cc.nuevo();
            cli.setNif(ClientesVehiculosTest.nif());
            cli.setRaSoc("Cliente Estacion " + referencia);
            cc.salvar(cli);
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Factura fac = (Factura) ca.nuevo();
            fac.setCentro(centro);
            fac.setCliente(cli);
            fac.setReferencia(referencia);
            fac.setFecha(new java.util.Date());
            // One line for article WS1 with the values 1 and 30.
            BaseDatos.linea(fac, BaseDatos.articulo(em, "WS1", "30"), "1", "30");
            ca.salvar(fac);
            return fac;
        }
    }

    @Test
    void creaFacturaGsonWs() throws Exception {
        Factura local = facturaEstacion(ref("031"));
        ejecuta("valtalia.CreaFacturaGsonWs", "estacion.cfg.xml", ref("031"));
        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Agrupacion erp = ca.buscaInspecciones(ref("031")).get(0);
            // The ERP copy must keep the station's identificacion and client name.
            assertEquals(local.getIdentificacion(), erp.getIdentificacion());
            assertEquals(local.getCliente().getRaSoc(), erp.getCliente().getRaSoc());
        }
    }

    @Test
    void creaInspeccionGsonWs() throws Exception {
        // JJJ goes by number before the ERP is prepared; JJK falls in the range run twice below.
        vehiculo("JJJ", num + "041", "2025-04-10");
        vehiculo("JJK", num + "042", "2025-04-12");
        Factura local = facturaEstacion(ref("041"));
        ejecuta("valtalia.CreaInspeccionGsonWs", "estacion.properties", num + "041");
        // El ERP tiene el tipo de inspeccion y la clasificacion que manda la estacion; su centro,
        // que la factura de la estacion acaba de copiar sin zona, vuelve a tenerla
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, CENTRO);
            ControlZona cz = new ControlZona();
            cz.setEm(em);
            Zona zona = cz.getPorCodigo("Z" + CENTRO);
            if (zona == null) {
                zona = (Zona) cz.nuevo();
                zona.setCodigo("Z" + CENTRO);
                cz.salvar(zona);
            }
            centro.setZona(zona);
            ControlCentro cc = new ControlCentro();
            cc.setEm(em);
            cc.salvar(centro);
            ControlTipoInspeccion ct = new ControlTipoInspeccion();
            ct.setEm(em);
            // Tipo 1 and clasificacion 1000 match the values vehiculo writes, and each is created
            // only when missing, so reruns reuse them.
            if (ct.getPorReferencia("1", zona) == null) {
                TipoInspeccion tipo = (TipoInspeccion) ct.nuevo();
                tipo.setReferencia("1");
                tipo.setDescripcion("Periodica");
                tipo.setZona(zona);
                ct.salvar(tipo);
            }
            ControlClasificacion ccl = new ControlClasificacion();
            ccl.setEm(em);
            if (ccl.getPorReferencia("1000") == null) {
                Clasificacion clas = (Clasificacion) ccl.nuevo();
                clas.setReferencia("1000");
                ccl.salvar(clas);
            }
        }
        ejecuta("valtalia.CreaInspeccionGsonWs", "estacion.properties", "11-04-2025", "13-04-2025", "false");
        // The same range again must find 042 already present.
        String otra = ejecuta("valtalia.CreaInspeccionGsonWs", "estacion.properties", "11-04-2025", "13-04-2025", "false");
        // (?s) lets .* span lines; the dot after "Ya est" accepts any single character there.
        assertTrue(otra.matches("(?s).*Ya est. Inspeccion: " + ref("042") + ".*") && !otra.contains("Llama WS"), otra);
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = inspeccion(em, num + "041");
            assertEquals(num + "JJJ", insp.getVehi().getMatricula());
            assertEquals(local.getIdentificacion(), insp.getFac().getIdentificacion());
            assertNotNull(inspeccion(em, num + "042"));
            // Before mode A, 042 has no huellaInspeccion.
            assertNull(inspeccion(em, num + "042").getHuellaInspeccion());
        }
        // A: arregla en el ERP (/ALFA/ERP/erp.cfg.xml) las inspecciones del rango, sin el servicio
        Path erp = Path.of("/ALFA/ERP");
        Files.createDirectories(erp);
        // Copies are made only where a file is missing, so existing ERP config files are kept.
        for (String f : new String[]{"erp.cfg.xml", "realm.cfg.xml"}) {
            if (!Files.exists(erp.resolve(f))) {
                Files.copy(Path.of("config", f), erp.resolve(f));
            }
        }
        ejecuta("valtalia.CreaInspeccionGsonWs", "estacion.properties", "11-04-2025", "13-04-2025", "A");
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = inspeccion(em, num + "042");
            // Mode A must set huellaInspeccion to the inspection's own huella.
            assertEquals(insp.getHuella(), insp.getHuellaInspeccion());
        }
    }
}
