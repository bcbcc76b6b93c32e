/*
 * Mutable record for one service line: six fields with getters and setters and no logic, each
 * starting at an empty string or zero.
 */
package es.talrelor.gestion.control.conta.Satocam;

import java.math.BigDecimal;

/**
 * Registro de servicio (S) del enlace Satocan: articulo, tipo de IVA y si es tasa.
 */
public class EnlaceSatServ {
    private String concepto = "";
    private String texto = "";
    private String tipoServicio = "";
    /**
     * A boxed Integer starting at 0; a setter can store null, and unboxing that value then throws.
     */
    private Integer tiCodigo = 0;
    private BigDecimal tiPorcentaje = new BigDecimal(0);
    /**
     * tasa is text, not a boolean; this class does not limit which values it may hold.
     */
    private String tasa = "";

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTipoServicio() {
        return tipoServicio;
    }

    public void setTipoServicio(String tipoServicio) {
        this.tipoServicio = tipoServicio;
    }

    public Integer getTiCodigo() {
        return tiCodigo;
    }

    public void setTiCodigo(Integer tiCodigo) {
        this.tiCodigo = tiCodigo;
    }

    public BigDecimal getTiPorcentaje() {
        return tiPorcentaje;
    }

    public void setTiPorcentaje(BigDecimal tiPorcentaje) {
        this.tiPorcentaje = tiPorcentaje;
    }

    public String getTasa() {
        return tasa;
    }

    public void setTasa(String tasa) {
        this.tasa = tasa;
    }
}
