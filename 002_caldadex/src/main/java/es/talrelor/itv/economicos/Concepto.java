package es.talrelor.itv.economicos;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Concepto de una factura de la estación: una posición de la tarifa (RIT08_10_01E y RIT08_10_02
 * de FIT08).
 */
@Getter
@Setter
public class Concepto implements Serializable {

    private String ref;
    private String codTasa;
    private Double base;
    private Double iva;
}
