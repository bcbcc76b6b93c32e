/*
 * Stand-in for enlacesii.EnlaceSII, the client of the state tax agency's SII web service. The
 * remote service is a folder: conexion.carpeta of sii.properties in the working directory (default
 * "sii"), one subfolder per agency. Each invoice sent is recorded there as <invoice>.properties
 * (factura, pdf, bytes, fecha, csv) and the answer (estado, csv) is written to the station's SII
 * file of the invoice.
 */
package enlacesii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class EnlaceSII implements EnlaceSiiable {

    /**
     * The station's file with the SII answer of an invoice: <dir>/<name>.sii.
     */
    public static String ficheroSii(String dir, String nombre) {
        return new File(dir, nombre + ".sii").getPath();
    }

    protected String getAgencia() {
        return "aeat";
    }

    @Override
    public Properties pasaFacturasE(String pdf) throws Exception {
        File fichero = new File(pdf);
        if (!fichero.isFile()) {
            throw new Exception("No existe la factura " + pdf);
        }
        Properties ret = new Properties();
        ret.setProperty("factura", fichero.getName().substring(0, fichero.getName().indexOf('.')));
        ret.setProperty("pdf", fichero.getAbsolutePath());
        ret.setProperty("bytes", "" + fichero.length());
        ret.setProperty("fecha", new SimpleDateFormat("yyyy-MM-dd").format(new Date(fichero.lastModified())));
        return ret;
    }

    @Override
    public void anotaFactura(Properties factura, String ficheroSii) throws Exception {
        Properties conf = new Properties();
        if (new File("sii.properties").exists()) {
            try (FileInputStream in = new FileInputStream("sii.properties")) {
                conf.load(in);
            }
        }
        File dir = new File(conf.getProperty("conexion.carpeta", "sii"), getAgencia());
        dir.mkdirs();
        File registro = new File(dir, factura.getProperty("factura") + ".properties");
        Properties respuesta = new Properties();
        if (registro.exists()) {
            respuesta.setProperty("estado", "Duplicado");
        } else {
            factura.setProperty("csv", Long.toHexString(System.nanoTime()).toUpperCase());
            try (OutputStream out = new FileOutputStream(registro)) {
                factura.store(out, "SII " + getAgencia());
            }
            respuesta.setProperty("estado", "Correcto");
        }
        try (FileInputStream in = new FileInputStream(registro)) {
            Properties guardada = new Properties();
            guardada.load(in);
            respuesta.setProperty("csv", guardada.getProperty("csv", ""));
        }
        try (OutputStream out = new FileOutputStream(ficheroSii)) {
            respuesta.store(out, factura.getProperty("factura"));
        }
    }
}
