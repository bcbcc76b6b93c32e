package es.talrelor.web.ws;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 *         Clase que guarda los datos de una inspección
 *     
 * 
 * <p>Clase Java de inspeccion complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="inspeccion">
 *   &lt;complexContent>
 *     &lt;extension base="{}entidadCampoableWebFacturas">
 *       &lt;sequence>
 *         &lt;element name="anoAnt" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="anoAntFase" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="antiguedad" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="bastidorEobd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="centro" type="{}centro" minOccurs="0"/>
 *         &lt;element name="cer0603" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="cer0605" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="citado" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="clasificacion" type="{}clasificacion" minOccurs="0"/>
 *         &lt;element name="codEstaAnt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codEstaAntFase" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codTarifa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codZona" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="combustible" type="{}tipoCombustible" minOccurs="0"/>
 *         &lt;element name="defectos" type="{}defecto" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="documentos" type="{}documentoInspeccion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="envios" type="{}envioInspeccion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="estadoViva" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="fac" type="{}agrupacion" minOccurs="0"/>
 *         &lt;element name="facEmisiones" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="facSeguridad" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="fase" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="faseTotal" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="fases" type="{}faseInspeccion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fechaPresen" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaPresenAnt" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaProxFase" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaSol" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaTaxas" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaVal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaValAnt" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="firmante" type="{}empleado" minOccurs="0"/>
 *         &lt;element name="formaPago" type="{}formaPago" minOccurs="0"/>
 *         &lt;element name="gestor" type="{}gestorComercial" minOccurs="0"/>
 *         &lt;element name="gestoria" type="{}cliente" minOccurs="0"/>
 *         &lt;element name="horaAuxiliar" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="horaEntrada" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="horaFinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="horaInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="horas" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="huellaFactura" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="huellaInspeccion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="impresiones" type="{}impresionInspeccion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="informeAnt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="informeAntFase" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="kilometros" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="localidadRepara" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="manual" type="{}manual" minOccurs="0"/>
 *         &lt;element name="medidas" type="{}medida" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="momento" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="momentoModif" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="municipioRepara" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nada" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="nifReparador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nueva" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="numero" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="numeroPrimera" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="numeroSonoro" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="numeroVal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="observaciones" type="{}observacionMedida" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="observacionesAdicionales" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="observacionesC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pago" type="{}pago" minOccurs="0"/>
 *         &lt;element name="pagosTpv" type="{}pagoTpv" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="pideAlbaran" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="pideNominativa" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="piro" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="promo" type="{}promocion" minOccurs="0"/>
 *         &lt;element name="propietario" type="{}cliente" minOccurs="0"/>
 *         &lt;element name="provinciaOrigen" type="{}tipoProvincia" minOccurs="0"/>
 *         &lt;element name="provinciaReapra" type="{}tipoProvincia" minOccurs="0"/>
 *         &lt;element name="puntos" type="{}puntoInspeccionado" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="reformas" type="{}reforma" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="remolque" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="reparador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resultado" type="{}tipoResultado" minOccurs="0"/>
 *         &lt;element name="rutaFoto1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="rutaFoto2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="seguroVigor" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="serie" type="{}serie" minOccurs="0"/>
 *         &lt;element name="sinKilometros" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="sonda" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="taller" type="{}cliente" minOccurs="0"/>
 *         &lt;element name="tarifa" type="{}tarifa" minOccurs="0"/>
 *         &lt;element name="tipo" type="{}tipoInspeccion" minOccurs="0"/>
 *         &lt;element name="tipoVehi" type="{}categoria" minOccurs="0"/>
 *         &lt;element name="tipoVehiFrenos" type="{}categoria" minOccurs="0"/>
 *         &lt;element name="todosLimites" type="{}limite" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="vehi" type="{}vehiculo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inspeccion", propOrder = {
    "anoAnt",
    "anoAntFase",
    "antiguedad",
    "bastidorEobd",
    "centro",
    "cer0603",
    "cer0605",
    "citado",
    "clasificacion",
    "codEstaAnt",
    "codEstaAntFase",
    "codTarifa",
    "codZona",
    "combustible",
    "defectos",
    "documentos",
    "envios",
    "estadoViva",
    "fac",
    "facEmisiones",
    "facSeguridad",
    "fase",
    "faseTotal",
    "fases",
    "fechaPresen",
    "fechaPresenAnt",
    "fechaProxFase",
    "fechaSol",
    "fechaTaxas",
    "fechaVal",
    "fechaValAnt",
    "firmante",
    "formaPago",
    "gestor",
    "gestoria",
    "horaAuxiliar",
    "horaEntrada",
    "horaFinal",
    "horaInicial",
    "horas",
    "huellaFactura",
    "huellaInspeccion",
    "id",
    "impresiones",
    "informeAnt",
    "informeAntFase",
    "kilometros",
    "localidadRepara",
    "manual",
    "medidas",
    "momento",
    "momentoModif",
    "municipioRepara",
    "nada",
    "nifReparador",
    "nueva",
    "numero",
    "numeroPrimera",
    "numeroSonoro",
    "numeroVal",
    "observaciones",
    "observacionesAdicionales",
    "observacionesC",
    "pago",
    "pagosTpv",
    "pideAlbaran",
    "pideNominativa",
    "piro",
    "promo",
    "propietario",
    "provinciaOrigen",
    "provinciaReapra",
    "puntos",
    "reformas",
    "remolque",
    "reparador",
    "resultado",
    "rutaFoto1",
    "rutaFoto2",
    "seguroVigor",
    "serie",
    "sinKilometros",
    "sonda",
    "taller",
    "tarifa",
    "tipo",
    "tipoVehi",
    "tipoVehiFrenos",
    "todosLimites",
    "vehi"
})
public class Inspeccion
    extends EntidadCampoableWebFacturas
{

    // Fields are bound directly, so each field name is the XML element name and must appear
    // exactly once in propOrder. A field missing from propOrder, or a propOrder name with no
    // field, makes JAXB reject the class when the context is built. Elements are written in
    // propOrder sequence, after those inherited from EntidadCampoableWebFacturas.
    protected Integer anoAnt;
    // Wrapper types (Integer, Long, Boolean) carry the optional elements. Null means the element
    // is left out on write, and a missing element stays null on read.
    protected Integer anoAntFase;
    // This is a primitive int because the element is required. It is always written, as 0 when
    // never set, and a missing element on read also leaves 0, so an unset value and a real 0 look
    // alike.
    protected int antiguedad;
    protected String bastidorEobd;
    // Object references are written as nested child elements, and a null one leaves its element
    // out.
    protected Centro centro;
    // Null is a third state beside true and false, meaning the element was absent. Treating it as
    // false is the caller's own choice.
    protected Boolean cer0603;
    protected Boolean cer0605;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar citado;
    protected Clasificacion clasificacion;
    protected String codEstaAnt;
    protected String codEstaAntFase;
    protected String codTarifa;
    protected String codZona;
    protected TipoCombustible combustible;
    // Because of nillable, a null entry is written as an element with xsi:nil="true" rather than
    // dropped, and is read back as null, so list positions survive a round trip. An empty list
    // writes nothing and reads back the same as an absent one.
    @XmlElement(nillable = true)
    protected List<Defecto> defectos;
    @XmlElement(nillable = true)
    protected List<DocumentoInspeccion> documentos;
    @XmlElement(nillable = true)
    protected List<EnvioInspeccion> envios;
    protected Integer estadoViva;
    protected Agrupacion fac;
    protected Boolean facEmisiones;
    protected Boolean facSeguridad;
    // Required int, like antiguedad: 0 is both the default and the result of a missing element.
    // Nothing in this class checks fase against faseTotal or against the size of fases.
    protected int fase;
    protected int faseTotal;
    // Each FaseInspeccion has its own inspeccion field. If that field points back to this object
    // while the fase sits in this list, the graph has a cycle, and marshalling fails instead of
    // writing it.
    @XmlElement(nillable = true)
    protected List<FaseInspeccion> fases;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaPresen;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaPresenAnt;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaProxFase;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaSol;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaTaxas;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaVal;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaValAnt;
    protected Empleado firmante;
    protected FormaPago formaPago;
    protected GestorComercial gestor;
    protected Cliente gestoria;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horaAuxiliar;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horaEntrada;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horaFinal;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horaInicial;
    // xs:decimal maps to BigDecimal, so the scale is kept. For example, 1.5 and 1.50 are written
    // differently and equals() treats them as unequal, while compareTo() returns 0.
    protected BigDecimal horas;
    protected Integer huellaFactura;
    protected Integer huellaInspeccion;
    // Stays null until assigned, and a missing element on read also leaves it null rather than 0.
    protected Long id;
    @XmlElement(nillable = true)
    protected List<ImpresionInspeccion> impresiones;
    protected String informeAnt;
    protected String informeAntFase;
    // The same decimal rules as horas apply. Nothing in this class keeps it consistent with
    // sinKilometros, and both may be set at once.
    protected BigDecimal kilometros;
    protected String localidadRepara;
    protected Manual manual;
    @XmlElement(nillable = true)
    protected List<Medida> medidas;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar momento;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar momentoModif;
    protected String municipioRepara;
    protected Boolean nada;
    protected String nifReparador;
    protected Boolean nueva;
    protected Long numero;
    protected Long numeroPrimera;
    protected Long numeroSonoro;
    protected Long numeroVal;
    @XmlElement(nillable = true)
    protected List<ObservacionMedida> observaciones;
    protected String observacionesAdicionales;
    protected String observacionesC;
    protected Pago pago;
    @XmlElement(nillable = true)
    protected List<PagoTpv> pagosTpv;
    protected Boolean pideAlbaran;
    protected Boolean pideNominativa;
    protected Boolean piro;
    protected Promocion promo;
    protected Cliente propietario;
    protected TipoProvincia provinciaOrigen;
    // The field name is the element name, so renaming it, even just its spelling, changes the XML
    // that is read and written.
    protected TipoProvincia provinciaReapra;
    @XmlElement(nillable = true)
    protected List<PuntoInspeccionado> puntos;
    @XmlElement(nillable = true)
    protected List<Reforma> reformas;
    protected Boolean remolque;
    protected String reparador;
    // This is a TipoResultado, while FaseInspeccion.resultado, with the same element name, is a
    // dateTime. One cannot be assigned to the other.
    protected TipoResultado resultado;
    protected String rutaFoto1;
    protected String rutaFoto2;
    protected Boolean seguroVigor;
    protected Serie serie;
    protected Boolean sinKilometros;
    protected Boolean sonda;
    protected Cliente taller;
    protected Tarifa tarifa;
    protected TipoInspeccion tipo;
    // tipoVehi and tipoVehiFrenos are separate Categoria references, and setting one never changes
    // the other.
    protected Categoria tipoVehi;
    protected Categoria tipoVehiFrenos;
    @XmlElement(nillable = true)
    protected List<Limite> todosLimites;
    protected Vehiculo vehi;

    public Integer getAnoAnt() {
        return anoAnt;
    }

    public void setAnoAnt(Integer value) {
        this.anoAnt = value;
    }

    public Integer getAnoAntFase() {
        return anoAntFase;
    }

    public void setAnoAntFase(Integer value) {
        this.anoAntFase = value;
    }

    // Never null. As noted at antiguedad, a 0 here may mean the element was never set.
    public int getAntiguedad() {
        return antiguedad;
    }

    public void setAntiguedad(int value) {
        this.antiguedad = value;
    }

    public String getBastidorEobd() {
        return bastidorEobd;
    }

    public void setBastidorEobd(String value) {
        this.bastidorEobd = value;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro value) {
        this.centro = value;
    }

    // Returns the Boolean wrapper despite the is- prefix, as do the other is- getters here. A
    // check like if (x.isCer0603()) throws NullPointerException when the element was absent,
    // whereas Boolean.TRUE.equals(x.isCer0603()) tolerates null. JavaBeans introspection does not
    // treat an is- getter of Boolean as a property, but JAXB is unaffected because it reads the
    // fields.
    public Boolean isCer0603() {
        return cer0603;
    }

    public void setCer0603(Boolean value) {
        this.cer0603 = value;
    }

    public Boolean isCer0605() {
        return cer0605;
    }

    public void setCer0605(Boolean value) {
        this.cer0605 = value;
    }

    // Returns the stored calendar itself, so changing the returned object changes this inspection.
    // Use clone() first if the original must stay as it is; the other calendar getters behave the
    // same way.
    public XMLGregorianCalendar getCitado() {
        return citado;
    }

    // Stores the caller's instance rather than a copy, so later changes the caller makes to it
    // show up here.
    public void setCitado(XMLGregorianCalendar value) {
        this.citado = value;
    }

    public Clasificacion getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(Clasificacion value) {
        this.clasificacion = value;
    }

    public String getCodEstaAnt() {
        return codEstaAnt;
    }

    public void setCodEstaAnt(String value) {
        this.codEstaAnt = value;
    }

    public String getCodEstaAntFase() {
        return codEstaAntFase;
    }

    public void setCodEstaAntFase(String value) {
        this.codEstaAntFase = value;
    }

    public String getCodTarifa() {
        return codTarifa;
    }

    public void setCodTarifa(String value) {
        this.codTarifa = value;
    }

    public String getCodZona() {
        return codZona;
    }

    public void setCodZona(String value) {
        this.codZona = value;
    }

    public TipoCombustible getCombustible() {
        return combustible;
    }

    public void setCombustible(TipoCombustible value) {
        this.combustible = value;
    }

    /**
     * Gets the value of the defectos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the defectos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDefectos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Defecto }
     * 
     * 
     */
    public List<Defecto> getDefectos() {
        // The list is created on first call, so this never returns null. Reading it leaves an
        // empty list behind, which does not change the XML because an empty list writes nothing.
        // There is no setter: to replace the contents, clear() the returned list and then
        // addAll().
        if (defectos == null) {
            // The creation is not synchronized, so two threads making the first call together can
            // each create a list, and additions to one of them are lost.
            defectos = new ArrayList<Defecto>();
        }
        return this.defectos;
    }

    /**
     * Gets the value of the documentos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the documentos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDocumentos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DocumentoInspeccion }
     * 
     * 
     */
    public List<DocumentoInspeccion> getDocumentos() {
        // Same lazy, setter-less behaviour as getDefectos.
        if (documentos == null) {
            documentos = new ArrayList<DocumentoInspeccion>();
        }
        return this.documentos;
    }

    /**
     * Gets the value of the envios property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the envios property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnvios().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EnvioInspeccion }
     * 
     * 
     */
    public List<EnvioInspeccion> getEnvios() {
        // Same lazy, setter-less behaviour as getDefectos.
        if (envios == null) {
            envios = new ArrayList<EnvioInspeccion>();
        }
        return this.envios;
    }

    public Integer getEstadoViva() {
        return estadoViva;
    }

    public void setEstadoViva(Integer value) {
        this.estadoViva = value;
    }

    public Agrupacion getFac() {
        return fac;
    }

    public void setFac(Agrupacion value) {
        this.fac = value;
    }

    public Boolean isFacEmisiones() {
        return facEmisiones;
    }

    public void setFacEmisiones(Boolean value) {
        this.facEmisiones = value;
    }

    public Boolean isFacSeguridad() {
        return facSeguridad;
    }

    public void setFacSeguridad(Boolean value) {
        this.facSeguridad = value;
    }

    public int getFase() {
        return fase;
    }

    public void setFase(int value) {
        this.fase = value;
    }

    public int getFaseTotal() {
        return faseTotal;
    }

    public void setFaseTotal(int value) {
        this.faseTotal = value;
    }

    /**
     * Gets the value of the fases property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fases property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFases().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FaseInspeccion }
     * 
     * 
     */
    public List<FaseInspeccion> getFases() {
        // The list is lazy, as in getDefectos. Adding a fase here does not set that fase's
        // inspeccion field and does not change fase or faseTotal.
        if (fases == null) {
            fases = new ArrayList<FaseInspeccion>();
        }
        return this.fases;
    }

    public XMLGregorianCalendar getFechaPresen() {
        return fechaPresen;
    }

    public void setFechaPresen(XMLGregorianCalendar value) {
        this.fechaPresen = value;
    }

    public XMLGregorianCalendar getFechaPresenAnt() {
        return fechaPresenAnt;
    }

    public void setFechaPresenAnt(XMLGregorianCalendar value) {
        this.fechaPresenAnt = value;
    }

    public XMLGregorianCalendar getFechaProxFase() {
        return fechaProxFase;
    }

    public void setFechaProxFase(XMLGregorianCalendar value) {
        this.fechaProxFase = value;
    }

    public XMLGregorianCalendar getFechaSol() {
        return fechaSol;
    }

    public void setFechaSol(XMLGregorianCalendar value) {
        this.fechaSol = value;
    }

    public XMLGregorianCalendar getFechaTaxas() {
        return fechaTaxas;
    }

    public void setFechaTaxas(XMLGregorianCalendar value) {
        this.fechaTaxas = value;
    }

    public XMLGregorianCalendar getFechaVal() {
        return fechaVal;
    }

    public void setFechaVal(XMLGregorianCalendar value) {
        this.fechaVal = value;
    }

    public XMLGregorianCalendar getFechaValAnt() {
        return fechaValAnt;
    }

    public void setFechaValAnt(XMLGregorianCalendar value) {
        this.fechaValAnt = value;
    }

    public Empleado getFirmante() {
        return firmante;
    }

    public void setFirmante(Empleado value) {
        this.firmante = value;
    }

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago value) {
        this.formaPago = value;
    }

    public GestorComercial getGestor() {
        return gestor;
    }

    public void setGestor(GestorComercial value) {
        this.gestor = value;
    }

    public Cliente getGestoria() {
        return gestoria;
    }

    public void setGestoria(Cliente value) {
        this.gestoria = value;
    }

    public XMLGregorianCalendar getHoraAuxiliar() {
        return horaAuxiliar;
    }

    public void setHoraAuxiliar(XMLGregorianCalendar value) {
        this.horaAuxiliar = value;
    }

    public XMLGregorianCalendar getHoraEntrada() {
        return horaEntrada;
    }

    public void setHoraEntrada(XMLGregorianCalendar value) {
        this.horaEntrada = value;
    }

    public XMLGregorianCalendar getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(XMLGregorianCalendar value) {
        this.horaFinal = value;
    }

    public XMLGregorianCalendar getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(XMLGregorianCalendar value) {
        this.horaInicial = value;
    }

    public BigDecimal getHoras() {
        return horas;
    }

    public void setHoras(BigDecimal value) {
        this.horas = value;
    }

    public Integer getHuellaFactura() {
        return huellaFactura;
    }

    public void setHuellaFactura(Integer value) {
        this.huellaFactura = value;
    }

    public Integer getHuellaInspeccion() {
        return huellaInspeccion;
    }

    public void setHuellaInspeccion(Integer value) {
        this.huellaInspeccion = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the impresiones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the impresiones property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getImpresiones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ImpresionInspeccion }
     * 
     * 
     */
    public List<ImpresionInspeccion> getImpresiones() {
        // Same lazy, setter-less behaviour as getDefectos.
        if (impresiones == null) {
            impresiones = new ArrayList<ImpresionInspeccion>();
        }
        return this.impresiones;
    }

    public String getInformeAnt() {
        return informeAnt;
    }

    public void setInformeAnt(String value) {
        this.informeAnt = value;
    }

    public String getInformeAntFase() {
        return informeAntFase;
    }

    public void setInformeAntFase(String value) {
        this.informeAntFase = value;
    }

    public BigDecimal getKilometros() {
        return kilometros;
    }

    public void setKilometros(BigDecimal value) {
        this.kilometros = value;
    }

    public String getLocalidadRepara() {
        return localidadRepara;
    }

    public void setLocalidadRepara(String value) {
        this.localidadRepara = value;
    }

    public Manual getManual() {
        return manual;
    }

    public void setManual(Manual value) {
        this.manual = value;
    }

    /**
     * Gets the value of the medidas property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the medidas property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMedidas().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Medida }
     * 
     * 
     */
    public List<Medida> getMedidas() {
        // Same lazy, setter-less behaviour as getDefectos.
        if (medidas == null) {
            medidas = new ArrayList<Medida>();
        }
        return this.medidas;
    }

    public XMLGregorianCalendar getMomento() {
        return momento;
    }

    public void setMomento(XMLGregorianCalendar value) {
        this.momento = value;
    }

    public XMLGregorianCalendar getMomentoModif() {
        return momentoModif;
    }

    public void setMomentoModif(XMLGregorianCalendar value) {
        this.momentoModif = value;
    }

    public String getMunicipioRepara() {
        return municipioRepara;
    }

    public void setMunicipioRepara(String value) {
        this.municipioRepara = value;
    }

    public Boolean isNada() {
        return nada;
    }

    public void setNada(Boolean value) {
        this.nada = value;
    }

    public String getNifReparador() {
        return nifReparador;
    }

    public void setNifReparador(String value) {
        this.nifReparador = value;
    }

    public Boolean isNueva() {
        return nueva;
    }

    public void setNueva(Boolean value) {
        this.nueva = value;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long value) {
        this.numero = value;
    }

    public Long getNumeroPrimera() {
        return numeroPrimera;
    }

    public void setNumeroPrimera(Long value) {
        this.numeroPrimera = value;
    }

    public Long getNumeroSonoro() {
        return numeroSonoro;
    }

    public void setNumeroSonoro(Long value) {
        this.numeroSonoro = value;
    }

    public Long getNumeroVal() {
        return numeroVal;
    }

    public void setNumeroVal(Long value) {
        this.numeroVal = value;
    }

    /**
     * Gets the value of the observaciones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the observaciones property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObservaciones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObservacionMedida }
     * 
     * 
     */
    public List<ObservacionMedida> getObservaciones() {
        if (observaciones == null) {
            observaciones = new ArrayList<ObservacionMedida>();
        }
        return this.observaciones;
    }

    public String getObservacionesAdicionales() {
        return observacionesAdicionales;
    }

    public void setObservacionesAdicionales(String value) {
        this.observacionesAdicionales = value;
    }

    public String getObservacionesC() {
        return observacionesC;
    }

    public void setObservacionesC(String value) {
        this.observacionesC = value;
    }

    public Pago getPago() {
        return pago;
    }

    public void setPago(Pago value) {
        this.pago = value;
    }

    /**
     * Gets the value of the pagosTpv property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pagosTpv property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPagosTpv().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PagoTpv }
     * 
     * 
     */
    public List<PagoTpv> getPagosTpv() {
        if (pagosTpv == null) {
            pagosTpv = new ArrayList<PagoTpv>();
        }
        return this.pagosTpv;
    }

    public Boolean isPideAlbaran() {
        return pideAlbaran;
    }

    public void setPideAlbaran(Boolean value) {
        this.pideAlbaran = value;
    }

    public Boolean isPideNominativa() {
        return pideNominativa;
    }

    public void setPideNominativa(Boolean value) {
        this.pideNominativa = value;
    }

    public Boolean isPiro() {
        return piro;
    }

    public void setPiro(Boolean value) {
        this.piro = value;
    }

    public Promocion getPromo() {
        return promo;
    }

    public void setPromo(Promocion value) {
        this.promo = value;
    }

    public Cliente getPropietario() {
        return propietario;
    }

    public void setPropietario(Cliente value) {
        this.propietario = value;
    }

    public TipoProvincia getProvinciaOrigen() {
        return provinciaOrigen;
    }

    public void setProvinciaOrigen(TipoProvincia value) {
        this.provinciaOrigen = value;
    }

    public TipoProvincia getProvinciaReapra() {
        return provinciaReapra;
    }

    public void setProvinciaReapra(TipoProvincia value) {
        this.provinciaReapra = value;
    }

    /**
     * Gets the value of the puntos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the puntos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPuntos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PuntoInspeccionado }
     * 
     * 
     */
    public List<PuntoInspeccionado> getPuntos() {
        if (puntos == null) {
            puntos = new ArrayList<PuntoInspeccionado>();
        }
        return this.puntos;
    }

    /**
     * Gets the value of the reformas property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the reformas property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReformas().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Reforma }
     * 
     * 
     */
    public List<Reforma> getReformas() {
        if (reformas == null) {
            reformas = new ArrayList<Reforma>();
        }
        return this.reformas;
    }

    public Boolean isRemolque() {
        return remolque;
    }

    public void setRemolque(Boolean value) {
        this.remolque = value;
    }

    public String getReparador() {
        return reparador;
    }

    public void setReparador(String value) {
        this.reparador = value;
    }

    public TipoResultado getResultado() {
        return resultado;
    }

    public void setResultado(TipoResultado value) {
        this.resultado = value;
    }

    public String getRutaFoto1() {
        return rutaFoto1;
    }

    public void setRutaFoto1(String value) {
        this.rutaFoto1 = value;
    }

    public String getRutaFoto2() {
        return rutaFoto2;
    }

    public void setRutaFoto2(String value) {
        this.rutaFoto2 = value;
    }

    public Boolean isSeguroVigor() {
        return seguroVigor;
    }

    public void setSeguroVigor(Boolean value) {
        this.seguroVigor = value;
    }

    public Serie getSerie() {
        return serie;
    }

    public void setSerie(Serie value) {
        this.serie = value;
    }

    public Boolean isSinKilometros() {
        return sinKilometros;
    }

    public void setSinKilometros(Boolean value) {
        this.sinKilometros = value;
    }

    public Boolean isSonda() {
        return sonda;
    }

    public void setSonda(Boolean value) {
        this.sonda = value;
    }

    public Cliente getTaller() {
        return taller;
    }

    public void setTaller(Cliente value) {
        this.taller = value;
    }

    public Tarifa getTarifa() {
        return tarifa;
    }

    public void setTarifa(Tarifa value) {
        this.tarifa = value;
    }

    public TipoInspeccion getTipo() {
        return tipo;
    }

    public void setTipo(TipoInspeccion value) {
        this.tipo = value;
    }

    public Categoria getTipoVehi() {
        return tipoVehi;
    }

    public void setTipoVehi(Categoria value) {
        this.tipoVehi = value;
    }

    public Categoria getTipoVehiFrenos() {
        return tipoVehiFrenos;
    }

    public void setTipoVehiFrenos(Categoria value) {
        this.tipoVehiFrenos = value;
    }

    /**
     * Gets the value of the todosLimites property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the todosLimites property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTodosLimites().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Limite }
     * 
     * 
     */
    public List<Limite> getTodosLimites() {
        // The list is live, as in getDefectos, and a null entry is kept as null on both write and
        // read.
        if (todosLimites == null) {
            todosLimites = new ArrayList<Limite>();
        }
        return this.todosLimites;
    }

    public Vehiculo getVehi() {
        return vehi;
    }

    public void setVehi(Vehiculo value) {
        this.vehi = value;
    }

}
