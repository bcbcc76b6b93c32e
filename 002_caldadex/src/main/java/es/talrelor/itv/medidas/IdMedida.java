package es.talrelor.itv.medidas;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Identificador de una medición: la palabra con que la estación la nombra (p.ej. "CO").
 */
@Getter
@Setter
public class IdMedida implements Serializable {

    private String palabra;
}
