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
 * <p>
 * Java class for agrupacion complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "agrupacion", propOrder = { "abonoFuente", "aplicada", "centro", "cerrada", "clasificacion", "clave",
        "cliente", "cupon", "entregado", "esAbono", "etiquetas", "fecha", "formaPago", "gestor", "id", "idPrepago",
        "identidad", "importes", "impresiones", "lineas", "momento", "momentoModif", "observaciones", "pagador",
        "pagos", "promocion", "recibida", "referencia", "servicio", "tipoCombustible", "usuario" })
public abstract class Agrupacion extends EntidadCampoableWebFacturas {

    // Only concrete subclasses can be created. FIELD access means JAXB reads and writes these
    // fields directly, so checks or side effects added to the accessors never run during
    // marshalling or unmarshalling. Every field must stay listed in propOrder under the same name,
    // or creating the JAXBContext fails. Elements are written in propOrder sequence, after the
    // superclass's elements.
    protected Agrupacion abonoFuente;
    // Null means the element was absent, so it is not the same as false. Unboxing the result of
    // isAplicada() in a condition throws NullPointerException when the value is null.
    // Boolean.TRUE.equals(...) treats null as false.
    protected Boolean aplicada;
    // The whole Centro is nested inside each agrupacion, with all of its own fields and lists.
    protected Centro centro;
    protected Boolean cerrada;
    protected String clasificacion;
    protected AgrupacionClave clave;
    // The same Cliente object set as both cliente and pagador is written twice, as two separate
    // elements. After unmarshalling they are two distinct objects, so an == comparison between
    // them does not survive a round trip.
    protected Cliente cliente;
    protected CuponPromocion cupon;
    // The scale is kept as given. BigDecimal.equals compares scale, so 12.5 and 12.50 are not
    // equal. Use compareTo when comparing amounts.
    protected BigDecimal entregado;
    protected Boolean esAbono;
    // With nillable, a null item in the list is written as an element carrying xsi:nil="true"
    // instead of being skipped.
    @XmlElement(nillable = true)
    protected List<Etiqueta> etiquetas;
    // Written in xs:dateTime form from the calendar's own fields. If the timezone is undefined,
    // the text has no offset and readers must assume one. The same applies to momento and
    // momentoModif.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fecha;
    protected FormaPago formaPago;
    protected GestorComercial gestor;
    // Null until assigned. A null id produces no element, so "no id" and 0 stay distinguishable.
    protected Long id;
    protected Long idPrepago;
    protected String identidad;
    protected Importes importes;
    @XmlElement(nillable = true)
    protected List<Impresion> impresiones;
    @XmlElement(nillable = true)
    protected List<LineaAgrupacion> lineas;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar momento;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar momentoModif;
    protected String observaciones;
    protected Cliente pagador;
    @XmlElement(nillable = true)
    protected List<PagoTpv> pagos;
    protected Promocion promocion;
    protected Boolean recibida;
    protected String referencia;
    protected String servicio;
    protected TipoCombustible tipoCombustible;
    protected String usuario;

    /**
     * Gets the value of the abonoFuente property.
     * 
     * @return possible object is {@link Agrupacion }
     * 
     */
    public Agrupacion getAbonoFuente() {
        // Returns the stored reference itself. Changes made through it affect both agrupaciones
        // that share it.
        return abonoFuente;
    }

    /**
     * Sets the value of the abonoFuente property.
     * 
     * @param value allowed object is {@link Agrupacion }
     * 
     */
    public void setAbonoFuente(Agrupacion value) {
        // Passing this, or any agrupacion whose abonoFuente chain reaches this one, creates a
        // cycle that fails at marshal time. Null removes the element from the output.
        this.abonoFuente = value;
    }

    /**
     * Gets the value of the aplicada property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isAplicada() {
        // Boolean-returning "is" methods are not readable properties for java.beans.Introspector,
        // which accepts "is" only for primitive boolean. Bean-based tools therefore do not see
        // aplicada, cerrada, esAbono or recibida. JAXB is unaffected because it binds fields.
        return aplicada;
    }

    /**
     * Sets the value of the aplicada property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setAplicada(Boolean value) {
        this.aplicada = value;
    }

    /**
     * Gets the value of the centro property.
     * 
     * @return possible object is {@link Centro }
     * 
     */
    public Centro getCentro() {
        return centro;
    }

    /**
     * Sets the value of the centro property.
     * 
     * @param value allowed object is {@link Centro }
     * 
     */
    public void setCentro(Centro value) {
        this.centro = value;
    }

    /**
     * Gets the value of the cerrada property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isCerrada() {
        return cerrada;
    }

    /**
     * Sets the value of the cerrada property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setCerrada(Boolean value) {
        this.cerrada = value;
    }

    /**
     * Gets the value of the clasificacion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClasificacion() {
        return clasificacion;
    }

    /**
     * Sets the value of the clasificacion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClasificacion(String value) {
        this.clasificacion = value;
    }

    /**
     * Gets the value of the clave property.
     * 
     * @return possible object is {@link AgrupacionClave }
     * 
     */
    public AgrupacionClave getClave() {
        return clave;
    }

    /**
     * Sets the value of the clave property.
     * 
     * @param value allowed object is {@link AgrupacionClave }
     * 
     */
    public void setClave(AgrupacionClave value) {
        this.clave = value;
    }

    /**
     * Gets the value of the cliente property.
     * 
     * @return possible object is {@link Cliente }
     * 
     */
    public Cliente getCliente() {
        return cliente;
    }

    /**
     * Sets the value of the cliente property.
     * 
     * @param value allowed object is {@link Cliente }
     * 
     */
    public void setCliente(Cliente value) {
        this.cliente = value;
    }

    /**
     * Gets the value of the cupon property.
     * 
     * @return possible object is {@link CuponPromocion }
     * 
     */
    public CuponPromocion getCupon() {
        return cupon;
    }

    /**
     * Sets the value of the cupon property.
     * 
     * @param value allowed object is {@link CuponPromocion }
     * 
     */
    public void setCupon(CuponPromocion value) {
        this.cupon = value;
    }

    /**
     * Gets the value of the entregado property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getEntregado() {
        return entregado;
    }

    /**
     * Sets the value of the entregado property.
     * 
     * @param value allowed object is {@link BigDecimal }
     * 
     */
    public void setEntregado(BigDecimal value) {
        this.entregado = value;
    }

    /**
     * Gets the value of the esAbono property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isEsAbono() {
        return esAbono;
    }

    /**
     * Sets the value of the esAbono property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setEsAbono(Boolean value) {
        this.esAbono = value;
    }

    /**
     * Gets the value of the etiquetas property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getEtiquetas().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Etiqueta }
     * 
     * 
     */
    public List<Etiqueta> getEtiquetas() {
        // Created on first access, so this method never returns null. There is no setter, so
        // replace contents with clear() and addAll() on the returned list. An empty list and a
        // list never accessed produce the same XML: no elements.
        if (etiquetas == null) {
            etiquetas = new ArrayList<Etiqueta>();
        }
        return this.etiquetas;
    }

    /**
     * Gets the value of the fecha property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getFecha() {
        return fecha;
    }

    /**
     * Sets the value of the fecha property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setFecha(XMLGregorianCalendar value) {
        this.fecha = value;
    }

    /**
     * Gets the value of the formaPago property.
     * 
     * @return possible object is {@link FormaPago }
     * 
     */
    public FormaPago getFormaPago() {
        return formaPago;
    }

    /**
     * Sets the value of the formaPago property.
     * 
     * @param value allowed object is {@link FormaPago }
     * 
     */
    public void setFormaPago(FormaPago value) {
        this.formaPago = value;
    }

    /**
     * Gets the value of the gestor property.
     * 
     * @return possible object is {@link GestorComercial }
     * 
     */
    public GestorComercial getGestor() {
        return gestor;
    }

    /**
     * Sets the value of the gestor property.
     * 
     * @param value allowed object is {@link GestorComercial }
     * 
     */
    public void setGestor(GestorComercial value) {
        this.gestor = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the idPrepago property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getIdPrepago() {
        return idPrepago;
    }

    /**
     * Sets the value of the idPrepago property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setIdPrepago(Long value) {
        this.idPrepago = value;
    }

    /**
     * Gets the value of the identidad property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIdentidad() {
        return identidad;
    }

    /**
     * Sets the value of the identidad property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setIdentidad(String value) {
        this.identidad = value;
    }

    /**
     * Gets the value of the importes property.
     * 
     * @return possible object is {@link Importes }
     * 
     */
    public Importes getImportes() {
        return importes;
    }

    /**
     * Sets the value of the importes property.
     * 
     * @param value allowed object is {@link Importes }
     * 
     */
    public void setImportes(Importes value) {
        this.importes = value;
    }

    /**
     * Gets the value of the impresiones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getImpresiones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Impresion }
     * 
     * 
     */
    public List<Impresion> getImpresiones() {
        // Same lazy creation as getEtiquetas(): never null, and the returned list is the stored
        // one.
        if (impresiones == null) {
            impresiones = new ArrayList<Impresion>();
        }
        return this.impresiones;
    }

    /**
     * Gets the value of the lineas property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLineas().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LineaAgrupacion }
     * 
     * 
     */
    public List<LineaAgrupacion> getLineas() {
        // Same lazy creation: never null. Items added here are written in list order.
        if (lineas == null) {
            lineas = new ArrayList<LineaAgrupacion>();
        }
        return this.lineas;
    }

    /**
     * Gets the value of the momento property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getMomento() {
        return momento;
    }

    /**
     * Sets the value of the momento property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setMomento(XMLGregorianCalendar value) {
        this.momento = value;
    }

    /**
     * Gets the value of the momentoModif property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getMomentoModif() {
        return momentoModif;
    }

    /**
     * Sets the value of the momentoModif property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setMomentoModif(XMLGregorianCalendar value) {
        this.momentoModif = value;
    }

    /**
     * Gets the value of the observaciones property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getObservaciones() {
        return observaciones;
    }

    /**
     * Sets the value of the observaciones property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setObservaciones(String value) {
        this.observaciones = value;
    }

    /**
     * Gets the value of the pagador property.
     * 
     * @return possible object is {@link Cliente }
     * 
     */
    public Cliente getPagador() {
        return pagador;
    }

    /**
     * Sets the value of the pagador property.
     * 
     * @param value allowed object is {@link Cliente }
     * 
     */
    public void setPagador(Cliente value) {
        this.pagador = value;
    }

    /**
     * Gets the value of the pagos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPagos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PagoTpv }
     * 
     * 
     */
    public List<PagoTpv> getPagos() {
        // Same lazy creation: never null, and edits go straight into this object.
        if (pagos == null) {
            pagos = new ArrayList<PagoTpv>();
        }
        return this.pagos;
    }

    /**
     * Gets the value of the promocion property.
     * 
     * @return possible object is {@link Promocion }
     * 
     */
    public Promocion getPromocion() {
        return promocion;
    }

    /**
     * Sets the value of the promocion property.
     * 
     * @param value allowed object is {@link Promocion }
     * 
     */
    public void setPromocion(Promocion value) {
        this.promocion = value;
    }

    /**
     * Gets the value of the recibida property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isRecibida() {
        return recibida;
    }

    /**
     * Sets the value of the recibida property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setRecibida(Boolean value) {
        this.recibida = value;
    }

    /**
     * Gets the value of the referencia property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReferencia() {
        return referencia;
    }

    /**
     * Sets the value of the referencia property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setReferencia(String value) {
        this.referencia = value;
    }

    /**
     * Gets the value of the servicio property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getServicio() {
        return servicio;
    }

    /**
     * Sets the value of the servicio property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setServicio(String value) {
        this.servicio = value;
    }

    /**
     * Gets the value of the tipoCombustible property.
     * 
     * @return possible object is {@link TipoCombustible }
     * 
     */
    public TipoCombustible getTipoCombustible() {
        return tipoCombustible;
    }

    /**
     * Sets the value of the tipoCombustible property.
     * 
     * @param value allowed object is {@link TipoCombustible }
     * 
     */
    public void setTipoCombustible(TipoCombustible value) {
        this.tipoCombustible = value;
    }

    /**
     * Gets the value of the usuario property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Sets the value of the usuario property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

}
