// Stand-in for the DGT-ITICI lookup service (the remote host behind es.talrelor.dgtitici.DgtItici):
// it answers consultaAtex, consultaDgt and consumeTasa from files a user writes in the folder that
// the setting dgtitici.carpeta names, and is published at dgtitici.url.
package dgtitici;

import es.talrelor.dgtitici.DgtItici;
import es.talrelor.dgtitici.Exception_Exception;
import es.talrelor.dgtitici.Vehiculo;
import es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Endpoint;

/**
 * Files in the folder:
 * - MATRICULA.atex.xml: the vehicle of consultaAtex(Prop), an XML document of
 * es.talrelor.dgtitici.Vehiculo (datosITVReformas/listaItvs/itv..., datosSeguros/listaSeguros/seguro...,
 * datosAdministrativos/listaPrecintos/precinto).
 * - MATRICULA.dgt.xml: the answer of consultaDgt(Prop), an XML document of ConsultaVehiculoRTA.
 * - tasas-COMPRADOR.txt: the fees the buyer may use, one a line. consumeTasa takes the first one,
 * removes it from the file and adds "tasa;estacion;inspeccion" to tasas-consumidas.txt.
 * The centro of the Prop forms does not change the answer.
 */
@WebService(endpointInterface = "es.talrelor.dgtitici.DgtItici", targetNamespace = "http://ws.vendor.example/", serviceName = "DgtItici", portName = "DgtIticiPort")
public class ServidorDgtItici implements DgtItici {

    private final File carpeta;

    public ServidorDgtItici(File carpeta) {
        this.carpeta = carpeta;
    }

    @Override
    public ConsultaVehiculoRTA consultaDgt(String matricula) throws Exception_Exception {
        return lee(matricula, ".dgt.xml", ConsultaVehiculoRTA.class);
    }

    @Override
    public Vehiculo consultaAtex(String matricula) throws Exception_Exception {
        return lee(matricula, ".atex.xml", Vehiculo.class);
    }

    @Override
    public Vehiculo consultaAtexProp(String matricula, String centro) throws Exception_Exception {
        return consultaAtex(matricula);
    }

    @Override
    public ConsultaVehiculoRTA consultaDgtProp(String matricula, String centro) throws Exception_Exception {
        return consultaDgt(matricula);
    }

    @Override
    public synchronized String consumeTasa(String comprador, String passwd, String estacion, String inspeccion) throws Exception_Exception {
        File fichero = new File(carpeta, "tasas-" + comprador + ".txt");
        try {
            List<String> tasas = new ArrayList<>();
            if (fichero.exists()) {
                for (String linea : Files.readAllLines(fichero.toPath(), StandardCharsets.UTF_8)) {
                    if (!linea.trim().isEmpty()) {
                        tasas.add(linea.trim());
                    }
                }
            }
            if (tasas.isEmpty()) {
                throw falta("Sin tasas para el comprador " + comprador);
            }
            String tasa = tasas.remove(0);
            Files.write(fichero.toPath(), tasas, StandardCharsets.UTF_8);
            Files.write(new File(carpeta, "tasas-consumidas.txt").toPath(), List.of(tasa + ";" + estacion + ";" + inspeccion),
                    StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return tasa;
        } catch (IOException ex) {
            throw falta(ex.toString());
        }
    }

    private <T> T lee(String matricula, String extension, Class<T> tipo) throws Exception_Exception {
        File fichero = new File(carpeta, matricula.trim().toUpperCase() + extension);
        if (!fichero.exists()) {
            throw falta("Sin datos de la matrícula " + matricula);
        }
        try {
            return JAXBContext.newInstance(tipo).createUnmarshaller().unmarshal(new StreamSource(fichero), tipo).getValue();
        } catch (JAXBException ex) {
            throw falta(fichero + ": " + ex);
        }
    }

    private static Exception_Exception falta(String mensaje) {
        es.talrelor.dgtitici.Exception info = new es.talrelor.dgtitici.Exception();
        info.setMessage(mensaje);
        return new Exception_Exception(mensaje, info);
    }

    /**
     * args[0]: settings file (default dgtitici.properties) with dgtitici.url and dgtitici.carpeta.
     */
    public static void main(String[] args) throws IOException {
        Properties propis = new Properties();
        try (FileInputStream fis = new FileInputStream(args.length > 0 ? args[0] : "dgtitici.properties")) {
            propis.load(fis);
        }
        String url = propis.getProperty("dgtitici.url", "http://localhost:8081/DgtItici");
        Endpoint.publish(url, new ServidorDgtItici(new File(propis.getProperty("dgtitici.carpeta", "/ALFA/DGTITICI"))));
        Logger.getLogger(ServidorDgtItici.class.getName()).log(Level.INFO, "DGT-ITICI en {0}", url);
    }
}
