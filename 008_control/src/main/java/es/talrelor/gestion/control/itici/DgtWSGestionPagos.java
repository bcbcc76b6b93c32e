/*
 * Client for two SOAP services: one that pays fees and one that looks them up. iniciarServicio
 * must run before any instance method that calls a service, because it builds both ports and
 * points them at the configured URLs with timeouts; until then those fields are null. The settings
 * live in a static Properties object shared by every instance, and so does the timeout.
 * realizarPagoTasas turns a Comprador into a payment request, attaches a freshly generated voucher
 * number and sends it. The lookup methods pass their arguments straight to the lookup port.
 */
package es.talrelor.gestion.control.itici;

import alfa.dgtws.handler.HeaderHandlerResolver;

import valdafen.dat.bd.Comprador;

import es.talrelor.utils.Utils;
import es.trafico.servicios.sic.ingresos.productos.webservices.ConsultaTasasWS;
import es.trafico.servicios.sic.ingresos.productos.webservices.ConsultaTasasWSService;
import es.trafico.servicios.sic.ingresos.productos.webservices.DocumentoOperacionTasas;
import es.trafico.servicios.sic.ingresos.productos.webservices.FormatoDocumento;
import es.trafico.servicios.sic.ingresos.productos.webservices.IndiServicioException;
import es.trafico.servicios.sic.ingresos.productos.webservices.ResultadoConsultaPedidos;
import es.trafico.servicios.sic.ingresos.productos.webservices.ResultadoConsultaTasas;
import es.trafico.servicios.sic.ingresos.productos.webservices.SolicitudConsultaPedidos;
import es.trafico.servicios.sic.ingresos.productos.webservices.SolicitudConsultaTasas;
import es.trafico.servicios.sic.ingresos.productos.webservices.Tasa;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.DatosCuentaCorriente;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.DatosTarjeta;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.GestionPagosWSService;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.GestionPagosWSService_Service;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.ObjectFactory;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.Persona;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.ResultadoRealizarPago;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.SolicitudRealizarPago;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.SolicitudRealizarPago.DatosAdicionales;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.SolicitudTasa;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.xml.ws.BindingProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DgtWSGestionPagos {

	public static String pagoTasasURL = "https://sedeapl.dgt.gob.es:8080/WS_INDI_PAGOS7/";
	public static String webServPagoTasa = "GestionPagosWS";

	private static final Log LOG = LogFactory.getLog(DgtWSGestionPagos.class);

	/**
	 * Payment service and its port, both null until iniciarServicio builds them.
	 */
	GestionPagosWSService_Service service;
	GestionPagosWSService port;

	/**
	 * Fee lookup service and its port, also set only by iniciarServicio.
	 */
	ConsultaTasasWSService serviceConsulta;
	ConsultaTasasWS portConsulta;

	/**
	 * One resolver instance serves both services, so both get handlers built from the same
	 * properties.
	 */
	HeaderHandlerResolver handlerResolver;

	/**
	 * Seconds, not milliseconds: each use multiplies by 1000. It is static, so the last
	 * iniciarServicio call sets it for all instances.
	 */
	private static int timeOut = 100;

	private static Properties propisWS;

	/**
	 * args[0] must be the path of a properties file; try-with-resources closes the stream even if
	 * load fails.
	 */
	public static void main(String[] args ) throws Exception
	{
		propisWS = new Properties();
		try (FileInputStream in = new FileInputStream(args[0])) {
			propisWS.load(in);
		}

		DgtWSGestionPagos pag = new DgtWSGestionPagos();
		pag.iniciarServicio(propisWS);
	}

	public void iniciarServicio(Properties prop){

		// Runs first so the default HTTPS socket factory is in place before any service object is
		// created.
		disableSSLVerification();

		// Keeps the caller's object itself, so the trustStore rewrite below is also seen by the
		// caller.
		propisWS = prop;

		// A relative trustStore path is prefixed with conexion.pathroot, e.g. "certs/ts.jks" under
		// "/opt/app" becomes "/opt/app/certs/ts.jks".
		File aux=new File(propisWS.getProperty("javax.net.ssl.trustStore"));
		if(!aux.isAbsolute()) {
			propisWS.setProperty("javax.net.ssl.trustStore", propisWS.getProperty("conexion.pathroot")+"/"+propisWS.getProperty("javax.net.ssl.trustStore"));
		}

		// Defaults to 30 seconds when conexion.timeout is absent; a non-numeric value throws
		// NumberFormatException.
		timeOut = Integer.parseInt(propisWS.getProperty("conexion.timeout", "30"));
		service = new GestionPagosWSService_Service();
		handlerResolver = new HeaderHandlerResolver();
		handlerResolver.setPropis(propisWS);
		service.setHandlerResolver(handlerResolver);
		// The port is fetched after the resolver is set so the handlers apply to it.
		port = service.getGestionPagosWSPortV7();


		serviceConsulta  =new ConsultaTasasWSService();
		serviceConsulta.setHandlerResolver(handlerResolver);
		portConsulta = serviceConsulta.getConsultaTasasWSPortV7();

		// These endpoint URLs replace the service defaults on each port's request context.
		String url = propisWS.getProperty("conexion.urlcompratasas");
		String urlConsulta = propisWS.getProperty("conexion.urlconsultatasas");
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		((BindingProvider) port).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout",timeOut*1000);
		((BindingProvider) port).getRequestContext().put("com.sun.xml.internal.ws.request.timeout",timeOut*1000);
		((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.connect.timeout",timeOut*1000);
		((BindingProvider) port).getRequestContext().put("com.sun.xml.ws.request.timeout",timeOut*1000);
		((BindingProvider) portConsulta).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, urlConsulta);
		((BindingProvider) portConsulta).getRequestContext().put("com.sun.xml.internal.ws.connect.timeout",timeOut*1000);
		((BindingProvider) portConsulta).getRequestContext().put("com.sun.xml.internal.ws.request.timeout",timeOut*1000);
		((BindingProvider) portConsulta).getRequestContext().put("com.sun.xml.ws.connect.timeout",timeOut*1000);
		((BindingProvider) portConsulta).getRequestContext().put("com.sun.xml.ws.request.timeout",timeOut*1000);
	}

	/**
	 * Replaces the JVM-wide default SSL socket factory for every HttpsURLConnection, not just
	 * these ports.
	 */
	public static void disableSSLVerification() {
		TrustManager[] trustAllCerts = new TrustManager[]{
				new X509ExtendedTrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {}

					public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) {}

					public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}

					public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}

					public X509Certificate[] getAcceptedIssuers() {
						return null;
					}

					public void checkClientTrusted(X509Certificate[] certs, String authType) {
					}

					public void checkServerTrusted(X509Certificate[] certs, String authType) {
					}
				}
		};
		SSLContext sc = null;

		try {
			sc = SSLContext.getInstance("SSL");
			// Null key and trust managers make init fall back to the platform defaults.
			sc.init(null, null, new SecureRandom());
		} catch (KeyManagementException | NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	/**
	 * Looks up the fees of one self-assessment, keyed by the buyer's NIF, by going through
	 * obtenerRelacionTasas.
	 */
	public List<Tasa> revisaDetalleTasas(Comprador compra, String auto) throws IndiServicioException {
		SolicitudConsultaTasas req = new SolicitudConsultaTasas();
		req.setIdentificador(compra.getCompradorNif());
		req.setNumeroAutoliquidacion(auto);

		ResultadoConsultaTasas resLista =this.obtenerRelacionTasas(req);

		return resLista.getListaTasas();
	}

	/**
	 * Hago la peticion de compra de tasas.
	 */
	public ResultadoRealizarPago realizarPagoTasas(Comprador compra, Integer cantidad) throws Exception {
		ObjectFactory factoria = new ObjectFactory();
		SolicitudRealizarPago datos = new SolicitudRealizarPago();
		// The application code is fixed at "ITVS" for every payment.
		datos.setAplicacion("ITVS");

		//Meto nodo Entry
		DatosAdicionales add = new DatosAdicionales();
		// Four key/value entries: an authentication mode fixed at "0" plus the representative's
		// NIF, first name and first surname.
		DatosAdicionales.Entry aux = new DatosAdicionales.Entry();
		aux.setKey("formaAutenticacion");
		aux.setValue("0");
		add.getEntry().add(aux);
		DatosAdicionales.Entry aux1 = new DatosAdicionales.Entry();
		aux1.setKey("nifPrimerRep");
		aux1.setValue(compra.getNifRepre());
		add.getEntry().add(aux1);
		DatosAdicionales.Entry aux2 = new DatosAdicionales.Entry();
		aux2.setKey("nombrePrimerRep");
		aux2.setValue(compra.getNombreRepre());
		add.getEntry().add(aux2);
		DatosAdicionales.Entry aux3 = new DatosAdicionales.Entry();
		aux3.setKey("apellido1PrimerRep");
		aux3.setValue(compra.getApellidoRepre());
		add.getEntry().add(aux3);
		datos.setDatosAdicionales(add);

		//Meto nodo cuenta corriente
		if (Utils.isVacia(compra.getCuentaBanco()) == false){
			DatosCuentaCorriente cuenta = new DatosCuentaCorriente();
			datos.setDatosCuentaCorriente(factoria.createSolicitudRealizarPagoDatosCuentaCorriente(cuenta));
			cuenta.setCodPais(compra.getCuentaBanco().substring(0, 2));
			cuenta.setCodigoEntidadFinanciera(compra.getCuentaBanco().substring(4, 8));
			cuenta.setCodigoOficina(compra.getCuentaBanco().substring(8, 12));
			cuenta.setControlIBAN(compra.getCuentaBanco().substring(2, 4));
			cuenta.setDigitoDeControl(compra.getCuentaBanco().substring(12, 14));
			cuenta.setNumeroDeCuenta(compra.getCuentaBanco().substring(14));
		}
		//Meto nodo Tarjeta
		if (Utils.isVacia(compra.getTarjeta()) == false){
			DatosTarjeta tarjetaCre = new DatosTarjeta();
			datos.setDatosTarjeta(factoria.createSolicitudRealizarPagoDatosTarjeta(tarjetaCre));
			tarjetaCre.setIdEntidad(compra.getEntidadId());
			tarjetaCre.setAnho(compra.getTajetaanho());
			tarjetaCre.setCvv(compra.getTarjetaCvv());
			tarjetaCre.setMes(compra.getTarjetaMes());
			tarjetaCre.setNumeroTarjeta1(compra.getTarjeta().substring(0,4));
			tarjetaCre.setNumeroTarjeta2(compra.getTarjeta().substring(4,8));
			tarjetaCre.setNumeroTarjeta3(compra.getTarjeta().substring(8,12));
			tarjetaCre.setNumeroTarjeta4(compra.getTarjeta().substring(12,16));
		}
		//Meto nodo SolicitudTasas
		SolicitudTasa sol = new SolicitudTasa();
		datos.getTasas().add(sol);


		Persona per = new Persona();
		datos.setPagador(per);

		// Total is quantity times unit fee, rounded half up to two decimals, e.g. 3 × 12.5 gives
		// 37.50.
		Double importe = new BigDecimal(cantidad*compra.getImporteTasa()).setScale(2, RoundingMode.HALF_UP).doubleValue();
		datos.setImporte(importe);

		sol.setCantidad(cantidad);
		// The fee group is stored as text, so a non-numeric value throws NumberFormatException
		// here.
		sol.setGrupo(Integer.parseInt(compra.getGrupoTasa()));
		sol.setTipo(compra.getTipoTasa());

		per.setNombre(compra.getComprador());
		per.setIdentificador(compra.getCompradorNif());
		// The payer's identifier type is always sent as "CIF".
		per.setTipoIdentificador("CIF");

		// Each call generates a new voucher number.
		datos.setJustificante(generarPresupuesto());

    	ResultadoRealizarPago ret= realizarPago(datos);

		return ret;
	}

	/**
	 * Static accessors, so reading or replacing the settings affects every instance.
	 */
	public static Properties getPropisWS() {
		return propisWS;
	}

	public static void setPropisWS(Properties aPropisWS) {
		propisWS = aPropisWS;
	}

	/**
	 * Direct call on the payment port; service faults propagate to the caller.
	 */
	private ResultadoRealizarPago realizarPago(SolicitudRealizarPago solicitudRealizarPago) throws  Exception {
		ResultadoRealizarPago resultadoRealizarPago;
		resultadoRealizarPago= port.realizarPago(solicitudRealizarPago);

		return resultadoRealizarPago;
	}

	/**
	 * Builds a 13-digit voucher: "791502", six random digits, then a mod-7 check digit. For
	 * example "791502000123" has remainder 2, so the digit is 5 and the result is "7915020001235".
	 */
	public String generarPresupuesto() {
		String numero791 = "791502" + generarCadenaAleatoria(6);
		String dc = calculaDigitoControl(numero791);
		numero791 += dc;
		return numero791;
	}

	/**
	 * maximo reaches 10^cifras, e.g. 1,000,000 for six digits, so nextInt yields 0..999999. It is
	 * then left-padded with zeros, e.g. 42 becomes "000042". Being an int, maximo overflows from
	 * ten digits up.
	 */
	private String generarCadenaAleatoria(int cifras) {
		Random r = new Random();
		int maximo = 1;
		for (int i = 0; i < cifras; i++) {
			maximo *= 10;
		}
		int numero = r.nextInt(maximo);
		String numeroStr = String.valueOf(numero);
		while (numeroStr.length() < cifras) {
			numeroStr = "0" + numeroStr;
		}
		return numeroStr;
	}


	/**
	 * Only 12-character ids get a digit; any other length returns "". The digit is 7 minus the
	 * remainder mod 7, or 0 when there is no remainder, so it ranges 0 to 6. Non-digit input
	 * throws in parseLong before the length check.
	 */
	private String calculaDigitoControl(String id) {
		String digitoControl = "";

		long idLong = Long.parseLong(id);
		if (id.length() == 12) {
			long resto = idLong % 7;
			if (resto == 0) {
				digitoControl = "0";
			} else {
				digitoControl = String.valueOf(7 - resto);
			}
		}
		return digitoControl;
	}

	/**
	 * This and the following methods pass their arguments straight to the lookup port and let
	 * IndiServicioException through.
	 */
	public DocumentoOperacionTasas obtenerDocumentoTasas(String identificador, String autoliquidacion, FormatoDocumento formatoDocumento) throws IndiServicioException {
		return portConsulta.obtenerDocumentoTasas(identificador,autoliquidacion,formatoDocumento);
	}

	public DocumentoOperacionTasas obtenerJustificantePago(String identificador, String autoliquidacion) throws IndiServicioException {
		return portConsulta.obtenerJustificantePago(identificador, autoliquidacion);
	}

	public List<ResultadoConsultaPedidos> obtenerPedidosUsuario(SolicitudConsultaPedidos solicitudConsultaPedidos) throws IndiServicioException {

		return portConsulta.obtenerPedidosUsuario(solicitudConsultaPedidos);
	}

	public ResultadoConsultaTasas obtenerRelacionTasas(SolicitudConsultaTasas solicitudConsultaTasas) throws IndiServicioException {
		return portConsulta.obtenerRelacionTasas(solicitudConsultaTasas);
	}
}
