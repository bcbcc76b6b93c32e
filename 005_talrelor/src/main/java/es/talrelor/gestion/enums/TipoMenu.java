/*
 * Lists four menu behaviours, each combining whether to close and whether to print, with a Spanish
 * description.
 */
package es.talrelor.gestion.enums;

public enum TipoMenu {
	C0("No cierra y no imprime."),
	C1("Cierra y no imprime."),
	C2("No cierra e imprime."),
	C3("Cierra e imprime.");
	
	String texto;

	TipoMenu(String texto) {
		this.texto = texto;
	}

	public String getDescripcion() {
		return texto;
	}
}
