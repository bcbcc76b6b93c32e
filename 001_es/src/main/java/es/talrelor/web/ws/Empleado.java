package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This type has no base class, so its element sequence starts with centro. It has no
 * XmlRootElement, so an Empleado cannot be marshalled alone as a document root. It must be wrapped
 * in a JAXBElement or nested inside another element. FIELD access and the propOrder rules apply as
 * in Cliente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "empleado", propOrder = {
    "centro",
    "certificadoFirma",
    "claveEn",
    "cod",
    "fechaAlta",
    "fechaBaja",
    "firmante",
    "id",
    "impresora",
    "nombre",
    "password",
    "passwordCert",
    "supervisor",
    "tarjeta",
    "tipo",
    "tpvpc",
    "usuario",
    "volverEspera"
})
public class Empleado {

    protected Centro centro;
    protected String certificadoFirma;
    protected String claveEn;
    protected String cod;
    // fechaAlta and fechaBaja are both typed xs:dateTime. Nothing here requires fechaBaja to be
    // later than fechaAlta, or either of them to be present.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaAlta;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaBaja;
    // firmante, supervisor, tarjeta and volverEspera are Boolean wrappers. An absent element gives
    // null, and auto-unboxing that null throws NullPointerException.
    protected Boolean firmante;
    // Compare ids with equals rather than ==. Long.valueOf caches only -128 to 127, so equal
    // larger ids may be distinct objects.
    protected Long id;
    protected String impresora;
    protected String nombre;
    // With FIELD access, password and passwordCert are written into the XML exactly as held, like
    // any other String field. Only a transient or XmlTransient field is left out of the element.
    protected String password;
    protected String passwordCert;
    protected Boolean supervisor;
    protected Boolean tarjeta;
    // TipoEmpleado and Tpvpc are bound through their own mappings. A null reference leaves the
    // element out.
    protected TipoEmpleado tipo;
    protected Tpvpc tpvpc;
    protected String usuario;
    protected Boolean volverEspera;

    /**
     * Obtiene el valor de la propiedad centro.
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
     * Define el valor de la propiedad centro.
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
     * Obtiene el valor de la propiedad certificadoFirma.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertificadoFirma() {
        return certificadoFirma;
    }

    /**
     * Define el valor de la propiedad certificadoFirma.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertificadoFirma(String value) {
        this.certificadoFirma = value;
    }

    /**
     * Obtiene el valor de la propiedad claveEn.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClaveEn() {
        return claveEn;
    }

    /**
     * Define el valor de la propiedad claveEn.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClaveEn(String value) {
        this.claveEn = value;
    }

    /**
     * Obtiene el valor de la propiedad cod.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCod() {
        return cod;
    }

    /**
     * Define el valor de la propiedad cod.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCod(String value) {
        this.cod = value;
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
     * Obtiene el valor de la propiedad fechaBaja.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaBaja() {
        // This returns the held mutable calendar rather than a copy. Changes made through it alter
        // fechaBaja in this object.
        return fechaBaja;
    }

    /**
     * Define el valor de la propiedad fechaBaja.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaBaja(XMLGregorianCalendar value) {
        this.fechaBaja = value;
    }

    /**
     * Obtiene el valor de la propiedad firmante.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFirmante() {
        return firmante;
    }

    /**
     * Define el valor de la propiedad firmante.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFirmante(Boolean value) {
        this.firmante = value;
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
     * Obtiene el valor de la propiedad impresora.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpresora() {
        return impresora;
    }

    /**
     * Define el valor de la propiedad impresora.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpresora(String value) {
        this.impresora = value;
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
     * Obtiene el valor de la propiedad password.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Define el valor de la propiedad password.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Obtiene el valor de la propiedad passwordCert.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPasswordCert() {
        return passwordCert;
    }

    /**
     * Define el valor de la propiedad passwordCert.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPasswordCert(String value) {
        this.passwordCert = value;
    }

    /**
     * Obtiene el valor de la propiedad supervisor.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSupervisor() {
        return supervisor;
    }

    /**
     * Define el valor de la propiedad supervisor.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSupervisor(Boolean value) {
        this.supervisor = value;
    }

    /**
     * Obtiene el valor de la propiedad tarjeta.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTarjeta() {
        return tarjeta;
    }

    /**
     * Define el valor de la propiedad tarjeta.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTarjeta(Boolean value) {
        this.tarjeta = value;
    }

    /**
     * Obtiene el valor de la propiedad tipo.
     * 
     * @return
     *     possible object is
     *     {@link TipoEmpleado }
     *     
     */
    public TipoEmpleado getTipo() {
        return tipo;
    }

    /**
     * Define el valor de la propiedad tipo.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoEmpleado }
     *     
     */
    public void setTipo(TipoEmpleado value) {
        this.tipo = value;
    }

    /**
     * Obtiene el valor de la propiedad tpvpc.
     * 
     * @return
     *     possible object is
     *     {@link Tpvpc }
     *     
     */
    public Tpvpc getTpvpc() {
        return tpvpc;
    }

    /**
     * Define el valor de la propiedad tpvpc.
     * 
     * @param value
     *     allowed object is
     *     {@link Tpvpc }
     *     
     */
    public void setTpvpc(Tpvpc value) {
        this.tpvpc = value;
    }

    /**
     * Obtiene el valor de la propiedad usuario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Define el valor de la propiedad usuario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuario(String value) {
        this.usuario = value;
    }

    /**
     * Obtiene el valor de la propiedad volverEspera.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isVolverEspera() {
        return volverEspera;
    }

    /**
     * Define el valor de la propiedad volverEspera.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setVolverEspera(Boolean value) {
        this.volverEspera = value;
    }

}
