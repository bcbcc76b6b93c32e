/*
 * Holds one subaccount record as mutable properties that EnlaceCPGen.generaSubcta reads through
 * the getters and joins with ";" into one line of the SUBCTA file. Field order matches column
 * order: cod is column 1, metcofre is column 28, and each pos_N field is column N, up to pos_46,
 * for 46 columns in all. Every String starts as "", every BigDecimal as zero and every int as 0,
 * so a record with only some setters called still prints one value per column. Setters store what
 * they receive without any checks.
 */
package es.talrelor.gestion.control.conta.ContaPlus;

import java.math.BigDecimal;

public class EnlaceCPDatC {

    /**
     * Column 1 is printed exactly as given, with no padding or trimming, like every other String
     * column that is not an S/N flag.
     */
    private String cod = "";
    private String titulo = "";
    private String nif = "";
    private String domicilio = "";
    private String poblacion = "";
    private String provincia = "";
    private String codpostal = "";
    /**
     * Column 8 is an S/N flag. generaSubcta first turns every "S" into "TRUE" and then every "N"
     * into "FALSE", so "S" prints TRUE, "N" prints FALSE and "" prints an empty column. Because
     * replace acts on every occurrence, longer text is changed too: "NS" prints "FALSETRUE". The
     * same handling applies to ajustame, linterrup, metcobro, metcofre and pos_29, 30, 31, 34, 35,
     * 36, 38, 39, 45 and 46.
     */
    private String divisa = "";
    private String coddivisa = "";
    private String documento = "";
    private String ajustame = "";
    private String tipoiva= "";
    private String proye = "";
    private String subequiv = "";
    private String subcierre = "";
    private String linterrup = "";
    private String segmento = "";
    /**
     * Column 18 is printed with "%5.2f", then trimmed, and any decimal comma becomes a point. So
     * 21 prints "21.00", and 4 prints "4.00" rather than " 4.00" or "4,00". recequiv and pos_32
     * are printed the same way.
     */
    private BigDecimal tpc = new BigDecimal(0);
    private BigDecimal recequiv = new BigDecimal(0);
    private String fax01 = "";
    private String email = "";
    private String titulol = "";
    /**
     * Column 23. The int columns (idnif, pos_33, pos_40 and pos_41) are printed by plain string
     * concatenation, so 0 prints "0" rather than an empty column.
     */
    private int idnif = 0;
    private String codpaix = "";
    private String rep14nif = "";
    private String rep14nom = "";
    private String metcobro = "";
    private String metcofre = "";
    private String pos_29 = "";
    private String pos_30 = "";
    private String pos_31 = "";
    /**
     * Column 32 is the only BigDecimal among the pos_N fields; its zero default prints "0.00", not
     * an empty column.
     */
    private BigDecimal pos_32 = new BigDecimal(0);
    private int pos_33 = 0;
    private String pos_34 = "";
    private String pos_35 = "";
    private String pos_36 = "";
    private String pos_37 = "";
    private String pos_38 = "";
    private String pos_39 = "";
    private int pos_40 = 0;
    private int pos_41 = 0;
    private String pos_42 = "";
    private String pos_43 = "";
    private String pos_44 = "";
    private String pos_45 = "";
    private String pos_46 = "";
    
    /**
     * All defaults come from the field initialisers. A fresh instance therefore already yields a
     * complete line: empty text and flag columns, "0.00" for amounts and "0" for the int columns.
     */
    public EnlaceCPDatC() {
    }

    public String getCod() {
        return cod;
    }

    /**
     * Setters accept null. A null in a plain String column prints the text "null". A null in an
     * S/N flag column makes generaSubcta throw NullPointerException when it calls replace on that
     * value.
     */
    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(String domicilio) {
        this.domicilio = domicilio;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodpostal() {
        return codpostal;
    }

    public void setCodpostal(String codpostal) {
        this.codpostal = codpostal;
    }

    public String getDivisa() {
        return divisa;
    }

    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }

    public String getCoddivisa() {
        return coddivisa;
    }

    public void setCoddivisa(String coddivisa) {
        this.coddivisa = coddivisa;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getAjustame() {
        return ajustame;
    }

    public void setAjustame(String ajustame) {
        this.ajustame = ajustame;
    }

    public String getTipoiva() {
        return tipoiva;
    }

    public void setTipoiva(String tipoiva) {
        this.tipoiva = tipoiva;
    }

    public String getProye() {
        return proye;
    }

    public void setProye(String proye) {
        this.proye = proye;
    }

    public String getSubequiv() {
        return subequiv;
    }

    public void setSubequiv(String subequiv) {
        this.subequiv = subequiv;
    }

    public String getSubcierre() {
        return subcierre;
    }

    public void setSubcierre(String subcierre) {
        this.subcierre = subcierre;
    }

    public String getLinterrup() {
        return linterrup;
    }

    public void setLinterrup(String linterrup) {
        this.linterrup = linterrup;
    }

    public String getSegmento() {
        return segmento;
    }

    public void setSegmento(String segmento) {
        this.segmento = segmento;
    }

    public BigDecimal getTpc() {
        return tpc;
    }

    /**
     * A value of any scale is rounded to two decimals when printed, using half-up rounding, so
     * 10.555 prints "10.56".
     */
    public void setTpc(BigDecimal tpc) {
        this.tpc = tpc;
    }

    public BigDecimal getRecequiv() {
        return recequiv;
    }

    public void setRecequiv(BigDecimal recequiv) {
        this.recequiv = recequiv;
    }

    public String getFax01() {
        return fax01;
    }

    public void setFax01(String fax01) {
        this.fax01 = fax01;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitulol() {
        return titulol;
    }

    public void setTitulol(String titulol) {
        this.titulol = titulol;
    }

    public int getIdnif() {
        return idnif;
    }

    /**
     * No range is checked, so a negative value prints with its minus sign.
     */
    public void setIdnif(int idnif) {
        this.idnif = idnif;
    }

    public String getCodpaix() {
        return codpaix;
    }

    public void setCodpaix(String codpaix) {
        this.codpaix = codpaix;
    }

    public String getRep14nif() {
        return rep14nif;
    }

    public void setRep14nif(String rep14nif) {
        this.rep14nif = rep14nif;
    }

    public String getRep14nom() {
        return rep14nom;
    }

    public void setRep14nom(String rep14nom) {
        this.rep14nom = rep14nom;
    }

    public String getMetcobro() {
        return metcobro;
    }

    public void setMetcobro(String metcobro) {
        this.metcobro = metcobro;
    }

    public String getMetcofre() {
        return metcofre;
    }

    public void setMetcofre(String metcofre) {
        this.metcofre = metcofre;
    }

    public String getPos_29() {
        return pos_29;
    }

    public void setPos_29(String pos_29) {
        this.pos_29 = pos_29;
    }

    public String getPos_30() {
        return pos_30;
    }

    public void setPos_30(String pos_30) {
        this.pos_30 = pos_30;
    }

    public String getPos_31() {
        return pos_31;
    }

    public void setPos_31(String pos_31) {
        this.pos_31 = pos_31;
    }

    public BigDecimal getPos_32() {
        return pos_32;
    }

    public void setPos_32(BigDecimal pos_32) {
        this.pos_32 = pos_32;
    }

    public int getPos_33() {
        return pos_33;
    }

    public void setPos_33(int pos_33) {
        this.pos_33 = pos_33;
    }

    public String getPos_34() {
        return pos_34;
    }

    public void setPos_34(String pos_34) {
        this.pos_34 = pos_34;
    }

    public String getPos_35() {
        return pos_35;
    }

    public void setPos_35(String pos_35) {
        this.pos_35 = pos_35;
    }

    public String getPos_36() {
        return pos_36;
    }

    public void setPos_36(String pos_36) {
        this.pos_36 = pos_36;
    }

    public String getPos_37() {
        return pos_37;
    }

    public void setPos_37(String pos_37) {
        this.pos_37 = pos_37;
    }

    public String getPos_38() {
        return pos_38;
    }

    public void setPos_38(String pos_38) {
        this.pos_38 = pos_38;
    }

    public String getPos_39() {
        return pos_39;
    }

    public void setPos_39(String pos_39) {
        this.pos_39 = pos_39;
    }

    public int getPos_40() {
        return pos_40;
    }

    public void setPos_40(int pos_40) {
        this.pos_40 = pos_40;
    }

    public int getPos_41() {
        return pos_41;
    }

    public void setPos_41(int pos_41) {
        this.pos_41 = pos_41;
    }

    public String getPos_42() {
        return pos_42;
    }

    public void setPos_42(String pos_42) {
        this.pos_42 = pos_42;
    }

    public String getPos_43() {
        return pos_43;
    }

    public void setPos_43(String pos_43) {
        this.pos_43 = pos_43;
    }

    public String getPos_44() {
        return pos_44;
    }

    public void setPos_44(String pos_44) {
        this.pos_44 = pos_44;
    }

    public String getPos_45() {
        return pos_45;
    }

    public void setPos_45(String pos_45) {
        this.pos_45 = pos_45;
    }

    public String getPos_46() {
        return pos_46;
    }

    /**
     * pos_46 is the last column: generaSubcta ends the line right after it with "\r\n" and no
     * trailing ";".
     */
    public void setPos_46(String pos_46) {
        this.pos_46 = pos_46;
    }

    
}
