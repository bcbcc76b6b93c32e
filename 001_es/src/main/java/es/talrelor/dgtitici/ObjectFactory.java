package es.talrelor.dgtitici;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the es.talrelor.dgtitici package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * There is one constant per global element of the service namespace. The local names are the
     * wrapper element names declared in DgtItici and must stay in step with them.
     */
    private final static QName _ConsumeTasa_QNAME = new QName("http://ws.vendor.example/", "consumeTasa");
    private final static QName _Exception_QNAME = new QName("http://ws.vendor.example/", "Exception");
    private final static QName _ConsultaDgtProp_QNAME = new QName("http://ws.vendor.example/", "consultaDgtProp");
    private final static QName _ConsumeTasaResponse_QNAME = new QName("http://ws.vendor.example/", "consumeTasaResponse");
    private final static QName _ConsultaDgtPropResponse_QNAME = new QName("http://ws.vendor.example/", "consultaDgtPropResponse");
    private final static QName _ConsultaAtexProp_QNAME = new QName("http://ws.vendor.example/", "consultaAtexProp");
    private final static QName _ConsultaAtexPropResponse_QNAME = new QName("http://ws.vendor.example/", "consultaAtexPropResponse");
    private final static QName _ConsultaAtex_QNAME = new QName("http://ws.vendor.example/", "consultaAtex");
    private final static QName _ConsultaDgt_QNAME = new QName("http://ws.vendor.example/", "consultaDgt");
    private final static QName _ConsultaAtexResponse_QNAME = new QName("http://ws.vendor.example/", "consultaAtexResponse");
    /**
     * QName is immutable, so these constants can be shared by every call instead of a new name
     * being built for each wrapped element.
     */
    private final static QName _ConsultaDgtResponse_QNAME = new QName("http://ws.vendor.example/", "consultaDgtResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: es.talrelor.dgtitici
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Vehiculo }
     * 
     */
    public Vehiculo createVehiculo() {
        // Each no-argument create method returns a new, empty bean on every call and the factory
        // keeps no state, so one instance can be shared. Listing a type here also makes it
        // reachable from the registry, so a type dropped from this list may no longer be known to
        // a context built from this factory.
        return new Vehiculo();
    }

    /**
     * Create an instance of {@link ConsultaAtex }
     * 
     */
    public ConsultaAtex createConsultaAtex() {
        return new ConsultaAtex();
    }

    /**
     * Create an instance of {@link ConsultaDgt }
     * 
     */
    public ConsultaDgt createConsultaDgt() {
        return new ConsultaDgt();
    }

    /**
     * Create an instance of {@link ConsultaAtexProp }
     * 
     */
    public ConsultaAtexProp createConsultaAtexProp() {
        return new ConsultaAtexProp();
    }

    /**
     * Create an instance of {@link ConsultaAtexPropResponse }
     * 
     */
    public ConsultaAtexPropResponse createConsultaAtexPropResponse() {
        return new ConsultaAtexPropResponse();
    }

    /**
     * Create an instance of {@link ConsultaDgtResponse }
     * 
     */
    public ConsultaDgtResponse createConsultaDgtResponse() {
        return new ConsultaDgtResponse();
    }

    /**
     * Create an instance of {@link ConsultaAtexResponse }
     * 
     */
    public ConsultaAtexResponse createConsultaAtexResponse() {
        return new ConsultaAtexResponse();
    }

    /**
     * Create an instance of {@link ConsultaDgtPropResponse }
     * 
     */
    public ConsultaDgtPropResponse createConsultaDgtPropResponse() {
        return new ConsultaDgtPropResponse();
    }

    /**
     * Create an instance of {@link ConsultaDgtProp }
     * 
     */
    public ConsultaDgtProp createConsultaDgtProp() {
        return new ConsultaDgtProp();
    }

    /**
     * Create an instance of {@link ConsumeTasaResponse }
     * 
     */
    public ConsumeTasaResponse createConsumeTasaResponse() {
        return new ConsumeTasaResponse();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        // If this package defines a class named Exception, the unqualified name here resolves to
        // it ahead of java.lang.Exception. Removing or renaming that class would switch this
        // return type to java.lang.Exception with no compile error in this file.
        return new Exception();
    }

    /**
     * Create an instance of {@link ConsumeTasa }
     * 
     */
    public ConsumeTasa createConsumeTasa() {
        // This has the same name as the JAXBElement overload below. The no-argument form builds
        // the request bean, while the form taking a ConsumeTasa only wraps an existing bean in its
        // element.
        return new ConsumeTasa();
    }

    /**
     * Create an instance of {@link Seguro }
     * 
     */
    public Seguro createSeguro() {
        return new Seguro();
    }

    /**
     * Create an instance of {@link DatosSeguridad }
     * 
     */
    public DatosSeguridad createDatosSeguridad() {
        return new DatosSeguridad();
    }

    /**
     * Create an instance of {@link Precintos }
     * 
     */
    public Precintos createPrecintos() {
        return new Precintos();
    }

    /**
     * Create an instance of {@link Cotitular }
     * 
     */
    public Cotitular createCotitular() {
        return new Cotitular();
    }

    /**
     * Create an instance of {@link DatosTarjetaItv }
     * 
     */
    public DatosTarjetaItv createDatosTarjetaItv() {
        return new DatosTarjetaItv();
    }

    /**
     * Create an instance of {@link Distancias }
     * 
     */
    public Distancias createDistancias() {
        return new Distancias();
    }

    /**
     * Create an instance of {@link ConductoresHabituales }
     * 
     */
    public ConductoresHabituales createConductoresHabituales() {
        return new ConductoresHabituales();
    }

    /**
     * Create an instance of {@link Plazas }
     * 
     */
    public Plazas createPlazas() {
        return new Plazas();
    }

    /**
     * Create an instance of {@link Poseedores }
     * 
     */
    public Poseedores createPoseedores() {
        return new Poseedores();
    }

    /**
     * Create an instance of {@link Itvs }
     * 
     */
    public Itvs createItvs() {
        return new Itvs();
    }

    /**
     * Create an instance of {@link PersonaFisica }
     * 
     */
    public PersonaFisica createPersonaFisica() {
        return new PersonaFisica();
    }

    /**
     * Create an instance of {@link Transferencia }
     * 
     */
    public Transferencia createTransferencia() {
        return new Transferencia();
    }

    /**
     * Create an instance of {@link DatosITVReformas }
     * 
     */
    public DatosITVReformas createDatosITVReformas() {
        return new DatosITVReformas();
    }

    /**
     * Create an instance of {@link Rematriculacion }
     * 
     */
    public Rematriculacion createRematriculacion() {
        return new Rematriculacion();
    }

    /**
     * Create an instance of {@link PersonaJuridica }
     * 
     */
    public PersonaJuridica createPersonaJuridica() {
        return new PersonaJuridica();
    }

    /**
     * Create an instance of {@link LimitacionDisposicion }
     * 
     */
    public LimitacionDisposicion createLimitacionDisposicion() {
        return new LimitacionDisposicion();
    }

    /**
     * Create an instance of {@link Prorrogas }
     * 
     */
    public Prorrogas createProrrogas() {
        return new Prorrogas();
    }

    /**
     * Create an instance of {@link FechasVehiculo }
     * 
     */
    public FechasVehiculo createFechasVehiculo() {
        return new FechasVehiculo();
    }

    /**
     * Create an instance of {@link Titular }
     * 
     */
    public Titular createTitular() {
        return new Titular();
    }

    /**
     * Create an instance of {@link DetalleIncidencias }
     * 
     */
    public DetalleIncidencias createDetalleIncidencias() {
        return new DetalleIncidencias();
    }

    /**
     * Create an instance of {@link MotivosReforma }
     * 
     */
    public MotivosReforma createMotivosReforma() {
        return new MotivosReforma();
    }

    /**
     * Create an instance of {@link ServicioAutonomo }
     * 
     */
    public ServicioAutonomo createServicioAutonomo() {
        return new ServicioAutonomo();
    }

    /**
     * Create an instance of {@link Transferencias }
     * 
     */
    public Transferencias createTransferencias() {
        return new Transferencias();
    }

    /**
     * Create an instance of {@link Denegatoria }
     * 
     */
    public Denegatoria createDenegatoria() {
        return new Denegatoria();
    }

    /**
     * Create an instance of {@link Documentos }
     * 
     */
    public Documentos createDocumentos() {
        return new Documentos();
    }

    /**
     * Create an instance of {@link Domicilio }
     * 
     */
    public Domicilio createDomicilio() {
        return new Domicilio();
    }

    /**
     * Create an instance of {@link Prorroga }
     * 
     */
    public Prorroga createProrroga() {
        return new Prorroga();
    }

    /**
     * Create an instance of {@link Indicadores }
     * 
     */
    public Indicadores createIndicadores() {
        return new Indicadores();
    }

    /**
     * Create an instance of {@link ElementosSeguridad }
     * 
     */
    public ElementosSeguridad createElementosSeguridad() {
        return new ElementosSeguridad();
    }

    /**
     * Create an instance of {@link Rematriculaciones }
     * 
     */
    public Rematriculaciones createRematriculaciones() {
        return new Rematriculaciones();
    }

    /**
     * Create an instance of {@link DatosGenerales }
     * 
     */
    public DatosGenerales createDatosGenerales() {
        return new DatosGenerales();
    }

    /**
     * Create an instance of {@link DetalleIncidencia }
     * 
     */
    public DetalleIncidencia createDetalleIncidencia() {
        return new DetalleIncidencia();
    }

    /**
     * Create an instance of {@link Arrendatarios }
     * 
     */
    public Arrendatarios createArrendatarios() {
        return new Arrendatarios();
    }

    /**
     * Create an instance of {@link DetalleRellamadaCarta }
     * 
     */
    public DetalleRellamadaCarta createDetalleRellamadaCarta() {
        return new DetalleRellamadaCarta();
    }

    /**
     * Create an instance of {@link DatosTecnicos }
     * 
     */
    public DatosTecnicos createDatosTecnicos() {
        return new DatosTecnicos();
    }

    /**
     * Create an instance of {@link DefectoItv }
     * 
     */
    public DefectoItv createDefectoItv() {
        return new DefectoItv();
    }

    /**
     * Create an instance of {@link Avisos }
     * 
     */
    public Avisos createAvisos() {
        return new Avisos();
    }

    /**
     * Create an instance of {@link AccionJudicial }
     * 
     */
    public AccionJudicial createAccionJudicial() {
        return new AccionJudicial();
    }

    /**
     * Create an instance of {@link Reforma }
     * 
     */
    public Reforma createReforma() {
        return new Reforma();
    }

    /**
     * Create an instance of {@link Poseedor }
     * 
     */
    public Poseedor createPoseedor() {
        return new Poseedor();
    }

    /**
     * Create an instance of {@link MatriculacionTemporal }
     * 
     */
    public MatriculacionTemporal createMatriculacionTemporal() {
        return new MatriculacionTemporal();
    }

    /**
     * Create an instance of {@link Duplicado }
     * 
     */
    public Duplicado createDuplicado() {
        return new Duplicado();
    }

    /**
     * Create an instance of {@link Arrendatario }
     * 
     */
    public Arrendatario createArrendatario() {
        return new Arrendatario();
    }

    /**
     * Create an instance of {@link Precinto }
     * 
     */
    public Precinto createPrecinto() {
        return new Precinto();
    }

    /**
     * Create an instance of {@link Duplicados }
     * 
     */
    public Duplicados createDuplicados() {
        return new Duplicados();
    }

    /**
     * Create an instance of {@link Documento }
     * 
     */
    public Documento createDocumento() {
        return new Documento();
    }

    /**
     * Create an instance of {@link ResumenVehiculo }
     * 
     */
    public ResumenVehiculo createResumenVehiculo() {
        return new ResumenVehiculo();
    }

    /**
     * Create an instance of {@link Impagos }
     * 
     */
    public Impagos createImpagos() {
        return new Impagos();
    }

    /**
     * Create an instance of {@link Reformas }
     * 
     */
    public Reformas createReformas() {
        return new Reformas();
    }

    /**
     * Create an instance of {@link DomicilioIne }
     * 
     */
    public DomicilioIne createDomicilioIne() {
        return new DomicilioIne();
    }

    /**
     * Create an instance of {@link HojaRescate }
     * 
     */
    public HojaRescate createHojaRescate() {
        return new HojaRescate();
    }

    /**
     * Create an instance of {@link DatosRellamadaVehiculo }
     * 
     */
    public DatosRellamadaVehiculo createDatosRellamadaVehiculo() {
        return new DatosRellamadaVehiculo();
    }

    /**
     * Create an instance of {@link Ncap }
     * 
     */
    public Ncap createNcap() {
        return new Ncap();
    }

    /**
     * Create an instance of {@link Baja }
     * 
     */
    public Baja createBaja() {
        return new Baja();
    }

    /**
     * Create an instance of {@link DatosPersona }
     * 
     */
    public DatosPersona createDatosPersona() {
        return new DatosPersona();
    }

    /**
     * Create an instance of {@link CombustibleEmisiones }
     * 
     */
    public CombustibleEmisiones createCombustibleEmisiones() {
        return new CombustibleEmisiones();
    }

    /**
     * Create an instance of {@link ConductorHabitual }
     * 
     */
    public ConductorHabitual createConductorHabitual() {
        return new ConductorHabitual();
    }

    /**
     * Create an instance of {@link IncidenciaTaller }
     * 
     */
    public IncidenciaTaller createIncidenciaTaller() {
        return new IncidenciaTaller();
    }

    /**
     * Create an instance of {@link ElementoSeguridad }
     * 
     */
    public ElementoSeguridad createElementoSeguridad() {
        return new ElementoSeguridad();
    }

    /**
     * Create an instance of {@link Itv }
     * 
     */
    public Itv createItv() {
        return new Itv();
    }

    /**
     * Create an instance of {@link Potencias }
     * 
     */
    public Potencias createPotencias() {
        return new Potencias();
    }

    /**
     * Create an instance of {@link Tutor }
     * 
     */
    public Tutor createTutor() {
        return new Tutor();
    }

    /**
     * Create an instance of {@link Denegatorias }
     * 
     */
    public Denegatorias createDenegatorias() {
        return new Denegatorias();
    }

    /**
     * Create an instance of {@link DetalleRellamadaCartas }
     * 
     */
    public DetalleRellamadaCartas createDetalleRellamadaCartas() {
        return new DetalleRellamadaCartas();
    }

    /**
     * Create an instance of {@link LimitacionesDisposicion }
     * 
     */
    public LimitacionesDisposicion createLimitacionesDisposicion() {
        return new LimitacionesDisposicion();
    }

    /**
     * Create an instance of {@link MotivoReforma }
     * 
     */
    public MotivoReforma createMotivoReforma() {
        return new MotivoReforma();
    }

    /**
     * Create an instance of {@link Requisitoria }
     * 
     */
    public Requisitoria createRequisitoria() {
        return new Requisitoria();
    }

    /**
     * Create an instance of {@link DetalleVehiculo }
     * 
     */
    public DetalleVehiculo createDetalleVehiculo() {
        return new DetalleVehiculo();
    }

    /**
     * Create an instance of {@link Aviso }
     * 
     */
    public Aviso createAviso() {
        return new Aviso();
    }

    /**
     * Create an instance of {@link Seguros }
     * 
     */
    public Seguros createSeguros() {
        return new Seguros();
    }

    /**
     * Create an instance of {@link DatosTramites }
     * 
     */
    public DatosTramites createDatosTramites() {
        return new DatosTramites();
    }

    /**
     * Create an instance of {@link DatosAdministrativos }
     * 
     */
    public DatosAdministrativos createDatosAdministrativos() {
        return new DatosAdministrativos();
    }

    /**
     * Create an instance of {@link Impago }
     * 
     */
    public Impago createImpago() {
        return new Impago();
    }

    /**
     * Create an instance of {@link DatosSeguros }
     * 
     */
    public DatosSeguros createDatosSeguros() {
        return new DatosSeguros();
    }

    /**
     * Create an instance of {@link Matriculacion }
     * 
     */
    public Matriculacion createMatriculacion() {
        return new Matriculacion();
    }

    /**
     * Create an instance of {@link DefectosItv }
     * 
     */
    public DefectosItv createDefectosItv() {
        return new DefectosItv();
    }

    /**
     * Create an instance of {@link LstIncidenciaTaller }
     * 
     */
    public LstIncidenciaTaller createLstIncidenciaTaller() {
        return new LstIncidenciaTaller();
    }

    /**
     * Create an instance of {@link DatosResponsables }
     * 
     */
    public DatosResponsables createDatosResponsables() {
        return new DatosResponsables();
    }

    /**
     * Create an instance of {@link Embargos }
     * 
     */
    public Embargos createEmbargos() {
        return new Embargos();
    }

    /**
     * Create an instance of {@link Cotitulares }
     * 
     */
    public Cotitulares createCotitulares() {
        return new Cotitulares();
    }

    /**
     * Create an instance of {@link DatosLibroTaller }
     * 
     */
    public DatosLibroTaller createDatosLibroTaller() {
        return new DatosLibroTaller();
    }

    /**
     * Create an instance of {@link Bajas }
     * 
     */
    public Bajas createBajas() {
        return new Bajas();
    }

    /**
     * Create an instance of {@link TipoDescrito }
     * 
     */
    public TipoDescrito createTipoDescrito() {
        return new TipoDescrito();
    }

    /**
     * Create an instance of {@link Tutores }
     * 
     */
    public Tutores createTutores() {
        return new Tutores();
    }

    /**
     * Create an instance of {@link Embargo }
     * 
     */
    public Embargo createEmbargo() {
        return new Embargo();
    }

    /**
     * Create an instance of {@link Masas }
     * 
     */
    public Masas createMasas() {
        return new Masas();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsumeTasa }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consumeTasa")
    public JAXBElement<ConsumeTasa> createConsumeTasa(ConsumeTasa value) {
        // A null scope makes this a global element declaration rather than one local to a class.
        // The QName constant and the namespace and name in the annotation above must stay
        // identical, because the annotation registers the element and the constant names the
        // element that is actually written.
        return new JAXBElement<ConsumeTasa>(_ConsumeTasa_QNAME, ConsumeTasa.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "Exception")
    public JAXBElement<Exception> createException(Exception value) {
        // This wraps the fault payload under the element name Exception, which is capitalised,
        // unlike the operation elements. It must match the fault element that Exception_Exception
        // is built from.
        return new JAXBElement<Exception>(_Exception_QNAME, Exception.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaDgtProp }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaDgtProp")
    public JAXBElement<ConsultaDgtProp> createConsultaDgtProp(ConsultaDgtProp value) {
        return new JAXBElement<ConsultaDgtProp>(_ConsultaDgtProp_QNAME, ConsultaDgtProp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsumeTasaResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consumeTasaResponse")
    public JAXBElement<ConsumeTasaResponse> createConsumeTasaResponse(ConsumeTasaResponse value) {
        return new JAXBElement<ConsumeTasaResponse>(_ConsumeTasaResponse_QNAME, ConsumeTasaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaDgtPropResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaDgtPropResponse")
    public JAXBElement<ConsultaDgtPropResponse> createConsultaDgtPropResponse(ConsultaDgtPropResponse value) {
        return new JAXBElement<ConsultaDgtPropResponse>(_ConsultaDgtPropResponse_QNAME, ConsultaDgtPropResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaAtexProp }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaAtexProp")
    public JAXBElement<ConsultaAtexProp> createConsultaAtexProp(ConsultaAtexProp value) {
        return new JAXBElement<ConsultaAtexProp>(_ConsultaAtexProp_QNAME, ConsultaAtexProp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaAtexPropResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaAtexPropResponse")
    public JAXBElement<ConsultaAtexPropResponse> createConsultaAtexPropResponse(ConsultaAtexPropResponse value) {
        return new JAXBElement<ConsultaAtexPropResponse>(_ConsultaAtexPropResponse_QNAME, ConsultaAtexPropResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaAtex }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaAtex")
    public JAXBElement<ConsultaAtex> createConsultaAtex(ConsultaAtex value) {
        return new JAXBElement<ConsultaAtex>(_ConsultaAtex_QNAME, ConsultaAtex.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaDgt }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaDgt")
    public JAXBElement<ConsultaDgt> createConsultaDgt(ConsultaDgt value) {
        return new JAXBElement<ConsultaDgt>(_ConsultaDgt_QNAME, ConsultaDgt.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaAtexResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaAtexResponse")
    public JAXBElement<ConsultaAtexResponse> createConsultaAtexResponse(ConsultaAtexResponse value) {
        return new JAXBElement<ConsultaAtexResponse>(_ConsultaAtexResponse_QNAME, ConsultaAtexResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConsultaDgtResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.vendor.example/", name = "consultaDgtResponse")
    public JAXBElement<ConsultaDgtResponse> createConsultaDgtResponse(ConsultaDgtResponse value) {
        // The bean gets its element name from this wrapper. Without it, a bare ConsultaDgtResponse
        // carries no namespace or local name to marshal at the root.
        return new JAXBElement<ConsultaDgtResponse>(_ConsultaDgtResponse_QNAME, ConsultaDgtResponse.class, null, value);
    }

}
