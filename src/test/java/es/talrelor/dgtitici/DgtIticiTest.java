package es.talrelor.dgtitici;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dgtitici.ServidorDgtItici;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DGT-ITICI client proxy (DgtItici through DgtItici_Service) against the stand-in, reading a
 * vehicle file the way talnetix.EnlaceFacturaWs.tomaDgtAtex does.
 */
public class DgtIticiTest {

    @TempDir
    Path carpeta;

    @Test
    public void consultaAtexLeeElFicheroDeLaMatricula() throws java.lang.Exception {
        Files.writeString(carpeta.resolve("1234ABC.atex.xml"), "<vehiculo>"
                + "<datosAdministrativos><listaPrecintos><precinto/></listaPrecintos></datosAdministrativos>"
                + "<datosITVReformas><listaItvs>"
                + "<itv><estacion>28-05</estacion><fechaCaducidad>2025-03-01</fechaCaducidad><fechaItv>2024-03-01</fechaItv>"
                + "<kilometraje>120500</kilometraje><motivoItv><codigo>P</codigo></motivoItv><resultadoItv><codigo>F</codigo></resultadoItv></itv>"
                + "</listaItvs><listaReformas><reforma><fechaReforma>2021-01-10</fechaReforma><listaMotivosReforma>"
                + "<motivoReforma><datosReforma>11.01</datosReforma><observacionesReforma>ENGANCHE</observacionesReforma></motivoReforma>"
                + "</listaMotivosReforma></reforma></listaReformas></datosITVReformas>"
                + "<datosSeguros><listaSeguros><seguro><fechaFin>2099-12-31</fechaFin><fechaInicio>2024-01-01</fechaInicio></seguro></listaSeguros></datosSeguros>"
                + "</vehiculo>");
        int puerto;
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        String url = "http://127.0.0.1:" + puerto + "/DgtItici";
        Endpoint servidor = Endpoint.publish(url, new ServidorDgtItici(carpeta.toFile()));
        try {
            DgtItici port = new DgtItici_Service().getDgtIticiPort();
            ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);

            Vehiculo vehi = port.consultaAtexProp("1234abc", "0001");
            Itv itv = vehi.getDatosITVReformas().getListaItvs().getItv().get(0);
            assertEquals("2024-03-01", itv.getFechaItv());
            assertEquals("2025-03-01", itv.getFechaCaducidad());
            assertEquals("P", itv.getMotivoItv().getCodigo());
            assertEquals("F", itv.getResultadoItv().getCodigo());
            assertEquals("28-05", itv.getEstacion());
            assertEquals(120500, itv.getKilometraje());
            Reforma reforma = vehi.getDatosITVReformas().getListaReformas().getReforma().get(0);
            assertEquals("2021-01-10", reforma.getFechaReforma());
            MotivoReforma motivo = reforma.getListaMotivosReforma().getMotivoReforma().get(0);
            assertEquals("11.01", motivo.getDatosReforma());
            assertEquals("ENGANCHE", motivo.getObservacionesReforma());
            Seguro seguro = vehi.getDatosSeguros().getListaSeguros().getSeguro().get(0);
            assertEquals("2024-01-01", seguro.getFechaInicio());
            assertEquals("2099-12-31", seguro.getFechaFin());
            assertEquals(1, vehi.getDatosAdministrativos().getListaPrecintos().getPrecinto().size());

            assertThrows(Exception_Exception.class, () -> port.consultaAtex("9999ZZZ"));
        } finally {
            servidor.stop();
        }
    }
}
