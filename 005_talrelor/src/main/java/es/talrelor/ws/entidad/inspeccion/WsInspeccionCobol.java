/*
 * Holds one finished inspection as a large set of mutable fields, each with a getter and setter,
 * with no logic, checks or copying. Scalar data sits in flat fields: numbers, codes, dates, hour
 * values and flags. Related records nest as objects: a WsVehiculo, three WsCliente roles, two
 * WsFactura (fac and abono), and seven lists for defects, checked points, phases, prints,
 * measurements, documents and payments. The lists start empty and every other reference field
 * starts null. Callers fill the object through the setters and read it back in any order.
 */
package es.talrelor.ws.entidad.inspeccion;

import es.talrelor.ws.entidad.WsCliente;
import es.talrelor.ws.entidad.WsFactura;
import es.talrelor.ws.entidad.WsVehiculo;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Inspeccion terminada en la estacion (ficheros COBOL) que recibe ControlInspeccion.mapeoInspeccion.
 */
public class WsInspeccionCobol {
    /**
     * Boxed Long, null until set. Compare with equals rather than ==, because == on Long compares
     * references once values leave the small cached range; two Long 1000 values are generally not
     * ==.
     */
    private Long numero;
    private String estacion;
    private String dir;
    /**
     * Primitive ints, so fase and faseTotal read 0 when never set. That 0 cannot be told apart
     * from one set on purpose, and nothing here keeps fase within faseTotal.
     */
    private int fase;
    private int faseTotal;
    private String tipo;
    private String resultado;
    private String tarifa;
    private String codTarifa;
    private String codZona;
    private String clasificacion;
    private String tipoVehi;
    private String tipoVehiFrenos;
    private String combustible;
    /**
     * Every Date field here is a java.util.Date that starts null and is returned as stored.
     * Changing one through its getter changes this inspection.
     */
    private Date fechaSol;
    private Date fechaPresen;
    private Date fechaVal;
    private Date fechaValAnt;
    private Date fechaProxFase;
    private Date fechaTaxas;
    private Date fechaAnt;
    /**
     * Integer, so it is null until set, unlike the primitive antig below.
     */
    private Integer anoAnt;
    /**
     * Primitive int, so it reads 0 when unset rather than null.
     */
    private int antig;
    private String codEstaAnt;
    private String codOtraEstaAnt;
    private String informeAnt;
    private String codEstaAntFase;
    private Integer anoAntFase;
    private Date fechaAntFase;
    private String informeAntFase;
    /**
     * The three Long numbers are null until set, and nothing here relates them to numero.
     */
    private Long numeroPrimera;
    private Long numeroSonoro;
    private Long numeroVal;
    /**
     * The invoice and delivery-note numbers are BigDecimal, so equals also compares scale: 12 and
     * 12.0 are not equal, while compareTo returns 0.
     */
    private BigDecimal numeroAlbaran;
    private BigDecimal numeroFactura;
    /**
     * hora, hi, hf, hl, hs and linea are primitive ints that read 0 when unset, while horaAuxiliar
     * through horaFinal below are Strings. The two groups are separate fields, and nothing here
     * keeps them in step.
     */
    private int hora;
    private int hi;
    private int hf;
    private int hl;
    private int hs;
    private int linea;
    /**
     * Stored as raw text; nothing here parses or checks the time format.
     */
    private String horaAuxiliar;
    private String horaEntrada;
    private String horaInicial;
    private String horaFinal;
    /**
     * BigDecimal with no default. sinKilometros is a separate flag, so nothing here makes
     * kilometros null or zero when that flag is true.
     */
    private BigDecimal kilometros;
    /**
     * These flags, through cer0605, are boxed Boolean with no default. Each can be true, false or
     * null, and unboxing a null one throws NullPointerException.
     */
    private Boolean sinKilometros;
    private Boolean nada;
    private Boolean piro;
    private Boolean sonda;
    private Boolean historico;
    private Boolean sinLogoEnac;
    private Boolean cer0603;
    private Boolean cer0605;
    /**
     * The only primitive boolean among the flags, read through isRemolque, so it starts false and
     * cannot be null.
     */
    private boolean remolque;
    private String bastidorEobd;
    private String nifPres;
    private String nomPres;
    private String userAlta;
    private String firmante;
    private String inspector;
    private String reparador;
    private String nifReparador;
    private String localidadRepara;
    private String municipioRepara;
    private String provinciaReapra;
    private String provinciaOrigen;
    private String observacionesC;
    /**
     * An array, not a list, and it starts null. getReformas returns the stored array itself, so
     * writing to an element changes this inspection, and elements of an Integer[] may also be
     * null.
     */
    private Integer[] reformas;
    /**
     * The two photos and the pdf are held as Strings; nothing here encodes, decodes or checks
     * them.
     */
    private String foto1;
    private String foto2;
    private String pdf;
    /**
     * The nested records start null. vehi, propietario, gestoria and taller are independent
     * references, so the same WsCliente object may be set in more than one role.
     */
    private WsVehiculo vehi;
    private WsCliente propietario;
    private WsCliente gestoria;
    private WsCliente taller;
    /**
     * fac and abono are separate WsFactura objects; nothing here links abono to fac, for instance
     * through abono's rectifica.
     */
    private WsFactura fac;
    private WsFactura abono;
    /**
     * Each list starts as an empty ArrayList, so a fresh object reports size 0 rather than null.
     * The setters store the caller's list itself, and passing null makes the matching getter
     * return null.
     */
    private List<WsDefectoMedida> defectos = new ArrayList<>();
    private List<WsDefectosMiradosNodo> mirados = new ArrayList<>();
    private List<WsFaseInspeccion> fases = new ArrayList<>();
    private List<WsImpresionInspeccion> impresiones = new ArrayList<>();
    private List<WsMedida> medidas = new ArrayList<>();
    private List<WsDocumento> documentos = new ArrayList<>();
    private List<WsPagoInspeccion> pagos = new ArrayList<>();

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * Returns 0 for an inspection whose fase was never set, since the field is a primitive int.
     */
    public int getFase() {
        return fase;
    }

    public void setFase(int fase) {
        this.fase = fase;
    }

    public int getFaseTotal() {
        return faseTotal;
    }

    public void setFaseTotal(int faseTotal) {
        this.faseTotal = faseTotal;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public String getCodTarifa() {
        return codTarifa;
    }

    public void setCodTarifa(String codTarifa) {
        this.codTarifa = codTarifa;
    }

    public String getCodZona() {
        return codZona;
    }

    public void setCodZona(String codZona) {
        this.codZona = codZona;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getTipoVehi() {
        return tipoVehi;
    }

    public void setTipoVehi(String tipoVehi) {
        this.tipoVehi = tipoVehi;
    }

    public String getTipoVehiFrenos() {
        return tipoVehiFrenos;
    }

    public void setTipoVehiFrenos(String tipoVehiFrenos) {
        this.tipoVehiFrenos = tipoVehiFrenos;
    }

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    /**
     * Returns the Date object itself, so calling setTime on it alters this inspection's fechaSol.
     */
    public Date getFechaSol() {
        return fechaSol;
    }

    public void setFechaSol(Date fechaSol) {
        this.fechaSol = fechaSol;
    }

    public Date getFechaPresen() {
        return fechaPresen;
    }

    public void setFechaPresen(Date fechaPresen) {
        this.fechaPresen = fechaPresen;
    }

    public Date getFechaVal() {
        return fechaVal;
    }

    public void setFechaVal(Date fechaVal) {
        this.fechaVal = fechaVal;
    }

    public Date getFechaValAnt() {
        return fechaValAnt;
    }

    public void setFechaValAnt(Date fechaValAnt) {
        this.fechaValAnt = fechaValAnt;
    }

    public Date getFechaProxFase() {
        return fechaProxFase;
    }

    public void setFechaProxFase(Date fechaProxFase) {
        this.fechaProxFase = fechaProxFase;
    }

    public Date getFechaTaxas() {
        return fechaTaxas;
    }

    public void setFechaTaxas(Date fechaTaxas) {
        this.fechaTaxas = fechaTaxas;
    }

    public Date getFechaAnt() {
        return fechaAnt;
    }

    public void setFechaAnt(Date fechaAnt) {
        this.fechaAnt = fechaAnt;
    }

    public Integer getAnoAnt() {
        return anoAnt;
    }

    public void setAnoAnt(Integer anoAnt) {
        this.anoAnt = anoAnt;
    }

    public int getAntig() {
        return antig;
    }

    public void setAntig(int antig) {
        this.antig = antig;
    }

    public String getCodEstaAnt() {
        return codEstaAnt;
    }

    public void setCodEstaAnt(String codEstaAnt) {
        this.codEstaAnt = codEstaAnt;
    }

    public String getCodOtraEstaAnt() {
        return codOtraEstaAnt;
    }

    public void setCodOtraEstaAnt(String codOtraEstaAnt) {
        this.codOtraEstaAnt = codOtraEstaAnt;
    }

    public String getInformeAnt() {
        return informeAnt;
    }

    public void setInformeAnt(String informeAnt) {
        this.informeAnt = informeAnt;
    }

    public String getCodEstaAntFase() {
        return codEstaAntFase;
    }

    public void setCodEstaAntFase(String codEstaAntFase) {
        this.codEstaAntFase = codEstaAntFase;
    }

    public Integer getAnoAntFase() {
        return anoAntFase;
    }

    public void setAnoAntFase(Integer anoAntFase) {
        this.anoAntFase = anoAntFase;
    }

    public Date getFechaAntFase() {
        return fechaAntFase;
    }

    public void setFechaAntFase(Date fechaAntFase) {
        this.fechaAntFase = fechaAntFase;
    }

    public String getInformeAntFase() {
        return informeAntFase;
    }

    public void setInformeAntFase(String informeAntFase) {
        this.informeAntFase = informeAntFase;
    }

    public Long getNumeroPrimera() {
        return numeroPrimera;
    }

    public void setNumeroPrimera(Long numeroPrimera) {
        this.numeroPrimera = numeroPrimera;
    }

    public Long getNumeroSonoro() {
        return numeroSonoro;
    }

    public void setNumeroSonoro(Long numeroSonoro) {
        this.numeroSonoro = numeroSonoro;
    }

    public Long getNumeroVal() {
        return numeroVal;
    }

    public void setNumeroVal(Long numeroVal) {
        this.numeroVal = numeroVal;
    }

    public BigDecimal getNumeroAlbaran() {
        return numeroAlbaran;
    }

    public void setNumeroAlbaran(BigDecimal numeroAlbaran) {
        this.numeroAlbaran = numeroAlbaran;
    }

    public BigDecimal getNumeroFactura() {
        return numeroFactura;
    }

    public void setNumeroFactura(BigDecimal numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    public int getHora() {
        return hora;
    }

    public void setHora(int hora) {
        this.hora = hora;
    }

    public int getHi() {
        return hi;
    }

    public void setHi(int hi) {
        this.hi = hi;
    }

    public int getHf() {
        return hf;
    }

    public void setHf(int hf) {
        this.hf = hf;
    }

    public int getHl() {
        return hl;
    }

    public void setHl(int hl) {
        this.hl = hl;
    }

    public int getHs() {
        return hs;
    }

    public void setHs(int hs) {
        this.hs = hs;
    }

    public int getLinea() {
        return linea;
    }

    public void setLinea(int linea) {
        this.linea = linea;
    }

    public String getHoraAuxiliar() {
        return horaAuxiliar;
    }

    public void setHoraAuxiliar(String horaAuxiliar) {
        this.horaAuxiliar = horaAuxiliar;
    }

    public String getHoraEntrada() {
        return horaEntrada;
    }

    public void setHoraEntrada(String horaEntrada) {
        this.horaEntrada = horaEntrada;
    }

    public String getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(String horaInicial) {
        this.horaInicial = horaInicial;
    }

    public String getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(String horaFinal) {
        this.horaFinal = horaFinal;
    }

    public BigDecimal getKilometros() {
        return kilometros;
    }

    public void setKilometros(BigDecimal kilometros) {
        this.kilometros = kilometros;
    }

    public Boolean getSinKilometros() {
        return sinKilometros;
    }

    public void setSinKilometros(Boolean sinKilometros) {
        this.sinKilometros = sinKilometros;
    }

    public Boolean getNada() {
        return nada;
    }

    public void setNada(Boolean nada) {
        this.nada = nada;
    }

    public Boolean getPiro() {
        return piro;
    }

    public void setPiro(Boolean piro) {
        this.piro = piro;
    }

    public Boolean getSonda() {
        return sonda;
    }

    public void setSonda(Boolean sonda) {
        this.sonda = sonda;
    }

    public Boolean getHistorico() {
        return historico;
    }

    public void setHistorico(Boolean historico) {
        this.historico = historico;
    }

    public Boolean getSinLogoEnac() {
        return sinLogoEnac;
    }

    public void setSinLogoEnac(Boolean sinLogoEnac) {
        this.sinLogoEnac = sinLogoEnac;
    }

    public Boolean getCer0603() {
        return cer0603;
    }

    public void setCer0603(Boolean cer0603) {
        this.cer0603 = cer0603;
    }

    public Boolean getCer0605() {
        return cer0605;
    }

    public void setCer0605(Boolean cer0605) {
        this.cer0605 = cer0605;
    }

    /**
     * Bean-style is-getter for the primitive boolean; the boxed flags above are read through get
     * methods instead.
     */
    public boolean isRemolque() {
        return remolque;
    }

    public void setRemolque(boolean remolque) {
        this.remolque = remolque;
    }

    public String getBastidorEobd() {
        return bastidorEobd;
    }

    public void setBastidorEobd(String bastidorEobd) {
        this.bastidorEobd = bastidorEobd;
    }

    public String getNifPres() {
        return nifPres;
    }

    public void setNifPres(String nifPres) {
        this.nifPres = nifPres;
    }

    public String getNomPres() {
        return nomPres;
    }

    public void setNomPres(String nomPres) {
        this.nomPres = nomPres;
    }

    public String getUserAlta() {
        return userAlta;
    }

    public void setUserAlta(String userAlta) {
        this.userAlta = userAlta;
    }

    public String getFirmante() {
        return firmante;
    }

    public void setFirmante(String firmante) {
        this.firmante = firmante;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getReparador() {
        return reparador;
    }

    public void setReparador(String reparador) {
        this.reparador = reparador;
    }

    public String getNifReparador() {
        return nifReparador;
    }

    public void setNifReparador(String nifReparador) {
        this.nifReparador = nifReparador;
    }

    public String getLocalidadRepara() {
        return localidadRepara;
    }

    public void setLocalidadRepara(String localidadRepara) {
        this.localidadRepara = localidadRepara;
    }

    public String getMunicipioRepara() {
        return municipioRepara;
    }

    public void setMunicipioRepara(String municipioRepara) {
        this.municipioRepara = municipioRepara;
    }

    public String getProvinciaReapra() {
        return provinciaReapra;
    }

    public void setProvinciaReapra(String provinciaReapra) {
        this.provinciaReapra = provinciaReapra;
    }

    public String getProvinciaOrigen() {
        return provinciaOrigen;
    }

    public void setProvinciaOrigen(String provinciaOrigen) {
        this.provinciaOrigen = provinciaOrigen;
    }

    public String getObservacionesC() {
        return observacionesC;
    }

    public void setObservacionesC(String observacionesC) {
        this.observacionesC = observacionesC;
    }

    public Integer[] getReformas() {
        return reformas;
    }

    /**
     * Stores the caller's array without copying, so later writes by the caller to that array are
     * seen here.
     */
    public void setReformas(Integer[] reformas) {
        this.reformas = reformas;
    }

    public String getFoto1() {
        return foto1;
    }

    public void setFoto1(String foto1) {
        this.foto1 = foto1;
    }

    public String getFoto2() {
        return foto2;
    }

    public void setFoto2(String foto2) {
        this.foto2 = foto2;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public WsVehiculo getVehi() {
        return vehi;
    }

    public void setVehi(WsVehiculo vehi) {
        this.vehi = vehi;
    }

    public WsCliente getPropietario() {
        return propietario;
    }

    public void setPropietario(WsCliente propietario) {
        this.propietario = propietario;
    }

    public WsCliente getGestoria() {
        return gestoria;
    }

    public void setGestoria(WsCliente gestoria) {
        this.gestoria = gestoria;
    }

    public WsCliente getTaller() {
        return taller;
    }

    public void setTaller(WsCliente taller) {
        this.taller = taller;
    }

    /**
     * Returns the stored WsFactura, not a copy, so changes made through it show up in this
     * inspection.
     */
    public WsFactura getFac() {
        return fac;
    }

    public void setFac(WsFactura fac) {
        this.fac = fac;
    }

    public WsFactura getAbono() {
        return abono;
    }

    public void setAbono(WsFactura abono) {
        this.abono = abono;
    }

    /**
     * Returns the live list, so adding a WsDefectoMedida to the result adds it to this inspection.
     */
    public List<WsDefectoMedida> getDefectos() {
        return defectos;
    }

    public void setDefectos(List<WsDefectoMedida> defectos) {
        this.defectos = defectos;
    }

    public List<WsDefectosMiradosNodo> getMirados() {
        return mirados;
    }

    public void setMirados(List<WsDefectosMiradosNodo> mirados) {
        this.mirados = mirados;
    }

    public List<WsFaseInspeccion> getFases() {
        return fases;
    }

    public void setFases(List<WsFaseInspeccion> fases) {
        this.fases = fases;
    }

    public List<WsImpresionInspeccion> getImpresiones() {
        return impresiones;
    }

    public void setImpresiones(List<WsImpresionInspeccion> impresiones) {
        this.impresiones = impresiones;
    }

    public List<WsMedida> getMedidas() {
        return medidas;
    }

    public void setMedidas(List<WsMedida> medidas) {
        this.medidas = medidas;
    }

    public List<WsDocumento> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(List<WsDocumento> documentos) {
        this.documentos = documentos;
    }

    public List<WsPagoInspeccion> getPagos() {
        return pagos;
    }

    /**
     * Replaces the whole list reference. This object no longer refers to the previous list, and a
     * list shared with other objects stays shared.
     */
    public void setPagos(List<WsPagoInspeccion> pagos) {
        this.pagos = pagos;
    }
}
