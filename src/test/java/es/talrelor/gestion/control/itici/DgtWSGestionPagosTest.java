package es.talrelor.gestion.control.itici;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * DgtWSGestionPagos desde su main: los puertos de compra y consulta de tasas con el fichero de
 * ajustes, contra el sustituto local de la DGT.
 */
public class DgtWSGestionPagosTest {

    @Test
    void mainMontaLosPuertosConLosAjustesDelFichero() throws Exception {
        Path raiz = Files.createDirectories(Path.of("target/DGT/XML")).toAbsolutePath();
        Path ajustes = raiz.resolve("conexion.properties");
        Files.writeString(ajustes, "conexion.pathroot=" + raiz + "\n"
                + "conexion.timeout=5\n"
                + "conexion.urlcompratasas=http://127.0.0.1:8089/WS_INDI_PAGOS7/GestionPagosWS\n"
                + "conexion.urlconsultatasas=http://127.0.0.1:8089/WS_INDI_PAGOS7/ConsultaTasasWS\n"
                + "javax.net.ssl.trustStore=confianza.jks\n");

        DgtWSGestionPagos.main(new String[]{ajustes.toString()});

        assertEquals(raiz + "/confianza.jks", DgtWSGestionPagos.getPropisWS().getProperty("javax.net.ssl.trustStore"));
    }
}
