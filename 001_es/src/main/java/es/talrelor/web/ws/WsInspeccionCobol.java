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
 * <p>Clase Java para wsInspeccionCobol complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="wsInspeccionCobol">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="abono" type="wsFactura" minOccurs="0"/>
 *         &lt;element name="anoAnt" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="anoAntFase" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="antig" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="bastidorEobd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cer0603" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="cer0605" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="clasificacion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codEstaAnt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codEstaAntFase" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codTarifa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codZona" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="combustible" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="defectos" type="wsDefectoMedida" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="dir" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="documentos" type="wsDocumento" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="estacion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fac" type="wsFactura" minOccurs="0"/>
 *         &lt;element name="fase" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="faseTotal" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="fases" type="wsFaseInspeccion" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="fechaPresen" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaProxFase" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaSol" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaTaxas" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaVal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechaValAnt" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="firmante" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="foto1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="foto2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="gestoria" type="wsCliente" minOccurs="0"/>
 *         &lt;element name="hf" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="hi" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="hl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="hora" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="horaAuxiliar" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="horaEntrada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="horaFinal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="horaInicial" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hs" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="impresiones" type="wsImpresionInspeccion" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="informeAnt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="informeAntFase" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="inspector" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="kilometros" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="linea" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="localidadRepara" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="medidas" type="wsMedida" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="mirados" type="wsDefectosMiradosNodo" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="municipioRepara" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nada" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="nifReparador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numero" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="numeroAlbaran" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="numeroFactura" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="numeroPrimera" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="numeroSonoro" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="numeroVal" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="observacionesC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pagos" type="wsPagoInspeccion" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="pdf" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="piro" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="propietario" type="wsCliente" minOccurs="0"/>
 *         &lt;element name="provinciaOrigen" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="provinciaReapra" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reformas" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="remolque" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="reparador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resultado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sinKilometros" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="sonda" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="taller" type="wsCliente" minOccurs="0"/>
 *         &lt;element name="tarifa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoVehi" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoVehiFrenos" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vehi" type="wsVehiculo" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsInspeccionCobol", propOrder = {"abono", "anoAnt", "anoAntFase", "antig", "bastidorEobd", "cer0603", "cer0605", "clasificacion", "codEstaAnt", "codEstaAntFase", "codTarifa", "codZona", "combustible", "defectos", "dir", "documentos", "estacion", "fac", "fase", "faseTotal", "fases", "fechaPresen", "fechaProxFase", "fechaSol", "fechaTaxas", "fechaVal", "fechaValAnt", "firmante", "foto1", "foto2", "gestoria", "hf", "hi", "hl", "hora", "horaAuxiliar", "horaEntrada", "horaFinal", "horaInicial", "hs", "impresiones", "informeAnt", "informeAntFase", "inspector", "kilometros", "linea", "localidadRepara", "medidas", "mirados", "municipioRepara", "nada", "nifReparador", "numero", "numeroAlbaran", "numeroFactura", "numeroPrimera", "numeroSonoro", "numeroVal", "observacionesC", "pagos", "pdf", "piro", "propietario", "provinciaOrigen", "provinciaReapra", "reformas", "remolque", "reparador", "resultado", "sinKilometros", "sonda", "taller", "tarifa", "tipo", "tipoVehi", "tipoVehiFrenos", "vehi"})
public class WsInspeccionCobol {

    // Binding goes through these fields directly (FIELD access), so JAXB reads and writes them
    // without calling the getters or setters below. Any logic added to an accessor is skipped
    // during marshalling and unmarshalling. Every field name must also appear in the class's
    // propOrder list, in the order the schema sequence expects. Renaming or adding a field without
    // updating propOrder makes creating the JAXBContext fail.
    protected WsFactura abono;
    // This is an Integer wrapper because the element is optional (minOccurs="0"). Null means the
    // element is left out on output, or was absent on input.
    protected Integer anoAnt;
    protected Integer anoAntFase;
    // This is a primitive because the schema makes antig mandatory. It is always written, and an
    // unset value goes out as 0, which cannot be told apart from a real 0.
    protected int antig;
    protected String bastidorEobd;
    // This optional Boolean has three states: null, true and false. An absent element produces
    // null, not false.
    protected Boolean cer0603;
    protected Boolean cer0605;
    protected String clasificacion;
    protected String codEstaAnt;
    protected String codEstaAntFase;
    protected String codTarifa;
    protected String codZona;
    protected String combustible;
    // nillable="true" lets this list hold null entries. Each null is written as an empty element
    // marked xsi:nil, and such an element read back becomes a null item. Code walking the list
    // must therefore allow for null elements.
    @XmlElement(nillable = true)
    protected List<WsDefectoMedida> defectos;
    protected String dir;
    // Like defectos, this list may contain null entries that stand for nil elements.
    @XmlElement(nillable = true)
    protected List<WsDocumento> documentos;
    protected String estacion;
    protected WsFactura fac;
    // This is mandatory like faseTotal below. A value never set is sent as 0.
    protected int fase;
    protected int faseTotal;
    @XmlElement(nillable = true)
    protected List<WsFaseInspeccion> fases;
    // This is marshalled as xs:dateTime text. Fields left undefined in the calendar, such as the
    // timezone, are simply omitted from the text rather than filled in.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaPresen;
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
    protected String firmante;
    protected String foto1;
    protected String foto2;
    protected WsCliente gestoria;
    // hf, hi, hl, hora and hs are all mandatory ints. Each is sent as 0 when never set.
    protected int hf;
    protected int hi;
    protected int hl;
    protected int hora;
    protected String horaAuxiliar;
    protected String horaEntrada;
    protected String horaFinal;
    protected String horaInicial;
    protected int hs;
    @XmlElement(nillable = true)
    protected List<WsImpresionInspeccion> impresiones;
    protected String informeAnt;
    protected String informeAntFase;
    protected String inspector;
    // xs:decimal maps to BigDecimal, so scale survives the round trip: "1500.0" comes back as
    // 1500.0. BigDecimal.equals treats 1500.0 and 1500 as different, while compareTo treats them
    // as equal.
    protected BigDecimal kilometros;
    // This is a mandatory int, written as 0 when never set.
    protected int linea;
    protected String localidadRepara;
    @XmlElement(nillable = true)
    protected List<WsMedida> medidas;
    @XmlElement(nillable = true)
    protected List<WsDefectosMiradosNodo> mirados;
    protected String municipioRepara;
    protected Boolean nada;
    protected String nifReparador;
    // This is an optional xs:long held as Long, and it is null when the element is absent.
    // Unboxing a missing value into a long throws NullPointerException.
    protected Long numero;
    // numeroAlbaran and numeroFactura are decimals rather than longs. Fractional or very large
    // values are therefore accepted here without error.
    protected BigDecimal numeroAlbaran;
    protected BigDecimal numeroFactura;
    protected Long numeroPrimera;
    protected Long numeroSonoro;
    protected Long numeroVal;
    protected String observacionesC;
    @XmlElement(nillable = true)
    protected List<WsPagoInspeccion> pagos;
    protected String pdf;
    protected Boolean piro;
    protected WsCliente propietario;
    protected String provinciaOrigen;
    protected String provinciaReapra;
    // Integer rather than int, so that nil entries can be stored as null. Unboxing such an entry
    // throws NullPointerException.
    @XmlElement(nillable = true)
    protected List<Integer> reformas;
    // This is a primitive boolean because the element is mandatory. It is false when never set and
    // never null.
    protected boolean remolque;
    protected String reparador;
    protected String resultado;
    protected Boolean sinKilometros;
    protected Boolean sonda;
    protected WsCliente taller;
    protected String tarifa;
    protected String tipo;
    protected String tipoVehi;
    protected String tipoVehiFrenos;
    protected WsVehiculo vehi;

    /**
     * Obtiene el valor de la propiedad abono.
     * 
     * @return
     *     possible object is
     *     {@link WsFactura }
     *     
     */
    public WsFactura getAbono() {
        return abono;
    }

    /**
     * Define el valor de la propiedad abono.
     * 
     * @param value
     *     allowed object is
     *     {@link WsFactura }
     *     
     */
    public void setAbono(WsFactura value) {
        // Stores the reference as passed. Null clears the value, so the optional element is
        // omitted on output.
        this.abono = value;
    }

    /**
     * Obtiene el valor de la propiedad anoAnt.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAnoAnt() {
        // May return null when anoAnt was absent. Unboxing it to int without a check throws
        // NullPointerException.
        return anoAnt;
    }

    /**
     * Define el valor de la propiedad anoAnt.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAnoAnt(Integer value) {
        this.anoAnt = value;
    }

    /**
     * Obtiene el valor de la propiedad anoAntFase.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAnoAntFase() {
        return anoAntFase;
    }

    /**
     * Define el valor de la propiedad anoAntFase.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAnoAntFase(Integer value) {
        this.anoAntFase = value;
    }

    /**
     * Obtiene el valor de la propiedad antig.
     * 
     */
    public int getAntig() {
        return antig;
    }

    /**
     * Define el valor de la propiedad antig.
     * 
     */
    public void setAntig(int value) {
        // Any int is accepted. No range is enforced here.
        this.antig = value;
    }

    /**
     * Obtiene el valor de la propiedad bastidorEobd.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBastidorEobd() {
        return bastidorEobd;
    }

    /**
     * Define el valor de la propiedad bastidorEobd.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBastidorEobd(String value) {
        this.bastidorEobd = value;
    }

    /**
     * Obtiene el valor de la propiedad cer0603.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCer0603() {
        // This accessor uses an "is" prefix with a Boolean wrapper, so the value may be null. "if
        // (isCer0603())" throws NullPointerException when the element was absent;
        // Boolean.TRUE.equals(isCer0603()) gives a null-safe test. JavaBeans introspection
        // recognises "is" getters only for primitive boolean, so bean-based tools may not list
        // this as a readable property.
        return cer0603;
    }

    /**
     * Define el valor de la propiedad cer0603.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCer0603(Boolean value) {
        // Passing null removes the element from the output, which is not the same as sending
        // false.
        this.cer0603 = value;
    }

    /**
     * Obtiene el valor de la propiedad cer0605.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCer0605() {
        // This can be null like isCer0603, so check before unboxing.
        return cer0605;
    }

    /**
     * Define el valor de la propiedad cer0605.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCer0605(Boolean value) {
        this.cer0605 = value;
    }

    /**
     * Obtiene el valor de la propiedad clasificacion.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClasificacion() {
        return clasificacion;
    }

    /**
     * Define el valor de la propiedad clasificacion.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClasificacion(String value) {
        this.clasificacion = value;
    }

    /**
     * Obtiene el valor de la propiedad codEstaAnt.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodEstaAnt() {
        return codEstaAnt;
    }

    /**
     * Define el valor de la propiedad codEstaAnt.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodEstaAnt(String value) {
        this.codEstaAnt = value;
    }

    /**
     * Obtiene el valor de la propiedad codEstaAntFase.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodEstaAntFase() {
        return codEstaAntFase;
    }

    /**
     * Define el valor de la propiedad codEstaAntFase.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodEstaAntFase(String value) {
        this.codEstaAntFase = value;
    }

    /**
     * Obtiene el valor de la propiedad codTarifa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodTarifa() {
        return codTarifa;
    }

    /**
     * Define el valor de la propiedad codTarifa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodTarifa(String value) {
        this.codTarifa = value;
    }

    /**
     * Obtiene el valor de la propiedad codZona.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodZona() {
        return codZona;
    }

    /**
     * Define el valor de la propiedad codZona.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodZona(String value) {
        this.codZona = value;
    }

    /**
     * Obtiene el valor de la propiedad combustible.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCombustible() {
        return combustible;
    }

    /**
     * Define el valor de la propiedad combustible.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCombustible(String value) {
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
     * {@link WsDefectoMedida }
     * 
     * 
     */
    public List<WsDefectoMedida> getDefectos() {
        // The list is created on the first call so callers never get null. As a result, merely
        // reading it turns a null field into an empty list. With field access, both null and an
        // empty list produce no defectos elements, so the output does not change.
        if (defectos == null) {
            defectos = new ArrayList<WsDefectoMedida>();
        }
        // The live list is returned, not a copy: adding, removing or clearing through it edits
        // this object. There is no setter, so replacing the contents means clear() followed by
        // addAll().
        return this.defectos;
    }

    /**
     * Obtiene el valor de la propiedad dir.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDir() {
        return dir;
    }

    /**
     * Define el valor de la propiedad dir.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDir(String value) {
        this.dir = value;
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
     * {@link WsDocumento }
     * 
     * 
     */
    public List<WsDocumento> getDocumentos() {
        // This is lazily created like defectos. The list returned is the one this object marshals.
        if (documentos == null) {
            documentos = new ArrayList<WsDocumento>();
        }
        return this.documentos;
    }

    /**
     * Obtiene el valor de la propiedad estacion.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstacion() {
        return estacion;
    }

    /**
     * Define el valor de la propiedad estacion.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstacion(String value) {
        this.estacion = value;
    }

    /**
     * Obtiene el valor de la propiedad fac.
     * 
     * @return
     *     possible object is
     *     {@link WsFactura }
     *     
     */
    public WsFactura getFac() {
        return fac;
    }

    /**
     * Define el valor de la propiedad fac.
     * 
     * @param value
     *     allowed object is
     *     {@link WsFactura }
     *     
     */
    public void setFac(WsFactura value) {
        this.fac = value;
    }

    /**
     * Obtiene el valor de la propiedad fase.
     * 
     */
    public int getFase() {
        return fase;
    }

    /**
     * Define el valor de la propiedad fase.
     * 
     */
    public void setFase(int value) {
        this.fase = value;
    }

    /**
     * Obtiene el valor de la propiedad faseTotal.
     * 
     */
    public int getFaseTotal() {
        return faseTotal;
    }

    /**
     * Define el valor de la propiedad faseTotal.
     * 
     */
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
     * {@link WsFaseInspeccion }
     * 
     * 
     */
    public List<WsFaseInspeccion> getFases() {
        // The entries are WsFaseInspeccion items and may include nulls for nil elements. This
        // class does not tie the list size to fase or faseTotal.
        if (fases == null) {
            fases = new ArrayList<WsFaseInspeccion>();
        }
        return this.fases;
    }

    /**
     * Obtiene el valor de la propiedad fechaPresen.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaPresen() {
        return fechaPresen;
    }

    /**
     * Define el valor de la propiedad fechaPresen.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaPresen(XMLGregorianCalendar value) {
        // The calendar is stored by reference, not copied. Mutating it afterwards changes the date
        // this object holds.
        this.fechaPresen = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaProxFase.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaProxFase() {
        return fechaProxFase;
    }

    /**
     * Define el valor de la propiedad fechaProxFase.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaProxFase(XMLGregorianCalendar value) {
        // This is stored by reference like fechaPresen. Sharing one calendar instance between
        // several date fields means one change affects them all.
        this.fechaProxFase = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaSol.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaSol() {
        return fechaSol;
    }

    /**
     * Define el valor de la propiedad fechaSol.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaSol(XMLGregorianCalendar value) {
        this.fechaSol = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaTaxas.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaTaxas() {
        return fechaTaxas;
    }

    /**
     * Define el valor de la propiedad fechaTaxas.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaTaxas(XMLGregorianCalendar value) {
        this.fechaTaxas = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaVal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaVal() {
        return fechaVal;
    }

    /**
     * Define el valor de la propiedad fechaVal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaVal(XMLGregorianCalendar value) {
        this.fechaVal = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaValAnt.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaValAnt() {
        return fechaValAnt;
    }

    /**
     * Define el valor de la propiedad fechaValAnt.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaValAnt(XMLGregorianCalendar value) {
        this.fechaValAnt = value;
    }

    /**
     * Obtiene el valor de la propiedad firmante.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirmante() {
        return firmante;
    }

    /**
     * Define el valor de la propiedad firmante.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirmante(String value) {
        this.firmante = value;
    }

    /**
     * Obtiene el valor de la propiedad foto1.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFoto1() {
        return foto1;
    }

    /**
     * Define el valor de la propiedad foto1.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFoto1(String value) {
        this.foto1 = value;
    }

    /**
     * Obtiene el valor de la propiedad foto2.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFoto2() {
        return foto2;
    }

    /**
     * Define el valor de la propiedad foto2.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFoto2(String value) {
        this.foto2 = value;
    }

    /**
     * Obtiene el valor de la propiedad gestoria.
     * 
     * @return
     *     possible object is
     *     {@link WsCliente }
     *     
     */
    public WsCliente getGestoria() {
        return gestoria;
    }

    /**
     * Define el valor de la propiedad gestoria.
     * 
     * @param value
     *     allowed object is
     *     {@link WsCliente }
     *     
     */
    public void setGestoria(WsCliente value) {
        this.gestoria = value;
    }

    /**
     * Obtiene el valor de la propiedad hf.
     * 
     */
    public int getHf() {
        return hf;
    }

    /**
     * Define el valor de la propiedad hf.
     * 
     */
    public void setHf(int value) {
        this.hf = value;
    }

    /**
     * Obtiene el valor de la propiedad hi.
     * 
     */
    public int getHi() {
        return hi;
    }

    /**
     * Define el valor de la propiedad hi.
     * 
     */
    public void setHi(int value) {
        this.hi = value;
    }

    /**
     * Obtiene el valor de la propiedad hl.
     * 
     */
    public int getHl() {
        return hl;
    }

    /**
     * Define el valor de la propiedad hl.
     * 
     */
    public void setHl(int value) {
        this.hl = value;
    }

    /**
     * Obtiene el valor de la propiedad hora.
     * 
     */
    public int getHora() {
        return hora;
    }

    /**
     * Define el valor de la propiedad hora.
     * 
     */
    public void setHora(int value) {
        this.hora = value;
    }

    /**
     * Obtiene el valor de la propiedad horaAuxiliar.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoraAuxiliar() {
        return horaAuxiliar;
    }

    /**
     * Define el valor de la propiedad horaAuxiliar.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoraAuxiliar(String value) {
        this.horaAuxiliar = value;
    }

    /**
     * Obtiene el valor de la propiedad horaEntrada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoraEntrada() {
        // Entry, auxiliary, start and end times are held as plain strings. This class applies no
        // format check to them.
        return horaEntrada;
    }

    /**
     * Define el valor de la propiedad horaEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoraEntrada(String value) {
        this.horaEntrada = value;
    }

    /**
     * Obtiene el valor de la propiedad horaFinal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoraFinal() {
        return horaFinal;
    }

    /**
     * Define el valor de la propiedad horaFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoraFinal(String value) {
        this.horaFinal = value;
    }

    /**
     * Obtiene el valor de la propiedad horaInicial.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHoraInicial() {
        return horaInicial;
    }

    /**
     * Define el valor de la propiedad horaInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHoraInicial(String value) {
        this.horaInicial = value;
    }

    /**
     * Obtiene el valor de la propiedad hs.
     * 
     */
    public int getHs() {
        return hs;
    }

    /**
     * Define el valor de la propiedad hs.
     * 
     */
    public void setHs(int value) {
        this.hs = value;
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
     * {@link WsImpresionInspeccion }
     * 
     * 
     */
    public List<WsImpresionInspeccion> getImpresiones() {
        // This is lazily created. Items added here are written as impresiones elements in list
        // order.
        if (impresiones == null) {
            impresiones = new ArrayList<WsImpresionInspeccion>();
        }
        return this.impresiones;
    }

    /**
     * Obtiene el valor de la propiedad informeAnt.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInformeAnt() {
        return informeAnt;
    }

    /**
     * Define el valor de la propiedad informeAnt.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInformeAnt(String value) {
        this.informeAnt = value;
    }

    /**
     * Obtiene el valor de la propiedad informeAntFase.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInformeAntFase() {
        return informeAntFase;
    }

    /**
     * Define el valor de la propiedad informeAntFase.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInformeAntFase(String value) {
        this.informeAntFase = value;
    }

    /**
     * Obtiene el valor de la propiedad inspector.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInspector() {
        return inspector;
    }

    /**
     * Define el valor de la propiedad inspector.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInspector(String value) {
        this.inspector = value;
    }

    /**
     * Obtiene el valor de la propiedad kilometros.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getKilometros() {
        // May return null when the element was absent. The value is read and stored independently
        // of sinKilometros.
        return kilometros;
    }

    /**
     * Define el valor de la propiedad kilometros.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setKilometros(BigDecimal value) {
        // The BigDecimal is kept as given, including its scale, and is written out with that
        // scale.
        this.kilometros = value;
    }

    /**
     * Obtiene el valor de la propiedad linea.
     * 
     */
    public int getLinea() {
        return linea;
    }

    /**
     * Define el valor de la propiedad linea.
     * 
     */
    public void setLinea(int value) {
        this.linea = value;
    }

    /**
     * Obtiene el valor de la propiedad localidadRepara.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocalidadRepara() {
        return localidadRepara;
    }

    /**
     * Define el valor de la propiedad localidadRepara.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocalidadRepara(String value) {
        this.localidadRepara = value;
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
     * {@link WsMedida }
     * 
     * 
     */
    public List<WsMedida> getMedidas() {
        // This is lazily created. Getting the list and adding to it is the only way to fill it.
        if (medidas == null) {
            medidas = new ArrayList<WsMedida>();
        }
        return this.medidas;
    }

    /**
     * Gets the value of the mirados property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mirados property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMirados().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WsDefectosMiradosNodo }
     * 
     * 
     */
    public List<WsDefectosMiradosNodo> getMirados() {
        // This is lazily created. Null entries are allowed and are written as nil elements.
        if (mirados == null) {
            mirados = new ArrayList<WsDefectosMiradosNodo>();
        }
        return this.mirados;
    }

    /**
     * Obtiene el valor de la propiedad municipioRepara.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMunicipioRepara() {
        return municipioRepara;
    }

    /**
     * Define el valor de la propiedad municipioRepara.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMunicipioRepara(String value) {
        this.municipioRepara = value;
    }

    /**
     * Obtiene el valor de la propiedad nada.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNada() {
        // This may return null, so unboxing it directly throws NullPointerException when nada was
        // absent.
        return nada;
    }

    /**
     * Define el valor de la propiedad nada.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNada(Boolean value) {
        this.nada = value;
    }

    /**
     * Obtiene el valor de la propiedad nifReparador.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNifReparador() {
        return nifReparador;
    }

    /**
     * Define el valor de la propiedad nifReparador.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNifReparador(String value) {
        this.nifReparador = value;
    }

    /**
     * Obtiene el valor de la propiedad numero.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumero() {
        // May return null; numero is optional in the schema.
        return numero;
    }

    /**
     * Define el valor de la propiedad numero.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumero(Long value) {
        this.numero = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroAlbaran.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getNumeroAlbaran() {
        // Returns the BigDecimal with its original scale. Compare values with compareTo, not
        // equals.
        return numeroAlbaran;
    }

    /**
     * Define el valor de la propiedad numeroAlbaran.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setNumeroAlbaran(BigDecimal value) {
        this.numeroAlbaran = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroFactura.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getNumeroFactura() {
        return numeroFactura;
    }

    /**
     * Define el valor de la propiedad numeroFactura.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setNumeroFactura(BigDecimal value) {
        this.numeroFactura = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroPrimera.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumeroPrimera() {
        // This is optional like numero. Null and 0L are distinct: only 0L produces an element.
        return numeroPrimera;
    }

    /**
     * Define el valor de la propiedad numeroPrimera.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumeroPrimera(Long value) {
        this.numeroPrimera = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroSonoro.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumeroSonoro() {
        return numeroSonoro;
    }

    /**
     * Define el valor de la propiedad numeroSonoro.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumeroSonoro(Long value) {
        this.numeroSonoro = value;
    }

    /**
     * Obtiene el valor de la propiedad numeroVal.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumeroVal() {
        return numeroVal;
    }

    /**
     * Define el valor de la propiedad numeroVal.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumeroVal(Long value) {
        this.numeroVal = value;
    }

    /**
     * Obtiene el valor de la propiedad observacionesC.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObservacionesC() {
        return observacionesC;
    }

    /**
     * Define el valor de la propiedad observacionesC.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObservacionesC(String value) {
        this.observacionesC = value;
    }

    /**
     * Gets the value of the pagos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pagos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPagos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WsPagoInspeccion }
     * 
     * 
     */
    public List<WsPagoInspeccion> getPagos() {
        // This is lazily created. Entries may be null, and their order is preserved on output.
        if (pagos == null) {
            pagos = new ArrayList<WsPagoInspeccion>();
        }
        return this.pagos;
    }

    /**
     * Obtiene el valor de la propiedad pdf.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPdf() {
        return pdf;
    }

    /**
     * Define el valor de la propiedad pdf.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPdf(String value) {
        this.pdf = value;
    }

    /**
     * Obtiene el valor de la propiedad piro.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPiro() {
        // This may return null. Test it with Boolean.TRUE.equals rather than by unboxing.
        return piro;
    }

    /**
     * Define el valor de la propiedad piro.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPiro(Boolean value) {
        this.piro = value;
    }

    /**
     * Obtiene el valor de la propiedad propietario.
     * 
     * @return
     *     possible object is
     *     {@link WsCliente }
     *     
     */
    public WsCliente getPropietario() {
        return propietario;
    }

    /**
     * Define el valor de la propiedad propietario.
     * 
     * @param value
     *     allowed object is
     *     {@link WsCliente }
     *     
     */
    public void setPropietario(WsCliente value) {
        this.propietario = value;
    }

    /**
     * Obtiene el valor de la propiedad provinciaOrigen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvinciaOrigen() {
        return provinciaOrigen;
    }

    /**
     * Define el valor de la propiedad provinciaOrigen.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvinciaOrigen(String value) {
        this.provinciaOrigen = value;
    }

    /**
     * Obtiene el valor de la propiedad provinciaReapra.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvinciaReapra() {
        return provinciaReapra;
    }

    /**
     * Define el valor de la propiedad provinciaReapra.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvinciaReapra(String value) {
        this.provinciaReapra = value;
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
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getReformas() {
        // This is lazily created. Entries are boxed Integers and may be null, so iterate with
        // Integer rather than int.
        if (reformas == null) {
            reformas = new ArrayList<Integer>();
        }
        return this.reformas;
    }

    /**
     * Obtiene el valor de la propiedad remolque.
     * 
     */
    public boolean isRemolque() {
        // Unlike the other "is" accessors here, this one returns a primitive and never null.
        return remolque;
    }

    /**
     * Define el valor de la propiedad remolque.
     * 
     */
    public void setRemolque(boolean value) {
        this.remolque = value;
    }

    /**
     * Obtiene el valor de la propiedad reparador.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReparador() {
        return reparador;
    }

    /**
     * Define el valor de la propiedad reparador.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReparador(String value) {
        this.reparador = value;
    }

    /**
     * Obtiene el valor de la propiedad resultado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultado() {
        return resultado;
    }

    /**
     * Define el valor de la propiedad resultado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultado(String value) {
        this.resultado = value;
    }

    /**
     * Obtiene el valor de la propiedad sinKilometros.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSinKilometros() {
        // This may return null when the element was absent. It is independent of whether
        // kilometros holds a value.
        return sinKilometros;
    }

    /**
     * Define el valor de la propiedad sinKilometros.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSinKilometros(Boolean value) {
        this.sinKilometros = value;
    }

    /**
     * Obtiene el valor de la propiedad sonda.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSonda() {
        // This may return null, like the other optional Boolean flags.
        return sonda;
    }

    /**
     * Define el valor de la propiedad sonda.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSonda(Boolean value) {
        this.sonda = value;
    }

    /**
     * Obtiene el valor de la propiedad taller.
     * 
     * @return
     *     possible object is
     *     {@link WsCliente }
     *     
     */
    public WsCliente getTaller() {
        return taller;
    }

    /**
     * Define el valor de la propiedad taller.
     * 
     * @param value
     *     allowed object is
     *     {@link WsCliente }
     *     
     */
    public void setTaller(WsCliente value) {
        // Stores the reference as passed. The same WsCliente instance may also be set as
        // propietario or gestoria, and then it is written once under each element.
        this.taller = value;
    }

    /**
     * Obtiene el valor de la propiedad tarifa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTarifa() {
        return tarifa;
    }

    /**
     * Define el valor de la propiedad tarifa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTarifa(String value) {
        this.tarifa = value;
    }

    /**
     * Obtiene el valor de la propiedad tipo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipo() {
        return tipo;
    }

    /**
     * Define el valor de la propiedad tipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipo(String value) {
        this.tipo = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoVehi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoVehi() {
        return tipoVehi;
    }

    /**
     * Define el valor de la propiedad tipoVehi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoVehi(String value) {
        this.tipoVehi = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoVehiFrenos.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoVehiFrenos() {
        return tipoVehiFrenos;
    }

    /**
     * Define el valor de la propiedad tipoVehiFrenos.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoVehiFrenos(String value) {
        this.tipoVehiFrenos = value;
    }

    /**
     * Obtiene el valor de la propiedad vehi.
     * 
     * @return
     *     possible object is
     *     {@link WsVehiculo }
     *     
     */
    public WsVehiculo getVehi() {
        // May return null when vehi was absent. Callers must check before reading nested values.
        return vehi;
    }

    /**
     * Define el valor de la propiedad vehi.
     * 
     * @param value
     *     allowed object is
     *     {@link WsVehiculo }
     *     
     */
    public void setVehi(WsVehiculo value) {
        this.vehi = value;
    }

}
