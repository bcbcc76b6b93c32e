/*
 * Exercises ControlInspeccion in four areas: a web appointment that leaves a pending inspection,
 * and a station inspection mapped from a WsInspeccionCobol and invoiced from its tariff. The
 * others are defect merging and point lookup by group, plus validity dates from a category's
 * periodicities. For the database tests, centroConTarifa and vehiculo build a centre, zone, tariff
 * and vehicle with codes from BaseDatos.codigo. The defect test and the validity test build their
 * entities in memory and never open a session.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaTarifa;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Capitulo;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Defecto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoPunto;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.ws.entidad.WsInspeccion;
import es.talrelor.ws.entidad.WsVehiculo;
import es.talrelor.ws.entidad.inspeccion.WsInspeccionCobol;
import es.talrelor.ws.entidad.inspeccion.WsMedida;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Inspecciones con ControlInspeccion: cita web, alta desde la estacion (COBOL), factura de la
 * tarifa y fecha de validez.
 */
public class InspeccionTest {

    /** Centro nuevo con zona, tipo de inspeccion "01" y tarifa "T01" de una linea de 30. */
    static Centro centroConTarifa(Session em) {
        Centro centro = BaseDatos.centro(em, "I" + BaseDatos.codigo(6));
        ControlZona cz = new ControlZona();
        cz.setEm(em);
        Zona zona = (Zona) cz.nuevo();
        // Zone code is Z followed by the trimmed centre code.
        zona.setCodigo("Z" + centro.getCodigo().trim());
        cz.salvar(zona);
        centro.setZona(zona);
        ControlCentro cc = new ControlCentro();
        cc.setEm(em);
        cc.salvar(centro);
        ControlTipoInspeccion ctipo = new ControlTipoInspeccion();
        ctipo.setEm(em);
        TipoInspeccion tipo = (TipoInspeccion) ctipo.nuevo();
        tipo.setReferencia("01");
        tipo.setDescripcion("Periodica");
        // Type 01 belongs to the new zone; the web appointment and the station inspection both ask
        // for it by reference.
        tipo.setZona(zona);
        ctipo.salvar(tipo);
        ControlTarifa ct = new ControlTarifa();
        ct.setEm(em);
        Tarifa tarifa = (Tarifa) ct.nuevo();
        tarifa.setReferencia("T01");
        tarifa.setCentro(centro);
        LineaTarifa lin = new LineaTarifa();
        lin.setArticulo(BaseDatos.articulo(em, "C01", "30"));
        lin.setCantidad(BigDecimal.ONE);
        lin.setPrecio(new BigDecimal("30"));
        // The deprecated Date(String) constructor parses this text as local midnight.
        lin.setAplicaDesde(new Date("2020/01/01"));
        tarifa.getLineas().add(lin);
        ct.salvar(tarifa);
        return centro;
    }

    static Vehiculo vehiculo(Session em, String codCentro) {
        String num = BaseDatos.codigo(7);
        WsVehiculo ws = new WsVehiculo();
        // Plate is the first four characters, then BC, then a letter picked by the last
        // character's code modulo 5. For num 1234567, 55 mod 5 is 0, giving 1234BCD.
        ws.setMatricula(num.substring(0, 4) + "BC" + "DFGHJ".charAt(num.charAt(6) % 5));
        ws.setHoras(false);
        ws.setProp(ClientesVehiculosTest.wsCliente("P" + num, ClientesVehiculosTest.nif(), "Propietaria Cinco"));
        ControlVehiculo cv = new ControlVehiculo();
        cv.setEm(em);
        // mapeoVehiculo builds the vehicle from the DTO for that centre, and salvar stores it.
        Vehiculo vehi = cv.mapeoVehiculo(ws, codCentro, new Date(), false);
        cv.salvar(vehi);
        return vehi;
    }

    @Test
    void laCitaWebDejaLaInspeccionPendienteConSuTarifa() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = centroConTarifa(em);
            Vehiculo vehi = vehiculo(em, centro.getCodigo().trim());
            WsInspeccion ws = new WsInspeccion();
            ws.setMatricula(vehi.getMatricula());
            ws.setCentro(centro.getCodigo().trim());
            // The customer has no reference and carries the owner's NIF; the check below expects
            // the vehicle's owner as propietario.
            ws.setCliente(ClientesVehiculosTest.wsCliente(null, vehi.getProp().getNif(), "Propietaria Cinco"));
            // Appointment text in yyyyMMdd HHmmss form, parsed with the same pattern in the check
            // below.
            ws.setCitado("20271105 103000");
            ws.setTipoInspeccion("01");
            ws.setTarifa("T01");
            ControlInspeccion ci = new ControlInspeccion();
            ci.setEm(em);

            // The answer is OK - followed by the new inspection id, or KO -- and a reason.
            String ret = ci.solicitaInspeccion(ws, new Properties());

            assertTrue(ret.startsWith("OK - "), ret);
            em.clear();
            // substring(5) drops the five characters of OK - to leave the id. em.clear makes get
            // read the stored row rather than the cached object.
            Inspeccion insp = em.get(Inspeccion.class, Long.valueOf(ret.substring(5)));
            // The appointment leaves the inspection with result O and the requested tariff and
            // type.
            assertEquals(TipoResultado.O, insp.getResultado());
            assertEquals("T01", insp.getTarifa().getReferencia());
            assertEquals("01", insp.getTipo().getReferencia());
            assertEquals(vehi.getProp().getId(), insp.getPropietario().getId());
            assertEquals(new SimpleDateFormat("yyyyMMdd HHmmss").parse("20271105 103000"), insp.getCitado());
            // Una segunda cita del mismo vehiculo con la primera pendiente se rechaza.
            assertEquals("KO -- Vehículo con inspección pendiente", ci.solicitaInspeccion(ws, new Properties()));
        }
    }

    @Test
    void laInspeccionDeLaEstacionSeGrabaYSeFactura() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = centroConTarifa(em);
            Vehiculo vehi = vehiculo(em, centro.getCodigo().trim());
            WsInspeccionCobol ws = new WsInspeccionCobol();
            // A station inspection with its own number, owner, result F, type 01 and tariff T01.
            // The DTO vehicle is left empty, and the saved vehicle goes to mapeoInspeccion as a
            // separate argument.
            ws.setNumero(Long.parseLong(BaseDatos.codigo(9)));
            ws.setPropietario(ClientesVehiculosTest.wsCliente("P2" + BaseDatos.codigo(5), ClientesVehiculosTest.nif(), "Propietario Seis"));
            ws.setFase(1);
            ws.setFechaPresen(new Date());
            ws.setResultado("F");
            ws.setTipo("01");
            ws.setCodTarifa("T01");
            ws.setHoraInicial("10:00");
            ws.setFirmante("01");
            WsVehiculo wsv = new WsVehiculo();
            wsv.setHoras(false);
            ws.setVehi(wsv);
            ws.setKilometros(new BigDecimal("120000"));
            // O2 acelerado de la segunda medicion de gases.
            WsMedida o2 = new WsMedida();
            o2.setPalabra("61021");
            o2.setValor(new BigDecimal("0.5"));
            o2.setInspector("01");
            o2.setMaquina("");
            ws.getMedidas().add(o2);
            ControlInspeccion ci = new ControlInspeccion();
            ci.setEm(em);

            // The tariff is set after mapping, looked up by reference within this centre, before
            // salvar.
            Inspeccion insp = ci.mapeoInspeccion(ws, centro.getCodigo().trim(), vehi, null, "target", "target", "target", false);
            ControlTarifa ct = new ControlTarifa();
            ct.setEm(em);
            insp.setTarifa(ct.getPorReferencia("T01", centro));
            ci.salvar(insp);

            assertEquals(ws.getNumero(), insp.getNumero());
            assertEquals(TipoResultado.F, insp.getResultado());
            // The owner is the one sent with the inspection, not the vehicle owner created by
            // vehiculo.
            assertEquals("Propietario Seis", insp.getPropietario().getRaSoc());
            assertEquals(new BigDecimal("120000"), insp.getKilometros());
            // Measure word 61021 must map to TipoMedida.GSO2A.
            assertEquals(TipoMedida.GSO2A, insp.getMedidas().get(0).getTipo());
            assertEquals(insp.getId(), ci.getPorReferencia(ws.getNumero(), centro).getId());

            // The invoice from generarFactura is saved through ControlAgrupacion before its fields
            // are checked.
            Agrupacion fac = ci.generarFactura(insp, "prueba", "1", false, null);
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            ca.salvar(fac);
            assertTrue(fac instanceof Factura);
            // Reference is the inspection number as text, customer is the owner and identity is
            // the plate. It has one line from tariff T01 at price 30, and the asserted albaran
            // total is 36.30.
            assertEquals("" + insp.getNumero(), fac.getReferencia());
            assertEquals(insp.getPropietario(), fac.getCliente());
            assertEquals(vehi.getMatricula(), fac.getIdentidad());
            assertEquals(1, fac.getLineas().size());
            assertEquals(new BigDecimal("36.30"), fac.getImportes().getTotalAlbaran());
        }
    }

    @Test
    void elDefectoMuyGraveSustituyeAlGraveDelMismoPunto() {
        // Both defects point at the same TipoPunto, and the result is keyed by that point. After
        // adding the grave defect and then the critical one, the entry for the point must be the
        // critical one.
        TipoPunto punto = new TipoPunto();
        Defecto grave = new Defecto();
        grave.setTipoPunto(punto);
        grave.setGrave(true);
        Defecto critico = new Defecto();
        critico.setTipoPunto(punto);
        critico.setCritico(true);
        Inspeccion insp = new Inspeccion();
        insp.getDefectos().add(grave);
        insp.getDefectos().add(critico);

        assertTrue(new ControlInspeccion().listaDefectosGrabados(insp).get(punto).getCritico());
    }

    @Test
    void elPuntoDeGrupoSinSubdefectoSeEncuentra() throws Exception {
        // A new zone, chapter 07 of manual 01, and two points of group 01 in that chapter, all in
        // the new zone.
        try (Session em = BaseDatos.abre()) {
            ControlZona cz = new ControlZona();
            cz.setEm(em);
            Zona zona = (Zona) cz.nuevo();
            zona.setCodigo("Z" + BaseDatos.codigo(6));
            cz.salvar(zona);
            ControlCapitulo ccap = new ControlCapitulo();
            ccap.setEm(em);
            Capitulo cap = (Capitulo) ccap.nuevo();
            cap.setManual(InspeccionPrueba.manual(em));
            cap.setCodigo("07");
            cap.setZona(zona);
            ccap.salvar(cap);
            ControlTipoPunto ctp = new ControlTipoPunto();
            ctp.setEm(em);
            for (int i = 0; i < 2; i++) {
                TipoPunto punto = (TipoPunto) ctp.nuevo();
                punto.setManual(cap.getManual());
                punto.setCapitulo(cap);
                punto.setGrupo("01");
                punto.setZona(zona);
                ctp.salvar(punto);
            }

            // Reference 010701 lines up with manual 01, chapter 07 and group 01. With two points
            // in the group, the lookup must still return one.
            assertNotNull(ctp.getPorReferenciaSinSub("010701", zona));
            ControlListas cl = new ControlListas();
            cl.setEm(em);
            // The new chapter must also appear in the chapter list from ControlListas.
            assertTrue(cl.getListaCapitulo().stream().anyMatch(c -> cap.getId().equals(c.getId())));
        }
    }

    @Test
    void laValidezSaleDeLaPeriodicidadDeLaCategoriaYRespetaLos30Dias() throws Exception {
        Categoria turismo = new Categoria();
        // Pairs of antiguedad and meses: 48 with 48, 120 with 24, and 999 with 12.
        int[][] tramos = {{48, 48}, {120, 24}, {999, 12}};
        for (int[] tramo : tramos) {
            Periodicidad peri = new Periodicidad();
            peri.setCategoria(turismo);
            peri.setAntiguedad(tramo[0]);
            peri.setMeses(tramo[1]);
            turismo.getPeriodicidades().add(peri);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        ControlInspeccion ci = new ControlInspeccion();
        Date mat = f.parse("20200310");

        // The vehicle was first registered six years before the inspection, and the expected
        // validity is 24 months after the inspection, the meses of the 120 pair. In the second
        // call the inspection falls 19 days before the previous validity, and the expected date is
        // 24 months after that validity instead.
        assertEquals(f.parse("20280315"), ci.calculaFechaValidez(turismo, null, mat, f.parse("20260315"), null, f.parse("20260315")));
        // Pasada hasta 30 dias antes de la validez anterior, se cuenta desde esa validez.
        assertEquals(f.parse("20280320"), ci.calculaFechaValidez(turismo, null, mat, f.parse("20260301"), f.parse("20260320"), f.parse("20260301")));

        // ponerFechaValidez runs on an inspection with result S, a type in group P and the same
        // vehicle data. Both the inspection and the vehicle must get the date 24 months after
        // presentation.
        Inspeccion insp = new Inspeccion();
        TipoInspeccion tipo = new TipoInspeccion();
        GrupoInspeccion periodica = new GrupoInspeccion();
        periodica.setReferencia("P");
        tipo.getGrupos().add(periodica);
        insp.setTipo(tipo);
        insp.setResultado(TipoResultado.S);
        insp.setFechaPresen(f.parse("20260315"));
        Vehiculo vehi = new Vehiculo();
        vehi.setCategoria(turismo);
        vehi.setFirstMat(mat);
        insp.setVehi(vehi);
        ci.ponerFechaValidez(insp);
        assertEquals(f.parse("20280315"), insp.getFechaVal());
        assertEquals(f.parse("20280315"), vehi.getValidez());
    }
}
