/*
 * Holds one vehicle's registration, technical, inspection and contact-preference data as a mutable
 * bean with no behaviour of its own. Every field is private and is reached only through a matching
 * getter and setter that read or assign it directly. Nothing is validated, converted or copied, so
 * whatever a caller sets is exactly what the next caller gets back, null included. Numbers, flags
 * and dates use wrapper types, so null marks a value never set. Only the two pressure sets and
 * sinKilometros start with a value, and no method depends on another or on the order of calls.
 */
package es.talrelor.ws.entidad;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * There is no extends clause and no equals or hashCode override, so identity comparison from
 * Object applies: two instances with the same matricula are different keys in a HashSet or
 * HashMap. Fields are plain unsynchronized state.
 */
public class WsVehiculo {

    private String matricula;
    private Boolean matEspecial;
    /**
     * prop, gestoria and taller share the WsCliente type, and each holds whatever reference its
     * own setter received. Nothing links the three, so one WsCliente instance may fill more than
     * one role.
     */
    private WsCliente prop;
    private WsCliente gestoria;
    private WsCliente taller;
    /**
     * The field is capitalized, but its accessors are getFechaMat and setFechaMat, so the
     * JavaBeans property name is fechaMat. FechaAtp and FechaAdr follow the same pattern.
     */
    private Date FechaMat;
    private String bastidor;
    private String marca;
    private String modelo;
    private String clasificacion;
    private String categoria;
    /**
     * tara is kept as text, so any arithmetic on it needs parsing by the caller. An empty or
     * non-numeric string is stored without complaint.
     */
    private String tara;
    private String homologacion;
    private Date validez;
    private Date proxFase;
    private Date firstMat;
    /**
     * Boolean flags such as this one are null until set. Unboxing one, as in if
     * (v.getPeligrosa()), throws NullPointerException when it is unset, so compare with
     * Boolean.TRUE or check for null first.
     */
    private Boolean peligrosa;
    private Boolean accidente;
    private String combustible;
    /**
     * baja and fechaBaja are set independently and nothing keeps them consistent. A vehicle may
     * carry baja true with a null fechaBaja, or the reverse.
     */
    private Boolean baja;
    private Date fechaBaja;
    private Integer ejes;
    private Integer rpmRefer;
    private Double limiteRuido;
    private Double limiteFAP;
    private Integer rpmCorte;
    private Double ultCorreccionBox;
    /**
     * codUltimaInspeccion and fechaUltimaInspeccion are likewise separate fields, each with its
     * own setter, so one can be updated without the other.
     */
    private String codUltimaInspeccion;
    private Date fechaUltimaInspeccion;
    /**
     * Both pressure sets start as empty HashSets rather than null, so a caller can add readings
     * straight away. Being sets, equal readings collapse into one and iteration order is
     * unspecified, so they cannot keep a sequence of readings. For example, adding 6.5, 7.0 and
     * 6.5 leaves a size of 2.
     */
    private Set< Double> presInicial = new HashSet();
    private Set< Double> presFinal = new HashSet();
    private String manual;
    private Boolean horas; // Si trabaja por horas
    private Boolean hidraulico; // Si trabaja con freno hidraulico
    private Boolean neumatico; // Si trabaja con freno neumatico
    private Double valorPlaca; // Valor absoluto de la placa
    private Double valorV8;
    private String certiEuro;
    private Boolean cicloMarchas; // Si se hace ciclo de velocidades..
    private Date FechaAtp; // Fecha administrativa
    private Date FechaAdr; // Fecha administrativa
    private Boolean t2;
    private Boolean t4;
    private String provinciaMat;
    private String bastidorDgt;
    private String tipoVehiculo;
    private Boolean sms;
    private Boolean emailing;
    private Date fechaValAnt;
    private Date fechaInspMinorado;
    private Date fechaValMinorado;
    /**
     * Unlike the other Boolean fields, this one starts as false. getSinKilometros therefore
     * returns false on a fresh object until a setter replaces the value, possibly with null.
     */
    private Boolean sinKilometros = false;
    
    private String categoriaFrenos;
    /**
     * comb1 to comb3 are independent strings alongside combustible, and nothing here ties their
     * values to it or to each other.
     */
    private String comb1;// Para los DE y los duales
    private String comb2;
    private String comb3;
    /**
     * clasificacionAnt and categoriaAnt are separate from clasificacion and categoria, and setting
     * one pair never updates the other.
     */
    private String clasificacionAnt;
    private String categoriaAnt;
    private Boolean historico;

    private String pais;
    private Boolean phev;
    
    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public WsCliente getProp() {
        return prop;
    }

    public void setProp(WsCliente prop) {
        this.prop = prop;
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
     * Returns the stored Date instance itself, and Date is mutable. Calling setTime on the result
     * changes this vehicle's value, and the same holds for every Date getter in this class.
     */
    public Date getFechaMat() {
        return FechaMat;
    }

    public void setFechaMat(Date FechaMat) {
        this.FechaMat = FechaMat;
    }

    public String getBastidor() {
        return bastidor;
    }

    public void setBastidor(String bastidor) {
        this.bastidor = bastidor;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getTara() {
        return tara;
    }

    public void setTara(String tara) {
        this.tara = tara;
    }

    public String getHomologacion() {
        return homologacion;
    }

    public void setHomologacion(String homologacion) {
        this.homologacion = homologacion;
    }

    public Date getValidez() {
        return validez;
    }

    public void setValidez(Date validez) {
        this.validez = validez;
    }

    public Date getProxFase() {
        return proxFase;
    }

    public void setProxFase(Date proxFase) {
        this.proxFase = proxFase;
    }

    public Date getFirstMat() {
        return firstMat;
    }

    public void setFirstMat(Date firstMat) {
        this.firstMat = firstMat;
    }

    public Boolean getPeligrosa() {
        return peligrosa;
    }

    public void setPeligrosa(Boolean peligrosa) {
        this.peligrosa = peligrosa;
    }

    public Boolean getAccidente() {
        return accidente;
    }

    public void setAccidente(Boolean accidente) {
        this.accidente = accidente;
    }

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    public Boolean getBaja() {
        return baja;
    }

    public void setBaja(Boolean baja) {
        this.baja = baja;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public Integer getEjes() {
        return ejes;
    }

    public void setEjes(Integer ejes) {
        this.ejes = ejes;
    }

    public Integer getRpmRefer() {
        return rpmRefer;
    }

    public void setRpmRefer(Integer rpmRefer) {
        this.rpmRefer = rpmRefer;
    }

    public Double getLimiteRuido() {
        return limiteRuido;
    }

    public void setLimiteRuido(Double limiteRuido) {
        this.limiteRuido = limiteRuido;
    }

    public Double getLimiteFAP() {
        return limiteFAP;
    }

    public void setLimiteFAP(Double limiteFAP) {
        this.limiteFAP = limiteFAP;
    }

    public Integer getRpmCorte() {
        return rpmCorte;
    }

    public void setRpmCorte(Integer rpmCorte) {
        this.rpmCorte = rpmCorte;
    }

    public Double getUltCorreccionBox() {
        return ultCorreccionBox;
    }

    public void setUltCorreccionBox(Double ultCorreccionBox) {
        this.ultCorreccionBox = ultCorreccionBox;
    }

    public String getCodUltimaInspeccion() {
        return codUltimaInspeccion;
    }

    public void setCodUltimaInspeccion(String codUltimaInspeccion) {
        this.codUltimaInspeccion = codUltimaInspeccion;
    }

    /**
     * Returns the live set, not a copy, so adding or removing readings through the result changes
     * this object directly.
     */
    public Set< Double> getPresInicial() {
        return presInicial;
    }

    /**
     * Replaces the set reference outright and drops the previous set. Passing null makes
     * getPresInicial return null, so code that relies on the empty default must not pass null.
     */
    public void setPresInicial(Set< Double> presInicial) {
        this.presInicial = presInicial;
    }

    public Set< Double> getPresFinal() {
        return presFinal;
    }

    /**
     * Replaces the final-reading set by reference in the same way as setPresInicial, with the same
     * consequence for null.
     */
    public void setPresFinal(Set< Double> presFinal) {
        this.presFinal = presFinal;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public Boolean getHoras() {
        return horas;
    }

    public void setHoras(Boolean horas) {
        this.horas = horas;
    }

    public Boolean getHidraulico() {
        return hidraulico;
    }

    public void setHidraulico(Boolean hidraulico) {
        this.hidraulico = hidraulico;
    }

    public Boolean getNeumatico() {
        return neumatico;
    }

    public void setNeumatico(Boolean neumatico) {
        this.neumatico = neumatico;
    }

    public Double getValorPlaca() {
        return valorPlaca;
    }

    public void setValorPlaca(Double valorPlaca) {
        this.valorPlaca = valorPlaca;
    }

    public Double getValorV8() {
        return valorV8;
    }

    public void setValorV8(Double valorV8) {
        this.valorV8 = valorV8;
    }

    public String getCertiEuro() {
        return certiEuro;
    }

    public void setCertiEuro(String certiEuro) {
        this.certiEuro = certiEuro;
    }

    public Boolean getCicloMarchas() {
        return cicloMarchas;
    }

    public void setCicloMarchas(Boolean cicloMarchas) {
        this.cicloMarchas = cicloMarchas;
    }

    public Date getFechaAtp() {
        return FechaAtp;
    }

    public void setFechaAtp(Date FechaAtp) {
        this.FechaAtp = FechaAtp;
    }

    public Date getFechaAdr() {
        return FechaAdr;
    }

    public void setFechaAdr(Date FechaAdr) {
        this.FechaAdr = FechaAdr;
    }

    public Boolean getT2() {
        return t2;
    }

    public void setT2(Boolean t2) {
        this.t2 = t2;
    }

    public Boolean getT4() {
        return t4;
    }

    public void setT4(Boolean t4) {
        this.t4 = t4;
    }

    public String getProvinciaMat() {
        return provinciaMat;
    }

    public void setProvinciaMat(String provinciaMat) {
        this.provinciaMat = provinciaMat;
    }

    public String getBastidorDgt() {
        return bastidorDgt;
    }

    public void setBastidorDgt(String bastidorDgt) {
        this.bastidorDgt = bastidorDgt;
    }

    public String getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(String tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public Boolean getSms() {
        return sms;
    }

    public void setSms(Boolean sms) {
        this.sms = sms;
    }

    public Boolean getEmailing() {
        return emailing;
    }

    public void setEmailing(Boolean emailing) {
        this.emailing = emailing;
    }

    public Date getFechaUltimaInspeccion() {
        return fechaUltimaInspeccion;
    }

    public void setFechaUltimaInspeccion(Date fechaUltimaInspeccion) {
        this.fechaUltimaInspeccion = fechaUltimaInspeccion;
    }

    public Date getFechaValAnt() {
        return fechaValAnt;
    }

    public void setFechaValAnt(Date fechaValAnt) {
        this.fechaValAnt = fechaValAnt;
    }

    

    public Date getFechaInspMinorado() {
        return fechaInspMinorado;
    }

    public void setFechaInspMinorado(Date fechaInspMinorado) {
        this.fechaInspMinorado = fechaInspMinorado;
    }

    public Date getFechaValMinorado() {
        return fechaValMinorado;
    }

    public void setFechaValMinorado(Date fechaValMinorado) {
        this.fechaValMinorado = fechaValMinorado;
    }

    public Boolean getSinKilometros() {
        return sinKilometros;
    }

    /**
     * Accepts null, which removes the false default, so later readers must handle null here too.
     */
    public void setSinKilometros(Boolean sinKilometros) {
        this.sinKilometros = sinKilometros;
    }

    public String getCategoriaFrenos() {
        return categoriaFrenos;
    }

    public void setCategoriaFrenos(String categoriaFrenos) {
        this.categoriaFrenos = categoriaFrenos;
    }

    public String getComb1() {
        return comb1;
    }

    public void setComb1(String comb1) {
        this.comb1 = comb1;
    }

    public String getComb2() {
        return comb2;
    }

    public void setComb2(String comb2) {
        this.comb2 = comb2;
    }

    public String getComb3() {
        return comb3;
    }

    public void setComb3(String comb3) {
        this.comb3 = comb3;
    }

    public String getClasificacionAnt() {
        return clasificacionAnt;
    }

    public void setClasificacionAnt(String clasificacionAnt) {
        this.clasificacionAnt = clasificacionAnt;
    }

    public String getCategoriaAnt() {
        return categoriaAnt;
    }

    public void setCategoriaAnt(String categoriaAnt) {
        this.categoriaAnt = categoriaAnt;
    }

    public Boolean getHistorico() {
        return historico;
    }

    public void setHistorico(Boolean historico) {
        this.historico = historico;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public Boolean getMatEspecial() {
        return matEspecial;
    }

    public void setMatEspecial(Boolean matEspecial) {
        this.matEspecial = matEspecial;
    }

    public Boolean getPhev() {
        return phev;
    }

    public void setPhev(Boolean phev) {
        this.phev = phev;
    }

}
