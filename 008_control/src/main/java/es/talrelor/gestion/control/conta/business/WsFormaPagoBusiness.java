package es.talrelor.gestion.control.conta.business;

/**
 * Forma de pago de la factura en el fichero JSON de Business Central.
 */
public class WsFormaPagoBusiness {
	private String referencia;
	private String descripcion;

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
}
