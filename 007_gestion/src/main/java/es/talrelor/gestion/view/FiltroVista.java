/*
 * Keeps one CampoFiltro per column key and merges their conditions into a single WHERE fragment.
 */
package es.talrelor.gestion.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.Collections;

public class FiltroVista {
	Map<String, CampoFiltro> mapa = new HashMap<String, CampoFiltro>();

	/**
	 * Adds a fresh, empty filter for every column, replacing any filter already stored under the
	 * same key.
	 */
	public void creaFiltro(Map<String, ColumnModel> columns) {
		for (String cada: columns.keySet()) {
			ColumnModel columna = columns.get(cada);
			CampoFiltro campo = new CampoFiltro();
			campo.setColumna(columna);
			mapa.put(cada, campo);
		}
	}
	
	/**
	 * Returns filters sorted by key so they come out in a stable order.
	 */
	public List<CampoFiltro> getCampos() {
		List<CampoFiltro> ret = new ArrayList<CampoFiltro>();
		List<String> nombres = new ArrayList<String>(mapa.keySet());
		Collections.sort(nombres);
		for (String cada:nombres) {
			ret.add(mapa.get(cada));
		}
		return ret;
	}

	/**
	 * Conditions with orand "OR" join by OR, all others by AND; empty ones are skipped. Both
	 * groups give "(a OR b) AND (c AND d)", only AND gives " (c AND d)" with a leading space, none
	 * gives "". Order within a group follows HashMap iteration.
	 */
	public String getWhere() {
		String ret = "";
		
		
		String losor = "";
		String losand = "";
		for (CampoFiltro campo: mapa.values()) {
			if (campo.getOrand().equals("OR")) {
				String compara = campo.getCompara();
				if (!compara.isEmpty()) {
					if (!losor.isEmpty()) {
						losor += " OR " + compara;
					} else {
						losor = compara;
					}
				}
			} else {
				String compara = campo.getCompara();
				if (!compara.isEmpty()) {
					if (!losand.isEmpty()) {
						losand += " AND " + compara;
					} else {
						losand = compara;
					}
				}
			}
		}
		if (!losor.isEmpty()) {
			ret += "(" + losor + ")";
		}
		if (!losand.isEmpty()) {
			if (!losor.isEmpty()) {
				ret += " AND (" + losand + ")";	
			} else {
				ret += " ("+ losand + ")";
			}
			
		}
		
		return ret;
	}
}
