/*
 * Holds one movement record as text fields and joins them, in declaration order, into a single
 * line with no separators. The two amount getters handle the sign so that a negative amount keeps
 * the width of a positive one.
 */
package es.talrelor.gestion.control.conta.mainsoft;

public class ContaMainSoftApunte {
	String tipoLinea;// MOVI
	String diario;// ".."
	String fecha;// dd/MM/yy
	String asiento;
	String cuenta;
	String documento;// " "
	String textoFijo;// "FACTURA NUMERO: " - "CAJA DEL DIA: "
	String textoVar;
	String importeDeber="0.0";
	String importeHaber="0.0";
	String contraCuenta;
	String punteado;// " "
	String codApi;// " "
	String claveIva;
	String nomCuenta;
	String espacioFin;// " "

	public String getLinea() {
		return tipoLinea+diario+fecha+asiento+cuenta+documento+textoFijo+textoVar+
				getImporteDeber()+getImporteHaber()+contraCuenta+punteado+codApi+claveIva+nomCuenta+espacioFin; 
	}

	/**
	 * Removes the zero right after the minus, so "-000000000012.50" becomes "-00000000012.50", 15
	 * characters like the unsigned "000000000012.50".
	 */
	public String getImporteDeber() {
		if (importeDeber.startsWith("-")) {
			return importeDeber.replaceAll("-0", "-");
		} else
			return importeDeber;

	}

	public String getImporteHaber() {
		if (importeHaber.startsWith("-")) {
			return importeHaber.replaceAll("-0", "-");
		} else
			return importeHaber;

	}

}
