/*
 * Command-line launcher for the Tekber exports: args[0] replaces the built-in inspection number,
 * "I" in args[1] runs the TekberES_INK entry export through its setter, and "O" passes the number
 * to TekberES_OUTK; any other value does nothing.
 */
package es.talrelor.gestion.tekber;

public class Tekber {

    /** @param args the command line arguments */
    public static void main(String[] args) {
    	String nInspeccion = "2243830";
        String inOut = "O";
        if (args.length > 0) {
			nInspeccion = args[0];
		}
        
        if (args.length > 1) {
			inOut = args[1];
		}
        
        if (inOut.equals("I")) {
			// ENTRADA DE VEHICULOS ***************************************************************************
        	TekberES_INK tki = new TekberES_INK();
        	tki.setnInspeccion(nInspeccion);
        	tki.procesa();
		}
        
       if (inOut.equals("O")){
    	// SALIDA DE VEHICULOS ***************************************************************************
    	TekberES_OUTK tko = new TekberES_OUTK();
    	tko.procesa(nInspeccion);
       }
    }
}
