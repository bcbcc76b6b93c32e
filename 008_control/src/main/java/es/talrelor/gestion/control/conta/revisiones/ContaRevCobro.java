/*
 * Produces the fixed-width lines of a collection journal. pasaAcumulado builds a header (Linea0)
 * and a debit line marked "D" for the total collected under one payment account. pasaFactura
 * builds one credit line marked "H" for a single invoice's total. The caller writes lin0 and linea
 * for the total, then each invoice's linea, so the credits add up to the debit.
 */
package es.talrelor.gestion.control.conta.revisiones;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class ContaRevCobro {
	
	Linea0 lin0;
	Linea linea;
	
	/**
	 * Two decimals with the default locale's symbols: 1234.5 becomes "1234.50", or "1234,50" where
	 * the comma is the decimal separator.
	 */
	DecimalFormat format62 = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.getDefault()));
	
	public void pasaAcumulado(Centro centro, String forma, Date lafecha, Double importe) {
		lin0 = this.new Linea0();
		lin0.fecha = Utils.diaMesAno.format(lafecha);
		lin0.filler = Utils.rellenaDerecha(" ", 57);
		
		linea = this.new Linea();
		linea.cuenta = Utils.rellenaDerecha(forma, 12);
		linea.importe = Utils.rellenaIzquierda(format62.format(importe), 9);
		linea.dh = "D";
		linea.filler2 = Utils.rellenaDerecha(" ", 52);
		linea.concepto = Utils.rellenaDerecha("REMESA COBRO CLIENTES", 72);
	}
	
	/**
	 * Leaves lin0 null, so only linea may be written for an invoice.
	 */
	public void pasaFactura(Agrupacion factura) {
		linea = this.new Linea();
		linea.cuenta = Utils.rellenaDerecha(ContaRevisiones.getCuentaCliente(factura), 12);
		linea.importe = Utils.rellenaIzquierda(format62.format(factura.getImportes().getTotalAlbaran()), 9);
		linea.dh = "H";
		linea.filler2 = Utils.rellenaDerecha(" ", 52);
		linea.concepto = Utils.rellenaDerecha("COBRO FACT. "+factura.getSerieNumero(), 72);
	}
	
	public class Linea0 {
		String tipo = "C ";
		String fecha;
		String filler;
		
		public String toString() {
			return tipo+fecha+filler;
		}	
	}
	
	/**
	 * toString concatenates the fields with no separators, so each width set by the caller fixes
	 * the column positions.
	 */
	class Linea {
		String tipo = "O";
		String cuenta;
		String importe;
		String filler = " ";
		String dh;
		String filler2;
		String concepto;
		
		public String toString() {
			return tipo+cuenta+importe+filler+dh+filler2+concepto;
		}
	}
	
}
