/*
 * Runs against the database session from BaseDatos.abre. The first test buys nothing: it saves a
 * new Comprador, writes a tasas file into target, loads it with ControlTasa.traeFichero, hands the
 * tasas to two inspections with ControlComprador.poneTasaReferencia and frees one with desligar,
 * checking the free count after each step. The second test takes the Semaforo row lock with
 * ControlTasa.bloquea, checks that a second session cannot lock row 1 without waiting, and checks
 * that after desbloquea a fresh session can lock it again.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.PessimisticLockException;
import org.hibernate.Session;
import org.junit.jupiter.api.Test;

import valdafen.dat.bd.Comprador;
import valdafen.dat.bd.Semaforo;
import valdafen.dat.bd.TasasL;

/**
 * Tasas de la DGT: carga de un fichero de tasas compradas (ControlTasa), reparto a inspecciones
 * (ControlComprador.poneTasaReferencia) y el semaforo de fila que bloquea ControlTasa.
 */
public class TasaTest {

    @Test
    void lasTasasDelFicheroSeRepartenUnaPorInspeccion() throws Exception {
        try (Session em = BaseDatos.abre()) {
            ControlComprador cc = new ControlComprador();
            cc.setEm(em);
            Comprador compra = (Comprador) cc.nuevo();
            compra.setReferencia("CT" + BaseDatos.codigo(6));
            compra.setTipoTasa("4.1");
            compra.setUmbralTasas(1);
            compra.setNumTasas(10);
            cc.salvar(compra);

            String n = BaseDatos.codigo(10);
            Path fichero = Path.of("target", "tasas" + n + ".txt");
            // The two detail lines each carry 000012,50, and that price comes back below as
            // getPrecioTasa 12.5; these two lines are why getCuantasLibre gives 2 after loading.
            Files.writeString(fichero, "A" + n + "X" + "20261201" + "B12345674" + " " + "000025,00" + "002\n"
                    + n + "01" + "        " + "000012,50\n"
                    + n + "02" + "        " + "000012,50\n");
            ControlTasa ct = new ControlTasa();
            ct.setEm(em);
            assertTrue(ct.traeFichero(fichero.toString(), compra));
            assertEquals(2, ct.getCuantasLibre("4.1", compra));

            Properties propis = new Properties();
            String insp1 = BaseDatos.codigo(9);
            String insp2 = BaseDatos.codigo(9);
            TasasL primera = cc.poneTasaReferencia(compra, "0705", insp1, propis);
            assertTrue(primera.getConsumida());
            assertEquals(12.5, primera.getPrecioTasa());
            // Asking again for the same inspection insp1 hands back the tasa it already holds
            // rather than consuming a second one.
            assertEquals(primera.getTasaLin(), cc.poneTasaReferencia(compra, "0705", insp1, propis).getTasaLin());
            TasasL segunda = cc.poneTasaReferencia(compra, "0705", insp2, propis);
            assertNotEquals(primera.getTasaLin(), segunda.getTasaLin());
            // Two different inspections have used both loaded tasas, so none is left free and the
            // header reached through getTasasC counts 2 consumed.
            assertEquals(0, ct.getCuantasLibre("4.1", compra));
            assertEquals(2, segunda.getTasasC().getTotalConsumidas());

            // Unlinking the second tasa returns it to the pool: the free count goes from 0 to 1.
            ct.desligar(segunda);
            assertEquals(1, ct.getCuantasLibre("4.1", compra));
        }
    }

    @Test
    void elSemaforoBloqueaLaFilaHastaQueSeDesbloquea() throws Exception {
        // Two separate sessions are needed because a pessimistic lock only conflicts with a lock
        // taken from another session.
        try (Session em = BaseDatos.abre(); Session otra = BaseDatos.abre()) {
            ControlTasa ct = new ControlTasa();
            ct.setEm(em);
            Semaforo sem = ct.bloquea();
            assertNotNull(sem);
            // NO_WAIT makes the conflicting lock fail at once with PessimisticLockException
            // instead of blocking the test until em releases the row.
            LockOptions sinEspera = new LockOptions(LockMode.PESSIMISTIC_WRITE).setTimeOut(LockOptions.NO_WAIT);
            assertThrows(PessimisticLockException.class, () -> otra.get(Semaforo.class, 1L, sinEspera));
            ct.desbloquea(sem);
        }
        // The first sessions are closed by now, so a NO_WAIT lock from a new session succeeds only
        // if desbloquea really released row 1.
        try (Session otra = BaseDatos.abre()) {
            otra.beginTransaction();
            assertNotNull(otra.get(Semaforo.class, 1L, new LockOptions(LockMode.PESSIMISTIC_WRITE).setTimeOut(LockOptions.NO_WAIT)));
            otra.getTransaction().commit();
        }
    }
}
