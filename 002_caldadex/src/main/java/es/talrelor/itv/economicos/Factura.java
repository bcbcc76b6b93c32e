package es.talrelor.itv.economicos;

import es.talrelor.itv.sociales.Propietario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Factura o albarán de una inspección de la estación, con los importes de FIT08.
 */
@Getter
@Setter
public class Factura implements Serializable {

    private Integer numero;
    private Integer numeroAbono;
    private Date fecha;
    private String user;
    private String formaPago;
    private String codPromo;
    private Boolean simplificada = false;
    private Integer huella;
    private Double total;
    private Propietario propietario;
    private List<Concepto> conceptos = new ArrayList<>();

    /**
     * Huella de la factura como la del ERP, con la del cliente (su propietario) y sin pagador, que
     * solo se manda para una gestoría sujeto pasivo.
     */
    public Integer getHuella() {
        return java.util.Objects.hash(total, fecha, formaPago, propietario == null ? 0 : propietario.getHuella(), 0);
    }
}
