package es.talrelor.itv.medidas;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Defecto que genera una medición de la estación, con su categoría (FITMED).
 */
@Getter
@Setter
public class DefectoMedida implements Serializable {

    private String generaDefecto;
    private String categoria;
    private String inspector;
}
