/*
 * Stand-in for an indexed file of the COBOL station host (Java binding es.talrelor.cobol.it).
 * The records live in the plain text file NOMBRE.txt of the data folder EntornoCobol names
 * (dd_dir): one record per line, fields as campo=valor separated by "|", lines starting with #
 * ignored, so the file can be read and written by hand. The file is read again on every verb.
 */
package es.talrelor.cobol.it;

import es.talrelor.cobol.EntornoCobol;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class FicheroFit<B extends Bit> implements InterFit {

    private final File fichero;
    private final Registro registro;
    private final B buffer;
    /** Cursor: the record last positioned on, the key it runs on and whether it is read again. */
    private Map<String, String> posicion;
    private List<String> claveActual;
    private boolean incluir;

    protected FicheroFit(String nombre, EntornoCobol entorno, B buffer, String[] primaria, String... alternas) {
        this.fichero = new File(entorno.getEntornoLocal().resuelve(entorno.getDd_dir()), nombre + ".txt");
        this.buffer = buffer;
        this.registro = new Registro(primaria, alternas);
    }

    protected B getBit() {
        return buffer;
    }

    @Override
    public Registro getRegistro() {
        return registro;
    }

    @Override
    public synchronized boolean READ() throws Exception {
        Map<String, String> rec = busca(leer());
        if (rec == null) {
            return true;
        }
        buffer.setCampos(rec);
        colocar(rec, registro.getPrimaryKey(), false);
        return false;
    }

    @Override
    public synchronized boolean WRITE() throws Exception {
        List<Map<String, String>> recs = leer();
        if (busca(recs) != null) {
            return true;
        }
        recs.add(new TreeMap<>(buffer.getCampos()));
        guardar(recs);
        return false;
    }

    @Override
    public synchronized boolean REWRITE() throws Exception {
        List<Map<String, String>> recs = leer();
        Map<String, String> rec = busca(recs);
        if (rec == null) {
            return true;
        }
        rec.clear();
        rec.putAll(buffer.getCampos());
        guardar(recs);
        return false;
    }

    @Override
    public boolean START_NO_MENOR() throws Exception {
        return START_NO_MENOR_KEY_IS(registro.getPrimaryKey());
    }

    @Override
    public synchronized boolean START_NO_MENOR_KEY_IS(List<String> clave) throws Exception {
        for (Map<String, String> rec : ordenados(clave)) {
            if (compara(rec, buffer.getCampos(), clave) >= 0) {
                colocar(rec, clave, true);
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized boolean START_NO_MAYOR_KEY_IS(List<String> clave) throws Exception {
        Map<String, String> ultimo = null;
        for (Map<String, String> rec : ordenados(clave)) {
            if (compara(rec, buffer.getCampos(), clave) <= 0) {
                ultimo = rec;
            }
        }
        if (ultimo == null) {
            return true;
        }
        colocar(ultimo, clave, true);
        return false;
    }

    /**
     * Reads on from the cursor in the order of the key last used; without a cursor, from the
     * first record by primary key.
     */
    @Override
    public synchronized boolean NEXT() throws Exception {
        List<String> clave = claveActual == null ? registro.getPrimaryKey() : claveActual;
        for (Map<String, String> rec : ordenados(clave)) {
            int c = posicion == null ? 1 : compara(rec, posicion, orden(clave));
            if (c > 0 || (c == 0 && incluir)) {
                buffer.setCampos(rec);
                colocar(rec, clave, false);
                return false;
            }
        }
        return true;
    }

    private void colocar(Map<String, String> rec, List<String> clave, boolean incluir) {
        this.posicion = new TreeMap<>(rec);
        this.claveActual = clave;
        this.incluir = incluir;
    }

    private Map<String, String> busca(List<Map<String, String>> recs) {
        for (Map<String, String> rec : recs) {
            if (compara(rec, buffer.getCampos(), registro.getPrimaryKey()) == 0) {
                return rec;
            }
        }
        return null;
    }

    private List<String> orden(List<String> clave) {
        List<String> ret = new ArrayList<>(clave);
        ret.addAll(registro.getPrimaryKey());
        return ret;
    }

    private List<Map<String, String>> ordenados(List<String> clave) throws Exception {
        List<Map<String, String>> recs = leer();
        List<String> campos = orden(clave);
        recs.sort((a, b) -> compara(a, b, campos));
        return recs;
    }

    /**
     * Field by field: empty values first, then numbers by value, then text.
     */
    private static int compara(Map<String, String> a, Map<String, String> b, List<String> campos) {
        for (String campo : campos) {
            int c = VALOR.compare(a.getOrDefault(campo, "").trim(), b.getOrDefault(campo, "").trim());
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static final Comparator<String> VALOR = Comparator.<String>comparingInt(FicheroFit::clase).thenComparing((x, y) -> clase(x) == 1 ? new BigDecimal(x).compareTo(new BigDecimal(y)) : x.compareTo(y));

    private static int clase(String valor) {
        if (valor.isEmpty()) {
            return 0;
        }
        return valor.matches("-?\\d+(\\.\\d+)?") ? 1 : 2;
    }

    private List<Map<String, String>> leer() throws Exception {
        List<Map<String, String>> recs = new ArrayList<>();
        if (!fichero.exists()) {
            return recs;
        }
        for (String linea : Files.readAllLines(fichero.toPath(), StandardCharsets.UTF_8)) {
            if (linea.trim().isEmpty() || linea.startsWith("#")) {
                continue;
            }
            Map<String, String> rec = new TreeMap<>();
            for (String par : linea.split("\\|")) {
                int igual = par.indexOf('=');
                if (igual > 0) {
                    rec.put(par.substring(0, igual).trim(), par.substring(igual + 1));
                }
            }
            recs.add(rec);
        }
        return recs;
    }

    private void guardar(List<Map<String, String>> recs) throws Exception {
        List<String> lineas = new ArrayList<>();
        for (Map<String, String> rec : recs) {
            StringBuilder linea = new StringBuilder();
            for (Map.Entry<String, String> campo : rec.entrySet()) {
                if (linea.length() > 0) {
                    linea.append('|');
                }
                linea.append(campo.getKey()).append('=').append(campo.getValue().replace('|', '/'));
            }
            lineas.add(linea.toString());
        }
        fichero.getParentFile().mkdirs();
        Files.write(fichero.toPath(), lineas, StandardCharsets.UTF_8);
    }
}
