/*
 * JAXB bean for the wsFactura type, holding header data, a client and a payer, WsConcepto lines,
 * WsEtiqueta key-value pairs and stored totals. Fields bind directly to elements in propOrder
 * sequence. The two lists have no setters and are created on first read, so callers fill them
 * through their getters. The rectifica field can nest a whole second invoice.
 */
package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for wsFactura complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsFactura", propOrder = {"albaran", "centro", "clasificacion", "cliente", "conceptos", "etiquetas", "fecha", "formaPago", "gestor", "identidad", "identificacion", "numero", "numeroAbono", "observaciones", "pagador", "pdf", "prePago", "promo", "rectifica", "referencia", "servicio", "simplificada", "tipoCombustible", "totalBase", "totalFactura", "totalIva", "totalTasa", "user"})
public class WsFactura {

    // isAlbaran() returns a Boolean that is null when the element is absent, so if (f.isAlbaran())
    // throws NullPointerException, while Boolean.TRUE.equals(f.isAlbaran()) does not.
    protected Boolean albaran;
    protected String centro;
    protected String clasificacion;
    // cliente and pagador share the WsCliente type as independent references; either may be null,
    // and nothing stops both from pointing to the same object.
    protected WsCliente cliente;
    // Stays null until getConceptos() is first called; JAXB fills it through the field when
    // unmarshalling.
    protected List<WsConcepto> conceptos;
    protected List<WsEtiqueta> etiquetas;
    // Marshalled as an xs:dateTime; the calendar's timezone appears in the text only when one is
    // set on it.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fecha;
    protected String formaPago;
    protected String gestor;
    protected String identidad;
    protected String identificacion;
    // Boxed Integer, so an absent number stays null instead of defaulting to 0.
    protected Integer numero;
    protected Integer numeroAbono;
    protected String observaciones;
    protected WsCliente pagador;
    protected String pdf;
    protected Long prePago;
    protected String promo;
    // Another WsFactura, so the XML nests one full invoice inside another; a chain that loops back
    // to this object makes JAXB marshalling fail.
    protected WsFactura rectifica;
    protected String referencia;
    protected String servicio;
    protected Boolean simplificada;
    protected String tipoCombustible;
    // The four totals are stored as given; nothing in this class sums conceptos or checks that
    // totalFactura equals totalBase plus totalIva plus totalTasa.
    protected Double totalBase;
    protected Double totalFactura;
    protected Double totalIva;
    protected Double totalTasa;
    protected String user;

    public Boolean isAlbaran() {
        return albaran;
    }

    public void setAlbaran(Boolean value) {
        this.albaran = value;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String value) {
        this.centro = value;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String value) {
        this.clasificacion = value;
    }

    public WsCliente getCliente() {
        return cliente;
    }

    public void setCliente(WsCliente value) {
        this.cliente = value;
    }

    // Creates the list on first call and returns the live list, so adding to the result changes
    // this invoice; with no setter, this is the only way to fill it.
    public List<WsConcepto> getConceptos() {
        if (conceptos == null) {
            conceptos = new ArrayList<WsConcepto>();
        }
        return this.conceptos;
    }

    // The same lazily created, live list as getConceptos(), here for the etiquetas.
    public List<WsEtiqueta> getEtiquetas() {
        if (etiquetas == null) {
            etiquetas = new ArrayList<WsEtiqueta>();
        }
        return this.etiquetas;
    }

    public XMLGregorianCalendar getFecha() {
        return fecha;
    }

    public void setFecha(XMLGregorianCalendar value) {
        this.fecha = value;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String value) {
        this.formaPago = value;
    }

    public String getGestor() {
        return gestor;
    }

    public void setGestor(String value) {
        this.gestor = value;
    }

    public String getIdentidad() {
        return identidad;
    }

    public void setIdentidad(String value) {
        this.identidad = value;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String value) {
        this.identificacion = value;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer value) {
        this.numero = value;
    }

    public Integer getNumeroAbono() {
        return numeroAbono;
    }

    public void setNumeroAbono(Integer value) {
        this.numeroAbono = value;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String value) {
        this.observaciones = value;
    }

    public WsCliente getPagador() {
        return pagador;
    }

    public void setPagador(WsCliente value) {
        this.pagador = value;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String value) {
        this.pdf = value;
    }

    public Long getPrePago() {
        return prePago;
    }

    public void setPrePago(Long value) {
        this.prePago = value;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String value) {
        this.promo = value;
    }

    // Returns the nested invoice itself, shared with the caller rather than copied.
    public WsFactura getRectifica() {
        return rectifica;
    }

    public void setRectifica(WsFactura value) {
        this.rectifica = value;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String value) {
        this.referencia = value;
    }

    public String getServicio() {
        return servicio;
    }

    public void setServicio(String value) {
        this.servicio = value;
    }

    public Boolean isSimplificada() {
        return simplificada;
    }

    public void setSimplificada(Boolean value) {
        this.simplificada = value;
    }

    public String getTipoCombustible() {
        return tipoCombustible;
    }

    public void setTipoCombustible(String value) {
        this.tipoCombustible = value;
    }

    public Double getTotalBase() {
        return totalBase;
    }

    public void setTotalBase(Double value) {
        this.totalBase = value;
    }

    public Double getTotalFactura() {
        return totalFactura;
    }

    public void setTotalFactura(Double value) {
        this.totalFactura = value;
    }

    public Double getTotalIva() {
        return totalIva;
    }

    public void setTotalIva(Double value) {
        this.totalIva = value;
    }

    public Double getTotalTasa() {
        return totalTasa;
    }

    public void setTotalTasa(Double value) {
        this.totalTasa = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }
}
