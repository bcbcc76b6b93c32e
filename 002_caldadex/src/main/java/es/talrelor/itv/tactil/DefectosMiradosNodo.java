package es.talrelor.itv.tactil;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * Un defecto mirado en una inspección de la estación, con sus marcas de línea, menú y eje (FITMIR).
 */
@Getter
@Setter
public class DefectosMiradosNodo implements Serializable {

    private String codigo;
    private String descripcion;
    private BigDecimal lin1;
    private BigDecimal lin2;
    private BigDecimal lin3;
    private BigDecimal lin4;
    private BigDecimal mnu1;
    private BigDecimal mnu2;
    private BigDecimal mnu3;
    private BigDecimal mnu4;
    private String tor1;
    private String tor2;
    private String tor3;
    private String tor4;

    /**
     * El capítulo son los dos primeros dígitos del código, p.ej. "0102" da "01".
     */
    public String getCapituloFormateado() {
        return codigo == null || codigo.length() < 2 ? codigo : codigo.substring(0, 2);
    }
}
