/*
 * Lists measuring machines, each with a description and a number, and maps a number back to its
 * machine; VI, numbered 0, is the "Sin máquina" entry.
 */
package es.talrelor.gestion.enums;

public enum TipoMaquina {
	EM("Emisiones", 14), 
       OP("Opacímetro", 11), 
       FR("Frenado", 2), 
       AL("Alineación", 3), 
       VE("Velocímetro", 26), 
       RU("Ruidos", 21),
       DI("Dinamómetro", 23),
       BA("Báscula", 30),
       TA("Tacómetro", 20),
       EO("EOBD", 4),
       SU("Suspensión", 5),
       RG("Regloscopio", 19),
       DE("Decelerómetro", 22),
       PR("Sensor Presión", 31),
	   VI("Sin máquina", 0);
	
    private String descripcion;
    private Integer numero;
    
    private TipoMaquina(String des, Integer numero){
        descripcion=des;
        this.numero = numero;
    }

	public String getDescripcion() {
		return descripcion;
	}
	
	/**
	 * Enum constants are shared singletons, so this setter, like setNumero, changes the value for
	 * every user and affects later getPorNumero lookups.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}
	
	/**
	 * Returns the constant whose number equals num, for example PR for 31, or null for a null or
	 * unknown number.
	 */
	public static TipoMaquina getPorNumero(Integer num){
		if ( num == null) return null;
		 for (TipoMaquina cada: TipoMaquina.values()){
			 if ( cada.getNumero().equals(num)){
				 return cada;
			 }
		 }
		 return null;
	 }
	
}
