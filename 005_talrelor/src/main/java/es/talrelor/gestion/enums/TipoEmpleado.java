package es.talrelor.gestion.enums;

/**
 * TI, técnico inspector; TO, otro empleado.
 */
public enum TipoEmpleado {

	TI("Técnico inspector"),
	TO("Otro");

	private String tipoAsString;

	private TipoEmpleado(String cadena) {
		tipoAsString = cadena;
	}

	public String getTexto() {
		return tipoAsString;
	}
}
