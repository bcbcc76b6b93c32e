package es.talrelor.gestion.control.conta.Contasol;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holder for one record with its lines (lineas) and one effect record (enlDatEfect). It only
 * stores values: nothing here derives totalfactura, impiva or any other amount from the rest, so
 * callers must keep them consistent.
 */
public class EnlaceCSolDatFC {

    /**
     * Primitive int fields default to 0 and cannot be null, unlike the Integer fields of
     * EnlaceCSolDatEfect. A 0 here cannot be told apart from a value never set.
     */
    private int numero=0;
    private int tipo=0;
    /**
     * Date defaults are taken when the object is built. Setters keep the caller's Date object, so
     * changing that object afterwards changes this record too.
     */
    private Date fecha = new Date();
    private String cuenta ="";
    /**
     * All amounts start as new BigDecimal(0), which has scale 0. BigDecimal.equals compares scale,
     * so new BigDecimal("0.00") is not equal to the default; use compareTo for zero checks.
     */
    private BigDecimal neto= new BigDecimal(0);
    private BigDecimal ptjiva = new BigDecimal(0);
    private BigDecimal impiva= new BigDecimal(0);
    private BigDecimal ptjrcgo = new BigDecimal(0);
    private BigDecimal imprcgo= new BigDecimal(0);
    private BigDecimal ptjirpf = new BigDecimal(0);
    private BigDecimal impirpf= new BigDecimal(0);
    private BigDecimal suplidos= new BigDecimal(0);
    private BigDecimal totalfactura= new BigDecimal(0);
    private String observacion1="";
    private String observacion2="";
    private int facturaTraspasado =0;
    private Date fechaVencimiento =new Date();
    private int estado =0;
    private int traspasoEfComer =0;
    private BigDecimal baseImponible= new BigDecimal(0);
    private BigDecimal ptjdto = new BigDecimal(0);
    private BigDecimal impdto= new BigDecimal(0);
    /**
     * TreeMap orders keys by String natural order, so iteration follows text order: key "10" comes
     * before "2", while equal-width keys such as "02" and "10" sort numerically. A repeated key
     * replaces the earlier line, and a null key makes put throw NullPointerException.
     */
    Map<String, EnlaceCSolDatFL> lineas = new TreeMap<>();
    private String descrip ="";
    private String cuentaIVA ="";
    private String cuentaVentas ="";
    private String cuentaSuplidos ="";
    private String contracuenta = "";
    private String cccontado = "";
    private String cccredito = "";
    private String conceptocontable = "";
    private BigDecimal contado =new BigDecimal(0);
    private BigDecimal credito =new BigDecimal(0);
    private BigDecimal totalcobrado =new BigDecimal(0);

    /**
     * Each record gets its own EnlaceCSolDatEfect, so getEnlDatEfect never returns null unless
     * setEnlDatEfect is passed null. The field is package-private, so same-package classes can
     * also replace it directly.
     */
    EnlaceCSolDatEfect enlDatEfect=new EnlaceCSolDatEfect();
    /**
     * @return the numero
     */
    public int getNumero() {
        return numero;
    }

    /**
     * @param numero the numero to set
     */
    public void setNumero(int numero) {
        this.numero = numero;
    }

    /**
     * @return the tipo
     */
    public int getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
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
     * @return the neto
     */
    public BigDecimal getNeto() {
        return neto;
    }

    /**
     * @param neto the neto to set
     */
    public void setNeto(BigDecimal neto) {
        this.neto = neto;
    }

    /**
     * @return the ptjiva
     */
    public BigDecimal getPtjiva() {
        return ptjiva;
    }

    /**
     * @param ptjiva the ptjiva to set
     */
    public void setPtjiva(BigDecimal ptjiva) {
        this.ptjiva = ptjiva;
    }

    /**
     * @return the impiva
     */
    public BigDecimal getImpiva() {
        return impiva;
    }

    /**
     * @param impiva the impiva to set
     */
    public void setImpiva(BigDecimal impiva) {
        this.impiva = impiva;
    }

    /**
     * @return the ptjrcgo
     */
    public BigDecimal getPtjrcgo() {
        return ptjrcgo;
    }

    /**
     * @param ptjrcgo the ptjrcgo to set
     */
    public void setPtjrcgo(BigDecimal ptjrcgo) {
        this.ptjrcgo = ptjrcgo;
    }

    /**
     * @return the imprcgo
     */
    public BigDecimal getImprcgo() {
        return imprcgo;
    }

    /**
     * @param imprcgo the imprcgo to set
     */
    public void setImprcgo(BigDecimal imprcgo) {
        this.imprcgo = imprcgo;
    }

    /**
     * @return the ptjirpf
     */
    public BigDecimal getPtjirpf() {
        return ptjirpf;
    }

    /**
     * @param ptjirpf the ptjirpf to set
     */
    public void setPtjirpf(BigDecimal ptjirpf) {
        this.ptjirpf = ptjirpf;
    }

    /**
     * @return the impirpf
     */
    public BigDecimal getImpirpf() {
        return impirpf;
    }

    /**
     * @param impirpf the impirpf to set
     */
    public void setImpirpf(BigDecimal impirpf) {
        this.impirpf = impirpf;
    }

    /**
     * @return the suplidos
     */
    public BigDecimal getSuplidos() {
        return suplidos;
    }

    /**
     * @param suplidos the suplidos to set
     */
    public void setSuplidos(BigDecimal suplidos) {
        this.suplidos = suplidos;
    }

    /**
     * @return the totalfactura
     */
    public BigDecimal getTotalfactura() {
        return totalfactura;
    }

    /**
     * @param totalfactura the totalfactura to set
     */
    public void setTotalfactura(BigDecimal totalfactura) {
        this.totalfactura = totalfactura;
    }

    /**
     * @return the observacion1
     */
    public String getObservacion1() {
        return observacion1;
    }

    /**
     * @param observacion1 the observacion1 to set
     */
    public void setObservacion1(String observacion1) {
        this.observacion1 = observacion1;
    }

    /**
     * @return the observacion2
     */
    public String getObservacion2() {
        return observacion2;
    }

    /**
     * @param observacion2 the observacion2 to set
     */
    public void setObservacion2(String observacion2) {
        this.observacion2 = observacion2;
    }

    /**
     * @return the facturaTraspasado
     */
    public int getFacturaTraspasado() {
        return facturaTraspasado;
    }

    /**
     * @param facturaTraspasado the facturaTraspasado to set
     */
    public void setFacturaTraspasado(int facturaTraspasado) {
        this.facturaTraspasado = facturaTraspasado;
    }

    /**
     * @return the fechaVencimiento
     */
    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    /**
     * @param fechaVencimiento the fechaVencimiento to set
     */
    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    /**
     * @return the estado
     */
    public int getEstado() {
        return estado;
    }

    /**
     * @param estado the estado to set
     */
    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * @return the traspasoEfComer
     */
    public int getTraspasoEfComer() {
        return traspasoEfComer;
    }

    /**
     * @param traspasoEfComer the traspasoEfComer to set
     */
    public void setTraspasoEfComer(int traspasoEfComer) {
        this.traspasoEfComer = traspasoEfComer;
    }

    /**
     * @return the baseImponible
     */
    public BigDecimal getBaseImponible() {
        return baseImponible;
    }

    /**
     * @param baseImponible the baseImponible to set
     */
    public void setBaseImponible(BigDecimal baseImponible) {
        this.baseImponible = baseImponible;
    }

    /**
     * @return the ptjdto
     */
    public BigDecimal getPtjdto() {
        return ptjdto;
    }

    /**
     * @param ptjdto the ptjdto to set
     */
    public void setPtjdto(BigDecimal ptjdto) {
        this.ptjdto = ptjdto;
    }

    /**
     * @return the impdto
     */
    public BigDecimal getImpdto() {
        return impdto;
    }

    /**
     * @param impdto the impdto to set
     */
    public void setImpdto(BigDecimal impdto) {
        this.impdto = impdto;
    }

    /**
     * @return the lineas
     */
    public Map<String, EnlaceCSolDatFL> getLineas() {
        // Returns the live map, so puts and removes through it change this record's lines.
        return lineas;
    }

    /**
     * @param lineas the lineas to set
     */
    public void setLineas(Map<String, EnlaceCSolDatFL> lineas) {
        // Replaces the map with the caller's own instance. Iteration order then follows that map's
        // type, not necessarily the sorted order of the default TreeMap.
        this.lineas = lineas;
    }

    /**
     * @return the descrip
     */
    public String getDescrip() {
        return descrip;
    }

    /**
     * @param descrip the descrip to set
     */
    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    /**
     * @return the cuentaIVA
     */
    public String getCuentaIVA() {
        return cuentaIVA;
    }

    /**
     * @param cuentaIVA the cuentaIVA to set
     */
    public void setCuentaIVA(String cuentaIVA) {
        this.cuentaIVA = cuentaIVA;
    }

    /**
     * @return the cuentaVentas
     */
    public String getCuentaVentas() {
        return cuentaVentas;
    }

    /**
     * @param cuentaVentas the cuentaVentas to set
     */
    public void setCuentaVentas(String cuentaVentas) {
        this.cuentaVentas = cuentaVentas;
    }

    /**
     * @return the cuentaSuplidos
     */
    public String getCuentaSuplidos() {
        return cuentaSuplidos;
    }

    /**
     * @param cuentaSuplidos the cuentaSuplidos to set
     */
    public void setCuentaSuplidos(String cuentaSuplidos) {
        this.cuentaSuplidos = cuentaSuplidos;
    }

    /**
     * @return the enlDatEfect
     */
    public EnlaceCSolDatEfect getEnlDatEfect() {
        return enlDatEfect;
    }

    /**
     * @param enlDatEfect the enlDatEfect to set
     */
    public void setEnlDatEfect(EnlaceCSolDatEfect enlDatEfect) {
        // Stores the caller's object, so this record and anything else holding that object share
        // the same effect data.
        this.enlDatEfect = enlDatEfect;
    }

    /**
     * @return the contracuenta
     */
    public String getContracuenta() {
        return contracuenta;
    }

    /**
     * @param contracuenta the contracuenta to set
     */
    public void setContracuenta(String contracuenta) {
        this.contracuenta = contracuenta;
    }

    /**
     * @return the cccontado
     */
    public String getCccontado() {
        return cccontado;
    }

    /**
     * @param cccontado the cccontado to set
     */
    public void setCccontado(String cccontado) {
        this.cccontado = cccontado;
    }

    /**
     * @return the cccredito
     */
    public String getCccredito() {
        return cccredito;
    }

    /**
     * @param cccredito the cccredito to set
     */
    public void setCccredito(String cccredito) {
        this.cccredito = cccredito;
    }

    /**
     * @return the conceptocontable
     */
    public String getConceptocontable() {
        return conceptocontable;
    }

    /**
     * @param conceptocontable the conceptocontable to set
     */
    public void setConceptocontable(String conceptocontable) {
        this.conceptocontable = conceptocontable;
    }

    /**
     * @return the contado
     */
    public BigDecimal getContado() {
        return contado;
    }

    /**
     * @param contado the contado to set
     */
    public void setContado(BigDecimal contado) {
        this.contado = contado;
    }

    /**
     * @return the credito
     */
    public BigDecimal getCredito() {
        return credito;
    }

    /**
     * @param credito the credito to set
     */
    public void setCredito(BigDecimal credito) {
        this.credito = credito;
    }

    /**
     * @return the totalcobrado
     */
    public BigDecimal getTotalcobrado() {
        return totalcobrado;
    }

    /**
     * @param totalcobrado the totalcobrado to set
     */
    public void setTotalcobrado(BigDecimal totalcobrado) {
        this.totalcobrado = totalcobrado;
    }

    


}
