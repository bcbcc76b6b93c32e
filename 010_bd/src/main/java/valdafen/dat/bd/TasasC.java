/*
 * Maps the header of one fee purchase to table dgttasasc, keyed by a string assigned by the
 * caller. Each header links to one Comprador and to its TasasL lines, and both links load lazily.
 * The header stores totals, payment data and document paths. Indexes on the buyer, nrc and the
 * settlement date support lookups by those columns. The inverse mapping means that each line's
 * tasasC field is what actually links a line to this header.
 */
package valdafen.dat.bd;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Clase con las cabeceras de las compras de tasas
 * 
 */
@Entity
@Table(name = "dgttasasc", indexes = {
		@Index(name = "idx_tasasc_comprador", columnList = "comprador_id", unique = false),
		@Index(name = "idx_tasasc_nrc", columnList = "nrc", unique = false),
		@Index(name = "idx_tasasc_fechaliq", columnList = "fechaliq", unique = false)
})
public class TasasC implements Serializable {

	private static final long serialVersionUID = 1L;
	// Mutable static copy that starts at the value of serialVersionUID; the static accessors below
	// read and change only this copy, never the constant that Java serialization uses.
	private static long serialVersionUIDActual = serialVersionUID;
	// There is no generator, so autoliNum must be assigned before persisting, and it must be
	// unique across headers.
	@Id
	private String autoliNum;
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaLiq;
	// Forces the column type to text, so the column's length is not limited by a default varchar
	// size.
	@Column(columnDefinition = "text")
	private String entidadNif;
	private BigDecimal totalImp;
	private Integer totalTasas;
	private Integer totalConsumidas;
	private String cuentaBanco;
	private String numTarjeta;
	private Integer grupo;
	private String tipo;
	private String aplicacion;
	private String mensajeRespuesta;
	private String nrc;
	private String csv;
	@Temporal(TemporalType.DATE)
	private Date fechaPago;

	public static long getSerialVersionUID() {
		return serialVersionUIDActual;
	}

	public static void setSerialVersionUID(long aSerialVersionUID) {
		serialVersionUIDActual = aSerialVersionUID;
	}

	// mappedBy makes TasasL.tasasC the owning side, so adding a line to this list alone stores no
	// link; setTasasC must be called on each line. Lazy loading means the list is filled from the
	// database only when first accessed.
	@OneToMany(mappedBy = "tasasC", fetch = FetchType.LAZY)
	private List<TasasL> lineasTasas = new ArrayList<TasasL>();
	// Lazily loaded, and stored in the column comprador_id, which the idx_tasasc_comprador index
	// covers.
	@ManyToOne(fetch = FetchType.LAZY)
	private Comprador comprador;
	private Boolean contabilizado;
	private String rutaDocumento;
	private String rutaJustificante;

	public String getAutoliNum() {
		return autoliNum;
	}

	public void setAutoliNum(String autoliNum) {
		this.autoliNum = autoliNum;
	}

	public Date getFechaLiq() {
		return fechaLiq;
	}

	public void setFechaLiq(Date fechaLiq) {
		this.fechaLiq = fechaLiq;
	}

	public String getEntidadNif() {
		return entidadNif;
	}

	public void setEntidadNif(String entidadNif) {
		this.entidadNif = entidadNif;
	}

	public BigDecimal getTotalImp() {
		return totalImp;
	}

	public void setTotalImp(BigDecimal totalImp) {
		this.totalImp = totalImp;
	}

	public Integer getTotalTasas() {
		return totalTasas;
	}

	public void setTotalTasas(Integer totalTasas) {
		this.totalTasas = totalTasas;
	}

	public List<TasasL> getLineasTasas() {
		return lineasTasas;
	}

	public void setLineasTasas(List<TasasL> lineasTasas) {
		this.lineasTasas = lineasTasas;
	}

	public Integer getTotalConsumidas() {
		return totalConsumidas;
	}

	public void setTotalConsumidas(Integer totalConsumidas) {
		this.totalConsumidas = totalConsumidas;
	}

	public String getCuentaBanco() {
		return cuentaBanco;
	}

	public void setCuentaBanco(String cuentaBanco) {
		this.cuentaBanco = cuentaBanco;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public Integer getGrupo() {
		return grupo;
	}

	public void setGrupo(Integer grupo) {
		this.grupo = grupo;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getAplicacion() {
		return aplicacion;
	}

	public void setAplicacion(String aplicacion) {
		this.aplicacion = aplicacion;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}

	public String getNrc() {
		return nrc;
	}

	public void setNrc(String nrc) {
		this.nrc = nrc;
	}

	public String getCsv() {
		return csv;
	}

	public void setCsv(String csv) {
		this.csv = csv;
	}

	public Date getFechaPago() {
		return fechaPago;
	}

	public void setFechaPago(Date fechaPago) {
		this.fechaPago = fechaPago;
	}

	public Comprador getComprador() {
		return comprador;
	}

	public void setComprador(Comprador comprador) {
		this.comprador = comprador;
	}

	public Boolean getContabilizado() {
		// A null is turned into false and written back, so unset rows read as not yet posted to
		// accounting.
		if (this.contabilizado == null) {
			this.contabilizado = false;
		}
		return contabilizado;
	}

	public void setContabilizado(Boolean contabilizado) {
		this.contabilizado = contabilizado;
	}

	public String getRutaDocumento() {
		return rutaDocumento;
	}
	
	public void setRutaDocumento(String rutaDocumento) {
		this.rutaDocumento=rutaDocumento;
	}

	/**
	 * @return the rutaJustificante
	 */
	public String getRutaJustificante() {
		return rutaJustificante;
	}

	/**
	 * @param rutaJustificante the rutaJustificante to set
	 */
	public void setRutaJustificante(String rutaJustificante) {
		this.rutaJustificante = rutaJustificante;
	}
}
