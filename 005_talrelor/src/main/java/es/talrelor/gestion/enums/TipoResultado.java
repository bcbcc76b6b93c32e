/*
 * Lists outcomes, each with a label, a verdict text and a value. Values 0 to 4 rise with defect
 * severity, and negative values mark the Anulada, Procesada and Solicitada states.
 */
package es.talrelor.gestion.enums;

import es.talrelor.utils.Utils;

public enum TipoResultado {

	
	S("Sin resultado", "", 0),
	F("Favorable", "FAVORABLE", 1),
	L("Defectos Leves", "FAVORABLE", 2),
	G("Defectos graves", "DESFAVORABLE", 3),
	C("Defectos críticos", "NEGATIVA", 4),
	N("Anulada", "", -1),
	P("Procesada", "", -2),
	O("Solicitada", "", -3);

    
	private TipoResultado(String texto, String texoResultado, Integer valor) {
		this.texto = texto;
		this.texoResultado = texoResultado;
		this.valor = valor;
	}
	
	private String texto;
	private String texoResultado;
	private Integer valor;

	/**
	 * Returns the label rather than the name, so valueOf(toString()) fails; getPorTexto accepts
	 * both forms.
	 */
	@Override
	public String toString() {
		return texto;
	}
	
	/**
	 * Tries the exact constant name first, with valueOf's exception for null or unknown text
	 * caught, so "G" resolves to G. Otherwise it compares each label through Utils.isIgualIgnore.
	 */
	public TipoResultado getPorTexto(String texto){
		TipoResultado ret = null;
		try{
			ret = TipoResultado.valueOf(texto);
		}catch(Exception ex){
			ret = null;
		}	
		if ( ret != null) return ret;		   	
		
		for ( TipoResultado cada : TipoResultado.values()){
			if ( Utils.isIgualIgnore(cada.getTexto(), texto)){
				return cada;
			}
		}
		return null;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getTexoResultado() {
		return texoResultado;
	}

	public void setTexoResultado(String texoResultado) {
		this.texoResultado = texoResultado;
	}

	public Integer getValor() {
		return valor;
	}

	public void setValor(Integer valor) {
		this.valor = valor;
	}
}
