/*
 * Holds one measurement from an inspection: its identifying word, value, series, box, inspector
 * and flags, with accessors generated by Lombok.
 */
package es.talrelor.itv.medidas;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * Una medición tomada en una inspección de la estación (FITMED).
 */
@Getter
@Setter
public class Medida implements Serializable {

    private IdMedida id;
    private BigDecimal valor;
    private String serie;
    private String seriegas;
    private BigDecimal box;
    private String inspector;
    private boolean nuleado;
    private boolean estabaEnEl44;
    /**
     * A wrapper that starts at false, so it is never null unless set so.
     */
    private Boolean dejarSerieEnBlanco = false;
}
