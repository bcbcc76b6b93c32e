/*
 * Formats one semicolon-separated remittance record. pasaAcumulado fills it as the debit total for
 * a payment account on one date, and pasaFactura fills it as the credit of a single invoice.
 * toString joins the eight fields. Each instance holds one record, and a field a call leaves alone
 * keeps its default, so factura stays all zeros in the total record.
 */
package es.talrelor.gestion.control.conta.revisiones;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

public class ContaRevRemesa {
	
	/**
	 * dd/MM/yy gives eight characters, matching the width noted on fecha.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
	DecimalFormat format62 = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.getDefault()));
	
	public void pasaAcumulado(Centro centro, String forma, Date lafecha, Double importe) {
		cuenta = Utils.rellenaDerecha(forma, 8);
		fecha = sdf.format(lafecha);
		// The concept joins "REMESA", the centre name and the full month name of the date in the
		// default locale.
		reciboRazon = Utils.rellenaDerecha("REMESA "+centro.getNombre()+" "+Utils.dateToLocal(lafecha).getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()), 70);
		importeDebe = Utils.rellenaIzquierda(format62.format(importe), 9);
		// The total record has zero in the credit column, and pasaFactura mirrors this with a zero
		// debit.
		importeHaber = Utils.rellenaIzquierda(format62.format(0.0), 9);
	}
	
	public void pasaFactura(Agrupacion lafactura) {
		cuenta = Utils.rellenaDerecha(ContaRevisiones.getCuentaCliente(lafactura), 8);
		fecha = sdf.format(lafactura.getFecha());
		// The invoice's series and number replace the zero-filled default of factura.
		factura = Utils.rellenaDerecha(lafactura.getSerieNumero(), 17);
		// The concept joins "RECIBO", the client's registered name and the invoice's
		// getIdentificacion.
		reciboRazon = Utils.rellenaDerecha("RECIBO "+lafactura.getClientePagador().getRaSoc()+" "+lafactura.getIdentificacion(), 70);
		importeHaber = Utils.rellenaIzquierda(format62.format(lafactura.getImportes().getTotalAlbaran()), 9);
		importeDebe = Utils.rellenaIzquierda(format62.format(0.0), 9);
	}

	public String toString() {
		return tipo+";"+cuenta+";"+fecha+";"+filler+";"+factura+";"+reciboRazon+";"+importeDebe+";"+importeHaber;
	}
	
	String tipo = "0"; //1
	String cuenta;//8
	String fecha; //8
	String filler = "000000000"; //9
	String factura = "00000000000000000"; //17
	String reciboRazon; //70
	String importeDebe; //9
	String importeHaber; //9
}
