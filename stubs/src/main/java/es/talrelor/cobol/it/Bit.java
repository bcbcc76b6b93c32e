/*
 * Stand-in for the record areas of the COBOL station host's Java binding (es.talrelor.cobol.it).
 * A record is a set of fields kept as text: numbers as plain decimals, dates as yyyy-MM-dd,
 * occurrences of a table as campo.n.
 */
package es.talrelor.cobol.it;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class Bit implements Serializable {

    private Map<String, String> campos = new TreeMap<>();

    /**
     * Like COBOL INITIALIZE: text fields read as "", numbers as 0 and dates as null.
     */
    public void initAll() {
        campos.clear();
    }

    protected String texto(String campo) {
        return campos.getOrDefault(campo, "");
    }

    protected BigDecimal numero(String campo) {
        String valor = texto(campo).trim();
        return valor.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valor);
    }

    protected Date fecha(String campo) {
        String valor = texto(campo).trim();
        try {
            return valor.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse(valor);
        } catch (ParseException ex) {
            throw new IllegalStateException(campo + "=" + valor, ex);
        }
    }

    /**
     * A date keeps only its day, as in the COBOL record; null empties the field.
     */
    protected void poner(String campo, Object valor) {
        if (valor == null) {
            campos.remove(campo);
        } else if (valor instanceof Date) {
            campos.put(campo, new SimpleDateFormat("yyyy-MM-dd").format((Date) valor));
        } else if (valor instanceof BigDecimal) {
            campos.put(campo, ((BigDecimal) valor).toPlainString());
        } else {
            campos.put(campo, valor.toString().replace('\n', ' ').replace('\r', ' '));
        }
    }

    public Map<String, String> getCampos() {
        return campos;
    }

    void setCampos(Map<String, String> campos) {
        this.campos = new TreeMap<>(campos);
    }
}
