/*
 * Holds one invoice customer as a plain mutable bean of fifteen String fields. Each getter and
 * setter stores and returns the value unchanged, so every field stays null until set and no format
 * or length is checked. WsFacturaBusiness carries one instance in its cliente field.
 */
package es.talrelor.gestion.control.conta.business;

/**
 * Cliente de la factura en el fichero JSON de Business Central.
 */
public class WsClienteBusiness {
	/**
	 * The customer reference is stored as given, with no uniqueness or format rule in this class.
	 */
	private String referencia;
	/**
	 * The tax id and its suffix are kept in two separate fields, and nothing here joins or checks
	 * them. A reader that needs one combined value has to build it from both getters.
	 */
	private String nif;
	private String sufijoNif;
	private String razon;
	private String direccion;
	/**
	 * The postal code, phone numbers and bank account are Strings, so leading zeros, spaces and
	 * separators pass through exactly as the caller supplied them.
	 */
	private String codPostal;
	private String poblacion;
	private String provincia;
	private String pais;
	private String tel;
	private String movil;
	private String fax;
	/**
	 * The e-mail address is not validated here; any text, including an empty string, is accepted.
	 */
	private String email;
	private String cuentaBanco;
	private String observaciones;

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getSufijoNif() {
		return sufijoNif;
	}

	public void setSufijoNif(String sufijoNif) {
		this.sufijoNif = sufijoNif;
	}

	public String getRazon() {
		return razon;
	}

	public void setRazon(String razon) {
		this.razon = razon;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	public String getPoblacion() {
		return poblacion;
	}

	public void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMovil() {
		return movil;
	}

	public void setMovil(String movil) {
		this.movil = movil;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCuentaBanco() {
		return cuentaBanco;
	}

	public void setCuentaBanco(String cuentaBanco) {
		this.cuentaBanco = cuentaBanco;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}
