/*
 * Holds the values of one accounting entry line as plain properties: an account, its descriptions,
 * a tax identifier, a taxable base with its percentage and result, a tax amount and due-date data.
 * Each field starts with a non-null default, so a freshly built instance can be read without null
 * checks. The abono flag changes only what getBase and getResultado return. While it is true both
 * come back negated, and the stored values and every other amount stay as set.
 */
package es.talrelor.gestion.control.conta.A3;

import java.math.BigDecimal;
import java.util.Date;

public class EnlaceA3Dat {

    /**
     * Text fields default to empty strings, amounts to zero and dates to the moment the instance
     * is built; the setters store whatever they are given, null included.
     */
    private String codigo = "";
    private Date fecha = new Date();
    private String cuenta = "";
    private String descCta = "";
    private String descApte = "";
    private String ano = "";
    private String numero = "";
    private String nif = "";
    private String descNif = "";
    private String codPos = "";
    private String descConcepto = "";
    private BigDecimal base = new BigDecimal(0);
    private BigDecimal porcentaje = new BigDecimal(0);
    private BigDecimal resultado = new BigDecimal(0);
    private BigDecimal impIva = new BigDecimal(0);
    private Date fVto = new Date();
    private Date fFra = new Date();
    private String cVto = "";
    private String refVto = "";
    private BigDecimal imporVto = new BigDecimal(0);
    private String ctaBco = "";
    /**
     * Kept as a string with the default "12"; nothing in this class reads it apart from its
     * getter.
     */
    private String longiCuentas = "12";
    private String fra = "";
    /**
     * Must stay non-null, since getBase and getResultado unbox it in their if test.
     */
    private Boolean abono = false;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getDescCta() {
        return descCta;
    }

    public void setDescCta(String descCta) {
        this.descCta = descCta;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getDescNif() {
        return descNif;
    }

    public void setDescNif(String descNif) {
        this.descNif = descNif;
    }

    public String getCodPos() {
        return codPos;
    }

    public void setCodPos(String codPos) {
        this.codPos = codPos;
    }

    public String getDescConcepto() {
        return descConcepto;
    }

    public void setDescConcepto(String descConcepto) {
        this.descConcepto = descConcepto;
    }

    /**
     * Returns base times -1.0 when abono is true. The product's scale is the sum of both scales,
     * so a stored base of 12.50 comes back as -12.500. The field itself is never changed here, so
     * repeated calls give the same result.
     */
    public BigDecimal getBase() {
        if (abono) {
            return base.multiply(BigDecimal.valueOf(-1.0));
        } else {
            return base;
        }
    }

    public void setBase(BigDecimal base) {
        this.base = base;
    }

    public BigDecimal getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(BigDecimal porcentaje) {
        this.porcentaje = porcentaje;
    }

    /**
     * Same sign rule as getBase: with abono true a stored result of 21.00 is returned as -21.000;
     * with abono false the stored object itself is returned.
     */
    public BigDecimal getResultado() {
        if (abono) {
            return resultado.multiply(BigDecimal.valueOf(-1.0));
        } else {
            return resultado;
        }
    }

    public void setResultado(BigDecimal resultado) {
        this.resultado = resultado;
    }

    /**
     * Returned as stored whatever abono holds, unlike base and resultado.
     */
    public BigDecimal getImpIva() {
        return impIva;
    }

    public void setImpIva(BigDecimal impIva) {
        this.impIva = impIva;
    }

    public Date getfVto() {
        return fVto;
    }

    public void setfVto(Date fVto) {
        this.fVto = fVto;
    }

    public Date getfFra() {
        return fFra;
    }

    public void setfFra(Date fFra) {
        this.fFra = fFra;
    }

    public String getcVto() {
        return cVto;
    }

    public void setcVto(String cVto) {
        this.cVto = cVto;
    }

    public String getRefVto() {
        return refVto;
    }

    public void setRefVto(String refVto) {
        this.refVto = refVto;
    }

    public BigDecimal getImporVto() {
        return imporVto;
    }

    public void setImporVto(BigDecimal imporVto) {
        this.imporVto = imporVto;
    }

    public String getCtaBco() {
        return ctaBco;
    }

    public void setCtaBco(String ctaBco) {
        this.ctaBco = ctaBco;
    }

    public String getDescApte() {
        return descApte;
    }

    public void setDescApte(String descApte) {
        this.descApte = descApte;
    }

    public String getLongiCuentas() {
        return longiCuentas;
    }

    public void setLongiCuentas(String longiCuentas) {
        this.longiCuentas = longiCuentas;
    }

    public String getFra() {
        return fra;
    }

    public void setFra(String fra) {
        this.fra = fra;
    }

    public Boolean getAbono() {
        return abono;
    }

    public void setAbono(Boolean abono) {
        this.abono = abono;
    }
}
