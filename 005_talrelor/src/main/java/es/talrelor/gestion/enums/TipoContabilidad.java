/*
 * Lists accounting systems, each with a display label that getTexto and getDatoMsj both return;
 * getCodigo drops the leading C, so C13 gives 13.
 */
package es.talrelor.gestion.enums;

public enum TipoContabilidad {
	C01("Itevelesa"), C02("Conta Plus"), C03("A3 Detalle"), C13("A3 Totales"), C04("Diamacon"),
	C05("LogoConta"), C06("Satocan"), C07("Contasol Totales"), C08("Contasol Detalle"),
	C09("SGS"), C10("MainSoft"), C11("Revisiones"),C12("Business Central");

	private String tipoAsString;

	TipoContabilidad(String cadena) {
		this.tipoAsString = cadena;
	}

	public String getTexto() {
		return tipoAsString;
	}

	public String getDatoMsj() {
		return this.getTexto();
	}

	public String getCodigo() {
		return name().substring(1);
	}
}
