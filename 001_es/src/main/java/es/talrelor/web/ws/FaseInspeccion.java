package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 *                 Clase que guarda cada fase de una inspección
 *             
 * 
 * <p>Clase Java de faseInspeccion complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="faseInspeccion">
 *   &lt;complexContent>
 *     &lt;extension base="{}entidadCampoableWebFacturas">
 *       &lt;sequence>
 *         &lt;element name="fin" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="inicio" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="inspeccion" type="{}inspeccion" minOccurs="0"/>
 *         &lt;element name="inspector" type="{}empleado" minOccurs="0"/>
 *         &lt;element name="menu" type="{}menu" minOccurs="0"/>
 *         &lt;element name="resultado" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "faseInspeccion", propOrder = {
    "fin",
    "id",
    "inicio",
    "inspeccion",
    "inspector",
    "menu",
    "resultado"
})
public class FaseInspeccion
    extends EntidadCampoableWebFacturas
{

    // Fields are bound directly, so each field name is its XML element name and must match an
    // entry in propOrder exactly. Elements inherited from EntidadCampoableWebFacturas are written
    // before these. A null field leaves its element out.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fin;
    protected Long id;
    // Nothing here checks that inicio comes before fin, or that either one is set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar inicio;
    // This points to the owning Inspeccion. If this fase is also inside that inspection's fases
    // list, the objects form a cycle that nested XML cannot hold, and marshalling fails instead of
    // writing it.
    protected Inspeccion inspeccion;
    protected Empleado inspector;
    protected Menu menu;
    // This is a date, not an outcome. The same element name in Inspeccion.resultado is a
    // TipoResultado.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar resultado;

    // Returns the stored calendar itself, so editing it changes this fase. The same holds for
    // getInicio and getResultado.
    public XMLGregorianCalendar getFin() {
        return fin;
    }

    public void setFin(XMLGregorianCalendar value) {
        this.fin = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public XMLGregorianCalendar getInicio() {
        return inicio;
    }

    public void setInicio(XMLGregorianCalendar value) {
        this.inicio = value;
    }

    /**
     * 
     *                 Inspección asociada a la fase
     *             
     * 
     */
    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    /**
     * 
     *                 Inspección asociada a la fase
     *             
     * 
     */
    public void setInspeccion(Inspeccion value) {
        this.inspeccion = value;
    }

    /**
     * 
     *                 Inspector que hace la fase
     *             
     * 
     */
    public Empleado getInspector() {
        return inspector;
    }

    /**
     * 
     *                 Inspector que hace la fase
     *             
     * 
     */
    public void setInspector(Empleado value) {
        this.inspector = value;
    }

    /**
     * 
     *                 Menú sobre el cual se ha inspeccionado la fase
     *             
     * 
     */
    public Menu getMenu() {
        return menu;
    }

    /**
     * 
     *                 Menú sobre el cual se ha inspeccionado la fase
     *             
     * 
     */
    public void setMenu(Menu value) {
        this.menu = value;
    }

    /**
     * 
     *                 Fecha del resultado de la fase
     *             
     * 
     */
    public XMLGregorianCalendar getResultado() {
        return resultado;
    }

    /**
     * 
     *                 Fecha del resultado de la fase
     *             
     * 
     */
    public void setResultado(XMLGregorianCalendar value) {
        this.resultado = value;
    }

}
