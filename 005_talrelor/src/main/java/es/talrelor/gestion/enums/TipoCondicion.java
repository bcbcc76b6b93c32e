package es.talrelor.gestion.enums;

/**
 * Condición de una categoría: H, por homologación; P, por pregunta.
 */
public enum TipoCondicion {

	H("Homologación"),
	P("Pregunta");

	private String tipoAsString;

	private TipoCondicion(String cadena) {
		tipoAsString = cadena;
	}

	public String getTexto() {
		return tipoAsString;
	}
}
