/*
 * Holds one amount line for the A3 export: descriptions, base, percentage, result, a type code and
 * a suplido code. Fields start as empty strings, zero amounts and "01", except cual.
 */
package es.talrelor.gestion.control.conta.A3;

import java.math.BigDecimal;

public class EnlaceA3Imp {//Líneas de importes
    private String descrCta="";
    private String descrApt="";
    private BigDecimal base = new BigDecimal(0);
    private BigDecimal ptje = new BigDecimal(0);
    private BigDecimal resultado = new BigDecimal(0);
    /**
     * Starts null; procesaApuntes calls equals on it, so it must be set first. There "3" becomes
     * tipo H and "4" tipo D.
     */
    private String cual;//"C", "1", "2", "A", "3" o "4"
    // según el tipo de cuenta o de iva
    private String suplido = "01";

    public String getDescrCta() {
        return descrCta;
    }

    public void setDescrCta(String descrCta) {
        this.descrCta = descrCta;
    }

    public String getDescrApt() {
        return descrApt;
    }

    public void setDescrApt(String descrApt) {
        this.descrApt = descrApt;
    }

    public String getCual() {
        return cual;
    }

    public void setCual(String cual) {
        this.cual = cual;
    }

    public BigDecimal getBase() {
        return base;
    }

    public void setBase(BigDecimal base) {
        this.base = base;
    }

    /**
     * Above zero, procesaApuntes marks the line conIva "S"; null or zero gives "N".
     */
    public BigDecimal getPtje() {
        return ptje;
    }

    public void setPtje(BigDecimal ptje) {
        this.ptje = ptje;
    }

    public BigDecimal getResultado() {
        return resultado;
    }

    public void setResultado(BigDecimal resultado) {
        this.resultado = resultado;
    }

    public String getSuplido() {
        return suplido;
    }

    public void setSuplido(String suplido) {
        this.suplido = suplido;
    }

    
}
