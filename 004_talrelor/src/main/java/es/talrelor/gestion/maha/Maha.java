/*
 * Command-line launcher for the MAHA exports: args[0] replaces the built-in inspection number and
 * args[1] picks the direction, where "I" sends the number through the setter before procesa runs
 * the entry export, and "O" passes it straight to the exit step.
 */
package es.talrelor.gestion.maha;

public class Maha {
	
	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		String nInspeccion = "2243830";
		String inOut = "O";
		if (args.length  > 0){
			nInspeccion = args[0];
		}
		
		if (args.length > 1){
			inOut = args[1];
		}
		
		// A second argument other than "I" or "O" runs neither branch, so nothing happens.
		if (inOut.equals("I")){
			// ENTRADA DE VEHICULOS ***************************************************************************
			MahaES_IN mi = new MahaES_IN();
			mi.setnInspeccion(nInspeccion);
			mi.procesa();
		}
		if (inOut.equals("O")){
			// SALIDA DE VEHICULOS ***************************************************************************
			MahaES_OUT mo = new MahaES_OUT();
			mo.procesa(nInspeccion);
		}
    }
}
