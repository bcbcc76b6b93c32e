package es.talrelor.web.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the es.talrelor.web.ws package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _CreaFacturaGsonResponse_QNAME = new QName("http://ws.web.talrelor.es/", "creaFacturaGsonResponse");
    /**
     * Exception and ParseException are the only local names here that start with an uppercase
     * letter. Normalising their case to match the rest would break the match with the elements the
     * annotations below declare.
     */
    private static final QName _Exception_QNAME = new QName("http://ws.web.talrelor.es/", "Exception");
    /**
     * creaFacturaGson is a separate element from creaFactura, each with its own response. Only
     * createCreaFacturaGson(CreaFacturaGson) reads this constant.
     */
    private static final QName _CreaFacturaGson_QNAME = new QName("http://ws.web.talrelor.es/", "creaFacturaGson");
    private static final QName _ReservadaInspeccionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "reservadaInspeccionResponse");
    private static final QName _CreaInspeccionGsonResponse_QNAME = new QName("http://ws.web.talrelor.es/", "creaInspeccionGsonResponse");
    private static final QName _GetHuellaResponse_QNAME = new QName("http://ws.web.talrelor.es/", "getHuellaResponse");
    private static final QName _CreaInspeccionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "creaInspeccionResponse");
    /**
     * marcaPrepago and marcaPrepagoInspeccion (next) are separate elements, each with its own
     * Response element. Confusing the two constants would still compile.
     */
    private static final QName _MarcaPrepago_QNAME = new QName("http://ws.web.talrelor.es/", "marcaPrepago");
    /**
     * The local part is the longer name marcaPrepagoInspeccion and is read only by
     * createMarcaPrepagoInspeccion(MarcaPrepagoInspeccion).
     */
    private static final QName _MarcaPrepagoInspeccion_QNAME = new QName("http://ws.web.talrelor.es/", "marcaPrepagoInspeccion");
    private static final QName _ImprimeInspeccion_QNAME = new QName("http://ws.web.talrelor.es/", "imprimeInspeccion");
    /**
     * Capitalised like Exception. Only createParseException(ParseException) reads this constant.
     */
    private static final QName _ParseException_QNAME = new QName("http://ws.web.talrelor.es/", "ParseException");
    private static final QName _SetFormaPago_QNAME = new QName("http://ws.web.talrelor.es/", "setFormaPago");
    private static final QName _MarcaPrepagoInspeccionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "marcaPrepagoInspeccionResponse");
    private static final QName _RecibeAgrupacionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "recibeAgrupacionResponse");
    private static final QName _HayInspeccion_QNAME = new QName("http://ws.web.talrelor.es/", "hayInspeccion");
    /**
     * getHuella, getHuellas and getHuellaFactura are three separate elements whose local parts
     * differ only by a suffix. Each constant feeds only its own factory, so swapping them compiles
     * but puts the wrong element name on the wire.
     */
    private static final QName _GetHuella_QNAME = new QName("http://ws.web.talrelor.es/", "getHuella");
    private static final QName _GetHuellasResponse_QNAME = new QName("http://ws.web.talrelor.es/", "getHuellasResponse");
    private static final QName _ImprimeInspeccionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "imprimeInspeccionResponse");
    private static final QName _CreaFactura_QNAME = new QName("http://ws.web.talrelor.es/", "creaFactura");
    private static final QName _MarcaProcesadaResponse_QNAME = new QName("http://ws.web.talrelor.es/", "marcaProcesadaResponse");
    private static final QName _ConsultaInspeccion_QNAME = new QName("http://ws.web.talrelor.es/", "consultaInspeccion");
    private static final QName _CreaVehiculoResponse_QNAME = new QName("http://ws.web.talrelor.es/", "creaVehiculoResponse");
    /**
     * getHuellas is the plural element and is kept apart from getHuella above; its response pairs
     * with getHuellasResponse, not with getHuellaResponse.
     */
    private static final QName _GetHuellas_QNAME = new QName("http://ws.web.talrelor.es/", "getHuellas");
    private static final QName _ListaReservadasResponse_QNAME = new QName("http://ws.web.talrelor.es/", "listaReservadasResponse");
    private static final QName _CreaVehiculo_QNAME = new QName("http://ws.web.talrelor.es/", "creaVehiculo");
    private static final QName _ConsultaInspeccionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "consultaInspeccionResponse");
    /**
     * creaInspeccionGson and creaInspeccion are two elements, each with its own request and
     * response pair. The "Gson" in the local name is part of the element name as declared and must
     * be kept as is.
     */
    private static final QName _CreaInspeccionGson_QNAME = new QName("http://ws.web.talrelor.es/", "creaInspeccionGson");
    private static final QName _RecibeAgrupacion_QNAME = new QName("http://ws.web.talrelor.es/", "recibeAgrupacion");
    /**
     * getHuellaFactura is distinct from getHuella. Its local part must stay equal to the
     * annotation on createGetHuellaFactura.
     */
    private static final QName _GetHuellaFactura_QNAME = new QName("http://ws.web.talrelor.es/", "getHuellaFactura");
    private static final QName _SetFormaPagoResponse_QNAME = new QName("http://ws.web.talrelor.es/", "setFormaPagoResponse");
    private static final QName _ListaReservadas_QNAME = new QName("http://ws.web.talrelor.es/", "listaReservadas");
    private static final QName _CreaInspeccion_QNAME = new QName("http://ws.web.talrelor.es/", "creaInspeccion");
    private static final QName _ReservadaInspeccion_QNAME = new QName("http://ws.web.talrelor.es/", "reservadaInspeccion");
    private static final QName _MarcaProcesada_QNAME = new QName("http://ws.web.talrelor.es/", "marcaProcesada");
    /**
     * Every request element here has a partner whose local part is the request name plus
     * "Response", for example creaFactura and creaFacturaResponse. Renaming one side without the
     * other breaks that pairing.
     */
    private static final QName _CreaFacturaResponse_QNAME = new QName("http://ws.web.talrelor.es/", "creaFacturaResponse");
    private static final QName _GetHuellaFacturaResponse_QNAME = new QName("http://ws.web.talrelor.es/", "getHuellaFacturaResponse");
    private static final QName _HayInspeccionResponse_QNAME = new QName("http://ws.web.talrelor.es/", "hayInspeccionResponse");
    /**
     * This is the last constant. Each one above has exactly one reader in this class, so an unused
     * one left behind after removing a wrapper declares nothing by itself.
     */
    private static final QName _MarcaPrepagoResponse_QNAME = new QName("http://ws.web.talrelor.es/", "marcaPrepagoResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: es.talrelor.web.ws
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreaInspeccion }
     *
     */
    public CreaInspeccion createCreaInspeccion() {
        // Every no-arg create method returns a new instance on each call, with no caching and no
        // reference kept here, so the caller owns the result. Each of the operation types also has
        // a one-argument overload further down that wraps an instance in a JAXBElement; the two
        // differ only by arity.
        return new CreaInspeccion();
    }

    /**
     * Create an instance of {@link SetFormaPagoResponse }
     *
     */
    public SetFormaPagoResponse createSetFormaPagoResponse() {
        return new SetFormaPagoResponse();
    }

    /**
     * Create an instance of {@link ListaReservadas }
     *
     */
    public ListaReservadas createListaReservadas() {
        return new ListaReservadas();
    }

    /**
     * Create an instance of {@link ConsultaInspeccionResponse }
     *
     */
    public ConsultaInspeccionResponse createConsultaInspeccionResponse() {
        return new ConsultaInspeccionResponse();
    }

    /**
     * Create an instance of {@link CreaInspeccionGson }
     *
     */
    public CreaInspeccionGson createCreaInspeccionGson() {
        return new CreaInspeccionGson();
    }

    /**
     * Create an instance of {@link CreaVehiculoResponse }
     *
     */
    public CreaVehiculoResponse createCreaVehiculoResponse() {
        return new CreaVehiculoResponse();
    }

    /**
     * Create an instance of {@link GetHuellas }
     *
     */
    public GetHuellas createGetHuellas() {
        return new GetHuellas();
    }

    /**
     * Create an instance of {@link ListaReservadasResponse }
     *
     */
    public ListaReservadasResponse createListaReservadasResponse() {
        return new ListaReservadasResponse();
    }

    /**
     * Create an instance of {@link CreaVehiculo }
     *
     */
    public CreaVehiculo createCreaVehiculo() {
        return new CreaVehiculo();
    }

    /**
     * Create an instance of {@link GetHuellaFactura }
     *
     */
    public GetHuellaFactura createGetHuellaFactura() {
        return new GetHuellaFactura();
    }

    /**
     * Create an instance of {@link RecibeAgrupacion }
     *
     */
    public RecibeAgrupacion createRecibeAgrupacion() {
        return new RecibeAgrupacion();
    }

    /**
     * Create an instance of {@link HayInspeccionResponse }
     *
     */
    public HayInspeccionResponse createHayInspeccionResponse() {
        return new HayInspeccionResponse();
    }

    /**
     * Create an instance of {@link MarcaPrepagoResponse }
     *
     */
    public MarcaPrepagoResponse createMarcaPrepagoResponse() {
        return new MarcaPrepagoResponse();
    }

    /**
     * Create an instance of {@link MarcaProcesada }
     *
     */
    public MarcaProcesada createMarcaProcesada() {
        return new MarcaProcesada();
    }

    /**
     * Create an instance of {@link ReservadaInspeccion }
     *
     */
    public ReservadaInspeccion createReservadaInspeccion() {
        return new ReservadaInspeccion();
    }

    /**
     * Create an instance of {@link CreaFacturaResponse }
     *
     */
    public CreaFacturaResponse createCreaFacturaResponse() {
        return new CreaFacturaResponse();
    }

    /**
     * Create an instance of {@link GetHuellaFacturaResponse }
     *
     */
    public GetHuellaFacturaResponse createGetHuellaFacturaResponse() {
        return new GetHuellaFacturaResponse();
    }

    /**
     * Create an instance of {@link GetHuellaResponse }
     *
     */
    public GetHuellaResponse createGetHuellaResponse() {
        return new GetHuellaResponse();
    }

    /**
     * Create an instance of {@link CreaInspeccionGsonResponse }
     *
     */
    public CreaInspeccionGsonResponse createCreaInspeccionGsonResponse() {
        return new CreaInspeccionGsonResponse();
    }

    /**
     * Create an instance of {@link CreaInspeccionResponse }
     *
     */
    public CreaInspeccionResponse createCreaInspeccionResponse() {
        return new CreaInspeccionResponse();
    }

    /**
     * Create an instance of {@link MarcaPrepago }
     *
     */
    public MarcaPrepago createMarcaPrepago() {
        return new MarcaPrepago();
    }

    /**
     * Create an instance of {@link MarcaPrepagoInspeccion }
     *
     */
    public MarcaPrepagoInspeccion createMarcaPrepagoInspeccion() {
        return new MarcaPrepagoInspeccion();
    }

    /**
     * Create an instance of {@link CreaFacturaGsonResponse }
     *
     */
    public CreaFacturaGsonResponse createCreaFacturaGsonResponse() {
        return new CreaFacturaGsonResponse();
    }

    /**
     * Create an instance of {@link CreaFacturaGson }
     *
     */
    public CreaFacturaGson createCreaFacturaGson() {
        return new CreaFacturaGson();
    }

    /**
     * Create an instance of {@link ReservadaInspeccionResponse }
     *
     */
    public ReservadaInspeccionResponse createReservadaInspeccionResponse() {
        return new ReservadaInspeccionResponse();
    }

    /**
     * Create an instance of {@link Exception }
     *
     */
    public Exception createException() {
        // Exception here is the type from this package if one exists there, because a same-package
        // type hides the implicit java.lang import. Otherwise it is java.lang.Exception. Renaming
        // or moving that class would still compile, but this method would quietly start building
        // java.lang.Exception instead.
        return new Exception();
    }

    /**
     * Create an instance of {@link GetHuella }
     *
     */
    public GetHuella createGetHuella() {
        return new GetHuella();
    }

    /**
     * Create an instance of {@link GetHuellasResponse }
     *
     */
    public GetHuellasResponse createGetHuellasResponse() {
        return new GetHuellasResponse();
    }

    /**
     * Create an instance of {@link ImprimeInspeccionResponse }
     *
     */
    public ImprimeInspeccionResponse createImprimeInspeccionResponse() {
        return new ImprimeInspeccionResponse();
    }

    /**
     * Create an instance of {@link HayInspeccion }
     *
     */
    public HayInspeccion createHayInspeccion() {
        return new HayInspeccion();
    }

    /**
     * Create an instance of {@link ConsultaInspeccion }
     *
     */
    public ConsultaInspeccion createConsultaInspeccion() {
        return new ConsultaInspeccion();
    }

    /**
     * Create an instance of {@link CreaFactura }
     *
     */
    public CreaFactura createCreaFactura() {
        return new CreaFactura();
    }

    /**
     * Create an instance of {@link MarcaProcesadaResponse }
     *
     */
    public MarcaProcesadaResponse createMarcaProcesadaResponse() {
        return new MarcaProcesadaResponse();
    }

    /**
     * Create an instance of {@link ImprimeInspeccion }
     *
     */
    public ImprimeInspeccion createImprimeInspeccion() {
        return new ImprimeInspeccion();
    }

    /**
     * Create an instance of {@link ParseException }
     *
     */
    public ParseException createParseException() {
        // ParseException has no import and is not in java.lang, so it can only be the type
        // declared in this package, never java.text.ParseException. An import of java.text.* added
        // to this file would make the name ambiguous.
        return new ParseException();
    }

    /**
     * Create an instance of {@link MarcaPrepagoInspeccionResponse }
     *
     */
    public MarcaPrepagoInspeccionResponse createMarcaPrepagoInspeccionResponse() {
        return new MarcaPrepagoInspeccionResponse();
    }

    /**
     * Create an instance of {@link RecibeAgrupacionResponse }
     *
     */
    public RecibeAgrupacionResponse createRecibeAgrupacionResponse() {
        return new RecibeAgrupacionResponse();
    }

    /**
     * Create an instance of {@link SetFormaPago }
     *
     */
    public SetFormaPago createSetFormaPago() {
        return new SetFormaPago();
    }

    /**
     * Create an instance of {@link Promocion }
     *
     */
    public Promocion createPromocion() {
        // From Promocion on, types get only a no-arg creator and no JAXBElement overload. This
        // registry therefore gives them no global element name of their own.
        return new Promocion();
    }

    /**
     * Create an instance of {@link WsCliente }
     *
     */
    public WsCliente createWsCliente() {
        return new WsCliente();
    }

    /**
     * Create an instance of {@link WsObservacionMedida }
     *
     */
    public WsObservacionMedida createWsObservacionMedida() {
        return new WsObservacionMedida();
    }

    /**
     * Create an instance of {@link CodigosFacturae }
     *
     */
    public CodigosFacturae createCodigosFacturae() {
        return new CodigosFacturae();
    }

    /**
     * Create an instance of {@link ObservacionMedida }
     *
     */
    public ObservacionMedida createObservacionMedida() {
        return new ObservacionMedida();
    }

    /**
     * Create an instance of {@link Defecto }
     *
     */
    public Defecto createDefecto() {
        return new Defecto();
    }

    /**
     * Create an instance of {@link CaracReforma }
     *
     */
    public CaracReforma createCaracReforma() {
        return new CaracReforma();
    }

    /**
     * Create an instance of {@link WsEtiqueta }
     *
     */
    public WsEtiqueta createWsEtiqueta() {
        return new WsEtiqueta();
    }

    /**
     * Create an instance of {@link FaseInspeccion }
     *
     */
    public FaseInspeccion createFaseInspeccion() {
        return new FaseInspeccion();
    }

    /**
     * Create an instance of {@link Articulo }
     *
     */
    public Articulo createArticulo() {
        return new Articulo();
    }

    /**
     * Create an instance of {@link EnvioInspeccion }
     *
     */
    public EnvioInspeccion createEnvioInspeccion() {
        return new EnvioInspeccion();
    }

    /**
     * Create an instance of {@link Visto }
     *
     */
    public Visto createVisto() {
        return new Visto();
    }

    /**
     * Create an instance of {@link TipoInspeccion }
     *
     */
    public TipoInspeccion createTipoInspeccion() {
        return new TipoInspeccion();
    }

    /**
     * Create an instance of {@link WsDefectosMiradosNodo }
     *
     */
    public WsDefectosMiradosNodo createWsDefectosMiradosNodo() {
        return new WsDefectosMiradosNodo();
    }

    /**
     * Create an instance of {@link Rango }
     *
     */
    public Rango createRango() {
        return new Rango();
    }

    /**
     * Create an instance of {@link CuentaBanco }
     *
     */
    public CuentaBanco createCuentaBanco() {
        return new CuentaBanco();
    }

    /**
     * Create an instance of {@link PagoTpv }
     *
     */
    public PagoTpv createPagoTpv() {
        return new PagoTpv();
    }

    /**
     * Create an instance of {@link Inspeccion }
     *
     */
    public Inspeccion createInspeccion() {
        // Inspeccion gets only a bare creator. The operation elements wrap their own request
        // classes rather than this one.
        return new Inspeccion();
    }

    /**
     * Create an instance of {@link Manual }
     *
     */
    public Manual createManual() {
        return new Manual();
    }

    /**
     * Create an instance of {@link Limite }
     *
     */
    public Limite createLimite() {
        return new Limite();
    }

    /**
     * Create an instance of {@link Etiqueta }
     *
     */
    public Etiqueta createEtiqueta() {
        return new Etiqueta();
    }

    /**
     * Create an instance of {@link Domicilio }
     *
     */
    public Domicilio createDomicilio() {
        return new Domicilio();
    }

    /**
     * Create an instance of {@link Centro }
     *
     */
    public Centro createCentro() {
        return new Centro();
    }

    /**
     * Create an instance of {@link GestorComercial }
     *
     */
    public GestorComercial createGestorComercial() {
        return new GestorComercial();
    }

    /**
     * Create an instance of {@link PuntoInspeccionado }
     *
     */
    public PuntoInspeccionado createPuntoInspeccionado() {
        return new PuntoInspeccionado();
    }

    /**
     * Create an instance of {@link Tarifa }
     *
     */
    public Tarifa createTarifa() {
        return new Tarifa();
    }

    /**
     * Create an instance of {@link Categoria }
     *
     */
    public Categoria createCategoria() {
        return new Categoria();
    }

    /**
     * Create an instance of {@link GrupoInspeccion }
     *
     */
    public GrupoInspeccion createGrupoInspeccion() {
        return new GrupoInspeccion();
    }

    /**
     * Create an instance of {@link Vehiculo }
     *
     */
    public Vehiculo createVehiculo() {
        // Vehiculo gets only a bare creator. The creaVehiculo element wraps CreaVehiculo, not this
        // type.
        return new Vehiculo();
    }

    /**
     * Create an instance of {@link Menu }
     *
     */
    public Menu createMenu() {
        return new Menu();
    }

    /**
     * Create an instance of {@link WsMedida }
     *
     */
    public WsMedida createWsMedida() {
        return new WsMedida();
    }

    /**
     * Create an instance of {@link TipoPunto }
     *
     */
    public TipoPunto createTipoPunto() {
        return new TipoPunto();
    }

    /**
     * Create an instance of {@link Capitulo }
     *
     */
    public Capitulo createCapitulo() {
        return new Capitulo();
    }

    /**
     * Create an instance of {@link Tpvpc }
     *
     */
    public Tpvpc createTpvpc() {
        return new Tpvpc();
    }

    /**
     * Create an instance of {@link FormaPagoCentro }
     *
     */
    public FormaPagoCentro createFormaPagoCentro() {
        return new FormaPagoCentro();
    }

    /**
     * Create an instance of {@link Reforma }
     *
     */
    public Reforma createReforma() {
        return new Reforma();
    }

    /**
     * Create an instance of {@link Periodicidad }
     *
     */
    public Periodicidad createPeriodicidad() {
        return new Periodicidad();
    }

    /**
     * Create an instance of {@link WsDefectoMedida }
     *
     */
    public WsDefectoMedida createWsDefectoMedida() {
        return new WsDefectoMedida();
    }

    /**
     * Create an instance of {@link Zona }
     *
     */
    public Zona createZona() {
        return new Zona();
    }

    /**
     * Create an instance of {@link GrupoClasificacion }
     *
     */
    public GrupoClasificacion createGrupoClasificacion() {
        return new GrupoClasificacion();
    }

    /**
     * Create an instance of {@link LineaTarifa }
     *
     */
    public LineaTarifa createLineaTarifa() {
        return new LineaTarifa();
    }

    /**
     * Create an instance of {@link AgrupacionClave }
     *
     */
    public AgrupacionClave createAgrupacionClave() {
        return new AgrupacionClave();
    }

    /**
     * Create an instance of {@link WsFaseInspeccion }
     *
     */
    public WsFaseInspeccion createWsFaseInspeccion() {
        return new WsFaseInspeccion();
    }

    /**
     * Create an instance of {@link GrupoCliente }
     *
     */
    public GrupoCliente createGrupoCliente() {
        return new GrupoCliente();
    }

    /**
     * Create an instance of {@link MedidasExcluidasGrup }
     *
     */
    public MedidasExcluidasGrup createMedidasExcluidasGrup() {
        return new MedidasExcluidasGrup();
    }

    /**
     * Create an instance of {@link WsVehiculo }
     *
     */
    public WsVehiculo createWsVehiculo() {
        return new WsVehiculo();
    }

    /**
     * Create an instance of {@link Pago }
     *
     */
    public Pago createPago() {
        return new Pago();
    }

    /**
     * Create an instance of {@link Cliente }
     *
     */
    public Cliente createCliente() {
        return new Cliente();
    }

    /**
     * Create an instance of {@link WsPagoInspeccion }
     *
     */
    public WsPagoInspeccion createWsPagoInspeccion() {
        return new WsPagoInspeccion();
    }

    /**
     * Create an instance of {@link DocumentoInspeccion }
     *
     */
    public DocumentoInspeccion createDocumentoInspeccion() {
        return new DocumentoInspeccion();
    }

    /**
     * Create an instance of {@link FormaPago }
     *
     */
    public FormaPago createFormaPago() {
        return new FormaPago();
    }

    /**
     * Create an instance of {@link ClienteCentro }
     *
     */
    public ClienteCentro createClienteCentro() {
        return new ClienteCentro();
    }

    /**
     * Create an instance of {@link TpvTarjeta }
     *
     */
    public TpvTarjeta createTpvTarjeta() {
        return new TpvTarjeta();
    }

    /**
     * Create an instance of {@link Importes }
     *
     */
    public Importes createImportes() {
        return new Importes();
    }

    /**
     * Create an instance of {@link WsDocumento }
     *
     */
    public WsDocumento createWsDocumento() {
        return new WsDocumento();
    }

    /**
     * Create an instance of {@link LineaAgrupacion }
     *
     */
    public LineaAgrupacion createLineaAgrupacion() {
        return new LineaAgrupacion();
    }

    /**
     * Create an instance of {@link WsImpresionInspeccion }
     *
     */
    public WsImpresionInspeccion createWsImpresionInspeccion() {
        return new WsImpresionInspeccion();
    }

    /**
     * Create an instance of {@link Impresion }
     *
     */
    public Impresion createImpresion() {
        return new Impresion();
    }

    /**
     * Create an instance of {@link CodigoReforma }
     *
     */
    public CodigoReforma createCodigoReforma() {
        return new CodigoReforma();
    }

    /**
     * Create an instance of {@link Linea }
     *
     */
    public Linea createLinea() {
        return new Linea();
    }

    /**
     * Create an instance of {@link ImpresionInspeccion }
     *
     */
    public ImpresionInspeccion createImpresionInspeccion() {
        return new ImpresionInspeccion();
    }

    /**
     * Create an instance of {@link Empleado }
     *
     */
    public Empleado createEmpleado() {
        return new Empleado();
    }

    /**
     * Create an instance of {@link LineaClave }
     *
     */
    public LineaClave createLineaClave() {
        return new LineaClave();
    }

    /**
     * Create an instance of {@link Maquina }
     *
     */
    public Maquina createMaquina() {
        return new Maquina();
    }

    /**
     * Create an instance of {@link Particularidad }
     *
     */
    public Particularidad createParticularidad() {
        return new Particularidad();
    }

    /**
     * Create an instance of {@link LineaFormato }
     *
     */
    public LineaFormato createLineaFormato() {
        return new LineaFormato();
    }

    /**
     * Create an instance of {@link Medida }
     *
     */
    public Medida createMedida() {
        return new Medida();
    }

    /**
     * Create an instance of {@link ArticuloCentro }
     *
     */
    public ArticuloCentro createArticuloCentro() {
        return new ArticuloCentro();
    }

    /**
     * Create an instance of {@link WsFactura }
     *
     */
    public WsFactura createWsFactura() {
        // WsFactura has no element wrapper here, so it cannot be passed to any JAXBElement factory
        // of this class.
        return new WsFactura();
    }

    /**
     * Create an instance of {@link CuponPromocion }
     *
     */
    public CuponPromocion createCuponPromocion() {
        return new CuponPromocion();
    }

    /**
     * Create an instance of {@link GrupoArticulos }
     *
     */
    public GrupoArticulos createGrupoArticulos() {
        return new GrupoArticulos();
    }

    /**
     * Create an instance of {@link Serie }
     *
     */
    public Serie createSerie() {
        return new Serie();
    }

    /**
     * Create an instance of {@link WsConcepto }
     *
     */
    public WsConcepto createWsConcepto() {
        return new WsConcepto();
    }

    /**
     * Create an instance of {@link Clasificacion }
     *
     */
    public Clasificacion createClasificacion() {
        return new Clasificacion();
    }

    /**
     * Create an instance of {@link IvaSoportadoCentro }
     *
     */
    public IvaSoportadoCentro createIvaSoportadoCentro() {
        return new IvaSoportadoCentro();
    }

    /**
     * Create an instance of {@link CertiEuro }
     *
     */
    public CertiEuro createCertiEuro() {
        return new CertiEuro();
    }

    /**
     * Create an instance of {@link WsInspeccionCobol }
     *
     */
    public WsInspeccionCobol createWsInspeccionCobol() {
        // This is the last bare creator. Everything after it wraps a value under one of the QName
        // constants.
        return new WsInspeccionCobol();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CreaFacturaGsonResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaFacturaGsonResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaFacturaGsonResponse")
    public JAXBElement<CreaFacturaGsonResponse> createCreaFacturaGsonResponse(CreaFacturaGsonResponse value) {
        // The third argument is the scope. Passing null makes JAXBElement use its GlobalScope
        // marker, which matches an @XmlElementDecl that sets no scope. The Class argument fixes
        // the declared type regardless of the runtime class of value. If value is a subclass, the
        // marshaller has to record the real type with xsi:type. A null value is accepted, and the
        // wrapper then reports itself as nil.
        return new JAXBElement<CreaFacturaGsonResponse>(_CreaFacturaGsonResponse_QNAME, CreaFacturaGsonResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link Exception }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // The element name is "Exception" with a capital E, unlike the lowerCamel operation
        // elements. QName local parts compare case-sensitively, so this constant, the annotation
        // name and the schema must keep that exact spelling. The declared class follows the same
        // name resolution as createException(), so changing which Exception is in scope changes
        // what this element carries.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreaFacturaGson
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaFacturaGson }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaFacturaGson")
    public JAXBElement<CreaFacturaGson> createCreaFacturaGson(CreaFacturaGson value) {
        // _CreaFacturaGson_QNAME is read only here, so its local part and this method's annotation
        // name must be edited together.
        return new JAXBElement<CreaFacturaGson>(_CreaFacturaGson_QNAME, CreaFacturaGson.class, null, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ReservadaInspeccionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ReservadaInspeccionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "reservadaInspeccionResponse")
    public JAXBElement<ReservadaInspeccionResponse> createReservadaInspeccionResponse(ReservadaInspeccionResponse value) {
        // The Response wrappers follow the same rule as the requests: null scope means global, and
        // the Class argument, not the value, fixes the declared type.
        return new JAXBElement<ReservadaInspeccionResponse>(_ReservadaInspeccionResponse_QNAME, ReservadaInspeccionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccionGsonResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccionGsonResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaInspeccionGsonResponse")
    public JAXBElement<CreaInspeccionGsonResponse> createCreaInspeccionGsonResponse(CreaInspeccionGsonResponse value) {
        return new JAXBElement<CreaInspeccionGsonResponse>(_CreaInspeccionGsonResponse_QNAME, CreaInspeccionGsonResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetHuellaResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link GetHuellaResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "getHuellaResponse")
    public JAXBElement<GetHuellaResponse> createGetHuellaResponse(GetHuellaResponse value) {
        return new JAXBElement<GetHuellaResponse>(_GetHuellaResponse_QNAME, GetHuellaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaInspeccionResponse")
    public JAXBElement<CreaInspeccionResponse> createCreaInspeccionResponse(CreaInspeccionResponse value) {
        return new JAXBElement<CreaInspeccionResponse>(_CreaInspeccionResponse_QNAME, CreaInspeccionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MarcaPrepago
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link MarcaPrepago }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "marcaPrepago")
    public JAXBElement<MarcaPrepago> createMarcaPrepago(MarcaPrepago value) {
        // The returned JAXBElement is a new, mutable wrapper on each call, so setting its value or
        // nil flag affects only that wrapper, never the shared QName.
        return new JAXBElement<MarcaPrepago>(_MarcaPrepago_QNAME, MarcaPrepago.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link MarcaPrepagoInspeccion }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link MarcaPrepagoInspeccion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "marcaPrepagoInspeccion")
    public JAXBElement<MarcaPrepagoInspeccion> createMarcaPrepagoInspeccion(MarcaPrepagoInspeccion value) {
        // The name here must be marcaPrepagoInspeccion, not marcaPrepago. Both wrappers share the
        // same shape, so a swapped constant would not be caught by the compiler.
        return new JAXBElement<MarcaPrepagoInspeccion>(_MarcaPrepagoInspeccion_QNAME, MarcaPrepagoInspeccion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ImprimeInspeccion }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ImprimeInspeccion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "imprimeInspeccion")
    public JAXBElement<ImprimeInspeccion> createImprimeInspeccion(ImprimeInspeccion value) {
        // imprimeInspeccion pairs with imprimeInspeccionResponse. The declared class is
        // ImprimeInspeccion, not the bare Impresion or ImpresionInspeccion types.
        return new JAXBElement<ImprimeInspeccion>(_ImprimeInspeccion_QNAME, ImprimeInspeccion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ParseException }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ParseException }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "ParseException")
    public JAXBElement<ParseException> createParseException(ParseException value) {
        // ParseException is the second capitalised element name. As with Exception, the local part
        // of _ParseException_QNAME and the annotation name must match character for character, or
        // unmarshalling will not map the element to this factory.
        return new JAXBElement<ParseException>(_ParseException_QNAME, ParseException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SetFormaPago
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link SetFormaPago }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "setFormaPago")
    public JAXBElement<SetFormaPago> createSetFormaPago(SetFormaPago value) {
        // setFormaPago pairs with setFormaPagoResponse. Both constants are read by exactly one
        // wrapper each.
        return new JAXBElement<SetFormaPago>(_SetFormaPago_QNAME, SetFormaPago.class, null, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MarcaPrepagoInspeccionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link MarcaPrepagoInspeccionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "marcaPrepagoInspeccionResponse")
    public JAXBElement<MarcaPrepagoInspeccionResponse> createMarcaPrepagoInspeccionResponse(MarcaPrepagoInspeccionResponse value) {
        return new JAXBElement<MarcaPrepagoInspeccionResponse>(_MarcaPrepagoInspeccionResponse_QNAME, MarcaPrepagoInspeccionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link RecibeAgrupacionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link RecibeAgrupacionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "recibeAgrupacionResponse")
    public JAXBElement<RecibeAgrupacionResponse> createRecibeAgrupacionResponse(RecibeAgrupacionResponse value) {
        return new JAXBElement<RecibeAgrupacionResponse>(_RecibeAgrupacionResponse_QNAME, RecibeAgrupacionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HayInspeccion
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link HayInspeccion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "hayInspeccion")
    public JAXBElement<HayInspeccion> createHayInspeccion(HayInspeccion value) {
        // hayInspeccion pairs with hayInspeccionResponse. The request and response wrappers use
        // different payload classes and different constants.
        return new JAXBElement<HayInspeccion>(_HayInspeccion_QNAME, HayInspeccion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetHuella
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link GetHuella }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "getHuella")
    public JAXBElement<GetHuella> createGetHuella(GetHuella value) {
        // The singular getHuella element. The plural getHuellas has its own constant and factory
        // below.
        return new JAXBElement<GetHuella>(_GetHuella_QNAME, GetHuella.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetHuellasResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link GetHuellasResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "getHuellasResponse")
    public JAXBElement<GetHuellasResponse> createGetHuellasResponse(GetHuellasResponse value) {
        return new JAXBElement<GetHuellasResponse>(_GetHuellasResponse_QNAME, GetHuellasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ImprimeInspeccionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ImprimeInspeccionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "imprimeInspeccionResponse")
    public JAXBElement<ImprimeInspeccionResponse> createImprimeInspeccionResponse(ImprimeInspeccionResponse value) {
        return new JAXBElement<ImprimeInspeccionResponse>(_ImprimeInspeccionResponse_QNAME, ImprimeInspeccionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreaFactura
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaFactura }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaFactura")
    public JAXBElement<CreaFactura> createCreaFactura(CreaFactura value) {
        // creaFactura is the plain variant. creaFacturaGson above is a separate element with its
        // own payload class.
        return new JAXBElement<CreaFactura>(_CreaFactura_QNAME, CreaFactura.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link MarcaProcesadaResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link MarcaProcesadaResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "marcaProcesadaResponse")
    public JAXBElement<MarcaProcesadaResponse> createMarcaProcesadaResponse(MarcaProcesadaResponse value) {
        return new JAXBElement<MarcaProcesadaResponse>(_MarcaProcesadaResponse_QNAME, MarcaProcesadaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ConsultaInspeccion }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ConsultaInspeccion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "consultaInspeccion")
    public JAXBElement<ConsultaInspeccion> createConsultaInspeccion(ConsultaInspeccion value) {
        // consultaInspeccion pairs with consultaInspeccionResponse, built under its own constant
        // further down.
        return new JAXBElement<ConsultaInspeccion>(_ConsultaInspeccion_QNAME, ConsultaInspeccion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CreaVehiculoResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaVehiculoResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaVehiculoResponse")
    public JAXBElement<CreaVehiculoResponse> createCreaVehiculoResponse(CreaVehiculoResponse value) {
        return new JAXBElement<CreaVehiculoResponse>(_CreaVehiculoResponse_QNAME, CreaVehiculoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetHuellas
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link GetHuellas }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "getHuellas")
    public JAXBElement<GetHuellas> createGetHuellas(GetHuellas value) {
        // The plural element. Its payload type GetHuellas is distinct from GetHuella, and the
        // generic parameter, the Class argument and the constant must all name the plural form.
        return new JAXBElement<GetHuellas>(_GetHuellas_QNAME, GetHuellas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ListaReservadasResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ListaReservadasResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "listaReservadasResponse")
    public JAXBElement<ListaReservadasResponse> createListaReservadasResponse(ListaReservadasResponse value) {
        return new JAXBElement<ListaReservadasResponse>(_ListaReservadasResponse_QNAME, ListaReservadasResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreaVehiculo
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaVehiculo }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaVehiculo")
    public JAXBElement<CreaVehiculo> createCreaVehiculo(CreaVehiculo value) {
        // creaVehiculo pairs with creaVehiculoResponse. The declared class here is CreaVehiculo,
        // not the bare Vehiculo type that has no element of its own.
        return new JAXBElement<CreaVehiculo>(_CreaVehiculo_QNAME, CreaVehiculo.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ConsultaInspeccionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ConsultaInspeccionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "consultaInspeccionResponse")
    public JAXBElement<ConsultaInspeccionResponse> createConsultaInspeccionResponse(ConsultaInspeccionResponse value) {
        return new JAXBElement<ConsultaInspeccionResponse>(_ConsultaInspeccionResponse_QNAME, ConsultaInspeccionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccionGson }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccionGson }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaInspeccionGson")
    public JAXBElement<CreaInspeccionGson> createCreaInspeccionGson(CreaInspeccionGson value) {
        // The Gson variant of creaInspeccion has its own constant. Using _CreaInspeccion_QNAME
        // here would make this payload marshal under the other element name.
        return new JAXBElement<CreaInspeccionGson>(_CreaInspeccionGson_QNAME, CreaInspeccionGson.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RecibeAgrupacion
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link RecibeAgrupacion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "recibeAgrupacion")
    public JAXBElement<RecibeAgrupacion> createRecibeAgrupacion(RecibeAgrupacion value) {
        // recibeAgrupacion pairs with recibeAgrupacionResponse. The payload class is
        // RecibeAgrupacion, not LineaAgrupacion or AgrupacionClave.
        return new JAXBElement<RecibeAgrupacion>(_RecibeAgrupacion_QNAME, RecibeAgrupacion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetHuellaFactura
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link GetHuellaFactura }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "getHuellaFactura")
    public JAXBElement<GetHuellaFactura> createGetHuellaFactura(GetHuellaFactura value) {
        // getHuellaFactura uses its own constant, separate from both getHuella and getHuellas.
        return new JAXBElement<GetHuellaFactura>(_GetHuellaFactura_QNAME, GetHuellaFactura.class, null, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link SetFormaPagoResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link SetFormaPagoResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "setFormaPagoResponse")
    public JAXBElement<SetFormaPagoResponse> createSetFormaPagoResponse(SetFormaPagoResponse value) {
        return new JAXBElement<SetFormaPagoResponse>(_SetFormaPagoResponse_QNAME, SetFormaPagoResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListaReservadas
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ListaReservadas }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "listaReservadas")
    public JAXBElement<ListaReservadas> createListaReservadas(ListaReservadas value) {
        // listaReservadas pairs with listaReservadasResponse, and reservadaInspeccion is a
        // separate pair. The similar names must not be cross-wired.
        return new JAXBElement<ListaReservadas>(_ListaReservadas_QNAME, ListaReservadas.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreaInspeccion
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaInspeccion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaInspeccion")
    public JAXBElement<CreaInspeccion> createCreaInspeccion(CreaInspeccion value) {
        // creaInspeccion is the plain variant. Its declared type is CreaInspeccion, not
        // CreaInspeccionGson, even though the two element names share a prefix.
        return new JAXBElement<CreaInspeccion>(_CreaInspeccion_QNAME, CreaInspeccion.class, null, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ReservadaInspeccion }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link ReservadaInspeccion }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "reservadaInspeccion")
    public JAXBElement<ReservadaInspeccion> createReservadaInspeccion(ReservadaInspeccion value) {
        // reservadaInspeccion is distinct from listaReservadas. This constant is read only here.
        return new JAXBElement<ReservadaInspeccion>(_ReservadaInspeccion_QNAME, ReservadaInspeccion.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MarcaProcesada
     * }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link MarcaProcesada }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "marcaProcesada")
    public JAXBElement<MarcaProcesada> createMarcaProcesada(MarcaProcesada value) {
        // marcaProcesada pairs with marcaProcesadaResponse. Neither is related to the marcaPrepago
        // elements apart from the prefix.
        return new JAXBElement<MarcaProcesada>(_MarcaProcesada_QNAME, MarcaProcesada.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CreaFacturaResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link CreaFacturaResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "creaFacturaResponse")
    public JAXBElement<CreaFacturaResponse> createCreaFacturaResponse(CreaFacturaResponse value) {
        return new JAXBElement<CreaFacturaResponse>(_CreaFacturaResponse_QNAME, CreaFacturaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetHuellaFacturaResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link GetHuellaFacturaResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "getHuellaFacturaResponse")
    public JAXBElement<GetHuellaFacturaResponse> createGetHuellaFacturaResponse(GetHuellaFacturaResponse value) {
        return new JAXBElement<GetHuellaFacturaResponse>(_GetHuellaFacturaResponse_QNAME, GetHuellaFacturaResponse.class, null, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link HayInspeccionResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link HayInspeccionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "hayInspeccionResponse")
    public JAXBElement<HayInspeccionResponse> createHayInspeccionResponse(HayInspeccionResponse value) {
        return new JAXBElement<HayInspeccionResponse>(_HayInspeccionResponse_QNAME, HayInspeccionResponse.class, null, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MarcaPrepagoResponse }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link MarcaPrepagoResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://ws.web.talrelor.es/", name = "marcaPrepagoResponse")
    public JAXBElement<MarcaPrepagoResponse> createMarcaPrepagoResponse(MarcaPrepagoResponse value) {
        // Adding an element to this registry takes three coordinated edits: a QName constant, a
        // no-arg creator, and an @XmlElementDecl wrapper whose name equals the constant's local
        // part. Leaving out any one makes that element unknown on one side of marshalling.
        return new JAXBElement<MarcaPrepagoResponse>(_MarcaPrepagoResponse_QNAME, MarcaPrepagoResponse.class, null, value);
    }

}
