/*
 * Row of values keyed by column name; toString prints each pair as "key value; " in HashMap order.
 */
package es.talrelor.gestion.view;

import java.util.HashMap;
import java.util.Map;

public class Tupla {
	Map<String, Object> mapa = new HashMap<String, Object>();
	
	public Object getValor(String key) {
		return mapa.get(key);
	}
	
	public void setValor(String key, Object valor) {
		mapa.put(key, valor);
	}
	
	public String toString() {
		String ret = "";
		for (String cada : mapa.keySet()) {
			ret += cada + " " + mapa.get(cada) + "; ";
			
		}
		
		return ret;
	}
}
