package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

    private final InspeccionPrueba carpetas = new InspeccionPrueba();

    @AfterEach
    void borra() throws Exception {
        carpetas.borra();
    }

    @Test
    void mahaEntradaEscribeLaInspeccionEnLasTresCarpetas() throws Exception {
        Inspeccion insp;
        try (Session em = BaseDatos.abre()) {
            insp = InspeccionPrueba.nueva(em, "0706", null);
            Medida mma = new Medida();
            mma.setTipo(TipoMedida.MMA);
            mma.setEje(1);
            mma.setValor(new BigDecimal("1800"));
            mma.setVehiculo(insp.getVehi());
            em.beginTransaction();
            em.save(mma);
            em.getTransaction().commit();
        }
        String num = String.format("%09d", insp.getNumero());
        Path in = carpetas.anota(Path.of("/ALFA/ES_IN/" + num + ".txt"));
        Path inq = carpetas.anota(Path.of("/ALFA/ES_INQ/" + num + ".txt"));
        Path humos = carpetas.anota(Path.of("/ALFA/ES_HUMOS/" + num + ".txt"));

        Maha.main(new String[]{num, "I"});

        String texto = Files.readString(in);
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
            InspeccionPrueba.linea(em, "61", TipoMaquina.FR);
            id = insp.getId();
            num = String.format("%09d", insp.getNumero());
            carpetas.escribe(Path.of("/ALFA/tmp/ES_OUT/61/" + num + ".txt"), "[HEADER]\r\n10057 = " + num
                    + "\r\n10100 = " + insp.getVehi().getMatricula() + "\r\n50000 = 350\r\n34068 = 2500\r\n34069 = 1.2\r\n39507 = 85\r\n[ENDOFFILE]\r\n");
        }

        Maha.main(new String[]{num, "O"});

        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = em.get(Inspeccion.class, id);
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

        Tekber.main(new String[]{num, "I"});

        String texto = Files.readString(ink);
        assertTrue(texto.startsWith("[DATOS]\n\r10001 = " + num + "\n\r10002 = " + insp.getVehi().getMatricula() + "\n\r"), texto);
        assertTrue(texto.contains("70031 = 1.5"), texto);
    }

    @Test
    void tekberSalidaGuardaLasMedidasEnLaInspeccionYElVehiculo() throws Exception {
        Long id;
        String num;
        try (Session em = BaseDatos.abre()) {
            Inspeccion insp = InspeccionPrueba.nueva(em, "0706", null);
            InspeccionPrueba.linea(em, "62", TipoMaquina.OP);
            id = insp.getId();
            num = String.format("%09d", insp.getNumero());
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

    private static String texto(BigDecimal valor) {
        return valor.stripTrailingZeros().toPlainString();
    }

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
