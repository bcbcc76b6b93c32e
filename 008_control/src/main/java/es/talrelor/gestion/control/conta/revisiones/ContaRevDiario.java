/*
 * Builds, for one invoice, the block of fixed-width sales-journal lines: an S line with the paying
 * client, a CV line with date and invoice number, several O lines for the entry and an IR line
 * with tax totals. rellenaFactura fills them all, and the caller writes lins, lincv, every lineasO
 * item in insertion order, then linir. The O lines debit the invoice total to the client account,
 * credit the summed bases to each sales account and credit the VAT total to the centre's VAT
 * account. lineasO keeps growing across calls, so each instance is meant for one invoice.
 */
package es.talrelor.gestion.control.conta.revisiones;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContaRevDiario {
	
	/**
	 * format72 gives two decimals, format61 one decimal and format2 a two-digit integer, all with
	 * the default locale's symbols.
	 */
	DecimalFormat format72 = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.getDefault()));
	DecimalFormat format61 = new DecimalFormat("#####0.0", DecimalFormatSymbols.getInstance(Locale.getDefault()));
	DecimalFormat format2 = new DecimalFormat("00", DecimalFormatSymbols.getInstance(Locale.getDefault()));
	
	LineaS lins;
	LineaCV lincv;
	List<LineaO> lineasO = new ArrayList<>();
	LineaIR linir;
	
	public void rellenaFactura(Agrupacion factura) {
		lins = this.new LineaS();
		String cuenta = ContaRevisiones.getCuentaCliente(factura);
		lins.cuenta = Utils.rellenaDerecha(cuenta, 12);
		lins.razonSocial = Utils.rellenaDerecha(factura.getClientePagador().getRaSoc(), 60);
		// Defaults to "ES"; otherwise the TipoPais constant's name is used without a width call,
		// so its length is whatever the name has.
		lins.pais = "ES";
		if(factura.getClientePagador().getPais() != null && !factura.getClientePagador().getPais().equals(TipoPais.ND)) {
			lins.pais = factura.getClientePagador().getPais().name();
		}
		lins.cif = Utils.rellenaDerecha(factura.getClientePagador().getNif(), 16);
		lins.direccion = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getDireccion(), 60);
		lins.codPostal = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getCodPostal(), 5);
		lins.poblacion = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getPoblacion(), 60);
		
		try {
			lins.provincia = Utils.rellenaDerecha(factura.getClientePagador().getDomicilioSocial().getCodProvincia().getTexto(), 33);
		}
		catch(Exception ex) {
			lins.provincia = Utils.rellenaDerecha(" ", 33);
		}
		
		lincv = this.new LineaCV();
		lincv.fecha = Utils.diaMesAno.format(factura.getFecha());
		lincv.factura = Utils.rellenaDerecha(factura.getSerieNumero(), 57);
		
		//El "O"
		LineaO lino = this.new LineaO();
		lineasO.add(lino);
		lino.cuenta = Utils.rellenaDerecha(cuenta, 12);
		lino.importe = Utils.rellenaIzquierda(format72.format(factura.getImportes().getTotalAlbaran()), 10);
		lino.dh = Utils.rellenaDerecha("D", 6);
		lino.factura = Utils.rellenaDerecha("Fra. "+factura.getSerieNumero(), 119);
		
		//El "OV". Debemos separarlo por cuenta contable
		Map<String, Double> baseLin = new HashMap<>();
		for(LineaAgrupacion lin : factura.getLineas()) {
			String cuentaVenta = lin.getArticulo().getCuentaContable();
			Double sumaLin = baseLin.get(cuentaVenta);
			// The first line seen for an account starts its sum at zero.
			if(sumaLin == null) sumaLin = 0d;
			// Bases are added as doubles, so the sum may carry binary rounding until format72
			// rounds it to two decimals.
			sumaLin += lin.getBase().doubleValue();
			baseLin.put(cuentaVenta, sumaLin);
		}
		for(String cuentaVenta : baseLin.keySet()) {
			LineaO linov = this.new LineaO();
			linov.cuenta = Utils.rellenaDerecha(cuentaVenta, 12);
			linov.importe = Utils.rellenaIzquierda(format72.format(baseLin.get(cuentaVenta)), 10);
			linov.dh = Utils.rellenaDerecha("H", 6);
			linov.factura = Utils.rellenaDerecha("Fra. "+factura.getSerieNumero(), 119);
			lineasO.add(linov);
		}
		
		//El "OVI"
		LineaO linovi = this.new LineaO();
		linovi.cuenta = Utils.rellenaDerecha(factura.getCentro().getCuentaIva(), 12);
		linovi.importe = Utils.rellenaIzquierda(format72.format(factura.getImportes().getSumaIvas()), 10);
		linovi.dh = Utils.rellenaDerecha("H", 6);
		linovi.factura = Utils.rellenaDerecha("Fra. "+factura.getSerieNumero(), 119);
		lineasO.add(linovi);
		
		//El IR
		linir = this.new LineaIR();
		// importeBase3 takes getSumaBasesSinTasa, and importeBase0 repeats getSumaIvas, the amount
		// used in the VAT credit.
		linir.importeBase3 = Utils.rellenaIzquierda(format72.format(factura.getImportes().getSumaBasesSinTasa()), 10);
		// getTipoIva3 is scaled by 100: 0.21 gives tiva "21" via format2 and porIva "21.0" via
		// format61, placed in a width of 8.
		linir.tiva = Utils.rellenaIzquierda(format2.format( (factura.getImportes().getTipoIva3().doubleValue()*100) ) , 2);
		linir.porIva = Utils.rellenaIzquierda(format61.format( (factura.getImportes().getTipoIva3().doubleValue()*100) ) , 8);
		linir.importeBase0 = Utils.rellenaIzquierda(format72.format(factura.getImportes().getSumaIvas()), 10);
		linir.filler = Utils.rellenaDerecha(" ", 93);
		
	}
	
	/**
	 * Widths are in the trailing comments. cif is given 16 and tipo adds one character in front of
	 * cuenta.
	 */
	class LineaS {
		String tipo = "S";
		String cuenta; //12
		String razonSocial; //60
		String pais; //2
		String cif;
		String direccion; //60
		String codPostal; //5
		String poblacion; //60
		String provincia; //33
	
		public String toString() {
			return tipo+cuenta+razonSocial+pais+cif+direccion+codPostal+poblacion+provincia;
		}
	}
	
	class LineaCV {
		String tipo = "CV";
		String fecha;
		String factura; //57
	
		public String toString() {
			return tipo+fecha+factura;
		}
	}
	
	class LineaO {
		String tipo = "O";
		String cuenta;
		String importe;
		String dh; //6
		String factura; //119
		
		public String toString() {
			return tipo+cuenta+importe+dh+factura;
		}
	}
	
	class LineaIR {
		
		String tipo = "IR";
		String importeBase3;
		/**
		 * The default "21" is replaced on every rellenaFactura call.
		 */
		String tiva = "21";
		String porIva;
		String importeBase0;
		String filler; //93
		
		public String toString() {
			return tipo+importeBase3+tiva+porIva+importeBase0+filler;
		}
		
	}
	
}
