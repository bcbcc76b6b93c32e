package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Grupo que agrupa categorías.
 *             
 * 
 * <p>Clase Java de grupoClasificacion complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="grupoClasificacion">
 *   &lt;complexContent>
 *     &lt;extension base="{}entidadCampoableWebFacturas">
 *       &lt;sequence>
 *         &lt;element name="categorias" type="{}categoria" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="referencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "grupoClasificacion", propOrder = {
    "categorias",
    "descripcion",
    "id",
    "referencia"
})
public class GrupoClasificacion
    extends EntidadCampoableWebFacturas
{

    // Because of nillable, a null entry in the list is written as an empty element with
    // xsi:nil="true" and read back as a null entry. An empty list writes no element, so it reads
    // back the same as an absent one.
    @XmlElement(nillable = true)
    protected List<Categoria> categorias;
    protected String descripcion;
    protected Long id;
    protected String referencia;

    /**
     * Gets the value of the categorias property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the categorias property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCategorias().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Categoria }
     * 
     * 
     */
    public List<Categoria> getCategorias() {
        // The list is created on first call, so this never returns null, and just reading it
        // leaves an empty list behind. There is no setter: to replace the contents, clear() this
        // list and then addAll(). The creation is not synchronized, so two threads making the
        // first call together can each create a list and lose each other's additions.
        if (categorias == null) {
            categorias = new ArrayList<Categoria>();
        }
        return this.categorias;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }

}
