/*
 * Exports accounting data for each centre whose code lies in a given range, taken from its
 * invoices and delivery notes dated within a period. generaFichero opens one Hibernate session,
 * loads the documents of each centre in date order and runs them through procesaListaF and then
 * procesaListaA. Those two fill the header in enlDat and the per-account postings in aptImportes,
 * and pass them to datAptes, which also gets the output paths. Services, customer accounts and
 * payments build up in TreeMaps across both lists and are handed over once per centre. In mode "D"
 * each document gets its own header and postings, while in mode "T" the documents of one date are
 * merged and flushed when the date changes or the list ends.
 */
package es.talrelor.gestion.control.conta.Satocam;

import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.enums.TipoFormaPago;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * All working state lives in instance fields shared by the methods below, so an instance handles
 * one run at a time and its maps must be reset between centres.
 */
public class EnlaceSat {

	public static final Log LOG = LogFactory.getLog(EnlaceSat.class);

	/**
	 * Header being filled for the current document ("D") or date group ("T"); its totals keep
	 * adding up until it is replaced.
	 */
	EnlaceSatDat enlDat = new EnlaceSatDat();
	EnlaceSatImp enlImp = new EnlaceSatImp();
	EnlaceSatGen datAptes = new EnlaceSatGen();
	EnlaceSatCtes enlCta = new EnlaceSatCtes();
	EnlaceSatServ enlServ = new EnlaceSatServ();
	EnlaceSatCobr enlCobr = new EnlaceSatCobr();
	/**
	 * Postings of the current document or date group, keyed by account, so two postings to one
	 * account merge through alSacoImp.
	 */
	Map<String, EnlaceSatImp> aptImportes = new TreeMap<String, EnlaceSatImp>();
	Map<String, EnlaceSatImp> aptTotales = new TreeMap<String, EnlaceSatImp>();
	/**
	 * Customer data keyed by the same account as the customer posting; a later document with that
	 * account replaces the earlier data.
	 */
	Map<String, EnlaceSatCtes> cuentas = new TreeMap<String, EnlaceSatCtes>();
	/**
	 * Service data keyed by article reference, one entry per article for the whole centre.
	 */
	Map<String, EnlaceSatServ> servicios = new TreeMap<String, EnlaceSatServ>();
	/**
	 * Payment records keyed by the invoice key string; delivery notes add none.
	 */
	Map<String, EnlaceSatCobr> cobros = new TreeMap<String, EnlaceSatCobr>();

	/**
	 * Inclusive date range bound into both document queries; set by generaFichero from yyyyMMdd
	 * text.
	 */
	Date fechaIni;
	Date fechaFin;

	/**
	 * Format used for the registration, issue and payment dates passed on to datAptes.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	DecimalFormat formateador = new DecimalFormat("00.00");

	/**
	 * Account of the last line with a positive VAT rate; the rounding difference of the document
	 * or date is posted to it and it is then cleared back to "".
	 */
	String ultimaCuenta = "";
	/**
	 * Sums of line bases and line VAT for one document, compared with its total to get the
	 * difference, and reset after each document.
	 */
	BigDecimal totalBases = new BigDecimal(0);
	BigDecimal totalIvas = new BigDecimal(0);
	/**
	 * Document total minus bases minus VAT, summed per document in "D" and per date in "T".
	 */
	BigDecimal totalDiferencia = new BigDecimal(0);
	String txServicios;
	String txClientes;
	String txFacturas;
	String txCobros;

	Boolean alsacoCta = false;

	/**
	 * Arguments are positional: mode, first and last centre code, start and end date as yyyyMMdd.
	 * Any argument that is left out stays an empty string, and generaFichero turns that into its
	 * default.
	 */
	public static void main(String[] args) {
		// "T": acumula los apuntes por fecha
		// "D": un apunte por cada documento
		String modalidad = "D";
		String sItvI = "";
		String sItvF = "";
		String sFechaIni = "";
		String sFechaFin = "";
		if (args.length > 0) {
			modalidad = args[0];
		}
		if (args.length > 1) {
			sItvI = args[1];
		}
		if (args.length > 2) {
			sItvF = args[2];
		}
		if (args.length > 3) {
			sFechaIni = args[3];
		}
		if (args.length > 4) {
			sFechaFin = args[4];
		}
		EnlaceSat enlace = new EnlaceSat();
		enlace.generaFichero(modalidad, sItvI, sItvF, sFechaIni, sFechaFin);
	}

	/**
	 * Entry for callers that already hold the lists: invoices first, then delivery notes, then the
	 * shared maps. Unlike generaFichero it resets none of the maps or totals before it starts, so
	 * whatever an earlier call left behind is included.
	 */
	public void generaListas(Centro centro, List<Factura> facturas, List<Albaran> albaranes, String modalidad) {
		generaListaFactura(centro, facturas, modalidad);
		generaListaAlbaran(centro, albaranes, modalidad);
		if (servicios.size() > 0) {
			datAptes.procesaServicios(servicios);
		}
		if (cuentas.size() > 0) {
			datAptes.procesaClientes(cuentas);
		}
		if (cobros.size() > 0) {
			datAptes.procesaCobros(cobros);
		}
	}

	public void generaListaAlbaran(Centro centro, List<Albaran> listaA, String modalidad) {
		Calendar cal = Calendar.getInstance();
		int ano = cal.get(Calendar.YEAR);
		int mes = cal.get(Calendar.MONTH) + 1;
		int dia = cal.get(Calendar.DAY_OF_MONTH);
		// Today's date as yyyyMMdd. Adding 100 and dropping the first character zero-pads: month 3
		// gives "103", which becomes "03".
		String txFechaDia = String.valueOf(ano) + String.valueOf(mes + 100).substring(1)
				+ String.valueOf(dia + 100).substring(1);

		// A null or empty list does nothing, and the paths set by an earlier call stay in place.
		if (listaA != null && listaA.size() > 0) {

			// Delivery notes go to the "_03_ALBARANES" file. The services, customers and payments
			// paths are the same as for invoices, so both lists feed the same three files.
			txServicios = "/ALFA/tmp/" + centro.getCodigo().trim() + "_01_SERVICIOS" + txFechaDia + ".csv";
			txClientes = "/ALFA/tmp/" + centro.getCodigo().trim() + "_02_CLIENTES" + txFechaDia + ".csv";
			txFacturas = "/ALFA/tmp/" + centro.getCodigo().trim() + "_03_ALBARANES" + txFechaDia + ".csv";
			txCobros = "/ALFA/tmp/" + centro.getCodigo().trim() + "_05_COBROS" + txFechaDia + ".csv";
			datAptes.setTxServicios(txServicios);
			datAptes.setTxClientes(txClientes);
			datAptes.setTxFacturas(txFacturas);
			datAptes.setTxCobros(txCobros);
			try {
				// Opening with append false creates each file or empties an existing one. An
				// IOException is only logged, and processing goes on.
				FileWriter fichero = new FileWriter(new File(txServicios), false);
				fichero = new FileWriter(new File(txClientes), false);
				fichero = new FileWriter(new File(txFacturas), false);
				fichero = new FileWriter(new File(txCobros), false);
			} catch (IOException ex) {
				Logger.getLogger(EnlaceSat.class.getName()).log(Level.SEVERE, null, ex);
			}
			procesaListaA(listaA, modalidad);
		}
	}

	/**
	 * Same as generaListaAlbaran, except that headers and postings go to the "_04_FACTURAS" file.
	 */
	public void generaListaFactura(Centro centro, List<Factura> listaF, String modalidad) {
		Calendar cal = Calendar.getInstance();
		int ano = cal.get(Calendar.YEAR);
		int mes = cal.get(Calendar.MONTH) + 1;
		int dia = cal.get(Calendar.DAY_OF_MONTH);
		String txFechaDia = String.valueOf(ano) + String.valueOf(mes + 100).substring(1)
				+ String.valueOf(dia + 100).substring(1);

		// Nothing happens for a null or empty list.
		if (listaF != null && listaF.size() > 0) {
			txServicios = "/ALFA/tmp/" + centro.getCodigo().trim() + "_01_SERVICIOS" + txFechaDia + ".csv";
			txClientes = "/ALFA/tmp/" + centro.getCodigo().trim() + "_02_CLIENTES" + txFechaDia + ".csv";
			txFacturas = "/ALFA/tmp/" + centro.getCodigo().trim() + "_04_FACTURAS" + txFechaDia + ".csv";
			txCobros = "/ALFA/tmp/" + centro.getCodigo().trim() + "_05_COBROS" + txFechaDia + ".csv";
			datAptes.setTxServicios(txServicios);
			datAptes.setTxClientes(txClientes);
			datAptes.setTxFacturas(txFacturas);
			datAptes.setTxCobros(txCobros);
			// Emptying the services, customers and payments files here and again for delivery
			// notes loses nothing, because those maps are handed to datAptes only after both lists
			// are processed.
			try {
				FileWriter fichero = new FileWriter(new File(txServicios), false);
				fichero = new FileWriter(new File(txClientes), false);
				fichero = new FileWriter(new File(txFacturas), false);
				fichero = new FileWriter(new File(txCobros), false);
			} catch (IOException ex) {
				Logger.getLogger(EnlaceSat.class.getName()).log(Level.SEVERE, null, ex);
			}
			procesaListaF(listaF, modalidad);
		}
	}

	/**
	 * Blank or null arguments fall back to defaults: mode "T", codes "0000" to "9999", and a fixed
	 * built-in period. A date that cannot be parsed leaves fechaIni or fechaFin null, because
	 * ParseFecha returns null on failure.
	 */
	public void generaFichero(String modalidad, String sItvI, String sItvF, String sFechaIni, String sFechaFin) {
		if (modalidad == null) {
			modalidad = "T";
		}
		if (sItvI == null || sItvI.length() == 0) {
			sItvI = "0000";
		}
		if (sItvF == null || sItvF.length() == 0) {
			sItvF = "9999";
		}
		if (sFechaIni == null || sFechaIni.length() == 0) {
			fechaIni = ParseFecha("20170701");
		} else {
			fechaIni = ParseFecha(sFechaIni);
		}
		if (sFechaFin == null || sFechaFin.length() == 0) {
			fechaFin = ParseFecha("20170731");
		} else {
			fechaFin = ParseFecha(sFechaFin);
		}
		// Generamos la fecha en formato texto
		Calendar cal = Calendar.getInstance();
		int ano = cal.get(Calendar.YEAR);
		int mes = cal.get(Calendar.MONTH) + 1;
		int dia = cal.get(Calendar.DAY_OF_MONTH);
		String txFechaDia = String.valueOf(ano) + String.valueOf(mes + 100).substring(1)
				+ String.valueOf(dia + 100).substring(1);

		// This single session serves the centre query, every document query and each
		// cargaInspeccion call.
		Session em = HibernateUtil.getErpFactory().openSession();

		// The codes are compared as strings, so "0000" and "9999" bound them in text order, and
		// centres are processed in ascending code.
		String sqC = "SELECT c FROM Centro c WHERE c.codigo>=:itvI AND c.codigo<=:itvF ORDER BY c.codigo ASC";
		Query qC = em.createQuery(sqC);
		qC.setParameter("itvI", sItvI);
		qC.setParameter("itvF", sItvF);

		List<Centro> lCentros = qC.list();
		for (Centro centro : lCentros) {
			// Cada centro empieza sin lo acumulado del anterior
			servicios = new TreeMap<String, EnlaceSatServ>();
			cuentas = new TreeMap<String, EnlaceSatCtes>();
			cobros = new TreeMap<String, EnlaceSatCobr>();
			aptImportes = new TreeMap<String, EnlaceSatImp>();
			aptTotales = new TreeMap<String, EnlaceSatImp>();
			enlDat = new EnlaceSatDat();
			totalDiferencia = new BigDecimal(0);
			ultimaCuenta = "";

			// Ascending date order matters: procesaListaF detects a new group only when a
			// document's date differs from the one before it.
			String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.centro=:idCen ORDER BY f.fecha ASC";
			Query q = em.createQuery(sq);
			q.setParameter("fechaIni", fechaIni);
			q.setParameter("fechaFin", fechaFin);
			q.setParameter("idCen", centro);
			List<Factura> listaF = q.list();
			// Each invoice loads its extra data through the open session before any of its fields
			// are read.
			for (Factura cada : listaF) {
				cada.cargaInspeccion(em);
			}

			// Invoices must go before delivery notes, because procesaListaF ends by clearing the
			// header, the postings, the difference and ultimaCuenta, so delivery notes start
			// clean.
			generaListaFactura(centro, listaF, modalidad);

			sq = "SELECT f FROM Albaran f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.centro=:idCen ORDER BY f.fecha ASC";
			q = em.createQuery(sq);
			q.setParameter("fechaIni", fechaIni);
			q.setParameter("fechaFin", fechaFin);
			q.setParameter("idCen", centro);
			List<Albaran> listaA = q.list();
			for (Albaran cada : listaA) {
				cada.cargaInspeccion(em);
			}

			generaListaAlbaran(centro, listaA, modalidad);

			// Only non-empty maps are passed on. They hold everything collected from both lists of
			// this centre.
			if (servicios.size() > 0) {
				datAptes.procesaServicios(servicios);
			}
			if (cuentas.size() > 0) {
				datAptes.procesaClientes(cuentas);
			}
			if (cobros.size() > 0) {
				datAptes.procesaCobros(cobros);
			}
		}

	}

	/**
	 * Walks invoices in date order. It resolves the customer account, fills the header, and adds
	 * one customer posting plus one posting per line to aptImportes. The gap between the total and
	 * the sums of the lines goes to ultimaCuenta. It also records customer, service and payment
	 * data. In "T", headers and postings are written at each change of date and once after the
	 * loop; in "D", they are written once per invoice.
	 */
	private void procesaListaF(List<Factura> listF, String modalidad) {
		Date fechaAnt = null;
		EnlaceSatImp aptImp = new EnlaceSatImp();
		for (Factura factura : listF) {
			if (fechaAnt == null) {
				fechaAnt = factura.getFecha();
			} else if (!fechaAnt.equals(factura.getFecha())) {
				// procesamos lo acumulado por el cambio de fecha
				LOG.debug(fechaAnt);
				if (modalidad.equals("T")) {
					datAptes.procesaCabeza(enlDat);
					aptImp = new EnlaceSatImp();
					imporAcero(aptImp);
					aptImp.setImporteImpuestosL(totalDiferencia);
					aptImp.setImporteNetoL(totalDiferencia);
					alSacoImp(ultimaCuenta, aptImp);
					datAptes.procesaApuntes(enlDat, aptImportes);
					aptImportes = new TreeMap<String, EnlaceSatImp>();
					ultimaCuenta = "";
					enlDat = new EnlaceSatDat();
					enlImp = new EnlaceSatImp();
				}
				datAptes.procesaApuntes(enlDat, aptTotales);
				aptTotales = new TreeMap<String, EnlaceSatImp>();

				// The difference is per date, so it restarts here in both modes.
				totalDiferencia = new BigDecimal(0);
				fechaAnt = factura.getFecha();
			}
			// In "D" a fresh header per invoice means the totals below hold only this invoice. In
			// "T" they keep adding up across the day.
			if (modalidad.equals("D")) {// Reiniciamos los objetos para cada
										// apunte
				enlDat = new EnlaceSatDat();
				enlImp = new EnlaceSatImp();
			}
			String cuenta = "";
			// Account width defaults to 12 digits unless the centre gives one. cuant is the number
			// of digits left after the customer prefix.
			int longi = 12;
			if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
				longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
			}
			int cuant = longi - factura.getCentro().getPreCuentaCli().trim().length();
			// The customer's accounting number wins, zero-padded after the prefix. With width 12,
			// prefix "430000" and number "57", cuant is 6 and the account is "430000000057".
			// Without that number, the payment method's customer account is used as it is.
			if (factura.getCliente().getCuentaConta() == null || factura.getCliente().getCuentaConta().trim().isEmpty()) {
				cuenta = factura.getFormaPago().getCuentaClientes();
				alsacoCta = false;
			} else {
				cuenta = factura.getCentro().getPreCuentaCli()
						+ String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getCuentaConta()));
				alsacoCta = true;
			}

			// If the payment method has no account either, the customer reference is padded the
			// same way. Long.parseLong throws NumberFormatException if that reference is not
			// numeric.
			if (cuenta == null || cuenta.trim().isEmpty()) {
				cuenta = factura.getCentro().getPreCuentaCli()
						+ String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getReferencia()));
				alsacoCta = true;
			}

			// A payer, when present, replaces the account chosen so far with its own accounting
			// number, or failing that its reference, padded the same way.
			if (factura.getPagador() != null) {
				if (factura.getPagador().getCuentaConta() == null
						|| factura.getPagador().getCuentaConta().trim().isEmpty()) {
					cuenta = factura.getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d",
							Long.parseLong(factura.getPagador().getReferencia()));
				} else {
					cuenta = factura.getCentro().getPreCuentaCli()
							+ String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getCuentaConta()));
				}
				alsacoCta = true;
			}
			String ctaCtbleCli = cuenta;

			// Cabeza
			enlDat.setIdEstacionC(factura.getCentro().getCodigo().trim());
			// The registration date is the date of the current group, and the issue date is the
			// invoice's own date.
			enlDat.setFechaRegistroC(sdf.format(fechaAnt));
			enlDat.setFechaEmisionC(sdf.format(factura.getFecha()));
			enlDat.setTotalFacturaC(enlDat.getTotalFacturaC().add(factura.getImportes().getTotalAlbaran()));
			// Header taxes are the three VAT amounts plus the three surcharges, added to whatever
			// the header already holds.
			enlDat.setTotalImpuestosC(enlDat.getTotalImpuestosC().add(factura.getImportes().getTotalIva1())
					.add(factura.getImportes().getTotalIva2()).add(factura.getImportes().getTotalIva3())
					.add(factura.getImportes().getTotalRecargo1()).add(factura.getImportes().getTotalRecargo2())
					.add(factura.getImportes().getTotalRecargo3()));
			enlDat.setFormaPgo(factura.getFormaPago().getReferencia());
			// A blank payment method reference is exported as "CO".
			if (enlDat.getFormaPgo().trim().isEmpty()) {
				enlDat.setFormaPgo("CO");
			}

			// Credit is "S" only for payment documents P02 and P03, and "N" for every other type.
			if (!factura.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P03)
					&& !factura.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P02)) {
				enlDat.setCredito("N");
			} else {
				enlDat.setCredito("S");
			}
			// Only in "D" does the header carry the invoice's own data: NIF ("" when null),
			// number, identity and reference. It is written right away, before its postings.
			if (modalidad.equals("D")) {
				enlDat.setNifC("");
				if (factura.getCliente().getNif() != null) {
					enlDat.setNifC(factura.getCliente().getNif());
				}
				enlDat.setNumFacturaC("" + factura.getClave().getNumero());
				if (factura.getIdentidad() != null) {
					enlDat.setMatricula(factura.getIdentidad());
				}
				if (factura.getReferencia() != null) {
					enlDat.setInspeccion(factura.getReferencia());
				}

				datAptes.procesaCabeza(enlDat);
			}

			// Una linea por cada linea y otra con la suma

			// LINEA_FACTURA
			aptImp = new EnlaceSatImp();
			imporAcero(aptImp);
			String cta = ctaCtbleCli;
			// In "T" every invoice posts to one customer account: the first six characters of the
			// prefix followed by "000000", so "430000" gives "430000000000". A prefix shorter than
			// six characters makes substring throw.
			if (modalidad.equals("T")) {
				cta = factura.getCentro().getPreCuentaCli().substring(0, 6) + String.format("%06d", 0);
			}
			aptImp.setCuentaL(cta);
			if (modalidad.equals("D")) {
				enlDat.setNumFacturaL("" + factura.getClave().getNumero());
			}

			enlDat.setIdEstacionL(factura.getCentro().getCodigo().trim());

			// The sum of bases is rounded to two decimals with HALF_UP, so 12.346 gives 12.35.
			aptImp.setImporteBrutoLinL(
					(new BigDecimal(factura.getImportes().getSumaBases())).setScale(2, RoundingMode.HALF_UP));
			aptImp.setImporteBrutoServL(
					(new BigDecimal(factura.getImportes().getSumaBases())).setScale(2, RoundingMode.HALF_UP));

			// The prompt-payment fraction times 100 is the default discount percentage. A positive
			// commercial discount replaces it.
			aptImp.setPorcentajeDtoL(new BigDecimal(factura.getImportes().getPorDescProntoPago().doubleValue() * 100.0));
			if (factura.getImportes().getPorDescComer().doubleValue() * 100.0 > 0.0) {
				aptImp.setPorcentajeDtoL(new BigDecimal(factura.getImportes().getPorDescComer().doubleValue() * 100.0));
			}
			aptImp.setImporteDtoL(factura.getImportes().getTotalDesc());

			aptImp.setImporteImpuestosL(factura.getImportes().getTotalIva1()
					.add(factura.getImportes().getTotalIva2()).add(factura.getImportes().getTotalIva3())
					.add(factura.getImportes().getTotalRecargo1()).add(factura.getImportes().getTotalRecargo2())
					.add(factura.getImportes().getTotalRecargo3()));

			aptImp.setImporteNetoL(factura.getImportes().getTotalAlbaran());

			// Posting under cta merges this invoice's customer amounts with any earlier posting to
			// that account in the same group. In "T" all invoices of a date add into one.
			alSacoImp(cta, aptImp);

			enlCta = new EnlaceSatCtes();

			// nombre y NIF del cliente, que el fichero de clientes escribe y nada ponia
			enlCta.setNombre(factura.getCliente().getRaSoc());
			enlCta.setNifCif(factura.getCliente().getNif());
			enlCta.setIdEstacion(factura.getCentro().getCodigo());
			enlCta.setNacionalidad(factura.getCliente().getPais().getNombre());
			enlCta.setDireccion(factura.getCliente().getDomicilioSocial().getDireccion());
			enlCta.setCodigoPostal(factura.getCliente().getDomicilioSocial().getCodPostal());
			enlCta.setTelefono(factura.getCliente().getDomicilioSocial().getTelMovil());
			enlCta.setEmail(factura.getCliente().getDomicilioSocial().getEmail());

			// Keyed by the same account as the posting, so in "T" the customer data of the last
			// invoice of the centre is what remains for that shared account.
			alSacoCta(cta, enlCta);

			// Alta de cobros satocam.
			enlCobr = new EnlaceSatCobr();

			enlCobr.setNfactura(String.valueOf(factura.getClave().getNumero()));
			enlCobr.setNifcif(factura.getCliente().getNif());
			enlCobr.setfCobro(sdf.format(factura.getFecha()));
			enlCobr.setImporte(factura.getImportes().getTotalAlbaran());
			enlCobr.setTexto(factura.getIdentificacion());
			enlCobr.setForPag(factura.getFormaPago().getReferencia());
			enlCobr.setcCredito("N");

			alSacoCobr(factura.getClave().getElString(), enlCobr);

			// LINEA_FACTURA
			for (LineaAgrupacion linea : factura.getLineas()) {

				aptImp = new EnlaceSatImp();
				imporAcero(aptImp);
				String ctaD = linea.getArticulo().getCuentaContable();// ctaDebe
				aptImp.setCuentaL(ctaD);
				aptImp.setCantidadL(linea.getCantidad());
				aptImp.setImporteBrutoLinL(linea.getBase());
				aptImp.setImporteBrutoServL(linea.getBase());
				aptImp.setPorcentajeDtoL(new BigDecimal(linea.getDescuento().doubleValue() * 100.0));
				aptImp.setImporteDtoL((new BigDecimal(linea.getBase().doubleValue()
						* linea.getDescuento().doubleValue())));
				aptImp.setImporteImpuestosL(linea.getTotalIva());
				aptImp.setImporteNetoL(linea.getBase().add(linea.getTotalIva()));
				// VAT code is "1" for any positive VAT type and "0" otherwise.
				if (linea.getIva() > 0) {
					aptImp.setCodigoTIL("1");
				} else {
					aptImp.setCodigoTIL("0");
				}

				aptImp.setPorcentajeTIL((new BigDecimal(linea.getPorcentajeIva() * 100))
						.setScale(2, RoundingMode.HALF_UP));

				alSacoImp(ctaD, aptImp);
				// Only lines with a positive VAT rate can become the target of the difference, and
				// the last such line wins.
				if (linea.getPorcentajeIva() * 100 > 0.0) {
					ultimaCuenta = linea.getArticulo().getCuentaContable();
				}
				totalBases = totalBases.add(linea.getBase());
				totalIvas = totalIvas.add(linea.getTotalIva());

				enlServ = new EnlaceSatServ();
				enlServ.setConcepto(linea.getArticulo().getReferencia());
				enlServ.setTasa("F");
				// intValue truncates, so any line VAT below one unit, such as 0.80, and any
				// negative VAT marks the service with tasa "T".
				if (linea.getTotalIva().intValue() < 1) {
					enlServ.setTasa("T");

				}
				enlServ.setTexto(linea.getArticulo().getDescripcion());
				enlServ.setTiCodigo(linea.getIva());
				enlServ.setTiPorcentaje(new BigDecimal(linea.getPorcentajeIva() * 100));
				enlServ.setTipoServicio("");
				// The article reference is passed both as key and as concept, so one entry per
				// article remains, holding the data of its latest line.
				alSacoServ(linea.getArticulo().getReferencia(), enlServ);
			}
			// DIFERENCIA
			totalDiferencia = totalDiferencia
					.add(factura.getImportes().getTotalAlbaran().subtract(totalBases).subtract(totalIvas));
			// In "D" the difference is posted straight away to this invoice's ultimaCuenta and
			// then cleared. In "T" it keeps building up until the date changes.
			if (modalidad.equals("D")) {
				aptImp = new EnlaceSatImp();
				imporAcero(aptImp);
				aptImp.setImporteImpuestosL(totalDiferencia);
				aptImp.setImporteNetoL(totalDiferencia);
				alSacoImp(ultimaCuenta, aptImp);
				ultimaCuenta = "";
				totalDiferencia = new BigDecimal(0);

			}
			totalBases = new BigDecimal(0);
			totalIvas = new BigDecimal(0);

			// In "D" this invoice's postings are written and cleared, so none carry over to the
			// next invoice.
			if (modalidad.equals("D")) {
				datAptes.procesaApuntes(enlDat, aptImportes);
				aptImportes = new TreeMap<String, EnlaceSatImp>();
			}
		}
		// DIFERENCIA
		aptImp = new EnlaceSatImp();
		imporAcero(aptImp);
		aptImp.setImporteImpuestosL(totalDiferencia);
		aptImp.setImporteNetoL(totalDiferencia);
		alSacoImp(ultimaCuenta, aptImp);
		if (aptImportes.size() > 0) {
			if (modalidad.equals("T")) {
				datAptes.procesaCabeza(enlDat);
				datAptes.procesaApuntes(enlDat, aptImportes);
				aptImportes = new TreeMap<String, EnlaceSatImp>();
			}
		}
		// The delivery notes that follow start without the invoices' header, entries and difference
		aptImportes = new TreeMap<String, EnlaceSatImp>();
		enlDat = new EnlaceSatDat();
		totalDiferencia = new BigDecimal(0);
		ultimaCuenta = "";
	}

	/**
	 * Same flow as procesaListaF for delivery notes, with these differences. The account comes
	 * from the customer reference, or in "D" from the customer's accounting number taken as it is.
	 * The number is the key string. Bases are the sum of four base amounts without rounding. No
	 * payment records are made and no state is cleared at the end.
	 */
	private void procesaListaA(List<Albaran> listA, String modalidad) {
		Date fechaAnt = null;
		EnlaceSatImp aptImp = new EnlaceSatImp();
		for (Albaran factura : listA) {
			if (fechaAnt == null) {
				fechaAnt = factura.getFecha();
			} else if (!fechaAnt.equals(factura.getFecha())) {
				// procesamos lo acumulado por el cambio de fecha
				LOG.debug(fechaAnt);
				if (modalidad.equals("T")) {
					datAptes.procesaCabeza(enlDat);
					aptImp = new EnlaceSatImp();
					imporAcero(aptImp);
					aptImp.setImporteImpuestosL(totalDiferencia);
					aptImp.setImporteNetoL(totalDiferencia);
					alSacoImp(ultimaCuenta, aptImp);
					datAptes.procesaApuntes(enlDat, aptImportes);
					aptImportes = new TreeMap<String, EnlaceSatImp>();
					ultimaCuenta = "";
					enlDat = new EnlaceSatDat();
					enlImp = new EnlaceSatImp();
				}
				datAptes.procesaApuntes(enlDat, aptTotales);
				aptTotales = new TreeMap<String, EnlaceSatImp>();

				totalDiferencia = new BigDecimal(0);
				fechaAnt = factura.getFecha();
			}
			if (modalidad.equals("D")) {// Reiniciamos los objetos para cada
										// apunte
				enlDat = new EnlaceSatDat();
				enlImp = new EnlaceSatImp();
			}
			String ctaCtbleCli = "";
			// The first six characters of the prefix plus the reference padded to at least six
			// digits: reference 1234 gives "001234". A non-numeric reference makes Long.parseLong
			// throw.
			ctaCtbleCli = factura.getCentro().getPreCuentaCli().substring(0, 6)
					+ String.format("%06d", Long.parseLong(factura.getCliente().getReferencia()));

			// Only in "D", a non-blank customer accounting number replaces that account unchanged,
			// without prefix or padding.
			if (modalidad.equals("D") && factura.getCliente().getCuentaConta() != null
					&& !factura.getCliente().getCuentaConta().trim().isEmpty()) {
				ctaCtbleCli = factura.getCliente().getCuentaConta();
			}
			String descrApunte = factura.getClave().getElString();
			if (factura.getIdentidad() != null) {
				descrApunte = factura.getIdentidad();
			}

			// Cabeza
			enlDat.setIdEstacionC(factura.getCentro().getCodigo().trim());
			enlDat.setFechaRegistroC(sdf.format(fechaAnt));
			enlDat.setFechaEmisionC(sdf.format(factura.getFecha()));

			enlDat.setTotalFacturaC(enlDat.getTotalFacturaC().add(factura.getImportes().getTotalAlbaran()));
			enlDat.setTotalImpuestosC(enlDat.getTotalImpuestosC().add(factura.getImportes().getTotalIva1())
					.add(factura.getImportes().getTotalIva2()).add(factura.getImportes().getTotalIva3())
					.add(factura.getImportes().getTotalRecargo1()).add(factura.getImportes().getTotalRecargo2())
					.add(factura.getImportes().getTotalRecargo3()));

			if (modalidad.equals("D")) {
				// The NIF defaults to a single space here, not to the "" used for invoices.
				enlDat.setNifC(" ");
				if (factura.getCliente().getNif() != null) {
					enlDat.setNifC(factura.getCliente().getNif());
				}
				enlDat.setNumFacturaC(factura.getClave().getElString());

				datAptes.procesaCabeza(enlDat);
			}

			// Una linea por cada linea y otra con la suma

			// LINEA_FACTURA
			aptImp = new EnlaceSatImp();
			imporAcero(aptImp);
			String cta = ctaCtbleCli;
			if (modalidad.equals("T")) {
				cta = factura.getCentro().getPreCuentaCli().substring(0, 6) + String.format("%06d", 0);
			}

			aptImp.setCuentaL(cta);
			if (modalidad.equals("D")) {
				enlDat.setNumFacturaL(factura.getClave().getElString());
			}

			enlDat.setIdEstacionL(factura.getCentro().getCodigo().trim());

			// The bruto amounts add base0 through base3 with no rounding, unlike the rounded sum
			// of bases used for invoices.
			aptImp.setImporteBrutoLinL(factura.getImportes().getBase0()
					.add(factura.getImportes().getBase1().add(factura.getImportes().getBase2().add(factura.getImportes().getBase3()))));
			aptImp.setImporteBrutoServL(factura.getImportes().getBase0()
					.add(factura.getImportes().getBase1().add(factura.getImportes().getBase2().add(factura.getImportes().getBase3()))));

			aptImp.setPorcentajeDtoL(new BigDecimal(factura.getImportes().getPorDescProntoPago().doubleValue() * 100.0));
			if (factura.getImportes().getPorDescComer().doubleValue() * 100.0 > 0.0) {
				aptImp.setPorcentajeDtoL(new BigDecimal(factura.getImportes().getPorDescComer().doubleValue() * 100.0));
			}
			aptImp.setImporteDtoL(factura.getImportes().getTotalDesc());

			aptImp.setImporteImpuestosL(factura.getImportes().getTotalIva1()
					.add(factura.getImportes().getTotalIva2()).add(factura.getImportes().getTotalIva3())
					.add(factura.getImportes().getTotalRecargo1()).add(factura.getImportes().getTotalRecargo2())
					.add(factura.getImportes().getTotalRecargo3()));

			aptImp.setImporteNetoL(factura.getImportes().getTotalAlbaran());

			alSacoImp(cta, aptImp);

			enlCta = new EnlaceSatCtes();

			// nombre y NIF del cliente, que el fichero de clientes escribe y nada ponia
			enlCta.setNombre(factura.getCliente().getRaSoc());
			enlCta.setNifCif(factura.getCliente().getNif());
			enlCta.setIdEstacion(factura.getCentro().getCodigo());
			enlCta.setNacionalidad(factura.getCliente().getPais().getNombre());
			enlCta.setDireccion(factura.getCliente().getDomicilioSocial().getDireccion());
			enlCta.setCodigoPostal(factura.getCliente().getDomicilioSocial().getCodPostal());
			enlCta.setTelefono(factura.getCliente().getDomicilioSocial().getTelMovil());
			enlCta.setEmail(factura.getCliente().getDomicilioSocial().getEmail());

			alSacoCta(cta, enlCta);

			// LINEA_FACTURA
			for (LineaAgrupacion linea : factura.getLineas()) {

				aptImp = new EnlaceSatImp();
				imporAcero(aptImp);
				String ctaD = linea.getArticulo().getCuentaContable();// ctaDebe
				aptImp.setCuentaL(ctaD);
				aptImp.setCantidadL(linea.getCantidad());
				aptImp.setImporteBrutoLinL(linea.getBase());
				aptImp.setImporteBrutoServL(linea.getBase());
				aptImp.setPorcentajeDtoL(new BigDecimal(linea.getDescuento().doubleValue() * 100.0));
				aptImp.setImporteDtoL((new BigDecimal(linea.getBase().doubleValue()
						* linea.getDescuento().doubleValue())));
				aptImp.setImporteImpuestosL(linea.getTotalIva());
				aptImp.setImporteNetoL(linea.getBase().add(linea.getTotalIva()));

				// Unlike invoices, the VAT code is the line's VAT type as it is, and the rate is
				// not rounded.
				aptImp.setCodigoTIL(String.valueOf(linea.getIva()));

				aptImp.setPorcentajeTIL(new BigDecimal(linea.getPorcentajeIva() * 100));

				alSacoImp(ctaD, aptImp);
				if (linea.getPorcentajeIva() * 100 > 0.0) {
					ultimaCuenta = linea.getArticulo().getCuentaContable();
				}
				totalBases = totalBases.add(linea.getBase());
				totalIvas = totalIvas.add(linea.getTotalIva());

				enlServ = new EnlaceSatServ();
				enlServ.setConcepto(linea.getArticulo().getReferencia());
				enlServ.setTasa("F");
				if (linea.getTotalIva().intValue() < 1) {
					enlServ.setTasa("T");

				}
				enlServ.setTexto(linea.getArticulo().getDescripcion());
				enlServ.setTiCodigo(linea.getIva());
				enlServ.setTiPorcentaje(new BigDecimal(linea.getPorcentajeIva() * 100));
				enlServ.setTipoServicio("");
				alSacoServ(linea.getArticulo().getReferencia(), enlServ);
			}
			// DIFERENCIA
			totalDiferencia = totalDiferencia
					.add(factura.getImportes().getTotalAlbaran().subtract(totalBases).subtract(totalIvas));
			if (modalidad.equals("D")) {
				aptImp = new EnlaceSatImp();
				imporAcero(aptImp);
				aptImp.setImporteImpuestosL(totalDiferencia);
				aptImp.setImporteNetoL(totalDiferencia);
				alSacoImp(ultimaCuenta, aptImp);
				ultimaCuenta = "";
				totalDiferencia = new BigDecimal(0);

			}
			totalBases = new BigDecimal(0);
			totalIvas = new BigDecimal(0);

			if (modalidad.equals("D")) {
				datAptes.procesaApuntes(enlDat, aptImportes);
				aptImportes = new TreeMap<String, EnlaceSatImp>();
			}
		}
		// DIFERENCIA
		aptImp = new EnlaceSatImp();
		imporAcero(aptImp);
		aptImp.setImporteImpuestosL(totalDiferencia);
		aptImp.setImporteNetoL(totalDiferencia);
		alSacoImp(ultimaCuenta, aptImp);
		// Only "T" writes here. In "D" every delivery note has already been written inside the
		// loop.
		if (aptImportes.size() > 0) {
			if (modalidad.equals("T")) {
				datAptes.procesaCabeza(enlDat);
				datAptes.procesaApuntes(enlDat, aptImportes);
				aptImportes = new TreeMap<String, EnlaceSatImp>();
			}
		}
	}

	/**
	 * One entry per account: amounts are summed and the VAT code and rate come from the last
	 * posting that has a code, so a difference keeps the code of its account. Postings of 50.00
	 * and 30.00 to one account give a single 80.00.
	 */
	private void alSacoImp(String cta, EnlaceSatImp aptImp) {
		EnlaceSatImp api = aptImportes.get(cta);
		if (api == null) {
			api = new EnlaceSatImp();
			imporAcero(api);
		}
		api.setCuentaL(cta);
		api.setCantidadL(api.getCantidadL().add(aptImp.getCantidadL()));
		api.setImporteBrutoLinL(api.getImporteBrutoLinL().add(aptImp.getImporteBrutoLinL()));
		api.setImporteBrutoServL(api.getImporteBrutoServL().add(aptImp.getImporteBrutoServL()));
		api.setImporteDtoL(api.getImporteDtoL().add(aptImp.getImporteDtoL()));
		api.setImporteImpuestosL(api.getImporteImpuestosL().add(aptImp.getImporteImpuestosL()));
		api.setImporteNetoL(api.getImporteNetoL().add(aptImp.getImporteNetoL()));
		if (!aptImp.getCodigoTIL().isEmpty()) {
			api.setCodigoTIL(aptImp.getCodigoTIL());
			api.setPorcentajeTIL(aptImp.getPorcentajeTIL());
		}
		// Storing the entry again is needed only when it is new; an existing entry has already
		// been updated in place.
		aptImportes.put(cta, api);

	}

	/**
	 * One entry per key. Every field is replaced by the latest data, so the last line seen for an
	 * article decides its tasa, text and VAT values.
	 */
	private void alSacoServ(String cod, EnlaceSatServ serv) {
		EnlaceSatServ ser = servicios.get(cod);
		if (ser == null) {
			ser = new EnlaceSatServ();
		}
		ser.setConcepto(serv.getConcepto());
		ser.setTasa(serv.getTasa());
		ser.setTexto(serv.getTexto());
		ser.setTiCodigo(serv.getTiCodigo());
		ser.setTiPorcentaje(serv.getTiPorcentaje());
		ser.setTipoServicio(serv.getTipoServicio());
		servicios.put(serv.getConcepto(), ser);
	}

	/**
	 * Zeroes every amount so that the add calls in alSacoImp never meet a null. The VAT code and
	 * rate are left unset.
	 */
	private void imporAcero(EnlaceSatImp aptImp) {
		aptImp.setCantidadL(new BigDecimal(0));
		aptImp.setImporteBrutoLinL(new BigDecimal(0));
		aptImp.setImporteBrutoServL(new BigDecimal(0));
		aptImp.setImporteDtoL(new BigDecimal(0));
		aptImp.setImporteImpuestosL(new BigDecimal(0));
		aptImp.setImporteNetoL(new BigDecimal(0));
		aptImp.setPorcentajeDtoL(new BigDecimal(0));
	}

	private void preparaPagos(Factura factura, ArrayList fVto, ArrayList iVto) {
		int i = 0;
		Calendar cal = Calendar.getInstance();
		Date fch = new Date();
		cal.setTime(factura.getFecha());

		fVto = new ArrayList<Date>();
		iVto = new ArrayList<>();
		Double tPago = factura.getImportes().getTotalAlbaran().doubleValue() / factura.getFormaPago().getGiros();
		Double total = new Double(0);
		Double resto = new Double(0);

		int ultDias = 0;
		if (factura.getFormaPago().getDiasGiro4() != 0) {
			ultDias = factura.getFormaPago().getDiasGiro4();
		} else if (factura.getFormaPago().getDiasGiro3() != 0) {
			ultDias = factura.getFormaPago().getDiasGiro3();
		} else if (factura.getFormaPago().getDiasGiro2() != 0) {
			ultDias = factura.getFormaPago().getDiasGiro2();
		} else {
			ultDias = factura.getFormaPago().getDiasGiro1();
		}

		for (i = 0; i < factura.getFormaPago().getGiros(); i++) {
			switch (i) {
			case 0:
				if (factura.getFormaPago().getDiasGiro1() != 0) {
					cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro1());
					break;
				}

			case 1:
				if (factura.getFormaPago().getDiasGiro2() != 0) {
					cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro2());
					break;
				}
			case 2:
				if (factura.getFormaPago().getDiasGiro3() != 0) {
					cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro3());
					break;
				}

			case 3:
				if (factura.getFormaPago().getDiasGiro4() != 0) {
					cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro4());
					break;
				}

			default:
				// A partir del cuarto giro se repiten los ultimos dias informados
				cal.add(Calendar.DAY_OF_YEAR, ultDias);

				break;
			}

			fVto.add(cal.getTime());
			if (i == factura.getFormaPago().getGiros()) {
				resto = factura.getImportes().getTotalAlbaran().doubleValue() - tPago;
				iVto.add(resto);
			} else {
				iVto.add(tPago);
			}
			total = total + tPago + resto;
			LOG.debug(total);
		}

	}

	/**
	 * One entry per account. Each call replaces the name, station, nationality, address, postcode,
	 * phone and email with those of the latest document.
	 */
	private void alSacoCta(String cta, EnlaceSatCtes apiCte) {
		EnlaceSatCtes api = cuentas.get(cta);
		if (api == null) {
			api = new EnlaceSatCtes();
		}
		api.setNombre(apiCte.getNombre());
		api.setNifCif(enlCta.getNifCif());
		// A null NIF in the new data does not replace the NIF set on the line above.
		if (apiCte.getNifCif() != null) {
			api.setNifCif(apiCte.getNifCif());
		}
		api.setIdEstacion(apiCte.getIdEstacion());
		api.setNacionalidad(apiCte.getNacionalidad());
		api.setDireccion(apiCte.getDireccion());
		api.setCodigoPostal(apiCte.getCodigoPostal());
		api.setTelefono(apiCte.getTelefono());
		api.setEmail(apiCte.getEmail());

		cuentas.put(cta, api);

	}

	/**
	 * One record per invoice key. A repeated key replaces all the fields of the earlier record.
	 */
	private void alSacoCobr(String factu, EnlaceSatCobr enlCobr) {
		EnlaceSatCobr api = cobros.get(factu);
		if (api == null) {
			api = new EnlaceSatCobr();
		}
		api.setNfactura(factu);
		api.setNifcif(enlCobr.getNifcif());
		api.setfCobro(enlCobr.getfCobro());
		api.setImporte(enlCobr.getImporte());
		api.setTexto(enlCobr.getTexto());
		api.setForPag(enlCobr.getForPag());
		api.setcCredito(enlCobr.getcCredito());
		cobros.put(factu, api);

	}

	/**
	 * Parses yyyyMMdd text with a new formatter each call. A ParseException is logged at debug
	 * level and null is returned.
	 */
	public static Date ParseFecha(String fecha) {
		SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
		Date fechaDate = null;
		try {
			fechaDate = formato.parse(fecha);
		} catch (ParseException ex) {
			LOG.debug(ex);
		}
		return fechaDate;
	}
}
