package es.talrelor.gestion.control.conta.Contasol;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holder for one effect record. Strings start as "", numbers as zero and each Date as the instant
 * the object was built. A record therefore has no null fields unless a setter put one there.
 */
public class EnlaceCSolDatEfect {
    /*
    fields records arch efectos *************/
    private String codigo="";
    private Date fecha = new Date();
    private String cuenta="";
    private String nombre="";
    private String concepto="";
    private Integer numeroFra=0;
    private String cuentaCargo="";
    private String tipoCartera="";
    private Date vencimiento = new Date();
    /**
     * new BigDecimal(0) has scale 0, and BigDecimal.equals also compares scale. Comparing importe
     * or imporVto with a value such as 0.00 therefore needs compareTo, not equals.
     */
    private BigDecimal importe = new BigDecimal(0);
    private String estado="";
    private Integer diaAsiento = 0;
    private Date fechaAsiento = new Date();
    private Integer numeroAsiento = 0;
    private Integer ordenAsiento = 0;
    private String cuentaDestinatario="";
    private Integer numroEfectos = 0;
    private Integer ordenEfecto = 0;
    private String cVto="";
    private String refVto="";
    private BigDecimal imporVto = new BigDecimal(0);
    /**
     * These two lists are package-private, so classes in this package can reach them directly and
     * bypass the setters. Nothing here keeps fVto and iVto the same length.
     */
    ArrayList<Date> fVto = new ArrayList<>();
    ArrayList<Double> iVto = new ArrayList<>();

    /**
     * Field initializers run before this body, so iVto ends up a fresh empty list either way, just
     * as fVto does.
     */
    public EnlaceCSolDatEfect() {
        this.iVto = new ArrayList<>();
    }
    /**
     * @return the codigo
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * @param codigo the codigo to set
     */
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * @return the fecha
     */
    public Date getFecha() {
        return fecha;
    }

    /**
     * @param fecha the fecha to set
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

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
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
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
     * @return the numeroFra
     */
    public Integer getNumeroFra() {
        return numeroFra;
    }

    /**
     * @param numeroFra the numeroFra to set
     */
    public void setNumeroFra(Integer numeroFra) {
        this.numeroFra = numeroFra;
    }

    /**
     * @return the cuentaCargo
     */
    public String getCuentaCargo() {
        return cuentaCargo;
    }

    /**
     * @param cuentaCargo the cuentaCargo to set
     */
    public void setCuentaCargo(String cuentaCargo) {
        this.cuentaCargo = cuentaCargo;
    }

    /**
     * @return the tipoCartera
     */
    public String getTipoCartera() {
        return tipoCartera;
    }

    /**
     * @param tipoCartera the tipoCartera to set
     */
    public void setTipoCartera(String tipoCartera) {
        this.tipoCartera = tipoCartera;
    }

    /**
     * @return the vencimiento
     */
    public Date getVencimiento() {
        return vencimiento;
    }

    /**
     * @param vencimiento the vencimiento to set
     */
    public void setVencimiento(Date vencimiento) {
        this.vencimiento = vencimiento;
    }

    /**
     * @return the importe
     */
    public BigDecimal getImporte() {
        return importe;
    }

    /**
     * @param importe the importe to set
     */
    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    /**
     * @return the estado
     */
    public String getEstado() {
        return estado;
    }

    /**
     * @param estado the estado to set
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * @return the diaAsiento
     */
    public Integer getDiaAsiento() {
        return diaAsiento;
    }

    /**
     * @param diaAsiento the diaAsiento to set
     */
    public void setDiaAsiento(Integer diaAsiento) {
        this.diaAsiento = diaAsiento;
    }

    /**
     * @return the fechaAsiento
     */
    public Date getFechaAsiento() {
        return fechaAsiento;
    }

    /**
     * @param fechaAsiento the fechaAsiento to set
     */
    public void setFechaAsiento(Date fechaAsiento) {
        this.fechaAsiento = fechaAsiento;
    }

    /**
     * @return the numeroAsiento
     */
    public Integer getNumeroAsiento() {
        return numeroAsiento;
    }

    /**
     * @param numeroAsiento the numeroAsiento to set
     */
    public void setNumeroAsiento(Integer numeroAsiento) {
        this.numeroAsiento = numeroAsiento;
    }

    /**
     * @return the ordenAsiento
     */
    public Integer getOrdenAsiento() {
        return ordenAsiento;
    }

    /**
     * @param ordenAsiento the ordenAsiento to set
     */
    public void setOrdenAsiento(Integer ordenAsiento) {
        this.ordenAsiento = ordenAsiento;
    }

    /**
     * @return the cuentaDestinatario
     */
    public String getCuentaDestinatario() {
        return cuentaDestinatario;
    }

    /**
     * @param cuentaDestinatario the cuentaDestinatario to set
     */
    public void setCuentaDestinatario(String cuentaDestinatario) {
        this.cuentaDestinatario = cuentaDestinatario;
    }

    /**
     * @return the numroEfectos
     */
    public Integer getNumroEfectos() {
        return numroEfectos;
    }

    /**
     * @param numroEfectos the numroEfectos to set
     */
    public void setNumroEfectos(Integer numroEfectos) {
        this.numroEfectos = numroEfectos;
    }

    /**
     * @return the ordenEfecto
     */
    public Integer getOrdenEfecto() {
        return ordenEfecto;
    }

    /**
     * @param ordenEfecto the ordenEfecto to set
     */
    public void setOrdenEfecto(Integer ordenEfecto) {
        this.ordenEfecto = ordenEfecto;
    }

    /**
     * @return the cVto
     */
    public String getcVto() {
        return cVto;
    }

    /**
     * @param cVto the cVto to set
     */
    public void setcVto(String cVto) {
        this.cVto = cVto;
    }

    /**
     * @return the refVto
     */
    public String getRefVto() {
        return refVto;
    }

    /**
     * @param refVto the refVto to set
     */
    public void setRefVto(String refVto) {
        this.refVto = refVto;
    }

    /**
     * @return the imporVto
     */
    public BigDecimal getImporVto() {
        return imporVto;
    }

    /**
     * @param imporVto the imporVto to set
     */
    public void setImporVto(BigDecimal imporVto) {
        this.imporVto = imporVto;
    }

    /**
     * @return the fVto
     */
    public ArrayList getfVto() {
        // Returns the live list, not a copy, so adding to it changes this record. Because of the
        // raw type, callers must cast each element, which the field declares as Date.
        return fVto;
    }

    /**
     * @param fVto the fVto to set
     */
    public void setfVto(ArrayList fVto) {
        // Keeps the caller's list itself, so later changes by the caller show here. The raw
        // parameter accepts any ArrayList, and only Date elements keep the declared type of fVto
        // true.
        this.fVto = fVto;
    }

    /**
     * @return the iVto
     */
    public ArrayList getiVto() {
        // Same rules as getfVto. Its elements are declared Double, unlike the BigDecimal imporVto.
        return iVto;
    }

    /**
     * @param iVto the iVto to set
     */
    public void setiVto(ArrayList iVto) {
        this.iVto = iVto;
    }

    
}
