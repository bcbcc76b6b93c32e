/*
 * Lists fuel types, each carrying a fuel code, a catalyst flag, a label and a promotion code. The
 * enum offers lookups by fuel code or promotion code and a one-letter legacy code.
 */
package es.talrelor.gestion.enums;

import java.io.Serializable;

public enum TipoCombustible implements Serializable {
	Diesel_Atmosferico("D", "", "Diesel", "D"), Diesel_Turbo("T", "", "Turbodiesel", "T"), Gasolina_No_Catalizado("G", "N", "Gasolina no catalizado", "G"), Gasolina_Catalizado("G", "S", "Gasolina catalizado", "C"), Electrico("E", "", "Eléctrico", "E"), Hibrido("H", "", "Híbrido", "H"), GLP("GLP", "", "Gas Licuado de petróleo", "GLP"), GNC("GNC", "", "Gas Natural Comprimido", "GNC"), GNL("GNL", "", "Gas Natural Licuado", "GNL"), Sin_combustible("", "", "Sin Combustible", "SC"), Otros("O", "", "Otros", "O"), Etanol("A", "", "Etanol", "A");

	private String god;
	private String cat;
	private String descripcion;
	private String promocion;

	TipoCombustible(String god, String catal, String desc, String promo) {
		this.god = god;
		this.cat = catal;
		this.descripcion = desc;
		this.promocion = promo;
	}

	public String getGod() {
		return god;
	}

	public String getCat() {
		return cat;
	}

	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Instance method that returns the first constant whose fuel code equals cod. G always yields
	 * Gasolina_No_Catalizado because it is listed before the catalysed constant, and an unknown or
	 * null code yields Otros.
	 */
	public TipoCombustible porCod(String cod) {
		for (TipoCombustible tipo : TipoCombustible.values()) {
			if (tipo.getGod().equals(cod)) {
				return tipo;
			}
		}
		return Otros;
	}

	/**
	 * Promotion codes differ between constants, so G and C tell the two petrol types apart.
	 */
	public TipoCombustible porPromo(String cod) {
		for (TipoCombustible tipo : TipoCombustible.values()) {
			if (tipo.getPromocion().equals(cod)) {
				return tipo;
			}
		}
		return Otros;
	}

	public String getPromocion() {
		return promocion;
	}

	/**
	 * Changes the shared constant for every caller, including later porPromo lookups.
	 */
	public void setPromocion(String promocion) {
		this.promocion = promocion;
	}

	/**
	 * Legacy single-letter code: the three gas fuels become P, C and L, both petrol types become
	 * G, and Otros takes the default O.
	 */
	public String getCodOld() {
		switch (this) {
		case Diesel_Atmosferico:
			return "D";
		case Diesel_Turbo:
			return "T";
		case Gasolina_Catalizado:
			return "G";
		case Gasolina_No_Catalizado:
			return "G";
		case Electrico:
			return "E";
		case Hibrido:
			return "H";
		case GLP:
			return "P";
		case GNC:
			return "C";
		case GNL:
			return "L";
		case Etanol:
			return "A";
		case Sin_combustible:
			return "";
		default:
			return "O";
		}
	}
}
