package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.MotivoBaja;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoCondicion;
import es.talrelor.gestion.enums.TipoFreno;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.gestion.interfaces.GsonNowrite;
import es.talrelor.gestion.interfaces.Momentable;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

/**
 * Audited vehicle record. The matricula column is unique, and several columns used in searches are
 * indexed. Most numeric data lives in medidas rather than in columns of this table.
 */
@Audited
@Entity
@Table(name = "vehiculo", uniqueConstraints = @UniqueConstraint(columnNames = { "matricula" }), indexes = {
		@Index(name = "idx_vehiculo_matricula", columnList = "matricula", unique = false),
		@Index(name = "idx_vehiculo_clasificacion", columnList = "clasificacion_id", unique = false),
		@Index(name = "idx_vehiculo_categoria", columnList = "categoria_id", unique = false),
		@Index(name = "idx_vehiculo_validez", columnList = "validez", unique = false),
		@Index(name = "idx_vehiculo_proxfase", columnList = "proxfase", unique = false),
		@Index(name = "idx_vehiculo_bastidor", columnList = "bastidor", unique = false) })
public class Vehiculo extends EntidadCampoableWebFacturas implements Serializable, Numerable, Momentable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private String matricula;
	@ManyToOne(fetch = FetchType.LAZY)
	private Cliente prop;
	@ManyToOne(fetch = FetchType.LAZY)
	private Cliente gestoria;
	@ManyToOne(fetch = FetchType.LAZY)
	private Cliente taller;
	@Temporal(TemporalType.DATE)
	private Date FechaMat;
	private String bastidor;
	private String marca;
	private String modelo;
	@ManyToOne(fetch = FetchType.LAZY)
	private Clasificacion clasificacion;
	@ManyToOne(fetch = FetchType.LAZY)
	private Categoria categoria;
	private String tara;
	private String homologacion;
	private String homologacion2;
	private String homologacion3;
	private String homologacion4;
	@Temporal(TemporalType.DATE)
	private Date validez;
	@Temporal(TemporalType.DATE)
	private Date proxFase;
	@Temporal(TemporalType.DATE)
	private Date firstMat;
	private Boolean peligrosa;
	private Boolean accidente;
	@Enumerated(EnumType.STRING)
	private TipoCombustible combustible;
	private Boolean baja;
	@Temporal(TemporalType.DATE)
	private Date fechaBaja;
	private String codUltimaInspeccion;
	@OneToMany(fetch = FetchType.LAZY)
	private List<Particularidad> particulares;
	// Not audited, so changes to these pressure sets do not show in the revision history.
	@ElementCollection
	@NotAudited
	private Set<BigDecimal> presInicial = new HashSet<>();
	@ElementCollection
	@NotAudited
	private Set<BigDecimal> presFinal = new HashSet<>();
	@ManyToOne(fetch = FetchType.LAZY)
	private Manual manual;
	private Boolean horas;
	private Boolean hidraulico;
	private Boolean neumatico;
	@ManyToOne(fetch = FetchType.LAZY)
	private CertiEuro certiEuro;
	private Boolean cicloMarchas;
	@Temporal(TemporalType.DATE)
	private Date FechaAtp;
	@Temporal(TemporalType.DATE)
	private Date FechaAdr;
	private Boolean t2;
	private Boolean t4;
	@Enumerated(EnumType.STRING)
	private TipoProvincia provinciaMat;
	private String bastidorDgt;
	private String tipoVehiculo;
	private Boolean sms;
	private Boolean emailing;
	private Boolean eje1;
	private Boolean eje2;
	private Boolean eje3;
	private Boolean eje4;
	// Owned by Medida through its vehiculo field, and reached through the getMedida helpers, which
	// add missing entries.
	@OneToMany(mappedBy = "vehiculo", fetch = FetchType.LAZY)
	private List<Medida> medidas = new ArrayList<Medida>();
	@Temporal(TemporalType.DATE)
	private Date fechaValAnt;
	@Temporal(TemporalType.DATE)
	private Date fechaInspMinorado;
	@Temporal(TemporalType.DATE)
	private Date fechaValMinorado;
	// Defaults to false for new instances, but loaded rows can still hold null.
	private Boolean sinKilometros = false;
	@ManyToOne(fetch = FetchType.LAZY)
	private Categoria categoriaFrenos;
	@Enumerated(EnumType.STRING)
	private TipoCombustible comb1;
	@Enumerated(EnumType.STRING)
	private TipoCombustible comb2;
	@Enumerated(EnumType.STRING)
	private TipoCombustible comb3;
	@Temporal(TemporalType.DATE)
	private Date fechaUltimaInspeccion;
	@ManyToOne(fetch = FetchType.LAZY)
	private Clasificacion clasificacionAnt;
	@ManyToOne(fetch = FetchType.LAZY)
	private Categoria categoriaAnt;
	// Excluded from Gson output by GsonNowrite.
	@ManyToOne(fetch = FetchType.LAZY)
	@GsonNowrite
	private MotivoBaja motivoBaja;
	private Integer kmAnt;
	private String marcaMotor;
	private String tipoMotor;
	@Type(type = "text")
	private String observaciones;
	private Boolean historico = false;
	private String pais;
	private Boolean matEspecial = false;
	private Boolean phev = false;

	@Temporal(TemporalType.TIMESTAMP)
	private Date momentoModif;

	@Enumerated(EnumType.STRING)
	private TipoFreno tipoFreno;
	private Boolean esCuadriciclo;
	private Boolean esCiclomotor;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Equality and hash depend only on id. Every instance without an id hashes to 0, and the hash
	// changes once the id is assigned, so an instance added to a hash-based collection before it
	// is saved is filed under 0.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// Two vehicles are equal when their ids are equal, including when both ids are null.
		if (!(object instanceof Vehiculo)) {
			return false;
		}
		Vehiculo other = (Vehiculo) object;
		if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Vehiculo[ id=" + id + " ]";
	}

	/**
	 * Obtiene el valor de prop
	 * 
	 * @return el valor de prop
	 */
	public Cliente getProp() {
		return prop;
	}

	/**
	 * Establece el valor de prop
	 * 
	 * @param prop el nuevo valor de prop
	 */
	public void setProp(Cliente prop) {
		this.prop = prop;
	}

	/**
	 * Obtiene el valor de gestoria
	 * 
	 * @return el valor de gestoria
	 */
	public Cliente getGestoria() {
		return gestoria;
	}

	/**
	 * Establece el valor de gestoria
	 * 
	 * @param gestoria el nuevo valor de gestoria
	 */
	public void setGestoria(Cliente gestoria) {
		this.gestoria = gestoria;
	}

	/**
	 * Obtiene el valor de taller
	 * 
	 * @return el valor de taller
	 */
	public Cliente getTaller() {
		return taller;
	}

	/**
	 * Establece el valor de taller
	 * 
	 * @param taller el nuevo valor de taller
	 */
	public void setTaller(Cliente taller) {
		this.taller = taller;
	}

	/**
	 * Obtiene el valor de FechaMat
	 * 
	 * @return el valor de FechaMat
	 */
	public Date getFechaMat() {
		return FechaMat;
	}

	/**
	 * Establece el valor de FechaMat
	 * 
	 * @param FechaMat el nuevo valor de FechaMat
	 */
	public void setFechaMat(Date FechaMat) {
		this.FechaMat = FechaMat;
	}

	/**
	 * Obtiene el valor de bastidor
	 * 
	 * @return el valor de bastidor
	 */
	public String getBastidor() {
		return bastidor;
	}

	/**
	 * Establece el valor de bastidor
	 * 
	 * @param bastidor el nuevo valor de bastidor
	 */
	public void setBastidor(String bastidor) {
		// Stored upper-cased and trimmed so that lookups on the indexed bastidor column match
		// regardless of how the value was typed. Null stays null.
		if (bastidor != null) {
			bastidor = bastidor.toUpperCase().trim();
		}
		this.bastidor = bastidor;
	}

	/**
	 * Obtiene el valor de marca
	 * 
	 * @return el valor de marca
	 */
	public String getMarca() {
		return marca;
	}

	/**
	 * Establece el valor de marca
	 * 
	 * @param marca el nuevo valor de marca
	 */
	public void setMarca(String marca) {
		this.marca = marca;
	}

	/**
	 * Obtiene el valor de modelo
	 * 
	 * @return el valor de modelo
	 */
	public String getModelo() {
		return modelo;
	}

	/**
	 * Establece el valor de modelo
	 * 
	 * @param modelo el nuevo valor de modelo
	 */
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	/**
	 * Obtiene el valor de clasificacion
	 * 
	 * @return el valor de clasificacion
	 */
	public Clasificacion getClasificacion() {
		return clasificacion;
	}

	/**
	 * Establece el valor de clasificacion
	 * 
	 * @param clasificacion el nuevo valor de clasificacion
	 */
	public void setClasificacion(Clasificacion clasificacion) {
		this.clasificacion = clasificacion;
	}

	/**
	 * Obtiene el valor de categoria
	 * 
	 * @return el valor de categoria
	 */
	public Categoria getCategoria() {
		return categoria;
	}

	/**
	 * Establece el valor de categoria
	 * 
	 * @param categoria el nuevo valor de categoria
	 */
	public void setCategoria(Categoria categoria) {
		// Choosing a category also replaces manual with the category's manual, so call setManual
		// after this when a different manual is wanted. A null category leaves manual unchanged.
		this.categoria = categoria;
		if (categoria != null) {
			setManual(categoria.getManual());
		}
	}

	/**
	 * Obtiene el valor de tara
	 * 
	 * @return el valor de tara
	 */
	public String getTara() {
		return tara;
	}

	/**
	 * Establece el valor de tara
	 * 
	 * @param tara el nuevo valor de tara
	 */
	public void setTara(String tara) {
		this.tara = tara;
	}

	/**
	 * Obtiene el valor de homologacion
	 * 
	 * @return el valor de homologacion
	 */
	public String getHomologacion() {
		return homologacion;
	}

	/**
	 * Establece el valor de homologacion
	 * 
	 * @param homologacion el nuevo valor de homologacion
	 */
	public void setHomologacion(String homologacion) {
		this.homologacion = homologacion;
	}

	/**
	 * Obtiene el valor de validez
	 * 
	 * @return el valor de validez
	 */
	public Date getValidez() {
		return validez;
	}

	/**
	 * Establece el valor de validez
	 * 
	 * @param validez el nuevo valor de validez
	 */
	public void setValidez(Date validez) {
		this.validez = validez;
	}

	/**
	 * Obtiene el valor de proxFase
	 * 
	 * @return el valor de proxFase
	 */
	public Date getProxFase() {
		return proxFase;
	}

	/**
	 * Establece el valor de proxFase
	 * 
	 * @param proxFase el nuevo valor de proxFase
	 */
	public void setProxFase(Date proxFase) {
		this.proxFase = proxFase;
	}

	/**
	 * Obtiene el valor de firstMat
	 * 
	 * @return el valor de firstMat
	 */
	public Date getFirstMat() {
		return firstMat;
	}

	/**
	 * Establece el valor de firstMat
	 * 
	 * @param firstMat el nuevo valor de firstMat
	 */
	public void setFirstMat(Date firstMat) {
		this.firstMat = firstMat;
	}

	/**
	 * Obtiene el valor de peligrosa
	 * 
	 * @return el valor de peligrosa
	 */
	public Boolean getPeligrosa() {
		// The Boolean getters here replace a null field with false and store it. They never return
		// null, and on a managed entity a stored null becomes false at the next flush.
		if (peligrosa == null) {
			peligrosa = false;
		}
		return peligrosa;
	}

	/**
	 * Establece el valor de peligrosa
	 * 
	 * @param peligrosa el nuevo valor de peligrosa
	 */
	public void setPeligrosa(Boolean peligrosa) {
		this.peligrosa = peligrosa;
	}

	/**
	 * Obtiene el valor de accidente
	 * 
	 * @return el valor de accidente
	 */
	public Boolean getAccidente() {
		if (accidente == null) {
			accidente = false;
		}
		return accidente;
	}

	/**
	 * Establece el valor de accidente
	 * 
	 * @param accidente el nuevo valor de accidente
	 */
	public void setAccidente(Boolean accidente) {
		this.accidente = accidente;
	}

	/**
	 * Obtiene el valor de combustible
	 * 
	 * @return el valor de combustible
	 */
	public TipoCombustible getCombustible() {
		return combustible;
	}

	/**
	 * Establece el valor de combustible
	 * 
	 * @param combustible el nuevo valor de combustible
	 */
	public void setCombustible(TipoCombustible combustible) {
		this.combustible = combustible;
	}

	/**
	 * Obtiene el valor de baja
	 * 
	 * @return el valor de baja
	 */
	public Boolean getBaja() {
		if (baja == null) {
			baja = false;
		}
		return baja;
	}

	/**
	 * Establece el valor de baja
	 * 
	 * @param baja el nuevo valor de baja
	 */
	public void setBaja(Boolean baja) {
		this.baja = baja;
	}

	/**
	 * Obtiene el valor de fechaBaja
	 * 
	 * @return el valor de fechaBaja
	 */
	public Date getFechaBaja() {
		return fechaBaja;
	}

	/**
	 * Establece el valor de fechaBaja
	 * 
	 * @param fechaBaja el nuevo valor de fechaBaja
	 */
	public void setFechaBaja(Date fechaBaja) {
		this.fechaBaja = fechaBaja;
	}

	@SuppressWarnings("boxing")
	public Integer getEjes() {
		Medida med = getMedida(TipoMedida.VEHEJE, 0);
		if (med.getValor() == null) {
			return null;
		}
		return med.getValor().intValue();
	}

	@SuppressWarnings("boxing")
	public void setEjes(Integer ejes) {
		Medida med = getMedida(TipoMedida.VEHEJE, 0);
		if (ejes != null) {
			med.setValor(new BigDecimal(ejes).setScale(0, RoundingMode.HALF_UP));
		} else {
			med.setValor(null);
		}
	}

	/**
	 * Obtiene el valor de particulares
	 * 
	 * @return el valor de particulares
	 */
	public List<Particularidad> getParticulares() {
		return particulares;
	}

	/**
	 * Establece el valor de particulares
	 * 
	 * @param particulares el nuevo valor de particulares
	 */
	public void setParticulares(List<Particularidad> particulares) {
		this.particulares = particulares;
	}

	@SuppressWarnings("boxing")
	public Integer getRpmRefer() {
		Medida med = getMedida(TipoMedida.VEHRPMREF, 0);
		if (med.getValor() == null) {
			return 0;
		}
		return med.getValor().intValue();
	}

	@SuppressWarnings("boxing")
	public void setRpmRefer(Integer rpmRefer) {
		if (rpmRefer != null) {
			Medida med = getMedida(TipoMedida.VEHRPMREF, 0);
			med.setValor(new BigDecimal(rpmRefer).setScale(0, RoundingMode.HALF_UP));
		}
	}

	// The value is null when no limit is stored. Reading it creates the VEHLIMRUIDO entry when it
	// is missing.
	public BigDecimal getLimiteRuido() {
		return getMedida(TipoMedida.VEHLIMRUIDO, 0).getValor();
	}

	public void setLimiteRuido(BigDecimal limiteRuido) {
		getMedida(TipoMedida.VEHLIMRUIDO, 0).setValor(limiteRuido);
	}

	/**
	 * @return the limiteFAP
	 */
	public BigDecimal getLimiteFAP() {
		return getMedida(TipoMedida.VEHLIMITEFAP, 0).getValor();
	}

	/**
	 * @param limiteFAP the limiteFAP to set
	 */
	public void setLimiteFAP(BigDecimal limiteFAP) {
		getMedida(TipoMedida.VEHLIMITEFAP, 0).setValor(limiteFAP);
	}

	@SuppressWarnings("boxing")
	public Integer getRpmCorte() {
		Medida med = getMedida(TipoMedida.VEHRPMCORTE, 0);
		if (med.getValor() == null) {
			return 0;
		}
		return med.getValor().intValue();
	}

	@SuppressWarnings("boxing")
	public void setRpmCorte(Integer rpmCorte) {
		if (rpmCorte != null) {
			Medida med = getMedida(TipoMedida.VEHRPMCORTE, 0);
			med.setValor(new BigDecimal(rpmCorte).setScale(0, RoundingMode.HALF_UP));
		}
	}

	public BigDecimal getUltCorreccionBox() {
		return getMedida(TipoMedida.VEHULTBOX, 0).getValor();
	}

	public void setUltCorreccionBox(BigDecimal ultCorreccionBox) {
		getMedida(TipoMedida.VEHULTBOX, 0).setValor(ultCorreccionBox);
	}

	/**
	 * Obtiene el valor de codUltimaInspeccion
	 * 
	 * @return el valor de codUltimaInspeccion
	 */
	public String getCodUltimaInspeccion() {
		return codUltimaInspeccion;
	}

	/**
	 * Establece el valor de codUltimaInspeccion
	 * 
	 * @param codUltimaInspeccion el nuevo valor de codUltimaInspeccion
	 */
	public void setCodUltimaInspeccion(String codUltimaInspeccion) {
		this.codUltimaInspeccion = codUltimaInspeccion;
	}

	/**
	 * Obtiene el valor de presInicial
	 * 
	 * @return el valor de presInicial
	 */
	public Set<BigDecimal> getPresInicial() {
		return presInicial;
	}

	/**
	 * Establece el valor de presInicial
	 * 
	 * @param presInicial el nuevo valor de presInicial
	 */
	public void setPresInicial(Set<BigDecimal> presInicial) {
		this.presInicial = presInicial;
	}

	/**
	 * Obtiene el valor de presFinal
	 * 
	 * @return el valor de presFinal
	 */
	public Set<BigDecimal> getPresFinal() {
		return presFinal;
	}

	/**
	 * Establece el valor de presFinal
	 * 
	 * @param presFinal el nuevo valor de presFinal
	 */
	public void setPresFinal(Set<BigDecimal> presFinal) {
		this.presFinal = presFinal;
	}

	/**
	 * Obtiene el valor de manual
	 * 
	 * @return el valor de manual
	 */
	public Manual getManual() {
		return manual;
	}

	/**
	 * Establece el valor de manual
	 * 
	 * @param manual el nuevo valor de manual
	 */
	public void setManual(Manual manual) {
		this.manual = manual;
	}

	/**
	 * Obtiene el valor de horas
	 * 
	 * @return el valor de horas
	 */
	public Boolean getHoras() {
		if (horas == null) {
			horas = false;
		}
		return horas;
	}

	/**
	 * Establece el valor de horas
	 * 
	 * @param horas el nuevo valor de horas
	 */
	public void setHoras(Boolean horas) {
		this.horas = horas;
	}

	/**
	 * Obtiene el valor de hidraulico
	 * 
	 * @return el valor de hidraulico
	 */
	public Boolean getHidraulico() {
		if (hidraulico == null) {
			hidraulico = false;
		}
		return hidraulico;
	}

	/**
	 * Establece el valor de hidraulico
	 * 
	 * @param hidraulico el nuevo valor de hidraulico
	 */
	public void setHidraulico(Boolean hidraulico) {
		this.hidraulico = hidraulico;
	}

	/**
	 * Obtiene el valor de neumatico
	 * 
	 * @return el valor de neumatico
	 */
	public Boolean getNeumatico() {
		if (neumatico == null) {
			neumatico = false;
		}
		return neumatico;
	}

	/**
	 * Establece el valor de neumatico
	 * 
	 * @param neumatico el nuevo valor de neumatico
	 */
	public void setNeumatico(Boolean neumatico) {
		this.neumatico = neumatico;
	}

	/**
	 * Obtiene el valor de la placa
	 * 
	 * @return el valor de la placa
	 */
	public BigDecimal getValorPlaca() {
		return getMedida(TipoMedida.VEHPLACA, 0).getValor();
	}

	/**
	 * Establece el valor de la placa
	 * 
	 * @param valorPlaca el nuevo valor de la placa
	 */
	public void setValorPlaca(BigDecimal valorPlaca) {
		getMedida(TipoMedida.VEHPLACA, 0).setValor(valorPlaca);
	}

	/**
	 * Obtiene el valor de V8
	 * 
	 * @return el valor de V8
	 */
	public BigDecimal getValorV8() {
		return getMedida(TipoMedida.VEHV8, 0).getValor();
	}

	/**
	 * Establece el valor de V8
	 * 
	 * @param valorV8 el nuevo valor de V8
	 */
	public void setValorV8(BigDecimal valorV8) {
		getMedida(TipoMedida.VEHV8, 0).setValor(valorV8);
	}

	/**
	 * Obtiene el valor de certiEuro
	 * 
	 * @return el valor de certiEuro
	 */
	public CertiEuro getCertiEuro() {
		return certiEuro;
	}

	/**
	 * Establece el valor de certiEuro
	 * 
	 * @param certiEuro el nuevo valor de certiEuro
	 */
	public void setCertiEuro(CertiEuro certiEuro) {
		this.certiEuro = certiEuro;
	}

	/**
	 * Obtiene el valor de cicloMarchas
	 * 
	 * @return el valor de cicloMarchas
	 */
	public Boolean getCicloMarchas() {
		if (cicloMarchas == null) {
			cicloMarchas = false;
		}
		return cicloMarchas;
	}

	/**
	 * Establece el valor de cicloMarchas
	 * 
	 * @param cicloMarchas el nuevo valor de cicloMarchas
	 */
	public void setCicloMarchas(Boolean cicloMarchas) {
		this.cicloMarchas = cicloMarchas;
	}

	/**
	 * Obtiene el valor de FechaAtp
	 * 
	 * @return el valor de FechaAtp
	 */
	public Date getFechaAtp() {
		return FechaAtp;
	}

	/**
	 * Establece el valor de FechaAtp
	 * 
	 * @param FechaAtp el nuevo valor de FechaAtp
	 */
	public void setFechaAtp(Date FechaAtp) {
		this.FechaAtp = FechaAtp;
	}

	/**
	 * Obtiene el valor de FechaAdr
	 * 
	 * @return el valor de FechaAdr
	 */
	public Date getFechaAdr() {
		return FechaAdr;
	}

	/**
	 * Establece el valor de FechaAdr
	 * 
	 * @param FechaAdr el nuevo valor de FechaAdr
	 */
	public void setFechaAdr(Date FechaAdr) {
		this.FechaAdr = FechaAdr;
	}

	/**
	 * Obtiene el valor de t2
	 * 
	 * @return el valor de t2
	 */
	public Boolean getT2() {
		if (t2 == null) {
			t2 = false;
		}
		return t2;
	}

	/**
	 * Establece el valor de t2
	 * 
	 * @param t2 el nuevo valor de t2
	 */
	public void setT2(Boolean t2) {
		this.t2 = t2;
	}

	/**
	 * Obtiene el valor de t4
	 * 
	 * @return el valor de t4
	 */
	public Boolean getT4() {
		if (t4 == null) {
			t4 = false;
		}
		return t4;
	}

	/**
	 * Establece el valor de t4
	 * 
	 * @param t4 el nuevo valor de t4
	 */
	public void setT4(Boolean t4) {
		this.t4 = t4;
	}

	/**
	 * Obtiene el valor de matricula
	 * 
	 * @return el valor de matricula
	 */
	public String getMatricula() {
		return matricula;
	}

	/**
	 * Establece el valor de matricula
	 * 
	 * @param matricula el nuevo valor de matricula
	 */
	public void setMatricula(String matricula) {
		// The result depends on matEspecial, so set that flag before the plate, for example when
		// copying or loading fields. Special plates are stored only upper-cased and trimmed. All
		// other plates go through Matricula and are stored as its getHumanstr() form. Null clears
		// the plate.
		if (matricula != null) {
			matricula = matricula.toUpperCase().trim();
			if (getMatEspecial()) {
				this.matricula = matricula;
			} else {
				Matricula mat = new Matricula();
				mat.setHumanstr(matricula, false);
				this.matricula = mat.getHumanstr();
			}
		} else {
			this.matricula = null;
		}
	}

	/**
	 * Obtiene el valor de provinciaMat
	 * 
	 * @return el valor de provinciaMat
	 */
	public TipoProvincia getProvinciaMat() {
		return provinciaMat;
	}

	/**
	 * Establece el valor de provinciaMat
	 * 
	 * @param provinciaMat el nuevo valor de provinciaMat
	 */
	public void setProvinciaMat(TipoProvincia provinciaMat) {
		this.provinciaMat = provinciaMat;
	}

	/**
	 * Obtiene el valor de bastidorDgt
	 * 
	 * @return el valor de bastidorDgt
	 */
	public String getBastidorDgt() {
		return bastidorDgt;
	}

	/**
	 * Establece el valor de bastidorDgt
	 * 
	 * @param bastidorDgt el nuevo valor de bastidorDgt
	 */
	public void setBastidorDgt(String bastidorDgt) {
		// Same normalisation as bastidor: upper-cased and trimmed, with null kept as null.
		if (bastidorDgt != null) {
			bastidorDgt = bastidorDgt.toUpperCase().trim();
		}
		this.bastidorDgt = bastidorDgt;
	}

	/**
	 * Obtiene el valor de tipoVehiculo
	 * 
	 * @return el valor de tipoVehiculo
	 */
	public String getTipoVehiculo() {
		return tipoVehiculo;
	}

	/**
	 * Establece el valor de tipoVehiculo
	 * 
	 * @param tipoVehiculo el nuevo valor de tipoVehiculo
	 */
	public void setTipoVehiculo(String tipoVehiculo) {
		this.tipoVehiculo = tipoVehiculo;
	}

	/**
	 * Obtiene el valor de sms
	 * 
	 * @return el valor de sms
	 */
	public Boolean getSms() {
		if (sms == null) {
			sms = false;
		}
		return sms;
	}

	/**
	 * Establece el valor de sms
	 * 
	 * @param sms el nuevo valor de sms
	 */
	public void setSms(Boolean sms) {
		this.sms = sms;
	}

	/**
	 * Obtiene el valor de emailing
	 * 
	 * @return el valor de emailing
	 */
	public Boolean getEmailing() {
		if (emailing == null) {
			emailing = false;
		}
		return emailing;
	}

	/**
	 * Establece el valor de emailing
	 * 
	 * @param emailing el nuevo valor de emailing
	 */
	public void setEmailing(Boolean emailing) {
		this.emailing = emailing;
	}

	/**
	 * Obtiene el valor de medidas
	 * 
	 * @return el valor de medidas
	 */
	public List<Medida> getMedidas() {
		return medidas;
	}

	/**
	 * Establece el valor de medidas
	 * 
	 * @param medidas el nuevo valor de medidas
	 */
	public void setMedidas(List<Medida> medidas) {
		this.medidas = medidas;
	}

	/**
	 * Obtiene el valor de homologacion2
	 * 
	 * @return el valor de homologacion2
	 */
	public String getHomologacion2() {
		return homologacion2;
	}

	/**
	 * Establece el valor de homologacion2
	 * 
	 * @param homologacion2 el nuevo valor de homologacion2
	 */
	public void setHomologacion2(String homologacion2) {
		this.homologacion2 = homologacion2;
	}

	/**
	 * Obtiene el valor de homologacion3
	 * 
	 * @return el valor de homologacion3
	 */
	public String getHomologacion3() {
		return homologacion3;
	}

	/**
	 * Establece el valor de homologacion3
	 * 
	 * @param homologacion3 el nuevo valor de homologacion3
	 */
	public void setHomologacion3(String homologacion3) {
		this.homologacion3 = homologacion3;
	}

	/**
	 * Obtiene el valor de homologacion4
	 * 
	 * @return el valor de homologacion4
	 */
	public String getHomologacion4() {
		return homologacion4;
	}

	/**
	 * Establece el valor de homologacion4
	 * 
	 * @param homologacion4 el nuevo valor de homologacion4
	 */
	public void setHomologacion4(String homologacion4) {
		this.homologacion4 = homologacion4;
	}

	// Returns the MMA Medida for the given axis, creating it when it is missing.
	public Medida getMma(int eje) {
		return getMedida(TipoMedida.MMA, eje);
	}

	public Medida getMmat(int eje) {
		return getMedida(TipoMedida.MMAT, eje);
	}

	// Finds the Medida for this type and axis, matching on tipo and eje only and ignoring orden.
	// When none exists, a new one is created and added to medidas. So even a plain getter such as
	// getLimiteRuido() can grow the list by one entry. When medidas is null, a fresh Medida that
	// is not in any list is returned, and a value set on it is not kept by the vehicle.
	private Medida getMedida(TipoMedida tipo, int eje) {
		Medida med = null;
		if (getMedidas() == null) {
			return new Medida();
		}
		for (Medida aux : getMedidas()) {
			if (aux.getTipo().equals(tipo) && aux.getEje().equals(eje)) {
				med = aux;
				break;
			}
		}
		if (med == null) {
			med = new Medida();
			med.setTipo(tipo);
			med.setEje(eje);
			// medidas is mapped by Medida.vehiculo, so the Medida side holds the link. A new entry
			// must point back here, or it is not tied to this vehicle when saved.
			med.setVehiculo(this);
			// Medidas created from the vehicle belong to no inspection.
			med.setInspeccion(null);
			getMedidas().add(med);
		}
		return med;
	}

	/**
	 * Fija el número de ejes al último eje (1 a 4) que tiene MMA informada.
	 */
	@SuppressWarnings("boxing")
	public void sumaMma() {
		// Every axis from 1 to 4 is checked, and each axis with an MMA value overwrites VEHEJE, so
		// the highest such axis wins. For example, MMA on axes 1, 2 and 4 gives 4 axes, not 3. If
		// no axis has a value, VEHEJE keeps its previous value. Each getMma(i) call also creates
		// an MMA Medida for that axis when it is missing.
		Integer total = 0;
		for (int i = 1; i < 5; i++) {
			if (getMma(i).getValor() != null) {
				total += getMma(i).getValor().intValue();
				getMedida(TipoMedida.VEHEJE, 0).setValor(new BigDecimal(i));
			}
		}
	}

	// Marca and modelo are each trimmed and joined with one space. For example, " Seat " and
	// "Ibiza" give "Seat Ibiza". With marca null the result starts with a space, as in " Ibiza",
	// and with both null it is "".
	public String getMarcaModelo() {
		String s = "";
		if (marca != null) {
			s += marca.trim();
		}
		if (modelo != null) {
			s += " " + modelo.trim();
		}
		return s;
	}

	// Matches a Medida of this type whose orden is null or 0, whatever its eje. A new entry gets
	// orden 0 and no axis.
	public Medida getMedidaTipo(TipoMedida tipo) {
		for (Medida aux : getMedidas()) {
			if (aux.getTipo().equals(tipo) && (aux.getOrden() == null || aux.getOrden() == 0)) {
				return aux;
			}
		}
		Medida aux = new Medida();
		aux.setTipo(tipo);
		aux.setVehiculo(this);
		aux.setOrden(0);
		getMedidas().add(aux);
		return aux;
	}

	// Unlike the one-argument form, a Medida with null orden never matches here, even when orden
	// is 0, so a new entry is added instead.
	public Medida getMedidaTipo(TipoMedida tipo, int orden) {
		for (Medida aux : getMedidas()) {
			if (aux.getTipo().equals(tipo) && aux.getOrden() != null && aux.getOrden().intValue() == orden) {
				return aux;
			}
		}
		Medida aux = new Medida();
		aux.setTipo(tipo);
		aux.setVehiculo(this);
		aux.setOrden(orden);
		getMedidas().add(aux);
		return aux;
	}

	// Matches on type and axis, whatever the orden. A Medida with a null axis never matches. A new
	// entry gets orden 0.
	public Medida getMedidaTipoEje(TipoMedida tipo, int eje) {
		for (Medida aux : getMedidas()) {
			if (aux.getTipo().equals(tipo) && aux.getEje() != null && aux.getEje().intValue() == eje) {
				return aux;
			}
		}
		Medida aux = new Medida();
		aux.setTipo(tipo);
		aux.setVehiculo(this);
		aux.setOrden(0);
		aux.setEje(eje);
		getMedidas().add(aux);
		return aux;
	}

	/**
	 * Obtiene el valor de eje1
	 * 
	 * @return el valor de eje1
	 */
	public Boolean getEje1() {
		if (eje1 == null) {
			eje1 = false;
		}
		return eje1;
	}

	/**
	 * Establece el valor de eje1
	 * 
	 * @param eje1 el nuevo valor de eje1
	 */
	public void setEje1(Boolean eje1) {
		this.eje1 = eje1;
	}

	/**
	 * Obtiene el valor de eje2
	 * 
	 * @return el valor de eje2
	 */
	public Boolean getEje2() {
		if (eje2 == null) {
			eje2 = false;
		}
		return eje2;
	}

	/**
	 * Establece el valor de eje2
	 * 
	 * @param eje2 el nuevo valor de eje2
	 */
	public void setEje2(Boolean eje2) {
		this.eje2 = eje2;
	}

	/**
	 * Obtiene el valor de eje3
	 * 
	 * @return el valor de eje3
	 */
	public Boolean getEje3() {
		if (eje3 == null) {
			eje3 = false;
		}
		return eje3;
	}

	/**
	 * Establece el valor de eje3
	 * 
	 * @param eje3 el nuevo valor de eje3
	 */
	public void setEje3(Boolean eje3) {
		this.eje3 = eje3;
	}

	/**
	 * Obtiene el valor de eje4
	 * 
	 * @return el valor de eje4
	 */
	public Boolean getEje4() {
		if (eje4 == null) {
			eje4 = false;
		}
		return eje4;
	}

	/**
	 * Establece el valor de eje4
	 * 
	 * @param eje4 el nuevo valor de eje4
	 */
	public void setEje4(Boolean eje4) {
		this.eje4 = eje4;
	}

	// The argument must be a Long at runtime, because the cast does not convert other Number
	// types.
	public void setId(Number id) {
		setId((Long) id);
	}

	// Fingerprint built from the fields that identify the vehicle and its inspection state. It
	// changes whenever matricula, bastidor, the category or classification reference, fuel,
	// validez or the last inspection date changes. A null in any of these is hashed as 0.
	public int getHuella() {
		return Objects.hash(getMatricula(), getBastidor(), (getCategoria() == null ? 0 : getCategoria().getReferencia()),
				(getClasificacion() == null ? 0 : getClasificacion().getReferencia()),
				(getCombustible() == null ? 0 : getCombustible().name()), (getValidez() == null ? 0 : getValidez()),
				(getFechaUltimaInspeccion() == null ? 0 : getFechaUltimaInspeccion()));
	}

	/**
	 * Obtiene el valor de fechaValAnt
	 * 
	 * @return el valor de fechaValAnt
	 */
	public Date getFechaValAnt() {
		return fechaValAnt;
	}

	/**
	 * Establece el valor de fechaValAnt
	 * 
	 * @param fechaValAnt el nuevo valor de fechaValAnt
	 */
	public void setFechaValAnt(Date fechaValAnt) {
		this.fechaValAnt = fechaValAnt;
	}

	/**
	 * Obtiene el valor de fechaInspMinorado
	 * 
	 * @return el valor de fechaInspMinorado
	 */
	public Date getFechaInspMinorado() {
		return fechaInspMinorado;
	}

	/**
	 * Establece el valor de fechaInspMinorado
	 * 
	 * @param fechaInspMinorado el nuevo valor de fechaInspMinorado
	 */
	public void setFechaInspMinorado(Date fechaInspMinorado) {
		this.fechaInspMinorado = fechaInspMinorado;
	}

	/**
	 * Obtiene el valor de fechaValMinorado
	 * 
	 * @return el valor de fechaValMinorado
	 */
	public Date getFechaValMinorado() {
		return fechaValMinorado;
	}

	/**
	 * Establece el valor de fechaValMinorado
	 * 
	 * @param fechaValMinorado el nuevo valor de fechaValMinorado
	 */
	public void setFechaValMinorado(Date fechaValMinorado) {
		this.fechaValMinorado = fechaValMinorado;
	}

	/**
	 * Obtiene el valor de sinKilometros
	 * 
	 * @return el valor de sinKilometros
	 */
	public Boolean getSinKilometros() {
		// Unlike the other flags, this getter does not replace null, so it can return null when
		// the column holds null.
		return sinKilometros;
	}

	/**
	 * Establece el valor de sinKilometros
	 * 
	 * @param sinKilometros el nuevo valor de sinKilometros
	 */
	public void setSinKilometros(Boolean sinKilometros) {
		this.sinKilometros = sinKilometros;
	}

	/**
	 * Obtiene el valor de categoriaFrenos
	 * 
	 * @return el valor de categoriaFrenos
	 */
	public Categoria getCategoriaFrenos() {
		return categoriaFrenos;
	}

	/**
	 * Establece el valor de categoriaFrenos
	 * 
	 * @param categoriaFrenos el nuevo valor de categoriaFrenos
	 */
	public void setCategoriaFrenos(Categoria categoriaFrenos) {
		this.categoriaFrenos = categoriaFrenos;
	}

	/**
	 * Obtiene el valor de comb1
	 * 
	 * @return el valor de comb1
	 */
	public TipoCombustible getComb1() {
		return comb1;
	}

	/**
	 * Establece el valor de comb1
	 * 
	 * @param comb1 el nuevo valor de comb1
	 */
	public void setComb1(TipoCombustible comb1) {
		this.comb1 = comb1;
	}

	/**
	 * Obtiene el valor de comb2
	 * 
	 * @return el valor de comb2
	 */
	public TipoCombustible getComb2() {
		return comb2;
	}

	/**
	 * Establece el valor de comb2
	 * 
	 * @param comb2 el nuevo valor de comb2
	 */
	public void setComb2(TipoCombustible comb2) {
		this.comb2 = comb2;
	}

	/**
	 * Obtiene el valor de comb3
	 * 
	 * @return el valor de comb3
	 */
	public TipoCombustible getComb3() {
		return comb3;
	}

	/**
	 * Establece el valor de comb3
	 * 
	 * @param comb3 el nuevo valor de comb3
	 */
	public void setComb3(TipoCombustible comb3) {
		this.comb3 = comb3;
	}

	/**
	 * Obtiene el valor de fechaUltimaInspeccion
	 * 
	 * @return el valor de fechaUltimaInspeccion
	 */
	public Date getFechaUltimaInspeccion() {
		return fechaUltimaInspeccion;
	}

	/**
	 * Establece el valor de fechaUltimaInspeccion
	 * 
	 * @param fechaUltimaInspeccion el nuevo valor de fechaUltimaInspeccion
	 */
	public void setFechaUltimaInspeccion(Date fechaUltimaInspeccion) {
		this.fechaUltimaInspeccion = fechaUltimaInspeccion;
	}

	/**
	 * Obtiene el valor de clasificacionAnt
	 * 
	 * @return el valor de clasificacionAnt
	 */
	public Clasificacion getClasificacionAnt() {
		return clasificacionAnt;
	}

	/**
	 * Establece el valor de clasificacionAnt
	 * 
	 * @param clasificacionAnt el nuevo valor de clasificacionAnt
	 */
	public void setClasificacionAnt(Clasificacion clasificacionAnt) {
		this.clasificacionAnt = clasificacionAnt;
	}

	/**
	 * Obtiene el valor de categoriaAnt
	 * 
	 * @return el valor de categoriaAnt
	 */
	public Categoria getCategoriaAnt() {
		return categoriaAnt;
	}

	/**
	 * Establece el valor de categoriaAnt
	 * 
	 * @param categoriaAnt el nuevo valor de categoriaAnt
	 */
	public void setCategoriaAnt(Categoria categoriaAnt) {
		this.categoriaAnt = categoriaAnt;
	}

	// The plate is the reference used by Referenciable lookups, which pairs with getPorReferencia.
	@Override
	public String getLaReferencia() {
		return getMatricula();
	}

	// Looks up first by the plate in the normalised Matricula form. If that finds nothing, it
	// looks up by the code exactly as given, which also reaches plates stored without
	// normalisation, such as those saved with matEspecial. setMaxResults(1) keeps uniqueResult()
	// from failing when more than one row matches. Returns null when neither lookup finds a row.
	@Override
	public Referenciable getPorReferencia(Session em, String codigo) {
		Matricula mat = new Matricula();
		mat.setHumanstr(codigo, false);
		Query q = em.createQuery("SELECT a FROM Vehiculo a WHERE a.matricula=:ref");
		q.setParameter("ref", mat.getHumanstr());
		q.setMaxResults(1);
		Vehiculo ret = (Vehiculo) q.uniqueResult();
		if (ret == null) {
			q = em.createQuery("SELECT a FROM Vehiculo a WHERE a.matricula=:ref");
			q.setParameter("ref", codigo);
			q.setMaxResults(1);
			ret = (Vehiculo) q.uniqueResult();
		}
		return ret;
	}

	/**
	 * Obtiene el valor de motivoBaja
	 * 
	 * @return el valor de motivoBaja
	 */
	public MotivoBaja getMotivoBaja() {
		return motivoBaja;
	}

	/**
	 * Establece el valor de motivoBaja
	 * 
	 * @param motivoBaja el nuevo valor de motivoBaja
	 */
	public void setMotivoBaja(MotivoBaja motivoBaja) {
		this.motivoBaja = motivoBaja;
	}

	/**
	 * Obtiene el valor de kmAnt
	 * 
	 * @return el valor de kmAnt
	 */
	public Integer getKmAnt() {
		return kmAnt;
	}

	/**
	 * Establece el valor de kmAnt
	 * 
	 * @param kmAnt el nuevo valor de kmAnt
	 */
	public void setKmAnt(Integer kmAnt) {
		this.kmAnt = kmAnt;
	}

	/**
	 * Obtiene el valor de marcaMotor
	 * 
	 * @return el valor de marcaMotor
	 */
	public String getMarcaMotor() {
		return marcaMotor;
	}

	/**
	 * Establece el valor de marcaMotor
	 * 
	 * @param marcaMotor el nuevo valor de marcaMotor
	 */
	public void setMarcaMotor(String marcaMotor) {
		this.marcaMotor = marcaMotor;
	}

	/**
	 * Obtiene el valor de tipoMotor
	 * 
	 * @return el valor de tipoMotor
	 */
	public String getTipoMotor() {
		return tipoMotor;
	}

	/**
	 * Establece el valor de tipoMotor
	 * 
	 * @param tipoMotor el nuevo valor de tipoMotor
	 */
	public void setTipoMotor(String tipoMotor) {
		this.tipoMotor = tipoMotor;
	}

	/**
	 * Obtiene el valor de observaciones
	 * 
	 * @return el valor de observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}

	/**
	 * Establece el valor de observaciones
	 * 
	 * @param observaciones el nuevo valor de observaciones
	 */
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * Obtiene el valor de historico
	 * 
	 * @return el valor de historico
	 */
	public Boolean getHistorico() {
		if (historico == null) {
			historico = false;
		}
		return historico;
	}

	/**
	 * Establece el valor de historico
	 * 
	 * @param historico el nuevo valor de historico
	 */
	public void setHistorico(Boolean historico) {
		this.historico = historico;
	}

	/**
	 * Obtiene el valor de pais
	 * 
	 * @return el valor de pais
	 */
	public String getPais() {
		return pais;
	}

	/**
	 * Establece el valor de pais
	 * 
	 * @param pais el nuevo valor de pais
	 */
	public void setPais(String pais) {
		this.pais = pais;
	}

	/**
	 * Obtiene el valor de matEspecial
	 * 
	 * @return el valor de matEspecial
	 */
	public Boolean getMatEspecial() {
		if (matEspecial == null) {
			matEspecial = false;
		}
		return matEspecial;
	}

	/**
	 * Establece el valor de matEspecial
	 * 
	 * @param matEspecial el nuevo valor de matEspecial
	 */
	public void setMatEspecial(Boolean matEspecial) {
		this.matEspecial = matEspecial;
	}

	@Override
	public Date getMomentoModif() {
		return momentoModif;
	}

	@Override
	public void setMomentoModif(Date momentoModif) {
		this.momentoModif = momentoModif;
	}

	/**
	 * Obtiene el valor de phev
	 * 
	 * @return el valor de phev
	 */
	public Boolean getPhev() {
		if (phev == null) {
			phev = false;
		}
		return phev;
	}

	/**
	 * Establece el valor de phev
	 * 
	 * @param phev el nuevo valor de phev
	 */
	public void setPhev(Boolean phev) {
		this.phev = phev;
	}

	/**
	 * Obtiene el valor de condiciones
	 * 
	 * @return el valor de condiciones
	 */
	public List<CondicionCategoria> getCondiciones() {
		List<CondicionCategoria> condiciones = new ArrayList<CondicionCategoria>();

		if (getClasificacion() != null && !getClasificacion().getGrupo().getCondicionCategorias().isEmpty()) {
			for (CondicionCategoria condi : getClasificacion().getGrupo().getCondicionCategorias()) {
				if (condi.getCondicion().equals(TipoCondicion.P)) {
					condiciones.add(condi);
				}
			}
		}
		Collections.sort(condiciones);
		return condiciones;
	}

	/**
	 * Obtiene el valor de tipoFreno
	 * 
	 * @return el valor de tipoFreno
	 */
	public TipoFreno getTipoFreno() {
		return tipoFreno;
	}

	/**
	 * Establece el valor de tipoFreno
	 * 
	 * @param tipoFreno el nuevo valor de tipoFreno
	 */
	public void setTipoFreno(TipoFreno tipoFreno) {
		this.tipoFreno = tipoFreno;
	}

	/**
	 * Obtiene el valor de esCuadriciclo
	 * 
	 * @return el valor de esCuadriciclo
	 */
	public Boolean getEsCuadriciclo() {
		if (esCuadriciclo == null) {
			esCuadriciclo = false;
		}
		return esCuadriciclo;
	}

	/**
	 * Establece el valor de esCuadriciclo
	 * 
	 * @param esCuadriciclo el nuevo valor de esCuadriciclo
	 */
	public void setEsCuadriciclo(Boolean esCuadriciclo) {
		// Setting this flag to true clears esCiclomotor, and setEsCiclomotor does the reverse, so
		// both are never true together. The recursion stops because the nested call passes false,
		// and false does not trigger the other setter.
		this.esCuadriciclo = esCuadriciclo;
		if (getEsCuadriciclo()) {
			setEsCiclomotor(false);
		}
	}

	/**
	 * Obtiene el valor de esCiclomotor
	 * 
	 * @return el valor de esCiclomotor
	 */
	public Boolean getEsCiclomotor() {
		if (esCiclomotor == null) {
			esCiclomotor = false;
		}
		return esCiclomotor;
	}

	/**
	 * Establece el valor de esCiclomotor
	 * 
	 * @param esCiclomotor el nuevo valor de esCiclomotor
	 */
	public void setEsCiclomotor(Boolean esCiclomotor) {
		// Mirror of setEsCuadriciclo: a true value here forces esCuadriciclo to false. Passing
		// null or false leaves the other flag as it is.
		this.esCiclomotor = esCiclomotor;
		if (getEsCiclomotor()) {
			setEsCuadriciclo(false);
		}
	}

}
