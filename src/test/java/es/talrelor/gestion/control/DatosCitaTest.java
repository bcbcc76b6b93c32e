/*
 * One test follows an appointment through ControlDatosCita. It is stored with empty properties and
 * then found by plate and date and by reference and order. It stops being found once it is linked
 * to an inspection. The same calls are then repeated with properties that point at a folder of
 * per-plate files, which guardarCita updates.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DatosCita;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Properties;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Citas con ControlDatosCita: en la base de datos del ERP y en el servicio de citas (stand-in de
 * ficheros en citas.url).
 */
public class DatosCitaTest {

    @Test
    void laCitaDelDiaSeGuardaSeEncuentraYDejaDeEstarVivaConSuInspeccion() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "0705");
            ControlDatosCita cc = new ControlDatosCita();
            cc.setEm(em);
            // A random prefix makes the plate unique, so appointments from earlier runs cannot
            // match.
            String matricula = BaseDatos.codigo(6) + "FGH";
            DatosCita cita = (DatosCita) cc.nuevo();
            cita.setCentro(centro);
            cita.setMatricula(matricula);
            cita.setFecha(new Date());
            cita.setOrden(3);
            Properties local = new Properties();
            // The empty properties carry no citas.url, unlike ws below.
            assertTrue(cc.guardarCita(cita, local, new Date()));

            assertEquals(cita.getId(), cc.buscaCita(matricula, centro, new Date(), local).getId());
            assertEquals(cita.getId(), cc.getPorReferencia(matricula, centro, 3, new Date()).getId());
            // The deprecated Date(String) constructor parses "2020/01/01"; on a different day no
            // appointment is found.
            assertNull(cc.buscaCita(matricula, centro, new Date("2020/01/01"), local));

            ControlInspeccion ci = new ControlInspeccion();
            ci.setEm(em);
            Inspeccion insp = (Inspeccion) ci.nuevo();
            insp.setCentro(centro);
            insp.setNumero(Long.parseLong(BaseDatos.codigo(9)));
            ci.salvar(insp);
            cita.setInspeccion(insp);
            cc.salvar(cita);
            // Once the saved appointment points to an inspection, buscaCita no longer returns it
            // for the same plate and day.
            assertNull(cc.buscaCita(matricula, centro, new Date(), local));

            // The folder sits at target/citas, then a random name, then the station; its parent
            // goes into citas.url and the station into citas.estacion.
            Path carpeta = Files.createDirectories(Path.of("target/citas", BaseDatos.codigo(8), "0705"));
            // In properties format "\:" stands for a colon, so fecha reads as "2026-11-05 10:30".
            Files.writeString(carpeta.resolve(matricula + ".properties"), "fecha=2026-11-05 10\\:30\norden=7\n");
            Properties ws = new Properties();
            ws.setProperty("citas.url", carpeta.getParent().toString());
            ws.setProperty("citas.estacion", "0705");
            DatosCita remota = cc.buscaCita(matricula, centro, new Date(), ws);
            assertEquals(7, remota.getOrden());
            remota.setInspeccion(insp);
            assertTrue(cc.guardarCita(remota, ws, new Date()));
            // Saving writes the inspection's formatted number back into the plate's file.
            assertTrue(Files.readString(carpeta.resolve(matricula + ".properties")).contains("inspeccion=" + insp.getNumeroFormateado()));
        }
    }
}
