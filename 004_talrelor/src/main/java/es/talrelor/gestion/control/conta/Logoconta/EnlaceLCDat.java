/*
 * Holder for the header values of one entry and its IVA record, with getters and setters and no
 * logic; each field has its own default.
 */
package es.talrelor.gestion.control.conta.Logoconta;

import java.util.Date;

/**
 * Cabecera de asiento y de registro de IVA de una factura para Logoconta. longiCuentas es el ancho de las cuentas de LCCUENTAS.
 */
public class EnlaceLCDat {
    /**
     * Starts as the text "0", not empty, so an entry number never set still reads as a number.
     */
    private String asiento = "0";
    /**
     * fecha is pre-formatted text, while fechaOperacion is a real Date; nothing keeps the two in
     * step.
     */
    private String fecha = "";
    private String documento = "";
    private String cuenta = "";
    private String clave = "";
    /**
     * Defaults to the moment the object is built, so an operation date never set is the creation
     * time, not null.
     */
    private Date fechaOperacion = new Date();
    private String factura = "";
    private String cliente = "";
    private String nif = "";
    private String cp = "";
    /**
     * Fixed at 9: there is a getter but no setter, so every instance reports a width of 9.
     */
    private int longiCuentas = 9;

    public String getAsiento() {
        return asiento;
    }

    public void setAsiento(String asiento) {
        this.asiento = asiento;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public Date getFechaOperacion() {
        return fechaOperacion;
    }

    public void setFechaOperacion(Date fechaOperacion) {
        this.fechaOperacion = fechaOperacion;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public int getLongiCuentas() {
        return longiCuentas;
    }
}
