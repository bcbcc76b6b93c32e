/*
 * Lists vehicle line categories with Spanish labels, plus a reverse lookup from the one-character
 * code that getCodigo derives.
 */
package es.talrelor.gestion.enums;

public enum TipoLinea {

	LA("Agrícolas"),
	LP("Pesados"),
	LM("Motos"),
	LL("Ligeros"),
	L4("Tipo 4");
    
	
    private String tipoAsString;

    private TipoLinea(String cadena){
        tipoAsString=cadena;
    }

    public String getTexto(){
        return tipoAsString;
    }

    public String getDatoMsj() {
        return getTexto();
    }

    public String getCodigo() {
        // Removes the leading L, so L4 gives "4" and LL gives "L".
        return name().substring(1);
    }
    
    /**
     * Scans the constants in order; "M" returns LM, while null or an unmatched code returns null.
     */
    public static TipoLinea getPorCodigo(String cod){
    	 if ( cod == null) return null;
         for ( TipoLinea cada : TipoLinea.values()){
         	if ( cada.getCodigo().equals(cod)){
         		return cada;
         	}
         }
         return null;
    }
}
