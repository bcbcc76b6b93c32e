package es.talrelor.itv.tactil4;

import java.io.Serializable;

/**
 * Una diferencia entre dos mediciones de una inspección, ya redactada.
 */
public class LineaAlarma implements Serializable {

    private final String texto;

    public LineaAlarma(String texto) {
        this.texto = texto;
    }

    public String getTexto() {
        return texto;
    }
}
