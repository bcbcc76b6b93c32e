/*
 * Lists the destinations a submission can be sent to, each with its display name.
 */
package es.talrelor.gestion.enums;

public enum TipoEnvio {
	E_DGT("DGT"), E_CI("Industria"), E_IN("Intricom");
	String texto;

	TipoEnvio(String desc) {
		this.texto = desc;
	}

	public String getDescripcion() {
		return texto;
	}
}
