package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for capitulo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "capitulo", propOrder = { "codigo", "descripcion", "emisiones", "id", "manual", "seguridad", "zona" })
public class Capitulo extends EntidadCampoableWebFacturas {

    // Concrete type. FIELD access binds the fields directly, bypassing the accessors. Each field
    // must stay named in propOrder, or JAXBContext creation fails. These elements follow the
    // superclass's elements in the output.
    protected String codigo;
    protected String descripcion;
    // Null means absent, not false. Unboxing isEmisiones() or isSeguridad() when null throws
    // NullPointerException.
    protected Boolean emisiones;
    protected Long id;
    // Nested in full. A Manual shared by two capitulos is written once for each of them.
    protected Manual manual;
    protected Boolean seguridad;
    // Nested in full. After unmarshalling, a Zona equal to the one on a Centro is a separate
    // object, not a shared one.
    protected Zona zona;

    /**
     * Gets the value of the codigo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * Sets the value of the codigo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCodigo(String value) {
        this.codigo = value;
    }

    /**
     * Gets the value of the descripcion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Sets the value of the descripcion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    /**
     * Gets the value of the emisiones property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isEmisiones() {
        return emisiones;
    }

    /**
     * Sets the value of the emisiones property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setEmisiones(Boolean value) {
        this.emisiones = value;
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
     * Gets the value of the manual property.
     * 
     * @return possible object is {@link Manual }
     * 
     */
    public Manual getManual() {
        return manual;
    }

    /**
     * Sets the value of the manual property.
     * 
     * @param value allowed object is {@link Manual }
     * 
     */
    public void setManual(Manual value) {
        this.manual = value;
    }

    /**
     * Gets the value of the seguridad property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isSeguridad() {
        return seguridad;
    }

    /**
     * Sets the value of the seguridad property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setSeguridad(Boolean value) {
        this.seguridad = value;
    }

    /**
     * Gets the value of the zona property.
     * 
     * @return possible object is {@link Zona }
     * 
     */
    public Zona getZona() {
        return zona;
    }

    /**
     * Sets the value of the zona property.
     * 
     * @param value allowed object is {@link Zona }
     * 
     */
    public void setZona(Zona value) {
        this.zona = value;
    }

}
