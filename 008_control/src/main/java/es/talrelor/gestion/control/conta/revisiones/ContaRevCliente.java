/*
 * Builds one semicolon-separated customer record from the paying client of an invoice.
 * rellenaFactura fills nine string fields, each passed through Utils.rellenaDerecha with a fixed
 * width, and toString joins them in a fixed order. rellenaFactura must run before toString,
 * otherwise every field prints as "null".
 */
package es.talrelor.gestion.control.conta.revisiones;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.utils.Utils;

public class ContaRevCliente {
	
	String cuenta;
	String razonSocial;
	String razonComercial;
	String direccion;
	String codPostal;
	String poblacion;
	String provincia;
	String pais;
	String cif;
	
	public void rellenaFactura(Agrupacion factura) {
		cuenta = Utils.rellenaDerecha(ContaRevisiones.getCuentaCliente(factura), 8);
		razonSocial = Utils.rellenaDerecha(factura.getClientePagador().getRaSoc(), 50);
		
		// The commercial name is read from the same getRaSoc as razonSocial, so both columns carry
		// the same text.
		razonComercial = Utils.rellenaDerecha(factura.getClientePagador().getRaSoc(), 50);
		direccion = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getDireccion(), 50);
		codPostal = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getCodPostal(), 5);
		poblacion = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getPoblacion(), 50);
		
		// Any exception while reaching the province text, such as a missing province code, gives a
		// blank field of width 49 instead of aborting the record.
		try {
			provincia = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getCodProvincia().getTexto(), 49);
		}
		catch(Exception ex) {
			provincia = Utils.rellenaDerecha(" ", 49);
		}
		
		// Defaults to "ESPAÑA" when the country is null or TipoPais.ND; otherwise the country's
		// getNombre is used, uppercased.
		pais = "ESPAÑA";
		if(factura.getClientePagador().getPais() != null && !factura.getClientePagador().getPais().equals(TipoPais.ND)) {
			pais = factura.getClientePagador().getPais().getNombre().toUpperCase();
		}
		pais = Utils.rellenaDerecha(pais, 20);
		
		//CIF
		cif = Utils.rellenaDerecha(factura.getClientePagador().getNif(), 10);
	}

	public String toString() {
		return cuenta+";"+razonSocial+";"+razonComercial+";"+direccion+";"+codPostal+";"+poblacion+";"+provincia+";"+pais+";"+cif;
		
	}
	
}
