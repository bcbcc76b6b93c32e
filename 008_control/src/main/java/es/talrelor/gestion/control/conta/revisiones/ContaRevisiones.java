/*
 * Exports a list of invoices into accounting files, one folder per distinct invoice date.
 * generaRevisiones drops invoices with a null or zero total or with no payment method, and groups
 * the rest by date in ascending order. For each date it writes DIARIO.pbs and CLIENTES.CSV, one
 * block per invoice, from ContaRevDiario and ContaRevCliente. It then groups that day's invoices
 * by collection account and writes a numbered REMESA and COBRO pair per account: the total line
 * first, then one line per invoice. The returned list holds each path in the order it was opened.
 */
package es.talrelor.gestion.control.conta.revisiones;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.utils.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ContaRevisiones {
	
	SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
	SimpleDateFormat sdf3 = new SimpleDateFormat("yyMMdd");
	DecimalFormat formateador = new DecimalFormat("000000000000.00", DecimalFormatSymbols.getInstance(Locale.US));
	DecimalFormat format2 = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));
	DecimalFormat format7 = new DecimalFormat("0000000", DecimalFormatSymbols.getInstance(Locale.US));
	
	public List<String> generaRevisiones(List<Agrupacion> listaFacturas, Date fechaIni, Date fechaFin, Centro centro) throws IOException {
		List<String> ret = new ArrayList<>();
		
		// Captured once, so every date folder from this call gets the same time of day.
		Calendar calaux = Calendar.getInstance();
		
		// The TreeMap keeps dates ascending. Grouping relies on Date equality, so two dates on the
		// same day with different times form separate groups.
		SortedMap<Date, List<Agrupacion>> diasFacturas = new TreeMap<>();
		for(Agrupacion factura : listaFacturas) {
			//No se considera a efectos de contabilidad
			// si la suma y resta del total albaran es 0
			if(factura.getImportes().getTotalAlbaran() == null || factura.getImportes().getTotalAlbaran().doubleValue() == 0) continue;
			
			//Solo se exportan las facturas con forma de pago
			if(factura.getFormaPago() == null) continue;
			
			List<Agrupacion> listadia = diasFacturas.get(factura.getFecha());
			if(listadia == null) {
				listadia = new ArrayList<>();
				diasFacturas.put(factura.getFecha(), listadia);
			}
			listadia.add(factura);
			
		}
		
		for(Date fecha : diasFacturas.keySet()) {
			
			//Fecha (en realidad solo fecha y luego hora)
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HHmmss");
			List<Agrupacion> cadaDia = diasFacturas.get(fecha);
			
			//Se toma la hora actual para la fecha de la factura
			Calendar cal = Calendar.getInstance();
			cal.setTime(fecha);
			cal.set(Calendar.HOUR_OF_DAY, calaux.get(Calendar.HOUR_OF_DAY));
			cal.set(Calendar.MINUTE, calaux.get(Calendar.MINUTE));
			cal.set(Calendar.SECOND, calaux.get(Calendar.SECOND));
			
			String nombre = "/ALFA/BANCO/"+sdf.format(cal.getTime());
			
			File dir = new File(nombre);
			// The result of mkdirs is not checked, so a folder that cannot be made shows up as an
			// IOException when the writers open.
			dir.mkdirs();
			
			// Files are written in ISO-8859-1 with CRLF line ends, and append=false truncates any
			// existing file of the same name.
			try (BufferedWriter escriDiario = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(nombre+"/DIARIO.pbs",false), StandardCharsets.ISO_8859_1));
			
			BufferedWriter escriCliente = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(nombre+"/CLIENTES.CSV",false), StandardCharsets.ISO_8859_1))) {
			
			ret.add(nombre+"/DIARIO.pbs");
			ret.add(nombre+"/CLIENTES.CSV");
			
			//Hago un primer bucle para agrupar las formas de pago
			Map<String, List<Agrupacion>> acumuladosPago = new HashMap<>();
			for(Agrupacion factura : cadaDia) {
				List<Agrupacion> porForma = acumuladosPago.get(factura.getFormaPago().getCuentaCobro());
				if(porForma == null) {
					porForma = new ArrayList<>();
					acumuladosPago.put(factura.getFormaPago().getCuentaCobro(), porForma);
				}
				porForma.add(factura);
				
				ContaRevDiario diario = new ContaRevDiario();
				diario.rellenaFactura(factura);
				escriDiario.write(diario.lins.toString()+"\r\n");
				escriDiario.write(diario.lincv.toString()+"\r\n");
				for(ContaRevDiario.LineaO lino : diario.lineasO) {
					escriDiario.write(lino.toString()+"\r\n");
				}
				escriDiario.write(diario.linir.toString()+"\r\n");
				
				ContaRevCliente client = new ContaRevCliente();
				client.rellenaFactura(factura);
				escriCliente.write(client.toString()+"\r\n");
				
				
			}
			
			// Numbers the REMESA/COBRO pairs from 1 within each date folder.
			int vamos = 1;
			for(String forma : acumuladosPago.keySet()) {
				List<Agrupacion> cadaPago = acumuladosPago.get(forma);
				
				try (BufferedWriter escriRemesa = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(nombre+"/REMESA"+vamos+".CSV",false), StandardCharsets.ISO_8859_1));
				
				BufferedWriter escriCobro = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(nombre+"/COBRO"+vamos+".pbs",false), StandardCharsets.ISO_8859_1))) {
				
				ret.add(nombre+"/REMESA"+vamos+".CSV");
				
				ret.add(nombre+"/COBRO"+vamos+".pbs");
				
				// The same sum goes to the debit of both the remittance and the collection file,
				// and each invoice line then credits its own total.
				Double acumulado = 0d;
				for(Agrupacion faccobro : cadaPago) {
					acumulado += faccobro.getImportes().getTotalAlbaran().doubleValue();
				}
				
				ContaRevRemesa remesa = new ContaRevRemesa();
				remesa.pasaAcumulado(centro, forma, fecha, acumulado);
				
				ContaRevCobro cobro = new ContaRevCobro();
				cobro.pasaAcumulado(centro, forma, fecha, acumulado);
				
				escriRemesa.write(remesa.toString()+"\r\n");
				escriCobro.write(cobro.lin0.toString()+"\r\n");
				escriCobro.write(cobro.linea.toString()+"\r\n");
				
				for(Agrupacion faccobro : cadaPago) {
					ContaRevRemesa reme = new ContaRevRemesa();
					reme.pasaFactura(faccobro);
					escriRemesa.write(reme.toString()+"\r\n");
					
					ContaRevCobro cobrof = new ContaRevCobro();
					cobrof.pasaFactura(faccobro);
					escriCobro.write(cobrof.linea.toString()+"\r\n");
				}
				
				escriRemesa.close();
				escriCobro.close();
				}
				vamos++;
				
			}
			
			escriDiario.close();
			escriCliente.close();
			}
		}

		
		return ret;
	}
	
	/**
	 * Example: an empty getLongitudCuentas keeps longi at 12. With prefix "43", cuant is 10, and
	 * account "123" becomes "43" plus "0000000123", giving "430000000123". An account already
	 * exactly longi long is returned unchanged.
	 */
	public static String getCuentaCliente(Agrupacion factura) {
		String cuenta = factura.getCuentaCliente();
		int longi = 12;
		//Si la longitud de las cuentas viene indicada en la tabla de centros...
		if(factura.getCentro().getLongitudCuentas().trim().length() > 0) {
			// Parsed trimmed, so non-digits throw NumberFormatException.
			longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
		}
		
		//Puede que ya venga con la longitud completa
		if(!Utils.isVacia(cuenta) && cuenta.length() == longi) return cuenta;
		int cuant = longi-factura.getCentro().getPreCuentaCli().trim().length();
		// The prefix is counted and added trimmed. Zero filling never truncates, so an
		// account with more than cuant digits makes the result longer than longi. A null, empty or
		// non-numeric account throws NumberFormatException.
		cuenta = factura.getCentro().getPreCuentaCli().trim()+String.format("%0"+cuant+"d", Long.parseLong(cuenta));
		
		return cuenta;
	}

}
