package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for tipoPunto complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tipoPunto">
 *   &lt;complexContent>
 *     &lt;extension base="entidadCampoableWebFacturas">
 *       &lt;sequence>
 *         &lt;element name="aplicaCate" type="categoria" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="aplicaClasi" type="grupoClasificacion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="capitulo" type="capitulo" minOccurs="0"/>
 *         &lt;element name="codigoAux" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="defecto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descripcionCorta" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fechaInicial" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fechafinal" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="grave" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="grupo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="leve" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="manual" type="manual" minOccurs="0"/>
 *         &lt;element name="muyGrave" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="opTodos" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="opcionalCate" type="categoria" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="opcionalClasi" type="grupoClasificacion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="porDefecto" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="subDefecto" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="zona" type="zona" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tipoPunto", propOrder = {
    "aplicaCate",
    "aplicaClasi",
    "capitulo",
    "codigoAux",
    "defecto",
    "descripcion",
    "descripcionCorta",
    "fechaInicial",
    "fechafinal",
    "grave",
    "grupo",
    "id",
    "leve",
    "manual",
    "muyGrave",
    "opTodos",
    "opcionalCate",
    "opcionalClasi",
    "porDefecto",
    "subDefecto",
    "zona"
})
public class TipoPunto
    extends EntidadCampoableWebFacturas
{

    // The four category and classification lists carry nillable, so a null entry is written as an
    // xsi:nil element instead of being skipped. Every list field is null until its getter or
    // unmarshalling fills it.
    @XmlElement(nillable = true)
    protected List<Categoria> aplicaCate;
    @XmlElement(nillable = true)
    protected List<GrupoClasificacion> aplicaClasi;
    // Nested objects are held by reference. The setters store the caller's instance, so later
    // changes made by the caller show up here too.
    protected Capitulo capitulo;
    protected String codigoAux;
    protected String defecto;
    protected String descripcion;
    protected String descripcionCorta;
    // Bound as xs:dateTime. An unset timezone on the calendar is written without an offset, so two
    // readers may place the same text at different instants.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaInicial;
    // The lower-case f in fechafinal matches the element name "fechafinal". Renaming the field to
    // camel case would change the XML element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechafinal;
    // grave, leve and muyGrave are independent Boolean wrappers. Nothing in this class keeps them
    // mutually exclusive, and each may be null when its element is absent.
    protected Boolean grave;
    protected String grupo;
    // Null when the element is absent. It is never defaulted to 0.
    protected Long id;
    protected Boolean leve;
    // Manual is a nested complex element with its own id, separate from this one's id.
    protected Manual manual;
    protected Boolean muyGrave;
    protected Boolean opTodos;
    @XmlElement(nillable = true)
    protected List<Categoria> opcionalCate;
    @XmlElement(nillable = true)
    protected List<GrupoClasificacion> opcionalClasi;
    protected Boolean porDefecto;
    protected String subDefecto;
    protected Zona zona;

    /**
     * Gets the value of the aplicaCate property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aplicaCate property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAplicaCate().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Categoria }
     * 
     * 
     */
    public List<Categoria> getAplicaCate() {
        // Created lazily so the getter never returns null. The new empty list is kept, so later
        // additions through the returned reference persist.
        if (aplicaCate == null) {
            aplicaCate = new ArrayList<Categoria>();
        }
        // Returns the live list, not a copy, and there is no setter. Clearing and adding through
        // this reference is how the contents are replaced.
        return this.aplicaCate;
    }

    /**
     * Gets the value of the aplicaClasi property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aplicaClasi property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAplicaClasi().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GrupoClasificacion }
     * 
     * 
     */
    public List<GrupoClasificacion> getAplicaClasi() {
        // Same lazy rule as aplicaCate. Until it is called, the field may be null after
        // unmarshalling when no aplicaClasi elements were present.
        if (aplicaClasi == null) {
            aplicaClasi = new ArrayList<GrupoClasificacion>();
        }
        return this.aplicaClasi;
    }

    /**
     * Gets the value of the capitulo property.
     * 
     * @return
     *     possible object is
     *     {@link Capitulo }
     *     
     */
    public Capitulo getCapitulo() {
        return capitulo;
    }

    /**
     * Sets the value of the capitulo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Capitulo }
     *     
     */
    public void setCapitulo(Capitulo value) {
        this.capitulo = value;
    }

    /**
     * Gets the value of the codigoAux property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodigoAux() {
        return codigoAux;
    }

    /**
     * Sets the value of the codigoAux property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodigoAux(String value) {
        this.codigoAux = value;
    }

    /**
     * Gets the value of the defecto property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefecto() {
        return defecto;
    }

    /**
     * Sets the value of the defecto property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefecto(String value) {
        this.defecto = value;
    }

    /**
     * Gets the value of the descripcion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Sets the value of the descripcion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    /**
     * Gets the value of the descripcionCorta property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    /**
     * Sets the value of the descripcionCorta property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescripcionCorta(String value) {
        this.descripcionCorta = value;
    }

    /**
     * Gets the value of the fechaInicial property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaInicial() {
        // XMLGregorianCalendar is mutable and this returns the stored instance. Changing it
        // through the returned reference changes this object's value.
        return fechaInicial;
    }

    /**
     * Sets the value of the fechaInicial property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaInicial(XMLGregorianCalendar value) {
        // Stores the given reference, and null clears the element. Nothing here checks that
        // fechaInicial comes before fechafinal.
        this.fechaInicial = value;
    }

    /**
     * Gets the value of the fechafinal property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechafinal() {
        return fechafinal;
    }

    /**
     * Sets the value of the fechafinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechafinal(XMLGregorianCalendar value) {
        this.fechafinal = value;
    }

    /**
     * Gets the value of the grave property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isGrave() {
        // May return null. Use Boolean.TRUE.equals(isGrave()) to test it without risking
        // NullPointerException on unboxing.
        return grave;
    }

    /**
     * Sets the value of the grave property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGrave(Boolean value) {
        this.grave = value;
    }

    /**
     * Gets the value of the grupo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGrupo() {
        return grupo;
    }

    /**
     * Sets the value of the grupo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGrupo(String value) {
        this.grupo = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the leve property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isLeve() {
        return leve;
    }

    /**
     * Sets the value of the leve property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLeve(Boolean value) {
        this.leve = value;
    }

    /**
     * Gets the value of the manual property.
     * 
     * @return
     *     possible object is
     *     {@link Manual }
     *     
     */
    public Manual getManual() {
        return manual;
    }

    /**
     * Sets the value of the manual property.
     * 
     * @param value
     *     allowed object is
     *     {@link Manual }
     *     
     */
    public void setManual(Manual value) {
        this.manual = value;
    }

    /**
     * Gets the value of the muyGrave property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMuyGrave() {
        return muyGrave;
    }

    /**
     * Sets the value of the muyGrave property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMuyGrave(Boolean value) {
        this.muyGrave = value;
    }

    /**
     * Gets the value of the opTodos property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOpTodos() {
        return opTodos;
    }

    /**
     * Sets the value of the opTodos property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOpTodos(Boolean value) {
        this.opTodos = value;
    }

    /**
     * Gets the value of the opcionalCate property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the opcionalCate property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOpcionalCate().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Categoria }
     * 
     * 
     */
    public List<Categoria> getOpcionalCate() {
        // Same lazy-creation rule as aplicaCate, so the getter never returns null.
        if (opcionalCate == null) {
            opcionalCate = new ArrayList<Categoria>();
        }
        return this.opcionalCate;
    }

    /**
     * Gets the value of the opcionalClasi property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the opcionalClasi property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOpcionalClasi().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GrupoClasificacion }
     * 
     * 
     */
    public List<GrupoClasificacion> getOpcionalClasi() {
        // Same lazy-creation rule as aplicaClasi. The list is live and there is no setter.
        if (opcionalClasi == null) {
            opcionalClasi = new ArrayList<GrupoClasificacion>();
        }
        return this.opcionalClasi;
    }

    /**
     * Gets the value of the porDefecto property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPorDefecto() {
        // Null means the element was absent, which is not the same as false.
        return porDefecto;
    }

    /**
     * Sets the value of the porDefecto property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPorDefecto(Boolean value) {
        this.porDefecto = value;
    }

    /**
     * Gets the value of the subDefecto property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubDefecto() {
        return subDefecto;
    }

    /**
     * Sets the value of the subDefecto property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubDefecto(String value) {
        this.subDefecto = value;
    }

    /**
     * Gets the value of the zona property.
     * 
     * @return
     *     possible object is
     *     {@link Zona }
     *     
     */
    public Zona getZona() {
        return zona;
    }

    /**
     * Sets the value of the zona property.
     * 
     * @param value
     *     allowed object is
     *     {@link Zona }
     *     
     */
    public void setZona(Zona value) {
        this.zona = value;
    }

}
