/*
 * Mutable holder for the amounts of one detail line, keyed by cuentaL: eight BigDecimal amounts
 * and percentages that start at zero, plus two String codes, with plain getters and setters.
 */
package es.talrelor.gestion.control.conta.Satocam;

import java.math.BigDecimal;

/**
 * Importes de una linea de detalle del enlace Satocan, acumulados por cuenta.
 */
public class EnlaceSatImp {
    private String cuentaL = "";
    /**
     * Quantity is a BigDecimal, so fractional quantities are kept, unlike the int cantidad of
     * EnlaceCSolDatFL.
     */
    private BigDecimal cantidadL = new BigDecimal(0);
    private BigDecimal importeBrutoServL = new BigDecimal(0);
    /**
     * Percentages and amounts are separate fields: setting porcentajeDtoL does not change
     * importeDtoL, so the caller sets both and keeps them consistent.
     */
    private BigDecimal porcentajeDtoL = new BigDecimal(0);
    private BigDecimal importeDtoL = new BigDecimal(0);
    private BigDecimal importeBrutoLinL = new BigDecimal(0);
    /**
     * Tax and net amounts are likewise stored as given and are not worked out from the gross
     * amount.
     */
    private BigDecimal importeImpuestosL = new BigDecimal(0);
    private BigDecimal importeNetoL = new BigDecimal(0);
    private String codigoTIL = "";
    /**
     * Zero defaults let an accumulator add to every amount from the start without a null check.
     */
    private BigDecimal porcentajeTIL = new BigDecimal(0);

    public String getCuentaL() {
        return cuentaL;
    }

    public void setCuentaL(String cuentaL) {
        this.cuentaL = cuentaL;
    }

    public BigDecimal getCantidadL() {
        return cantidadL;
    }

    public void setCantidadL(BigDecimal cantidadL) {
        this.cantidadL = cantidadL;
    }

    public BigDecimal getImporteBrutoServL() {
        return importeBrutoServL;
    }

    public void setImporteBrutoServL(BigDecimal importeBrutoServL) {
        this.importeBrutoServL = importeBrutoServL;
    }

    public BigDecimal getPorcentajeDtoL() {
        return porcentajeDtoL;
    }

    public void setPorcentajeDtoL(BigDecimal porcentajeDtoL) {
        this.porcentajeDtoL = porcentajeDtoL;
    }

    public BigDecimal getImporteDtoL() {
        return importeDtoL;
    }

    public void setImporteDtoL(BigDecimal importeDtoL) {
        this.importeDtoL = importeDtoL;
    }

    public BigDecimal getImporteBrutoLinL() {
        return importeBrutoLinL;
    }

    public void setImporteBrutoLinL(BigDecimal importeBrutoLinL) {
        this.importeBrutoLinL = importeBrutoLinL;
    }

    public BigDecimal getImporteImpuestosL() {
        return importeImpuestosL;
    }

    public void setImporteImpuestosL(BigDecimal importeImpuestosL) {
        this.importeImpuestosL = importeImpuestosL;
    }

    public BigDecimal getImporteNetoL() {
        return importeNetoL;
    }

    public void setImporteNetoL(BigDecimal importeNetoL) {
        this.importeNetoL = importeNetoL;
    }

    public String getCodigoTIL() {
        return codigoTIL;
    }

    public void setCodigoTIL(String codigoTIL) {
        this.codigoTIL = codigoTIL;
    }

    public BigDecimal getPorcentajeTIL() {
        return porcentajeTIL;
    }

    public void setPorcentajeTIL(BigDecimal porcentajeTIL) {
        this.porcentajeTIL = porcentajeTIL;
    }
}
