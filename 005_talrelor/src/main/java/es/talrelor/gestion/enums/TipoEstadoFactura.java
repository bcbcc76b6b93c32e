/*
 * Lists invoice states; getTexto and getDatoMsj return the label, and getCodigo returns the
 * one-letter constant name, such as F.
 */
package es.talrelor.gestion.enums;

public enum TipoEstadoFactura {
	F("Facturada"), C("Cobrada"), D("Devuelta");

	private String tipoAsString;

	TipoEstadoFactura(String cadena) {
		tipoAsString = cadena;
	}

	public String getTexto() {
		return tipoAsString;
	}

	public String getDatoMsj() {
		return this.getTexto();
	}

	public String getCodigo() {
		return name();
	}
}
