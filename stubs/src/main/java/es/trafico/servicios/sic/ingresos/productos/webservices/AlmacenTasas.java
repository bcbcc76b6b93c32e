// Stand-in for the DGT fee services (INDI): the fee orders of each buyer are files
// <conexion.pathroot>/INDI/<NIF>/<autoliquidacion>.properties with the keys fecha (xs:dateTime),
// nrc, csv, importe and tasa.1, tasa.2... (numero;importe;estado[;fechaActualizacion]); the PDF
// documents sit beside them as <autoliquidacion>.pdf and <autoliquidacion>.justificante.pdf.
package es.trafico.servicios.sic.ingresos.productos.webservices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Pedidos de tasas guardados en ficheros, que leen la consulta y escribe el pago.
 */
public class AlmacenTasas {

    private final File carpeta;

    public AlmacenTasas(Properties propis) {
        carpeta = new File(propis.getProperty("conexion.pathroot", "/ALFA/DGT/XML"), "INDI");
    }

    public List<String> autoliquidaciones(String identificador) {
        List<String> lista = new ArrayList<>();
        File[] fichs = new File(carpeta, identificador).listFiles((d, n) -> n.endsWith(".properties"));
        if (fichs != null) {
            for (File fich : fichs) {
                lista.add(fich.getName().replace(".properties", ""));
            }
        }
        return lista;
    }

    public String dato(String identificador, String autoliquidacion, String clave) throws IndiServicioException {
        return lee(identificador, autoliquidacion).getProperty(clave);
    }

    public XMLGregorianCalendar fecha(String identificador, String autoliquidacion) throws IndiServicioException {
        return calendario(dato(identificador, autoliquidacion, "fecha"));
    }

    public List<Tasa> tasas(String identificador, String autoliquidacion) throws IndiServicioException {
        Properties prop = lee(identificador, autoliquidacion);
        List<Tasa> lista = new ArrayList<>();
        for (int i = 1; prop.getProperty("tasa." + i) != null; i++) {
            String[] trozos = prop.getProperty("tasa." + i).split(";");
            Tasa tasa = new Tasa();
            tasa.setNumeroTasa(trozos[0].trim());
            tasa.setImporte(Double.valueOf(trozos[1].trim()));
            tasa.setEstado(EstadoTasa.valueOf(trozos[2].trim()));
            tasa.setFechaActualizacion(calendario(trozos.length > 3 ? trozos[3].trim() : prop.getProperty("fecha")));
            lista.add(tasa);
        }
        return lista;
    }

    public byte[] documento(String identificador, String autoliquidacion, String sufijo) throws IndiServicioException {
        File fich = new File(new File(carpeta, identificador), autoliquidacion + sufijo);
        try {
            return Files.readAllBytes(fich.toPath());
        } catch (IOException ex) {
            throw new IndiServicioException("No hay documento " + fich);
        }
    }

    /**
     * Graba un pedido nuevo con sus tasas, todas PAGADA; tasas lleva numero;importe de cada una.
     */
    public void graba(String identificador, String autoliquidacion, XMLGregorianCalendar fecha, String nrc, String csv, double importe, List<String> tasas) throws IndiServicioException {
        File dir = new File(carpeta, identificador);
        dir.mkdirs();
        Properties prop = new Properties();
        prop.setProperty("fecha", fecha.toXMLFormat());
        prop.setProperty("nrc", nrc);
        prop.setProperty("csv", csv);
        prop.setProperty("importe", String.valueOf(importe));
        for (int i = 0; i < tasas.size(); i++) {
            prop.setProperty("tasa." + (i + 1), tasas.get(i) + ";" + EstadoTasa.PAGADA.name());
        }
        try (OutputStream out = new FileOutputStream(new File(dir, autoliquidacion + ".properties"))) {
            prop.store(out, null);
        } catch (IOException ex) {
            throw new IndiServicioException(ex.getMessage());
        }
    }

    private Properties lee(String identificador, String autoliquidacion) throws IndiServicioException {
        File fich = new File(new File(carpeta, identificador), autoliquidacion + ".properties");
        Properties prop = new Properties();
        try (InputStream in = new FileInputStream(fich)) {
            prop.load(in);
        } catch (IOException ex) {
            throw new IndiServicioException("No existe la autoliquidacion " + autoliquidacion + " de " + identificador);
        }
        return prop;
    }

    public static XMLGregorianCalendar calendario(String texto) throws IndiServicioException {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(texto.trim());
        } catch (DatatypeConfigurationException | RuntimeException ex) {
            throw new IndiServicioException("Fecha no valida: " + texto);
        }
    }
}
