package es.talrelor.web.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is an abstract class and cannot be instantiated. An element declared with this type must
 * carry xsi:type naming cliente or gestorComercial to unmarshal. The FIELD access and propOrder
 * rules are the same as in the subclasses: each field below appears once in the list, spelled
 * exactly as the field. Fields inherited from EntidadCampoableWebFacturas come before these in the
 * sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clienteAbstract", propOrder = {
    "apellido1",
    "apellido2",
    "banco",
    "codigosFacturae",
    "cuentaConta",
    "cuentaPropia",
    "descuento",
    "detalle",
    "domicilioComercial",
    "domicilioSocial",
    "emailAux",
    "emailVerificado",
    "exentoIva",
    "factura",
    "facturaAgrupada",
    "fechaAlta",
    "fechaFirma",
    "fechaUltimaInspeccion",
    "formatoAlbaran",
    "formatoFactura",
    "formatoFacturaAgrupada",
    "id",
    "nif",
    "nombre",
    "observaciones",
    "pago",
    "pais",
    "raCom",
    "raSoc",
    "recargo",
    "referencia",
    "serieFactura",
    "serieFacturaAbono"
})
@XmlSeeAlso({
    // This registers the subclasses with any JAXBContext built from this class alone, so their
    // xsi:type names resolve. A new subclass must be listed here too for such a context to know
    // it.
    GestorComercial.class,
    Cliente.class
})
public abstract class ClienteAbstract
    extends EntidadCampoableWebFacturas
{

    protected String apellido1;
    protected String apellido2;
    // Nested types such as CuentaBanco, CodigosFacturae and Domicilio are marshalled as child
    // elements with their own content. A null reference leaves the element out entirely.
    protected CuentaBanco banco;
    protected CodigosFacturae codigosFacturae;
    protected String cuentaConta;
    protected Boolean cuentaPropia;
    // BigDecimal keeps the xs:decimal value exact. Its equals also compares scale: 5.0 and 5.00
    // are unequal under equals, but compareTo returns 0. Use compareTo when checking discount
    // values.
    protected BigDecimal descuento;
    protected Boolean detalle;
    // These two fields share the Domicilio type and are told apart only by element name. Renaming
    // either field changes the XML and breaks the other side's mapping.
    protected Domicilio domicilioComercial;
    protected Domicilio domicilioSocial;
    protected String emailAux;
    // Like every Boolean here, this is null when the element is absent. Unboxing it in a condition
    // throws NullPointerException, so test for null or compare with Boolean.TRUE.
    protected Boolean emailVerificado;
    protected Boolean exentoIva;
    protected Boolean factura;
    protected Boolean facturaAgrupada;
    // All three dates use the xs:dateTime schema type instead of anySimpleType. Nothing here
    // checks the order of fechaAlta, fechaFirma and fechaUltimaInspeccion, or requires any of them
    // to be set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaAlta;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaFirma;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaUltimaInspeccion;
    protected String formatoAlbaran;
    protected String formatoFactura;
    protected String formatoFacturaAgrupada;
    // This is a Long wrapper and is null when the element is absent. Compare ids with equals:
    // Long.valueOf caches only -128 to 127, so two ids of 1000 may be different objects and == can
    // be false.
    protected Long id;
    protected String nif;
    protected String nombre;
    protected String observaciones;
    protected FormaPago pago;
    protected TipoPais pais;
    protected String raCom;
    protected String raSoc;
    protected Boolean recargo;
    protected String referencia;
    // serieFactura and serieFacturaAbono share the Serie type and differ only by element name, so
    // swapping the fields swaps their meaning in the XML.
    protected Serie serieFactura;
    protected Serie serieFacturaAbono;

    /**
     * Obtiene el valor de la propiedad apellido1.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApellido1() {
        return apellido1;
    }

    /**
     * Define el valor de la propiedad apellido1.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApellido1(String value) {
        this.apellido1 = value;
    }

    /**
     * Obtiene el valor de la propiedad apellido2.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApellido2() {
        return apellido2;
    }

    /**
     * Define el valor de la propiedad apellido2.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApellido2(String value) {
        this.apellido2 = value;
    }

    /**
     * Obtiene el valor de la propiedad banco.
     * 
     * @return
     *     possible object is
     *     {@link CuentaBanco }
     *     
     */
    public CuentaBanco getBanco() {
        // Getters for object-typed properties return the stored reference, not a copy. Changing a
        // returned CuentaBanco, Domicilio or Serie changes this object as well.
        return banco;
    }

    /**
     * Define el valor de la propiedad banco.
     * 
     * @param value
     *     allowed object is
     *     {@link CuentaBanco }
     *     
     */
    public void setBanco(CuentaBanco value) {
        this.banco = value;
    }

    /**
     * Obtiene el valor de la propiedad codigosFacturae.
     * 
     * @return
     *     possible object is
     *     {@link CodigosFacturae }
     *     
     */
    public CodigosFacturae getCodigosFacturae() {
        return codigosFacturae;
    }

    /**
     * Define el valor de la propiedad codigosFacturae.
     * 
     * @param value
     *     allowed object is
     *     {@link CodigosFacturae }
     *     
     */
    public void setCodigosFacturae(CodigosFacturae value) {
        this.codigosFacturae = value;
    }

    /**
     * Obtiene el valor de la propiedad cuentaConta.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCuentaConta() {
        return cuentaConta;
    }

    /**
     * Define el valor de la propiedad cuentaConta.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCuentaConta(String value) {
        this.cuentaConta = value;
    }

    /**
     * Obtiene el valor de la propiedad cuentaPropia.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCuentaPropia() {
        // JavaBeans introspection treats an is-prefixed getter as a property reader only for
        // primitive boolean. Tools that rely on bean properties may not see these Boolean getters.
        // JAXB is unaffected because it binds the fields.
        return cuentaPropia;
    }

    /**
     * Define el valor de la propiedad cuentaPropia.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCuentaPropia(Boolean value) {
        this.cuentaPropia = value;
    }

    /**
     * Obtiene el valor de la propiedad descuento.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDescuento() {
        return descuento;
    }

    /**
     * Define el valor de la propiedad descuento.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDescuento(BigDecimal value) {
        this.descuento = value;
    }

    /**
     * Obtiene el valor de la propiedad detalle.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDetalle() {
        return detalle;
    }

    /**
     * Define el valor de la propiedad detalle.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDetalle(Boolean value) {
        this.detalle = value;
    }

    /**
     * Obtiene el valor de la propiedad domicilioComercial.
     * 
     * @return
     *     possible object is
     *     {@link Domicilio }
     *     
     */
    public Domicilio getDomicilioComercial() {
        return domicilioComercial;
    }

    /**
     * Define el valor de la propiedad domicilioComercial.
     * 
     * @param value
     *     allowed object is
     *     {@link Domicilio }
     *     
     */
    public void setDomicilioComercial(Domicilio value) {
        this.domicilioComercial = value;
    }

    /**
     * Obtiene el valor de la propiedad domicilioSocial.
     * 
     * @return
     *     possible object is
     *     {@link Domicilio }
     *     
     */
    public Domicilio getDomicilioSocial() {
        return domicilioSocial;
    }

    /**
     * Define el valor de la propiedad domicilioSocial.
     * 
     * @param value
     *     allowed object is
     *     {@link Domicilio }
     *     
     */
    public void setDomicilioSocial(Domicilio value) {
        this.domicilioSocial = value;
    }

    /**
     * Obtiene el valor de la propiedad emailAux.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmailAux() {
        return emailAux;
    }

    /**
     * Define el valor de la propiedad emailAux.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmailAux(String value) {
        this.emailAux = value;
    }

    /**
     * Obtiene el valor de la propiedad emailVerificado.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEmailVerificado() {
        return emailVerificado;
    }

    /**
     * Define el valor de la propiedad emailVerificado.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEmailVerificado(Boolean value) {
        this.emailVerificado = value;
    }

    /**
     * Obtiene el valor de la propiedad exentoIva.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isExentoIva() {
        return exentoIva;
    }

    /**
     * Define el valor de la propiedad exentoIva.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExentoIva(Boolean value) {
        this.exentoIva = value;
    }

    /**
     * Obtiene el valor de la propiedad factura.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFactura() {
        return factura;
    }

    /**
     * Define el valor de la propiedad factura.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFactura(Boolean value) {
        this.factura = value;
    }

    /**
     * Obtiene el valor de la propiedad facturaAgrupada.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFacturaAgrupada() {
        return facturaAgrupada;
    }

    /**
     * Define el valor de la propiedad facturaAgrupada.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFacturaAgrupada(Boolean value) {
        this.facturaAgrupada = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaAlta.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaAlta() {
        // XMLGregorianCalendar is mutable and this returns the held instance. Setting fields on
        // the result changes fechaAlta here too.
        return fechaAlta;
    }

    /**
     * Define el valor de la propiedad fechaAlta.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaAlta(XMLGregorianCalendar value) {
        this.fechaAlta = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaFirma.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaFirma() {
        return fechaFirma;
    }

    /**
     * Define el valor de la propiedad fechaFirma.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaFirma(XMLGregorianCalendar value) {
        this.fechaFirma = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaUltimaInspeccion.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaUltimaInspeccion() {
        return fechaUltimaInspeccion;
    }

    /**
     * Define el valor de la propiedad fechaUltimaInspeccion.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaUltimaInspeccion(XMLGregorianCalendar value) {
        this.fechaUltimaInspeccion = value;
    }

    /**
     * Obtiene el valor de la propiedad formatoAlbaran.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormatoAlbaran() {
        return formatoAlbaran;
    }

    /**
     * Define el valor de la propiedad formatoAlbaran.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormatoAlbaran(String value) {
        this.formatoAlbaran = value;
    }

    /**
     * Obtiene el valor de la propiedad formatoFactura.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormatoFactura() {
        return formatoFactura;
    }

    /**
     * Define el valor de la propiedad formatoFactura.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormatoFactura(String value) {
        this.formatoFactura = value;
    }

    /**
     * Obtiene el valor de la propiedad formatoFacturaAgrupada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormatoFacturaAgrupada() {
        return formatoFacturaAgrupada;
    }

    /**
     * Define el valor de la propiedad formatoFacturaAgrupada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormatoFacturaAgrupada(String value) {
        this.formatoFacturaAgrupada = value;
    }

    /**
     * Obtiene el valor de la propiedad id.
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
     * Define el valor de la propiedad id.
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
     * Obtiene el valor de la propiedad nif.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNif() {
        return nif;
    }

    /**
     * Define el valor de la propiedad nif.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNif(String value) {
        this.nif = value;
    }

    /**
     * Obtiene el valor de la propiedad nombre.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Define el valor de la propiedad nombre.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNombre(String value) {
        this.nombre = value;
    }

    /**
     * Obtiene el valor de la propiedad observaciones.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObservaciones() {
        return observaciones;
    }

    /**
     * Define el valor de la propiedad observaciones.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObservaciones(String value) {
        this.observaciones = value;
    }

    /**
     * Obtiene el valor de la propiedad pago.
     * 
     * @return
     *     possible object is
     *     {@link FormaPago }
     *     
     */
    public FormaPago getPago() {
        return pago;
    }

    /**
     * Define el valor de la propiedad pago.
     * 
     * @param value
     *     allowed object is
     *     {@link FormaPago }
     *     
     */
    public void setPago(FormaPago value) {
        this.pago = value;
    }

    /**
     * Obtiene el valor de la propiedad pais.
     * 
     * @return
     *     possible object is
     *     {@link TipoPais }
     *     
     */
    public TipoPais getPais() {
        return pais;
    }

    /**
     * Define el valor de la propiedad pais.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoPais }
     *     
     */
    public void setPais(TipoPais value) {
        this.pais = value;
    }

    /**
     * Obtiene el valor de la propiedad raCom.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRaCom() {
        return raCom;
    }

    /**
     * Define el valor de la propiedad raCom.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRaCom(String value) {
        this.raCom = value;
    }

    /**
     * Obtiene el valor de la propiedad raSoc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRaSoc() {
        return raSoc;
    }

    /**
     * Define el valor de la propiedad raSoc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRaSoc(String value) {
        this.raSoc = value;
    }

    /**
     * Obtiene el valor de la propiedad recargo.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRecargo() {
        return recargo;
    }

    /**
     * Define el valor de la propiedad recargo.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRecargo(Boolean value) {
        this.recargo = value;
    }

    /**
     * Obtiene el valor de la propiedad referencia.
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
     * Define el valor de la propiedad referencia.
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
     * Obtiene el valor de la propiedad serieFactura.
     * 
     * @return
     *     possible object is
     *     {@link Serie }
     *     
     */
    public Serie getSerieFactura() {
        return serieFactura;
    }

    /**
     * Define el valor de la propiedad serieFactura.
     * 
     * @param value
     *     allowed object is
     *     {@link Serie }
     *     
     */
    public void setSerieFactura(Serie value) {
        this.serieFactura = value;
    }

    /**
     * Obtiene el valor de la propiedad serieFacturaAbono.
     * 
     * @return
     *     possible object is
     *     {@link Serie }
     *     
     */
    public Serie getSerieFacturaAbono() {
        return serieFacturaAbono;
    }

    /**
     * Define el valor de la propiedad serieFacturaAbono.
     * 
     * @param value
     *     allowed object is
     *     {@link Serie }
     *     
     */
    public void setSerieFacturaAbono(Serie value) {
        this.serieFacturaAbono = value;
    }

}
