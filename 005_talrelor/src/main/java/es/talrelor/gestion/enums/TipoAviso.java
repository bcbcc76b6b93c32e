/*
 * Lists the ways a notice can be sent, each constant holding the label shown for it.
 */
package es.talrelor.gestion.enums;

import java.io.Serializable;

public enum TipoAviso implements Serializable {
	W("WhatsApp"), S("SMS"), C("Carta"), E("Email"), T("Teléfono"), N("No avisar");
	private String descripcion;

	TipoAviso(String desc) {
		this.descripcion = desc;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
