/*
 * Stand-in for the COBOL station host behind es.talrelor.cobol.servidor.RunCobol: the far end of
 * the line protocol of es.talrelor.cobol. It keeps the session lines (login, dd_dir, dd_mnu,
 * dd_tmp, dd_rom), takes a call "LLA|@|PRUPARJ|@|programa", one line per parameter and "LLAMA@",
 * runs its stand-in of the called program and answers its lines ending in "|FIN|" ("STP|@|" is
 * answered "|FIN|"). Stand-in programs:
 * - the invoice label program (the one named by the enlace.formato property, or PITFAC): writes
 *   <enlace.facturas>/<inspection>.XML with the FIT08 and FIT08H records of the inspection given
 *   as parameter, and answers the path of that file;
 * - AMQMED: creates the measurement file given as parameter under dd_dir and answers its path.
 * Any other program answers "ERROR: ...".
 */
package es.talrelor.cobol.servidor;

import es.talrelor.cobol.EntornoCobol;
import es.talrelor.cobol.it.Bit;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08H;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RunCobol {

    private static final String SEP = "|@|";
    private final EntornoCobol entorno;
    private final BlockingQueue<String> respuestas = new LinkedBlockingQueue<>();
    private String programa;
    private List<String> parametros;

    public RunCobol(EntornoCobol entorno) throws IOException {
        this.entorno = new EntornoCobol(entorno.toProperties());
    }

    public void enviar(String linea) {
        if (linea.equals("LLAMA@") && programa != null) {
            llamar(programa, parametros);
            programa = null;
        } else if (programa != null) {
            parametros.add(linea);
        } else if (linea.startsWith("LLA" + SEP)) {
            String[] partes = linea.split("\\|@\\|");
            programa = partes.length > 2 ? partes[2] : "";
            parametros = new ArrayList<>();
        } else if (linea.startsWith("STP" + SEP)) {
            respuestas.add("|FIN|");
        } else {
            sesion(linea);
        }
    }

    public String recibir() throws IOException, ClassNotFoundException {
        try {
            return respuestas.take();
        } catch (InterruptedException ex) {
            throw new IOException(ex);
        }
    }

    private void sesion(String linea) {
        int sep = linea.indexOf(SEP);
        String clave = sep < 0 ? linea : linea.substring(0, sep);
        String valor = sep < 0 ? "" : linea.substring(sep + SEP.length());
        switch (clave) {
            case "login":
                entorno.setUsuario(valor);
                break;
            case "dd_dir":
                entorno.setDd_dir(valor);
                break;
            case "dd_mnu":
                entorno.setDd_mnu(valor);
                break;
            case "dd_tmp":
                entorno.setDd_tmp(valor);
                break;
            case "dd_rom":
                entorno.setDd_rom(valor);
                break;
            default:
                respuestas.add("ERROR: línea no esperada " + linea);
        }
    }

    private void llamar(String programa, List<String> parametros) {
        try {
            if (programa.equals(System.getProperty("enlace.formato", "PITFAC")) || programa.equals("PITFAC")) {
                respuestas.add(etiquetasFactura(parametros.get(0)));
            } else if (programa.equals("AMQMED")) {
                File fichero = new File(entorno.getEntornoLocal().resuelve(entorno.getDd_dir()), parametros.get(0));
                fichero.getParentFile().mkdirs();
                fichero.createNewFile();
                respuestas.add(fichero.getAbsolutePath());
            } else {
                respuestas.add("ERROR: programa " + programa + " no encontrado");
                return;
            }
        } catch (Exception ex) {
            respuestas.add("ERROR: " + programa + " " + ex);
            return;
        }
        respuestas.add("|FIN|");
    }

    private String etiquetasFactura(String inspeccion) throws Exception {
        FIT08 fit08 = new FIT08(entorno);
        fit08.setRIT08_01_01(new BigDecimal(inspeccion.trim()));
        if (fit08.READ()) {
            throw new IOException("inspección " + inspeccion + " no está en FIT08");
        }
        FIT08H fit08h = new FIT08H(entorno);
        fit08h.setRIT08H_01(fit08.getRIT08_01_01());
        if (fit08h.READ()) {
            fit08h.getBit08h().initAll();
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FACTURA>\n");
        tabla(xml, "FIT08", fit08.getBit08());
        tabla(xml, "FIT08H", fit08h.getBit08h());
        xml.append("</FACTURA>\n");
        File dir = new File(System.getProperty("enlace.facturas", entorno.getEntornoLocal().resuelve(entorno.getDd_tmp()).getPath()));
        dir.mkdirs();
        File salida = new File(dir, fit08.getRIT08_01() + ".XML");
        try (Writer escri = new OutputStreamWriter(new FileOutputStream(salida), StandardCharsets.UTF_8)) {
            escri.write(xml.toString());
        }
        return salida.getAbsolutePath();
    }

    private void tabla(StringBuilder xml, String nombre, Bit bit) {
        xml.append("  <").append(nombre).append(">\n");
        for (Map.Entry<String, String> campo : bit.getCampos().entrySet()) {
            String etiqueta = campo.getKey().toString().toUpperCase().replace('.', '_');
            xml.append("    <").append(etiqueta).append('>').append(escapa(campo.getValue().toString()))
                    .append("</").append(etiqueta).append(">\n");
        }
        xml.append("  </").append(nombre).append(">\n");
    }

    private static String escapa(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
