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
 * <p>Java class for wsVehiculo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsVehiculo", propOrder = {
    "accidente",
    "baja",
    "bastidor",
    "bastidorDgt",
    "categoria",
    "categoriaAnt",
    "categoriaFrenos",
    "certiEuro",
    "cicloMarchas",
    "clasificacion",
    "clasificacionAnt",
    "codUltimaInspeccion",
    "comb1",
    "comb2",
    "comb3",
    "combustible",
    "ejes",
    "emailing",
    "fechaAdr",
    "fechaAtp",
    "fechaBaja",
    "fechaInspMinorado",
    "fechaMat",
    "fechaUltimaInspeccion",
    "fechaValAnt",
    "fechaValMinorado",
    "firstMat",
    "gestoria",
    "hidraulico",
    "homologacion",
    "horas",
    "limiteFAP",
    "limiteRuido",
    "manual",
    "marca",
    "matricula",
    "modelo",
    "neumatico",
    "peligrosa",
    "presFinal",
    "presInicial",
    "prop",
    "provinciaMat",
    "proxFase",
    "rpmCorte",
    "rpmRefer",
    "sinKilometros",
    "sms",
    "t2",
    "t4",
    "taller",
    "tara",
    "tipoVehiculo",
    "ultCorreccionBox",
    "validez",
    "valorPlaca",
    "valorV8"
})
public class WsVehiculo {

    // JAXB binds these fields directly because of the FIELD access type, so the getters and
    // setters are never called while reading or writing XML. Any check or conversion added to an
    // accessor is skipped on unmarshalling. Each field name is also its element name, and every
    // name here must appear exactly once in propOrder. Renaming or adding a field without updating
    // that list makes JAXB reject the class when the context is built, and it changes the elements
    // other parties expect.
    protected Boolean accidente;
    // Like every flag here, this is a Boolean wrapper, not a primitive. An absent element leaves
    // it null, so "not sent" stays distinct from false. Switching to boolean would turn every
    // missing flag into false.
    protected Boolean baja;
    protected String bastidor;
    protected String bastidorDgt;
    protected String categoria;
    protected String categoriaAnt;
    protected String categoriaFrenos;
    protected String certiEuro;
    protected Boolean cicloMarchas;
    protected String clasificacion;
    protected String clasificacionAnt;
    protected String codUltimaInspeccion;
    protected String comb1;
    protected String comb2;
    protected String comb3;
    protected String combustible;
    // Integer is used so that a missing element stays null instead of 0. Callers that unbox it
    // must check for null first, or they get a NullPointerException.
    protected Integer ejes;
    protected Boolean emailing;
    // Each field marked dateTime is written and read as xs:dateTime. The value keeps whatever
    // timezone the XML carried, which may be none. Converting one with toGregorianCalendar fills a
    // missing zone with the default one, so two such dates can compare differently than their text
    // suggests.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaAdr;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaAtp;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaBaja;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaInspMinorado;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaMat;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaUltimaInspeccion;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaValAnt;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar fechaValMinorado;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar firstMat;
    // gestoria, prop and taller all share the WsCliente type, so a change to that type alters all
    // three elements at once. Each may be null independently, and a null reference is left out of
    // the output.
    protected WsCliente gestoria;
    protected Boolean hidraulico;
    protected String homologacion;
    protected Boolean horas;
    // Double rather than double, so an absent limit is null and not 0.0. Code that compares
    // against this limit must decide what null means before unboxing.
    protected Double limiteFAP;
    protected Double limiteRuido;
    protected String manual;
    protected String marca;
    protected String matricula;
    protected String modelo;
    protected Boolean neumatico;
    protected Boolean peligrosa;
    // Because of nillable, a null entry in this list is written as an empty element marked xsi:nil
    // instead of being dropped. The positions of the other entries are therefore kept on the wire.
    // Each entry is its own repeated presFinal element, with no wrapping element around the group.
    @XmlElement(nillable = true)
    protected List<Double> presFinal;
    // The same nil rule applies here. Nothing in this class ties the length or order of this list
    // to presFinal, so any pairing by index is up to the caller.
    @XmlElement(nillable = true)
    protected List<Double> presInicial;
    protected WsCliente prop;
    protected String provinciaMat;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar proxFase;
    // rpmCorte and rpmRefer take any Integer, including null, zero and negative numbers. No range
    // is enforced in this class.
    protected Integer rpmCorte;
    protected Integer rpmRefer;
    protected Boolean sinKilometros;
    protected Boolean sms;
    protected Boolean t2;
    protected Boolean t4;
    protected WsCliente taller;
    // tara is carried as text, not as a number. Any parsing is left to whoever reads it, and it
    // may be null or empty.
    protected String tara;
    protected String tipoVehiculo;
    protected Double ultCorreccionBox;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar validez;
    protected Double valorPlaca;
    protected Double valorV8;

    /**
     * Gets the value of the accidente property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAccidente() {
        // Like every isX method here, this one returns a Boolean that is null when the element was
        // absent. Writing if (v.isAccidente()) unboxes it and throws a NullPointerException in
        // that case. Boolean.TRUE.equals(v.isAccidente()) treats null as false.
        return accidente;
    }

    /**
     * Sets the value of the accidente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAccidente(Boolean value) {
        // Passing null leaves this element out of the next marshalled document. The same holds for
        // every other setter taking a wrapper or object type.
        this.accidente = value;
    }

    /**
     * Gets the value of the baja property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBaja() {
        return baja;
    }

    /**
     * Sets the value of the baja property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBaja(Boolean value) {
        this.baja = value;
    }

    /**
     * Gets the value of the bastidor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBastidor() {
        return bastidor;
    }

    /**
     * Sets the value of the bastidor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBastidor(String value) {
        this.bastidor = value;
    }

    /**
     * Gets the value of the bastidorDgt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBastidorDgt() {
        return bastidorDgt;
    }

    /**
     * Sets the value of the bastidorDgt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBastidorDgt(String value) {
        this.bastidorDgt = value;
    }

    /**
     * Gets the value of the categoria property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategoria() {
        return categoria;
    }

    /**
     * Sets the value of the categoria property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategoria(String value) {
        this.categoria = value;
    }

    /**
     * Gets the value of the categoriaAnt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategoriaAnt() {
        return categoriaAnt;
    }

    /**
     * Sets the value of the categoriaAnt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategoriaAnt(String value) {
        this.categoriaAnt = value;
    }

    /**
     * Gets the value of the categoriaFrenos property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategoriaFrenos() {
        return categoriaFrenos;
    }

    /**
     * Sets the value of the categoriaFrenos property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategoriaFrenos(String value) {
        this.categoriaFrenos = value;
    }

    /**
     * Gets the value of the certiEuro property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertiEuro() {
        return certiEuro;
    }

    /**
     * Sets the value of the certiEuro property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertiEuro(String value) {
        this.certiEuro = value;
    }

    /**
     * Gets the value of the cicloMarchas property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCicloMarchas() {
        return cicloMarchas;
    }

    /**
     * Sets the value of the cicloMarchas property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCicloMarchas(Boolean value) {
        this.cicloMarchas = value;
    }

    /**
     * Gets the value of the clasificacion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClasificacion() {
        return clasificacion;
    }

    /**
     * Sets the value of the clasificacion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClasificacion(String value) {
        this.clasificacion = value;
    }

    /**
     * Gets the value of the clasificacionAnt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClasificacionAnt() {
        return clasificacionAnt;
    }

    /**
     * Sets the value of the clasificacionAnt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClasificacionAnt(String value) {
        this.clasificacionAnt = value;
    }

    /**
     * Gets the value of the codUltimaInspeccion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodUltimaInspeccion() {
        return codUltimaInspeccion;
    }

    /**
     * Sets the value of the codUltimaInspeccion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodUltimaInspeccion(String value) {
        this.codUltimaInspeccion = value;
    }

    /**
     * Gets the value of the comb1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComb1() {
        return comb1;
    }

    /**
     * Sets the value of the comb1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComb1(String value) {
        this.comb1 = value;
    }

    /**
     * Gets the value of the comb2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComb2() {
        return comb2;
    }

    /**
     * Sets the value of the comb2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComb2(String value) {
        this.comb2 = value;
    }

    /**
     * Gets the value of the comb3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComb3() {
        return comb3;
    }

    /**
     * Sets the value of the comb3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComb3(String value) {
        this.comb3 = value;
    }

    /**
     * Gets the value of the combustible property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCombustible() {
        return combustible;
    }

    /**
     * Sets the value of the combustible property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCombustible(String value) {
        this.combustible = value;
    }

    /**
     * Gets the value of the ejes property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getEjes() {
        return ejes;
    }

    /**
     * Sets the value of the ejes property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEjes(Integer value) {
        this.ejes = value;
    }

    /**
     * Gets the value of the emailing property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEmailing() {
        return emailing;
    }

    /**
     * Sets the value of the emailing property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEmailing(Boolean value) {
        this.emailing = value;
    }

    /**
     * Gets the value of the fechaAdr property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaAdr() {
        // The stored calendar itself is returned, not a copy. XMLGregorianCalendar is mutable, so
        // calling setYear or similar on the result changes this vehicle's date too.
        return fechaAdr;
    }

    /**
     * Sets the value of the fechaAdr property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaAdr(XMLGregorianCalendar value) {
        // The reference is stored as given. Later changes the caller makes to the same calendar
        // object show up here.
        this.fechaAdr = value;
    }

    /**
     * Gets the value of the fechaAtp property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaAtp() {
        return fechaAtp;
    }

    /**
     * Sets the value of the fechaAtp property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaAtp(XMLGregorianCalendar value) {
        this.fechaAtp = value;
    }

    /**
     * Gets the value of the fechaBaja property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaBaja() {
        return fechaBaja;
    }

    /**
     * Sets the value of the fechaBaja property.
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
     * Gets the value of the fechaInspMinorado property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaInspMinorado() {
        return fechaInspMinorado;
    }

    /**
     * Sets the value of the fechaInspMinorado property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaInspMinorado(XMLGregorianCalendar value) {
        this.fechaInspMinorado = value;
    }

    /**
     * Gets the value of the fechaMat property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaMat() {
        return fechaMat;
    }

    /**
     * Sets the value of the fechaMat property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaMat(XMLGregorianCalendar value) {
        this.fechaMat = value;
    }

    /**
     * Gets the value of the fechaUltimaInspeccion property.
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
     * Sets the value of the fechaUltimaInspeccion property.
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
     * Gets the value of the fechaValAnt property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaValAnt() {
        return fechaValAnt;
    }

    /**
     * Sets the value of the fechaValAnt property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaValAnt(XMLGregorianCalendar value) {
        this.fechaValAnt = value;
    }

    /**
     * Gets the value of the fechaValMinorado property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFechaValMinorado() {
        return fechaValMinorado;
    }

    /**
     * Sets the value of the fechaValMinorado property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFechaValMinorado(XMLGregorianCalendar value) {
        this.fechaValMinorado = value;
    }

    /**
     * Gets the value of the firstMat property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFirstMat() {
        return firstMat;
    }

    /**
     * Sets the value of the firstMat property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFirstMat(XMLGregorianCalendar value) {
        this.firstMat = value;
    }

    /**
     * Gets the value of the gestoria property.
     * 
     * @return
     *     possible object is
     *     {@link WsCliente }
     *     
     */
    public WsCliente getGestoria() {
        return gestoria;
    }

    /**
     * Sets the value of the gestoria property.
     * 
     * @param value
     *     allowed object is
     *     {@link WsCliente }
     *     
     */
    public void setGestoria(WsCliente value) {
        this.gestoria = value;
    }

    /**
     * Gets the value of the hidraulico property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHidraulico() {
        return hidraulico;
    }

    /**
     * Sets the value of the hidraulico property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHidraulico(Boolean value) {
        this.hidraulico = value;
    }

    /**
     * Gets the value of the homologacion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHomologacion() {
        return homologacion;
    }

    /**
     * Sets the value of the homologacion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHomologacion(String value) {
        this.homologacion = value;
    }

    /**
     * Gets the value of the horas property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHoras() {
        return horas;
    }

    /**
     * Sets the value of the horas property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHoras(Boolean value) {
        this.horas = value;
    }

    /**
     * Gets the value of the limiteFAP property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getLimiteFAP() {
        return limiteFAP;
    }

    /**
     * Sets the value of the limiteFAP property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setLimiteFAP(Double value) {
        this.limiteFAP = value;
    }

    /**
     * Gets the value of the limiteRuido property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getLimiteRuido() {
        return limiteRuido;
    }

    /**
     * Sets the value of the limiteRuido property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setLimiteRuido(Double value) {
        this.limiteRuido = value;
    }

    /**
     * Gets the value of the manual property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getManual() {
        return manual;
    }

    /**
     * Sets the value of the manual property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setManual(String value) {
        this.manual = value;
    }

    /**
     * Gets the value of the marca property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarca() {
        return marca;
    }

    /**
     * Sets the value of the marca property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarca(String value) {
        this.marca = value;
    }

    /**
     * Gets the value of the matricula property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMatricula() {
        // The plate text is returned exactly as received. No trimming, case change or format check
        // happens in this class.
        return matricula;
    }

    /**
     * Sets the value of the matricula property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMatricula(String value) {
        this.matricula = value;
    }

    /**
     * Gets the value of the modelo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModelo() {
        return modelo;
    }

    /**
     * Sets the value of the modelo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModelo(String value) {
        this.modelo = value;
    }

    /**
     * Gets the value of the neumatico property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNeumatico() {
        return neumatico;
    }

    /**
     * Sets the value of the neumatico property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNeumatico(Boolean value) {
        this.neumatico = value;
    }

    /**
     * Gets the value of the peligrosa property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPeligrosa() {
        return peligrosa;
    }

    /**
     * Sets the value of the peligrosa property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPeligrosa(Boolean value) {
        this.peligrosa = value;
    }

    /**
     * Gets the value of the presFinal property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the presFinal property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPresFinal().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Double }
     * 
     * 
     */
    public List<Double> getPresFinal() {
        // The list is created on first access, so this getter never returns null. An element
        // absent from the XML and an empty list both marshal to no presFinal elements, so the
        // output is the same either way.
        if (presFinal == null) {
            presFinal = new ArrayList<Double>();
        }
        // The live list is returned. Adding, removing or setting entries through it changes what
        // is marshalled. A null entry is allowed and is written as a nil element.
        return this.presFinal;
    }

    /**
     * Gets the value of the presInicial property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the presInicial property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPresInicial().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Double }
     * 
     * 
     */
    public List<Double> getPresInicial() {
        // The same lazy creation as presFinal applies, so this getter also never returns null, and
        // there is no setter. To replace the contents, clear the list and then call addAll.
        if (presInicial == null) {
            presInicial = new ArrayList<Double>();
        }
        return this.presInicial;
    }

    /**
     * Gets the value of the prop property.
     * 
     * @return
     *     possible object is
     *     {@link WsCliente }
     *     
     */
    public WsCliente getProp() {
        // The held WsCliente instance is returned, not a copy. Edits made through it change this
        // vehicle's prop element directly.
        return prop;
    }

    /**
     * Sets the value of the prop property.
     * 
     * @param value
     *     allowed object is
     *     {@link WsCliente }
     *     
     */
    public void setProp(WsCliente value) {
        this.prop = value;
    }

    /**
     * Gets the value of the provinciaMat property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProvinciaMat() {
        return provinciaMat;
    }

    /**
     * Sets the value of the provinciaMat property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProvinciaMat(String value) {
        this.provinciaMat = value;
    }

    /**
     * Gets the value of the proxFase property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getProxFase() {
        // proxFase follows the same dateTime and timezone rules as the other dates. A null value
        // omits the element.
        return proxFase;
    }

    /**
     * Sets the value of the proxFase property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setProxFase(XMLGregorianCalendar value) {
        this.proxFase = value;
    }

    /**
     * Gets the value of the rpmCorte property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRpmCorte() {
        return rpmCorte;
    }

    /**
     * Sets the value of the rpmCorte property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRpmCorte(Integer value) {
        this.rpmCorte = value;
    }

    /**
     * Gets the value of the rpmRefer property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRpmRefer() {
        return rpmRefer;
    }

    /**
     * Sets the value of the rpmRefer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRpmRefer(Integer value) {
        this.rpmRefer = value;
    }

    /**
     * Gets the value of the sinKilometros property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSinKilometros() {
        return sinKilometros;
    }

    /**
     * Sets the value of the sinKilometros property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSinKilometros(Boolean value) {
        this.sinKilometros = value;
    }

    /**
     * Gets the value of the sms property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSms() {
        return sms;
    }

    /**
     * Sets the value of the sms property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSms(Boolean value) {
        this.sms = value;
    }

    /**
     * Gets the value of the t2 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isT2() {
        return t2;
    }

    /**
     * Sets the value of the t2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setT2(Boolean value) {
        this.t2 = value;
    }

    /**
     * Gets the value of the t4 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isT4() {
        // t2 and t4 are separate nullable flags. Nothing in this class prevents both from being
        // true, or both from being null, at the same time.
        return t4;
    }

    /**
     * Sets the value of the t4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setT4(Boolean value) {
        this.t4 = value;
    }

    /**
     * Gets the value of the taller property.
     * 
     * @return
     *     possible object is
     *     {@link WsCliente }
     *     
     */
    public WsCliente getTaller() {
        return taller;
    }

    /**
     * Sets the value of the taller property.
     * 
     * @param value
     *     allowed object is
     *     {@link WsCliente }
     *     
     */
    public void setTaller(WsCliente value) {
        this.taller = value;
    }

    /**
     * Gets the value of the tara property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTara() {
        return tara;
    }

    /**
     * Sets the value of the tara property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTara(String value) {
        this.tara = value;
    }

    /**
     * Gets the value of the tipoVehiculo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoVehiculo() {
        return tipoVehiculo;
    }

    /**
     * Sets the value of the tipoVehiculo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoVehiculo(String value) {
        this.tipoVehiculo = value;
    }

    /**
     * Gets the value of the ultCorreccionBox property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getUltCorreccionBox() {
        // This is a Double that may be null. Summing or comparing it without a null check throws
        // on unboxing.
        return ultCorreccionBox;
    }

    /**
     * Sets the value of the ultCorreccionBox property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setUltCorreccionBox(Double value) {
        this.ultCorreccionBox = value;
    }

    /**
     * Gets the value of the validez property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getValidez() {
        // The same shared-reference rule as fechaAdr applies here. Changes made to the returned
        // calendar alter this vehicle's validez.
        return validez;
    }

    /**
     * Sets the value of the validez property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setValidez(XMLGregorianCalendar value) {
        this.validez = value;
    }

    /**
     * Gets the value of the valorPlaca property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getValorPlaca() {
        return valorPlaca;
    }

    /**
     * Sets the value of the valorPlaca property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setValorPlaca(Double value) {
        this.valorPlaca = value;
    }

    /**
     * Gets the value of the valorV8 property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getValorV8() {
        return valorV8;
    }

    /**
     * Sets the value of the valorV8 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setValorV8(Double value) {
        this.valorV8 = value;
    }

}
