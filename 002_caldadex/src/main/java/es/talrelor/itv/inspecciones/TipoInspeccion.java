package es.talrelor.itv.inspecciones;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Tipo de una inspección de la estación (campo RIT08_05 de FIT08).
 */
@Getter
@Setter
public class TipoInspeccion implements Serializable {

    private String codigo;
    private String descripcion;
}
