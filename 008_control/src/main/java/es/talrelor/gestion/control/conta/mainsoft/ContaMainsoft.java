/*
 * Writes a fixed-width accounting export file for one centre and date range from a list of
 * invoices. generaMainsoft filters the invoices. For each one it calls poneCuenta to record the
 * account master line and poneFacturaContado to accumulate income, VAT and receivable movements
 * plus a VAT register record into sorted maps keyed by date, paying account and a letter. The file
 * then gets every account line first, then every movement in key order, each receivable movement
 * followed by its VAT record. Invoices that share a key add their amounts into one line.
 */
package es.talrelor.gestion.control.conta.mainsoft;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.utils.Utils;

import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ContaMainsoft {

	/**
	 * Display date for the movement and VAT text fields.
	 */
	SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yy");
	/**
	 * Key prefix date, so within one century keys sort chronologically as plain text.
	 */
	SimpleDateFormat sdf3 = new SimpleDateFormat("yyMMdd");
	/**
	 * Twelve integer digits and two decimals, always with a dot thanks to the US symbols, so
	 * 1234.5 becomes "000000001234.50". Every amount field relies on this fixed 15-character
	 * width.
	 */
	DecimalFormat formateador = new DecimalFormat("000000000000.00", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * VAT percentage, e.g. a rate of 0.21 times 100 gives "21.00".
	 */
	DecimalFormat format2 = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Entry number, e.g. 1 gives "0000001".
	 */
	DecimalFormat format7 = new DecimalFormat("0000000", DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * Returns the path it wrote: the centre code and both dates as yyyyMMdd joined into a name
	 * ending in ".asc". A write failure propagates as IOException.
	 */
	public String generaMainsoft(final List<Agrupacion> listaFacturas,
			final Date fechaIni, final Date fechaFin,
			final Centro centro) throws IOException {
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String nombre = "/ALFA/COMUN/MAINSOFT" + centro.getCodigo().trim()
				+ "-" + sdf.format(fechaIni) + "-" + sdf.format(fechaFin)
				+ ".asc";
		// The writer opens before the try, so if creating the file fails the finally is skipped.
		// Once the file is open, the finally closes it whatever happens while it is being filled.
		final FileWriter escri = new FileWriter(nombre);
		try {
		// Keyed by account number, so each account is written once, in ascending text order,
		// however many invoices use it.
		final SortedMap<String, ContaMainSoftCuenta>cuentas = new TreeMap<String, ContaMainSoftCuenta>();
		// Keys are yyMMdd date + paying account + letter (+ ledger account for A and B). Entries
		// sharing date and paying account therefore sort A lines, then B, then C.
		final SortedMap<String,ContaMainSoftApunte> diasCuentas = new TreeMap<String,ContaMainSoftApunte>();
		// Uses the same key as the matching C movement, so the writer can find the VAT record from
		// that movement.
		final SortedMap<String,ContaMainSoftIva> diasIva = new TreeMap<String,ContaMainSoftIva>();
		
		
		for (Agrupacion factura : listaFacturas) {
			// Invoices with no total, a zero total or no payment method produce nothing.
			if (factura.getImportes().getTotalAlbaran()==null || factura.getImportes().getTotalAlbaran().doubleValue()==0d) continue;
			if (factura.getFormaPago()==null) continue;
			// Three routes. A payment method with a customer account posts each invoice
			// separately. A payment method with only a collection account adds the whole day as
			// cash. Otherwise the invoice goes to the customer's own account.
			if (!Utils.isVacia(factura.getFormaPago().getCuentaClientes())) {
				//A cuentaCliente
				poneCuenta(cuentas, factura);
				// Appending the invoice identification to the paying account gives every invoice
				// its own keys, so invoices are never merged.
				poneFacturaContado(diasCuentas, diasIva, factura, factura.getFormaPago().getCuentaClientes()+factura.getIdentificacion(), Boolean.FALSE);
			} else if (!Utils.isVacia(factura.getFormaPago().getCuentaCobro())) {//Acumula a la cuenta de cobro
				// With no identification in the key, all invoices of the same day on this
				// collection account add into one set of lines labelled with that day.
				poneFacturaContado(diasCuentas, diasIva, factura, factura.getFormaPago().getCuentaCobro(), Boolean.TRUE);
			} else {//Acumula a cada cliente
				// The payer, when present, takes precedence over the customer.
				Cliente cliapun = factura.getPagador();
				if (cliapun == null) {
					cliapun = factura.getCliente();
				}
				String cuenta = cliapun.getCuentaConta();
				if (!Utils.isVacia(cuenta)) {
					cuenta = cuenta.trim();
				}
				if (Utils.isVacia(cuenta)) {
					// With no accounting account, one is built from the centre prefix plus the
					// reference zero-padded to the account length (12 if the centre gives none).
					// Prefix "430", length 12 and reference "57" give "430000000057". A
					// non-numeric reference or length throws NumberFormatException.
					int longi = factura.getCentro().getLongitudCuentas().trim().length()>0 ? Integer.parseInt(factura.getCentro().getLongitudCuentas().trim()) : 12;
					cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0"+(longi-factura.getCentro().getPreCuentaCli().trim().length())+"d", Long.parseLong(cliapun.getReferencia()) );
				}
				poneCuenta(cuentas, factura);
				poneFacturaContado(diasCuentas, diasIva, factura, cuenta+factura.getIdentificacion(), Boolean.FALSE);
						
			}
		}
		// All movements of one group share an entry number. It only advances after a VAT record
		// has been written: the first group's A, B and C lines get 0000001, the next group's
		// 0000002.
		int asiento=1;
		String vamosDia="";
		// Account master lines go first, before any movement.
		for (String clave:cuentas.keySet()) {
			ContaMainSoftCuenta cada = cuentas.get(clave);
			escri.write(cada.getLinea()+"\r\n");
		}
		ContaMainSoftIva iva;
		for (String clave:diasCuentas.keySet()) {
			ContaMainSoftApunte cada = diasCuentas.get(clave);
			String fecha = cada.fecha;
			cada.asiento=format7.format(asiento);
			escri.write(cada.getLinea()+"\r\n");
			// The contains check can also match A or B keys whose account or identification text
			// holds a "C". diasIva only has C keys, so the null check keeps those keys from
			// writing a VAT record or advancing the entry number.
			if (clave.contains("C")) {
				iva = diasIva.get(clave);
				if (iva != null) {
					asiento++;
					escri.write(iva.getLinea()+"\r\n");
				}
			}
		}
		} finally {
			escri.close();
		}

		return nombre;
	}
	
	/**
	 * Adds one invoice to its group. A lines credit each line base to the article's ledger
	 * account, the B line credits the invoice VAT to the centre VAT account, and the C line debits
	 * the invoice total to the paying account. Existing entries are reused by key, so amounts
	 * accumulate while text fields take the latest invoice's values. contado selects day-based
	 * texts instead of invoice number texts.
	 */
	private void poneFacturaContado(final Map<String, ContaMainSoftApunte>diasCuentas,final Map<String, ContaMainSoftIva>diasIva,
			final Agrupacion factura,final String cuentaPago,final Boolean contado) {
		
		String fechaApun = sdf2.format(factura.getFecha());
		String fecha = sdf3.format(factura.getFecha());
		for (LineaAgrupacion linea:factura.getLineas()) {
			//Ponemos cada linea al respectivo saco de A
			String cuentaConcepto = fecha+cuentaPago+"A"+linea.getArticulo().getCuentaContable();
			ContaMainSoftApunte apunte = diasCuentas.get(cuentaConcepto);
			if (apunte == null) {
				apunte = new ContaMainSoftApunte();
				System.out.println(cuentaConcepto);
				diasCuentas.put(cuentaConcepto, apunte);
			}
			
			apunte.tipoLinea = "MOVI";
			apunte.diario ="..    ";
			apunte.fecha =fechaApun;
			apunte.cuenta=Utils.rellenaDerecha(linea.getArticulo().getCuentaContable(), 12);
			apunte.documento=Utils.rellenaDerecha("", 10);
			if (contado) {
				apunte.textoFijo=Utils.rellenaDerecha("CAJA DEL DIA: ", 15);
				apunte.textoVar=Utils.rellenaDerecha(fechaApun, 50);
			} else {
				apunte.textoFijo=Utils.rellenaDerecha("FACTURA NUMERO: ", 15);
				apunte.textoVar=Utils.rellenaDerecha(factura.getIdentificacion(), 50);
			}
			// A lines only credit; the debit is always zero.
			apunte.importeDeber=formateador.format(BigDecimal.ZERO);
			// The running credit is read back from its formatted text ("0.0" the first time) and
			// the base is added in double. Bases 100 and 50.25 leave "000000000150.25". Rounding
			// to two decimals happens only when formatting, half-even by DecimalFormat default.
			Double base = Double.parseDouble(apunte.importeHaber)+linea.getBase().doubleValue();
			apunte.importeHaber=formateador.format(base);
			apunte.contraCuenta=Utils.rellenaDerecha(" ", 12);
			apunte.punteado=" ";
			apunte.codApi=Utils.rellenaDerecha(" ", 10);
			if (contado) {
				// Cash uses the yyMMdd day. An invoice uses "ES" plus its number padded to 8
				// digits, so 123 gives "ES00000123".
				apunte.claveIva=Utils.rellenaDerecha(sdf3.format(factura.getFecha()), 10);
			} else {
				apunte.claveIva=Utils.rellenaDerecha("ES"+String.format("%08d", factura.getClave().getNumero()), 10);
			}
			apunte.nomCuenta=Utils.rellenaDerecha(" ", 50);
			apunte.espacioFin=Utils.rellenaDerecha(" ", 183);
			
		}
		//poner una cuenta B por cada tipo de Iva ASI por ahora solo pongo una cuenta con el iva total
		String cuentaConcepto = fecha+cuentaPago+"B"+factura.getCentro().getCuentaIva();
		ContaMainSoftApunte apunteIva = diasCuentas.get(cuentaConcepto);
		if (apunteIva == null) {
			apunteIva = new ContaMainSoftApunte();
			System.out.println(cuentaConcepto);
			diasCuentas.put(cuentaConcepto, apunteIva);
		}
		apunteIva.tipoLinea = "MOVI";
		apunteIva.diario ="..    ";
		apunteIva.fecha =fechaApun;
		apunteIva.cuenta=Utils.rellenaDerecha(factura.getCentro().getCuentaIva(), 12);
		apunteIva.documento=Utils.rellenaDerecha("", 10);
		if (contado) {
			apunteIva.textoFijo=Utils.rellenaDerecha("CAJA DEL DIA: ", 15);
			apunteIva.textoVar=Utils.rellenaDerecha(fechaApun, 50);
		} else {
			apunteIva.textoFijo=Utils.rellenaDerecha("FACTURA NUMERO: ", 15);
			apunteIva.textoVar=Utils.rellenaDerecha(factura.getIdentificacion(), 50);
		}
		apunteIva.importeDeber=formateador.format(BigDecimal.ZERO);
		// Same accumulation as the A lines, adding getTotalIva3 as the invoice VAT.
		Double base = (new BigDecimal(apunteIva.importeHaber)).doubleValue()+factura.getImportes().getTotalIva3().doubleValue();
		apunteIva.importeHaber=formateador.format(base);
		apunteIva.contraCuenta=Utils.rellenaDerecha(" ", 12);
		apunteIva.punteado=" ";
		apunteIva.codApi=Utils.rellenaDerecha(" ", 10);
		if (contado) {
			apunteIva.claveIva=Utils.rellenaDerecha(sdf3.format(factura.getFecha()), 10);
		} else {
			apunteIva.claveIva=Utils.rellenaDerecha("ES"+String.format("%08d", factura.getClave().getNumero()), 10);
		}
		apunteIva.nomCuenta=Utils.rellenaDerecha(" ", 50);
		apunteIva.espacioFin=Utils.rellenaDerecha(" ", 183);
		
		//poner una cuenta C (clientes)
		cuentaConcepto = fecha+cuentaPago+"C";
		ContaMainSoftApunte apuntePago = diasCuentas.get(cuentaConcepto);
		if (apuntePago == null) {
			apuntePago = new ContaMainSoftApunte();
			System.out.println(cuentaConcepto);
			diasCuentas.put(cuentaConcepto, apuntePago);
		}
		apuntePago.tipoLinea = "MOVI";
		apuntePago.diario ="..    ";
		apuntePago.fecha =fechaApun;
		apuntePago.cuenta=Utils.rellenaDerecha(cuentaPago, 12);
		apuntePago.documento=Utils.rellenaDerecha("", 10);
		if (contado) {
			apuntePago.textoFijo=Utils.rellenaDerecha("CAJA DEL DIA: ", 15);
			apuntePago.textoVar=Utils.rellenaDerecha(fechaApun, 50);
		} else {
			apuntePago.textoFijo=Utils.rellenaDerecha("FACTURA NUMERO: ", 15);
			apuntePago.textoVar=Utils.rellenaDerecha(factura.getIdentificacion(), 50);
		}
		// The C line is the debit side: its credit is zero and its debit accumulates each invoice
		// total.
		apuntePago.importeHaber=formateador.format(BigDecimal.ZERO);
		base = (new BigDecimal(apuntePago.importeDeber)).doubleValue()+factura.getImportes().getTotalAlbaran().doubleValue();
		apuntePago.importeDeber=formateador.format(base);
		apuntePago.contraCuenta=Utils.rellenaDerecha(" ", 12);
		apuntePago.punteado=" ";
		apuntePago.codApi=Utils.rellenaDerecha(" ", 10);
		apuntePago.claveIva=Utils.rellenaDerecha(sdf3.format(factura.getFecha()), 10);
		if (contado) {
			apuntePago.claveIva=Utils.rellenaDerecha(sdf3.format(factura.getFecha()), 10);
		} else {
			apuntePago.claveIva=Utils.rellenaDerecha("ES"+String.format("%08d", factura.getClave().getNumero()), 10);
		}
		apuntePago.nomCuenta=Utils.rellenaDerecha(" ", 50);
		apuntePago.espacioFin=Utils.rellenaDerecha(" ", 183);
		//Poner la cuenta en el IVA
		cuentaConcepto = fecha+cuentaPago+"C";
		ContaMainSoftIva elIva = diasIva.get(cuentaConcepto);
		if (elIva == null) {
			elIva = new ContaMainSoftIva();
			diasIva.put(cuentaConcepto, elIva);
		}
		elIva.tipoLinea="IVA ";
		elIva.tipoFac="E";
		elIva.serie="  ";
		// Cash records take their series from the payment method and their number from the yyMMdd
		// day. Invoice records take the series from the invoice series and the invoice number.
		if (contado) {
			elIva.serie=Utils.rellenaDerecha(factura.getFormaPago().getConceptoContable(), 2);
			elIva.numeroFac=Utils.rellenaDerecha(sdf3.format(factura.getFecha()), 7);
		} else {
			elIva.serie=Utils.rellenaDerecha(factura.getClave().getSerie().getConceptoContable(), 2);
			elIva.numeroFac=Utils.rellenaDerecha(""+factura.getClave().getNumero(), 7);
		}
		elIva.fecha=fechaApun;
		elIva.facPro="0000000000";
		elIva.cuenta=Utils.rellenaDerecha(cuentaPago, 12);
		elIva.recargo=" ";
		// Only the first rate block accumulates, taking getBase3 and getTotalIva3. Blocks 2 and 3
		// are reset to zero on every call.
		base = (new BigDecimal(elIva.base1)).doubleValue()+factura.getImportes().getBase3().doubleValue();
		elIva.base1=formateador.format(base);
		// The rate is overwritten, not summed, so the last invoice added sets it.
		elIva.porIva1=format2.format(factura.getImportes().getTipoIva3().doubleValue()*100d);
		base = (new BigDecimal(elIva.cuotaIva1)).doubleValue()+factura.getImportes().getTotalIva3().doubleValue();
		elIva.cuotaIva1=	formateador.format(base);
		elIva.porRecargo1="00.00";
		elIva.cuotaRecargo1=formateador.format(0d);
		elIva.deducible1="S";//S o N 
		elIva.base2=formateador.format(0d);
		elIva.porIva2="00.00";
		elIva.cuotaIva2=formateador.format(0d);
		elIva.porRecargo2="00.00";
		elIva.cuotaRecargo2=formateador.format(0d);
		elIva.deducible2=" ";
		elIva.base3=formateador.format(0d);
		elIva.porIva3="00.00";
		elIva.cuotaIva3=formateador.format(0d);
		elIva.porRecargo3="00.00";
		elIva.cuotaRecargo3=formateador.format(0d);
		elIva.deducible3=" ";
		// The customer's name appears only when an invoice posts to the customer's own account.
		// Cash and customer-account payment methods show the payment method text.
		if (!contado && Utils.isVacia(factura.getFormaPago().getCuentaClientes())) {
			if (factura.getPagador()!=null) {
				elIva.nombreCliente=Utils.rellenaDerecha(factura.getPagador().getRaSoc(), 50);
			} else {
				elIva.nombreCliente=Utils.rellenaDerecha(factura.getCliente().getRaSoc(), 50);
			}
		} else {
			elIva.nombreCliente=Utils.rellenaDerecha(factura.getFormaPago().getTextoPago(), 50);
		}
		
		elIva.nif=Utils.rellenaDerecha(" ", 15);
		// The total accumulates the invoice totals, like the C movement's debit.
		base = (new BigDecimal(elIva.totalFactura)).doubleValue()+factura.getImportes().getTotalAlbaran().doubleValue();
		elIva.totalFactura=	formateador.format(base);
		elIva.totalImporteTras=	formateador.format(0d);
		elIva.codLoc=Utils.rellenaDerecha(" ", 10);
		elIva.importeReten=	formateador.format(0d);	
		elIva.cuentaReten=Utils.rellenaDerecha(" ", 12);
		elIva.espacioFin=Utils.rellenaDerecha(" ", 64);
		
		
	}
	
	private void poneFacturaCredito(final List<ContaMainSoftApunte>facturasCredito,final Agrupacion factura) {
		ContaMainSoftApunte   apunte = new ContaMainSoftApunte();
		facturasCredito.add(apunte);
	}
	
	/**
	 * Records the master line for the account the invoice posts to. Either it is the customer's
	 * own account, derived as in generaMainsoft and filled from payer or customer data, or the
	 * payment method's customer account, which carries only a name and blanks. Each call
	 * overwrites the fields, so the last invoice for an account decides its data.
	 */
	private void poneCuenta(final Map<String, ContaMainSoftCuenta> cuentas, final Agrupacion factura) {
		String cuenta = "";
		if (Utils.isVacia(factura.getFormaPago().getCuentaClientes())) {
			int longi=12;
			if (factura.getCentro().getLongitudCuentas().trim().length()>0) {
				longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
			}
			// Digits left for the zero-padded reference after the prefix, e.g. 12 minus 3 for
			// "430" gives 9.
			int cuant = longi-factura.getCentro().getPreCuentaCli().trim().length();
			Cliente cli=factura.getCliente();
			if (factura.getPagador()!=null) {
				cli=factura.getPagador();
			}
			if (!Utils.isVacia(cli.getCuentaConta())) {
				cuenta = cli.getCuentaConta().trim();
			}
			
			if (Utils.isVacia(cuenta)) {
				cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0"+cuant+"d", Long.parseLong(cli.getReferencia()));
			}
			ContaMainSoftCuenta pasa = cuentas.get(cuenta );
			if (pasa==null) {
				pasa = new ContaMainSoftCuenta();
				cuentas.put(cuenta , pasa);
			}
			pasa.codPostal=Utils.rellenaDerecha(cli.getDomicilioSocial().getCodPostal(),5);
			pasa.cuenta = Utils.rellenaDerecha(cuenta,12);
			pasa.cuentaSup="";
			pasa.domicilio=Utils.rellenaDerecha(cli.getDomicilioSocial().getDireccion(),50);
			pasa.email=Utils.rellenaDerecha(cli.getDomicilioSocial().getEmail(),50);
			pasa.fax=Utils.rellenaDerecha(cli.getDomicilioSocial().getFax(),20);
			pasa.movil=Utils.rellenaDerecha(cli.getDomicilioSocial().getTelMovil(),20);
			pasa.municipio=Utils.rellenaDerecha(cli.getDomicilioSocial().getPoblacion(),50);
			pasa.nif=Utils.rellenaDerecha(cli.getNif(),15);
			pasa.niv="5";
			pasa.nombre=Utils.rellenaDerecha(cli.getRaSoc(),50);
			// Contact person is the first name, a space and the first surname.
			pasa.percon=Utils.rellenaDerecha(cli.getNombreContacto()+" "+cli.getApellido1Contacto(),50);
			pasa.provincia=Utils.rellenaDerecha(cli.getDomicilioSocial().getTextoProvincia(),50);
			pasa.telefono=Utils.rellenaDerecha(cli.getDomicilioSocial().getTelFijo(),20);
			pasa.tipoLinea="MAES";
		} else {
			cuenta = factura.getFormaPago().getCuentaClientes();
			ContaMainSoftCuenta pasa = cuentas.get(cuenta );
			if (pasa==null) {
				pasa = new ContaMainSoftCuenta();
				cuentas.put(cuenta , pasa);
			}
			pasa.codPostal=Utils.rellenaDerecha(" ",5);
			pasa.cuenta = Utils.rellenaDerecha(cuenta,12);
			pasa.cuentaSup="";
			pasa.domicilio=Utils.rellenaDerecha(" ",50);
			pasa.email=Utils.rellenaDerecha(" ",50);
			pasa.fax=Utils.rellenaDerecha(" ",20);
			pasa.movil=Utils.rellenaDerecha(" ",20);
			pasa.municipio=Utils.rellenaDerecha(" ",50);
			pasa.nif=Utils.rellenaDerecha(" ",15);
			pasa.niv="5";
			pasa.nombre=Utils.rellenaDerecha(factura.getFormaPago().getTextoPago(),50);
			pasa.percon=Utils.rellenaDerecha(" ",50);
			pasa.provincia=Utils.rellenaDerecha(" ",50);
			pasa.telefono=Utils.rellenaDerecha(" ",20);
			pasa.tipoLinea="MAES";
		}
		 
	}

}
