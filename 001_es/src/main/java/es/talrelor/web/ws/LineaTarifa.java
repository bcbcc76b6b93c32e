package es.talrelor.web.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                         Clase que guarda el precio de un artículo en una tarifa
 *                     
 * 
 * <p>Clase Java de lineaTarifa complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="lineaTarifa">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="articulo" type="{}articulo" minOccurs="0"/>
 *         &lt;element name="cantidad" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="precio" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="tarifa" type="{}tarifa" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lineaTarifa", propOrder = {
    "articulo",
    "cantidad",
    "id",
    "precio",
    "tarifa"
})
public class LineaTarifa {

    // Unlike the other classes here, this one does not extend EntidadCampoableWebFacturas, so it
    // carries only these five elements. Field names are the element names and are written in
    // propOrder order.
    protected Articulo articulo;
    // cantidad and precio are BigDecimal and keep their scale. For example, 2.0 and 2.00 compare
    // equal with compareTo() but not with equals(). Null means the element was absent, not zero.
    protected BigDecimal cantidad;
    protected Long id;
    protected BigDecimal precio;
    protected Tarifa tarifa;

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo value) {
        this.articulo = value;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal value) {
        this.cantidad = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal value) {
        this.precio = value;
    }

    public Tarifa getTarifa() {
        return tarifa;
    }

    public void setTarifa(Tarifa value) {
        this.tarifa = value;
    }

}
