/*
 * Drives the Control* classes directly against a database Session from BaseDatos. Each test builds
 * a controller, passes it the session with setEm, creates entities through nuevo and persists them
 * with salvar. It then checks navigation, filtering, deletion, lookups and recovery after a failed
 * save. Random codes from BaseDatos.codigo keep references unique, so the tests can run on a
 * database that already holds rows. All controllers in a test share one session, so an exception
 * thrown by one call must leave it usable for the next.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.MotivoBaja;
import es.talrelor.gestion.entidades.Poblaciones;
import es.talrelor.gestion.entidades.PostalPoblacion;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.CodigoReforma;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Un maestro (motivos de baja) por ControlEntidad: alta, navegacion, filtro y borrado.
 */
public class MaestrosTest {

    @Test
    void seDaDeAltaSeNavegaSeFiltraYSeBorra() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlMotivoBaja cm = new ControlMotivoBaja();
            cm.setEm(em);
            // The three references share this prefix and end in 0, 1 and 2, so they sort in
            // creation order.
            String prefijo = "MB" + BaseDatos.codigo(6);
            MotivoBaja[] motivos = new MotivoBaja[3];
            for (int i = 0; i < 3; i++) {
                motivos[i] = (MotivoBaja) cm.nuevo();
                motivos[i].setReferencia(prefijo + i);
                assertTrue(cm.salvar(motivos[i]));
            }

            assertEquals(motivos[1], cm.getSiguiente(motivos[0]));
            assertEquals(motivos[0], cm.getAnterior(motivos[1]));
            assertEquals(motivos[2], cm.getUltimo(motivos[0]));
            // At the last row, getSiguiente returns that same row here rather than null.
            assertEquals(motivos[2], cm.getSiguiente(motivos[2]));
            assertEquals(motivos[1], cm.getPorReferencia(prefijo + 1));

            // The filter value is lower-cased while the stored references start with "MB", so the
            // match must ignore case; DESCENDING order puts the reference ending in 2 first, and
            // getCuantosHay then reports the 3 rows of this filter.
            List<Object> filtrados = cm.getFiltrados(0, 10, "referencia", "DESCENDING", Map.of("referencia", prefijo.toLowerCase()));
            assertEquals(3, cm.getCuantosHay());
            assertEquals(motivos[2], filtrados.get(0));

            assertTrue(cm.borrar(motivos[1]));
            assertNull(cm.getPorReferencia(prefijo + 1));
            // After the middle row is deleted, navigation from the first goes straight to the
            // third.
            assertEquals(motivos[2], cm.getSiguiente(motivos[0]));
        }
    }

    @Test
    void trasUnSalvarFallidoElSiguienteGuarda() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlMotivoBaja cm = new ControlMotivoBaja();
            cm.setEm(em);
            MotivoBaja a = (MotivoBaja) cm.nuevo();
            a.setReferencia("MB" + BaseDatos.codigo(6));
            assertTrue(cm.salvar(a));
            // The copy has the id and reference of a saved row but is a different object, and
            // saving it is expected to throw.
            MotivoBaja copia = new MotivoBaja();
            copia.setId(a.getId());
            copia.setReferencia(a.getReferencia());
            assertThrows(RuntimeException.class, () -> cm.salvar(copia));
            // This is the real check: after that exception, the same controller and session still
            // save a new row.
            MotivoBaja b = (MotivoBaja) cm.nuevo();
            b.setReferencia("MB" + BaseDatos.codigo(6));
            assertTrue(cm.salvar(b));

            // Los que guardan tambien sus lineas: la copia falla y el original se vuelve a guardar.
            String cod = BaseDatos.codigo(3);
            ControlClasificacion ccla = new ControlClasificacion();
            ccla.setEm(em);
            Clasificacion cla = (Clasificacion) ccla.nuevo();
            cla.setReferencia("9" + cod);
            assertTrue(ccla.salvar(cla));
            // The same pattern for controllers that also save their lines; after the failed copy,
            // the original object must save again.
            Clasificacion ccopia = new Clasificacion();
            ccopia.setId(cla.getId());
            ccopia.setReferencia(cla.getReferencia());
            ccopia.setGrupo(cla.getGrupo());
            assertThrows(RuntimeException.class, () -> ccla.salvar(ccopia));
            assertTrue(ccla.salvar(cla));
            ControlGrupoClasificacion cgru = new ControlGrupoClasificacion();
            cgru.setEm(em);
            GrupoClasificacion gru = cgru.getPorReferencia(cla.getGrupo().getReferencia());
            GrupoClasificacion gcopia = new GrupoClasificacion();
            gcopia.setId(gru.getId());
            gcopia.setReferencia(gru.getReferencia());
            assertThrows(RuntimeException.class, () -> cgru.salvar(gcopia));
            assertTrue(cgru.salvar(gru));
            ControlTarifa ctar = new ControlTarifa();
            ctar.setEm(em);
            Tarifa tar = (Tarifa) ctar.nuevo();
            tar.setReferencia("T" + cod);
            assertTrue(ctar.salvar(tar));
            Tarifa tcopia = new Tarifa();
            tcopia.setId(tar.getId());
            // The Tarifa and CodigoReforma copies carry only the id, yet still make salvar throw.
            assertThrows(RuntimeException.class, () -> ctar.salvar(tcopia));
            assertTrue(ctar.salvar(tar));
            ControlCodigoReforma cref = new ControlCodigoReforma();
            cref.setEm(em);
            CodigoReforma ref = (CodigoReforma) cref.nuevo();
            ref.setReferencia("R" + cod);
            assertTrue(cref.salvar(ref));
            CodigoReforma rcopia = new CodigoReforma();
            rcopia.setId(ref.getId());
            assertThrows(RuntimeException.class, () -> cref.salvar(rcopia));
            assertTrue(cref.salvar(ref));
        }
    }

    @Test
    void unIdNoNumericoNoFiltraLosCobros() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlCobroFactura cc = new ControlCobroFactura();
            cc.setEm(em);
            int todos = cc.getFiltrados(0, 10, null, null, null).size();
            // "1a" is not a number, so the id filter must be ignored, giving the same count as no
            // filter instead of an error or an empty page.
            assertEquals(todos, cc.getFiltrados(0, 10, null, null, Map.of("id", "1a")).size());
        }
    }

    @Test
    void elCodigoPostalNuevoSeGuardaSinEspacios() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlPoblaciones cp = new ControlPoblaciones();
            cp.setEm(em);
            String codigo = "9" + BaseDatos.codigo(4);
            Poblaciones pob = (Poblaciones) cp.nuevo();
            pob.setNombre("Pueblo " + codigo);
            PostalPoblacion postal = new PostalPoblacion();
            // The postal code has a leading space and is marked new; after salvar, a lookup by the
            // code without the space must find it linked to the town.
            postal.setCodPostal(" " + codigo);
            postal.setNuevo(true);
            postal.addPoblacion(pob);
            assertTrue(cp.salvar(pob));
            assertTrue(pob.getPostalPoblacions().contains(cp.getPostalPoblacion(codigo)));
        }
    }
}
