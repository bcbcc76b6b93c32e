/*
 * Sends ITV inspection records held in COBOL files to a remote SOAP service, one at a time or in
 * batches. Each `inicio` overload opens a `ResultadoProgramaCOBOL` result set and a `CobolSesion`
 * connection, positions `fit08` on one or more records, and calls `pasaUna`. `pasaUna` copies the
 * vehicle, clients, optional invoice, inspection fields, defects, payments, measurements, checked
 * defects, photos and documents into a `WsInspeccionCobol`. `ponePdf` then attaches the PDF and
 * `creaInspeccion` posts the result through the shared static `port`. `ponePropiedades` must run
 * first: it fills the static settings (station code, folders, flags) and points `port` at the
 * configured endpoint.
 */
package valtalia;

import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.TipoUso;
import es.talrelor.cobol.it.FIT05C;
import es.talrelor.cobol.it.InterFit08;
import es.talrelor.cobol.it.InterFit08h;
import es.talrelor.cobol.it.InterFitcta;
import es.talrelor.itv.economicos.PagoInspeccion;
import es.talrelor.itv.estacion.CargadorInspeccion;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.Medida;
import es.talrelor.itv.tactil.DefectosMiradosNodo;
import es.talrelor.itv.tactil4.MedicionesCOBOL;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.utils.Utils;
import es.talrelor.web.ws.EnlaceFactura;
import es.talrelor.web.ws.EnlaceFactura_Service;
import es.talrelor.web.ws.Exception_Exception;
import es.talrelor.web.ws.ParseException_Exception;
import es.talrelor.web.ws.TipoDocumento;
import es.talrelor.web.ws.WsCliente;
import es.talrelor.web.ws.WsDefectoMedida;
import es.talrelor.web.ws.WsDefectosMiradosNodo;
import es.talrelor.web.ws.WsDocumento;
import es.talrelor.web.ws.WsFactura;
import es.talrelor.web.ws.WsInspeccionCobol;
import es.talrelor.web.ws.WsMedida;
import es.talrelor.web.ws.WsPagoInspeccion;
import es.talrelor.web.ws.WsVehiculo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.BindingProvider;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.JDOMException;

import caldadex.ResultadoConfiguracion;
import caldadex.ResultadoProgramaCOBOL;

/**
 * Holds its settings in static fields, so every instance in the JVM shares the station code,
 * folders, flags and web service port that `ponePropiedades` sets.
 */
public class CreaInspeccionWs {

	/**
	 * Set by each `inicio` overload before `pasaUna` runs; `pasaUna` hands it to the `ValtaLia`
	 * invoice builder.
	 */
	private ResultadoProgramaCOBOL sesion;
	/**
	 * Cache of the loaded settings file; `ponePropiedades` reads the file only while this is
	 * empty.
	 */
	public static Properties propis = new Properties();
	static ResultadoConfiguracion ecp;

	/**
	 * Station code sent with every call to the service; taken from `enlace.estacion` unless
	 * `ponePropiedades` gets an explicit code.
	 */
	static String estacion = ""; // PROP
	static String dirXML = "/ALFA/tmp/FACTURAS/"; // PROP
	static String formato = "";
	/**
	 * Starts true and is only ever switched to false, when `enlace.recalcular` is NO.
	 */
	static boolean repone = true;
	static boolean historico = true;
	static String credito = "PC";
	DatosConexion conexionCOBOL;
	static Boolean etiquetas = false;
	static String url = "";
	static Boolean cta = false;
	static Integer rellena = 0;
	/**
	 * When true, `pasaUna` also builds the invoice and its rectifying invoice; set from
	 * `enlace.pasafacturas`.
	 */
	static Boolean facturas = false;

	/**
	 * Folders for PDFs, photos and attached documents, read from `enlace.pdfs`, `enlace.fotos` and
	 * `enlace.docs`; null until `ponePropiedades` runs.
	 */
	private static String pdfs;
	private static String fotos;
	private static String docs;

	String ficheroAjustes = "ajustes.properties";

	static Boolean mail = true;

	/**
	 * When true, the date-range run sends every record without comparing huella values with the
	 * remote side.
	 */
	static Boolean repite = false;

	/**
	 * Seconds; converted to milliseconds when stored in the port's request context.
	 */
	static int timeout = 30;

	/**
	 * Pass counter printed by `peta`.
	 */
	int vamos = 0;

	public void setSesion(ResultadoProgramaCOBOL sesion) {
		this.sesion = sesion;
	}

	public ResultadoProgramaCOBOL getSesion() {
		return sesion;
	}

	/**
	 * Delegates with `llama` set to true.
	 */
	public WsInspeccionCobol pasaUna(InterFit08 fit08, InterFit08h fit08h,
			ResultadoCOBOL res, FIT05C fit05c, InterFitcta fitcta)
			throws JDOMException, IOException, Exception {
		return pasaUna(fit08, fit08h, res, fit05c, fitcta, true);
	}

	/**
	 * Builds the output name from the inspection number padded to nine digits (1234 becomes
	 * "000001234"). It swaps "xml" for "pdf" in that name and stores the converted PDF on the
	 * message.
	 */
	private void ponePdf(String dir, WsInspeccionCobol inspc) {
		DirnomSalida nombrFile;
		nombrFile = new DirnomSalida(String.format("%09d", inspc.getNumero()),
				dir + "/", false);
		inspc.setPdf(DirnomSalida.pdfToString(nombrFile.getNombreSalida()
				.replaceAll("xml", "pdf")));
	}

	/**
	 * Loads the vehicle and then the inspection into `res` by keys taken from the `fit08` record,
	 * so `fit08` must already hold a read record. After that it maps everything to the service
	 * types. Owner, agency and workshop are copied only when present, so absent ones stay unset on
	 * the message.
	 */
	public WsInspeccionCobol pasaUna(InterFit08 fit08, InterFit08h fit08h,
			ResultadoCOBOL res, FIT05C fit05c, InterFitcta fitcta, Boolean llama)
			throws JDOMException, IOException, Exception {
		System.out
				.println("Inspeccion: " + fit08.getBit08().getRit08_01()); //$NON-NLS-1$
		ValtaLia.ponePropiedades(ficheroAjustes, null);
		WsInspeccionCobol fuente;
		System.out.println("Carga datos vehiculo "
				+ fit08.getBit08().getRit08_02());
		res.cargaDatosVehiculo(fit08.getBit08().getRit08_02());
		WsVehiculo wsvehi = new WsVehiculo();
		CreaVehiculoWs.pasaVehiculo(wsvehi, res.getVehiculo());
		System.out.println("Carga datos inspeccion "
				+ fit08.getBit08().getRit08_01());
		res.cargaDatosInspeccion(fit08.getBit08().getRit08_01());
		Inspeccion insp = res.getInspeccion();
		fuente = new WsInspeccionCobol();
		System.out.println("Carga datos clientes "
				+ fit08.getBit08().getRit08_01());
		fuente.setVehi(wsvehi);
		if (insp.getPropietario() != null) {
			WsCliente cli = new WsCliente();
			ValtaLia.pasaCliente(cli, insp.getPropietario());
			fuente.setPropietario(cli);
		}
		if (insp.getGestoria() != null) {
			WsCliente cli = new WsCliente();
			ValtaLia.pasaCliente(cli, insp.getGestoria());
			fuente.setGestoria(cli);
		}
		if (insp.getTaller() != null) {
			WsCliente cli = new WsCliente();
			ValtaLia.pasaCliente(cli, insp.getTaller());
			fuente.setTaller(cli);
		}
		ValtaLia pasaFac = new ValtaLia();
		pasaFac.setSesion(sesion);
		// The invoice comes from `ValtaLia.pasaUna` with its last argument false; the rectifying
		// invoice it carries is sent as `abono`. With invoices disabled both are sent as null.
		if (facturas) {
			WsFactura ret = pasaFac.pasaUna(fit08, fit08h, res, fit05c, fitcta,
					false);
			fuente.setFac(ret);
			fuente.setAbono(ret.getRectifica());
		} else {
			fuente.setFac(null);
			fuente.setAbono(null);
		}

		fuente.setEstacion(estacion);
		fuente.setAnoAnt(insp.getAnoAnt());
		fuente.setAntig(insp.getAntig());
		fuente.setCer0603(insp.getCer0603());
		fuente.setCer0605(insp.getCer0605());
		fuente.setCodEstaAnt(insp.getCodEstaAnt());
		fuente.setCodZona(insp.getCodZona());
		fuente.setFase(insp.getFase());
		fuente.setFaseTotal(insp.getFaseTotal());
		fuente.setFechaPresen(Utils.pasaXmlFecha(insp.getFechaPresen()));
		fuente.setFechaProxFase(Utils.pasaXmlFecha(insp.getFechaProxFase()));
		fuente.setFechaSol(Utils.pasaXmlFecha(insp.getFechaSol()));
		fuente.setFechaTaxas(Utils.pasaXmlFecha(insp.getFechaTaxas()));
		fuente.setFechaVal(Utils.pasaXmlFecha(insp.getFechaVal()));
		fuente.setFirmante(insp.getFirmante());
		fuente.setHf(insp.getHf());
		fuente.setHi(insp.getHi());
		fuente.setHl(insp.getHl());
		fuente.setHora(insp.getHora());
		fuente.setHoraAuxiliar(insp.getHoraAuxiliar());
		fuente.setHoraEntrada(insp.getHoraEntrada());
		fuente.setHoraFinal(insp.getHoraFinal());
		fuente.setHoraInicial(insp.getHoraInicial());
		fuente.setHs(insp.getHs());
		fuente.setInformeAnt(insp.getInformeAnt());
		fuente.setInspector(insp.getInspector());
		fuente.setKilometros(insp.getKilometros());
		fuente.setLinea(insp.getLinea());
		fuente.setLocalidadRepara(insp.getLocalidadRepara());
		fuente.setMunicipioRepara(insp.getMunicipioRepara());
		fuente.setNada(insp.getNada());
		fuente.setNifReparador(insp.getNifReparador());
		fuente.setNumero(insp.getNumero());
		fuente.setNumeroAlbaran(insp.getNumeroAlbaran());
		fuente.setNumeroFactura(insp.getNumeroFactura());
		fuente.setNumeroPrimera(insp.getNumeroPrimera());
		fuente.setNumeroSonoro(insp.getNumeroSonoro());
		fuente.setNumeroVal(insp.getNumeroVal());
		// Each run of characters that are not ASCII letters, digits or spaces becomes one space,
		// so "a,b;;c" is sent as "a b c"; accented letters are replaced too, because `\p{Alpha}`
		// is ASCII only by default.
		String obs = insp.getObservacionesC();
		if (obs != null)
			obs = obs.replaceAll("[^\\p{Alpha}\\p{Digit} ]+", " ");
		fuente.setObservacionesC(obs);
		fuente.setPiro(insp.getPiro());
		if (insp.getProvinciaOrigen() != null) {
			fuente.setProvinciaOrigen(insp.getProvinciaOrigen().getTipo());
		}
		if (insp.getProvinciaReapra() != null) {
			fuente.setProvinciaReapra(insp.getProvinciaReapra().getTipo());
		}
		fuente.setRemolque(insp.isRemolque());
		fuente.setReparador(insp.getReparador());
		// `getResultado` and `getTipo` are dereferenced without a null check, so an inspection
		// lacking either throws here and the caller's catch logs it.
		fuente.setResultado(insp.getResultado().name());
		fuente.setSonda(insp.getSonda());
		fuente.setTarifa(insp.getTarifa());
		fuente.setTipo(insp.getTipo().getCodigo());
		fuente.setCodEstaAntFase(insp.getCodEstaAntFase());
		fuente.setAnoAntFase(insp.getAnoAntFase());
		fuente.setLocalidadRepara(insp.getLocalidadRepara());
		fuente.setMunicipioRepara(insp.getMunicipioRepara());
		fuente.setCer0603(insp.getCer0603());
		fuente.setCer0605(insp.getCer0605());
		if (insp.getCombustible() != null)
			fuente.setCombustible(insp.getCombustible().name());
		if (insp.getClasificacion() != null)
			fuente.setClasificacion(insp.getClasificacion().getCodigo());
		fuente.setTipoVehi(insp.getTipoVehi());
		fuente.setTipoVehiFrenos(insp.getTipoVehiFrenos());
		fuente.setSinKilometros(insp.getSinKilometros());
		fuente.setBastidorEobd(insp.getBastidorEobd());
		fuente.setCodTarifa(insp.getTarifa());
		// Static flag shared by every `MedicionesCOBOL`; it is cleared before the measurements are
		// fetched and reread with `reentra`.
		MedicionesCOBOL.LEETODAS = false;
		MedicionesCOBOL med = res.getMedicionesPro();
		med.reentra();
		Map<String, DefectoMedida> mapa = med.getListaDefectosGrabados();
		for (Iterator<String> it = mapa.keySet().iterator(); it.hasNext();) {
			DefectoMedida def = mapa.get(it.next());
			// Category "A" defects are left out of the message; every other recorded defect is
			// sent with its category, generating code and inspector.
			if (!def.getCategoria().equals("A")) {
				WsDefectoMedida aux = new WsDefectoMedida();
				fuente.getDefectos().add(aux);
				aux.setCategoria(def.getCategoria());
				aux.setGeneraDefecto(def.getGeneraDefecto());
				aux.setInspector(def.getInspector());
			}
		}
		for (PagoInspeccion pago : insp.getPagos()) {
			WsPagoInspeccion aux = new WsPagoInspeccion();
			aux.setAbono(pago.getAbono());
			aux.setAutenticadoPorPin(pago.getAutenticadoPorPin());
			aux.setCodResError(pago.getCodResError());
			aux.setCodRespAuto(pago.getCodRespAuto());
			aux.setCodTrans(pago.getCodTrans());
			aux.setComercio(pago.getComercio());
			// Payment time goes out as text formatted by `Utils.diaHora`, and the amount as a
			// double.
			aux.setFechaHora(Utils.diaHora.format(pago.getFechaHora()));
			aux.setIdApp(pago.getIdApp());
			aux.setImporte(pago.getImporte().doubleValue());
			aux.setLocalizador(pago.getLocalizador());
			aux.setMarcaTarjeta(pago.getMarcaTarjeta());
			aux.setOperContactLess(pago.getOperContactLess());
			aux.setOrden(pago.getOrden());
			aux.setPago(pago.getPago());
			aux.setPedido(pago.getPedido());
			aux.setReciboSoloCliente(pago.getReciboSoloCliente());
			aux.setResVerificacion(pago.getResVerificacion());
			aux.setRespuesta(pago.getRespuesta());
			aux.setResultado(pago.getResultado());
			aux.setRts(pago.getRts());
			aux.setTarjeta(pago.getTarjeta());
			aux.setTerminal(pago.getTerminal());
			aux.setTextoResError(pago.getTextoResError());
			aux.setTextoResultado(pago.getTextoResultado());
			aux.setTipoTarjeta(pago.getTipoTarjeta());
			aux.setTitular(pago.getTitular());
			fuente.getPagos().add(aux);
		}
		// Measurements, checked defects and files are appended last, after every scalar field has
		// been set.
		pasaMediciones(fuente, med);
		pasaMirados(fuente, res);
		poneDocumentos(fuente, res.getInspeccion().getNumeroFormateado());
		return fuente;
	}

	/**
	 * Reads up to two photos and every file in the inspection's document folder, Base64-encodes
	 * each, and attaches it. A missing photo only prints "Sin foto" and leaves that field unset.
	 * Failures while reading documents propagate to the caller.
	 */
	private void poneDocumentos(WsInspeccionCobol anotacion, String inspeccion)
			throws FileNotFoundException, IOException {
		DirnomSalida nombrFile = new DirnomSalida(inspeccion, fotos + "/", false);
		// First photo: the output name with "xml" replaced by "jpg", e.g. ".../000001234.xml"
		// becomes ".../000001234.jpg".
		try {
			FileInputStream in = new FileInputStream(nombrFile.getNombreSalida()
					.replaceAll("xml", "jpg"));
			byte[] cad = new byte[in.available()];
			in.read(cad);
			byte[] cod = Base64.encodeBase64(cad);
			anotacion.setFoto1(new String(cod));
			in.close();
		} catch (Exception ex) {
			System.out.println("Sin foto");
		}
		nombrFile = new DirnomSalida(inspeccion, fotos + "/", false);
		try {
			String foto2 = nombrFile.getNombreSalida().replaceAll("xml", "jpg");
			// Second photo: same name with ".2" before the extension, e.g. "000001234.jpg" becomes
			// "000001234.2.jpg".
			foto2 = foto2.replaceAll(".jpg", ".2.jpg");
			FileInputStream in = new FileInputStream(foto2);
			byte[] cad = new byte[in.available()];
			in.read(cad);
			byte[] cod = Base64.encodeBase64(cad);
			anotacion.setFoto2(new String(cod));
			in.close();
		} catch (Exception ex) {
			System.out.println("Sin foto");
		}

		nombrFile = new DirnomSalida(inspeccion, docs + "/", false);
		File dir = new File(nombrFile.getNombreDir());
		// `listFiles` returns null when the folder does not exist, which the next check treats as
		// no documents.
		File[] lista = dir.listFiles();
		if (lista != null && lista.length > 0) {
			for (File fich : lista) {
				String nombre = fich.getName();
				// The part of the name before the first "-" lists document types. A name with no
				// "-" makes `indexOf` return -1, so `substring` throws and the whole inspection
				// fails.
				String cabe = nombre.substring(0, nombre.indexOf("-"));
				String[] tipos = cabe.split(",");
				boolean primer = true;
				String lostipos = "";
				WsDocumento doc = new WsDocumento();

				FileInputStream in = new FileInputStream(fich);
				byte[] cad = new byte[in.available()];
				in.read(cad);
				byte[] cod = Base64.encodeBase64(cad);
				doc.setContenido(new String(cod));
				doc.setNombre(nombre);
				in.close();

				// Each comma-separated entry loses its brackets and is parsed as an integer, then
				// prefixed with "D". So "[3],[12]-scan.pdf" looks up types D3 and D12, stored with
				// a ";" after each one.
				for (String cada : tipos) {
					TipoDocumento aux = TipoDocumento.fromValue("D"
							+ Integer.parseInt(cada.replaceAll("\\[", "")
									.replaceAll("]", "").trim()));
					lostipos += aux + ";";
				}
				doc.setTipoDoc(lostipos);
				anotacion.getDocumentos().add(doc);
			}
		}
	}

	/**
	 * Binds the checked-defects reader to the loaded inspection and vehicle before reading it.
	 * Only nodes with a formatted chapter are copied. Any failure is logged and the message is
	 * sent without the remaining nodes.
	 */
	private void pasaMirados(WsInspeccionCobol anot, ResultadoCOBOL res) {
		try {
			res.getDefectosMiradosPro().setInspeccion(res.getInspeccion(), res.getVehiculo()); 
			for (DefectosMiradosNodo nodo : res.getDefectosMiradosPro().getLeidas()) {
				if (nodo.getCapituloFormateado() != null) { 
					WsDefectosMiradosNodo def = new WsDefectosMiradosNodo();
					def.setCodigo(nodo.getCodigo());
					def.setDescripcion(nodo.getDescripcion());
					def.setLin1(nodo.getLin1());
					def.setLin2(nodo.getLin2());
					def.setLin3(nodo.getLin3());
					def.setLin4(nodo.getLin4());
					def.setMnu1(nodo.getMnu1());
					def.setMnu2(nodo.getMnu2());
					def.setMnu3(nodo.getMnu3());
					def.setMnu4(nodo.getMnu4());
					def.setTor1(nodo.getTor1());
					def.setTor2(nodo.getTor2());
					def.setTor3(nodo.getTor3());
					def.setTor4(nodo.getTor4());
					anot.getMirados().add(def);
				}
			}
		} catch (Exception ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(Level.SEVERE,
					null, ex);
		}
	}

	/**
	 * Copies each measurement in the map; `getSerie` goes out as `maquina` and the id's word as
	 * `palabra`.
	 */
	private void pasaMediciones(WsInspeccionCobol anot, MedicionesCOBOL mes)
			throws Exception {
		for (String cual : mes.getMedidas().keySet()) {
			Medida med = mes.getMedidas().get(cual);
			WsMedida aux = new WsMedida();
			aux.setBox(med.getBox());
			aux.setDejarSerieEnBlanco(med.getDejarSerieEnBlanco());
			aux.setEstabaEnEl44(med.isEstabaEnEl44());
			aux.setInspector(med.getInspector());
			aux.setMaquina(med.getSerie());
			aux.setNuleado(med.isNuleado());
			aux.setPalabra(med.getId().getPalabra());
			aux.setSeriegas(med.getSeriegas());
			aux.setValor(med.getValor());
			anot.getMedidas().add(aux);
		}
	}

	/**
	 * On each pass, opens a new result set and COBOL connection and keeps both in the lists. It
	 * opens the three files for search and resets the `fit08` key to zero. The loop has no exit,
	 * so it only ends when something throws.
	 */
	public void peta(ResultadoConfiguracion ecp) throws Exception {
		List<ResultadoCOBOL> listares = new ArrayList<ResultadoCOBOL>();
		List<CobolSesion> listacon = new ArrayList<CobolSesion>();
		while (true) {
			System.out.println(++vamos + "");
			ResultadoProgramaCOBOL lasesion = new ResultadoProgramaCOBOL(ecp);
			ResultadoCOBOL res = (ResultadoCOBOL) lasesion
					.getInspectorEntrada();
			listares.add(res);

			CobolSesion sesionG = new CobolSesion(ecp);
			listacon.add(sesionG);
			sesionG.getConfiguracion().toProperties();
			DatosConexion laconexionCOBOL = sesionG.getSesionCobol();
			InterFit08 fit08 = laconexionCOBOL.getSesionITV().usaFit08(
					TipoUso.BUSQUEDA);
			InterFit08h fit08h = laconexionCOBOL.getSesionITV().usaFit08h(
					TipoUso.BUSQUEDA);
			InterFitcta fitcta = laconexionCOBOL.getSesionITV().usaFitcta(
					TipoUso.BUSQUEDA);
			FIT05C fit05c = res.getFIT05C();
			laconexionCOBOL.getSesionITV();
			fit08.getBit08().setRit08_01_01(new BigDecimal(0));
		}
	}

	/**
	 * Sends the single inspection whose number is given. The record is processed only when
	 * `fit08.READ()` returns false. The inspection is sent only when that call finds it. Errors
	 * while building or sending are printed and the sessions are still closed.
	 */
	public void inicio(ResultadoConfiguracion ecp, BigDecimal inspeccion)
			throws Exception {
		setSesion(new ResultadoProgramaCOBOL(ecp));
		ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();

		// Carga sesion
		CobolSesion sesionG = new CobolSesion(ecp);
		sesionG.getConfiguracion().toProperties();
		conexionCOBOL = sesionG.getSesionCobol();
		InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(
				TipoUso.BUSQUEDA);
		InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(
				TipoUso.BUSQUEDA);
		InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(
				TipoUso.BUSQUEDA);
		FIT05C fit05c = res.getFIT05C();
		conexionCOBOL.getSesionITV();

		fit08.getBit08().setRit08_01_01(inspeccion);
		if (!fit08.READ()) {
			try {
				fit08h.getBit08h().setRit08h_01(
						fit08.getBit08().getRit08_01_01());
				// When `fit08h.READ()` returns true, its record buffer is reinitialised before
				// `pasaUna` reads it.
				if (fit08h.READ()) {
					fit08h.getBit08h().initAll();
				}
				WsInspeccionCobol ret = pasaUna(fit08, fit08h, res, fit05c,
						fitcta);
				ponePdf(pdfs, ret);
				creaInspeccion(ret, estacion, mail);

			} catch (Exception ex) {
				System.out.println("Error :" + fit08.getBit08().getRit08_01());
				ex.printStackTrace();
			}
		}
		sesionG.fin();
		getSesion().fin();
	}

	/**
	 * Sends every inspection listed in a text file. Each line is split on ";" and its second
	 * field, trimmed, is the inspection number. For example, "X; 1234 ;Y" gives 1234. A line with
	 * fewer than two fields, or a non-numeric number, throws outside the inner catch. That ends
	 * the run, and the finally block closes the file and both sessions.
	 */
	public void inicio(ResultadoConfiguracion ecp, String fichero)
			throws Exception {
		setSesion(new ResultadoProgramaCOBOL(ecp));
		ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();

		// Carga sesion
		CobolSesion sesionG = new CobolSesion(ecp);
		sesionG.getConfiguracion().toProperties();
		conexionCOBOL = sesionG.getSesionCobol();
		InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(
				TipoUso.BUSQUEDA);
		InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(
				TipoUso.BUSQUEDA);
		InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(
				TipoUso.BUSQUEDA);
		FIT05C fit05c = res.getFIT05C();
		conexionCOBOL.getSesionITV();

		BufferedReader read = new BufferedReader(new FileReader(fichero));
		try {
		for (String linea = read.readLine(); linea != null; linea = read
				.readLine()) {
			String[] trozos = linea.split(";");
			String inspeccion = trozos[1].trim();
			// The record buffer is cleared before each key is set, so values from the previous
			// line cannot leak into this read.
			fit08.getBit08().initAll();
			fit08.getBit08().setRit08_01_01(new BigDecimal(inspeccion));
			if (!fit08.READ()) {
				try {
					fit08h.getBit08h().setRit08h_01(
							fit08.getBit08().getRit08_01_01());
					if (fit08h.READ()) {
						fit08h.getBit08h().initAll();
					}
					WsInspeccionCobol ret = pasaUna(fit08, fit08h, res, fit05c,
							fitcta);
					ponePdf(pdfs, ret);
					creaInspeccion(ret, estacion, mail);

				} catch (Exception ex) {
					System.out.println("Error :" + fit08.getBit08().getRit08_01());
					ex.printStackTrace();
				}
			}
		}
		} finally {
		read.close();
		sesionG.fin();
		getSesion().fin();
		}
	}

	/**
	 * Loads the inspection into `res` and returns its local huella value. `getHuellaFactura` reads
	 * the inspection loaded here, so this must be called first.
	 */
	private int getHuella(InterFit08 fit08, ResultadoCOBOL res)
			throws Exception {
		System.out
				.println("Huella Inspeccion: " + fit08.getBit08().getRit08_01()); //$NON-NLS-1$
		res.cargaDatosInspeccion(fit08.getBit08().getRit08_01());
		Inspeccion insp = res.getInspeccion();
		return insp.getHuella();
	}

	/**
	 * Returns the invoice's huella value, or 0 when the loaded inspection has no invoice.
	 */
	private int getHuellaFactura(InterFit08 fit08, ResultadoCOBOL res)
			throws Exception {
		Inspeccion insp = res.getInspeccion();
		if (insp.getFac() != null)
			return insp.getFac().getHuella();
		return 0;
	}

	/**
	 * Walks `fit08` by its alternate key `rit08_03`, starting at the first record not earlier than
	 * `fechaIni`. It stops at the first record whose date is after `fechaFin`, which relies on
	 * `NEXT` returning records in key order. Records whose key matches are resent only when forced
	 * or when they differ from the remote copy.
	 */
	public void inicio(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin)
			throws Exception {
		setSesion(new ResultadoProgramaCOBOL(ecp));
		ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();

		// Carga sesion
		CobolSesion sesionG = new CobolSesion(ecp);
		sesionG.getConfiguracion().toProperties();
		conexionCOBOL = sesionG.getSesionCobol();
		InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(
				TipoUso.BUSQUEDA);
		InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(
				TipoUso.BUSQUEDA);
		InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(
				TipoUso.BUSQUEDA);
		FIT05C fit05c = res.getFIT05C();
		int i = 0;
		fit08.getBit08().setRit08_03(fechaIni);
		fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_03"));
		while (!fit08.NEXT()) {
			System.out.println("Va por " + estacion + " --"
					+ fit08.getBit08().getRit08_01() + " -- "
					+ fit08.getBit08().getRit08_04()); //$NON-NLS-1$
			if (fit08.getBit08().getRit08_03().before(fechaFin)
					|| fit08.getBit08().getRit08_03().equals(fechaFin)) {
				try {
					fit08h.getBit08h().setRit08h_01(
							fit08.getBit08().getRit08_01_01());
					if (fit08h.READ()) {
						fit08h.getBit08h().initAll();
					}
					int huellaFuente = 0;
					int huellaDestino = 0;
					int huellaFacturaFuente = 0;
					int huellaFacturaDestino = 0;
					if (fit08.getBit08().getRit08_01().equals("225523804")) {
						System.out.println("Esta");
					}
					// Compares local huella values with the remote ones from `getHuellas`, where
					// index 0 is the inspection and index 1 the invoice. When the service returns
					// null both remote values stay 0, so any non-zero local value triggers a send.
					if (!repite) {
						huellaFuente = getHuella(fit08, res);
						huellaFacturaFuente = getHuellaFactura(fit08, res);
						List<Integer> huellas = getHuellas(fit08.getBit08().getRit08_01());
						if (huellas != null) {
							huellaDestino = huellas.get(0);
							huellaFacturaDestino=huellas.get(1);
						}
						// For an invoice totalling 0.0 both invoice values are zeroed, so only the
						// inspection huella decides. For example, inspection 17 vs 17 and invoice
						// 5 vs 9 with total 0.0 is skipped.
						if (res.getInspeccion().getFac() != null
								&& res.getInspeccion().getFac()
										.getTotal() == 0.0d) {
							huellaFacturaFuente = 0;
							huellaFacturaDestino = 0;
						}
					}

					// Solo se envia si se fuerza o si las huellas no coinciden con las del destino
					if (repite
							|| huellaFuente != huellaDestino
							|| huellaFacturaFuente != huellaFacturaDestino) {
						WsInspeccionCobol ret = pasaUna(fit08, fit08h, res,
								fit05c, fitcta);
						System.out.println("A Poner PDFs "
								+ fit08.getBit08().getRit08_01()); //$NON-NLS-1$
						ponePdf(pdfs, ret);
						System.out.println("Llama WS "
								+ fit08.getBit08().getRit08_01()); //$NON-NLS-1$
						creaInspeccion(ret, estacion, mail);
					} else {
						System.out.println("Ya está Inspeccion: " //$NON-NLS-1$
								+ fit08.getBit08().getRit08_01()); //$NON-NLS-1$
					}
				} catch (Exception ex) {
					System.out.println("Error :" + fit08.getBit08().getRit08_01());
					ex.printStackTrace();
				}
			} else {
				break;
			}
		}
		sesionG.fin();
		getSesion().fin();
	}

	/**
	 * Loads the default settings file "ajustes.properties" with no station code override.
	 */
	public static Properties ponePropiedades() {
		return ponePropiedades("ajustes.properties", null);
	}

	/**
	 * Loads the settings file into `propis` once and fills the static fields from it. `cod`, when
	 * given, replaces the station code from the file. A missing or unreadable file is logged and
	 * the defaults are used.
	 */
	public static Properties ponePropiedades(String fichero, String cod) {
		if (!propis.isEmpty())
			return propis;
		try {
			FileInputStream fis = new FileInputStream(new File(fichero));
			try {
				propis.load(fis);
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		// A default zone of plain "CET" is replaced by "Europe/Madrid", which follows the same
		// offsets but by region name.
		if (TimeZone.getDefault().getID().equals("CET")) {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		}

		if (cod == null)
			estacion = propis.getProperty("enlace.estacion");
		else
			estacion = cod;

		dirXML = propis.getProperty("enlace.facturas");
		formato = propis.getProperty("enlace.formato");
		credito = propis.getProperty("enlace.credito", "PC");
		etiquetas = Boolean.parseBoolean(propis.getProperty("enlace.etiquetas",
				"false"));
		facturas = Boolean
				.parseBoolean(propis.getProperty("enlace.pasafacturas", "false"));

		pdfs = propis.getProperty("enlace.pdfs");
		fotos = propis.getProperty("enlace.fotos");
		docs = propis.getProperty("enlace.docs");
		url = propis.getProperty("enlace.url", "");

		mail = Boolean.parseBoolean(propis.getProperty("enlace.mail", "true"));
		
		repite = Boolean.parseBoolean(propis.getProperty("enlace.repite", "false"));

		timeout = Integer.parseInt(propis.getProperty("enlace.timeout", "30"));
		System.out.println("Timeout: "+timeout);
		// Only a non-blank `enlace.url` redirects the shared port. In that case the timeout, e.g.
		// 30 seconds, is stored as 30000 under both timeout keys. With no URL the port keeps the
		// endpoint from its generated service class.
		if (!url.trim().isEmpty()) {
			System.out.println("URL: "+url);
			((BindingProvider) port).getRequestContext().put(
					"javax.xml.ws.service.endpoint.address", url);

			((BindingProvider) port).getRequestContext().put(
					"SO_TIMEOUT",timeout * 1000);
			((BindingProvider) port).getRequestContext().put(
					"CONNECTION_TIMEOUT",timeout * 1000);
		}
		cta = Boolean.parseBoolean(propis.getProperty("enlace.cta",
				"false"));
		rellena = Integer.parseInt(propis.getProperty("enlace.rellena", "0"));

		// Recalculation stays on unless the setting is exactly "NO" in any case; history is on
		// only for "SI".
		if (propis.getProperty("enlace.recalcular", "SI")
				.equalsIgnoreCase("NO")) {
			repone = false;
		}
		if (propis.getProperty("enlace.historico", "NO")
				.equalsIgnoreCase("SI")) {
			historico = true;
		} else {
			historico = false;
		}
		return propis;
	}

	/**
	 * `args[0]` names the environment file. Four arguments mean a date range in dd-MM-yyyy plus
	 * the mail flag, two mean one inspection number, and three mean a list file in `args[2]` with
	 * `args[1]` ignored. Any other count does nothing. Errors are logged and the JVM always exits
	 * with status 0.
	 */
	public static void main(String[] args) {
		CargadorInspeccion.GRABA = false;
		if (TimeZone.getDefault().getID().equals("CET")) {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		}
		try {
			ecp = entradaTodos(args);
			ponePropiedades();
			if (args.length == 4) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Date fechaIni = sdf.parse(args[1]);
				Date fechaFin = sdf.parse(args[2]);
				mail = Boolean.parseBoolean(args[3]);
				new CreaInspeccionWs().inicio(ecp, fechaIni, fechaFin);
			} else if (args.length == 2) {
				new CreaInspeccionWs()
						.inicio(ecp, new BigDecimal(args[1]));
			} else if (args.length == 3) {
				new CreaInspeccionWs().inicio(ecp, args[2]);
			}
		} catch (Exception ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		System.exit(0);
	}

	/**
	 * Builds the configuration from the environment file (default "estacion.properties"). It sets
	 * the project folder and the `tactil4.*` system properties from the version data, then loads
	 * the same file into the system properties. Each step logs its own failure and the next still
	 * runs.
	 */
	public static ResultadoConfiguracion entradaTodos(
			String[] args) {
		String fileprop = "estacion.properties";
		if (args.length > 0) {
			fileprop = args[0];
		}
		ResultadoConfiguracion ecp = new ResultadoConfiguracion();
		try {
			ecp.setNombreFileEntorno(fileprop);
		} catch (Exception ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		try {
			ecp.getEntornoCobol().getEntornoLocal()
					.setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
			System.setProperty(
					"tactil4.version",ecp.getVersionAlfa().getVersion());
			System.setProperty("tactil4.actualizacion",
					ecp.getVersionAlfa().getActualizacion());
		} catch (Exception ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		try {
			FileInputStream fis = new FileInputStream(
					new File(ecp.getNombreFileEntorno()));
			try {
				System.getProperties().load(fis);
			} finally {
				fis.close();
			}
		} catch (IOException ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		return ecp;
	}

	/**
	 * Static fields initialise in the order written, so `service` and `port` exist before `main`
	 * runs and before `ponePropiedades` configures the port.
	 */
	static EnlaceFactura_Service service = new EnlaceFactura_Service();
	static EnlaceFactura port = service
			.getEnlaceFacturaPort();

	/**
	 * Posts the message and returns the service's reply. A parse error from the service is logged
	 * and gives null; `Exception_Exception` is passed to the caller.
	 */
	private static WsInspeccionCobol creaInspeccion(WsInspeccionCobol inspeccion,
			String codigo, Boolean mail) throws Exception_Exception {
		try {
			return port.creaInspeccion(inspeccion, codigo, mail);
		} catch (ParseException_Exception ex) {
			Logger.getLogger(CreaInspeccionWs.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		return null;
	}

	/**
	 * Asks the service whether the given inspection exists for the configured station.
	 */
	private static java.lang.Boolean compruebaInspeccion(java.lang.String codigo)
			throws Exception_Exception {
		return port.hayInspeccion(codigo, estacion);
	}

	public static int getHuella(java.lang.String codigo)
			throws Exception_Exception {
		return port.getHuella(codigo, estacion);
	}

	public static int getHuellaFactura(java.lang.String codigo)
			throws Exception_Exception {
		return port.getHuellaFactura(codigo, estacion);
	}

	/**
	 * Returns the remote huella values as a list: inspection first, then invoice.
	 */
	public static List<Integer> getHuellas(java.lang.String codigo)
			throws Exception_Exception {
		return port.getHuellas(codigo, estacion);
	}

	public static String getPdfs() {
		return pdfs;
	}

	public static void setPdfs(String aPdfs) {
		pdfs = aPdfs;
	}

	/**
	 * Forwards the key and reference to the service's payment-method call and returns its answer.
	 */
	public static java.lang.Boolean setFormaPago(java.lang.String clave,
			java.lang.String ref) throws Exception_Exception {
		return port.setFormaPago(clave, ref);
	}

}
