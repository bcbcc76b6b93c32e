/*
 * Command-line tool that sends the billing groups of one inspection to a SOAP web service and
 * takes back client updates. `ponePropiedades` reads `ajustes.properties` into the shared static
 * fields, sets the station code, and points the shared port at the configured URL with its
 * timeout. `main` must run it before `inicio`, and it stores `args[0]` as the Hibernate ERP
 * configuration file. `inicio` finds the groups of the inspection at the station's centre and
 * sends each one to the service as a string. It parses the reply back into an `Albaran` or a
 * `Factura`, copies email verification and consent-signature data onto the local client and payer,
 * commits when something changed, and prints the reply.
 */
package valtalia;

import es.talrelor.gestion.control.ControlAgrupacion;
import es.talrelor.gestion.control.ControlCentro;
import es.talrelor.gestion.control.ControlPropagar;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.web.ws.EnlaceFactura;
import es.talrelor.web.ws.EnlaceFactura_Service;
import es.talrelor.web.ws.Exception_Exception;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.BindingProvider;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class CreaFacturaGsonWs {


	/**
	 * The service and port are created when the class loads and shared by every call, so endpoint
	 * settings made later apply to all requests.
	 */
	static EnlaceFactura_Service service = new EnlaceFactura_Service();
	static EnlaceFactura port = service.getEnlaceFacturaPort();
	public static Properties propis = new Properties();
	static String estacion = "";
	static String url = "";
	static int timeout = 30;

	static String conexion;
	
	public static void main(String[] args) {
		if (TimeZone.getDefault().getID().equals("CET")) {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		}
		try {
			ponePropiedades();
			// A call with no arguments fails here; the error is logged and the program still exits
			// with status 0.
			conexion = args[0];

			if (args.length == 3) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				sdf.parse(args[1]);
				sdf.parse(args[2]);
			} else if (args.length == 2) {
				// Only a call with exactly two arguments, configuration file and inspection, runs
				// the invoice transfer.
				new CreaFacturaGsonWs().inicio(args[1]);
			}
		} catch (Exception ex) {
			Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
		}
		System.exit(0);
	}

	/**
	 * Envía al servicio web las agrupaciones de la inspección indicada
	 * y actualiza los datos de cliente y pagador con lo devuelto
	 *
	 */
	public void inicio(String insp) throws Exception {

		// These static settings must be in place before the session factory is requested, since
		// the factory reads the ERP file named by `conexion`.
		HibernateUtil.dirBase = ".";
		HibernateUtil.ficheroerp = conexion;
		Session em = HibernateUtil.getErpFactory().openSession();
		try {
		ControlAgrupacion control = new ControlAgrupacion();
		control.setEm(em);

		ControlCentro controlc = new ControlCentro();
		controlc.setEm(em);
		Centro cen = controlc.getPorCodigo(estacion);

		for (Agrupacion agru : control.buscaInspecciones(insp, cen)) {
			if (agru != null) {
				Boolean esAlbaran = false;
				String ret = ControlPropagar.pasaPojoString(agru);
				// The group's real type decides which class the service reply is parsed into.
				if (agru instanceof Albaran) {
					esAlbaran = true;
				}

				//preparar la factura
				String retorno = creaFacturaGson(ret, esAlbaran);
				//crea la factura a partir de la respuesta
				Agrupacion auxf = null;
				auxf = (Agrupacion) ControlPropagar.pasaStringPojo(retorno, esAlbaran ? Albaran.class : Factura.class);
				// comprobamos si hay que actualizar el verificado del email y la firma

				Cliente clif = agru.getCliente();
				Cliente clid = auxf.getCliente();
				Boolean graba = false;
				if (clid != null) {
					// When the service reports the email as verified, the local client is marked
					// as verified and takes the email from the reply's registered address.
					if (clid.getEmailVerificado()) {

						clif.setEmailVerificado(Boolean.TRUE);
						clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
						em.saveOrUpdate(clif);
						graba = true;
					}
					// Consent data is copied only when the reply has a signature date and the
					// local client has none, so an existing local consent is never overwritten.
					if (clid.getFechaFirmaConsen() != null && clif.getFechaFirmaConsen() == null) {
						clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
						clif.setNoFirmaRepre(clid.getNoFirmaRepre());
						clif.setDniRepre(clid.getDniRepre());
						clif.setNombreRepre(clid.getNombreRepre());
						em.saveOrUpdate(clif);
						graba = true;
					}
				}
				clif = agru.getPagador();
				clid = auxf.getPagador();
				// The payer is optional, so both sides must be present before anything is copied.
				if (clif != null && clid != null) {
					if (clid.getEmailVerificado()) {
						clif.setEmailVerificado(Boolean.TRUE);
						clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
						em.saveOrUpdate(clif);
						graba = true;
					}
					if (clid.getFechaFirmaConsen() != null && clif.getFechaFirmaConsen() == null) {
						clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
						clif.setNoFirmaRepre(clid.getNoFirmaRepre());
						clif.setDniRepre(clid.getDniRepre());
						clif.setNombreRepre(clid.getNombreRepre());
						em.saveOrUpdate(clif);
						graba = true;
					}
				}

				// A transaction is opened and committed only when at least one client was saved
				// for this group.
				if (graba) {
					Transaction utxf = em.beginTransaction();
					utxf.commit();
				}
				System.out.println(retorno);
			}
		}
		} finally {
			em.close();
		}
	}

	public static Properties ponePropiedades() {
		return ponePropiedades("ajustes.properties", null);
	}

	public static Properties ponePropiedades(String fichero, String cod) {
		// The properties are cached after the first successful load, so a later call with another
		// file or code returns the first result and does not change `estacion`.
		if (!propis.isEmpty()) {
			return propis;
		}
		try {
			try (FileInputStream fis = new FileInputStream(new File(fichero))) {
				propis.load(fis);
			}
		} catch (FileNotFoundException ex) {
			Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
		}
		if (TimeZone.getDefault().getID().equals("CET")) {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		}
		
		// With no explicit code the station comes from `enlace.estacion`, which is null if the
		// file or key is missing.
		if (cod == null) {
			estacion = propis.getProperty("enlace.estacion");
		} else {
			estacion = cod;
		}
		url = propis.getProperty("enlace.url", "");
		// The timeout is in seconds and is sent in milliseconds: the default of 30 becomes 30000
		// for both the socket and the connection timeout.
		timeout = Integer.parseInt(propis.getProperty("enlace.timeout", "30"));
                // A blank URL leaves the port on the endpoint built into the generated service.
                if (!url.trim().isEmpty()) {
                System.out.println("URL: " + url);
                ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
                ((BindingProvider)port).getRequestContext().put("SO_TIMEOUT", timeout * 1000);
                ((BindingProvider)port).getRequestContext().put("CONNECTION_TIMEOUT", timeout * 1000);
                }
		return propis;
	}

	private static String creaFacturaGson(java.lang.String factura, java.lang.Boolean esAlbaran) throws Exception_Exception {
		System.out.println("Llama WS");
		return port.creaFacturaGson(factura, esAlbaran);
	}
}
