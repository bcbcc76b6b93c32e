/*
 * Runs EnvioEncuesta.main end to end against a local GreenMail SMTP server on a dynamic port. The
 * test first creates an inspection of centre 0707 dated two days back, with a fresh e-mail
 * address, and points the centre's mail settings at GreenMail. After main returns, it counts the
 * messages GreenMail received for that address and reads the EnvioEmail records saved on the
 * inspection. The server is stopped in finally, even when an assertion fails.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import es.talrelor.gestion.control.utils.EnvioEncuesta;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.EnvioEmail;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.utils.Utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * EnvioEncuesta desde su main: la encuesta de las inspecciones de hace dos dias, por el SMTP del
 * centro (un GreenMail local).
 */
public class EnvioEncuestaTest {

    @Test
    void mandaLaEncuestaDeLasInspeccionesDeHaceDosDiasYGuardaElEnvio() throws Exception {
        // Port 0 with dynamicPort lets GreenMail pick a free port, which is read back later
        // through getSmtp().getPort().
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        smtp.setUser("encuestas@itv.example", "usuario", "clave");
        smtp.start();
        try {
            Files.createDirectories(Path.of("target/plantillas"));
            // The template's file name is the pattern given to main, with __codigo__ taken as
            // 0707, the code of the centre used below.
            Files.writeString(Path.of("target/plantillas/encuesta0707.html"), "<div>Valore su inspeccion</div>");
            Long id;
            String email = "cliente" + BaseDatos.codigo(6) + "@correo.example";
            try (Session em = BaseDatos.abre()) {
                Inspeccion insp = InspeccionPrueba.nueva(em, "0707", email);
                Centro centro = insp.getCentro();
                centro.setEmailServidor("127.0.0.1");
                centro.setEmailPuerto(String.valueOf(smtp.getSmtp().getPort()));
                centro.setEmailUser("usuario");
                centro.setEmailPasswordEn("clave");
                centro.setEmailRemite("encuestas@itv.example");
                ControlCentro ccen = new ControlCentro();
                ccen.setEm(em);
                ccen.salvar(centro);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, -2);
                // Presentation date two days back, with the day cleaned by Utils.limpiaDia.
                insp.setFechaPresen(Utils.limpiaDia(cal.getTime()));
                ControlInspeccion ci = new ControlInspeccion();
                ci.setEm(em);
                ci.salvar(insp);
                id = insp.getId();
            }

            EnvioEncuesta.main(new String[]{"target/plantillas/encuesta__codigo__.html"});

            List<MimeMessage> recibidos = new ArrayList<>();
            // Other inspections of that day in the shared database may also get surveys, so only
            // messages whose first recipient is this test's address are counted.
            for (MimeMessage msg : smtp.getReceivedMessages()) {
                if (msg.getAllRecipients()[0].toString().equals(email)) {
                    recibidos.add(msg);
                }
            }
            assertEquals(1, recibidos.size());
            assertEquals("Encuesta Satisfacción", recibidos.get(0).getSubject());
            try (Session em = BaseDatos.abre()) {
                // Exactly one EnvioEmail record, with that destination and no error, must be saved
                // on the inspection.
                List<EnvioEmail> envios = em.get(Inspeccion.class, id).getEnvioEmails();
                assertEquals(1, envios.size());
                assertEquals(email, envios.get(0).getDestino());
                assertFalse(envios.get(0).getError());
            }
        } finally {
            smtp.stop();
        }
    }
}
