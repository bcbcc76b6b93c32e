/*
 * Sorts vehicles into report groups from two-character codes. getTipoVehiculo maps a
 * classification code to one of the TIPO labels, and for code 10 it also reads a use code. The
 * one-argument getCategoriaVehiculo turns the first two characters of a Clasificacion reference
 * into a category such as M1 or L3, or returns null. The two-argument overload prefers an explicit
 * Categoria reference and falls back to the same code table. It then reduces the category by
 * prefix to one of the CAT labels.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class RepartoCategoria {
	/**
	 * Labels returned by the two-argument getCategoriaVehiculo; each begins with its group number,
	 * and CAT09 is also returned when no category can be found.
	 */
	public static String CAT01 = "1.- M1 ambulancias y taxis";
	public static String CAT02 = "2.- Resto M1";
	public static String CAT03 = "3.- L y quads";
	public static String CAT04 = "4.- N1";
	public static String CAT05 = "5.- N2 y N3";
	public static String CAT06 = "6.- M2 y M3";
	public static String CAT07 = "7.- O";
	public static String CAT08 = "8.- T";
	public static String CAT09 = "9.- Resto";

	/**
	 * Labels returned by getTipoVehiculo, numbered like the groups they name.
	 */
	public static String TIPO1 = "1.Ciclomotores y motos";
	public static String TIPO2 = "2.Turismos particulares";
	public static String TIPO3 = "3.Resto de turismos";
	public static String TIPO4 = "4.Transporte mercancías <= 3500 kg";
	public static String TIPO5 = "5.Transporte mercancías > 3500 kg";
	public static String TIPO6 = "6.Autobuses";
	public static String TIPO7 = "7.Remolques";
	public static String TIPO8 = "8.Agrícolas";
	public static String TIPO9 = "9.Otros";

	/**
	 * Code lists that getTipoVehiculo tests with contains; no code appears in two lists, so the
	 * order of the checks does not change the result. Codes in no list, such as 17, fall through
	 * to TIPO9.
	 */
	public static List<String> ciclomotores = Arrays.asList("03", "04", "05", "06", "66");
	public static List<String> turismos = Arrays.asList("10");
	public static List<String> menores3500 = Arrays.asList("30", "31", "32", "20", "24", "67");
	public static List<String> mayores3500 = Arrays.asList("21", "22", "23", "25", "26", "33");
	public static List<String> autobuses = Arrays.asList("11", "12", "13", "14", "16");
	public static List<String> agricolas = Arrays.asList("50", "51", "52", "53", "54", "55", "56");
	public static List<String> remolques = Arrays.asList("40", "41", "42", "43");
	public static List<String> otros = Arrays.asList("60", "61", "62", "63", "64", "65");

	/**
	 * Returns the first TIPO whose list holds codigo; uso is read only when codigo is 10, and then
	 * it must not be null.
	 */
	public static String getTipoVehiculo(String codigo, String uso) {
		if (ciclomotores.contains(codigo))
			return TIPO1;

		if (turismos.contains(codigo)) {
			// Use code 00 selects TIPO2: codigo 10 with uso 00 gives TIPO2, and any other uso
			// gives TIPO3.
			if (uso.equals("00"))
				return TIPO2;
			return TIPO3;
		}

		if (menores3500.contains(codigo))
			return TIPO4;
		if (mayores3500.contains(codigo))
			return TIPO5;
		if (autobuses.contains(codigo))
			return TIPO6;
		// Agricultural codes are checked before trailers but map to TIPO8, so the TIPO numbering
		// does not follow the order of the checks.
		if (agricolas.contains(codigo))
			return TIPO8;
		if (remolques.contains(codigo))
			return TIPO7;

		return TIPO9;
	}

	/**
	 * Derives a vehicle category from the first two characters of the reference; for example,
	 * reference 0410 gives code 04 and then L3. A null clasificacion leaves the code as two
	 * spaces, which matches no branch, so the result is null. Otherwise the reference needs at
	 * least four characters, or substring throws.
	 */
	public static String getCategoriaVehiculo(Clasificacion clasificacion) {
		String subcodigo = "  ";
		String codigo = "  ";

		if (clasificacion != null) {
			// Characters 2-3 form the subcode and characters 0-1 the code; only the code drives
			// this overload.
			subcodigo = clasificacion.getReferencia().substring(2, 4);
			codigo = clasificacion.getReferencia().substring(0, 2);
		}
		String categoria = null;
		// Categorias por código
		if (codigo.equals("03")) // Ciclomotores
		{
			categoria = "L1";
		} else if (codigo.equals("04")) {
			categoria = "L3";
		} else if (codigo.equals("05")) {
			categoria = "L2";
		} else if (codigo.equals("06")) {
			categoria = "L5";
		} else if (codigo.equals("10")) // Turismos
		{
			categoria = "M1";
		} else if (codigo.equals("11")) // Autobuses
		{
			categoria = "M2";
		} else if (codigo.equals("12")) {
			categoria = "M2";
		} else if (codigo.equals("13")) {
			categoria = "M2";
		} else if (codigo.equals("14")) {
			categoria = "M2";
		} else if (codigo.equals("15")) {
			categoria = "M2";
		} else if (codigo.equals("16")) {
			categoria = "M3";
		} else if (codigo.equals("20")) { // Mercancías
			categoria = "N1";
		} else if (codigo.equals("21")) {
			categoria = "N2";
		} else if (codigo.equals("22")) {
			categoria = "N3";
		} else if (codigo.equals("23")) {
			categoria = "N2";
		} else if (codigo.equals("24")) {
			categoria = "N1";
		} else if (codigo.equals("25")) {
			categoria = "N2";
		} else if (codigo.equals("26")) {
			categoria = "N3";
		} else if (codigo.equals("30")) { // Miscelaneos
			categoria = "N1";
		} else if (codigo.equals("31")) {
			categoria = "N1";
		} else if (codigo.equals("32")) {
			categoria = "M1";
		} else if (codigo.equals("33")) {
			categoria = "M1";
		} else if (codigo.equals("40")) { // Remolques
			categoria = "O1";
		} else if (codigo.equals("41")) {
			categoria = "O2";
		} else if (codigo.equals("42")) {
			categoria = "O3";
		} else if (codigo.equals("43")) {
			categoria = "O4";
		} else if (codigo.equals("50")) // Vehiculos agricolas
		{
			categoria = "T1";
		} else if (codigo.equals("51")) {
			categoria = "TC";
		} else if (codigo.equals("53")) {
			categoria = "TCA";
		} else if (codigo.equals("54")) {
			categoria = "RAR1";
		} else if (codigo.equals("55")) {
			categoria = "MAA";
		} else if (codigo.equals("56")) {
			categoria = "MARS1s3Sa1";
		} else if (codigo.equals("60")) // Maquinaría agrícola
		{
			categoria = "MAA";
		} else if (codigo.equals("61")) {
			categoria = "MAA";
		} else if (codigo.equals("62")) {
			categoria = "MARS1s";
		} else if (codigo.equals("63")) {
			categoria = "MAA";
		} else if (codigo.equals("64")) {
			categoria = "MAA";
		} else if (codigo.equals("65")) {
			categoria = "MARS1s4";
		} else if (codigo.equals("66")) {
			categoria = "Q";
		} else if (codigo.equals("52")) // Tractores
		{
			categoria = "T1";
		} else if (codigo.equals("17")) {
			categoria = "N1";
		}

		// Codes outside the table, such as 18, reach here with categoria still null and return
		// null.
		if ((categoria == null) || (categoria.trim().isEmpty())) {
			return null;
		}

		return categoria;
	}

	/**
	 * Resolves the CAT group of a vehicle. An explicit category from categoriaObj wins unless
	 * Utils.isVacia reports it empty or it starts with +. In those cases the category is derived
	 * from the reference code with the same table as the one-argument overload, and the two tables
	 * must be kept in step. The result is then bucketed by prefix.
	 */
	public static String getCategoriaVehiculo(Categoria categoriaObj, Clasificacion clasificacion) {
		String subcodigo = "  ";
		String codigo = "  ";

		if (clasificacion != null) {
			subcodigo = clasificacion.getReferencia().substring(2, 4);
			codigo = clasificacion.getReferencia().substring(0, 2);
		}

		String categoria = null;
		// categoria stays null when no Categoria object is given, which sends it to the code table
		// below.
		if (categoriaObj != null) {
			categoria = categoriaObj.getReferencia();
		}

		// Sin categoría válida (vacía o empezando por +): se deduce por la clasificación
		if ((Utils.isVacia(categoria) || (categoria.startsWith("+")))) {
			// Categorias por código
			if (codigo.equals("03")) // Ciclomotores
			{
				// Each branch mirrors the one-argument table. A code with no branch leaves
				// categoria as it was; for example, categoria +AB with code 18 stays +AB and ends
				// in CAT09.
				categoria = "L1";
			} else if (codigo.equals("04")) {
				categoria = "L3";
			} else if (codigo.equals("05")) {
				categoria = "L2";
			} else if (codigo.equals("06")) {
				categoria = "L5";
			} else if (codigo.equals("10")) // Turismos
			{
				categoria = "M1";
			} else if (codigo.equals("11")) // Autobuses
			{
				categoria = "M2";
			} else if (codigo.equals("12")) {
				categoria = "M2";
			} else if (codigo.equals("13")) {
				categoria = "M2";
			} else if (codigo.equals("14")) {
				categoria = "M2";
			} else if (codigo.equals("15")) {
				categoria = "M2";
			} else if (codigo.equals("16")) {
				categoria = "M3";
			} else if (codigo.equals("20")) { // Mercancías
				categoria = "N1";
			} else if (codigo.equals("21")) {
				categoria = "N2";
			} else if (codigo.equals("22")) {
				categoria = "N3";
			} else if (codigo.equals("23")) {
				categoria = "N2";
			} else if (codigo.equals("24")) {
				categoria = "N1";
			} else if (codigo.equals("25")) {
				categoria = "N2";
			} else if (codigo.equals("26")) {
				categoria = "N3";
			} else if (codigo.equals("30")) { // Miscelaneos
				categoria = "N1";
			} else if (codigo.equals("31")) {
				categoria = "N1";
			} else if (codigo.equals("32")) {
				categoria = "M1";
			} else if (codigo.equals("33")) {
				categoria = "M1";
			} else if (codigo.equals("40")) { // Remolques
				categoria = "O1";
			} else if (codigo.equals("41")) {
				categoria = "O2";
			} else if (codigo.equals("42")) {
				categoria = "O3";
			} else if (codigo.equals("43")) {
				categoria = "O4";
			} else if (codigo.equals("50")) // Vehiculos agricolas
			{
				categoria = "T1";
			} else if (codigo.equals("51")) {
				categoria = "TC";
			} else if (codigo.equals("53")) {
				categoria = "TCA";
			} else if (codigo.equals("54")) {
				categoria = "RAR1";
			} else if (codigo.equals("55")) {
				categoria = "MAA";
			} else if (codigo.equals("56")) {
				categoria = "MARS1s3Sa1";
			} else if (codigo.equals("60")) // Maquinaría agrícola
			{
				categoria = "MAA";
			} else if (codigo.equals("61")) {
				categoria = "MAA";
			} else if (codigo.equals("62")) {
				categoria = "MARS1s";
			} else if (codigo.equals("63")) {
				categoria = "MAA";
			} else if (codigo.equals("64")) {
				categoria = "MAA";
			} else if (codigo.equals("65")) {
				categoria = "MARS1s4";
			} else if (codigo.equals("66")) {
				categoria = "Q";
			} else if (codigo.equals("52")) // Tractores
			{
				categoria = "T1";
			} else if (codigo.equals("17")) {
				categoria = "N1";
			}
		} else {
			// Explicit categories are trimmed and upper-cased so that, for example, " n2 " becomes
			// N2 and matches the prefix tests below.
			categoria = categoria.trim();
			categoria = categoria.toUpperCase();

		}

		// Reached when neither the Categoria nor the code table yields a value.
		if ((categoria == null) || (categoria.trim().isEmpty())) {
			return CAT09;
		}

		// M1 is tested before the other M prefixes. Subcodes 40 to 43 select CAT01: reference 1041
		// gives code 10, then M1, then subcode 41 and CAT01, while 1000 gives CAT02.
		if (categoria.startsWith("M1")) {
			if (subcodigo.equals("40") || subcodigo.equals("41") || subcodigo.equals("42")
					|| subcodigo.equals("43")) {
				return CAT01;
			} else {
				return CAT02;
			}
		} else if (categoria.startsWith("L") || categoria.startsWith("Q")) {
			return CAT03;
		} else if (categoria.startsWith("N1")) {
			return CAT04;
		} else if (categoria.startsWith("N2") || categoria.startsWith("N3")) {
			return CAT05;
		} else if (categoria.startsWith("M2") || categoria.startsWith("M3")) {
			return CAT06;
		} else if (categoria.startsWith("O")) {
			return CAT07;
		} else if (categoria.startsWith("T")) {
			// Any T prefix, such as T1, TC or TCA, lands in group 8.
			return CAT08;
		} else {
			// Categories such as MAA, MARS1s or RAR1 match none of the prefixes above, so they end
			// in CAT09.
			return CAT09;
		}

	}
}
