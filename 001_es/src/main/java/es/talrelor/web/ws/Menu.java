package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for menu complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="menu">
 *   &lt;complexContent>
 *     &lt;extension base="entidadCampoableWebFacturas">
 *       &lt;sequence>
 *         &lt;element name="centro" type="centro" minOccurs="0"/>
 *         &lt;element name="cerrarVolver" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="inspectorCierra" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="marcarObligatorios" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="opcional" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="puntos" type="tipoPunto" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="referencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="supMarcar" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="superImprime" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="tipo" type="tipoMenu" minOccurs="0"/>
 *         &lt;element name="todoop" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "menu", propOrder = {
    "centro",
    "cerrarVolver",
    "descripcion",
    "id",
    "inspectorCierra",
    "marcarObligatorios",
    "opcional",
    "puntos",
    "referencia",
    "supMarcar",
    "superImprime",
    "tipo",
    "todoop"
})
public class Menu
    extends EntidadCampoableWebFacturas
{

    // Fields are bound directly (FIELD access) and written in propOrder order, after the base
    // type's elements as the schema extension requires. Each field name must stay equal to its
    // element name and its propOrder entry, or the JAXB context fails to build or the XML changes.
    protected Centro centro;
    // Every flag is a Boolean wrapper, so there are three states: true, false and null for an
    // absent element. Callers must treat null separately, because unboxing it throws
    // NullPointerException.
    protected Boolean cerrarVolver;
    protected String descripcion;
    // Null when the element is absent. It is never defaulted to 0.
    protected Long id;
    protected Boolean inspectorCierra;
    protected Boolean marcarObligatorios;
    protected Boolean opcional;
    // nillable lets a null entry in the list be written as an empty element marked xsi:nil rather
    // than being dropped. An empty list and a null field both produce no puntos elements, so a
    // reader cannot tell them apart.
    @XmlElement(nillable = true)
    protected List<TipoPunto> puntos;
    protected String referencia;
    protected Boolean supMarcar;
    protected Boolean superImprime;
    protected TipoMenu tipo;
    protected Boolean todoop;

    /**
     * Gets the value of the centro property.
     * 
     * @return
     *     possible object is
     *     {@link Centro }
     *     
     */
    public Centro getCentro() {
        return centro;
    }

    /**
     * Sets the value of the centro property.
     * 
     * @param value
     *     allowed object is
     *     {@link Centro }
     *     
     */
    public void setCentro(Centro value) {
        this.centro = value;
    }

    /**
     * Gets the value of the cerrarVolver property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCerrarVolver() {
        // The is-prefix on a Boolean wrapper is not recognised as a getter by java.beans
        // introspection, which accepts it only for primitive boolean. Bean-based tools may
        // therefore not see these flags, although JAXB is unaffected because it uses the fields.
        // The same applies to every isX method here.
        return cerrarVolver;
    }

    /**
     * Sets the value of the cerrarVolver property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCerrarVolver(Boolean value) {
        this.cerrarVolver = value;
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
     * Gets the value of the inspectorCierra property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isInspectorCierra() {
        return inspectorCierra;
    }

    /**
     * Sets the value of the inspectorCierra property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setInspectorCierra(Boolean value) {
        this.inspectorCierra = value;
    }

    /**
     * Gets the value of the marcarObligatorios property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMarcarObligatorios() {
        return marcarObligatorios;
    }

    /**
     * Sets the value of the marcarObligatorios property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMarcarObligatorios(Boolean value) {
        this.marcarObligatorios = value;
    }

    /**
     * Gets the value of the opcional property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOpcional() {
        return opcional;
    }

    /**
     * Sets the value of the opcional property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOpcional(Boolean value) {
        this.opcional = value;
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
     * {@link TipoPunto }
     * 
     * 
     */
    public List<TipoPunto> getPuntos() {
        // Created on first access so callers never get null. Unmarshalling writes the field
        // directly and may leave it null until this getter runs.
        if (puntos == null) {
            puntos = new ArrayList<TipoPunto>();
        }
        // Returns the live list, not a copy. Because there is no setter, adding, removing or
        // clearing through this reference is the only way to change the contents.
        return this.puntos;
    }

    /**
     * Gets the value of the referencia property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencia() {
        return referencia;
    }

    /**
     * Sets the value of the referencia property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencia(String value) {
        this.referencia = value;
    }

    /**
     * Gets the value of the supMarcar property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSupMarcar() {
        return supMarcar;
    }

    /**
     * Sets the value of the supMarcar property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupMarcar(Boolean value) {
        this.supMarcar = value;
    }

    /**
     * Gets the value of the superImprime property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSuperImprime() {
        return superImprime;
    }

    /**
     * Sets the value of the superImprime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSuperImprime(Boolean value) {
        this.superImprime = value;
    }

    /**
     * Gets the value of the tipo property.
     * 
     * @return
     *     possible object is
     *     {@link TipoMenu }
     *     
     */
    public TipoMenu getTipo() {
        return tipo;
    }

    /**
     * Sets the value of the tipo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoMenu }
     *     
     */
    public void setTipo(TipoMenu value) {
        this.tipo = value;
    }

    /**
     * Gets the value of the todoop property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTodoop() {
        return todoop;
    }

    /**
     * Sets the value of the todoop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTodoop(Boolean value) {
        this.todoop = value;
    }

}
