/*
 * Holds one account master record as text fields and joins them, in declaration order, into one
 * line with no separators, so every field must already be padded to its width.
 */
package es.talrelor.gestion.control.conta.mainsoft;

public class ContaMainSoftCuenta {
	String tipoLinea;// "MAES"
	String cuenta;
	String nombre;
	String niv;// "5"
	String cuentaSup;// ""
	String domicilio;
	String municipio;
	String codPostal;
	String provincia;
	String nif;
	String telefono;
	String fax;// "                    "
	String movil;// "                    "
	String email;// "                                                  "
	String percon;

	public String getLinea() {
		return tipoLinea+cuenta+nombre+niv+cuentaSup+domicilio+municipio+
				codPostal+provincia+nif+telefono+fax+movil+email+percon; 
	}

}
