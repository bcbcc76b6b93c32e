/*
 * Builds and caches Hibernate session factories for the ERP database, a second "destino" ERP
 * database and a separate realm database, and holds a large set of one-off maintenance routines
 * that run against the ERP database. Each routine gets the shared factory from getErpFactory, or
 * reads the static erpFactory field directly once that has been built, and opens its own session.
 * It then reads rows by Criteria, HQL, native SQL or a CSV file, changes invoices, inspections,
 * clients, series or payment forms, often through Control* helpers given the same session, and
 * commits. The static file names and dirBase are read only when a factory is built, so changing
 * them matters only before the first build or after cerrar resets the field. The static abiertas
 * counter goes up on each getErpFactory call and down on each successful cierraSesion.
 */
package es.talrelor.gestion.control;

import Alfa.web.Realm.WebGrupo;
import Alfa.web.Realm.WebIp;
import Alfa.web.Realm.WebUser;

import valdafen.dat.bd.Comprador;
import valdafen.dat.bd.Semaforo;
import valdafen.dat.bd.TasasC;
import valdafen.dat.bd.TasasL;

import es.talrelor.fichas.ia.EntidadProcesoMint;
import es.talrelor.gestion.ctrol.UtilCriteria;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.AnotacionSii;
import es.talrelor.gestion.entidades.Arqueo;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.ArticuloCentro;
import es.talrelor.gestion.entidades.Caja;
import es.talrelor.gestion.entidades.CanalVenta;
import es.talrelor.gestion.entidades.CantidadMoneda;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.ClienteCentro;
import es.talrelor.gestion.entidades.CobroFactura;
import es.talrelor.gestion.entidades.Concepto;
import es.talrelor.gestion.entidades.Contador;
import es.talrelor.gestion.entidades.CuentaBanco;
import es.talrelor.gestion.entidades.CuponPromocion;
import es.talrelor.gestion.entidades.Documento;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EnvioEmail;
import es.talrelor.gestion.entidades.Etiqueta;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.FormaPagoCentro;
import es.talrelor.gestion.entidades.FraccionMoneda;
import es.talrelor.gestion.entidades.FraccionTpv;
import es.talrelor.gestion.entidades.GestorComercial;
import es.talrelor.gestion.entidades.GrupoArticulos;
import es.talrelor.gestion.entidades.GrupoCliente;
import es.talrelor.gestion.entidades.Impresion;
import es.talrelor.gestion.entidades.ItvRevisionEntity;
import es.talrelor.gestion.entidades.IvaSoportadoCentro;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.LineaClave;
import es.talrelor.gestion.entidades.LineaFormato;
import es.talrelor.gestion.entidades.LineaTarifa;
import es.talrelor.gestion.entidades.MarcaMailing;
import es.talrelor.gestion.entidades.MedidasExcluidasGrup;
import es.talrelor.gestion.entidades.MotivoBaja;
import es.talrelor.gestion.entidades.MotivoConocer;
import es.talrelor.gestion.entidades.PagoTpv;
import es.talrelor.gestion.entidades.ParamCentro;
import es.talrelor.gestion.entidades.Partecaja;
import es.talrelor.gestion.entidades.Poblaciones;
import es.talrelor.gestion.entidades.PostalPoblacion;
import es.talrelor.gestion.entidades.Prepago;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.Sector;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.SubSector;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.TpvTarjeta;
import es.talrelor.gestion.entidades.Tpvpc;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.seguridad.FotoAcceso;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.AccionMaquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Capitulo;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.CaracReforma;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.CodigoReforma;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DatosCita;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Defecto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DocumentoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DocumentoMint;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.EnvioInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.FaseInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ImpresionInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Limite;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Maquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Menu;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.MenuTipoPunto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ModeloMaquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ObservacionMedida;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Pago;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.PuntoInspeccionado;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Reforma;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoPunto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Visto;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CondicionCategoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Particularidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.RespuestaCondicion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.gestion.interfaces.Criteable;
import es.talrelor.gestion.interfaces.Factoryable;
import es.talrelor.utils.Utils;

import generated.Itv;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.service.ServiceRegistry;

/**
 * Implements Criteable and Factoryable through cierra and getFactory, which delegate to the static
 * cierraSesion and getErpFactory, so code holding only those interfaces shares the same cached ERP
 * factory and counter.
 */
public class HibernateUtil implements Criteable, Factoryable {

	/**
	 * Built lazily by getErpFactory or getErpFactoryNoEnvers, whichever runs first. Several
	 * routines read it directly, so it must already be built before they run or they throw
	 * NullPointerException; cerrar sets it back to null so the next getter call rebuilds it from
	 * the current ficheroerp.
	 */
	private static SessionFactory erpFactory;
	/**
	 * Built lazily from ficherodestino by the two Destino getters, or supplied through
	 * setErpFactoryDestino; cerrarDestino clears it.
	 */
	private static SessionFactory erpFactoryDestino;
	/**
	 * Realm configuration file, resolved under dirBase only when getRealmFactory first builds its
	 * factory.
	 */
	public static String fichero2 = "realm.cfg.xml";
	/**
	 * Read only when erpFactory is built; mirafaltan and arreglaCodOtraEstaAnt reassign it, and
	 * the change takes effect only if no factory is cached at that point.
	 */
	public static String ficheroerp = "erp.cfg.xml";
	public static String ficherodestino = "erp.cfg.xml";
	private static SessionFactory realmFactory;
	/**
	 * Prefix for config and properties files. The factory getters insert "/" between it and the
	 * file name, but the properties loads concatenate directly, so it must end with a separator
	 * for those loads to find their files.
	 */
	public static String dirBase = "/ALFA/ERP/";
	/**
	 * Incremented on every getErpFactory or getErpFactoryNoEnvers call, including calls that
	 * return the cached factory, and decremented only when cierraSesion completes without an
	 * exception; it counts calls, not open sessions.
	 */
	public static int abiertas = 0;

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) throws IOException, ParseException,
			Exception {
	
		// Runs one maintenance routine; the others are reached by changing this call.
		HibernateUtil hi = new HibernateUtil();
		hi.anadirLineaFactura();

	}

	/**
	 * For inspections of one centre presented from a fixed date whose tariff reference is one of
	 * two codes, makes every matching invoice hold exactly one line for article "007". Duplicate
	 * lines are deleted and a missing line is added at zero price. Everything runs in one
	 * transaction committed at the end. An exception on one inspection is printed and the loop
	 * moves on to the next inspection.
	 */
	public  void anadirLineaFactura() {		
		
		Session em = getErpFactory().openSession();
        ControlCentro controlc = new ControlCentro();
        controlc.setEm(em);
        ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		ControlArticulo controla = new ControlArticulo();
		controla.setEm(em);
		controla.setEm(em);
		Articulo arti = controla.getPorReferencia("007");
		Centro centro = controlc.getPorCodigo("0705");
		// Ordered by id so UtilCriteria can page through the results with a fetch size of 100;
		// getNext returns null once the rows are used up.
		Criteria cri = em.createCriteria(Inspeccion.class);
		cri.add(Restrictions.eq("centro", centro));		
		// The deprecated Date(String) constructor parses the literal in the JVM default time zone,
		// at midnight.
		cri.add(Restrictions.ge("fechaPresen", new Date("2026/01/01")));
		// The alias is needed so the restriction below can filter on the tariff's referencia
		// column.
		cri.createAlias("tarifa", "tarifa");
		cri.add(Restrictions.or(Restrictions.eq("tarifa.referencia", "00131"), Restrictions.eq("tarifa.referencia", "001C1")));
		cri.addOrder(Order.asc("id"));
		UtilCriteria util = new UtilCriteria();
		util.setFetchSize(100);
		util.setCri(cri);
		util.setEm(em);	
		
		Inspeccion ins = null;
		Transaction utx = em.beginTransaction();
		do {
			ins = (Inspeccion) util.getNext();
			// This break is the real exit; the do-while condition repeats the same null test.
			if (ins == null)
				break;
			try {
				System.out.println(
						Utils.diaMesAno.format(ins.getFechaPresen()) + " -- " + ins.getNumeroFormateado() + " -- " + ins.getTarifa().getReferencia());

				// Finds the invoices recorded for the inspection's formatted number within the
				// same centre.
				List<Agrupacion> lista = control.buscaInspecciones(ins.getNumeroFormateado(), centro);
				for (Agrupacion cada : lista) {
					Boolean hay=false; 
					// Deletions are collected first and done after the scan, so the lines
					// collection is not changed while it is being iterated.
					List<LineaAgrupacion> borrar= new ArrayList<>();
					for(LineaAgrupacion linea: cada.getLineas()) {
						// A null article is skipped, and trimming lets a padded reference such as
						// "007  " match.
						if(linea.getArticulo() != null && linea.getArticulo().getReferencia().trim().equals("007")) {
						  if(hay)
							  borrar.add(linea);
						  hay = true;
					    }   
					}

					for(LineaAgrupacion linea: borrar) {
					    em.delete(linea);
					    // Flushing after each delete sends the DELETE within the open transaction
					    // before the next invoice is handled.
					    em.flush();
					}

					if (!hay) {
					    LineaAgrupacion nueva = new LineaAgrupacion();
					    nueva.setAgrupacion(cada);
					    nueva.setArticulo(arti);
					    nueva.setCantidad(BigDecimal.ONE);
					    // When the invoice total is negative, the new line gets quantity -1, so
					    // its sign follows the document. Example: a total of -30 gives quantity -1
					    // on a zero-priced line.
					    if (cada.getImportes().getTotalAlbaran().doubleValue() < 0) {
					    	nueva.setCantidad(new BigDecimal(-1));						}
						nueva.setBase(BigDecimal.ZERO);
						nueva.setConcepto(arti.getDescripcion());
						nueva.setDescuento(BigDecimal.ZERO);
						nueva.setPrecio(BigDecimal.ZERO);
						nueva.setIva(3);
						LineaClave clave = new LineaClave();
						clave.setAno(cada.getClave().getAno());
						clave.setSerie(cada.getClave().getSerie());
						clave.setNumero(cada.getClave().getNumero());
						clave.setLinea(cada.getLineas().size() + 2);
						nueva.setClave(clave);
						// The new line is saved but not added to cada.getLines(), so that
						// in-memory collection keeps its earlier size.
						em.saveOrUpdate(nueva);
						em.flush();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} while (ins != null);
		// The session opened above is never closed here.
		utx.commit();
	}
	
	/**
	 * Generates and saves the invoice for one fixed inspection of one centre. It builds the
	 * invoice with ControlInspeccion.generarFactura, totals it with suma, copies the tariff codes
	 * and links invoice and inspection both ways. It then gives the invoice a fixed date and saves
	 * both entities.
	 */
	public void creaAlbaranInspeccion () {
		Session em = getErpFactory().openSession();
		ControlCentro controlc = new ControlCentro();
		controlc.setEm(em);
		Centro centro = controlc.getPorCodigo("2002");
		ControlInspeccion control = new ControlInspeccion();
		control.setEm(em);
		ControlAgrupacion controla = new ControlAgrupacion();
		controla.setEm(em);
		Inspeccion inspeccion = control.getPorReferencia("001042649", centro);
		Agrupacion agru = null;
		 agru = control.generarFactura(inspeccion, "usuario", "3", false, null);
		 agru.suma();
		 // If the inspection has no tariff or the EUS calculation throws, the exception is
		 // swallowed and the invoice is still linked and saved without those codes.
		 try {
			 agru.setCodTarifa(inspeccion.getTarifa().getReferencia());
			 agru.setTarifaEus(inspeccion.calculaTarifaEus());
		 } catch(Exception e) {
			 
		 }
		// Both sides of the link are set before either salvar call, so each saved row already
		// refers to the other.
		inspeccion.setFac(agru);
		agru.setReferencia("" + inspeccion.getNumeroFormateado());
		agru.setInspeccion(inspeccion);
		agru.setFecha(new Date("2026/04/20"));
		controla.salvar(agru);
		control.salvar(inspeccion);
		
	}

	/**
	 * For invoices dated from fecha that have no tarifaEus, computes that value with
	 * Inspeccion.calculaTarifaEus. The input is a throwaway Inspeccion built from the invoice's
	 * service type, its vehicle's category and its tariff. Invoices are managed by the session, so
	 * each assignment is written by dirty checking when the transaction commits.
	 */
	public void buscaTarifaEus(Date fecha) {
		Session em = getErpFactory().openSession();
		Criteria cri = em.createCriteria(Agrupacion.class);
		cri.add(Restrictions.ge("fecha", fecha));
		cri.add(Restrictions.isNull("tarifaEus"));
		cri.addOrder(Order.asc("id"));
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		ControlVehiculo controlv = new ControlVehiculo();
		controlv.setEm(em);
		ControlTarifa controlt = new ControlTarifa();
		controlt.setEm(em);

		Transaction utx = em.beginTransaction();
		List<Agrupacion> lista = cri.list();
		for (Agrupacion cada : lista) {
			// Invoices with a zero total or no tariff code are skipped and keep a null tarifaEus.
			if (cada.getImportes().getTotalAlbaran().doubleValue() == 0
					|| Utils.isVacia(cada.getCodTarifa()))
				continue;
			System.out.println("Vamos " + cada.getIdentificacion() + " -- " + cada.getServicio());
			// This Inspeccion is never saved; it only feeds calculaTarifaEus.
			Inspeccion ins = new Inspeccion();
			// uniqueResult returns null when no type matches the trimmed service description, and
			// throws when more than one matches.
			TipoInspeccion tipo = (TipoInspeccion) em
					.createQuery(
							"SELECT t FROM TipoInspeccion t where trim(t.descripcion) =:descri")
					.setParameter("descri", cada.getServicio().trim())
					.uniqueResult();
			ins.setTipo(tipo);
			Vehiculo vehi = controlv.getPorMatricula(cada.getIdentidad());
			// When no vehicle has the invoice's identity as its plate, the invoice is left
			// unchanged.
			if (vehi == null)
				continue;
			ins.setTipoVehi(vehi.getCategoria());
			Tarifa tarifa = controlt.getPorReferencia(cada.getCodTarifa(), cada.getCentro());
			ins.setTarifa(tarifa);	
			cada.setTarifaEus(ins.calculaTarifaEus());
		}
		utx.commit();

	}

	/**
	 * For every inspection presented since fecha that has a tariff, fills tariff data on the
	 * invoices found for its formatted number. Only empty codTarifa and tarifaEus values are
	 * filled; existing ones are kept. A flush after each inspection writes the changes within the
	 * single transaction.
	 */
	public void copiaTarifasFactura(Date fecha) {
		Session em = getErpFactory().openSession();
		Criteria cri = em.createCriteria(Inspeccion.class);
		cri.add(Restrictions.ge("fechaPresen", fecha));
		cri.addOrder(Order.asc("id"));
		UtilCriteria util = new UtilCriteria();
		util.setCri(cri);
		util.setFetchSize(1000);
		util.setEm(em);
		Inspeccion ins = null;
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		Transaction utx = em.beginTransaction();
		do {
			ins = (Inspeccion) util.getNext();
			if(ins == null)
				break;
			if (ins.getTarifa() != null) {
				// Uses the overload that takes only the formatted number, with no centre argument,
				// unlike anadirLineaFactura.
				List<Agrupacion> lista = control.buscaInspecciones(ins.getNumeroFormateado());
				for (Agrupacion cada : lista) {
					if (Utils.isVacia(cada.getCodTarifa()))
						cada.setCodTarifa(ins.getTarifa().getReferencia());
					if (Utils.isVacia(cada.getTarifaEus()))
						cada.setTarifaEus(ins.calculaTarifaEus());
				}
				em.flush();
			}
		}while(ins != null);
		utx.commit();
	
	}
	
	/**
	 * For each Factura with id up to ultima that has no AEAT annotation, records an AnotacionSii
	 * with estado "Correcto" and a send moment equal to the invoice date. Invoices that already
	 * have an annotation are left untouched, so rerunning adds nothing for them.
	 */
	public void poneEnlaceSii(Long ultima) {
		Session em = getErpFactory().openSession();
		Criteria cri = em.createCriteria(Factura.class);
		cri.add(Restrictions.le("id", ultima));
		cri.addOrder(Order.asc("id"));
		UtilCriteria util = new UtilCriteria();
		util.setCri(cri);
		util.setFetchSize(1000);
		Factura fac = null;
		Transaction utx = em.beginTransaction();
		do {
			fac = (Factura) util.getNext();
			if(fac == null)
				break;
			// A null annotation list counts as empty.
			if(fac.getAnotacionesAeat() == null || fac.getAnotacionesAeat().isEmpty()) {
				AnotacionSii anota = new AnotacionSii();
				anota.setFactura(fac);
				anota.setEstado("Correcto");
				anota.setMomentoEnvio(fac.getFecha());
				em.saveOrUpdate(anota);
				em.flush();			
			}
			
		}while(fac != null);
		utx.commit();
	}

	/**
	 * Exercises detached entities across two sessions. The change to vehi2 is never written,
	 * because em.clear drops pending changes and no flush or transaction precedes the close. vehi1
	 * is reattached to em1 and changed there. The commit after saveOrUpdate flushes that change.
	 */
	public void pruebaSesion() {
		Session em = getErpFactory().openSession();
		Vehiculo vehi1 = em.get(Vehiculo.class, 12046120L);
		Vehiculo vehi2 = em.get(Vehiculo.class, 12045237L);
		vehi2.setHomologacion2("vehi4");
		em.clear();
		em.close();

		Session em1 = getErpFactory().openSession();
		// update reattaches the detached vehi1 to em1, so later lazy loads and the field change
		// are tracked by em1.
		em1.update(vehi1);
		// get(0) throws IndexOutOfBoundsException when the vehicle has no measurements.
		Medida med1 = vehi1.getMedidas().get(0);
		Clasificacion calis = vehi1.getClasificacion();

		System.out.println(calis.getGrupo().getId());

		vehi1.setHomologacion2("vehi45");

		em1.saveOrUpdate(vehi1);

		Transaction utx1 = em1.beginTransaction();

		utx1.commit();
		HibernateUtil.cierraSesion(em1, "yo");

		System.out.println(vehi1.getHomologacion2());
	}

	/**
	 * Reads a "|" separated file whose field 1 is a plate and field 2 a payment locator. For each
	 * plate, it looks for the first invoice whose payment form has document type P13 and no
	 * payments, and attaches a valid PagoTpv to it. The payment takes the invoice's moment and
	 * total; the break stops after one invoice per line.
	 */
	public void procesarIntricom(String fichero)
			throws FileNotFoundException, IOException {
		Session em = getErpFactory().openSession();
		BufferedReader buf = new BufferedReader(new FileReader(fichero));
		String linea = null;
		Transaction utx = em.beginTransaction();
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		try {
		while ((linea = buf.readLine()) != null) {
			String[] trozos = linea.split("\\|");
			// Lines with fewer than three fields, such as blank lines, are skipped.
			if (trozos.length < 3) {
				continue;
			}
			String matri = trozos[1].trim();
			String localizador = trozos[2].trim();
			Matricula matricula = new Matricula();
			// The plate is passed through Matricula and its getHumanstr form is used for the
			// lookup, so the file's spelling and the stored form go through the same conversion.
			matricula.setHumanstr(matri, false);
			List<Agrupacion> listaFac = control.getListaPorMatricula(matricula
					.getHumanstr());
			for (Agrupacion fac : listaFac) {
				if (fac.getFormaPago().getDocumentoPago()
						.equals(TipoFormaPago.P13)
						&& (fac.getPagos() == null || fac.getPagos().isEmpty())) {
					System.out.println("Pone " + matricula.getHumanstr()
							+ " -- " + localizador);
					PagoTpv pago = new PagoTpv();
					pago.setLocalizador(localizador);
					pago.setAgrupacion(fac);
					pago.setFechaOperacion(fac.getMomento());
					pago.setFactura(fac.getIdentificacion());
					pago.setValido(true);
					pago.setImporte(fac.getImportes().getTotalAlbaran()
							.doubleValue());
					// Adding to the invoice's collection keeps the in-memory invoice in step with
					// the saved payment.
					fac.getPagos().add(pago);
					em.saveOrUpdate(pago);
					break;
				}

			}
		}
		} finally {
			// The reader is closed even when a line throws; the commit is reached only if the
			// whole file is read without an exception.
			buf.close();
		}
		utx.commit();
	}

	/**
	 * Reads "plate;chassis" lines and creates a Vehiculo for each plate that has no vehicle yet
	 * under its getHumanstr form. Existing vehicles are left unchanged. A line with fewer than two
	 * fields throws ArrayIndexOutOfBoundsException, which ends the run before the commit.
	 */
	public void altaVehiculosEjercito(String fichero)
			throws FileNotFoundException, IOException {
		Session em = getErpFactory().openSession();
		BufferedReader buf = new BufferedReader(new FileReader(fichero));
		String linea = null;
		ControlVehiculo control = new ControlVehiculo();
		control.setEm(em);
		Transaction utx = em.beginTransaction();
		while ((linea = buf.readLine()) != null) {
			String[] trozos = linea.split(";");
			String matri = trozos[0];
			String basti = trozos[1];
			Matricula matricula = new Matricula();
			matricula.setHumanstr(matri, false);
			Vehiculo nuevo = control.getPorMatricula(matricula.getHumanstr());
			System.out
					.println(matri + " --  " + matricula.getHumanstr());
			if (nuevo == null) {
				nuevo = new Vehiculo();
				nuevo.setMatricula(matricula.getHumanstr());
				nuevo.setBastidor(basti);
				em.saveOrUpdate(nuevo);
			}

		}
		utx.commit();
	}

	/**
	 * Counts reforms per reform code for phase-1 inspections presented within one calendar year
	 * whose type reference is not "001" or whose type id is null, and prints each code with its
	 * count.
	 */
	public void reformasPorCodigo() {
		Session em = getErpFactory().openSession();

		Criteria cri = em.createCriteria(Reforma.class);

		// createAlias joins inspection, its type and the reform code as inner joins.
		cri.createAlias("inspeccion", "inspeccion");
		cri.createAlias("inspeccion.tipo", "tipo");
		cri.createAlias("codigo", "codigo");
		// The one-argument Restrictions.and only wraps the or; its effect is the or alone.
		Criterion noPeriodicas = Restrictions.and(Restrictions.or(Restrictions.ne("tipo.referencia", "001"), Restrictions.isNull("tipo.id")));
		Criterion fase1 = Restrictions.eq("inspeccion.fase", 1);
		Criterion noPeriodicaFase1 = Restrictions.and(noPeriodicas, fase1);
		// between includes both bounds; the upper bound is midnight at the start of the last day.
		Criterion del2024 = Restrictions.between("inspeccion.fechaPresen", new Date("2024/01/01"), new Date("2024/12/31"));
		Criterion noPeriodicasFase12024 = Restrictions.and(noPeriodicaFase1, del2024);
		cri.add(noPeriodicasFase12024);
		// Each result row is an Object[] holding the count as a Long and the grouped code, which
		// is why the loop below casts in that order.
		Projection reformaCodigo = Projections.projectionList()
				.add(Projections.count("id"))
				.add(Projections.groupProperty("codigo.referencia"));
		cri.setProjection(reformaCodigo);
		List cuales = cri.list();
		System.out.println(cuales.size());
		for(Object aux: cuales) {
			Object[] vaux = (Object[]) aux;
			Long num = (Long) vaux[0];
			String codigo = "" + vaux[1];
			System.out.println(codigo + " -- " + num);
		}

	}
	
	/**
	 * Prints the mask Matricula derives for the given plate text.
	 */
	public void tomaMascara(String cual) {
		Matricula mat = new Matricula();
		mat.setHumanstr(cual, false);
		System.out.println(mat.getMascara());
	}

	/**
	 * vamos and vueltas hold progress for next across callbacks; em is the session next deletes
	 * with, so borraFactura or borraFacturas must set it before next is called.
	 */
	int vamos = 0;
	int vueltas = 0;
	Session em;

	/**
	 * Callback for UtilCriteria.bucleCriteria, which borraFacturas hands this object to. Each call
	 * deletes one invoice through ControlAgrupacion.borrar on the shared em. The test compares
	 * before incrementing, so the progress line prints on every 101st call. The shown code always
	 * returns true.
	 */
	public Boolean next(Object cada) {

		Agrupacion agru = (Agrupacion) cada;
		ControlAgrupacion controla = new ControlAgrupacion();
		controla.setEm(em);
		controla.borrar(agru);
		if (vamos++ >= 100) {
			vamos = 0;
			vueltas++;
			System.out.println("Llevamos " + vueltas);
		}

		return true;
	}

	/**
	 * Deletes every invoice recorded for one inspection number in one station. After each borrar
	 * call it begins and commits a transaction; that commit flushes whatever changes borrar left
	 * pending in the session.
	 */
	public void borraFactura(String insp, String estacion)
			throws ParseException {
		em = getErpFactory().openSession();
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		ControlCentro controlc = new ControlCentro();
		controlc.setEm(em);
		Centro cen = controlc.getPorCodigo(estacion);
		List<Agrupacion> ret = new ArrayList<Agrupacion>();

		// Null entries from the search are filtered out before any deletion.
		for (Agrupacion agru : control.buscaInspecciones(insp, cen)) {
			if (agru != null)
				ret.add(agru);
		}
		for (Agrupacion agru : ret) {

			control.borrar(agru);
			Transaction utx = em.beginTransaction();
			utx.commit();
		}

	}
	
	/**
	 * Deletes nothing. For each group of invoices sharing number, year, series and centre, it
	 * prints one shell command line per duplicate invoice. Rows are printed newest modification
	 * first.
	 */
	public void borraFacturasDuplicadas() {
		em = getErpFactory().openSession();
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);		
		// The native query groups invoices after a fixed year with a non-zero number and keeps
		// groups with more than one row.
		SQLQuery q = em.createSQLQuery("SELECT numero, ano, serie_id, centro_id, COUNT(*)\n" + "FROM factura\n" +
                "where ano > 2017 and numero is not null and numero <> 0\n" +
				"GROUP BY numero, ano, serie_id, centro_id\n" + "HAVING COUNT(*) > 1 ORDER BY centro_id, ano, numero");
		List<Object> retorn = q.list();
		for(Object cada: retorn) {
			Object[] valores = (Object []) cada;
			// Groups with no centre are skipped, because the centre id is cast and used as a
			// filter below.
			if (valores[3] == null) {
				continue;
			}			
			// The casts assume the driver returns BigInteger for id columns and Integer for numero
			// and ano. A different type here, outside the try, throws; inside the try it is caught
			// and only "Error" is printed.
			Long centro = ((BigInteger) valores[3]).longValue();
			Criteria cri = em.createCriteria(Factura.class);
			try {
				cri.createAlias("clave.serie", "serie");
				cri.createAlias("centro", "centro");
				cri.add(Restrictions.eq("clave.numero", (Integer) valores[0]));
				cri.add(Restrictions.eq("clave.ano", (Integer) valores[1]));
				cri.add(Restrictions.eq("serie.id", ((BigInteger) valores[2]).longValue()));
				cri.add(Restrictions.eq("centro.id", ((BigInteger) valores[3]).longValue()));
				cri.addOrder(Order.desc("momentoModif"));
				List<Factura> lista = cri.list();
				if (lista != null && !lista.isEmpty()) {
					for(Factura cadafac: lista) {
						// Every "A" is removed from the reference: "A123" prints as "123".
						System.out.println("./wsinspecciongson.sh " + cadafac.getCentro().getCodigo().trim() + " " + cadafac.getReferencia().replaceAll("A", ""));
					}
				}
			}catch(Exception ex) {
				System.out.println("Error");
			}
		}
	}
	
  
	
	/**
	 * For each pair of number and centre that has several inspections, keeps the one with the
	 * highest id and removes the rest through ControlInspeccion.eliminar. Example: ids 10, 12 and
	 * 15 come back as 15, 12, 10, and the loop from index 1 removes 12 and 10.
	 */
	public void borraDuplicadas() {
		em = getErpFactory().openSession();
		ControlInspeccion control = new ControlInspeccion();
		control.setEm(em);				
		SQLQuery q = em.createSQLQuery("SELECT numero , centro_id, COUNT(*)\n" + "FROM inspeccion\n" +
                "where numero is not null \n" + 
				"GROUP BY numero, centro_id\n" + "HAVING COUNT(*) > 1 ");
		List<Object> retorn = q.list();
		for(Object cada: retorn) {
			Object[] valores = (Object []) cada;
		
			
			Criteria cri = em.createCriteria(Inspeccion.class);
			cri.createAlias("centro", "centro");
								cri.add(Restrictions.eq("numero", ((BigInteger) valores[0]).longValue()));
								cri.add(Restrictions.eq("centro.id", ((BigInteger) valores[1]).longValue()));
								cri.addOrder(Order.desc("id"));
								List<Inspeccion> lista = cri.list();
								for(int i=1;i<lista.size();i++) {
									control.eliminar(lista.get(i), null);
								}
								
		}
		
	}

	/**
	 * Removes one inspection by its id; a non-numeric id throws NumberFormatException, and an
	 * unknown id does nothing.
	 */
	public void borraInspeccion(String id) {
		em = getErpFactory().openSession();
		ControlInspeccion control = new ControlInspeccion();
		control.setEm(em);		
		Inspeccion ins = em.get(Inspeccion.class, Long.parseLong(id));
		if(ins != null)
			control.eliminar(ins,null);
	}

	/**
	 * Deletes every invoice dated on or after fechaInicial, parsed with Utils.diaMesAno. Rows are
	 * first counted, then the ordered criteria, the count and a batch size of 100 are passed to
	 * UtilCriteria.bucleCriteria. bucleCriteria calls next with this object, deleting on the
	 * shared em field. Pending deletes are flushed, then an empty transaction is committed.
	 */
	public void borraFacturas(String fechaInicial) throws ParseException {
		em = getErpFactory().openSession();
		Date fecha = Utils.diaMesAno.parse(fechaInicial);
		Criteria cri = em.createCriteria(Agrupacion.class);
		cri.add(Restrictions.ge("fecha", fecha));
		cri.addOrder(Order.asc("id"));
		Criteria cuantos = em.createCriteria(Agrupacion.class);
		cuantos.add(Restrictions.ge("fecha", fecha));
		// rowCount yields a Long; intValue wraps if it exceeds Integer.MAX_VALUE.
		cuantos = cuantos.setProjection(Projections.rowCount());
		int cuantosHay = ((Long) cuantos.list().get(0)).intValue();
		System.out.println("En total " + cuantosHay);
		UtilCriteria.bucleCriteria(cri, em, null, cuantosHay, 100, this);
		em.flush();
		Transaction utx = em.beginTransaction();
		utx.commit();
	}

	/**
	 * Calls a remote prepaid-redeem endpoint through ControlPrepago.conectaRedime with fixed
	 * arguments and prints the reply; an IOException is logged and the method returns normally.
	 */
	public void redimePrepago() {
		ControlPrepago controlp = new ControlPrepago();
		try {
			String res = controlp.conectaRedime(
					"https://redime.example/wadmin/modules/redimir/prepago/deshacer.php",
					"CLAVE_REDIME", "1546914683",
					"12345");
			System.out.println(res);
		} catch (IOException ex) {
			Logger.getLogger(HibernateUtil.class.getName()).log(Level.SEVERE,
					null, ex);
		}
	}

	/**
	 * Runs the same lookup of a gestor by a fixed reference 10000 times, 100 ms apart, about 1000
	 * seconds in total. It prints each iteration number and whether the gestor was found.
	 */
	public void leeGestor() {
		// Called for its side effect of building the factory, and bumping abiertas, before the
		// static field is read directly.
		getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Query q = em
				.createQuery("SELECT g FROM GestorComercial g WHERE g.referencia=:ref");
		q.setParameter("ref", "1912NW");
		q.setMaxResults(1);
		for (int i = 0; i < 10000; i++) {
			GestorComercial ges = (GestorComercial) q.uniqueResult();
			if (ges == null)
				System.out.println("NO está " + i);
			else
				System.out.println(i);
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				Logger.getLogger(HibernateUtil.class.getName()).log(
						Level.SEVERE, null, ex);
			}
			// Clearing the session each iteration makes the next uniqueResult read from the
			// database instead of the first-level cache.
			em.clear();
		}
		em.close();
		HibernateUtil.cierraSesion(em, q);
	}

	/**
	 * Loads one fixed Arqueo and prints how many invoices it holds; the first getFacturas call
	 * initializes the collection.
	 */
	public void leearqueo() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Arqueo ar = em.get(Arqueo.class, 27014069L);
		ar.getFacturas();
		System.out.println(ar.getFacturas().size());
	}

	/**
	 * Loads compra.properties from dirBase and passes it to ControlComprador.compraTasas, with the
	 * fixed value 999 and the buyer looked up by the given code.
	 */
	public void compraTasas(String comprador) throws FileNotFoundException, IOException, Exception {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		ControlComprador control = new ControlComprador();
		control.setEm(em);
		Properties prop = new Properties();
		prop.load(new FileInputStream(HibernateUtil.dirBase + "compra.properties"));
		control.compraTasas(999, control.getPorCodigo(comprador),prop);
	}
	

	/**
	 * Same setup as compraTasas, but asks ControlComprador to update tax orders for a fixed buyer
	 * code.
	 */
	public void actualizaTasas() throws FileNotFoundException, IOException, Exception {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		ControlComprador control = new ControlComprador();
		control.setEm(em);
		Properties prop = new Properties();
		prop.load(new FileInputStream(HibernateUtil.dirBase + "compra.properties"));
		control.actualizaPedidosTasas(control.getPorCodigo("CUENCA"),prop);
	}


	/**
	 * For each Prepago whose promotion's calculo differs from its impneto, assigns the first
	 * promotion whose description contains "web" and whose calculo equals impneto. Values are
	 * compared as doubles, so 10.0 and 10.00 match even though BigDecimal.equals would not.
	 * Prepagos with no matching promotion are left unchanged.
	 */
	public void arreglaPrepagos() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Query q = em
				.createQuery("SELECT p FROM Promocion p WHERE p.descripcion like '%web%'");
		List<Promocion> listaP = q.list();
		Query q1 = em.createQuery("SELECT p FROM Prepago p");
		Transaction utx = em.beginTransaction();
		for (Object p : q1.list()) {
			Prepago aux = (Prepago) p;
			Promocion promo = aux.getPromocion();
			if (promo != null) {
				// A prepago whose current promotion already matches its net amount is skipped.
				if (promo.getCalculo().doubleValue() == aux.getImpneto().doubleValue())
					continue;
			}
			Promocion aplica = null;
			// The promotion query has no ORDER BY, so when several web promotions share a calculo,
			// which one is chosen follows the database's row order.
			for (Promocion cual : listaP) {
				if (cual.getCalculo().doubleValue() == aux.getImpneto()
						.doubleValue()) {
					aplica = cual;
					break;
				}
			}
			if (aplica != null) {
				System.out.println(aux.getReferencia() + " -- "
						+ aux.getImpneto() + " -- " + aplica.getCalculo()
						+ " -- " + aplica.getCodigo());
				aux.setPromocion(aplica);
				em.saveOrUpdate(aux);
			}
		}
		utx.commit();
	}

	/**
	 * Whole-month difference from year and month fields only; the day is ignored. Example: from
	 * November to February three years later gives 3*12 + (1 - 10) = 27, since Calendar.MONTH
	 * counts from 0. The result is negative when the end is before the start.
	 */
	private int calculaMeses(Date ini_fecha, Date fin_fecha) {
		Calendar inicio = Calendar.getInstance();
		Calendar fin = Calendar.getInstance();
		inicio.setTime(ini_fecha);
		fin.setTime(fin_fecha);
		int difA = fin.get(Calendar.YEAR) - inicio.get(Calendar.YEAR);
		int difM = difA * 12 + fin.get(Calendar.MONTH) - inicio.get(Calendar.MONTH);
		return difM;
	}

	/**
	 * Appends CSV rows to a fixed file for phase-1 periodic inspections, newest first, that pass
	 * the result, age and mileage filters. Rows are written until cuantas inspections have been
	 * output. An inspection with grave or critical defects writes one row per such defect. One
	 * with no defects writes one row with an empty defect field. One whose defects are all minor
	 * writes nothing but still counts toward cuantas.
	 */
	public void listadoInspeccionesbi(int cuantas)
			throws FileNotFoundException, IOException {

		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		// The file is opened in append mode, so each run writes the header again after any earlier
		// content.
		BufferedWriter fl = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream("/ALFA/tmp/listainspbi2.csv", true),
						StandardCharsets.UTF_8));
		String escri = "";
		// Data rows end with a trailing separator, so the tenth column, "Nada", is always empty.
		escri += "Resultado,Antiguedad,Categoria,Clasificacion,Kilometros,Marca,Modelo,Combustible,Def,Nada";
		fl.write(escri + "\n");
		escri = "";
		Query q = em
				.createQuery("SELECT i FROM Inspeccion i WHERE i.fase='1' ORDER BY i.fechaPresen DESC");
		q.setFetchSize(1000);
		// A forward-only scroll with fetch size 1000 streams the inspections without loading them
		// all at once.
		ScrollableResults scroll = q.scroll(ScrollMode.FORWARD_ONLY);
		int vamos = 0;
		int total = 0;
		int i=0;
		while (scroll.next() && total < cuantas) {
			escri = "";
			Inspeccion insp = (Inspeccion) scroll.get(0);
			if (!insp.isPeriodica()) {
				vamos++;
				if (insp.getTipo() != null)
					System.out.println(insp.getTipo().getId() + " -- "
							+ insp.getTipo().getReferencia() + " -- "
							+ insp.getTipo().getDescripcion());
				continue;
			}

			int result = -1;

			// F and L map to 0 and G and C map to 1; every other result maps to -1.
			switch (insp.getResultado()) {
			case F:
				result = 0;
				break;
			case L:
				result = 0;
				break;
			case G:
				result = 1;
				break;
			case C:
				result = 1;
				break;
			default:
				result = -1;
				break;
			}

			// Only result 1 continues, so the first CSV column is always 1 in the output.
			if (result != 1) {
				vamos++;
				continue;
			}
			escri += result + "|@|";
			String cat = "", clasi = "";
			int anti = 0;
			// Age in months uses the first registration date when present, else the registration
			// date, up to the presentation date; with neither it stays 0 and the row is skipped
			// below.
			if (insp.getVehi().getFirstMat() != null)
				anti = calculaMeses(insp.getVehi().getFirstMat(),
						insp.getFechaPresen());
			else if (insp.getVehi().getFechaMat() != null)
				anti = calculaMeses(insp.getVehi().getFechaMat(),
						insp.getFechaPresen());
			// An age of 0 or less is skipped; this includes a vehicle registered in the same month
			// it was presented.
			if (anti <= 0) {
				vamos++;
				System.out.println("Por Antiguedad "
						+ insp.getVehi().getFirstMat() + " -- "
						+ insp.getVehi().getFechaMat());
				continue;
			}

			// Inspections with no mileage or a non-positive value are skipped.
			if (Utils.isVacia(insp.getKilometros())
					|| insp.getKilometros().intValue() <= 0) {
				vamos++;
				System.out.println("Por kilometros " + insp.getVehi().getMatricula() + " " + insp.getCentro().getCodigo() +
						      " " + insp.getNumeroFormateado() );
				continue;
			}
			if (insp.getVehi().getCategoria() != null)
				cat = insp.getVehi().getCategoria().getReferencia();
			if (insp.getVehi().getClasificacion() != null)
				clasi = insp.getVehi().getClasificacion().getReferencia();
			escri += anti + "|@|" + cat + "|@|" + clasi + "|@|"
					+ insp.getKilometros().intValue() + "|@|";
			// The make and model text is split on spaces: the first word becomes the brand column
			// and the second the model. "MARCA MODELO EXTRA" yields MARCA and MODELO, and the rest
			// is dropped.
			String[] trozos = insp.getVehi().getMarcaModelo().split(" ");
			String marca = "";
			if (trozos.length > 0)
				marca = trozos[0] + "|@|";
			else {
				marca = "|@||@|";
			}
			if (trozos.length > 1)
				marca += trozos[1] + "|@|";
			else {
				marca += "|@|";
			}
			escri += marca + insp.getVehi().getCombustible().getPromocion()
					+ "|@|";
			if (insp.getDefectos() != null && !insp.getDefectos().isEmpty()) {
				for (Defecto def : insp.getDefectos()) {
					if (def.getGrave() || def.getCritico()) {
						// The defect column is the chapter code, a dot and the point's group, for
						// example "5.2".
						String cual = def.getTipoPunto().getCapitulo()
								.getCodigo()
								+ "." + def.getTipoPunto().getGrupo();
						String va = escri + cual + "|@|";
						// Backslashes and quotes are removed and commas become semicolons before
						// the "|@|" placeholder becomes a comma, so only placeholders turn into
						// separators: "A,B|@|C" is written as "A;B,C".
						fl.write(va.replaceAll("\\\\", "").replaceAll(",", ";").
								replaceAll("\"", "").replaceAll("\\|@\\|", ",") + "\n");
					}
				}

			} else {
				escri += "|@|";
				fl.write(escri.replaceAll("\\\\", "").replaceAll(",", ";").
				replaceAll("\"", "").replaceAll("\\|@\\|", ",")
						+ "\n");
			}
			total++;
			escri = "";
			// vamos counts skipped and written inspections alike. The session is cleared when it
			// was above 1000 before the increment, which bounds the entities held in memory.
			if (vamos++ > 1000) {
				em.clear();
				vamos = 0;
				System.out.println("Total :" + total);
			}
		}
		// The file is flushed and closed only when the loop completes without an exception.
		fl.flush();
		fl.close();
	}

	/**
	 * Reads "station;inspection" lines from a fixed CSV. For each inspection found whose owner
	 * allows inspection email, it sends the verification email through
	 * ControlInspeccion.enviaVerificacionEmail. The link template comes from the two URLs in
	 * enlace.properties, and the mail goes to the owner's registered address.
	 */
	public void reenvioEmail() throws FileNotFoundException, IOException {
		Properties prop = new Properties();
		prop.load(new FileInputStream(HibernateUtil.dirBase + "enlace.properties"));
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		BufferedReader buf = new BufferedReader(new FileReader(
				"/ALFA/tmp/reanotar.csv"));
		String linea = null;
		ControlInspeccion control = new ControlInspeccion();
		control.setEm(em);
		ControlCentro controlc = new ControlCentro();
		controlc.setEm(em);
		while ((linea = buf.readLine()) != null) {
			String[] trozos = linea.split(";");
			// Lines with fewer than two fields are skipped.
			if (trozos.length < 2) {
				continue;
			}
			String estacion = trozos[0];
			Centro centro = controlc.getPorCodigo(estacion.trim());
			String inspeccion = trozos[1];
			Inspeccion insp = control.getPorReferencia(inspeccion, centro);
			if (insp != null && insp.getPropietario().permiteEmailInspeccion()) {
				System.out.println("Enviado " + estacion + " " + inspeccion);
				
				ControlInspeccion controli = new ControlInspeccion();
				controli.setEm(em);
				controli.enviaVerificacionEmail(insp, "Descarga informe inspección " + insp.getCentro().getNombre(), insp.ponePlantillaLinkv(
						prop.getProperty("enlace.urlverifica"), prop.getProperty("enlace.urlimagenes")),
						insp.getPropietario().getDomicilioSocial().getEmail(),null,null);
			}
		}
	}

	/**
	 * Sets the payment form with reference "BV", and clears the payer, on the invoice of every
	 * inspection whose gestoria reference is "999", all in one transaction.
	 */
	public void arreglaFormasPago() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		Query q = em.createQuery("SELECT i FROM Inspeccion i WHERE i.gestoria.referencia='999'");
		ControlFormaPago control = new ControlFormaPago();
		control.setEm(em);
		FormaPago forma = control.getFormaRef("BV");
		for (Object i : q.list()) {
			Inspeccion insp = (Inspeccion) i;
			System.out.println(insp.getNumero());
			insp.getFac().setFormaPago(forma);
			insp.getFac().setPagador(null);
			em.saveOrUpdate(insp.getFac());
		}
		utx.commit();
	}

	/**
	 * Reads a fixed CSV and prints one verdict line per row. Field 4 holds "station-inspection",
	 * and field 8 a payment locator. Checks run in order and the first match wins: gestoria "3",
	 * result S, a fixed station on a fixed date, then the last TPV payment. When no inspection
	 * matches, the line ends with "No existe".
	 */
	public void revisaImpagos() throws FileNotFoundException, IOException,
			ParseException {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		BufferedReader buf = new BufferedReader(new FileReader(
				"/ALFA/tmp/impagos.csv"));
		String linea = null;
		ControlInspeccion control = new ControlInspeccion();
		control.setEm(em);
		ControlCentro controlc = new ControlCentro();
		controlc.setEm(em);
		while ((linea = buf.readLine()) != null) {
			String salida = "";
			String[] trozos = linea.split(";");
			// Field 4 must split on "-" into at least two parts; "ABCD-123" gives station ABCD and
			// inspection 123, and a value without a dash skips the row.
			String[] trozos_aux = trozos[4].split("-");
			if (trozos_aux.length < 2) {
				continue;
			}
			salida = trozos[4];
			String estacion = trozos_aux[0];
			Centro centro = controlc.getPorCodigo(estacion.trim());
			String inspeccion = trozos_aux[1];
			Inspeccion insp = control.getPorReferencia(inspeccion, centro);
			if (insp != null) {
				if (insp.getGestoria() != null
						&& insp.getGestoria().getReferencia().equals("3")) {
					salida += ";Coste cero";
				} else if (insp.getResultado().equals(TipoResultado.S)) {
					salida += ";Anulada";
				} else if (insp.getCentro().getCodigo().trim().equals("0701")
						&& insp.getFechaPresen()
								.equals(new Date("2020/06/01"))) {
					salida += ";Incidencia 01/06/2020";
				} else {
					PagoTpv pago = insp.getFac().tomaUltimoPago();

					if (pago != null) {
						// When the payment has a locator that differs from field 8, nothing is
						// appended and the line prints only field 4.
						if (!Utils.isVacia(pago.getLocalizador())) {
							if (pago.getLocalizador().equals(trozos[8].trim()))
								salida += ";Coincide Localizador";
						} else if (!Utils.isVacia(pago.getTextoError())) {

							salida += ";" + pago.getTextoError();
						} else {
							salida += ";" + pago.getResultado();
						}
					} else {
						salida += ";Sin pago";
					}
				}
			} else
				salida += ";No existe";

			System.out.println(salida);
		}
	}

	/**
	 * Reconciles a card statement CSV for centre cual against authorised PagoTpv rows. Matched
	 * lines go to the .txt file, unmatched positive-amount lines to .err, and authorised payments
	 * from lafecha that were not matched go to .fal. Finally it prints the statement total and the
	 * database total.
	 */
	public void punteoPagos(String cual, String lafecha)
			throws FileNotFoundException, IOException, ParseException {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();

		BufferedReader buf = new BufferedReader(new FileReader(
				"/ALFA/tmp/CIM/202002" + cual + ".csv"));
		FileWriter escribien = new FileWriter("/ALFA/tmp/CIM/202002" + cual
				+ ".txt");
		FileWriter escrimal = new FileWriter("/ALFA/tmp/CIM/202002" + cual
				+ ".err");
		FileWriter faltan = new FileWriter("/ALFA/tmp/CIM/202002" + cual
				+ ".fal");
		String linea = null;
		ControlCentro ccentro = new ControlCentro();
		ccentro.setEm(em);

		ControlInspeccion controli = new ControlInspeccion();
		controli.setEm(em);
		Centro centro = ccentro.getPorCodigo(cual);
		// The authorised payments of the centre from lafecha, parsed as dd/MM/yyyy HH:mm:ss, are
		// the set checked against the statement at the end.
		Query q1 = em.createQuery("SELECT p FROM PagoTpv p WHERE p.agrupacion.centro=:centro AND p.resultado like '%Autorizada%' AND p.fechaOperacion>=:fecha");
		q1.setParameter("centro",centro);
		q1.setParameter("fecha",sdf.parse(lafecha));
		List<PagoTpv> listapagos = (List<PagoTpv>) q1.list();
		 
		Query q = em
				.createQuery("SELECT p FROM PagoTpv p WHERE p.tarjetaClienteRecibo=:tarjeta AND p.resultado like '%Autorizada%'");
		List<Long> listaveri = new ArrayList<Long>();
		int vamos = 0;
		Double totalsaldo = 0.0;
		Double totalfactura = 0.0;
		while ((linea = buf.readLine()) != null) {

			String[] trozos = linea.split(";");
			// Header rows are recognised by the date column starting with "Data" or "Fecha".
			if (trozos[1].startsWith("Data") || trozos[1].startsWith("Fecha"))
				continue;

			String fechaoper = trozos[1];
			String fechacont = trozos[2];
			String terminal = trozos[3];
			String tarjeta = trozos[4];
			String marca = trozos[5];
			String operacion = trozos[6];
			String importe = trozos[7];
			if (vamos++ == 100) {
				System.out.println(fechaoper + " -- " + tarjeta);
				vamos = 0;
			}
			// The decimal comma becomes a point and "EUR" is removed: "12,50EUR" parses as 12.50.
			BigDecimal imp = new BigDecimal(importe.replaceAll(",", "\\.").replaceAll("EUR", ""));
			totalsaldo += imp.doubleValue();
			String estado = trozos[8];
			// Spaces are removed from the card number so it can match tarjetaClienteRecibo.
			q.setParameter("tarjeta", tarjeta.replaceAll(" ", ""));

			List<PagoTpv> pagos = (List<PagoTpv>) q.list();
			Boolean encontrado = false;
			for (PagoTpv pago : pagos) {
				Date fecha = sdf.parse(fechaoper);
				if (!pago.getValido())
					continue;
				// Solo cuentan los pagos con menos de un minuto de diferencia
				if ( Math.abs(fecha.getTime() - pago.getFechaOperacion().getTime()) < 60000) {
				} else
					continue;
				// Amounts are compared as doubles; the first valid payment within the time window
				// with an equal amount is taken, and the loop stops.
				if (pago.getImporte().doubleValue() == imp.doubleValue()) {
					Inspeccion insp = controli.getPorReferencia(pago
							.getAgrupacion().getReferencia(), pago.getAgrupacion().getCentro());
					String li = pago.getId() + ";" + fechaoper + ";"
							+ tarjeta + ";" + pago.getImporte() + ";"
							+ pago.getAgrupacion().getIdentificacion() + ";" + pago.getAgrupacion().getReferencia() + ";" +  insp.getVehi().getMatricula();
					escribien.write(li + "\n");
					encontrado = true;
					// Matched payment ids are collected so the final loop writes only unmatched
					// payments to the .fal file.
					listaveri.add(pago.getId());
					break;
				}
			}
			// Unmatched statement lines with zero or negative amounts are not reported.
			if (!encontrado && imp.doubleValue() > 0) {
				String li = fechaoper + ";" + tarjeta + ";" + importe;
				escrimal.write(li + "\n");
			}

		}
		for(PagoTpv pago: listapagos) {
			// Refund operations are left out of both the database total and the .fal file.
			if(pago.getOperacion().equals("DEVOLUCION"))
				continue;
			totalfactura += pago.getImporte();
			String operacion = "";
			// The label written is tipoPago when present, otherwise operacion.
			if(!Utils.isVacia(pago.getTipoPago()))
				operacion = pago.getTipoPago();
			else
				operacion = pago.getOperacion();
			if(!listaveri.contains(pago.getId())) {
				Inspeccion insp = controli.getPorReferencia(pago
						.getAgrupacion().getReferencia(), pago.getAgrupacion().getCentro());
				faltan.write(pago.getId() + ";" + operacion + ";" + sdf.format(pago.getFechaOperacion()) + ";" + pago.getTarjetaClienteRecibo() + ";" + pago.getImporte()  + ";"
						+ pago.getAgrupacion().getIdentificacion() +  ";" + pago.getAgrupacion().getReferencia() + ";" + insp.getVehi().getMatricula() + "\n");
			}
			
		}
	
		escribien.flush();
		escrimal.flush();
		faltan.flush();
		faltan.close();		
		escribien.close();
		escrimal.close();
		buf.close();
		System.out.println(totalsaldo + " -- " + totalfactura);
	}

	/**
	 * Prints inspection numbers missing from each centre's sequence within a fixed solicitation
	 * window. The switch of ficheroerp takes effect only if no ERP factory is cached yet. Example:
	 * numbers 100, 101 and 104 in one centre set the expected value to 101, advance it to 102,
	 * then look up 102 and 103 and print any absent one.
	 */
	public void mirafaltan() throws ParseException {
		ficheroerp = "cim.cfg.xml";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		ControlInspeccion control = new ControlInspeccion();
		control.setEm(em);
		Query q = em.createQuery("SELECT i FROM Inspeccion i WHERE i.fechaSol>=:fechaIni AND i.fechaSol<=:fechaFin ORDER BY i.centro, i.numero");
		q.setParameter("fechaIni", sdf.parse("20200301"));
		q.setParameter("fechaFin", sdf.parse("20200319"));
		Long inicio = 0L;
		Long vueltas = 0L;
		Centro centro = null;
		List<Inspeccion> lista = (List<Inspeccion>) q.list();
		for(Inspeccion ins: lista) {
			// A new centre resets the expected number, so the first inspection of each centre only
			// sets the starting point.
			if(centro == null || !centro.equals(ins.getCentro()))
				inicio = 0L;
			if(inicio == 0) {
				inicio = ins.getNumero();
				inicio ++;
				centro = ins.getCentro();
				continue;
			}
			while(ins.getNumero() > inicio) {
				Inspeccion insaux = control.getPorReferencia(inicio, centro);
				if(insaux == null)
					System.out.println(centro.getCodigo().trim() + " -- " + inicio);
				inicio ++;
				
			}
			inicio ++;			
		}
	}

	/**
	 * Prints the email, plate and number for inspections of one station on one date, given as
	 * dd-MM-yyyy, whose owner permits email. The equality test matches only rows whose stored
	 * presentation value equals that midnight instant.
	 */
	public void miraEmail(String itv, String sfecha) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fecha = sdf.parse(sfecha);
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Query q = em.createQuery("SELECT i FROM Inspeccion i WHERE i.centro.codigo=:itv AND i.fechaPresen=:fecha ORDER BY id");
		q.setParameter("itv", itv);
		q.setParameter("fecha", fecha);
		List<Inspeccion> lista = q.list();
		for(Inspeccion ins: lista) {
			if(ins.getPropietario().permiteEmail())
				System.out.println("Email :" + ins.getPropietario().getDomicilioSocial().getEmail() + " -- " + ins.getVehi().getMatricula() + " -- " + ins.getNumero() );
		}
	}

	/**
	 * Merges every payment form named "Tarjeta..." with an empty reference into the lowest-id form
	 * with reference "TC". For each such form, invoices and clients are repointed, then its
	 * per-centre rows and the form itself are deleted. The empty transaction committed per form
	 * flushes these changes.
	 */
	public void unificaTarjetaCredito(String CUAL) {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		em.clear();
		Query q = em
				.createQuery("SELECT s FROM FormaPago s WHERE s.referencia='TC' ORDER BY s.id");
		// ORDER BY id with a single-row limit makes uniqueResult return the lowest-id form, or
		// null when none exists.
		q.setMaxResults(1);
		FormaPago buena = (FormaPago) q.uniqueResult();
		int vamos = 0;
		Criteria crif = em.createCriteria(FormaPago.class);

		Criterion tarjeta = Restrictions.like("nombre", "Tarjeta%");
		Criterion blanco = Restrictions.eq("referencia", "");
		crif.add(tarjeta);
		crif.add(blanco);

		crif.addOrder(Order.asc("id"));
		List listauno = crif.list();

		for (Object aux : listauno) {
			FormaPago laforma = (FormaPago) aux;
			Criteria cri = em.createCriteria(Agrupacion.class);
			Criterion serieC8R = Restrictions.eq("formaPago", laforma);
			cri.add(serieC8R);
			System.out.println("A leer facturas de " + laforma.getId());
			List<Agrupacion> lista = (List<Agrupacion>) cri.list();
			int i = 0;
			for (Agrupacion agru : lista) {
				FormaPago antes = agru.getFormaPago();
				if (antes.equals(laforma)) {
					agru.setFormaPago(buena);
					em.saveOrUpdate(agru);
				}
				System.out.println("Leídas " + i++);
			}
			em.flush();
			cri = em.createCriteria(Cliente.class);
			serieC8R = Restrictions.eq("pago", laforma);
			cri.add(serieC8R);
			List<Cliente> listac = (List<Cliente>) cri.list();
			i = 0;
			for (Cliente agru : listac) {
				FormaPago antes = agru.getPago();
				if (antes.equals(laforma)) {
					agru.setPago(buena);
					em.saveOrUpdate(agru);
				}
				System.out.println("Leídas " + i++);
			}
			em.flush();
			// Per-centre rows are deleted before the form so that no child row still refers to it
			// at flush.
			for (FormaPagoCentro cada : laforma.getPorCentro()) {
				em.delete(cada);
			}
			em.delete(laforma);
			System.out.println(vamos++);
			Transaction utx = em.beginTransaction();
			utx.commit();
		}
		em.flush();
	}

	/**
	 * Merges payment forms named CUAL into the lowest-id one. Invoices and clients whose form has
	 * that name and the same reference, but another id, are repointed to it by forward scrolls.
	 * Every other form returned by the name query is then deleted together with its per-centre
	 * rows. The outer while makes a single pass: either the list is empty or the first form is
	 * processed and hay is cleared.
	 */
	public void unificaContado(String CUAL) {
		HibernateUtil.getErpFactory();
		boolean hay = true;
		Session em = HibernateUtil.erpFactory.openSession();
		while (hay) {
			em.clear();
			Query q = em
					.createQuery("SELECT s FROM FormaPago s WHERE s.nombre=:nombre ORDER BY s.id");
			q.setParameter("nombre", CUAL);
			FormaPago buena = null;
			int vamos = 0;
			List listauno = q.list();
			if(listauno == null || listauno.isEmpty() || listauno.size() == 0) {
				hay = false;
			}

			for (Object aux : listauno) {
				FormaPago laforma = (FormaPago) aux;
				if (buena == null) {
					buena = laforma;
					Criteria cri = em.createCriteria(Agrupacion.class);
					cri = cri.createAlias("formaPago", "formaPago");
					Criterion serieC8R = Restrictions.eq("formaPago.nombre",
							CUAL);
					Criterion blanco = Restrictions.eq("formaPago.referencia",
							buena.getReferencia());
					Criterion otra = Restrictions.ne("formaPago.id",
							buena.getId());
					cri.add(serieC8R);
					cri.add(blanco);
					cri.add(otra);
					cri.setFetchSize(1000);
					System.out.println("A leer facturas de " + buena.getId());
					ScrollableResults lista = cri
							.scroll(ScrollMode.FORWARD_ONLY);
					int i = 0;
					// vamos grows by one every 1002 rows (i++ > 1000 fires when i was 1001).
					// Neither the invoice scroll nor the client scroll has a cap.
					while (lista.next()) {

						Object obva = lista.get(0);
						Agrupacion agru = (Agrupacion) obva;
						FormaPago antes = agru.getFormaPago();

						agru.setFormaPago(buena);
						em.saveOrUpdate(agru);
						if (i++ > 1000) {
							System.out.println(vamos++ + " "
									+ agru.getIdentificacion() + " "
									+ antes.getNombre() + " " + antes.getId()
									+ " " + buena.getId());
							em.flush();
							// The flush writes the pending updates; only the current row is
							// evicted, so earlier rows of the batch stay in the session.
							em.evict(agru);
							i = 0;
						}
					}

					System.out.println("Leídas " + i);
					em.flush();
					cri = em.createCriteria(Cliente.class);
					cri = cri.createAlias("pago", "pago");
					serieC8R = Restrictions.eq("pago.nombre", CUAL);
					blanco = Restrictions
							.eq("pago.referencia", buena.getReferencia());
					otra = Restrictions.ne("pago.id", buena.getId());

					cri.add(serieC8R);
					cri.add(blanco);
					cri.add(otra);
					cri.setFetchSize(1000);
					lista = cri.scroll(ScrollMode.FORWARD_ONLY);
					i = 0;
					while (lista.next()) {
						Object obva = lista.get(0);
						Cliente agru = (Cliente) obva;
						FormaPago antes = agru.getPago();
						agru.setPago(buena);
						em.saveOrUpdate(agru);
						if (i++ > 1000) {
							System.out
									.println(vamos++ + " " + agru.getRaSoc()
											+ " " + antes.getNombre() + " "
											+ antes.getId() + " "
											+ buena.getId());

							em.flush();
							em.evict(agru);
							i = 0;
						}
					}

					em.flush();
					hay = false;
				} else {
					for (FormaPagoCentro cada : laforma.getPorCentro()) {
						em.delete(cada);
					}
					em.delete(laforma);
					System.out.println(vamos++);
				}
			}
			em.flush();
		}
		// The final empty transaction's commit writes any remaining deletes.
		Transaction utx = em.beginTransaction();
		utx.commit();
	}

	/**
	 * Merges all series with code "C8R" into the first one returned: every invoice whose key
	 * series has that code is pointed to it, and the other series are deleted. The query has no
	 * ORDER BY, so which series is kept follows database order.
	 */
	public void unificaSerie() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		Query q = em.createQuery("SELECT s FROM Serie s WHERE s.codigo='C8R'");
		Serie buena = null;
		int vamos = 0;
		for (Object aux : q.list()) {
			Serie va = (Serie) aux;
			if (buena == null) {
				buena = va;
				Criteria cri = em.createCriteria(Agrupacion.class);
				// A left join alias with join fetching loads each invoice's series in the same
				// query.
				cri = cri.createAlias("clave.serie", "serie",
						CriteriaSpecification.LEFT_JOIN).setFetchMode("serie",
						FetchMode.JOIN);
				Criterion serieC8R = Restrictions.eq("serie.codigo", "C8R");
				cri.add(serieC8R);
				for (Object obva : cri.list()) {
					Agrupacion agru = (Agrupacion) obva;
					agru.getClave().setSerie(buena);
					em.saveOrUpdate(agru);
				}

			} else {
				em.delete(va);
				System.out.println(vamos++);
			}
		}
		utx.commit();
	}

	/**
	 * Reads "centre|series" lines and renames up to eight series of each centre found. Each series
	 * is renamed only while its code still starts with the centre code. The suffixes are none, W,
	 * none, X, S, W, R and RW, for delivery note, its credit note, cash, cash credit note, ticket,
	 * ticket credit note, invoice and invoice credit note. Example: centre "0001" with series "T1"
	 * gives codes T1, T1W, T1, T1X, T1S, T1W, T1R and T1RW.
	 */
	public void corrigeSeries() throws FileNotFoundException, IOException {

		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		BufferedReader buf = new BufferedReader(new FileReader(
				"/ALFA/tmp/SERIES.csv"));
		String linea = null;
		ControlCentro ccentro = new ControlCentro();
		ccentro.setEm(em);
		while ((linea = buf.readLine()) != null) {
			String[] trozos = linea.split("\\|");
			if (trozos.length < 2) {
				continue;
			}
			String itv = trozos[0];
			String serie = trozos[1];
			Centro centro = ccentro.getPorCodigo(itv);
			if (centro == null) {
				continue;
			}
			System.out.println(itv);
			String aux = centro.getSerieAlb().getCodigo();
			// A series whose code no longer starts with the centre code is left alone, so a rerun
			// does not rename it again.
			if (aux.startsWith(itv)) {
				centro.getSerieAlb().setCodigo(serie);
				// Only the delivery note, its credit note, the cash series and the ticket credit
				// note also get a new referencia; the other four keep theirs.
				centro.getSerieAlb().setReferencia("A" + serie);
				centro.getSerieAlb().setTexto("NÚMERO DE ALBARÁN");
				centro.getSerieAlb().setFormato("PITFACITEJ");
				centro.getSerieAlb().setConceptoContable("ALB.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieAlb());
			}

			aux = centro.getSerieAlbAbono().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieAlbAbono().setCodigo(serie + "W");
				centro.getSerieAlbAbono().setReferencia("A" + serie + "W");
				centro.getSerieAlbAbono().setTexto("NÚMERO DE ALBARÁN ABONO");
				centro.getSerieAlbAbono().setFormato("PITFACITEJ");
				centro.getSerieAlbAbono()
						.setConceptoContable("ALB.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieAlbAbono());
			}

			aux = centro.getSerieContado().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieContado().setCodigo(serie);
				centro.getSerieContado().setReferencia("F" + serie);
				centro.getSerieContado().setTexto("NÚMERO DE FACTURA");
				centro.getSerieContado().setFormato("PITFACITEJ");
				centro.getSerieContado().setConceptoContable("FRA.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieContado());
			}

			aux = centro.getSerieContadoAbono().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieContadoAbono().setCodigo(serie + "X");
				centro.getSerieContadoAbono().setTexto("NÚMERO DE FACTURA ABONO");
				centro.getSerieContadoAbono().setFormato("PITFACITEJ");
				centro.getSerieContadoAbono()
						.setConceptoContable("FRA.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieContadoAbono());
			}

			aux = centro.getSerieTicket().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieTicket().setCodigo(serie + "S");
				centro.getSerieTicket()
						.setTexto("FACTURA SIMPLIFICADA Nº");
				centro.getSerieTicket().setFormato("PITFACITEJ");
				centro.getSerieTicket().setConceptoContable("FRA.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieTicket());
			}

			aux = centro.getSerieTicketAbono().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieTicketAbono().setCodigo(serie + "W");
				centro.getSerieTicketAbono().setReferencia("F" + serie + "W");
				centro.getSerieTicketAbono()
						.setTexto("FACTURA SIMPLIFICADA ABONO Nº");
				centro.getSerieTicketAbono().setFormato("PITFACITEJ");
				centro.getSerieTicketAbono().setConceptoContable("FRA.11" + itv
						+ "/");
				em.saveOrUpdate(centro.getSerieTicketAbono());
			}

			aux = centro.getSerieFac().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieFac().setCodigo(serie + "R");
				centro.getSerieFac().setTexto("Factura");
				centro.getSerieFac().setFormato("PITIFITEJ");
				centro.getSerieFac().setConceptoContable("FRA.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieFac());
			}

			aux = centro.getSerieFacAbono().getCodigo();
			if (aux.startsWith(itv)) {
				centro.getSerieFacAbono().setCodigo(serie + "RW");
				centro.getSerieFacAbono().setTexto("Abono Factura");
				centro.getSerieFacAbono().setFormato("PITIFITEJ");
				centro.getSerieFacAbono().setConceptoContable("FRA.11" + itv + "/");
				em.saveOrUpdate(centro.getSerieFacAbono());
			}

		}

		utx.commit();
	}

	/**
	 * Reads "account|name|nif" lines, removes dots from the account ("4300.0001" becomes
	 * "43000001"), and stores it as cuentaConta on the client found by trimmed NIF. Lines with an
	 * empty account are skipped.
	 */
	public void poneCuentasCif() throws FileNotFoundException, IOException {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		BufferedReader buf = new BufferedReader(new FileReader(
				"/ALFA/tmp/CIF.csv"));
		String linea = null;
		ControlCliente ccli = new ControlCliente();
		ccli.setEm(em);

		while ((linea = buf.readLine()) != null) {

			String[] trozos = linea.split("\\|");
			if (trozos.length < 3) {
				continue;
			}
			String nif = trozos[2];
			String rasoc = trozos[1];
			String prefijo = "";
			String cuenta = trozos[0];
			if (cuenta == null || cuenta.isEmpty()) {
				continue;
			}

			cuenta = cuenta.replaceAll("\\.", "");

			Cliente cli = ccli.getClienteNif(nif.trim());
			if (cli != null) {
				System.out.println("Leido: " + rasoc + " -- " + cli.getRaSoc()
						+ " -- " + cuenta);
				cli.setCuentaConta(cuenta);
				em.saveOrUpdate(cli);
			}
		}

		utx.commit();

	}

	/**
	 * Reads lines with at least five "|" separated fields. The first field minus its first two
	 * characters is parsed as an integer client reference, so "CL00123" looks up "123". The first
	 * four characters of field 4 become the IBAN prefix and the rest the account, with quotes
	 * stripped. A missing CuentaBanco is created, and clients whose name does not start with field
	 * 1 are printed.
	 */
	public void arreglaCuentas() throws FileNotFoundException, IOException {
		ficheroerp = "erp.cfg.xml";
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		BufferedReader buf = new BufferedReader(new FileReader(
				"/ALFA/tmp/cuentas.csv"));
		String linea = null;
		ControlCliente ccli = new ControlCliente();
		ccli.setEm(em);

		while ((linea = buf.readLine()) != null) {

			String[] trozos = linea.split("\\|");
			if (trozos.length < 5) {
				continue;
			}
			String id = trozos[0].substring(2);
			String rasoc = trozos[1];
			String prefijo = "";
			String cuenta = trozos[4];
			if (cuenta == null || cuenta.isEmpty()) {
				continue;
			}
			prefijo = cuenta.substring(0, 4);
			cuenta = cuenta.substring(4);

			Integer iid = Integer.parseInt(id);

			Cliente cli = ccli.getClienteRef("" + iid);
			if (cli != null) {
				if (cli.getBanco() == null) {
					cli.setBanco(new CuentaBanco());
				}
				cli.getBanco().setPrefijoIban(prefijo.replaceAll("\"", ""));
				cli.getBanco().setCuenta(cuenta.replaceAll("\"", ""));
				if (!cli.getRaSoc().startsWith(rasoc)) {
					System.out.println("Leido: " + rasoc + " -- "
							+ cli.getRaSoc());
				}
				em.saveOrUpdate(cli);
			}
		}
		utx.commit();

	}

	/**
	 * Scans table vehiculo_pres plus tipo, newest vehicle id first, and collects every vehicle id
	 * that has no Vehiculo row. It then deletes those rows with one native DELETE per id. tipo is
	 * pasted into the table name.
	 */
	public void arreglaPresiones(String tipo) {
		System.out.println("Iniciando " + tipo);
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		System.out.println("Sesión abierta");
		SQLQuery sq = em
				.createSQLQuery("SELECT * FROM vehiculo_pres" + tipo + " ORDER BY vehiculo_id DESC");
		sq.setFetchSize(10000);
		ScrollableResults lista = sq.scroll();
		List<Long> noestan = new ArrayList<Long>();
		int van = 0;
		System.out.println("Empieza bicle");
		while (lista.next()) {
			BigInteger ob = (BigInteger) lista.get(0);

			Vehiculo cli = em.get(Vehiculo.class, ob.longValue());
			if (cli == null)
				noestan.add(ob.longValue());
			// The comparison happens before the increment, so the session is cleared every 10001
			// rows.
			if (van++ == 10000) {
				System.out.println("Leido " + ob);
				van = 0;
				em.clear();
			}

		}
		for (Long cual : noestan) {

			SQLQuery borra = em.createSQLQuery("DELETE FROM vehiculo_pres" + tipo + " WHERE vehiculo_id=" + cual);
			borra.executeUpdate();

		}

		em.flush();
		Transaction utx = em.beginTransaction();
		utx.commit();
	}



	/**
	 * Sets dirBase to the working directory before the factory is fetched, which matters only if
	 * none is cached. It scrolls credit invoices in a fixed date range with negative totals and
	 * collects each one that has a parent, together with that parent. Accounting entries are then
	 * generated for all collected invoices through generarAsientosItevelesa, using the first
	 * invoice's centre and today as both dates. Exceptions on a row are swallowed.
	 */
	public void generaVentas() {
		dirBase = "./";
		Session em = getErpFactory().openSession();
		System.out.println("Sesión abierta");
		Query sq = em.createQuery("SELECT f FROM Factura f WHERE f.fecha>='2022-07-01' and f.fecha<='2022-07-19' and f.importes.totalAlbaran<0 and f.esAbono='true'");
		sq.setFetchSize(10000);
		ScrollableResults lista = sq.scroll();
		List<Long> noestan = new ArrayList<Long>();
		int van = 0;
		System.out.println("Empieza bucle");
		List<Agrupacion> facs = new ArrayList<Agrupacion>();
		List<Date> fechas = new ArrayList<Date>();
		List<Factura> lasfacturas=new ArrayList<>();
		ControlAgrupacion cagru = new ControlAgrupacion();
		cagru.setEm(em);
		Centro centro = null;
		Double total = 0.0;
		while (lista.next()) {
			Factura f = (Factura) lista.get(0);
			System.out.println(f.getIdentificacion());
			try {
			Factura padre = (Factura) cagru.buscaPadre(f);
			if(padre != null) { 
				lasfacturas.add(f);
				total += f.getImportes().getTotalAlbaran().doubleValue();
				// buscaPadre is called a second time here, and that second result is the one added
				// to the list.
				lasfacturas.add((Factura) cagru.buscaPadre(f));
				total += padre.getImportes().getTotalAlbaran().doubleValue();
			}
			if(centro == null)
				centro = f.getCentro();
			if(!fechas.contains(f.getFecha()))
				fechas.add(f.getFecha());
			}catch (Exception e) {}
		}

						Date lafecha = new Date();
						cagru.generarAsientosItevelesa(lasfacturas,null,null,centro,lafecha,lafecha);
					}

	/**
	 * Repairs lines whose agrupacion_id points to a missing invoice. The invoice is looked up by
	 * the line's key (series, number, year). If it exists and its lines sum to zero, or it was
	 * already accepted, the line is attached to it. If no invoice has that key, the line's link is
	 * cleared.
	 */
	public void arreglaLineas() {
		dirBase = "./";
		Session em = getErpFactory().openSession();
		Transaction utx = em.beginTransaction();
		System.out.println("Sesión abierta");
		SQLQuery sq = em
				.createSQLQuery("SELECT id, agrupacion_id FROM LineaAgrupacion WHERE ano>'2021' and agrupacion_id is not null ORDER BY id");
		sq.setFetchSize(10000);
		ScrollableResults lista = sq.scroll();
		List<Long> noestan = new ArrayList<Long>();
		int van = 0;
		System.out.println("Empieza bucle");
		List<Agrupacion> acero=new ArrayList<>();
		while (lista.next()) {
			// Column 0 is the line id and column 1 the invoice id, in the order the native query
			// selects them.
			BigInteger ob =  (BigInteger) lista.get(1);
			BigInteger ob1 =  (BigInteger) lista.get(0);
			Agrupacion agru = em.get(Agrupacion.class, ob.longValue());
			if (agru == null) {
				LineaAgrupacion linea = em.get(LineaAgrupacion.class, ob1.longValue());
				Query q = em.createQuery("SELECT f FROM Agrupacion f WHERE f.clave.serie=:serie AND f.clave.numero=:numero AND f.clave.ano=:ano");
				q.setParameter("serie", linea.getClave().getSerie());
				q.setParameter("numero", linea.getClave().getNumero());
				q.setParameter("ano", linea.getClave().getAno());
				q.setMaxResults(1);
				Agrupacion fac = (Agrupacion) q.uniqueResult();
				if(fac != null) {
					// The total is zeroed and recomputed by suma from the current lines, so only
					// invoices whose lines sum to zero qualify. acero keeps accepted invoices so
					// later orphan lines of the same invoice are attached once its total is no
					// longer zero. This relies on Agrupacion.equals, since em.clear detaches the
					// earlier instance.
					fac.getImportes().setTotalAlbaran(BigDecimal.ZERO);
					fac.suma();
					if(fac.getImportes().getTotalAlbaran().doubleValue() == 0 || acero.contains(fac)) {
						acero.add(fac);
						Long  id = fac.getId();
						linea.setAgrupacion(fac);
						fac.getLineas().add(linea);
						fac.suma();
						em.saveOrUpdate(linea);
						System.out.println("Cambiada factura " + fac.getIdentificacion() + " " + fac.getFecha());
						em.saveOrUpdate(fac);
						em.flush();
					}						
					em.clear();
				}else {
					linea.setAgrupacion(null);
					em.saveOrUpdate(linea);
					em.flush();
					em.clear();
				}
			}
			if (van++ == 10000) {
				System.out.println("Leido " + ob);
				van = 0;
				em.clear();
			}

		}

		// The factory already exists here, so this call only increments abiertas.
		getErpFactory();
		em.flush();
		utx.commit();
	}

	/**
	 * For each client referencia that appears more than once, loads the client by that reference
	 * and merges the duplicates through ControlCliente.unificaClientes. The session is cleared per
	 * reference so the loaded entities do not accumulate. The instance field vamos is reset to 0
	 * and used for progress.
	 */
	public void unificaClientes() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		ControlCliente controlcli = new ControlCliente();
		controlcli.setEm(em);

		SQLQuery sq = em
				.createSQLQuery("SELECT referencia FROM cliente GROUP BY referencia HAVING COUNT(referencia) > 1;");
		List<String> lista = sq.list();
		vamos = 0;
		for (String cada : lista) {
			em.clear();

			Cliente cli = controlcli.getClienteRef(cada);
			if (cli == null)
				continue;
			controlcli.unificaClientes(cli, Boolean.TRUE, Boolean.TRUE);
			System.out.println("Vamos " + vamos++ + " de " + lista.size());
		}

		HibernateUtil.cierraSesion(em, this);
	}

	/**
	 * Like unificaClientes for employees with a repeated cod, but each one is loaded within one
	 * fixed centre before ControlEmpleado.unificaEmpleados merges it.
	 */
	public void unificaEmpleados() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		ControlEmpleado controlcli = new ControlEmpleado();
		controlcli.setEm(em);

		ControlCentro controlc = new ControlCentro();
		controlc.setEm(em);
		Centro centro = controlc.getPorCodigo("1608");

		SQLQuery sq = em
				.createSQLQuery("SELECT cod FROM empleado GROUP BY cod HAVING COUNT(cod) > 1;");
		List<String> lista = sq.list();
		for (String cada : lista) {
			Empleado cli = controlcli.getPorCodigoCentro(cada, centro);
			if (cli == null)
				continue;
			controlcli.unificaEmpleados(cli, Boolean.TRUE, Boolean.TRUE);
		}

		HibernateUtil.cierraSesion(em, this);
	}

	/**
	 * Merges every client matching a fixed tax id or name pattern into the lowest-id one.
	 * Invoices, vehicles, inspections and collections of each other client are repointed to the
	 * kept client, and the other client is deleted. All per-centre rows, including the kept
	 * client's, are deleted, then recreated once per centre from the first row seen for that
	 * centre.
	 */
	public void unificaClientesArval() {
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();

		Query q = em
				.createQuery("SELECT c FROM Cliente c WHERE c.nif='A81573479' OR c.raSoc like '%ARVAL SERVICE LEASE%' ORDER BY c.id");
		q.setFetchSize(100);
		Query losa = em.createQuery("SELECT c FROM Agrupacion c WHERE c.cliente=:cli");
		Query losap = em.createQuery("SELECT c FROM Agrupacion c WHERE c.pagador=:cli");
		Query losvp = em.createQuery("SELECT c FROM Vehiculo c WHERE c.prop=:cli");
		Query losvg = em.createQuery("SELECT c FROM Vehiculo c WHERE c.gestoria =:cli");
		Query losvt = em.createQuery("SELECT c FROM Vehiculo c WHERE c.taller =:cli");
		Query losip = em.createQuery("SELECT c FROM Inspeccion c WHERE c.propietario=:cli");
		Query losig = em.createQuery("SELECT c FROM Inspeccion c WHERE c.gestoria=:cli");
		Query losit = em.createQuery("SELECT c FROM Inspeccion c WHERE c.taller=:cli");
		Query  losco = em.createQuery("SELECT c FROM CobroFactura c WHERE c.cliente=:cli");

		ScrollableResults lista = q.scroll();
		int vamos = 100;
		// The first ClienteCentro seen for each centre is kept; clients scroll by id, so the
		// lowest-id client's row wins. Centro is used as a HashMap key, so this relies on its
		// equals and hashCode.
		Map<Centro, ClienteCentro> mapaCentros = new HashMap<Centro, ClienteCentro>();
		Cliente val = null;
		List<Cliente> malos = new ArrayList<Cliente>();
		while (lista.next()) {
			Cliente es1 = (Cliente) lista.get(0);

			for (ClienteCentro centro : es1.getPorCentro()) {
				if (!mapaCentros.containsKey(centro.getCentro())) {
					mapaCentros.put(centro.getCentro(), centro);
				}
			}
			if (val == null) {
				val = es1;
				// The kept client has its NIF set to the same literal used in the query.
				val.setNif("A81573479");
			} else
				malos.add(es1);
			// The guard skips the kept client itself; only later clients are repointed and
			// deleted.
			if (val != null && val != es1) {
				Cliente mal = es1;
				losa.setParameter("cli", mal);
				for (Object o : losa.list()) {
					Agrupacion ag = (Agrupacion) o;
					ag.setCliente(val);
					em.saveOrUpdate(ag);
				}
				losap.setParameter("cli", mal);
				for (Object o : losap.list()) {
					Agrupacion ag = (Agrupacion) o;
					ag.setPagador(val);
					em.saveOrUpdate(ag);
				}
				losvp.setParameter("cli", mal);
				for (Object o : losvp.list()) {
					Vehiculo ag = (Vehiculo) o;
					ag.setProp(val);
					em.saveOrUpdate(ag);
				}
				losvg.setParameter("cli", mal);
				for (Object o : losvg.list()) {
					Vehiculo ag = (Vehiculo) o;
					ag.setGestoria(val);
					em.saveOrUpdate(ag);
				}
				losvt.setParameter("cli", mal);
				for (Object o : losvt.list()) {
					Vehiculo ag = (Vehiculo) o;
					ag.setTaller(val);
					em.saveOrUpdate(ag);
				}
				
				losip.setParameter("cli", mal);
				for (Object o : losip.list()) {
					Inspeccion ag = (Inspeccion) o;
					ag.setPropietario(val);
					em.saveOrUpdate(ag);
				}
				losig.setParameter("cli", mal);
				for (Object o : losig.list()) {
					Inspeccion ag = (Inspeccion) o;
					ag.setGestoria(val);
					em.saveOrUpdate(ag);
				}
				losit.setParameter("cli", mal);
				for (Object o : losit.list()) {
					Inspeccion ag = (Inspeccion) o;
					ag.setTaller(val);
					em.saveOrUpdate(ag);
				}
				losco.setParameter("cli", mal);
				for (Object o : losco.list()) {
					System.out.println("Cobro");
					CobroFactura ag = (CobroFactura) o;
					ag.setCliente(val);
					em.saveOrUpdate(ag);
				}
				em.delete(mal);
			}
			// Every client's per-centre rows are deleted, including the kept client's; the loop
			// after the scroll recreates one row per centre.
			for (ClienteCentro centro : es1.getPorCentro()) {
				em.delete(centro);
			}
			em.flush();
		}
		for (Centro centro : mapaCentros.keySet()) {
			ClienteCentro clic = new ClienteCentro();
			clic.setCentro(centro);
			clic.setCliente(val);
			ClienteCentro aux = mapaCentros.get(centro);
			clic.setReferencia(aux.getReferencia());

			// aux was deleted above, but its fields are still readable from memory, so the new row
			// copies reference, dates and series from it.
			clic.setFechaAlta(aux.getFechaAlta());
			clic.setFechaFirma(aux.getFechaFirma());
			clic.setSerieFactura(aux.getSerieFactura());
			clic.setSerieFacturaAbono(aux.getSerieFacturaAbono());
			em.saveOrUpdate(clic);
		}
		em.flush();

		utx.commit();
	}

	/**
	 * Reads the static factory directly, so getErpFactory must have run first. Among gestors with
	 * no coupon reference and no NIF, taken in name order, a gestor with the same trimmed name as
	 * the current one has its invoices repointed and is deleted. Gestors with a coupon or NIF are
	 * skipped and do not change ant.
	 */
	public void reparaGestores() {

		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		Query q = em
				.createQuery("SELECT g FROM GestorComercial g ORDER BY g.raSoc");
		List<GestorComercial> lista = (List<GestorComercial>) q.list();
		GestorComercial ant = null;
		for (GestorComercial g : lista) {
			System.out.println("Gestor: " + g.getRaSoc());
			if ((g.getReferenciaCupon() != null && !g.getReferenciaCupon()
					.trim().isEmpty())
					|| (g.getNif() != null && !g.getNif().trim().isEmpty()))
				continue;
			if (ant == null) {
				ant = g;
				continue;
			}
			// ant changes only when the name changes, so three gestors with the same name all
			// merge into the first.
			if (ant.getRaSoc().trim().equals(g.getRaSoc().trim())) {
				Query q1 = em
						.createQuery("SELECT f FROM Agrupacion f WHERE f.gestor=:pro");
				q1.setParameter("pro", g);
				List<Agrupacion> facs = (List<Agrupacion>) q1.list();
				for (Agrupacion fac : facs) {
					System.out.println("Cambio: " + g.getRaSoc() + " por "
							+ ant.getRaSoc());
					fac.setGestor(ant);
					em.saveOrUpdate(fac);
				}

				em.delete(g);
			} else
				ant = g;
		}
		utx.commit();
	}

	/**
	 * Merges every promotion with the given code into the first one returned. Invoices are
	 * repointed, and in each gestor's list the old promotion is replaced by the kept one without
	 * adding it twice. With no promotion of that code, get(0) throws IndexOutOfBoundsException.
	 */
	public void reparaPromociones(String codigo) {
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		Query q = em
				.createQuery("SELECT p FROM Promocion p WHERE p.codigo=:cod");
		q.setParameter("cod", codigo);
		List<Promocion> lista = (List<Promocion>) q.list();
		int hay = lista.size();
		Promocion vale = lista.get(0);
		Query q2 = em.createQuery("SELECT g FROM GestorComercial g");
		List<GestorComercial> gestores = (List<GestorComercial>) q2.list();

		int vamos = 0;
		for (Promocion aux : lista) {
			if (aux.equals(vale)) {
				continue;
			}

			System.out.println("Vamos " + vamos++ + " de " + hay);
			Query q1 = em
					.createQuery("SELECT f FROM Factura f WHERE f.promocion=:pro");
			q1.setParameter("pro", aux);
			List<Factura> facs = (List<Factura>) q1.list();
			for (Factura fac : facs) {
				fac.setPromocion(vale);
				em.saveOrUpdate(fac);
			}
			for (GestorComercial ges : gestores) {
				Boolean cambio = false;
				for (Promocion pro : ges.getPromociones()) {
					if (pro.equals(aux)) {
						cambio = true;
						break;
					}
				}
				if (cambio) {
					ges.getPromociones().remove(aux);
					if (!ges.getPromociones().contains(vale))
						ges.getPromociones().add(vale);
					em.saveOrUpdate(ges);
				}

			}
		}
		utx.commit();
	}

	/**
	 * Copies the invoice number into each line whose key number is 0; the static factory must
	 * already be built.
	 */
	public void poneNumero() {
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		Query q = em
				.createQuery("SELECT l FROM LineaAgrupacion l WHERE l.clave.numero='0'");
		for (Object lin : q.list()) {
			LineaAgrupacion aux = (LineaAgrupacion) lin;
			aux.getClave().setNumero(aux.getAgrupacion().getClave().getNumero());
			em.saveOrUpdate(aux);
		}
		utx.commit();
	}

	/**
	 * Reads "centre;?;name;ref" lines and builds a coupon code for each. The code is "1", the
	 * centre, and the last three characters of ref, right-padded with zeros to twelve characters,
	 * then passed through calculateCodeWithcheckSum. Example: centre "0001" and ref "A123" give
	 * "100011230000" before the checksum. When no gestor has that coupon, it creates an exclusive
	 * gestor with the EMP1 and EMP2 promotions.
	 */
	public void generarEmpleados() throws FileNotFoundException, IOException {

		FileReader read = new FileReader("/ALFA/tmp/Empleados2.csv");
		BufferedReader buf = new BufferedReader(read);
		Session em = HibernateUtil.erpFactory.openSession();
		Transaction utx = em.beginTransaction();
		Query q = em
				.createQuery("SELECT g FROM GestorComercial g WHERE g.referenciaCupon=:ref");
		q.setMaxResults(1);
		String linea = "";
		ControlPromocion control = new ControlPromocion();
		control.setEm(em);
		Promocion uno = control.getPorCodigo("EMP1");
		Promocion dos = control.getPorCodigo("EMP2");
		while (linea != null) {
			linea = buf.readLine();
			if (linea == null)
				continue;
			String[] trozos = linea.split(";");
			String centro = trozos[0];
			String nombre = trozos[2];
			String ref = trozos[3];
			// A ref shorter than three characters throws StringIndexOutOfBoundsException.
			ref = ref.substring(ref.length() - 3, ref.length());
			ref = "1" + centro + ref;
			// %-12s pads with spaces on the right, and replace turns every space into '0',
			// including any space already in the centre or ref.
			ref = String.format("%-12s", ref).replace(' ', '0');
			ref = ControlGestorComercial.calculateCodeWithcheckSum(ref);
			q.setParameter("ref", ref);
			GestorComercial gestor = (GestorComercial) q.uniqueResult();
			if (gestor == null) {
				gestor = new GestorComercial();
				gestor.setPromociones(new ArrayList<Promocion>());
				gestor.getPromociones().add(uno);
				gestor.getPromociones().add(dos);
				gestor.setRaSoc(nombre);
				gestor.setReferenciaCupon(ref);
				gestor.setExclusivo(Boolean.TRUE);
				System.out.println("Creado: " + gestor.getRaSoc());
				em.saveOrUpdate(gestor);
			}

		}
		utx.commit();
	}

	/**
	 * Generates accounting entries for invoices from a fixed date with payment form reference
	 * "TU". It uses the first invoice's centre and a fixed date range, and throws when no invoice
	 * matches.
	 */
	public void asientosTuMejorItv() {

		Session em = HibernateUtil.erpFactory.openSession();
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		Query q = em
				.createQuery("SELECT f FROM Factura f WHERE f.fecha>='2018-04-17' AND f.formaPago.referencia='TU' ORDER BY f.id");
		List<Factura> lista = (List<Factura>) q.list();
		Factura fac = lista.get(0);
		// The query is run again here, so the list passed in is a fresh result, not lista.
		control.generarAsientosItevelesa(q.list(), null, null,
				fac.getCentro(), new Date("2018/02/01"), new Date("2018/04/18"));
	}

	/**
	 * Creates a new Factura through ControlAgrupacion.nuevo, assigns a fixed client and centre by
	 * id, and saves it with salvar.
	 */
	public void pruebaFactura() {

		Session em = HibernateUtil.erpFactory.openSession();
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);
		Factura fac = (Factura) control.nuevo();
		ControlCliente controlc = new ControlCliente();
		ControlCentro controlce = new ControlCentro();
		controlc.setEm(em);
		controlce.setEm(em);
		fac.setCliente((Cliente) controlc.getEntidad(3208L));
		fac.setCentro((Centro) controlce.getEntidad(466L));

		control.salvar(fac);
	}

	/**
	 * Every entity queried through the ERP factories must be registered here, or Hibernate rejects
	 * it as an unknown entity. Embedded values whose columns are all empty are loaded as empty
	 * objects, not null, since the entities read them as always present.
	 */
	private static Configuration getConfiguracion(File f) {
		// configure reads connection and mapping settings from the given XML file, and the
		// annotated classes below are added on top of it.
		Configuration conf = new Configuration().configure(f);
		conf.setProperty("hibernate.create_empty_composites.enabled", "true");
		conf = conf.addAnnotatedClass(Contador.class);
		conf = conf.addAnnotatedClass(Centro.class);
		conf = conf.addAnnotatedClass(ParamCentro.class);
		conf = conf.addAnnotatedClass(IvaSoportadoCentro.class);
		conf = conf.addAnnotatedClass(LineaFormato.class);
		conf = conf.addAnnotatedClass(Zona.class);
		conf = conf.addAnnotatedClass(Promocion.class);
		conf = conf.addAnnotatedClass(CuponPromocion.class);
		conf = conf.addAnnotatedClass(Articulo.class);
		conf = conf.addAnnotatedClass(ArticuloCentro.class);
		conf = conf.addAnnotatedClass(Impresion.class);
		conf = conf.addAnnotatedClass(Empleado.class);
		conf = conf.addAnnotatedClass(Serie.class);
		conf = conf.addAnnotatedClass(Concepto.class);
		conf = conf.addAnnotatedClass(FraccionMoneda.class);
		conf = conf.addAnnotatedClass(Partecaja.class);
		conf = conf.addAnnotatedClass(Documento.class);
		conf = conf.addAnnotatedClass(GrupoArticulos.class);
		conf = conf.addAnnotatedClass(GrupoCliente.class);
		conf = conf.addAnnotatedClass(Cliente.class);
		conf = conf.addAnnotatedClass(ClienteCentro.class);
		conf = conf.addAnnotatedClass(GestorComercial.class);
		conf = conf.addAnnotatedClass(Albaran.class);
		conf = conf.addAnnotatedClass(Arqueo.class);
		conf = conf.addAnnotatedClass(Caja.class);
		conf = conf.addAnnotatedClass(MarcaMailing.class);
		conf = conf.addAnnotatedClass(TpvTarjeta.class);
		conf = conf.addAnnotatedClass(Tpvpc.class);
		conf = conf.addAnnotatedClass(PagoTpv.class);
		conf = conf.addAnnotatedClass(FraccionTpv.class);
		conf = conf.addAnnotatedClass(CobroFactura.class);
		conf = conf.addAnnotatedClass(CantidadMoneda.class);
		conf = conf.addAnnotatedClass(Factura.class);
		conf = conf.addAnnotatedClass(Etiqueta.class);
		conf = conf.addAnnotatedClass(FormaPago.class);
		conf = conf.addAnnotatedClass(FormaPagoCentro.class);
		conf = conf.addAnnotatedClass(LineaAgrupacion.class);
		conf = conf.addAnnotatedClass(Poblaciones.class);
		conf = conf.addAnnotatedClass(PostalPoblacion.class);
		conf = conf.addAnnotatedClass(AnotacionSii.class);
		conf = conf.addAnnotatedClass(ItvRevisionEntity.class);
		conf = conf.addAnnotatedClass(CanalVenta.class);
		conf = conf.addAnnotatedClass(Prepago.class);
		conf = conf.addAnnotatedClass(MotivoConocer.class);
		conf = conf.addAnnotatedClass(MotivoBaja.class);
		conf = conf.addAnnotatedClass(Sector.class);
		conf = conf.addAnnotatedClass(SubSector.class);
		conf = conf.addAnnotatedClass(EnvioEmail.class);
		conf = conf.addAnnotatedClass(Tarifa.class);
		conf = conf.addAnnotatedClass(LineaTarifa.class);
		conf = conf.addAnnotatedClass(MedidasExcluidasGrup.class);
		conf = conf.addAnnotatedClass(TipoInspeccion.class);
		conf = conf.addAnnotatedClass(GrupoInspeccion.class);
		conf = conf.addAnnotatedClass(Capitulo.class);
		conf = conf.addAnnotatedClass(TipoPunto.class);
		conf = conf.addAnnotatedClass(Menu.class);
		conf = conf.addAnnotatedClass(MenuTipoPunto.class);
		conf = conf.addAnnotatedClass(Inspeccion.class);
		conf = conf.addAnnotatedClass(CodigoReforma.class);
		conf = conf.addAnnotatedClass(CaracReforma.class);
		conf = conf.addAnnotatedClass(Defecto.class);
		conf = conf.addAnnotatedClass(FaseInspeccion.class);
		conf = conf.addAnnotatedClass(ImpresionInspeccion.class);
		conf = conf.addAnnotatedClass(Maquina.class);
		conf = conf.addAnnotatedClass(ModeloMaquina.class);
		conf = conf.addAnnotatedClass(AccionMaquina.class);
		conf = conf.addAnnotatedClass(EnvioInspeccion.class);
		conf = conf.addAnnotatedClass(Medida.class);
		conf = conf.addAnnotatedClass(Limite.class);
		conf = conf.addAnnotatedClass(Menu.class);
		conf = conf.addAnnotatedClass(ObservacionMedida.class);
		conf = conf.addAnnotatedClass(PuntoInspeccionado.class);
		conf = conf.addAnnotatedClass(Visto.class);
		conf = conf.addAnnotatedClass(Linea.class);
		conf = conf.addAnnotatedClass(DocumentoInspeccion.class);
		conf = conf.addAnnotatedClass(DocumentoMint.class);
		conf = conf.addAnnotatedClass(EntidadProcesoMint.class);
		conf = conf.addAnnotatedClass(Reforma.class);
		conf = conf.addAnnotatedClass(Pago.class);
		conf = conf.addAnnotatedClass(DatosCita.class);
		conf = conf.addAnnotatedClass(Manual.class);
		conf = conf.addAnnotatedClass(Categoria.class);
		conf = conf.addAnnotatedClass(Clasificacion.class);
		conf = conf.addAnnotatedClass(GrupoClasificacion.class);
		conf = conf.addAnnotatedClass(CondicionCategoria.class);
		conf = conf.addAnnotatedClass(RespuestaCondicion.class);
		conf = conf.addAnnotatedClass(Periodicidad.class);
		conf = conf.addAnnotatedClass(CertiEuro.class);
		conf = conf.addAnnotatedClass(Vehiculo.class);
		conf = conf.addAnnotatedClass(Particularidad.class);
		conf = conf.addAnnotatedClass(TasasC.class);
		conf = conf.addAnnotatedClass(TasasL.class);
		conf = conf.addAnnotatedClass(Comprador.class);
		conf = conf.addAnnotatedClass(Semaforo.class);
		conf = conf.addAnnotatedClass(FotoAcceso.class);
		return conf;
	}

	/**
	 * Builds the ERP factory once from dirBase, "/" and ficheroerp, then returns the cached
	 * instance. A build failure is printed and rethrown as ExceptionInInitializerError, and the
	 * field stays null, so the next call tries again.
	 */
	public static SessionFactory getErpFactory() {
		if (erpFactory == null) {
			try {
				// With dirBase "/ALFA/ERP/" the path has a doubled separator, which java.io.File
				// collapses.
				File f = new File(dirBase + "/" + ficheroerp);
				Configuration conf = getConfiguracion(f);
				ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(
						conf.getProperties()).build();
				erpFactory = conf.buildSessionFactory(serviceRegistry);
			} catch (Throwable ex) {
				ex.printStackTrace();
				throw new ExceptionInInitializerError(ex);
			}
		}
		abiertas++;
		return erpFactory;
	}

	/**
	 * Shares the erpFactory field with getErpFactory, so the Envers settings apply only if this
	 * method builds the factory first; otherwise the cached factory is returned as is.
	 */
	public static SessionFactory getErpFactoryNoEnvers() {
		if (erpFactory == null) {
			try {
				File f = new File(dirBase + "/" + ficheroerp);
				Configuration conf = getConfiguracion(f);
				Properties prop = conf.getProperties();
				// These two settings switch off Envers integration and its listener
				// auto-registration for the factory built here.
				prop.setProperty("hibernate.integration.envers.enabled",
						"false");
				prop.setProperty("hibernate.listeners.envers.autoRegister",
						"false");
				ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(prop).build();
				erpFactory = conf.buildSessionFactory(serviceRegistry);
			} catch (Throwable ex) {
				ex.printStackTrace();
				throw new ExceptionInInitializerError(ex);
			}
		}
		abiertas++;
		return erpFactory;
	}

	/**
	 * Builds the destination factory from ficherodestino with Envers switched off, unless one is
	 * already cached; abiertas is not touched.
	 */
	public static SessionFactory getErpFactoryDestinoNoEnvers() {
		if (erpFactoryDestino == null) {
			try {

				File f = new File(dirBase + "/" + ficherodestino);
				Configuration conf = getConfiguracion(f);
				Properties prop = conf.getProperties();
				prop.setProperty("hibernate.integration.envers.enabled",
						"false");
				prop.setProperty("hibernate.listeners.envers.autoRegister",
						"false");
				ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(prop).build();
				erpFactoryDestino = conf.buildSessionFactory(serviceRegistry);
			} catch (Throwable ex) {
				ex.printStackTrace();
				throw new ExceptionInInitializerError(ex);
			}
		}
		return erpFactoryDestino;
	}

	/**
	 * Same as getErpFactoryDestinoNoEnvers but keeps the configuration file's Envers settings;
	 * whichever of the two runs first decides.
	 */
	public static SessionFactory getErpFactoryDestino() {
		if (erpFactoryDestino == null) {
			try {
				File f = new File(dirBase + "/" + ficherodestino);
				Configuration conf = getConfiguracion(f);
				ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(
						conf.getProperties()).build();
				erpFactoryDestino = conf.buildSessionFactory(serviceRegistry);
			} catch (Throwable ex) {
				ex.printStackTrace();
				throw new ExceptionInInitializerError(ex);
			}
		}
		return erpFactoryDestino;
	}

	/**
	 * Closes the ERP factory and always clears the field, so the next getter call rebuilds it from
	 * the current ficheroerp. With no factory cached, the NullPointerException is caught and
	 * printed.
	 */
	public static void cerrar() {
		try {
			erpFactory.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			erpFactory = null;
		}
	}

	/**
	 * Same as cerrar for the destination factory.
	 */
	public static void cerrarDestino() {
		try {
			erpFactoryDestino.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			erpFactoryDestino = null;
		}
	}

	/**
	 * For invoices from a fixed date that have a promotion and whose source credit note has none,
	 * copies the promotion and gestor down the whole abonoFuente chain through ponePromo, in one
	 * transaction.
	 */
	public void arreglaPromos() {

		Session em = HibernateUtil.erpFactory.openSession();
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);

		Transaction utx = em.beginTransaction();
		Query q = em
				.createQuery("SELECT f FROM Agrupacion f where f.promocion is not null AND f.abonoFuente is not null AND f.abonoFuente.promocion is null AND f.fecha>='2018-01-01'");
		for (Object agr : q.list()) {
			Agrupacion agru = (Agrupacion) agr;
			ponePromo(agru, em);
		}

		utx.commit();
	}

	/**
	 * Recurses until an invoice has no abonoFuente. Example: a chain A→B→C gives B the promotion
	 * of A, then C the promotion now on B. A chain that loops back on itself recurses until
	 * StackOverflowError.
	 */
	private void ponePromo(Agrupacion padre, Session em) {
		if (padre.getAbonoFuente() != null) {
			padre.getAbonoFuente().setPromocion(padre.getPromocion());
			padre.getAbonoFuente().setGestor(padre.getGestor());
			em.saveOrUpdate(padre.getAbonoFuente());
			ponePromo(padre.getAbonoFuente(), em);
		}
	}

	/**
	 * Deletes every grouping invoice of a fixed date, one at a time through borraFacturaCredito,
	 * in a single transaction.
	 */
	public void borraFacturasCredito() {
		Session em = HibernateUtil.getErpFactory().openSession();
		Transaction utx = em.beginTransaction();
		Query q = em
				.createQuery("SELECT f FROM Factura f WHERE f.fecha='2019-07-31' AND f.esAgrupacion='true' ORDER BY id");
		for (Object fac : q.list()) {
			Factura aux = (Factura) fac;
			System.out.println(aux.getIdentificacion());
			borraFacturaCredito(aux, em);
		}
		utx.commit();
	}

	/**
	 * Child rows are handled first: each delivery note is unlinked and marked unbilled, each line
	 * is deleted, and then the invoice itself is deleted.
	 */
	private void borraFacturaCredito(Factura fac, Session em) {
		for (Albaran alb : fac.getAlbaranes()) {
			alb.setFactura(null);
			alb.setFacturado(false);
			em.saveOrUpdate(alb);
		}
		for (LineaAgrupacion lin : fac.getLineas()) {
			em.delete(lin);
		}

		em.delete(fac);
	}

	/**
	 * Moves base64 report content from the database to files. For each invoice in date order, each
	 * Impresion with content gets a path from tomaRuta using its moment as yyyyMMddHHmmssSSS. If
	 * no file exists there yet, the decoded bytes are written to a fixed temporary file and moved
	 * into place. The content is then cleared and committed, impression by impression.
	 */
	public void sacaInformes(String ruta) throws FileNotFoundException,
			IOException {

		SimpleDateFormat sdfms = new SimpleDateFormat("yyyyMMddHHmmssSSS");

		Session em = HibernateUtil.erpFactory.openSession();
		Query q = em.createQuery("SELECT a FROM Agrupacion a ORDER BY a.fecha");
		q.setFetchSize(100);
		ScrollableResults lista = q.scroll();
		int vamos = 0;
		while (lista.next()) {
			Agrupacion agr = (Agrupacion) lista.get(0);
			for (Impresion imp : agr.getImpresiones()) {
				if (imp.getContenido() != null) {
					Transaction utx = em.beginTransaction();
					// The path is stored and the content cleared even when the file already
					// exists; in that case the existing file is kept.
					imp.setRuta(imp.tomaRuta(ruta, sdfms.format(imp.getMomento())));
					File fichaux = new File(imp.getRuta());
					if (!fichaux.exists()) {
						FileOutputStream bufout = null;
						String nombrePdf = "/ALFA/tmp/aux.pdf";
						bufout = new FileOutputStream(nombrePdf);
						byte[] aux = imp.getContenido().getBytes();
						byte[] cadena = Base64.decodeBase64(aux);
						bufout.write(cadena);
						bufout.close();
						File fich = new File(nombrePdf);
						Files.move(fich.toPath(), new File(imp.getRuta()).toPath());
					}
					imp.setContenido(null);
					em.saveOrUpdate(imp);
					utx.commit();
				}
			}
			// Flushing and clearing after each invoice keeps the session from holding every
			// scrolled invoice.
			em.flush();
			em.clear();
			// Comparison before increment makes this fire every 101 invoices.
			if (vamos++ == 100) {
				System.out.println(agr.getFecha());
				vamos = 0;
				System.gc();
			}
		}
		em.clear();
	}

	/**
	 * Reads ruta/<id>.fich for each Documento, base64-encodes the bytes into its content and saves
	 * it, committing once at the end. A missing or unreadable file is skipped silently by the
	 * empty catch.
	 */
	public void poneDocumentos(String ruta) throws FileNotFoundException, IOException {
	
		ficheroerp = "erp.cfg.xml";
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Query q = em.createQuery("SELECT a FROM Documento a");
		q.setFetchSize(100);
		ScrollableResults lista = q.scroll();
		int vamos = 0;
		Transaction utx = em.beginTransaction();
		while (lista.next()) {
			Documento agr = (Documento) lista.get(0);

			FileInputStream in = null;
			String nombrePdf = ruta + "/" + agr.getId() + ".fich";
			try {
				in = new FileInputStream(nombrePdf);
				// available() supplies the buffer size, and a single read call fills it.
				byte[] cad = new byte[in.available()];
				in.read(cad);
				byte[] cod = Base64.encodeBase64(cad);

				String ret = new String(cod);
				agr.setContenido(ret);
				em.saveOrUpdate(agr);

			} catch (Exception e) {
			} finally {
				if (in != null)
					in.close();
			}

		}
		utx.commit();

	}

	/**
	 * Writes each Documento's decoded base64 content to ruta/<id>.fich, overwriting any file of
	 * that name; documents without content are skipped and the database is not changed.
	 */
	public void sacaDocumentos(String ruta) throws FileNotFoundException,
			IOException {

		ficheroerp = "erp.cfg.xml";
		HibernateUtil.getErpFactory();
		Session em = HibernateUtil.erpFactory.openSession();
		Query q = em.createQuery("SELECT a FROM Documento a");
		q.setFetchSize(100);
		ScrollableResults lista = q.scroll();
		int vamos = 0;
		while (lista.next()) {
			Documento agr = (Documento) lista.get(0);
			if (agr.getContenido() != null) {
				FileOutputStream bufout = null;
				String nombrePdf = ruta + "/" + agr.getId() + ".fich";
				bufout = new FileOutputStream(nombrePdf);
				byte[] aux = agr.getContenido().getBytes();
				byte[] cadena = Base64.decodeBase64(aux);
				bufout.write(cadena);
				bufout.close();

			}

		}

		em.flush();
		em.clear();
	}

	/**
	 * Builds the realm factory once from fichero2 with only the three web realm entities. Unlike
	 * the ERP factories, it does not enable empty composites or count calls in abiertas.
	 */
	public static SessionFactory getRealmFactory() {
		if (realmFactory == null) {
			try {
				File f = new File(dirBase + "/" + fichero2);
				Configuration cfg = new Configuration().configure(f);
				cfg = cfg.addAnnotatedClass(WebGrupo.class);
				cfg = cfg.addAnnotatedClass(WebUser.class);
				cfg = cfg.addAnnotatedClass(WebIp.class);
				ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(
						cfg.getProperties()).build();
				realmFactory = cfg.buildSessionFactory(serviceRegistry);
			} catch (Throwable ex) {
				ex.printStackTrace();
				throw new ExceptionInInitializerError(ex);
			}
		}
		return realmFactory;
	}

	/**
	 * Lets a caller supply a ready factory; getRealmFactory then returns it without building one.
	 */
	public static void setRealmFactory(SessionFactory aRealmFactory) {
		realmFactory = aRealmFactory;
	}

	/**
	 * Lets a caller supply a ready destination factory that both Destino getters will return.
	 */
	public static void setErpFactoryDestino(SessionFactory aErpFactoryDestino) {
		erpFactoryDestino = aErpFactoryDestino;
	}

	/**
	 * Clears the session, commits an empty transaction, closes the session and decrements
	 * abiertas. clear discards pending saves, updates and deletes, so callers must flush or commit
	 * their changes first. Any exception is swallowed, and abiertas is then left unchanged.
	 */
	public static void cierraSesion(Session em, Object quien) {

		try {
			em.clear();
			Transaction utx = em.beginTransaction();
			utx.commit();
			em.close();

			abiertas--;
		} catch (Exception e) {

		}
	}

	/**
	 * Factoryable and Criteable entry point that delegates to the static cierraSesion, with the
	 * same clear-before-commit behaviour.
	 */
	@Override
	public void cierra(Session em, Object quien) {

		HibernateUtil.cierraSesion(em, quien);
	}

	/**
	 * Returns the shared ERP factory through getErpFactory, so each call also increments abiertas.
	 */
	@Override
	public SessionFactory getFactory() {

		return HibernateUtil.getErpFactory();
	}

	/**
	 * Copies codOtraEstaAnt from a second database into inspections of one centre presented after
	 * a fixed date whose stored code is exactly four spaces. Inspections with a null result or
	 * result S are skipped. Afterwards the static erpFactory refers to the second database, so
	 * later getErpFactory calls in the same process use it.
	 */
	private void arreglaCodOtraEstaAnt() {
		Properties prop = new Properties();
		try {
			prop.load(new FileInputStream(HibernateUtil.dirBase + "enlace.properties"));
		} catch (FileNotFoundException ex) {
			Logger.getLogger(HibernateUtil.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(HibernateUtil.class.getName()).log(Level.SEVERE, null, ex);
		}
		Session em = getErpFactory().openSession();
		ficheroerp = "2831.cfg.xml";
		// Nulling the field without closing lets getErpFactory build a second factory from the new
		// file, while em keeps working through the first factory it came from.
		HibernateUtil.erpFactory = null;
		Session fuente = HibernateUtil.getErpFactory().openSession();
		ControlInspeccion conFuente = new ControlInspeccion();
		conFuente.setEm(fuente);

		ControlCentro con = new ControlCentro();
		con.setEm(em);

		ControlCentro confc = new ControlCentro();
		confc.setEm(fuente);

		Centro centro = con.getPorCodigo("2831");
		Centro centrof = confc.getPorCodigo("2831");

		Criteria cri = em.createCriteria(Inspeccion.class);
		cri.add(Restrictions.eq("centro", centro));
		cri.add(Restrictions.gt("fechaPresen", new Date("2026/02/17")));

		// Only values of exactly four spaces match, not null or empty ones.
		cri.add(Restrictions.eq("codOtraEstaAnt","    "));

		cri.addOrder(Order.asc("id"));

		Transaction utx = em.beginTransaction();
		List<Inspeccion> lista = (List<Inspeccion>) cri.list();
		for (Inspeccion insp : lista) {
			if (insp.getResultado() != null && !insp.getResultado().equals(TipoResultado.S)) {
				// The source inspection is matched by the same number within the source database's
				// own copy of the centre; when none exists, the target is left unchanged.
				Inspeccion def = conFuente.getPorReferencia(insp.getNumero(), centrof);
				if (def == null) {
					continue;
				}
				System.out.println(insp.getVehi().getMatricula() + " -- "
						+ def.getVehi().getMatricula() + " -- "
						+ insp.getCodOtraEstaAnt() + " -- " + def.getCodOtraEstaAnt());
				insp.setCodOtraEstaAnt(def.getCodOtraEstaAnt());
				em.saveOrUpdate(insp);
				
			}
		}	
		
		
		utx.commit();
	}

	/**
	 * Orders Itv records by fechaItv, converted through Utils.fechaATEX, with null dates first.
	 * Ties on that value are broken by fechaCaducidad in the same way, also with null first. It is
	 * an inner class, so creating one needs an enclosing HibernateUtil instance.
	 */
	class OrdenaItvAtex implements Comparator<Itv> {

		@Override
		public int compare(Itv o1, Itv o2) {
			if (o1.getFechaItv() == null && o2.getFechaItv() == null) {
				return 0;
			} else if (o1.getFechaItv() == null) {
				return -1;
			} else if (o2.getFechaItv() == null) {
				return 1;
			}
			// Equal converted fechaItv values move the comparison to fechaCaducidad; otherwise the
			// fechaItv comparison decides.
			if (Utils.fechaATEX(o1.getFechaItv()).compareTo(Utils.fechaATEX(o2.getFechaItv())) == 0) {
				if (o1.getFechaCaducidad() == null && o2.getFechaCaducidad() == null) {
					return 0;
				} else if (o1.getFechaCaducidad() == null) {
					return -1;
				} else if (o2.getFechaCaducidad() == null) {
					return 1;
				} else {
					return Utils.fechaATEX(o1.getFechaCaducidad()).compareTo(Utils.fechaATEX(o2.getFechaCaducidad()));
				}
			} else {
				return Utils.fechaATEX(o1.getFechaItv()).compareTo(Utils.fechaATEX(o2.getFechaItv()));
			}

		}

	}

}
