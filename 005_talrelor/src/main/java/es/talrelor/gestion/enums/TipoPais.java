package es.talrelor.gestion.enums;

/**
 * País de un cliente. Se guarda por su ordinal, así que el orden de las constantes no cambia: las
 * nuevas van al final.
 */
public enum TipoPais {

	ND("", "No definido", ""),
	ES("ESP", "España", "724"),
	DE("DEU", "Alemania", "276"),
	AT("AUT", "Austria", "040"),
	BE("BEL", "Bélgica", "056"),
	BG("BGR", "Bulgaria", "100"),
	CY("CYP", "Chipre", "196"),
	DK("DNK", "Dinamarca", "208"),
	SK("SVK", "Eslovaquia", "703"),
	SI("SVN", "Eslovenia", "705"),
	EE("EST", "Estonia", "233"),
	FI("FIN", "Finlandia", "246"),
	FR("FRA", "Francia", "250"),
	GE("GRC", "Grecia", "300"),
	HU("HUN", "Hungría", "348"),
	IE("IRL", "Irlanda", "372"),
	IT("ITA", "Italia", "380"),
	LV("LVA", "Letonia", "428"),
	LT("LTU", "Lituania", "440"),
	LU("LUX", "Luxemburgo", "442"),
	MT("MLT", "Malta", "470"),
	NL("NLD", "Países Bajos", "528"),
	PL("POL", "Polonia", "616"),
	PT("PRT", "Portugal", "620"),
	GB("GBR", "Reino Unido", "826"),
	CZ("CZE", "República Checa", "203"),
	SE("SWE", "Suecia", "752");

	private String alfa3;
	private String nombre;
	private String numero;

	private TipoPais(String alfa3, String nombre, String numero) {
		this.alfa3 = alfa3;
		this.nombre = nombre;
		this.numero = numero;
	}

	/**
	 * Código ISO 3166 de tres letras.
	 */
	public String getAlfa3() {
		return alfa3;
	}

	public String getNombre() {
		return nombre;
	}

	/**
	 * Código numérico ISO 3166 de tres cifras.
	 */
	public String getNumero() {
		return numero;
	}
}
