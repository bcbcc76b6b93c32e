package es.talrelor.gestion.control.conta.Contasol;

/**
 * Plain holder for one account record. Every field starts non-null ("" or 0), so getters return
 * non-null values until a setter is passed null.
 */
public class EnlaceCSolDatC {

    /*
    fields records arch cuentas ***********/
    private String cuenta="";
    private String descri="";
    private String descriext="";
    private String memerjente="";
    private Integer dpto=0;
    private Integer subdpto=0;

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
     * @return the descri
     */
    public String getDescri() {
        return descri;
    }

    /**
     * @param descri the descri to set
     */
    public void setDescri(String descri) {
        this.descri = descri;
    }

    /**
     * @return the descriext
     */
    public String getDescriext() {
        return descriext;
    }

    /**
     * @param descriext the descriext to set
     */
    public void setDescriext(String descriext) {
        this.descriext = descriext;
    }

    /**
     * @return the memerjente
     */
    public String getMemerjente() {
        return memerjente;
    }

    /**
     * @param memerjente the memerjente to set
     */
    public void setMemerjente(String memerjente) {
        this.memerjente = memerjente;
    }

    /**
     * @return the dpto
     */
    public Integer getDpto() {
        return dpto;
    }

    /**
     * @param dpto the dpto to set
     */
    public void setDpto(Integer dpto) {
        // Stored as given, with no range check. dpto and subdpto are boxed Integer, so null is
        // accepted here and throws later when unboxed.
        this.dpto = dpto;
    }

    /**
     * @return the subdpto
     */
    public Integer getSubdpto() {
        return subdpto;
    }

    /**
     * @param subdpto the subdpto to set
     */
    public void setSubdpto(Integer subdpto) {
        this.subdpto = subdpto;
    }

    
    
}
