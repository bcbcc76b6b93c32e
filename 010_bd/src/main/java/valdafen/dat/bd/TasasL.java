/*
 * Maps one purchased fee line to table dgttasasl, keyed by a caller-assigned string and linked to
 * its TasasC header through tasasc_autolinum. Each line records a price, whether and when it was
 * consumed, and the inspeccion and estacion values. Indexes on the header link, on the pair
 * inspeccion and estacion, and on the consumption date support lookups.
 */
package valdafen.dat.bd;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Clase con las lineas de compra de tasas
 * 
 */
@Entity
@Table(name="dgttasasl", indexes = {
		@Index(name = "idx_tasasl_tasasc", columnList = "tasasc_autolinum", unique = false),
		@Index(name = "idx_tasasl_insp", columnList = "inspeccion, estacion", unique = false),
		@Index(name = "idx_tasasl_fecha", columnList = "fechaconsumo", unique = false)
})
public class TasasL implements Serializable {

	private static long serialVersionUID = 1L;
	// Owning side of TasasC.lineasTasas: setting this field is what stores the link to the header,
	// through tasasc_autolinum.
	@ManyToOne(fetch = FetchType.LAZY)
	private TasasC tasasC;
	// Assigned by the caller because there is no generator, so each line needs its own unique
	// value before it is persisted.
	@Id
	private String tasaLin;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public static void setSerialVersionUID(long aSerialVersionUID) {
		serialVersionUID = aSerialVersionUID;
	}
	// Starts at zero, so a new line that is never priced is stored with a price of 0.00 rather
	// than null.
	private Double precioTasa = new Double("0.00");
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaConsumo;
	private String inspeccion;
	private String estacion;
	private Boolean consumida;

	public void Nuevo() {    
	}

	/**
	 * @return the tasaLin
	 */
	public String getTasaLin() {
		return tasaLin;
	}

	/**
	 * @param tasaLin the tasaLin to set
	 */
	public void setTasaLin(String tasaLin) {
		this.tasaLin=tasaLin;
	}
    
	public Double getPrecioTasa() {
		return precioTasa;
	}

        public void setPrecioTasa(Double precioTasa) {
		this.precioTasa = precioTasa;
	}

	public Date getFechaConsumo() {
		return fechaConsumo;
	}

        public void setFechaConsumo(Date fechaConsumo) {
		this.fechaConsumo = fechaConsumo;
	}
        
        public String getEstacion() {
		return estacion;
	}

        public void setEstacion(String estacion) {
		this.estacion = estacion;
	}
        
	public TasasC getTasasC() {
		return tasasC;
	}

	public void setTasasC(TasasC tasasC) {
		this.tasasC = tasasC;
	}

	public String getInspeccion() {
		return inspeccion;
	}

	public void setInspeccion(String inspeccion) {
		this.inspeccion = inspeccion;
	}

	public Boolean getConsumida() {
		// A null is turned into false and stored, so a line with no recorded value counts as not
		// consumed.
		if (this.consumida == null) {
			this.consumida = false;
		}
		return consumida;
	}

	public void setConsumida(Boolean consumida) {
		this.consumida = consumida;
	}

}
