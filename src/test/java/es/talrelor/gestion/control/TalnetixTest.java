/*
 * Tests the station side of ERP-reserved inspections inside the test JVM. arranca publishes
 * ServicioEnlaceFactura and ServidorDgtItici on free local ports and writes three properties
 * files. It also builds one COBOL result writer, res, over the dd record folder, and every test
 * shares it. Each test reserves an inspection in the ERP with reserva and writes DGT data for its
 * plate into the dgt folder. It then fetches the reservation through EnlaceFacturaWs and turns it
 * into FIT records with aCobol. facturaLaReservaYGuardaElPdf then invoices it with ValtaLia and
 * checks the ERP invoice, the prepayment and the PDF.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caldadex.ResultadoConfiguracion;
import caldadex.ResultadoProgramaCOBOL;
import dgtitici.ServidorDgtItici;
import es.talrelor.gestion.control.ws.ServicioEnlaceFactura;
import es.talrelor.gestion.ctrol.GeneradorInformesJasper;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.LineaTarifa;
import es.talrelor.gestion.entidades.Prepago;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Pago;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.enums.TipoEstadoPrepago;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import javax.xml.ws.Endpoint;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import talnetix.EnlaceFacturaWs;
import talnetix.Reservado;
import talnetix.ValtaLia;

/**
 * talnetix, la parte de la estacion de las inspecciones reservadas en el ERP: ServicioEnlaceFactura,
 * el sustituto de DGT-ITICI y la estacion COBOL sustituta (registros FIT en una carpeta de target).
 */
public class TalnetixTest {

    static final String CENTRO = "0712";
    static Endpoint enlace;
    static Endpoint dgt;
    static Path dir;
    /**
     * Built once in arranca from estacion.properties; every test writes through it into the shared
     * dd files.
     */
    static ResultadoCOBOL res;

    static String direccion(String servicio) throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on return so Endpoint.publish
        // can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/" + servicio;
        }
    }

    @BeforeAll
    static void arranca() throws Exception {
        BaseDatos.abre().close();
        GeneradorInformesJasper.RUTA_DOC = "target/ALFA/DOCS";
        dir = Path.of("target/talnetix/" + System.nanoTime()).toAbsolutePath();
        Files.createDirectories(dir.resolve("dd"));
        Files.createDirectories(dir.resolve("dgt"));
        String url = direccion("EnlaceFactura");
        String urlDgt = direccion("DgtItici");
        enlace = Endpoint.publish(url, new ServicioEnlaceFactura(new Properties()));
        // Answers from the files dgt() and consultaDgtSinItvs write into the dgt folder.
        dgt = Endpoint.publish(urlDgt, new ServidorDgtItici(dir.resolve("dgt").toFile()));
        escribe("estacion.properties", "estacion.mostrarinicial=false", "cobol.carpeta=" + dir, "cobol.dd_dir=dd");
        // reservadas feeds EnlaceFacturaWs.ponePropiedades and ajustes feeds
        // ValtaLia.ponePropiedades.
        escribe("reservadas.properties", "enlace.url=" + url, "enlace.estacion=" + CENTRO, "dgtitici.url=" + urlDgt);
        escribe("ajustes.properties", "enlace.url=" + url, "enlace.estacion=" + CENTRO, "enlace.facturas=" + dir.resolve("facturas"),
                "enlace.facturastmp=" + dir.resolve("pdf"), "enlace.formato=PITFAC");
        System.setProperty("enlace.facturas", dir.resolve("facturas").toString());
        ValtaLia.ponePropiedades(dir + "/ajustes.properties", null);
        ResultadoConfiguracion ecp = new ResultadoConfiguracion();
        ecp.setNombreFileEntorno(dir + "/estacion.properties");
        // The cast gives res the ResultadoCOBOL type the EnlaceFacturaWs calls take.
        res = (ResultadoCOBOL) new ResultadoProgramaCOBOL(ecp).getInspectorEntrada();
        // Reference records seeded once, appended to the shared dd files.
        escribe("dd/FIT02.txt", "rit02=1|rit02_01=1000|rit02_03=200|rit02_04=500|rit02_08=300|rit02_09=400");
        escribe("dd/FIT17.txt", "rit17_01=2510|rit17_03=T1|rit17_die=TD|rit17_gct=TG");
        escribe("dd/FIT05.txt", "rit05_01=1|rit05_02=TD|rit05_03=1|rit05_tote=36.30");
    }

    @AfterAll
    static void para() {
        enlace.stop();
        dgt.stop();
    }

    static void escribe(String fichero, String... lineas) throws Exception {
        Files.write(dir.resolve(fichero), List.of(lineas), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static String registro(String nombre, String clave) throws Exception {
        // Matches clave anywhere in the line and returns the first hit or null, so callers end
        // numeric keys with '|' to keep a longer number from matching.
        for (String linea : Files.readAllLines(dir.resolve("dd/" + nombre + ".txt"))) {
            if (linea.contains(clave)) {
                return linea;
            }
        }
        return null;
    }

    /** Una inspeccion reservada hoy (resultado O) en el ERP, tipo 1, fase 1, tarifa R01 40 con IVA y R02 4 sin IVA. */
    static Inspeccion reserva(Session em, Long prepago) {
        Inspeccion insp = InspeccionPrueba.nueva(em, CENTRO, null);
        insp.getPropietario().getDomicilioSocial().setCodProvincia(TipoProvincia.C28);
        ControlCliente ccli = new ControlCliente();
        ccli.setEm(em);
        ccli.salvar(insp.getPropietario());
        // Reuses any TipoInspeccion with reference 1, creating it only when none exists.
        TipoInspeccion tipo = (TipoInspeccion) em.createQuery("SELECT a FROM TipoInspeccion a WHERE a.referencia='1'").setMaxResults(1).uniqueResult();
        if (tipo == null) {
            ControlTipoInspeccion ct = new ControlTipoInspeccion();
            ct.setEm(em);
            tipo = (TipoInspeccion) ct.nuevo();
            tipo.setReferencia("1");
            tipo.setDescripcion("Periodica");
            ct.salvar(tipo);
        }
        ControlTarifa ctar = new ControlTarifa();
        ctar.setEm(em);
        Tarifa tarifa = (Tarifa) ctar.nuevo();
        tarifa.setReferencia("T" + BaseDatos.codigo(5));
        tarifa.getLineas().add(lineaTarifa(tarifa, BaseDatos.articulo(em, "R01", "40"), "40"));
        Articulo tasa = BaseDatos.articulo(em, "R02", "4");
        // grupoIva 0 keeps R02 free of VAT: 40 plus 21 % is 48.40, plus 4 gives the 52.40 the
        // prepayment and invoice carry.
        tasa.setGrupoIva(0);
        // The article is saved in its own transaction before the tarifa line refers to it.
        em.beginTransaction();
        em.saveOrUpdate(tasa);
        em.getTransaction().commit();
        tarifa.getLineas().add(lineaTarifa(tarifa, tasa, "4"));
        ctar.salvar(tarifa);
        insp.setTipo(tipo);
        insp.setTarifa(tarifa);
        insp.setFase(1);
        insp.setFechaPresen(new Date());
        insp.setResultado(TipoResultado.O);
        insp.setFac(null);
        // A Pago with the prepayment id as text and 52.40 is saved and linked only when an id is
        // given.
        if (prepago != null) {
            Pago pago = new Pago();
            pago.setIdentificador("" + prepago);
            pago.setImmporte(new BigDecimal("52.40"));
            em.beginTransaction();
            em.save(pago);
            em.getTransaction().commit();
            insp.setPago(pago);
        }
        ControlInspeccion ci = new ControlInspeccion();
        ci.setEm(em);
        ci.salvar(insp);
        return insp;
    }

    static LineaTarifa lineaTarifa(Tarifa tarifa, Articulo articulo, String precio) {
        LineaTarifa lin = new LineaTarifa();
        lin.setTarifa(tarifa);
        lin.setArticulo(articulo);
        lin.setCantidad(BigDecimal.ONE);
        lin.setPrecio(new BigDecimal(precio));
        return lin;
    }

    static String hoy() {
        // Matches the presentation date reserva sets, so reservadaInspeccion finds the
        // reservation.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * La parte del llamador: la reserva del ERP y la DGT pasan a FIT07/07H/07J, FIT14 y FIT08. Devuelve
     * el numero de inspeccion de la estacion.
     */
    static String aCobol(EnlaceFacturaWs ws, es.talrelor.web.ws.Inspeccion insp) throws Exception {
        Integer km = ws.tomaDgtAtex(insp);
        ws.pasoDatosVehiculo(res, insp.getVehi(), km);
        // FIT07J dates are written only when getListaFechas is not empty.
        if (!ws.getListaFechas().isEmpty()) {
            ws.poneFechas750(res, ws.getListaFechas(), insp.getVehi());
        }
        // The owner code cargaCliente returns becomes the owner of the new inspection record.
        BigDecimal propietario = ws.cargaCliente(res, insp.getPropietario(), 1);
        return ws.creaInspeccion(res, insp, propietario, null, null);
    }

    /** La DGT de la matricula: ITV favorable que caduco en el estado de alarma, otra despues, reforma 11.01 y precinto. */
    static void dgt(String matricula) throws Exception {
        // The newer ITV (120500 km, station 28-07) comes first and the older second; the test
        // expects kilometres and station from the newer one and the older expiry as the previous
        // validity.
        escribe("dgt/" + matricula + ".atex.xml", "<vehiculo>"
                + "<datosAdministrativos><listaPrecintos><precinto/></listaPrecintos></datosAdministrativos>"
                + "<datosITVReformas><listaItvs>"
                + "<itv><estacion>28-07</estacion><fechaCaducidad>2022-05-10</fechaCaducidad><fechaItv>2021-05-10</fechaItv>"
                + "<kilometraje>120500</kilometraje><motivoItv><codigo>P</codigo></motivoItv><resultadoItv><codigo>F</codigo></resultadoItv></itv>"
                + "<itv><estacion>28-05</estacion><fechaCaducidad>2020-04-01</fechaCaducidad><fechaItv>2019-04-01</fechaItv>"
                + "<kilometraje>100000</kilometraje><motivoItv><codigo>P</codigo></motivoItv><resultadoItv><codigo>F</codigo></resultadoItv></itv>"
                + "</listaItvs><listaReformas><reforma><fechaReforma>2021-01-10</fechaReforma><listaMotivosReforma>"
                + "<motivoReforma><datosReforma>11.01</datosReforma><observacionesReforma>ENGANCHE</observacionesReforma></motivoReforma>"
                + "</listaMotivosReforma></reforma></listaReformas></datosITVReformas>"
                + "<datosSeguros><listaSeguros><seguro><fechaFin>2099-12-31</fechaFin><fechaInicio>2024-01-01</fechaInicio></seguro></listaSeguros></datosSeguros>"
                + "</vehiculo>");
    }

    @Test
    void listaLasReservasDeHoy() throws Exception {
        String matricula;
        try (Session em = BaseDatos.abre()) {
            matricula = reserva(em, null).getVehi().getMatricula();
        }
        List<Reservado> lista = Reservado.getListaMatriculas(null, dir + "/reservadas.properties", false);
        assertTrue(lista.stream().anyMatch(r -> r.getMatricula().equals(matricula) && r.getVehiculo().equals("RENAULT CLIO")), matricula);
    }

    @Test
    void pasaLaReservaALosRegistrosCobol() throws Exception {
        String matricula;
        try (Session em = BaseDatos.abre()) {
            matricula = reserva(em, null).getVehi().getMatricula();
        }
        dgt(matricula);
        EnlaceFacturaWs.ponePropiedades(dir + "/reservadas.properties", null);
        es.talrelor.web.ws.Inspeccion insp = EnlaceFacturaWs.reservadaInspeccion(matricula, hoy());
        EnlaceFacturaWs ws = new EnlaceFacturaWs();
        String numero = aCobol(ws, insp);

        // Example: 1234ABC becomes 1234 ABC, the spaced form used in FIT records.
        String cobol = matricula.substring(0, 4) + " " + matricula.substring(4);
        String fit07 = registro("FIT07", "rit07_01=" + cobol);
        assertTrue(fit07.contains("|rit07_god=T|"), fit07);
        assertTrue(registro("FIT07H", cobol).contains("rit07h_km_ant=120500"));
        String fit07j = registro("FIT07J", cobol);
        assertTrue(fit07j.contains("rit07j_fec_val_ant=2020-04-01") && fit07j.contains("rit07j_fec_ins_pos=2021-05-10")
                && fit07j.contains("rit07j_fec_val_pos=2022-05-10"), fit07j);
        // The owner code comes from FIT14: the line with the uppercased name is cut at the first
        // '|' and stripped of rit14_01_01=, so rit14_01_01=7|... gives 7.
        String cliente = registro("FIT14", "rit14_02=" + insp.getPropietario().getRaSoc().toUpperCase()).split("\\|")[0].substring("rit14_01_01=".length());
        // parseLong drops leading zeros, and the trailing '|' stops a longer number from matching.
        String fit08 = registro("FIT08", "rit08_01_01=" + Long.parseLong(numero) + "|");
        assertTrue(fit08.contains("|rit08_09=TD|") && fit08.contains("|rit08_tote=52.40") && fit08.contains("|rit08_pro=" + cliente + "|"), fit08);
        // Station 28-07 from the newer ITV, expected without the dash.
        assertTrue(registro("FIT08C", "rit08c_01=" + Long.parseLong(numero) + "|").contains("rit08c_est_ant=2807"));
        assertEquals(" REFORMA: 11.01 -- ENGANCHE VEHICULO CON PRECINTO", ws.getTextoMensaje());
        assertTrue(insp.isSeguroVigor());
    }

    /** A vehicle DGT knows with no ITV yet (newly registered): its insurance still counts. */
    @Test
    void consultaDgtSinItvs() throws Exception {
        // This data goes in a .dgt.xml file, the one used with tomaDgt, while dgt() writes
        // .atex.xml for tomaDgtAtex.
        String matricula = BaseDatos.codigo(4) + "ZZZ";
        escribe("dgt/" + matricula + ".dgt.xml", "<consulta><detalle><vehiculo><seguros><seguro><fechaInicio>2024-01-01</fechaInicio>"
                + "<fechaFin>2099-12-31</fechaFin></seguro></seguros></vehiculo></detalle></consulta>");
        EnlaceFacturaWs.ponePropiedades(dir + "/reservadas.properties", null);
        es.talrelor.web.ws.Inspeccion insp = new es.talrelor.web.ws.Inspeccion();
        insp.setVehi(new es.talrelor.web.ws.Vehiculo());
        insp.getVehi().setMatricula(matricula);
        insp.setCentro(new es.talrelor.web.ws.Centro());
        insp.getCentro().setCodigo(CENTRO);
        new EnlaceFacturaWs().tomaDgt(insp);
        assertEquals(Boolean.TRUE, insp.isSeguroVigor());
    }

    @Test
    void facturaLaReservaYGuardaElPdf() throws Exception {
        // The prepayment starts in state P; its id becomes the Pago identificador.
        Prepago pre = new Prepago();
        Inspeccion reservada;
        try (Session em = BaseDatos.abre()) {
            pre.setTep(TipoEstadoPrepago.P);
            em.beginTransaction();
            em.save(pre);
            em.getTransaction().commit();
            reservada = reserva(em, pre.getId());
        }
        String matricula = reservada.getVehi().getMatricula();
        dgt(matricula);
        EnlaceFacturaWs.ponePropiedades(dir + "/reservadas.properties", null);
        es.talrelor.web.ws.Inspeccion insp = EnlaceFacturaWs.reservadaInspeccion(matricula, hoy());
        String numero = aCobol(new EnlaceFacturaWs(), insp);
        // res must load the new inspection before ValtaLia reads it.
        res.cargaDatosInspeccion(numero);
        ValtaLia valta = new ValtaLia();
        valta.setRes(res);
        valta.setInspeccion(insp);
        String pdf = valta.valtaLia();

        // ISO-8859-1 maps every byte to a char, so binary PDF content reads without decoding
        // errors.
        assertTrue(Files.readString(Path.of(pdf), StandardCharsets.ISO_8859_1).startsWith("%PDF"), pdf);
        try (Session em = BaseDatos.abre()) {
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Agrupacion fac = ca.buscaInspecciones(numero).get(0);
            assertEquals(52.40, fac.getImportes().getTotalAlbaran().doubleValue(), 0.001);
            // Invoicing moves the reservation from O to P and the prepayment from P to F, linked
            // to the invoice identificacion.
            assertEquals(TipoResultado.P, em.get(Inspeccion.class, reservada.getId()).getResultado());
            Prepago leido = em.get(Prepago.class, pre.getId());
            assertEquals(TipoEstadoPrepago.F, leido.getTep());
            assertEquals(fac.getIdentificacion(), leido.getFactura());
        }
    }
}
