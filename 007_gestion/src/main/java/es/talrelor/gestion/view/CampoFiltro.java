/*
 * Holds one column's filter settings and turns them into a parenthesised SQL condition on the
 * quoted column name. getCompara upper-cases the value, passes each value through literal as an
 * escaped string literal, and picks the comparison by the operador text; orand tells FiltroVista
 * which group the condition joins.
 */
package es.talrelor.gestion.view;

public class CampoFiltro {
	/**
	 * Any value other than "OR" is treated as AND by FiltroVista.
	 */
	private String orand = "AND";
	private ColumnModel columna;
	private String texto;
	private String operador = "IGUAL";
	private String texto2;

	// construye un literal SQL con escapes (E'...') duplicando barras invertidas y comillas simples
	// para que el valor no rompa el literal, sea cual sea la configuración del servidor
	private static String literal(String valor) {
		String texto = String.valueOf(valor);
		return "E'" + texto.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	/**
	 * Returns "" for a null or blank texto; otherwise columna must be set. texto is trimmed and
	 * upper-cased in place, so getTexto afterwards returns the changed value. Example: "a;b" with
	 * IGUAL gives ("p" = E'A' OR "p" = E'B' ), the last "OR " cut by substring; ";;" splits to no
	 * pieces and yields "".
	 */
	public String getCompara() {
		String ret = "";
		if (texto == null) return ret;
		if (texto.trim().isEmpty()) return ret;
		
		texto = texto.trim().toUpperCase();
		String valor = literal(texto);
		
		ret = "(\"" + columna.getProperty() + "\"";
		if (operador.equals("MAYOR")) {
			ret+=">";
			ret += " " + valor + " ";
		}
		if (operador.equals("MAYOR =")) {
			ret+=">=";
			ret += " " + valor + " ";
		}
		if (operador.equals("MENOR")) {
			ret+="<";
			ret += " " + valor + " ";
		}
		if (operador.equals("MENOR =")) {
			ret+="<=";
			ret += " " + valor + " ";
		}
		if (operador.equals("ENTRE")) {
			ret += ">=";
			ret += " " + valor + " ";
			// The upper bound uses texto2 as given, neither trimmed nor upper-cased.
			ret += " AND \"" + columna.getProperty() + "\"<=" + literal(texto2);
		}
		if (operador.equals("SIMILAR")) {
			ret += " ilike " + literal("%" + texto + "%");
		}
		if (operador.equals("IGUAL")) {
			if (texto.contains(";")) {
				String[] trozos = texto.split(";");
				if (trozos.length == 0) return "";
				ret = "(";
				for (String cada:trozos) {
					ret += "\"" + columna.getProperty() + "\" = " + literal(cada) + " OR ";
				}
				ret = ret.substring(0,ret.length()-3);
			} else {
				ret += " = " + valor;
			}
			
			
			
		}
		
		ret +=")";
		
		return ret;
	}

	public String getOrand() {
		return orand;
	}

	public void setOrand(String orand) {
		this.orand = orand;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public ColumnModel getColumna() {
		return columna;
	}

	public void setColumna(ColumnModel columna) {
		this.columna = columna;
	}

	public String getOperador() {
		return operador;
	}

	public void setOperador(String operador) {
		this.operador = operador;
	}

	public String getTexto2() {
		return texto2;
	}

	public void setTexto2(String texto2) {
		this.texto2 = texto2;
	}
}
