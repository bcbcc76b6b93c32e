/*
 * Mutable record for one payment line: seven fields with getters and setters, all strings except
 * the amount, which starts at BigDecimal zero.
 */
package es.talrelor.gestion.control.conta.Satocam;

import java.math.BigDecimal;

/**
 * Registro de cobro (CO) del enlace Satocan.
 */
public class EnlaceSatCobr {
    private String nfactura = "";
    private String nifcif = "";
    /**
     * Payment date is kept as pre-formatted text, not a Date; no format is enforced.
     */
    private String fCobro = "";
    private BigDecimal importe = new BigDecimal(0);
    private String texto = "";
    private String forPag = "";
    private String cCredito = "";

    public String getNfactura() {
        return nfactura;
    }

    public void setNfactura(String nfactura) {
        this.nfactura = nfactura;
    }

    public String getNifcif() {
        return nifcif;
    }

    public void setNifcif(String nifcif) {
        this.nifcif = nifcif;
    }

    /**
     * The getter is spelled getfCobro, with a lower-case f after get, and cCredito follows the
     * same pattern; callers must use these exact names.
     */
    public String getfCobro() {
        return fCobro;
    }

    public void setfCobro(String fCobro) {
        this.fCobro = fCobro;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getForPag() {
        return forPag;
    }

    public void setForPag(String forPag) {
        this.forPag = forPag;
    }

    public String getcCredito() {
        return cCredito;
    }

    public void setcCredito(String cCredito) {
        this.cCredito = cCredito;
    }
}
