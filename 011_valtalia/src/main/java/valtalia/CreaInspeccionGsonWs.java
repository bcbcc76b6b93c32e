/*
 * Copies inspection records from COBOL indexed files into WsInspeccionCobol objects and sends each
 * one, with its invoice groupings serialized to strings, to the EnlaceFactura web service. Client
 * details that come back are written to the Hibernate session. main reads the environment file
 * through entradaTodos, then calls ponePropiedades, which fills the static settings, opens the
 * shared Session em and points port at its endpoint; only after that can an inicio or arregla
 * method run. The mode follows the arguments: one inspection number, a file of numbers, or a date
 * range. A date range either resends changed inspections or, in repair mode, rewrites local
 * inspection and vehicle entities from the COBOL data. Every entry method opens a dedicated COBOL
 * session, opens fit08, fit08h and fitcta for searching, and closes the COBOL sessions and em when
 * it ends.
 */
package valtalia;

import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.TipoUso;
import es.talrelor.cobol.it.FIT05C;
import es.talrelor.cobol.it.InterFit08;
import es.talrelor.cobol.it.InterFit08h;
import es.talrelor.cobol.it.InterFitcta;
import es.talrelor.gestion.control.ControlAgrupacion;
import es.talrelor.gestion.control.ControlCategoria;
import es.talrelor.gestion.control.ControlCentro;
import es.talrelor.gestion.control.ControlCertiEuro;
import es.talrelor.gestion.control.ControlClasificacion;
import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.ControlPropagar;
import es.talrelor.gestion.control.ControlVehiculo;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoProvincia;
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
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jdom2.JDOMException;

import caldadex.ResultadoConfiguracion;
import caldadex.ResultadoProgramaCOBOL;

/**
 * Instances hold only the COBOL session and connection; every setting, em and port are static, so
 * all instances in the process share them, and ponePropiedades must have run first.
 */
public class CreaInspeccionGsonWs {

  /**
   * Created anew at the start of each inicio or arregla and ended by fin() when that method
   * finishes; pasaUna hands it to the ValtaLia invoice converter.
   */
  private ResultadoProgramaCOBOL sesion;

  public void setSesion(ResultadoProgramaCOBOL sesion) {
    this.sesion = sesion;
  }

  public ResultadoProgramaCOBOL getSesion() {
    return sesion;
  }
  /**
   * Loaded once from the settings file; ponePropiedades treats a non-empty table as already
   * configured and returns it unchanged.
   */
  public static Properties propis = new Properties();
  static ResultadoConfiguracion ecp;
  /**
   * These values are defaults only until ponePropiedades runs; it overwrites dirXML and formato
   * with the raw property value, which is null when the key is absent.
   */
  static String estacion = "";
  static String dirXML = "/ALFA/tmp/FACTURAS/";
  static String formato = "";
  /**
   * Only ever switched to false, when enlace.recalcular is NO; it never returns to true within the
   * process.
   */
  static boolean repone = true;
  /**
   * Set on every configuration load: true only when enlace.historico is SI, ignoring case.
   */
  static boolean historico = true;
  static String credito = "PC";
  /**
   * Replaced by each entry method with the connection of its own CobolSesion; fit08, fit08h and
   * fitcta are opened through it.
   */
  DatosConexion conexionCOBOL;
  static Boolean etiquetas = false;
  static String url = "";
  static Boolean cta = false;
  static Integer rellena = 0;
  /**
   * When true, pasaUna also builds the invoice through ValtaLia; repair mode forces it to false.
   */
  static Boolean facturas = false;
  /**
   * pdfs, fotos and docs are directories taken from enlace.pdfs, enlace.fotos and enlace.docs; a
   * missing key leaves null, which then shows up as "null/" in the built paths.
   */
  private static String pdfs;
  private static String fotos;
  private static String docs;
  /**
   * Passed to ValtaLia.ponePropiedades on every pasaUna call, not to this class's own loader.
   */
  String ficheroAjustes = "ajustes.properties";
  /**
   * Sent to the web service as its mail flag; in date-range mode main replaces it with
   * Boolean.parseBoolean of the fourth argument.
   */
  static Boolean mail = true;
  /**
   * When true, date-range inicio skips the fingerprint comparison and resends every inspection in
   * the range.
   */
  static Boolean repite = false;
  /**
   * Seconds. ponePropiedades multiplies by 1000 for the request context, so 30 becomes 30000 for
   * both SO_TIMEOUT and CONNECTION_TIMEOUT.
   */
  static int timeout = 30;

  /**
   * Full conversion, with defects, payments, measurements and documents; llamaWs uses this form.
   */
  public WsInspeccionCobol pasaUna(InterFit08 fit08,
          InterFit08h fit08h, ResultadoCOBOL res,
          FIT05C fit05c, InterFitcta fitcta) throws JDOMException, IOException, Exception {
    return pasaUna(fit08, fit08h, res, fit05c, fitcta, true);
  }

  /**
   * The base name is the inspection number zero-padded to nine digits, so 1234 becomes
   * "000001234". Every "xml" in the resulting path is turned into "pdf" before the file content is
   * read into the PDF field.
   */
  private void ponePdf(String dir, WsInspeccionCobol inspc) {
    DirnomSalida nombrFile = new DirnomSalida(String.format("%09d", inspc.getNumero()), dir + "/", false);
    inspc.setPdf(DirnomSalida.pdfToString(nombrFile.getNombreSalida().replaceAll("xml", "pdf")));
  }

  /**
   * Side effect: res is left holding this inspection. The returned fingerprint is compared with
   * the one the web service keeps.
   */
  private int getHuella(InterFit08 fit08, ResultadoCOBOL res) throws Exception {
    System.out.println("Huella Inspeccion: " + fit08.getBit08().getRit08_01());
    res.cargaDatosInspeccion(fit08.getBit08().getRit08_01());
    Inspeccion insp = res.getInspeccion();
    return insp.getHuella();
  }

  /**
   * Returns 0 when this station's centre has no grouping for the inspection, so it compares equal
   * to a remote value of 0.
   */
  private int getHuellaFactura(InterFit08 fit08, ResultadoCOBOL res) throws Exception {
    System.out.println("Huella Factura: " + fit08.getBit08().getRit08_01());
    Agrupacion agru = tomaUltimaFactura(em, fit08.getBit08().getRit08_01());
    if (agru == null) {
      return 0;
    }
    return agru.getHuella();
  }

  /**
   * The vehicle is loaded by rit08_02 before the inspection by rit08_01, and res must hold both
   * before pasaMirados runs. With llama false the method returns after the header fields, vehicle,
   * clients and invoice; arregla needs nothing more.
   */
  public WsInspeccionCobol pasaUna(InterFit08 fit08,
          InterFit08h fit08h, ResultadoCOBOL res,
          FIT05C fit05c, InterFitcta fitcta, Boolean llama) throws JDOMException, IOException, Exception {
    System.out.println("Inspeccion: " + fit08.getBit08().getRit08_01());
    // Settings are read through ValtaLia before any of them are used.
    ValtaLia.ponePropiedades(ficheroAjustes, null);
    System.out.println("Carga datos vehiculo " + fit08.getBit08().getRit08_02());
    res.cargaDatosVehiculo(fit08.getBit08().getRit08_02());
    WsVehiculo wsvehi = new WsVehiculo();
    CreaVehiculoWs.pasaVehiculo(wsvehi, res.getVehiculo());
    System.out.println("Carga datos inspeccion " + fit08.getBit08().getRit08_01());
    res.cargaDatosInspeccion(fit08.getBit08().getRit08_01());
    Inspeccion insp = res.getInspeccion();
    WsInspeccionCobol fuente = new WsInspeccionCobol();
    System.out.println("Carga datos clientes " + fit08.getBit08().getRit08_01());
    fuente.setVehi(wsvehi);
    // Owner, agency and workshop are each optional; a null party leaves the matching field unset
    // rather than sending an empty client.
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
    // The invoice converter shares this object's COBOL session and is called with false, so it
    // builds the WsFactura without running its own follow-up steps.
    ValtaLia pasaFac = new ValtaLia();
    pasaFac.setSesion(sesion);
    if (facturas) {
      WsFactura ret = pasaFac.pasaUna(fit08, fit08h, res, fit05c, fitcta, false);
      fuente.setFac(ret);
      // The credit note sent is the invoice's rectifica value; when facturas is off both fields
      // are cleared explicitly.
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
    fuente.setFechaValAnt(Utils.pasaXmlFecha(insp.getFechaValAnt()));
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
    // Each run of characters other than letters, digits and spaces becomes one space. Java's
    // \p{Alpha} is ASCII-only here, so "Revisión, ok" becomes "Revisi n  ok": the accented letter
    // and the comma are each replaced.
    String obs = insp.getObservacionesC();
    if (obs != null) {
      obs = obs.replaceAll("[^\\p{Alpha}\\p{Digit} ]+", " ");
    }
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
    // resultado and tipo are dereferenced without a null check, so an inspection lacking either
    // throws here and the caller reports it as an error.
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
    if (insp.getCombustible() != null) {
      fuente.setCombustible(insp.getCombustible().name());
    }
    if (insp.getClasificacion() != null) {
      fuente.setClasificacion(insp.getClasificacion().getCodigo());
    }
    fuente.setTipoVehi(insp.getTipoVehi());
    fuente.setTipoVehiFrenos(insp.getTipoVehiFrenos());
    fuente.setSinKilometros(insp.getSinKilometros());
    fuente.setBastidorEobd(insp.getBastidorEobd());
    // codTarifa carries the same value as tarifa.
    fuente.setCodTarifa(insp.getTarifa());
    if (!llama) {
      return fuente;
    }
    // LEETODAS is static, so clearing it affects every MedicionesCOBOL use in the process, not
    // just this inspection.
    MedicionesCOBOL.LEETODAS = false;
    MedicionesCOBOL med = res.getMedicionesPro();
    med.reentra();
    // The mirados must be filled before the defect loop, which looks to them for an inspector when
    // a defect has none.
    pasaMirados(fuente, res);
    Map<String, DefectoMedida> mapa = med.getListaDefectosGrabados();
    Iterator<String> it = mapa.keySet().iterator();
    while (it.hasNext()) {
      DefectoMedida def = mapa.get(it.next());
      // Category "A" defects are not sent. When a defect has no inspector, the first checked node
      // whose code is a prefix of its generaDefecto supplies tor1; for example, defect "0102"
      // takes the inspector of node "01".
      if (!def.getCategoria().equals("A")) {
        WsDefectoMedida aux = new WsDefectoMedida();
        fuente.getDefectos().add(aux);
        aux.setCategoria(def.getCategoria());
        aux.setGeneraDefecto(def.getGeneraDefecto());
        aux.setInspector(def.getInspector());
        if (Utils.isVacia(aux.getInspector())) {
          for (WsDefectosMiradosNodo cada : fuente.getMirados()) {
            if (aux.getGeneraDefecto().startsWith(cada.getCodigo())) {
              aux.setInspector(cada.getTor1());
              break;
            }
          }
        }
      }
    }
    // Each payment is copied field by field. The timestamp becomes text through Utils.diaHora and
    // the amount is turned from BigDecimal into a double.
    for (PagoInspeccion pago : insp.getPagos()) {
      WsPagoInspeccion aux = new WsPagoInspeccion();
      aux.setAbono(pago.getAbono());
      aux.setAutenticadoPorPin(pago.getAutenticadoPorPin());
      aux.setCodResError(pago.getCodResError());
      aux.setCodRespAuto(pago.getCodRespAuto());
      aux.setCodTrans(pago.getCodTrans());
      aux.setComercio(pago.getComercio());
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
    // Measurements and documents are attached only on the full path, after defects and payments.
    pasaMediciones(fuente, med);
    poneDocumentos(fuente, res.getInspeccion().getNumeroFormateado());
    return fuente;
  }

  /**
   * The first photo takes the name built for the inspection with "xml" turned into "jpg"; the
   * second inserts ".2" before the extension. A missing photo only prints "Sin foto". Each file in
   * the inspection's document folder is attached Base64-encoded, with its types taken from the
   * file name.
   */
  private void poneDocumentos(WsInspeccionCobol anotacion, String inspeccion) throws FileNotFoundException, IOException {
    DirnomSalida nombrFile = new DirnomSalida(inspeccion, fotos + "/", false);
    try {
      FileInputStream in = new FileInputStream(nombrFile.getNombreSalida().replaceAll("xml", "jpg"));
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
    // listFiles returns null when the folder does not exist, and in that case no documents are
    // attached.
    File[] lista = dir.listFiles();
    if (lista != null && lista.length > 0) {
      for (File fich : lista) {
        String nombre = fich.getName();
        // The part of the name before the first "-" lists numeric types separated by commas, with
        // optional brackets. For example, "[1],[12]-x.pdf" gives types 1 and 12, looked up as "D1"
        // and "D12". A name without "-", or with a non-numeric type, throws, and the inspection is
        // not sent.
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
        for (String cada : tipos) {
          TipoDocumento aux = TipoDocumento.fromValue("D" + Integer.parseInt(cada.replaceAll("\\[", "").replaceAll("]", "").trim()));
          // The document type field collects each enum value followed by ";", in the order they
          // appear in the name.
          lostipos += aux + ";";
        }
        doc.setTipoDoc(lostipos);
        anotacion.getDocumentos().add(doc);
      }
    }
  }

  /**
   * The checked-defect tree is first bound to the inspection and vehicle already loaded in res.
   * Only nodes with a formatted chapter are sent. Any failure is logged, and the inspection
   * continues with the nodes already added.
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
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * One WsMedida per entry of the measurement map; the machine field is filled from the
   * measurement's serial number and the key word from its id.
   */
  private void pasaMediciones(WsInspeccionCobol anot, MedicionesCOBOL mes) throws Exception {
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
   * Single-inspection mode. A successful fit08 read returns false, which is why processing happens
   * under !READ. An unknown number does nothing except close the sessions.
   */
  public void inicio(ResultadoConfiguracion ecp, BigDecimal inspeccion) throws Exception {
    // Creamos una sesion dedicada
    this.setSesion(new ResultadoProgramaCOBOL(ecp));
    ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
    CobolSesion sesionG = new CobolSesion(ecp);
    sesionG.getConfiguracion().toProperties();
    conexionCOBOL = sesionG.getSesionCobol();
    InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
    InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
    InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);
    FIT05C fit05c = res.getFIT05C();
    conexionCOBOL.getSesionITV();

    fit08.getBit08().setRit08_01_01(inspeccion);
    if (!fit08.READ()) {
      try {
        fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
        // fit08h keeps its buffer between reads, so a failed history read resets the buffer
        // instead of leaving data from an earlier record.
        if (fit08h.READ()) {
          fit08h.getBit08h().initAll();
        }
        llamaWs(em, fit08, fit08h, fit05c, fitcta, res);
      } catch (Exception ex) {
        System.out.println("Error :" + fit08.getBit08().getRit08_01());
        ex.printStackTrace();
      }
    }
    // The cleanup runs only if nothing before it throws: errors inside llamaWs are caught above,
    // but a failing COBOL open skips it.
    sesionG.fin();
    getSesion().fin();
    HibernateUtil.cierraSesion(em, "CreaWs");
  }

  /**
   * File mode: each line is split on ";", and its second field, trimmed, is the inspection number.
   * For example, "X; 1234 ;Y" processes 1234. A line with fewer than two fields throws outside the
   * inner try, ending the loop, and the finally block still closes everything.
   */
  public void inicio(ResultadoConfiguracion ecp, String fichero) throws Exception {
    // Creamos una sesion dedicada
    this.setSesion(new ResultadoProgramaCOBOL(ecp));
    ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
    CobolSesion sesionG = new CobolSesion(ecp);
    sesionG.getConfiguracion().toProperties();
    conexionCOBOL = sesionG.getSesionCobol();
    InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
    InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
    InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);
    FIT05C fit05c = res.getFIT05C();
    conexionCOBOL.getSesionITV();

    BufferedReader read = new BufferedReader(new FileReader(fichero));
    try {
    for (String linea = read.readLine(); linea != null; linea = read.readLine()) {
      String[] trozos = linea.split(";");
      String inspeccion = trozos[1].trim();
      // The record buffer is cleared before each new key, so fields from the previous line's
      // inspection cannot leak into this read.
      fit08.getBit08().initAll();
      fit08.getBit08().setRit08_01_01(new BigDecimal(inspeccion));
      if (!fit08.READ()) {
        try {
          fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
          if (fit08h.READ()) {
            fit08h.getBit08h().initAll();
          }
          llamaWs(em, fit08, fit08h, fit05c, fitcta, res);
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
      HibernateUtil.cierraSesion(em, "CreaWs");
    }
  }

  /**
   * Builds the full object, attaches the PDF, and sends it with every local grouping of the
   * inspection serialized to a string. It then matches each returned grouping to a local one by
   * clave and copies back verified emails and consent data for the customer and payer. Pending
   * changes are committed only when something changed, and em is cleared so the next inspection
   * starts with no managed entities.
   */
  private void llamaWs(Session em, InterFit08 fit08, InterFit08h fit08h,
          FIT05C fit05c, InterFitcta fitcta, ResultadoCOBOL res) throws IOException, Exception {
    WsInspeccionCobol ret = pasaUna(fit08, fit08h, res, fit05c, fitcta);
    System.out.println("A Poner PDFs " + fit08.getBit08().getRit08_01());
    ponePdf(pdfs, ret);

    System.out.println("Lee facturas " + fit08.getBit08().getRit08_01());
    List<Agrupacion> agrupaciones = tomaFacturas(em, fit08.getBit08().getRit08_01());

    List<String> sagru = new ArrayList<>();
    for (Agrupacion agru : agrupaciones) {
      String aux = ControlPropagar.pasaPojoString(agru);
      sagru.add(aux);
    }
    System.out.println("Llama WS " + fit08.getBit08().getRit08_01());
    // creaInspeccionGson returns null after a logged parse error; the loop below then throws, and
    // the caller reports the inspection as an error.
    List<String> vuelta = creaInspeccionGson(ret, sagru, estacion, mail);
    ControlAgrupacion control = new ControlAgrupacion();
    control.setEm(em);
    Boolean graba = false;
    for (String retorno : vuelta) {
      Agrupacion auxf = null;
      Boolean esAlbaran = false;
      // The whole serialized string is searched: only a response containing "Simplificada" is read
      // as a Factura; anything else is read as an Albaran.
      if (!retorno.contains("Simplificada")) {
        esAlbaran = true;
      }
      Object o;
      if (!esAlbaran) {
        o = ControlPropagar.pasaStringPojo(retorno, Factura.class);
      } else {
        o = ControlPropagar.pasaStringPojo(retorno, Albaran.class);
      }
      Agrupacion agru = null;
      for (Agrupacion cada : agrupaciones) {
        // A returned grouping with no local match by clave is ignored.
        if (cada.getClave().compara(((Agrupacion) o).getClave())) {
          agru = cada;
          break;
        }
      }
      if (agru != null) {
        Cliente clif = agru.getCliente();
        Cliente clid = ((Agrupacion) o).getCliente();
        if (clid != null) {
          // The customer of a matched grouping is assumed non-null. A verified remote email
          // overwrites the local one. Consent data is copied only when the local record has none,
          // so an existing signature date is never replaced.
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
        // The payer is optional on either side, so it is updated only when both the local and the
        // returned grouping have one.
        clif = agru.getPagador();
        clid = ((Agrupacion) o).getPagador();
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
      }
    }
    // saveOrUpdate only schedules the writes; the empty transaction's commit is what flushes them
    // to the database.
    if (graba) {
      Transaction utxf = em.beginTransaction();
      utxf.commit();
    }
    em.clear();
  }

  /**
   * The station code from the settings selects the centre, so groupings from other centres with
   * the same inspection number are not returned.
   */
  private Agrupacion tomaUltimaFactura(Session em, String insp) {
    ControlAgrupacion control = new ControlAgrupacion();
    control.setEm(em);
    ControlCentro controlc = new ControlCentro();
    controlc.setEm(em);
    Centro cen = controlc.getPorCodigo(estacion);
    return control.buscaInspeccion(insp, cen);
  }

  private List<Agrupacion> tomaFacturas(Session em, String insp) {
    ControlAgrupacion control = new ControlAgrupacion();
    control.setEm(em);
    ControlCentro controlc = new ControlCentro();
    controlc.setEm(em);
    Centro cen = controlc.getPorCodigo(estacion);
    List<Agrupacion> ret = new ArrayList<>();
    // Null entries from the search are dropped, so callers can serialize every element.
    for (Agrupacion agru : control.buscaInspecciones(insp, cen)) {
      if (agru != null) {
        ret.add(agru);
      }
    }
    return ret;
  }

  /**
   * Updates the local vehicle only when the incoming data are at least as recent. Locally, the
   * later of validez and proxFase is taken; the incoming side uses validez, or proxFase when
   * validez is absent. For example, a local validez of day 10 and proxFase of day 40 give day 40.
   * An incoming validez of day 40 applies the update and one of day 30 does not. With no incoming
   * date nothing changes, unless the local vehicle has neither date.
   */
  public void arreglaVehiculo(Vehiculo vehi, WsVehiculo fuente) {
    boolean pasa = false;
    if (vehi.getValidez() == null && vehi.getProxFase() == null) {
      pasa = true;
    } else {
      Date max = vehi.getValidez();
      if (max == null) {
        max = vehi.getProxFase();
      } else if (vehi.getProxFase() != null) {
        // Se pilla la mejor
        if (max.before(vehi.getProxFase())) {
          max = vehi.getProxFase();
        }
      }
      Date max1 = Utils.fechaUTIL(fuente.getValidez());
      if (max1 == null) {
        max1 = Utils.fechaUTIL(fuente.getProxFase());
      }
      if (max1 != null) {
        if (max1.after(max) || max1.equals(max)) {
          pasa = true;
        }
      }

    }
    if (!pasa) {
      return;
    }
    if (fuente.getCertiEuro() != null && !fuente.getCertiEuro().trim().isEmpty()) {
      ControlCertiEuro ccertiEuro = new ControlCertiEuro();
      ccertiEuro.setEm(em);
      CertiEuro certiEuro = ccertiEuro.getPorReferencia(fuente.getCertiEuro().trim());
      vehi.setCertiEuro(certiEuro);
    }
    vehi.setFechaValAnt(Utils.fechaUTIL(fuente.getFechaValAnt()));
    vehi.setFechaInspMinorado(Utils.fechaUTIL(fuente.getFechaInspMinorado()));
    vehi.setFechaValMinorado(Utils.fechaUTIL(fuente.getFechaValMinorado()));
    vehi.setSinKilometros(fuente.isSinKilometros());
    ControlCategoria ccate = new ControlCategoria();
    ccate.setEm(em);
    if (fuente.getCategoriaFrenos() != null && !fuente.getCategoriaFrenos().trim().isEmpty()) {
      String categoria = fuente.getCategoriaFrenos();
      String ref = categoria;
      String var = "";
      // Category codes longer than five characters are split into a five-character reference and a
      // variant. "ABCDE12" looks up reference "ABCDE" with variant "12"; a code of five characters
      // or fewer is used whole with an empty variant.
      if (categoria != null && categoria.length() > 5) {
        ref = categoria.substring(0, 5);
        var = categoria.substring(5);
      }
      Categoria cate = ccate.getPorReferenciaVariante(ref, var);
      vehi.setCategoriaFrenos(cate);
    }
    if (fuente.getCategoriaAnt() != null && !fuente.getCategoriaAnt().trim().isEmpty()) {
      String categoria = fuente.getCategoriaAnt();
      String ref = categoria;
      String var = "";
      if (categoria != null && categoria.length() > 5) {
        ref = categoria.substring(0, 5);
        var = categoria.substring(5);
      }
      Categoria cate = ccate.getPorReferenciaVariante(ref, var);
      vehi.setCategoriaAnt(cate);
    }
    if (fuente.getComb1() != null && !fuente.getComb1().trim().isEmpty()) {
      // The fuel text must match a TipoCombustible constant exactly, or valueOf throws
      // IllegalArgumentException and the caller skips the inspection.
      vehi.setComb1(TipoCombustible.valueOf(fuente.getComb1()));
    }
    if (fuente.getComb2() != null && !fuente.getComb2().trim().isEmpty()) {
      vehi.setComb2(TipoCombustible.valueOf(fuente.getComb2()));
    }
    if (fuente.getComb3() != null && !fuente.getComb3().trim().isEmpty()) {
      vehi.setComb3(TipoCombustible.valueOf(fuente.getComb3()));
    }
    vehi.setFechaUltimaInspeccion(Utils.fechaUTIL(fuente.getFechaUltimaInspeccion()));
    if (fuente.getClasificacionAnt() != null && !fuente.getClasificacionAnt().trim().isEmpty()) {
      ControlClasificacion cclasi = new ControlClasificacion();
      cclasi.setEm(em);
      Clasificacion clasi = cclasi.getPorReferencia(fuente.getClasificacionAnt());
      vehi.setClasificacionAnt(clasi);
    }
  }

  /**
   * Applies the header fields of a converted inspection to the local entity. codZona is trimmed
   * without a null check, so it must be present. The two fingerprints are filled only when absent:
   * the inspection's from its own huella, and the invoice's from the matching grouping, or 0 when
   * there is none.
   */
  public void arreglaInspeccion(es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion insp, WsInspeccionCobol fuente) {
    insp.setCodEstaAntFase(Utils.nuloTrim(fuente.getCodEstaAntFase()));
    insp.setCodEstaAnt(Utils.nuloTrim(fuente.getCodEstaAnt()));
    insp.setAnoAntFase(fuente.getAnoAntFase());
    insp.setInformeAntFase(fuente.getInformeAntFase());
    insp.setLocalidadRepara(Utils.nuloTrim(fuente.getLocalidadRepara()));
    insp.setMunicipioRepara(Utils.nuloTrim(fuente.getMunicipioRepara()));
    if (fuente.getProvinciaReapra() != null && !fuente.getProvinciaReapra().isEmpty()) {
      // The repair province is looked up from its plate code through the C00 constant's
      // getPorMatricula.
      insp.setProvinciaReapra(TipoProvincia.C00.getPorMatricula(fuente.getProvinciaReapra()));
    }
    insp.setCer0603(fuente.isCer0603());
    insp.setCer0605(fuente.isCer0605());
    insp.setCodZona(fuente.getCodZona().trim());
    if (fuente.getCombustible() != null && !fuente.getCombustible().trim().isEmpty()) {
      insp.setCombustible(TipoCombustible.valueOf(fuente.getCombustible()));
    }
    ControlCategoria ccate = new ControlCategoria();
    ccate.setEm(em);
    if (fuente.getTipoVehi() != null && !fuente.getTipoVehi().trim().isEmpty()) {
      String categoria = fuente.getTipoVehi();
      String ref = categoria;
      String var = "";
      if (categoria != null && categoria.length() > 5) {
        ref = categoria.substring(0, 5);
        var = categoria.substring(5);
      }
      Categoria cate = ccate.getPorReferenciaVariante(ref, var);
      insp.setTipoVehi(cate);
    }
    if (fuente.getTipoVehiFrenos() != null && !fuente.getTipoVehiFrenos().trim().isEmpty()) {
      String categoria = fuente.getTipoVehiFrenos();
      String ref = categoria;
      String var = "";
      if (categoria != null && categoria.length() > 5) {
        ref = categoria.substring(0, 5);
        var = categoria.substring(5);
      }
      Categoria cate = ccate.getPorReferenciaVariante(ref, var);
      insp.setTipoVehiFrenos(cate);
    }
    if (fuente.getClasificacion() != null && !fuente.getClasificacion().trim().isEmpty()) {
      ControlClasificacion cclasi = new ControlClasificacion();
      cclasi.setEm(em);
      Clasificacion clasi = cclasi.getPorReferencia(fuente.getClasificacion());
      insp.setClasificacion(clasi);
    }

    insp.setSinKilometros(fuente.isSinKilometros());
    insp.setBastidorEobd(Utils.nuloTrim(fuente.getBastidorEobd()));
    insp.setCodTarifa(fuente.getCodTarifa());
    insp.setFechaValAnt(Utils.fechaUTIL(fuente.getFechaValAnt()));
    if (insp.getHuellaInspeccion() == null) {
      insp.setHuellaInspeccion(insp.getHuella());
    }
    if (insp.getHuellaFactura() == null) {
      ControlAgrupacion control = new ControlAgrupacion();
      control.setEm(em);
      Agrupacion ag = control.buscaInspeccion(insp.getNumeroFormateado(), insp.getCentro());
      if (ag != null) {
        insp.setHuellaFactura(ag.getHuella());
      } else {
        insp.setHuellaFactura(0);
      }
    }

  }

  /**
   * Repair mode. It walks fit08 by the rit08_03 key from fechaIni up to and including fechaFin,
   * converts only the header data, and overwrites the matching local inspection and its vehicle.
   * Each record is committed on its own. A failing record is printed and skipped, and em is
   * cleared after every record.
   */
  public void arregla(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin) throws Exception {

    ControlCentro controlc = new ControlCentro();
    controlc.setEm(em);
    ControlInspeccion controli = new ControlInspeccion();
    controli.setEm(em);
    ControlVehiculo controlv = new ControlVehiculo();
    controlv.setEm(em);

    // Creamos una sesion dedicada
    this.setSesion(new ResultadoProgramaCOBOL(ecp));
    ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
    CobolSesion sesionG = new CobolSesion(ecp);
    sesionG.getConfiguracion().toProperties();
    conexionCOBOL = sesionG.getSesionCobol();
    InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
    InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
    InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);
    FIT05C fit05c = res.getFIT05C();

    fit08.getBit08().setRit08_03(fechaIni);
    fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_03"));
    int i = 0;
    while (!fit08.NEXT()) {
      System.out.println("Va por " + fit08.getBit08().getRit08_01() + " -- " + fit08.getBit08().getRit08_04());
      // Stops at the first record strictly after fechaFin; a record dated exactly on fechaFin is
      // still processed.
      if (!fit08.getBit08().getRit08_03().before(fechaFin)
              && !fit08.getBit08().getRit08_03().equals(fechaFin)) {
        break;
      }
      try {
        fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
        if (fit08h.READ()) {
          fit08h.getBit08h().initAll();
        }
        WsInspeccionCobol ret = pasaUna(fit08, fit08h, res, fit05c, fitcta, false);
        Centro centro = controlc.getPorCodigo(estacion);
        // Inspections with no local counterpart at this station's centre are skipped without any
        // write.
        es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion insp = controli.getPorReferencia(fit08.getBit08().getRit08_01(), centro);
        if (insp != null) {
          arreglaInspeccion(insp, ret);
          if (insp.getVehi() != null) {
            arreglaVehiculo(insp.getVehi(), ret.getVehi());
            em.saveOrUpdate(insp.getVehi());
          }
          em.saveOrUpdate(insp);
          Transaction itx = em.beginTransaction();
          itx.commit();
        }
        em.clear();
      } catch (Exception ex) {
        System.out.println("Error :" + fit08.getBit08().getRit08_01());
        ex.printStackTrace();
      }
      em.clear();
    }
    sesionG.fin();
    getSesion().fin();
    HibernateUtil.cierraSesion(em, "CreaWs");
  }

  /**
   * Date-range send mode. First, every local invoice dated within the range, both ends included,
   * has its payment method pushed to the service. Then each inspection in the same range of fit08
   * is sent when its local and remote fingerprints differ, or always when repite is set.
   */
  public void inicio(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin) throws Exception {
    // Creamos una sesion dedicada
    this.setSesion(new ResultadoProgramaCOBOL(ecp));
    ResultadoCOBOL res = (ResultadoCOBOL) getSesion().getInspectorEntrada();
    CobolSesion sesionG = new CobolSesion(ecp);
    sesionG.getConfiguracion().toProperties();
    conexionCOBOL = sesionG.getSesionCobol();
    InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
    InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
    InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);
    FIT05C fit05c = res.getFIT05C();

    fit08.getBit08().setRit08_03(fechaIni);
    fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_03"));
    int i = 0;
    Criteria cri = em.createCriteria(Factura.class);
    cri.add(Restrictions.between("fecha", fechaIni, fechaFin));
    cri.addOrder(Order.asc("fecha"));
    for (Object obj : cri.list()) {
      Factura fac = (Factura) obj;
      System.out.println("Fac " + fac.getIdentificacion() + " -- " + fac.getFecha());
      // The key is the trimmed centre code, a slash and the invoice identification; centre " 01 "
      // with invoice "F7" gives "01/F7".
      setFormaPago(fac.getCentro().getCodigo().trim() + "/" + fac.getIdentificacion(), fac.getFormaPago().getReferencia());
    }

    while (!fit08.NEXT()) {
      System.out.println("Va por " + estacion + " --" + fit08.getBit08().getRit08_01() + " -- " + fit08.getBit08().getRit08_04());
      if (!fit08.getBit08().getRit08_03().before(fechaFin)
              && !fit08.getBit08().getRit08_03().equals(fechaFin)) {
        break;
      }
      try {
        fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
        if (fit08h.READ()) {
          fit08h.getBit08h().initAll();
        }
        int huellaFuente = 0;
        int huellaDestino = 0;
        int huellaFacturaFuente = 0;
        int huellaFacturaDestino = 0;
        // getHuellas returns the inspection fingerprint at index 0 and the invoice fingerprint at
        // index 1. If it returns null, both remote values stay 0, so a local pair of 57 and 0
        // differs and the inspection is sent.
        if (!repite) {
          huellaFuente = getHuella(fit08, res);
          huellaFacturaFuente = getHuellaFactura(fit08, res);
          List<Integer> huellas = getHuellas(fit08.getBit08().getRit08_01());
          if (huellas != null) {
            huellaDestino = huellas.get(0);
            huellaFacturaDestino = huellas.get(1);
          }
        }
        if (repite || huellaFuente != huellaDestino || huellaFacturaFuente != huellaFacturaDestino) {
          llamaWs(em, fit08, fit08h, fit05c, fitcta, res);
        } else {
          System.out.println("Ya está Inspeccion: " + fit08.getBit08().getRit08_01());
        }
      } catch (Exception ex) {
        System.out.println("Error :" + fit08.getBit08().getRit08_01());
        ex.printStackTrace();
      }
      em.clear();
    }
    sesionG.fin();
    getSesion().fin();
    HibernateUtil.cierraSesion(em, "CreaWs");
  }

  /**
   * Uses ajustes.properties and takes the station code from enlace.estacion.
   */
  public static Properties ponePropiedades() {
    return ponePropiedades("ajustes.properties", null);
  }

  /**
   * Runs its body only on the first call that finds propis empty, so later calls, even with
   * another file or cod, return the first settings. A non-null cod overrides the station code from
   * the file. A missing file is logged and leaves the table empty, and every setting then falls
   * back to its default.
   */
  public static Properties ponePropiedades(String fichero, String cod) {
    if (!propis.isEmpty()) {
      return propis;
    }
    try (FileInputStream in = new FileInputStream(new File(fichero))) {
      propis.load(in);
    } catch (FileNotFoundException ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IOException ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
    // A default zone reported as "CET" is replaced by Europe/Madrid before any date handling.
    if (TimeZone.getDefault().getID().equals("CET")) {
      TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
    }
    if (cod == null) {
      estacion = propis.getProperty("enlace.estacion");
    } else {
      estacion = cod;
    }
    dirXML = propis.getProperty("enlace.facturas");
    formato = propis.getProperty("enlace.formato");
    credito = propis.getProperty("enlace.credito", "PC");
    etiquetas = Boolean.parseBoolean(propis.getProperty("enlace.etiquetas", "false"));
    facturas = Boolean.parseBoolean(propis.getProperty("enlace.pasafacturas", "false"));
    pdfs = propis.getProperty("enlace.pdfs");
    fotos = propis.getProperty("enlace.fotos");
    docs = propis.getProperty("enlace.docs");
    url = propis.getProperty("enlace.url", "");
    mail = Boolean.parseBoolean(propis.getProperty("enlace.mail", "true"));
    repite = Boolean.parseBoolean(propis.getProperty("enlace.repite", "false"));
    // A non-numeric enlace.timeout or enlace.rellena throws NumberFormatException out of this
    // method.
    timeout = Integer.parseInt(propis.getProperty("enlace.timeout", "30"));
    System.out.println("Timeout: " + timeout);
    // port keeps the endpoint compiled into the service class unless enlace.url is non-blank; both
    // timeouts are set only together with a custom URL.
    if (!url.trim().isEmpty()) {
      System.out.println("URL: " + url);
      ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
      ((BindingProvider) port).getRequestContext().put("SO_TIMEOUT", timeout * 1000);
      ((BindingProvider) port).getRequestContext().put("CONNECTION_TIMEOUT", timeout * 1000);
    }
    cta = Boolean.parseBoolean(propis.getProperty("enlace.cta", "false"));
    rellena = Integer.parseInt(propis.getProperty("enlace.rellena", "0"));
    if (propis.getProperty("enlace.recalcular", "SI").equalsIgnoreCase("NO")) {
      repone = false;
    }
    if (propis.getProperty("enlace.historico", "NO").equalsIgnoreCase("SI")) {
      historico = true;
    } else {
      historico = false;
    }

    String ficherp = propis.getProperty("enlace.ficherodb");
    String dirbase = propis.getProperty("enlace.dirbase");
    // The shared Hibernate session em is opened only here: on enlace.dirbase/enlace.ficherodb when
    // set or ARREGLAR is on, otherwise on HibernateUtil's default file.
    if (ficherp != null || ARREGLAR) {
      HibernateUtil.dirBase = dirbase;
      // In repair mode a fixed directory and erp.cfg.xml replace whatever the settings named.
      if (ARREGLAR) {
        HibernateUtil.dirBase = "/ALFA/ERP/";
        ficherp = "erp.cfg.xml";
        System.out.println("Arregla");
      }
      HibernateUtil.ficheroerp = ficherp;
    }
    em = HibernateUtil.getErpFactory().openSession();

    return propis;
  }
  /**
   * main sets this before calling ponePropiedades, which reads it to choose the database
   * configuration.
   */
  static Boolean ARREGLAR = false;
  /**
   * Used by every instance method for entity lookups and writes; it stays open across inspections
   * and is cleared between them, and each entry method closes it at its end.
   */
  static Session em;

  /**
   * @param args the command line arguments
   */
  public static void main(String[] args) {
    // The first argument is always the environment file. Four arguments mean start and end dates
    // in dd-MM-yyyy followed by "A" for repair or a mail flag. Two mean one inspection number.
    // Three mean a file of numbers, with the second argument ignored. Any other count loads the
    // configuration and exits. The exit status is always 0, even after a logged error.
    CargadorInspeccion.GRABA = false;
    if (TimeZone.getDefault().getID().equals("CET")) {
      TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
    }
    try {
      // Must be decided before ponePropiedades, because that call opens em on the database the
      // flag selects.
      if (args.length == 4 && args[3].equals("A")) {
        ARREGLAR = true;
      }
      ecp = entradaTodos(args);
      ponePropiedades();
      if (args.length == 4) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date fechaIni = sdf.parse(args[1]);
        Date fechaFin = sdf.parse(args[2]);
        if (args[3].equals("A")) {
          // Repair mode never builds invoices, whatever enlace.pasafacturas says.
          facturas = false;
          new CreaInspeccionGsonWs().arregla(ecp, fechaIni, fechaFin);
        } else {
          // Anything other than "true", ignoring case, turns mail off.
          mail = Boolean.parseBoolean(args[3]);
          new CreaInspeccionGsonWs().inicio(ecp, fechaIni, fechaFin);
        }
      } else if (args.length == 2) {
        new CreaInspeccionGsonWs().inicio(ecp, new BigDecimal(args[1]));
      } else if (args.length == 3) {
        new CreaInspeccionGsonWs().inicio(ecp, args[2]);
      }
    } catch (Exception ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
    System.exit(0);
  }

  /**
   * Uses the first argument as the environment file, defaulting to estacion.properties. Failures
   * while setting it up are logged, not thrown. Afterwards all entries of that file are also
   * loaded into the JVM system properties.
   */
  public static ResultadoConfiguracion entradaTodos(String[] args) {
    String fileprop = "estacion.properties";
    if (args.length > 0) {
      fileprop = args[0];
    }
    ResultadoConfiguracion ecp = new ResultadoConfiguracion();
    try {
      ecp.setNombreFileEntorno(fileprop);
    } catch (Exception ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
    try {
      ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
      System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
      System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
    } catch (Exception ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
    try (FileInputStream in = new FileInputStream(new File(ecp.getNombreFileEntorno()))) {
      System.getProperties().load(in);
    } catch (IOException ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
    return ecp;
  }
  /**
   * Created during class initialization, before main runs, so ponePropiedades can change port's
   * endpoint and timeouts before any call.
   */
  static EnlaceFactura_Service service = new EnlaceFactura_Service();
  static EnlaceFactura port = service.getEnlaceFacturaPort();

  /**
   * A ParseException_Exception from the service is logged and turned into null; any
   * Exception_Exception propagates to the caller.
   */
  private static List<String> creaInspeccionGson(es.talrelor.web.ws.WsInspeccionCobol inspeccion, java.util.List<String> agrupaciones, java.lang.String codigo, java.lang.Boolean mail) throws Exception_Exception {
    try {
      return port.creaInspeccionGson(inspeccion, agrupaciones, codigo, mail);
    } catch (ParseException_Exception ex) {
      Logger.getLogger(CreaInspeccionGsonWs.class.getName()).log(Level.SEVERE, null, ex);
    }
    return null;
  }

  /**
   * Asks the service whether this station already has the given inspection.
   */
  private static java.lang.Boolean compruebaInspeccion(java.lang.String codigo) throws Exception_Exception {
    return port.hayInspeccion(codigo, estacion);
  }

  public static int getHuella(java.lang.String codigo) throws Exception_Exception {
    return port.getHuella(codigo, estacion);
  }

  /**
   * The returned list holds the remote inspection fingerprint first and the invoice fingerprint
   * second; date-range inicio reads exactly those two positions.
   */
  public static List<Integer> getHuellas(java.lang.String codigo) throws Exception_Exception {
    return port.getHuellas(codigo, estacion);
  }

  /**
   * The key must be the trimmed centre code, a slash and the invoice identification, as date-range
   * inicio builds it.
   */
  public static java.lang.Boolean setFormaPago(java.lang.String clave, java.lang.String ref) throws Exception_Exception {
    return port.setFormaPago(clave, ref);
  }

  public static int getHuellaFactura(java.lang.String codigo) throws Exception_Exception {
    return port.getHuellaFactura(codigo, estacion);
  }

  public static String getPdfs() {
    return pdfs;
  }

  /**
   * ponePropiedades overwrites this value on its first successful load, so a value set earlier
   * does not survive configuration.
   */
  public static void setPdfs(String aPdfs) {
    pdfs = aPdfs;
  }
}
