package es.talrelor.gestion.control.conta.Diamacon;

import java.math.BigDecimal;

/**
 * Esta clase la usamos para cargar los datos de algun formato y los traspasaremos 
 * al formato requerido para programa Diamacon.
 * 
 */
public class EnlaceDiamDatA {
    /**
     * One instance carries the fields of every record type; EnlaceDiamGen picks the group from the
     * key prefix and ignores the rest. The suffix names the record: V sales, I VAT, P entry, O
     * contrapartida; fields without a suffix feed the E header. Each tiporegistro value is the
     * first character of its line, so changing it changes the record type written.
     */
    private String tiporegistroV = "V";
    /**
     * Written right-aligned in 10 characters. Padding never truncates, so a longer value shifts
     * every later field of the line.
     */
    private String fechaV = "";
    /**
     * Right-aligned in 12 characters.
     */
    private String cuentaV = "";
    /**
     * Right-aligned in 8 characters.
     */
    private String facturaV = "";
    /**
     * Left-aligned and padded with blanks on the right up to 35 characters.
     */
    private String comentarioV = "";
    /**
     * Starts at zero with scale 0 and is written as "      0.00". String.format uses the JVM
     * default locale, so under a Spanish locale the decimal separator may be a comma.
     */
    private BigDecimal totalfacturaV = new BigDecimal(0);
    /**
     * Right-aligned in 12 characters.
     */
    private String nifV = "";
    /**
     * Right-aligned in 30 characters.
     */
    private String nombreV = "";
    /**
     * Appended as given, with no padding. An empty value adds nothing to the line, so the fields
     * after it move left.
     */
    private String omitirfacturaV = "";
    /**
     * Appended unpadded; its length changes the position of every field after it.
     */
    private String facturaarrendamientosV = "";
    /**
     * Right-aligned in 10 characters.
     */
    private String fexpedicionV = "";
    /**
     * Right-aligned in 40 characters.
     */
    private String nfacturaOriginalV  = "";
    /**
     * Appended unpadded, like the other flag fields of the sales line.
     */
    private String tiporesumenV = "";
    /**
     * Its content is written right-aligned in 12 characters, so the default empty string still
     * yields 12 blanks.
     */
    private String blancosV = "";
    /**
     * Appended unpadded between the blanks field and the two 40-character range fields.
     */
    private String numeroftV = "";
    /**
     * Right-aligned in 40 characters, as is hastaftV.
     */
    private String desdeftV = "";
    private String hastaftV = "";
    /**
     * The header letter is written first, followed by fecha with no padding and documento
     * right-aligned to 6.
     */
    private String tiporegistro = "E";
    /**
     * Appended with no padding. The sales line uses fechaV, not this field.
     */
    private String fecha = "";
    /**
     * Right-aligned to 6 characters: "42" becomes "    42".
     */
    private String documento = "";
    /**
     * All P fields are concatenated with no padding or alignment. importeP goes through
     * BigDecimal.toString, so 12.5 prints as 12.5 and a value such as new BigDecimal("1E+3")
     * prints in exponent form.
     */
    private String tiporegistroP = "P";
    private String cuentaP = "";
    private BigDecimal importeP = new BigDecimal(0);
    private String dhP = "";
    private String comentarioP = "";
    private String seccionP = "";
    /**
     * Written as the first character of each VAT line.
     */
    private String tiporegistroI = "I";
    /**
     * Right-aligned in 5 characters.
     */
    private String tipoivaI = "";
    /**
     * Base, VAT amount, surcharge amount, retention amount and total all use the signed
     * 10-character format, with the + replaced by a blank.
     */
    private BigDecimal baseimponibleI = new BigDecimal(0);
    /**
     * Percentages are written with %05.2f: 21 gives 21.00 and 4 gives 04.00, rounded HALF_UP, so
     * 21.005 becomes 21.01. Values of 100 or more take six characters.
     */
    private BigDecimal ptjeIVAI = new BigDecimal(0);
    private BigDecimal cuotaIvaI = new BigDecimal(0);
    private BigDecimal ptjeRecargoI = new BigDecimal(0);
    private BigDecimal cuotaRecargoI = new BigDecimal(0);
    /**
     * Right-aligned in 3 characters.
     */
    private String codigoretencionI = "";
    private BigDecimal ptjeRetencionI = new BigDecimal(0);
    private BigDecimal cuotaRetencionI = new BigDecimal(0);
    private BigDecimal totalI = new BigDecimal(0);
    /**
     * Prorrata and ticket are appended unpadded at the end of the VAT line, just before the line
     * break.
     */
    private String prorrataI = "";
    private String ticketI = "";
    private String tipoRegistroT = "T";
    private String fechaVencimientoT = "";
    private BigDecimal importeT = new BigDecimal(0);
    private String cuentabvT = "";
    private String fcpvT = "";
    private String descripcionT = "";
    /**
     * Contrapartida line: contraO is right-aligned to 12, importeO is a signed 10-character
     * amount, comentarioO is left-aligned to 35 and seccionO is right-aligned to 6.
     */
    private String tipoRegistroO = "O";
    private String contraO = "";
    private BigDecimal importeO = new BigDecimal(0);
    private String comentarioO  = "";
    private String seccionO = "";

    
    /**
     * Constructor por defecto
     */
    
    public EnlaceDiamDatA() {
    }
        
    
    
     /**
     * @return the tiporegistroV
     */
    public String getTiporegistroV() {
        return tiporegistroV;
    }

    /**
     * @param tiporegistroV the tiporegistroV to set
     */
    public void setTiporegistroV(String tiporegistroV) {
        this.tiporegistroV = tiporegistroV;
    }

    /**
     * @return the fechaV
     */
    public String getFechaV() {
        return fechaV;
    }

    /**
     * @param fechaV the fechaV to set
     */
    public void setFechaV(String fechaV) {
        this.fechaV = fechaV;
    }

    /**
     * @return the cuentaV
     */
    public String getCuentaV() {
        return cuentaV;
    }

    /**
     * @param cuentaV the cuentaV to set
     */
    public void setCuentaV(String cuentaV) {
        this.cuentaV = cuentaV;
    }

    /**
     * @return the facturaV
     */
    public String getFacturaV() {
        return facturaV;
    }

    /**
     * @param facturaV the facturaV to set
     */
    public void setFacturaV(String facturaV) {
        this.facturaV = facturaV;
    }

    /**
     * @return the comentarioV
     */
    public String getComentarioV() {
        return comentarioV;
    }

    /**
     * @param comentarioV the comentarioV to set
     */
    public void setComentarioV(String comentarioV) {
        this.comentarioV = comentarioV;
    }

    /**
     * @return the totalfacturaV
     */
    public BigDecimal getTotalfacturaV() {
        return totalfacturaV;
    }

    /**
     * @param totalfacturaV the totalfacturaV to set
     */
    public void setTotalfacturaV(BigDecimal totalfacturaV) {
        // The reference is stored as given; BigDecimal is immutable, so sharing it between
        // instances cannot change this one.
        this.totalfacturaV = totalfacturaV;
    }

    /**
     * @return the nifV
     */
    public String getNifV() {
        return nifV;
    }

    /**
     * @param nifV the nifV to set
     */
    public void setNifV(String nifV) {
        this.nifV = nifV;
    }

    /**
     * @return the nombreV
     */
    public String getNombreV() {
        return nombreV;
    }

    /**
     * @param nombreV the nombreV to set
     */
    public void setNombreV(String nombreV) {
        this.nombreV = nombreV;
    }

    /**
     * @return the omitirfacturaV
     */
    public String getOmitirfacturaV() {
        return omitirfacturaV;
    }

    /**
     * @param omitirfacturaV the omitirfacturaV to set
     */
    public void setOmitirfacturaV(String omitirfacturaV) {
        this.omitirfacturaV = omitirfacturaV;
    }

    /**
     * @return the facturaarrendamientosV
     */
    public String getFacturaarrendamientosV() {
        return facturaarrendamientosV;
    }

    /**
     * @param facturaarrendamientosV the facturaarrendamientosV to set
     */
    public void setFacturaarrendamientosV(String facturaarrendamientosV) {
        this.facturaarrendamientosV = facturaarrendamientosV;
    }

    /**
     * @return the fexpedicionV
     */
    public String getFexpedicionV() {
        return fexpedicionV;
    }

    /**
     * @param fexpedicionV the fexpedicionV to set
     */
    public void setFexpedicionV(String fexpedicionV) {
        this.fexpedicionV = fexpedicionV;
    }

    /**
     * @return the nfacturaOriginalV
     */
    public String getNfacturaOriginalV() {
        return nfacturaOriginalV;
    }

    /**
     * @param nfacturaOriginalV the nfacturaOriginalV to set
     */
    public void setNfacturaOriginalV(String nfacturaOriginalV) {
        this.nfacturaOriginalV = nfacturaOriginalV;
    }

    /**
     * @return the tiporesumenV
     */
    public String getTiporesumenV() {
        return tiporesumenV;
    }

    /**
     * @param tiporesumenV the tiporesumenV to set
     */
    public void setTiporesumenV(String tiporesumenV) {
        this.tiporesumenV = tiporesumenV;
    }

    /**
     * @return the blancosV
     */
    public String getBlancosV() {
        return blancosV;
    }

    /**
     * @param blancosV the blancosV to set
     */
    public void setBlancosV(String blancosV) {
        this.blancosV = blancosV;
    }

    /**
     * @return the numeroftV
     */
    public String getNumeroftV() {
        return numeroftV;
    }

    /**
     * @param numeroftV the numeroftV to set
     */
    public void setNumeroftV(String numeroftV) {
        this.numeroftV = numeroftV;
    }

    /**
     * @return the desdeftV
     */
    public String getDesdeftV() {
        return desdeftV;
    }

    /**
     * @param desdeftV the desdeftV to set
     */
    public void setDesdeftV(String desdeftV) {
        this.desdeftV = desdeftV;
    }

    /**
     * @return the hastaftV
     */
    public String getHastaftV() {
        return hastaftV;
    }

    /**
     * @param hastaftV the hastaftV to set
     */
    public void setHastaftV(String hastaftV) {
        this.hastaftV = hastaftV;
    }

    /**
     * @return the tiporegistro
     */
    public String getTiporegistro() {
        return tiporegistro;
    }

    /**
     * @param tiporegistro the tiporegistro to set
     */
    public void setTiporegistro(String tiporegistro) {
        this.tiporegistro = tiporegistro;
    }

    /**
     * @return the fecha
     */
    public String getFecha() {
        return fecha;
    }

    /**
     * @param fecha the fecha to set
     */
    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * @return the documento
     */
    public String getDocumento() {
        return documento;
    }

    /**
     * @param documento the documento to set
     */
    public void setDocumento(String documento) {
        this.documento = documento;
    }

    /**
     * @return the tiporegistroP
     */
    public String getTiporegistroP() {
        return tiporegistroP;
    }

    /**
     * @param tiporegistroP the tiporegistroP to set
     */
    public void setTiporegistroP(String tiporegistroP) {
        this.tiporegistroP = tiporegistroP;
    }

    /**
     * @return the cuentaP
     */
    public String getCuentaP() {
        return cuentaP;
    }

    /**
     * @param cuentaP the cuentaP to set
     */
    public void setCuentaP(String cuentaP) {
        this.cuentaP = cuentaP;
    }

    /**
     * @return the importeP
     */
    public BigDecimal getImporteP() {
        return importeP;
    }

    /**
     * @param importeP the importeP to set
     */
    public void setImporteP(BigDecimal importeP) {
        this.importeP = importeP;
    }

    /**
     * @return the dhP
     */
    public String getDhP() {
        return dhP;
    }

    /**
     * @param dhP the dhP to set
     */
    public void setDhP(String dhP) {
        this.dhP = dhP;
    }

    /**
     * @return the comentarioP
     */
    public String getComentarioP() {
        return comentarioP;
    }

    /**
     * @param comentarioP the comentarioP to set
     */
    public void setComentarioP(String comentarioP) {
        this.comentarioP = comentarioP;
    }

    /**
     * @return the seccionP
     */
    public String getSeccionP() {
        return seccionP;
    }

    /**
     * @param seccionP the seccionP to set
     */
    public void setSeccionP(String seccionP) {
        this.seccionP = seccionP;
    }

    /**
     * @return the tiporegistroI
     */
    public String getTiporegistroI() {
        return tiporegistroI;
    }

    /**
     * @param tiporegistroI the tiporegistroI to set
     */
    public void setTiporegistroI(String tiporegistroI) {
        this.tiporegistroI = tiporegistroI;
    }

    /**
     * @return the tipoivaI
     */
    public String getTipoivaI() {
        return tipoivaI;
    }

    /**
     * @param tipoivaI the tipoivaI to set
     */
    public void setTipoivaI(String tipoivaI) {
        this.tipoivaI = tipoivaI;
    }

    /**
     * @return the baseimponibleI
     */
    public BigDecimal getBaseimponibleI() {
        return baseimponibleI;
    }

    /**
     * @param baseimponibleI the baseimponibleI to set
     */
    public void setBaseimponibleI(BigDecimal baseimponibleI) {
        this.baseimponibleI = baseimponibleI;
    }

    /**
     * @return the ptjeIVAI
     */
    public BigDecimal getPtjeIVAI() {
        return ptjeIVAI;
    }

    /**
     * @param ptjeIVAI the ptjeIVAI to set
     */
    public void setPtjeIVAI(BigDecimal ptjeIVAI) {
        this.ptjeIVAI = ptjeIVAI;
    }

    /**
     * @return the cuotaIvaI
     */
    public BigDecimal getCuotaIvaI() {
        return cuotaIvaI;
    }

    /**
     * @param cuotaIvaI the cuotaIvaI to set
     */
    public void setCuotaIvaI(BigDecimal cuotaIvaI) {
        this.cuotaIvaI = cuotaIvaI;
    }

    /**
     * @return the ptjeRecargoI
     */
    public BigDecimal getPtjeRecargoI() {
        return ptjeRecargoI;
    }

    /**
     * @param ptjeRecargoI the ptjeRecargoI to set
     */
    public void setPtjeRecargoI(BigDecimal ptjeRecargoI) {
        this.ptjeRecargoI = ptjeRecargoI;
    }

    /**
     * @return the cuotaRecargoI
     */
    public BigDecimal getCuotaRecargoI() {
        return cuotaRecargoI;
    }

    /**
     * @param cuotaRecargoI the cuotaRecargoI to set
     */
    public void setCuotaRecargoI(BigDecimal cuotaRecargoI) {
        this.cuotaRecargoI = cuotaRecargoI;
    }

    /**
     * @return the codigoretencionI
     */
    public String getCodigoretencionI() {
        return codigoretencionI;
    }

    /**
     * @param codigoretencionI the codigoretencionI to set
     */
    public void setCodigoretencionI(String codigoretencionI) {
        this.codigoretencionI = codigoretencionI;
    }

    /**
     * @return the ptjeRetencionI
     */
    public BigDecimal getPtjeRetencionI() {
        return ptjeRetencionI;
    }

    /**
     * @param ptjeRetencionI the ptjeRetencionI to set
     */
    public void setPtjeRetencionI(BigDecimal ptjeRetencionI) {
        this.ptjeRetencionI = ptjeRetencionI;
    }

    /**
     * @return the cuotaRetencionI
     */
    public BigDecimal getCuotaRetencionI() {
        return cuotaRetencionI;
    }

    /**
     * @param cuotaRetencionI the cuotaRetencionI to set
     */
    public void setCuotaRetencionI(BigDecimal cuotaRetencionI) {
        this.cuotaRetencionI = cuotaRetencionI;
    }

    /**
     * @return the totalI
     */
    public BigDecimal getTotalI() {
        return totalI;
    }

    /**
     * @param totalI the totalI to set
     */
    public void setTotalI(BigDecimal totalI) {
        this.totalI = totalI;
    }

    /**
     * @return the prorrataI
     */
    public String getProrrataI() {
        return prorrataI;
    }

    /**
     * @param prorrataI the prorrataI to set
     */
    public void setProrrataI(String prorrataI) {
        this.prorrataI = prorrataI;
    }

    /**
     * @return the ticketI
     */
    public String getTicketI() {
        return ticketI;
    }

    /**
     * @param ticketI the ticketI to set
     */
    public void setTicketI(String ticketI) {
        this.ticketI = ticketI;
    }

    /**
     * @return the tipoRegistroO
     */
    public String getTipoRegistroO() {
        return tipoRegistroO;
    }

    /**
     * @param tipoRegistroO the tipoRegistroO to set
     */
    public void setTipoRegistroO(String tipoRegistroO) {
        this.tipoRegistroO = tipoRegistroO;
    }

    /**
     * @return the contraO
     */
    public String getContraO() {
        return contraO;
    }

    /**
     * @param contraO the contraO to set
     */
    public void setContraO(String contraO) {
        this.contraO = contraO;
    }

    /**
     * @return the importeO
     */
    public BigDecimal getImporteO() {
        return importeO;
    }

    /**
     * @param importeO the importeO to set
     */
    public void setImporteO(BigDecimal importeO) {
        this.importeO = importeO;
    }

    /**
     * @return the comentarioO
     */
    public String getComentarioO() {
        return comentarioO;
    }

    /**
     * @param comentarioO the comentarioO to set
     */
    public void setComentarioO(String comentarioO) {
        this.comentarioO = comentarioO;
    }

    /**
     * @return the seccionO
     */
    public String getSeccionO() {
        return seccionO;
    }

    /**
     * @param seccionO the seccionO to set
     */
    public void setSeccionO(String seccionO) {
        this.seccionO = seccionO;
    }

    /**
     * @return the tipoRegistroT
     */
    public String getTipoRegistroT() {
        return tipoRegistroT;
    }

    /**
     * @param tipoRegistroT the tipoRegistroT to set
     */
    public void setTipoRegistroT(String tipoRegistroT) {
        this.tipoRegistroT = tipoRegistroT;
    }

    /**
     * @return the fechaVencimientoT
     */
    public String getFechaVencimientoT() {
        return fechaVencimientoT;
    }

    /**
     * @param fechaVencimientoT the fechaVencimientoT to set
     */
    public void setFechaVencimientoT(String fechaVencimientoT) {
        this.fechaVencimientoT = fechaVencimientoT;
    }

    /**
     * @return the importeT
     */
    public BigDecimal getImporteT() {
        return importeT;
    }

    /**
     * @param importeT the importeT to set
     */
    public void setImporteT(BigDecimal importeT) {
        this.importeT = importeT;
    }

    /**
     * @return the cuentabvT
     */
    public String getCuentabvT() {
        return cuentabvT;
    }

    /**
     * @param cuentabvT the cuentabvT to set
     */
    public void setCuentabvT(String cuentabvT) {
        this.cuentabvT = cuentabvT;
    }

    /**
     * @return the fcpvT
     */
    public String getFcpvT() {
        return fcpvT;
    }

    /**
     * @param fcpvT the fcpvT to set
     */
    public void setFcpvT(String fcpvT) {
        this.fcpvT = fcpvT;
    }

    /**
     * @return the descripcionT
     */
    public String getDescripcionT() {
        return descripcionT;
    }

    /**
     * @param descripcionT the descripcionT to set
     */
    public void setDescripcionT(String descripcionT) {
        this.descripcionT = descripcionT;
    }

    


}
