package es.talrelor.gestion.enums;

/**
 * Estado de un prepago. S es el de un prepago sin estado guardado.
 */
public enum TipoEstadoPrepago {

	A("Anulado"),
	F("Facturado"),
	P("Pendiente"),
	R("Redimido"),
	S("Sin estado");

	private String tipoAsString;

	private TipoEstadoPrepago(String cadena) {
		tipoAsString = cadena;
	}

	public String getTexto() {
		return tipoAsString;
	}
}
