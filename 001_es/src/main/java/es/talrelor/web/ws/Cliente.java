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
 * With FIELD access JAXB reads and writes the fields below directly and does not call these
 * accessors, so every non-static, non-transient field becomes an element named after the field.
 * propOrder must name each such field exactly once. Adding or renaming a field without updating
 * the list makes JAXBContext creation fail. In the sequence, these elements come after the ones
 * inherited from ClienteAbstract.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cliente", propOrder = {
    "bloqueado",
    "dniRepre",
    "envioEmail",
    "esNominal",
    "facturaNoEmail",
    "fechaFirmaConsen",
    "grupoClientes",
    "noFirmaRepre",
    "nombreRepre",
    "porCentro",
    "sufijoNif"
})
public class Cliente
    extends ClienteAbstract
{

    // These are Boolean rather than boolean. An absent element unmarshals to null, and a null
    // value is left out when marshalling, so each flag has three states. Auto-unboxing a null one
    // throws NullPointerException.
    protected Boolean bloqueado;
    protected String dniRepre;
    protected Boolean envioEmail;
    protected Boolean esNominal;
    protected Boolean facturaNoEmail;
    // Without this annotation the XMLGregorianCalendar would be typed as anySimpleType in the
    // schema. With it the value uses the xs:dateTime lexical form, with an optional timezone.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaFirmaConsen;
    protected GrupoCliente grupoClientes;
    protected Boolean noFirmaRepre;
    protected String nombreRepre;
    // A null entry in the list is written as an empty element carrying xsi:nil="true" rather than
    // dropped, so later entries keep their positions.
    @XmlElement(nillable = true)
    protected List<ClienteCentro> porCentro;
    protected String sufijoNif;

    /**
     * Obtiene el valor de la propiedad bloqueado.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBloqueado() {
        return bloqueado;
    }

    /**
     * Define el valor de la propiedad bloqueado.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBloqueado(Boolean value) {
        this.bloqueado = value;
    }

    /**
     * Obtiene el valor de la propiedad dniRepre.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDniRepre() {
        return dniRepre;
    }

    /**
     * Define el valor de la propiedad dniRepre.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDniRepre(String value) {
        this.dniRepre = value;
    }

    /**
     * Obtiene el valor de la propiedad envioEmail.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnvioEmail() {
        return envioEmail;
    }

    /**
     * Define el valor de la propiedad envioEmail.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnvioEmail(Boolean value) {
        this.envioEmail = value;
    }

    /**
     * Obtiene el valor de la propiedad esNominal.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEsNominal() {
        return esNominal;
    }

    /**
     * Define el valor de la propiedad esNominal.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEsNominal(Boolean value) {
        this.esNominal = value;
    }

    /**
     * Obtiene el valor de la propiedad facturaNoEmail.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFacturaNoEmail() {
        return facturaNoEmail;
    }

    /**
     * Define el valor de la propiedad facturaNoEmail.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFacturaNoEmail(Boolean value) {
        this.facturaNoEmail = value;
    }

    /**
     * Obtiene el valor de la propiedad fechaFirmaConsen.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaFirmaConsen() {
        return fechaFirmaConsen;
    }

    /**
     * Define el valor de la propiedad fechaFirmaConsen.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaFirmaConsen(XMLGregorianCalendar value) {
        this.fechaFirmaConsen = value;
    }

    /**
     * Obtiene el valor de la propiedad grupoClientes.
     * 
     * @return
     *     possible object is
     *     {@link GrupoCliente }
     *     
     */
    public GrupoCliente getGrupoClientes() {
        // This returns the stored GrupoCliente itself rather than a copy, so changes made through
        // it appear in this client.
        return grupoClientes;
    }

    /**
     * Define el valor de la propiedad grupoClientes.
     * 
     * @param value
     *     allowed object is
     *     {@link GrupoCliente }
     *     
     */
    public void setGrupoClientes(GrupoCliente value) {
        this.grupoClientes = value;
    }

    /**
     * Obtiene el valor de la propiedad noFirmaRepre.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNoFirmaRepre() {
        return noFirmaRepre;
    }

    /**
     * Define el valor de la propiedad noFirmaRepre.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNoFirmaRepre(Boolean value) {
        this.noFirmaRepre = value;
    }

    /**
     * Obtiene el valor de la propiedad nombreRepre.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNombreRepre() {
        return nombreRepre;
    }

    /**
     * Define el valor de la propiedad nombreRepre.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNombreRepre(String value) {
        this.nombreRepre = value;
    }

    /**
     * Gets the value of the porCentro property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the porCentro property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPorCentro().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ClienteCentro }
     * 
     * 
     */
    public List<ClienteCentro> getPorCentro() {
        // This getter never returns null. The list is created on the first call, including after
        // unmarshalling a document that had no porCentro elements. There is no setter, so callers
        // change the contents through this live reference.
        if (porCentro == null) {
            porCentro = new ArrayList<ClienteCentro>();
        }
        return this.porCentro;
    }

    /**
     * Obtiene el valor de la propiedad sufijoNif.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSufijoNif() {
        return sufijoNif;
    }

    /**
     * Define el valor de la propiedad sufijoNif.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSufijoNif(String value) {
        this.sufijoNif = value;
    }

}
