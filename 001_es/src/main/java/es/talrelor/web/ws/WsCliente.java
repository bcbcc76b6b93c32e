/*
 * Carries a customer record as a flat JAXB-bound type, mapped to the XML complex type "wsCliente".
 * It holds only scalar values: strings, Boolean flags and two dateTime calendars. There are no
 * lists and no superclass. Fields are bound directly, and every accessor simply reads or assigns
 * one field, with null allowed throughout.
 */
package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access binds the protected fields, not the accessors. propOrder sets the XML element
 * order, and each entry must name an existing field. A new field has to be added here, or JAXB
 * rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsCliente", propOrder = {
		"codPostal",
		"codeCenter",
		"cuentaBanco",
		"direccion",
		"dniRepre",
		"email",
		"esNominal",
		"fax",
		"fechaAlta",
		"fechaFirmaConsen",
		"iban",
		"intraComunitario",
		"movil",
		"nif",
		"noFirmaRepre",
		"nombreRepre",
		"poblacion",
		"porAlbaran",
		"provincia",
		"razon",
		"referencia",
		"sel1",
		"sel3",
		"sel4",
		"sel5",
		"sufijoNif",
		"tel"
})
public class WsCliente {
	protected String codPostal;
	protected String codeCenter;
	protected String cuentaBanco;
	protected String direccion;
	protected String dniRepre;
	protected String email;
	// Boolean wrapper: null means the flag was not sent. This is different from false, and
	// unboxing a null value throws NullPointerException.
	protected Boolean esNominal;
	protected String fax;
	// Both calendars use the dateTime schema type, so they carry a time part as well as a date.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaAlta;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechaFirmaConsen;
	// The bank account number is held as plain text, with no format check in this class.
	protected String iban;
	protected Boolean intraComunitario;
	protected String movil;
	protected String nif;
	protected Boolean noFirmaRepre;
	protected String nombreRepre;
	protected String poblacion;
	protected Boolean porAlbaran;
	protected String provincia;
	protected String razon;
	protected String referencia;
	// sel1, sel3, sel4 and sel5 are independent strings with plain accessors. Nothing here links
	// or validates them.
	protected String sel1;
	protected String sel3;
	protected String sel4;
	protected String sel5;
	protected String sufijoNif;
	protected String tel;

	public String getCodPostal() {
		return this.codPostal;
	}

	public void setCodPostal(String value) {
		this.codPostal = value;
	}

	public String getCodeCenter() {
		return this.codeCenter;
	}

	public void setCodeCenter(String value) {
		this.codeCenter = value;
	}

	public String getCuentaBanco() {
		return this.cuentaBanco;
	}

	public void setCuentaBanco(String value) {
		this.cuentaBanco = value;
	}

	public String getDireccion() {
		return this.direccion;
	}

	public void setDireccion(String value) {
		this.direccion = value;
	}

	public String getDniRepre() {
		return this.dniRepre;
	}

	public void setDniRepre(String value) {
		this.dniRepre = value;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	// Returns the wrapper as stored, so callers must handle null before treating it as a
	// condition.
	public Boolean isEsNominal() {
		return this.esNominal;
	}

	public void setEsNominal(Boolean value) {
		this.esNominal = value;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String value) {
		this.fax = value;
	}

	public XMLGregorianCalendar getFechaAlta() {
		return this.fechaAlta;
	}

	public void setFechaAlta(XMLGregorianCalendar value) {
		this.fechaAlta = value;
	}

	public XMLGregorianCalendar getFechaFirmaConsen() {
		return this.fechaFirmaConsen;
	}

	public void setFechaFirmaConsen(XMLGregorianCalendar value) {
		this.fechaFirmaConsen = value;
	}

	public String getIban() {
		return this.iban;
	}

	public void setIban(String value) {
		this.iban = value;
	}

	public Boolean isIntraComunitario() {
		return this.intraComunitario;
	}

	public void setIntraComunitario(Boolean value) {
		this.intraComunitario = value;
	}

	public String getMovil() {
		return this.movil;
	}

	public void setMovil(String value) {
		this.movil = value;
	}

	public String getNif() {
		return this.nif;
	}

	public void setNif(String value) {
		this.nif = value;
	}

	public Boolean isNoFirmaRepre() {
		return this.noFirmaRepre;
	}

	public void setNoFirmaRepre(Boolean value) {
		this.noFirmaRepre = value;
	}

	public String getNombreRepre() {
		return this.nombreRepre;
	}

	public void setNombreRepre(String value) {
		this.nombreRepre = value;
	}

	public String getPoblacion() {
		return this.poblacion;
	}

	public void setPoblacion(String value) {
		this.poblacion = value;
	}

	public Boolean isPorAlbaran() {
		return this.porAlbaran;
	}

	public void setPorAlbaran(Boolean value) {
		this.porAlbaran = value;
	}

	public String getProvincia() {
		return this.provincia;
	}

	public void setProvincia(String value) {
		this.provincia = value;
	}

	public String getRazon() {
		return this.razon;
	}

	public void setRazon(String value) {
		this.razon = value;
	}

	public String getReferencia() {
		return this.referencia;
	}

	public void setReferencia(String value) {
		this.referencia = value;
	}

	public String getSel1() {
		return this.sel1;
	}

	public void setSel1(String value) {
		this.sel1 = value;
	}

	public String getSel3() {
		return this.sel3;
	}

	public void setSel3(String value) {
		this.sel3 = value;
	}

	public String getSel4() {
		return this.sel4;
	}

	public void setSel4(String value) {
		this.sel4 = value;
	}

	public String getSel5() {
		return this.sel5;
	}

	public void setSel5(String value) {
		this.sel5 = value;
	}

	public String getSufijoNif() {
		return this.sufijoNif;
	}

	public void setSufijoNif(String value) {
		this.sufijoNif = value;
	}

	public String getTel() {
		return this.tel;
	}

	// Stores the reference directly. Passing null removes the element from the marshalled XML.
	public void setTel(String value) {
		this.tel = value;
	}
}
