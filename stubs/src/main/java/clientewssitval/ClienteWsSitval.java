// Stand-in for the SITVAL web-service client (clientewssitval): instead of calling SITVAL, each
// purchase of DGT fees is written as <numeroliquidacion>.properties into the folder that follows the
// word "sitval" in the buyer's command (for example "sitval /ALFA/SITVAL").
package clientewssitval;

import es.talrelor.sitval.entidades.tasas.Tasas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Alta en SITVAL de las tasas compradas.
 */
public class ClienteWsSitval {

    public String escribeTasas(Tasas tasas, String comando) throws IOException {
        String[] trozos = comando.trim().split("\\s+");
        int i = 0;
        while (i < trozos.length && !trozos[i].toLowerCase().contains("sitval")) {
            i++;
        }
        if (i + 1 >= trozos.length) {
            throw new IOException("Falta la carpeta de SITVAL en el comando: " + comando);
        }
        File carpeta = new File(trozos[i + 1]);
        carpeta.mkdirs();
        Properties prop = new Properties();
        pon(prop, "estacion", tasas.getEstacion());
        pon(prop, "numeroliquidacion", tasas.getNumeroliquidacion());
        pon(prop, "justificante", tasas.getJustificante());
        pon(prop, "nrc", tasas.getNrc());
        pon(prop, "tipo", tasas.getTipo());
        pon(prop, "fecha", tasas.getFecha());
        pon(prop, "cantidad", tasas.getCantidad());
        pon(prop, "precio", tasas.getPrecio());
        pon(prop, "importe", tasas.getImporte());
        File fich = new File(carpeta, tasas.getNumeroliquidacion() + ".properties");
        try (OutputStream out = new FileOutputStream(fich)) {
            prop.store(out, "SITVAL");
        }
        return "OK " + tasas.getCantidad() + " tasas " + tasas.getNumeroliquidacion();
    }

    private static void pon(Properties prop, String clave, Object valor) {
        if (valor != null) {
            prop.setProperty(clave, valor.toString());
        }
    }
}
