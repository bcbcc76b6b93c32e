/*
 * Carries one invoice line as a mutable bean, and WsFacturaBusiness keeps a list of them in
 * conceptos. The amounts are boxed Double and numConcepto a boxed Integer, so each stays null
 * until set, and no amount is computed here.
 */
package es.talrelor.gestion.control.conta.business;

/**
 * Linea de factura en el fichero JSON de Business Central.
 */
public class WsConceptoBusiness {
	/**
	 * A Double holds binary fractions, so a base such as 0.1 is not exact; rounding is left to
	 * whoever fills or reads the bean.
	 */
	private Double base;
	private String referencia;
	private String descripcion;
	private Double tiva;
	private Double iva;
	private Integer numConcepto;

	public Double getBase() {
		return base;
	}

	public void setBase(Double base) {
		this.base = base;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Double getTiva() {
		return tiva;
	}

	public void setTiva(Double tiva) {
		this.tiva = tiva;
	}

	public Double getIva() {
		return iva;
	}

	public void setIva(Double iva) {
		this.iva = iva;
	}

	public Integer getNumConcepto() {
		return numConcepto;
	}

	public void setNumConcepto(Integer numConcepto) {
		this.numConcepto = numConcepto;
	}
}
