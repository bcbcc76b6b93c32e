/*
 * Lists promotion types with Spanish labels, plus codes derived from their constant names.
 */
package es.talrelor.gestion.enums;

public enum TipoPromocion {
	P01("% descuento sobre grupo"),
	P02("Importe descuento sobre grupo"),
	P03("% descuento precio final"),
	P04("Importe descuento precio final"),
	P05("Precio final fijo"),
	P06("Regalo promocional");
	
    private String tipoAsString;
    
    private TipoPromocion(String cadena){
    	tipoAsString=cadena;
    }
 
	 public String getTexto(){
	        return tipoAsString;
	    }

	    public String getDatoMsj() {
	        return getTexto();
	    }

	    public String getCodigo() {
	        // Strips the leading P, so P05 yields "05".
	        return name().substring(1);
	    }
}
