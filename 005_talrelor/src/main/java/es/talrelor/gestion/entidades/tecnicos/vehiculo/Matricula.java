package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matricula de un vehiculo en sus formas humana (sin separadores, p.ej. "1234BCD" o "M1234AB"),
 * COBOL (partes separadas por espacio, ancho fijo de 10) y XML (partes separadas por espacio), con
 * su mascara y tipo: N nacional actual, P provincial, A provincial antigua numerica, O otra,
 * E especial (se guarda tal cual).
 */
public class Matricula {

    private static final Pattern PARTES = Pattern.compile("^([A-Z]{0,3})([0-9]{1,6})([A-Z]{0,3})$");
    private String humanstr;
    private String provincia = "";
    private String numero = "";
    private String letras = "";
    private String tipo;

    public void setHumanstr(String matricula) {
        setHumanstr(matricula, false);
    }

    public void setHumanstr(String matricula, Boolean especial) {
        provincia = "";
        numero = "";
        letras = "";
        if (matricula == null) {
            humanstr = null;
            tipo = null;
            return;
        }
        String limpia = matricula.toUpperCase().trim();
        if (especial != null && especial) {
            humanstr = limpia;
            tipo = "E";
            return;
        }
        limpia = limpia.replaceAll("[\\s\\-_.]", "");
        humanstr = limpia;
        tipo = "O";
        Matcher m = PARTES.matcher(limpia);
        if (m.matches()) {
            provincia = m.group(1);
            numero = m.group(2);
            letras = m.group(3);
            if (provincia.isEmpty() && numero.length() == 4 && letras.length() == 3) {
                tipo = "N";
            } else if (!provincia.isEmpty() && !letras.isEmpty()) {
                tipo = "P";
            } else if (!provincia.isEmpty()) {
                tipo = "A";
            }
        }
    }

    public String getHumanstr() {
        return humanstr;
    }

    /**
     * Partes de la matricula unidas por separador.
     */
    public String getHumanstr(String separador) {
        if (numero.isEmpty()) {
            return humanstr;
        }
        List<String> partes = new ArrayList<>();
        for (String parte : new String[]{provincia, numero, letras}) {
            if (!parte.isEmpty()) {
                partes.add(parte);
            }
        }
        return String.join(separador, partes);
    }

    public String getXmlStr() {
        return getHumanstr(" ");
    }

    public String getCobolstr() {
        return humanstr == null ? null : String.format("%-10s", getHumanstr(" "));
    }

    /**
     * Matricula con las cifras ocultas, para textos a terceros (p.ej. "****BCD").
     */
    public String getMascara() {
        if (humanstr == null) {
            return null;
        }
        if (numero.isEmpty()) {
            int visibles = Math.min(3, humanstr.length());
            return humanstr.substring(0, humanstr.length() - visibles).replaceAll(".", "*")
                    + humanstr.substring(humanstr.length() - visibles);
        }
        return provincia + numero.replaceAll(".", "*") + letras;
    }

    public String getTipo() {
        return tipo;
    }
}
