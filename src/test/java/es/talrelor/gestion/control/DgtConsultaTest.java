/*
 * Tests the DGT vehicle query through VehiculoDgtMapeo. The first test writes a connection
 * properties file and an XML answer for one plate into a random folder. It points enlace.propdgt
 * at that file, runs consultaMatricula and checks the values mapped from the answer and then
 * copied by pasoDgtVehiculo. The second test skips the query: it unmarshals an XML string with
 * JAXB, hands the result to setVehi and runs only rellenaDatos.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.control.itici.VehiculoDgtMapeo;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

/**
 * Consulta de un vehiculo a la DGT (ATEX) con VehiculoDgtMapeo y DgtWSConsultaDgt, sobre el
 * stand-in que responde con el XML escrito en conexion.pathroot/ATEX.
 */
public class DgtConsultaTest {

    @Test
    void laConsultaAtexDaLaUltimaItvYPasaLosDatosAlVehiculo() throws Exception {
        // The absolute path is written into conexion.pathroot, so the answer is found whatever the
        // working directory.
        Path dir = Files.createDirectories(Path.of("target/dgt", BaseDatos.codigo(8)).toAbsolutePath());
        Files.writeString(dir.resolve("conexion.properties"), "conexion.pathroot=" + dir + "\n"
                + "security.keystore.location=firma.p12\njavax.net.ssl.trustStore=confianza.jks\njavax.net.ssl.keyStore=firma.p12\n");
        String matricula = BaseDatos.codigo(4) + "BCF";
        Files.createDirectories(dir.resolve("ATEX"));
        // The answer lives at ATEX/<plate>.xml under pathroot. It holds two inspections: an
        // unfavourable one from 2023 and a favourable one from 2025 valid until 2027-05-10 with
        // 98765 km, whose values are the ones expected below.
        Files.writeString(dir.resolve("ATEX").resolve(matricula + ".xml"), "<vehiculo>"
                + "<datosGenerales><descripcionVehiculo><bastidor>VF1AAAAA012345678</bastidor>"
                + "<servicio><codigo>B00</codigo><descripcion>PARTICULAR</descripcion></servicio></descripcionVehiculo></datosGenerales>"
                + "<datosTecnicos><numHomologacion>e2*2001/116*0123</numHomologacion></datosTecnicos>"
                + "<datosAdministrativos/><datosTramites/>"
                + "<datosSeguros><listaSeguros><seguro><fechaInicio>2020-01-01</fechaInicio></seguro></listaSeguros></datosSeguros>"
                + "<datosITVReformas><listaItvs>"
                + itv("2023-05-10", "2025-05-10", "DESFAVORABLE", "D", 80000)
                + itv("2025-05-02", "2027-05-10", "FAVORABLE", "F", 98765)
                + "</listaItvs></datosITVReformas></vehiculo>");

        Properties prop = new Properties();
        // VehiculoDgtMapeo reads the connection settings through this key.
        prop.setProperty("enlace.propdgt", dir.resolve("conexion.properties").toString());
        VehiculoDgtMapeo mapeo = new VehiculoDgtMapeo();
        mapeo.setProp(prop);
        mapeo.setMatricula(matricula);
        mapeo.consultaMatricula();

        assertNotNull(mapeo.getVehi());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(f.parse("2027-05-10"), mapeo.getFechaValidez());
        assertEquals(new BigDecimal(98765), mapeo.getKilometros());
        // Every itv element carries station "28X03", and the expected station is "2803".
        assertEquals("2803", mapeo.getEstacionITV());
        // The only insurance has a start date and no end.
        assertTrue(mapeo.getSeguroVigor());

        Inspeccion insp = new Inspeccion();
        Vehiculo vehi = new Vehiculo();
        insp.setVehi(vehi);
        // With null and false for the other arguments, the test checks only the copy into the
        // vehicle and into the inspection's previous validity date.
        mapeo.pasoDgtVehiculo(insp, null, false, false, null);
        assertEquals("VF1AAAAA012345678", vehi.getBastidorDgt());
        assertEquals(f.parse("2027-05-10"), vehi.getValidez());
        assertEquals(f.parse("2027-05-10"), insp.getFechaValAnt());
        // The kilometres pass from BigDecimal 98765 to the vehicle as a whole number.
        assertEquals(98765, vehi.getKmAnt());
    }

    @Test
    void unaBajaSinFechaDeInicioNoEsBajaEnVigor() throws Exception {
        // The only withdrawal has an end date and no start date.
        String xml = "<vehiculo><datosGenerales/><datosTecnicos/><datosAdministrativos/>"
                + "<datosTramites><listaBajas><baja><fechaFin>2021-03-01</fechaFin></baja></listaBajas></datosTramites>"
                + "<datosSeguros><listaSeguros><seguro><fechaInicio>2020-01-01</fechaInicio></seguro></listaSeguros></datosSeguros>"
                + "<datosITVReformas/></vehiculo>";
        VehiculoDgtMapeo mapeo = new VehiculoDgtMapeo();
        // generated.Vehiculo is the JAXB class of the answer; setVehi puts the parsed tree in
        // place of a query.
        mapeo.setVehi(JAXBContext.newInstance(generated.Vehiculo.class).createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(xml)), generated.Vehiculo.class).getValue());
        mapeo.rellenaDatos();
        assertFalse(mapeo.getBajaVehiculo());
    }

    /**
     * Builds one itv element; station, reason and province are the same for every call, and only
     * the dates, the result and the kilometres vary.
     */
    private static String itv(String fecha, String caduca, String resultado, String codigo, int km) {
        return "<itv><fechaItv>" + fecha + "</fechaItv><fechaCaducidad>" + caduca + "</fechaCaducidad><estacion>28X03</estacion>"
                + "<motivoItv><codigo>P</codigo><descripcion>PERIODICA</descripcion></motivoItv>"
                + "<resultadoItv><codigo>" + codigo + "</codigo><descripcion>" + resultado + "</descripcion></resultadoItv>"
                + "<kilometraje>" + km + "</kilometraje><provincia><codigo>M</codigo><descripcion>MADRID</descripcion></provincia></itv>";
    }
}
