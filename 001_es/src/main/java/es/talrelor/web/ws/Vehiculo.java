/*
 * Carries one vehicle record as a JAXB-bound web-service type, mapped to the XML complex type
 * "vehiculo". Its fields are bound directly; the getters and setters exist only for Java callers.
 * The type extends EntidadCampoableWebFacturas, so any content that base type binds is inherited
 * and sits alongside these elements. Scalar fields are wrapper or reference types, so every one
 * can be null. The four list fields have no setters: callers get the live list, created on first
 * access, and add to it.
 */
package es.talrelor.web.ws;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access makes JAXB read and write the protected fields directly, so accessor names and
 * bodies never affect the XML. propOrder fixes the element sequence, here in alphabetical name
 * order. Every name in it must match a bound field. Renaming, adding or removing a field without
 * updating this list makes JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vehiculo", propOrder = {
		"accidente",
		"baja",
		"bastidor",
		"bastidorDgt",
		"categoria",
		"categoriaAnt",
		"categoriaFrenos",
		"certiEuro",
		"cicloMarchas",
		"clasificacion",
		"clasificacionAnt",
		"codUltimaInspeccion",
		"comb1",
		"comb2",
		"comb3",
		"combustible",
		"eje1",
		"eje2",
		"eje3",
		"eje4",
		"ejes",
		"emailing",
		"fechaAdr",
		"fechaAtp",
		"fechaBaja",
		"fechaInspMinorado",
		"fechaMat",
		"fechaUltimaInspeccion",
		"fechaValAnt",
		"fechaValMinorado",
		"firstMat",
		"gestoria",
		"hidraulico",
		"homologacion",
		"homologacion2",
		"homologacion3",
		"homologacion4",
		"horas",
		"id",
		"limiteFAP",
		"limiteRuido",
		"manual",
		"marca",
		"matricula",
		"medidas",
		"modelo",
		"neumatico",
		"particulares",
		"peligrosa",
		"presFinal",
		"presInicial",
		"prop",
		"provinciaMat",
		"proxFase",
		"rpmCorte",
		"rpmRefer",
		"sinKilometros",
		"sms",
		"t2",
		"t4",
		"taller",
		"tara",
		"tipoVehiculo",
		"ultCorreccionBox",
		"validez",
		"valorPlaca",
		"valorV8"
})
public class Vehiculo extends EntidadCampoableWebFacturas {
	// Boolean wrappers give three states: true, false, or null when the element was absent. Code
	// that unboxes these, for example in an if test, throws NullPointerException on null.
	protected Boolean accidente;
	protected Boolean baja;
	protected String bastidor;
	protected String bastidorDgt;
	protected Categoria categoria;
	protected Categoria categoriaAnt;
	protected Categoria categoriaFrenos;
	protected CertiEuro certiEuro;
	protected Boolean cicloMarchas;
	protected Clasificacion clasificacion;
	protected Clasificacion clasificacionAnt;
	protected String codUltimaInspeccion;
	protected TipoCombustible comb1;
	protected TipoCombustible comb2;
	protected TipoCombustible comb3;
	protected TipoCombustible combustible;
	protected Boolean eje1;
	protected Boolean eje2;
	protected Boolean eje3;
	protected Boolean eje4;
	// Integer rather than int, so a missing axle count stays null instead of reading as 0.
	protected Integer ejes;
	protected Boolean emailing;
	// The dateTime schema type makes each of these calendars serialize with both date and time
	// parts. Without it, JAXB would still use XMLGregorianCalendar but map it to anySimpleType.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaAdr;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaAtp;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaBaja;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaInspMinorado;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaMat;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaUltimaInspeccion;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaValAnt;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaValMinorado;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar firstMat;
	// gestoria, prop and taller all hold a Cliente. Each one is an independent reference, and the
	// same object may be assigned to more than one of them.
	protected Cliente gestoria;
	protected Boolean hidraulico;
	protected String homologacion;
	protected String homologacion2;
	protected String homologacion3;
	protected String homologacion4;
	protected Boolean horas;
	// Long wrapper, so a vehicle that has no identifier yet carries null rather than 0.
	protected Long id;
	protected BigDecimal limiteFAP;
	protected BigDecimal limiteRuido;
	protected Manual manual;
	protected String marca;
	protected String matricula;
	// nillable means a null entry inside the list is written as an empty element marked
	// xsi:nil="true" instead of being dropped. That keeps each entry's position in the list.
	@XmlElement(nillable = true)
	protected List<Medida> medidas;
	protected String modelo;
	protected Boolean neumatico;
	@XmlElement(nillable = true)
	protected List<Particularidad> particulares;
	protected Boolean peligrosa;
	// presFinal and presInicial are separate lists of decimal values, each filled and read on its
	// own through its lazy getter.
	@XmlElement(nillable = true)
	protected List<BigDecimal> presFinal;
	@XmlElement(nillable = true)
	protected List<BigDecimal> presInicial;
	protected Cliente prop;
	protected TipoProvincia provinciaMat;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar proxFase;
	protected Integer rpmCorte;
	protected Integer rpmRefer;
	protected Boolean sinKilometros;
	protected Boolean sms;
	protected Boolean t2;
	protected Boolean t4;
	protected Cliente taller;
	// The tare value is kept as text, not a number, so it passes through as received with no
	// parsing or rounding.
	protected String tara;
	protected String tipoVehiculo;
	// BigDecimal keeps the exact scale received, so 1.50 and 1.5 stay distinct values and
	// compareTo, not equals, treats them as the same number.
	protected BigDecimal ultCorreccionBox;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar validez;
	protected BigDecimal valorPlaca;
	protected BigDecimal valorV8;

	// The "is" prefix on a Boolean wrapper has no effect on binding because JAXB reads the field.
	// The method can return null.
	public Boolean isAccidente() {
		return this.accidente;
	}

	public void setAccidente(Boolean value) {
		this.accidente = value;
	}

	public Boolean isBaja() {
		return this.baja;
	}

	public void setBaja(Boolean value) {
		this.baja = value;
	}

	public String getBastidor() {
		return this.bastidor;
	}

	public void setBastidor(String value) {
		this.bastidor = value;
	}

	public String getBastidorDgt() {
		return this.bastidorDgt;
	}

	public void setBastidorDgt(String value) {
		this.bastidorDgt = value;
	}

	public Categoria getCategoria() {
		return this.categoria;
	}

	public void setCategoria(Categoria value) {
		this.categoria = value;
	}

	public Categoria getCategoriaAnt() {
		return this.categoriaAnt;
	}

	public void setCategoriaAnt(Categoria value) {
		this.categoriaAnt = value;
	}

	public Categoria getCategoriaFrenos() {
		return this.categoriaFrenos;
	}

	public void setCategoriaFrenos(Categoria value) {
		this.categoriaFrenos = value;
	}

	public CertiEuro getCertiEuro() {
		return this.certiEuro;
	}

	public void setCertiEuro(CertiEuro value) {
		this.certiEuro = value;
	}

	public Boolean isCicloMarchas() {
		return this.cicloMarchas;
	}

	public void setCicloMarchas(Boolean value) {
		this.cicloMarchas = value;
	}

	public Clasificacion getClasificacion() {
		return this.clasificacion;
	}

	public void setClasificacion(Clasificacion value) {
		this.clasificacion = value;
	}

	public Clasificacion getClasificacionAnt() {
		return this.clasificacionAnt;
	}

	public void setClasificacionAnt(Clasificacion value) {
		this.clasificacionAnt = value;
	}

	public String getCodUltimaInspeccion() {
		return this.codUltimaInspeccion;
	}

	public void setCodUltimaInspeccion(String value) {
		this.codUltimaInspeccion = value;
	}

	public TipoCombustible getComb1() {
		return this.comb1;
	}

	public void setComb1(TipoCombustible value) {
		this.comb1 = value;
	}

	public TipoCombustible getComb2() {
		return this.comb2;
	}

	public void setComb2(TipoCombustible value) {
		this.comb2 = value;
	}

	public TipoCombustible getComb3() {
		return this.comb3;
	}

	public void setComb3(TipoCombustible value) {
		this.comb3 = value;
	}

	public TipoCombustible getCombustible() {
		return this.combustible;
	}

	public void setCombustible(TipoCombustible value) {
		this.combustible = value;
	}

	public Boolean isEje1() {
		return this.eje1;
	}

	public void setEje1(Boolean value) {
		this.eje1 = value;
	}

	public Boolean isEje2() {
		return this.eje2;
	}

	public void setEje2(Boolean value) {
		this.eje2 = value;
	}

	public Boolean isEje3() {
		return this.eje3;
	}

	public void setEje3(Boolean value) {
		this.eje3 = value;
	}

	public Boolean isEje4() {
		return this.eje4;
	}

	public void setEje4(Boolean value) {
		this.eje4 = value;
	}

	public Integer getEjes() {
		return this.ejes;
	}

	public void setEjes(Integer value) {
		this.ejes = value;
	}

	public Boolean isEmailing() {
		return this.emailing;
	}

	public void setEmailing(Boolean value) {
		this.emailing = value;
	}

	public XMLGregorianCalendar getFechaAdr() {
		return this.fechaAdr;
	}

	public void setFechaAdr(XMLGregorianCalendar value) {
		this.fechaAdr = value;
	}

	public XMLGregorianCalendar getFechaAtp() {
		return this.fechaAtp;
	}

	public void setFechaAtp(XMLGregorianCalendar value) {
		this.fechaAtp = value;
	}

	public XMLGregorianCalendar getFechaBaja() {
		return this.fechaBaja;
	}

	public void setFechaBaja(XMLGregorianCalendar value) {
		this.fechaBaja = value;
	}

	public XMLGregorianCalendar getFechaInspMinorado() {
		return this.fechaInspMinorado;
	}

	public void setFechaInspMinorado(XMLGregorianCalendar value) {
		this.fechaInspMinorado = value;
	}

	public XMLGregorianCalendar getFechaMat() {
		return this.fechaMat;
	}

	public void setFechaMat(XMLGregorianCalendar value) {
		this.fechaMat = value;
	}

	public XMLGregorianCalendar getFechaUltimaInspeccion() {
		return this.fechaUltimaInspeccion;
	}

	public void setFechaUltimaInspeccion(XMLGregorianCalendar value) {
		this.fechaUltimaInspeccion = value;
	}

	public XMLGregorianCalendar getFechaValAnt() {
		return this.fechaValAnt;
	}

	public void setFechaValAnt(XMLGregorianCalendar value) {
		this.fechaValAnt = value;
	}

	public XMLGregorianCalendar getFechaValMinorado() {
		return this.fechaValMinorado;
	}

	public void setFechaValMinorado(XMLGregorianCalendar value) {
		this.fechaValMinorado = value;
	}

	public XMLGregorianCalendar getFirstMat() {
		return this.firstMat;
	}

	public void setFirstMat(XMLGregorianCalendar value) {
		this.firstMat = value;
	}

	public Cliente getGestoria() {
		return this.gestoria;
	}

	public void setGestoria(Cliente value) {
		this.gestoria = value;
	}

	public Boolean isHidraulico() {
		return this.hidraulico;
	}

	public void setHidraulico(Boolean value) {
		this.hidraulico = value;
	}

	public String getHomologacion() {
		return this.homologacion;
	}

	public void setHomologacion(String value) {
		this.homologacion = value;
	}

	public String getHomologacion2() {
		return this.homologacion2;
	}

	public void setHomologacion2(String value) {
		this.homologacion2 = value;
	}

	public String getHomologacion3() {
		return this.homologacion3;
	}

	public void setHomologacion3(String value) {
		this.homologacion3 = value;
	}

	public String getHomologacion4() {
		return this.homologacion4;
	}

	public void setHomologacion4(String value) {
		this.homologacion4 = value;
	}

	public Boolean isHoras() {
		return this.horas;
	}

	public void setHoras(Boolean value) {
		this.horas = value;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long value) {
		this.id = value;
	}

	public BigDecimal getLimiteFAP() {
		return this.limiteFAP;
	}

	public void setLimiteFAP(BigDecimal value) {
		this.limiteFAP = value;
	}

	public BigDecimal getLimiteRuido() {
		return this.limiteRuido;
	}

	public void setLimiteRuido(BigDecimal value) {
		this.limiteRuido = value;
	}

	public Manual getManual() {
		return this.manual;
	}

	public void setManual(Manual value) {
		this.manual = value;
	}

	public String getMarca() {
		return this.marca;
	}

	public void setMarca(String value) {
		this.marca = value;
	}

	public String getMatricula() {
		return this.matricula;
	}

	public void setMatricula(String value) {
		this.matricula = value;
	}

	// Creates the list the first time it is asked for and stores it, so this getter never returns
	// null. The caller gets the stored list itself: adding, removing or clearing through it
	// changes the vehicle directly. With no setter, replacing the contents means clear() followed
	// by add calls. Example: a fresh object returns an empty list of size 0, and after add(m) a
	// second call returns the same list with size 1.
	public List<Medida> getMedidas() {
		if (this.medidas == null) {
			this.medidas = new ArrayList<>();
		}
		return this.medidas;
	}

	public String getModelo() {
		return this.modelo;
	}

	public void setModelo(String value) {
		this.modelo = value;
	}

	public Boolean isNeumatico() {
		return this.neumatico;
	}

	public void setNeumatico(Boolean value) {
		this.neumatico = value;
	}

	// Same lazy creation as getMedidas. The returned list is the live field, so edits through it
	// persist and are marshalled.
	public List<Particularidad> getParticulares() {
		if (this.particulares == null) {
			this.particulares = new ArrayList<>();
		}
		return this.particulares;
	}

	public Boolean isPeligrosa() {
		return this.peligrosa;
	}

	public void setPeligrosa(Boolean value) {
		this.peligrosa = value;
	}

	// Lazily created, live list of decimals. A null element added here is marshalled as a nil
	// element because of nillable on the field.
	public List<BigDecimal> getPresFinal() {
		if (this.presFinal == null) {
			this.presFinal = new ArrayList<>();
		}
		return this.presFinal;
	}

	// Same pattern as getPresFinal, backed by its own separate list.
	public List<BigDecimal> getPresInicial() {
		if (this.presInicial == null) {
			this.presInicial = new ArrayList<>();
		}
		return this.presInicial;
	}

	public Cliente getProp() {
		return this.prop;
	}

	public void setProp(Cliente value) {
		this.prop = value;
	}

	public TipoProvincia getProvinciaMat() {
		return this.provinciaMat;
	}

	public void setProvinciaMat(TipoProvincia value) {
		this.provinciaMat = value;
	}

	// Returns the stored calendar object itself, so changes made to it through this reference
	// alter the vehicle's value.
	public XMLGregorianCalendar getProxFase() {
		return this.proxFase;
	}

	public void setProxFase(XMLGregorianCalendar value) {
		this.proxFase = value;
	}

	public Integer getRpmCorte() {
		return this.rpmCorte;
	}

	public void setRpmCorte(Integer value) {
		this.rpmCorte = value;
	}

	public Integer getRpmRefer() {
		return this.rpmRefer;
	}

	public void setRpmRefer(Integer value) {
		this.rpmRefer = value;
	}

	public Boolean isSinKilometros() {
		return this.sinKilometros;
	}

	public void setSinKilometros(Boolean value) {
		this.sinKilometros = value;
	}

	public Boolean isSms() {
		return this.sms;
	}

	public void setSms(Boolean value) {
		this.sms = value;
	}

	public Boolean isT2() {
		return this.t2;
	}

	public void setT2(Boolean value) {
		this.t2 = value;
	}

	public Boolean isT4() {
		return this.t4;
	}

	public void setT4(Boolean value) {
		this.t4 = value;
	}

	public Cliente getTaller() {
		return this.taller;
	}

	public void setTaller(Cliente value) {
		this.taller = value;
	}

	public String getTara() {
		return this.tara;
	}

	public void setTara(String value) {
		this.tara = value;
	}

	public String getTipoVehiculo() {
		return this.tipoVehiculo;
	}

	public void setTipoVehiculo(String value) {
		this.tipoVehiculo = value;
	}

	public BigDecimal getUltCorreccionBox() {
		return this.ultCorreccionBox;
	}

	public void setUltCorreccionBox(BigDecimal value) {
		this.ultCorreccionBox = value;
	}

	public XMLGregorianCalendar getValidez() {
		return this.validez;
	}

	public void setValidez(XMLGregorianCalendar value) {
		this.validez = value;
	}

	public BigDecimal getValorPlaca() {
		return this.valorPlaca;
	}

	public void setValorPlaca(BigDecimal value) {
		this.valorPlaca = value;
	}

	public BigDecimal getValorV8() {
		return this.valorV8;
	}

	// Like every setter here, this stores the given reference as is, with no copy and no
	// validation. Null clears the value, and the element is then left out of the XML.
	public void setValorV8(BigDecimal value) {
		this.valorV8 = value;
	}
}
