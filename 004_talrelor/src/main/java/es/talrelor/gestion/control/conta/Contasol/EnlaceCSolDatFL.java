/*
 * Mutable holder for one invoice line: plain fields with getters and setters and no logic, all
 * starting at zero or empty so a fresh line holds no null values.
 */
package es.talrelor.gestion.control.conta.Contasol;

import java.math.BigDecimal;

/**
 * Linea de factura (hoja LFA) de ContaSol; EnlaceCSol acumula en ella cantidad, precio y total por cuenta.
 */
public class EnlaceCSolDatFL {
    private int numero = 0;
    private int tipo = 0;
    private int linea = 0;
    /**
     * Whole units only: cantidad is an int, while the price and the total keep decimals as
     * BigDecimal.
     */
    private int cantidad = 0;
    private String descripcion = "";
    /**
     * Price and total start at BigDecimal zero, so adding to them works from the first call; a
     * setter can still store null.
     */
    private BigDecimal precio = new BigDecimal(0);
    private BigDecimal totallinea = new BigDecimal(0);
    /**
     * Empty string until set; nothing here requires it to be filled.
     */
    private String ctaConcepto = "";

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getTotallinea() {
        return totallinea;
    }

    public void setTotallinea(BigDecimal totallinea) {
        this.totallinea = totallinea;
    }

    public String getCtaConcepto() {
        return ctaConcepto;
    }

    public void setCtaConcepto(String ctaConcepto) {
        this.ctaConcepto = ctaConcepto;
    }
}
