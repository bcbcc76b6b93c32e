package es.talrelor.gestion.control.conta.Satocam;

import java.math.BigDecimal;

/**
 * Header values (suffix C) and detail-line values (suffix L) for one invoice in the
 * semicolon-separated export built by EnlaceSatGen. Dates are held as text and written exactly as
 * given, with no date formatting applied.
 */
public class EnlaceSatDat {

    /**
     * "F" and "01" are the first two fields of the header record.
     */
    private String tipoDocumentoC = "F";
    private String codigoRegistroC = "01";
    private String idEstacionC = "";
    private String numFacturaC = "";
    /**
     * Trimmed on output, so it must not be null. The other strings are written as they are, and a
     * null one prints as "null".
     */
    private String nifC = "";
    private String fechaRegistroC = "";
    /**
     * Also written as the inspection date when inspeccion is not empty.
     */
    private String fechaEmisionC = "";
    private String fechaVencimientoC = "";
    /**
     * The zero defaults print as 0.00, with the decimal separator of the default locale.
     */
    private BigDecimal totalFacturaC = new BigDecimal(0);
    private BigDecimal totalImpuestosC = new BigDecimal(0);
    private String formaPgo = "";
    private String credito = "";
    /**
     * When this is empty or null, the inspection-date field of the header is left blank.
     */
    private String inspeccion = "";
    private String matricula = "";
    /**
     * Line records default to "F" and "02". idEstacionL is also the station written on service and
     * collection records.
     */
    private String tipoDocumentoL = "F";
    private String codigoRegistroL = "02";
    private String idEstacionL = "";
    private String numFacturaL = "";

//-------------------------------------------------//
    /**
     * @return the tipoDocumentoC
     */
    public String getTipoDocumentoC() {
        return tipoDocumentoC;
    }

    /**
     * @param tipoDocumentoC the tipoDocumentoC to set
     */
    public void setTipoDocumentoC(String tipoDocumentoC) {
        this.tipoDocumentoC = tipoDocumentoC;
    }

    /**
     * @return the codigoRegistroC
     */
    public String getCodigoRegistroC() {
        return codigoRegistroC;
    }

    /**
     * @param codigoRegistroC the codigoRegistroC to set
     */
    public void setCodigoRegistroC(String codigoRegistroC) {
        this.codigoRegistroC = codigoRegistroC;
    }

    /**
     * @return the idEstacionC
     */
    public String getIdEstacionC() {
        return idEstacionC;
    }

    /**
     * @param idEstacionC the idEstacionC to set
     */
    public void setIdEstacionC(String idEstacionC) {
        this.idEstacionC = idEstacionC;
    }

    /**
     * @return the numFacturaC
     */
    public String getNumFacturaC() {
        return numFacturaC;
    }

    /**
     * @param numFacturaC the numFacturaC to set
     */
    public void setNumFacturaC(String numFacturaC) {
        this.numFacturaC = numFacturaC;
    }

    /**
     * @return the nifC
     */
    public String getNifC() {
        return nifC;
    }

    /**
     * @param nifC the nifC to set
     */
    public void setNifC(String nifC) {
        this.nifC = nifC;
    }

    /**
     * @return the fechaRegistroC
     */
    public String getFechaRegistroC() {
        return fechaRegistroC;
    }

    /**
     * @param fechaRegistroC the fechaRegistroC to set
     */
    public void setFechaRegistroC(String fechaRegistroC) {
        this.fechaRegistroC = fechaRegistroC;
    }

    /**
     * @return the fechaEmisionC
     */
    public String getFechaEmisionC() {
        return fechaEmisionC;
    }

    /**
     * @param fechaEmisionC the fechaEmisionC to set
     */
    public void setFechaEmisionC(String fechaEmisionC) {
        this.fechaEmisionC = fechaEmisionC;
    }

    /**
     * @return the fechaVencimientoC
     */
    public String getFechaVencimientoC() {
        return fechaVencimientoC;
    }

    /**
     * @param fechaVencimientoC the fechaVencimientoC to set
     */
    public void setFechaVencimientoC(String fechaVencimientoC) {
        this.fechaVencimientoC = fechaVencimientoC;
    }

    /**
     * @return the totalFacturaC
     */
    public BigDecimal getTotalFacturaC() {
        return totalFacturaC;
    }

    /**
     * @param totalFacturaC the totalFacturaC to set
     */
    public void setTotalFacturaC(BigDecimal totalFacturaC) {
        this.totalFacturaC = totalFacturaC;
    }

    /**
     * @return the totalImpuestosC
     */
    public BigDecimal getTotalImpuestosC() {
        return totalImpuestosC;
    }

    /**
     * @param totalImpuestosC the totalImpuestosC to set
     */
    public void setTotalImpuestosC(BigDecimal totalImpuestosC) {
        this.totalImpuestosC = totalImpuestosC;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the tipoDocumentoL
     */
    public String getTipoDocumentoL() {
        return tipoDocumentoL;
    }

    /**
     * @param tipoDocumentoL the tipoDocumentoL to set
     */
    public void setTipoDocumentoL(String tipoDocumentoL) {
        this.tipoDocumentoL = tipoDocumentoL;
    }

    /**
     * @return the codigoRegistroL
     */
    public String getCodigoRegistroL() {
        return codigoRegistroL;
    }

    /**
     * @param codigoRegistroL the codigoRegistroL to set
     */
    public void setCodigoRegistroL(String codigoRegistroL) {
        this.codigoRegistroL = codigoRegistroL;
    }

    /**
     * @return the idEstacionL
     */
    public String getIdEstacionL() {
        return idEstacionL;
    }

    /**
     * @param idEstacionL the idEstacionL to set
     */
    public void setIdEstacionL(String idEstacionL) {
        this.idEstacionL = idEstacionL;
    }

    /**
     * @return the numFacturaL
     */
    public String getNumFacturaL() {
        return numFacturaL;
    }

    /**
     * @param numFacturaL the numFacturaL to set
     */
    public void setNumFacturaL(String numFacturaL) {
        this.numFacturaL = numFacturaL;
    }

    /**
     * @return the formaPgo
     */
    public String getFormaPgo() {
        return formaPgo;
    }

    /**
     * @param formaPgo the formaPgo to set
     */
    public void setFormaPgo(String formaPgo) {
        this.formaPgo = formaPgo;
    }

    /**
     * @return the credito
     */
    public String getCredito() {
        return credito;
    }

    /**
     * @param credito the credito to set
     */
    public void setCredito(String credito) {
        this.credito = credito;
    }

    /**
     * @return the inspeccion
     */
    public String getInspeccion() {
        return inspeccion;
    }

    /**
     * @param inspeccion the inspeccion to set
     */
    public void setInspeccion(String inspeccion) {
        this.inspeccion = inspeccion;
    }

    /**
     * @return the matricula
     */
    public String getMatricula() {
        return matricula;
    }

    /**
     * @param matricula the matricula to set
     */
    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

}
