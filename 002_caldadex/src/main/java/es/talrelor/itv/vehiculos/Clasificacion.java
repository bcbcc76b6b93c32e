package es.talrelor.itv.vehiculos;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Clasificación de un vehículo en la estación (campo RIT07_08 de FIT07).
 */
@Getter
@Setter
public class Clasificacion implements Serializable {

    private String codigo;
}
