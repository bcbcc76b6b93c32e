/*
 * Holds one invoice or delivery note for the Business Central JSON file: its flags, totals and
 * identification, an optional nested customer and payment method, and lists of lines and payments.
 * Getters and setters only store and return values. Nothing ties totalFactura to the lines or to
 * the other totals, so whoever fills the bean keeps them consistent.
 */
package es.talrelor.gestion.control.conta.business;

import java.util.List;

/**
 * Factura o albaran en el fichero JSON de Business Central; los nombres de los campos son las claves del fichero.
 */
public class WsFacturaBusiness {
	/**
	 * The three flags start as false rather than null, so a bean whose flags were never set reads
	 * false. Because they are boxed Boolean, a setter can still store null.
	 */
	private Boolean albaran = false;
	private Boolean simplificada = false;
	private Boolean agrupada = false;
	/**
	 * The four totals start as null. Nothing here sums conceptos into them or checks that
	 * totalBase plus totalIva plus totalTasa matches totalFactura.
	 */
	private Double totalBase;
	private Double totalIva;
	private Double totalTasa;
	private Double totalFactura;
	private String serie;
	private String centro;
	/**
	 * The date is kept as a String with no format applied, so the text written is exactly what the
	 * producer set.
	 */
	private String fecha;
	private String matricula;
	private String identificacion;
	/**
	 * The invoice number is a boxed Integer and stays null until set; reading it into an int
	 * without a check would fail on null.
	 */
	private Integer numero;
	private String observaciones;
	private String pdf;
	private String inspeccion;
	private String servicio;
	private String gestor;
	private String promo;
	/**
	 * Both lists start as null, not empty. The setters keep the very list passed in, so a later
	 * change to that list shows through this bean.
	 */
	private List<WsConceptoBusiness> conceptos;
	private List<WsPagoBusiness> pagos;
	/**
	 * The customer and payment method are null until set; nothing here creates a default instance.
	 */
	private WsClienteBusiness cliente;
	private WsFormaPagoBusiness formaPago;

	public Boolean getAlbaran() {
		return albaran;
	}

	public void setAlbaran(Boolean albaran) {
		this.albaran = albaran;
	}

	public Boolean getSimplificada() {
		return simplificada;
	}

	public void setSimplificada(Boolean simplificada) {
		this.simplificada = simplificada;
	}

	public Boolean getAgrupada() {
		return agrupada;
	}

	public void setAgrupada(Boolean agrupada) {
		this.agrupada = agrupada;
	}

	public Double getTotalBase() {
		return totalBase;
	}

	public void setTotalBase(Double totalBase) {
		this.totalBase = totalBase;
	}

	public Double getTotalIva() {
		return totalIva;
	}

	public void setTotalIva(Double totalIva) {
		this.totalIva = totalIva;
	}

	public Double getTotalTasa() {
		return totalTasa;
	}

	public void setTotalTasa(Double totalTasa) {
		this.totalTasa = totalTasa;
	}

	public Double getTotalFactura() {
		return totalFactura;
	}

	public void setTotalFactura(Double totalFactura) {
		this.totalFactura = totalFactura;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getCentro() {
		return centro;
	}

	public void setCentro(String centro) {
		this.centro = centro;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getIdentificacion() {
		return identificacion;
	}

	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	public String getPdf() {
		return pdf;
	}

	public void setPdf(String pdf) {
		this.pdf = pdf;
	}

	public String getInspeccion() {
		return inspeccion;
	}

	public void setInspeccion(String inspeccion) {
		this.inspeccion = inspeccion;
	}

	public String getServicio() {
		return servicio;
	}

	public void setServicio(String servicio) {
		this.servicio = servicio;
	}

	public String getGestor() {
		return gestor;
	}

	public void setGestor(String gestor) {
		this.gestor = gestor;
	}

	public String getPromo() {
		return promo;
	}

	public void setPromo(String promo) {
		this.promo = promo;
	}

	public List<WsConceptoBusiness> getConceptos() {
		return conceptos;
	}

	public void setConceptos(List<WsConceptoBusiness> conceptos) {
		this.conceptos = conceptos;
	}

	public List<WsPagoBusiness> getPagos() {
		return pagos;
	}

	public void setPagos(List<WsPagoBusiness> pagos) {
		this.pagos = pagos;
	}

	public WsClienteBusiness getCliente() {
		return cliente;
	}

	public void setCliente(WsClienteBusiness cliente) {
		this.cliente = cliente;
	}

	public WsFormaPagoBusiness getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(WsFormaPagoBusiness formaPago) {
		this.formaPago = formaPago;
	}
}
