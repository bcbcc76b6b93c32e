package es.talrelor.gestion.control.conta.Logoconta;

import java.math.BigDecimal;

/**
 * One amount line for the journal export. Fields start as empty strings and zero so an unset value
 * prints as blanks or 0,00. The setters accept null, but a null ptje makes procesaApuntes throw a
 * NullPointerException.
 */
public class EnlaceLCImp {
    private String cuenta = "";
    private String concepto = "";
    private BigDecimal base = new BigDecimal(0);
    /**
     * A value above zero is what makes EnlaceLCGen write a VAT-register line for this amount.
     */
    private BigDecimal ptje = new BigDecimal(0);
    private BigDecimal resultado = new BigDecimal(0);
    private BigDecimal ptjeRcgo = new BigDecimal(0);
    private BigDecimal resultadoRcgo = new BigDecimal(0);
    private BigDecimal resultadoRten = new BigDecimal(0);
    /**
     * Written as given between the concept and the amount, with no padding, so its length moves
     * the amount column.
     */
    private String dh ="";

    /**
     * @return the cuenta
     */
    public String getCuenta() {
        return cuenta;
    }

    /**
     * @param cuenta the cuenta to set
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    /**
     * @return the concepto
     */
    public String getConcepto() {
        return concepto;
    }

    /**
     * @param concepto the concepto to set
     */
    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    /**
     * @return the base
     */
    public BigDecimal getBase() {
        return base;
    }

    /**
     * @param base the base to set
     */
    public void setBase(BigDecimal base) {
        this.base = base;
    }

    /**
     * @return the ptje
     */
    public BigDecimal getPtje() {
        return ptje;
    }

    /**
     * @param ptje the ptje to set
     */
    public void setPtje(BigDecimal ptje) {
        this.ptje = ptje;
    }

    /**
     * @return the resultado
     */
    public BigDecimal getResultado() {
        return resultado;
    }

    /**
     * @param resultado the resultado to set
     */
    public void setResultado(BigDecimal resultado) {
        this.resultado = resultado;
    }

    /**
     * @return the dh
     */
    public String getDh() {
        return dh;
    }

    /**
     * @param dh the dh to set
     */
    public void setDh(String dh) {
        this.dh = dh;
    }

    /**
     * @return the ptjeRcgo
     */
    public BigDecimal getPtjeRcgo() {
        return ptjeRcgo;
    }

    /**
     * @param ptjeRcgo the ptjeRcgo to set
     */
    public void setPtjeRcgo(BigDecimal ptjeRcgo) {
        this.ptjeRcgo = ptjeRcgo;
    }

    /**
     * @return the resultadoRcgo
     */
    public BigDecimal getResultadoRcgo() {
        return resultadoRcgo;
    }

    /**
     * @param resultadoRcgo the resultadoRcgo to set
     */
    public void setResultadoRcgo(BigDecimal resultadoRcgo) {
        this.resultadoRcgo = resultadoRcgo;
    }

    /**
     * @return the resultadoRten
     */
    public BigDecimal getResultadoRten() {
        return resultadoRten;
    }

    /**
     * @param resultadoRten the resultadoRten to set
     */
    public void setResultadoRten(BigDecimal resultadoRten) {
        this.resultadoRten = resultadoRten;
    }
}
