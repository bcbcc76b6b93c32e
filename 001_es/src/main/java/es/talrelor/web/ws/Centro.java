package es.talrelor.web.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for centro complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "centro", propOrder = { "banco", "cabecera", "calculaFVNP", "centroCoste", "certificadoFirma",
        "ceuta", "claveEn", "codIva16", "codIva18", "codIva21", "codigo", "comprobante", "comprobanteBanco",
        "comprobanteCobro", "comprobanteParte", "cuentaAlbaranes", "cuentaBanco", "cuentaCaja", "cuentaDescuento",
        "cuentaIva", "cuentaIvaSoportado", "cuentaServicio", "desAsiento", "desAux", "desInter", "desIva",
        "diasProxFase", "domicilio", "emailPassword", "emailPasswordEn", "emailPuerto", "emailRemite",
        "emailServidor", "emailSsh", "emailUser", "formato", "ftpPass", "ftpUsuario", "ftpip", "id", "igig",
        "lineasFormato", "listaIvaSoportado", "longitudCuentas", "medExc", "medExcSi0", "medidasExcluidasGrups",
        "melilla", "nif", "noModificarLineas", "nombre", "password", "plantillaEmail", "plantillaEmailInspeccion",
        "plantillaEmailLinkv", "plantillaEmailVerificacion", "porTurno", "preCuentaCli", "preInter", "razonSocial",
        "responsable", "serieAlb", "serieAlbAbono", "serieCliente", "serieContado", "serieContadoAbono", "serieFac",
        "serieFacAbono", "serieInspeccion", "serieIva", "serieSepa", "serieSinimporte", "serieTicket",
        "serieTicketAbono", "sw", "tipoContable", "zona" })
public class Centro extends EntidadCampoableWebFacturas {

    // Concrete type. FIELD access binds the fields directly, so the accessors take no part in XML
    // conversion. Every field below must stay named in propOrder, or JAXBContext creation fails.
    // These elements come after the superclass's elements, in propOrder sequence.
    protected CuentaBanco banco;
    protected String cabecera;
    // Like ceuta, emailSsh, igig, melilla, noModificarLineas and porTurno, this is a wrapper
    // Boolean. Null means the element was absent. Unboxing it in a condition throws
    // NullPointerException.
    protected Boolean calculaFVNP;
    protected String centroCoste;
    protected String certificadoFirma;
    protected Boolean ceuta;
    protected String claveEn;
    // codIva16, codIva18 and codIva21 are three independent strings. Nothing here links them or
    // requires any of them to be set.
    protected String codIva16;
    protected String codIva18;
    protected String codIva21;
    protected String codigo;
    protected String comprobante;
    protected String comprobanteBanco;
    protected String comprobanteCobro;
    protected String comprobanteParte;
    protected String cuentaAlbaranes;
    protected String cuentaBanco;
    protected String cuentaCaja;
    protected String cuentaDescuento;
    protected String cuentaIva;
    protected String cuentaIvaSoportado;
    protected String cuentaServicio;
    protected String desAsiento;
    protected String desAux;
    protected String desInter;
    protected String desIva;
    // Null when absent. Using it in arithmetic unboxes it and throws NullPointerException, so
    // check for null first.
    protected Integer diasProxFase;
    protected Domicilio domicilio;
    // Like emailPasswordEn, claveEn, password and ftpPass, this is a plain String. The accessors
    // store and return it unchanged, and it is written as element text exactly as set.
    protected String emailPassword;
    protected String emailPasswordEn;
    // Kept as text, not a number. Callers that need a port must parse it, and non-numeric text is
    // not rejected here.
    protected String emailPuerto;
    protected String emailRemite;
    protected String emailServidor;
    protected Boolean emailSsh;
    protected String emailUser;
    protected String formato;
    protected String ftpPass;
    protected String ftpUsuario;
    protected String ftpip;
    protected Long id;
    protected Boolean igig;
    // The lists below have no setters and are created lazily by their getters. With nillable, null
    // items are written as xsi:nil elements instead of being dropped.
    @XmlElement(nillable = true)
    protected List<LineaFormato> lineasFormato;
    @XmlElement(nillable = true)
    protected List<IvaSoportadoCentro> listaIvaSoportado;
    // Kept as text. Any numeric use requires parsing by the caller.
    protected String longitudCuentas;
    // medExc and medExcSi0 are separate lists of the same type. A TipoMedida placed in both is
    // written twice and comes back as two distinct objects.
    @XmlElement(nillable = true)
    protected List<TipoMedida> medExc;
    @XmlElement(nillable = true)
    protected List<TipoMedida> medExcSi0;
    @XmlElement(nillable = true)
    protected List<MedidasExcluidasGrup> medidasExcluidasGrups;
    protected Boolean melilla;
    protected String nif;
    protected Boolean noModificarLineas;
    protected String nombre;
    protected String password;
    protected String plantillaEmail;
    protected String plantillaEmailInspeccion;
    protected String plantillaEmailLinkv;
    protected String plantillaEmailVerificacion;
    protected Boolean porTurno;
    protected String preCuentaCli;
    protected String preInter;
    protected String razonSocial;
    protected String responsable;
    // Each serie field holds its own reference. One Serie assigned to several fields is written
    // once per field. After unmarshalling, those fields hold separate copies, so a change to one
    // does not reach the others.
    protected Serie serieAlb;
    protected Serie serieAlbAbono;
    protected Serie serieCliente;
    protected Serie serieContado;
    protected Serie serieContadoAbono;
    protected Serie serieFac;
    protected Serie serieFacAbono;
    protected Serie serieInspeccion;
    // A String, unlike the Serie-typed serie fields around it.
    protected String serieIva;
    protected Serie serieSepa;
    protected Serie serieSinimporte;
    protected Serie serieTicket;
    protected Serie serieTicketAbono;
    protected String sw;
    protected TipoContabilidad tipoContable;
    // Nested in full inside each Centro, and again inside every agrupacion that carries this
    // Centro.
    protected Zona zona;

    /**
     * Gets the value of the banco property.
     * 
     * @return possible object is {@link CuentaBanco }
     * 
     */
    public CuentaBanco getBanco() {
        // Returns the stored reference. Changes through it affect every holder of the same
        // CuentaBanco.
        return banco;
    }

    /**
     * Sets the value of the banco property.
     * 
     * @param value allowed object is {@link CuentaBanco }
     * 
     */
    public void setBanco(CuentaBanco value) {
        this.banco = value;
    }

    /**
     * Gets the value of the cabecera property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCabecera() {
        return cabecera;
    }

    /**
     * Sets the value of the cabecera property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCabecera(String value) {
        this.cabecera = value;
    }

    /**
     * Gets the value of the calculaFVNP property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isCalculaFVNP() {
        // Boolean-returning "is" methods are not readable properties for java.beans.Introspector,
        // which accepts "is" only for primitive boolean. Bean-based tools do not see the flags of
        // this class. JAXB is unaffected because it binds fields.
        return calculaFVNP;
    }

    /**
     * Sets the value of the calculaFVNP property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setCalculaFVNP(Boolean value) {
        this.calculaFVNP = value;
    }

    /**
     * Gets the value of the centroCoste property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCentroCoste() {
        return centroCoste;
    }

    /**
     * Sets the value of the centroCoste property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCentroCoste(String value) {
        this.centroCoste = value;
    }

    /**
     * Gets the value of the certificadoFirma property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCertificadoFirma() {
        return certificadoFirma;
    }

    /**
     * Sets the value of the certificadoFirma property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCertificadoFirma(String value) {
        this.certificadoFirma = value;
    }

    /**
     * Gets the value of the ceuta property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isCeuta() {
        return ceuta;
    }

    /**
     * Sets the value of the ceuta property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setCeuta(Boolean value) {
        this.ceuta = value;
    }

    /**
     * Gets the value of the claveEn property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClaveEn() {
        return claveEn;
    }

    /**
     * Sets the value of the claveEn property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setClaveEn(String value) {
        this.claveEn = value;
    }

    /**
     * Gets the value of the codIva16 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodIva16() {
        return codIva16;
    }

    /**
     * Sets the value of the codIva16 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCodIva16(String value) {
        this.codIva16 = value;
    }

    /**
     * Gets the value of the codIva18 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodIva18() {
        return codIva18;
    }

    /**
     * Sets the value of the codIva18 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCodIva18(String value) {
        this.codIva18 = value;
    }

    /**
     * Gets the value of the codIva21 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodIva21() {
        return codIva21;
    }

    /**
     * Sets the value of the codIva21 property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCodIva21(String value) {
        this.codIva21 = value;
    }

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
     * Gets the value of the comprobante property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComprobante() {
        return comprobante;
    }

    /**
     * Sets the value of the comprobante property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setComprobante(String value) {
        this.comprobante = value;
    }

    /**
     * Gets the value of the comprobanteBanco property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComprobanteBanco() {
        return comprobanteBanco;
    }

    /**
     * Sets the value of the comprobanteBanco property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setComprobanteBanco(String value) {
        this.comprobanteBanco = value;
    }

    /**
     * Gets the value of the comprobanteCobro property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComprobanteCobro() {
        return comprobanteCobro;
    }

    /**
     * Sets the value of the comprobanteCobro property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setComprobanteCobro(String value) {
        this.comprobanteCobro = value;
    }

    /**
     * Gets the value of the comprobanteParte property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComprobanteParte() {
        return comprobanteParte;
    }

    /**
     * Sets the value of the comprobanteParte property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setComprobanteParte(String value) {
        this.comprobanteParte = value;
    }

    /**
     * Gets the value of the cuentaAlbaranes property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaAlbaranes() {
        return cuentaAlbaranes;
    }

    /**
     * Sets the value of the cuentaAlbaranes property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaAlbaranes(String value) {
        this.cuentaAlbaranes = value;
    }

    /**
     * Gets the value of the cuentaBanco property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaBanco() {
        return cuentaBanco;
    }

    /**
     * Sets the value of the cuentaBanco property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaBanco(String value) {
        this.cuentaBanco = value;
    }

    /**
     * Gets the value of the cuentaCaja property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaCaja() {
        return cuentaCaja;
    }

    /**
     * Sets the value of the cuentaCaja property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaCaja(String value) {
        this.cuentaCaja = value;
    }

    /**
     * Gets the value of the cuentaDescuento property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaDescuento() {
        return cuentaDescuento;
    }

    /**
     * Sets the value of the cuentaDescuento property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaDescuento(String value) {
        this.cuentaDescuento = value;
    }

    /**
     * Gets the value of the cuentaIva property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaIva() {
        return cuentaIva;
    }

    /**
     * Sets the value of the cuentaIva property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaIva(String value) {
        this.cuentaIva = value;
    }

    /**
     * Gets the value of the cuentaIvaSoportado property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaIvaSoportado() {
        return cuentaIvaSoportado;
    }

    /**
     * Sets the value of the cuentaIvaSoportado property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaIvaSoportado(String value) {
        this.cuentaIvaSoportado = value;
    }

    /**
     * Gets the value of the cuentaServicio property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCuentaServicio() {
        return cuentaServicio;
    }

    /**
     * Sets the value of the cuentaServicio property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCuentaServicio(String value) {
        this.cuentaServicio = value;
    }

    /**
     * Gets the value of the desAsiento property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDesAsiento() {
        return desAsiento;
    }

    /**
     * Sets the value of the desAsiento property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDesAsiento(String value) {
        this.desAsiento = value;
    }

    /**
     * Gets the value of the desAux property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDesAux() {
        return desAux;
    }

    /**
     * Sets the value of the desAux property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDesAux(String value) {
        this.desAux = value;
    }

    /**
     * Gets the value of the desInter property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDesInter() {
        return desInter;
    }

    /**
     * Sets the value of the desInter property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDesInter(String value) {
        this.desInter = value;
    }

    /**
     * Gets the value of the desIva property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDesIva() {
        return desIva;
    }

    /**
     * Sets the value of the desIva property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDesIva(String value) {
        this.desIva = value;
    }

    /**
     * Gets the value of the diasProxFase property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getDiasProxFase() {
        return diasProxFase;
    }

    /**
     * Sets the value of the diasProxFase property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setDiasProxFase(Integer value) {
        // Null is accepted and removes the element from the output. No range check is made, so
        // negative values pass through.
        this.diasProxFase = value;
    }

    /**
     * Gets the value of the domicilio property.
     * 
     * @return possible object is {@link Domicilio }
     * 
     */
    public Domicilio getDomicilio() {
        return domicilio;
    }

    /**
     * Sets the value of the domicilio property.
     * 
     * @param value allowed object is {@link Domicilio }
     * 
     */
    public void setDomicilio(Domicilio value) {
        this.domicilio = value;
    }

    /**
     * Gets the value of the emailPassword property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailPassword() {
        return emailPassword;
    }

    /**
     * Sets the value of the emailPassword property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailPassword(String value) {
        this.emailPassword = value;
    }

    /**
     * Gets the value of the emailPasswordEn property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailPasswordEn() {
        return emailPasswordEn;
    }

    /**
     * Sets the value of the emailPasswordEn property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailPasswordEn(String value) {
        this.emailPasswordEn = value;
    }

    /**
     * Gets the value of the emailPuerto property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailPuerto() {
        return emailPuerto;
    }

    /**
     * Sets the value of the emailPuerto property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailPuerto(String value) {
        // Any string is stored as given. Validation of the port text is left to callers.
        this.emailPuerto = value;
    }

    /**
     * Gets the value of the emailRemite property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailRemite() {
        return emailRemite;
    }

    /**
     * Sets the value of the emailRemite property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailRemite(String value) {
        this.emailRemite = value;
    }

    /**
     * Gets the value of the emailServidor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailServidor() {
        return emailServidor;
    }

    /**
     * Sets the value of the emailServidor property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailServidor(String value) {
        this.emailServidor = value;
    }

    /**
     * Gets the value of the emailSsh property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isEmailSsh() {
        return emailSsh;
    }

    /**
     * Sets the value of the emailSsh property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setEmailSsh(Boolean value) {
        this.emailSsh = value;
    }

    /**
     * Gets the value of the emailUser property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailUser() {
        return emailUser;
    }

    /**
     * Sets the value of the emailUser property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailUser(String value) {
        this.emailUser = value;
    }

    /**
     * Gets the value of the formato property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFormato() {
        return formato;
    }

    /**
     * Sets the value of the formato property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFormato(String value) {
        this.formato = value;
    }

    /**
     * Gets the value of the ftpPass property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFtpPass() {
        return ftpPass;
    }

    /**
     * Sets the value of the ftpPass property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFtpPass(String value) {
        this.ftpPass = value;
    }

    /**
     * Gets the value of the ftpUsuario property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFtpUsuario() {
        return ftpUsuario;
    }

    /**
     * Sets the value of the ftpUsuario property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFtpUsuario(String value) {
        this.ftpUsuario = value;
    }

    /**
     * Gets the value of the ftpip property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFtpip() {
        return ftpip;
    }

    /**
     * Sets the value of the ftpip property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFtpip(String value) {
        this.ftpip = value;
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
     * Gets the value of the igig property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIgig() {
        return igig;
    }

    /**
     * Sets the value of the igig property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setIgig(Boolean value) {
        this.igig = value;
    }

    /**
     * Gets the value of the lineasFormato property.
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
     * getLineasFormato().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LineaFormato }
     * 
     * 
     */
    public List<LineaFormato> getLineasFormato() {
        // Created on first access, so this method never returns null. Replace contents through
        // clear() and addAll(), because no setter exists. An empty list writes no elements, the
        // same as a list never accessed.
        if (lineasFormato == null) {
            lineasFormato = new ArrayList<LineaFormato>();
        }
        return this.lineasFormato;
    }

    /**
     * Gets the value of the listaIvaSoportado property.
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
     * getListaIvaSoportado().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IvaSoportadoCentro }
     * 
     * 
     */
    public List<IvaSoportadoCentro> getListaIvaSoportado() {
        // Same lazy creation: never null, and the returned list is the stored one.
        if (listaIvaSoportado == null) {
            listaIvaSoportado = new ArrayList<IvaSoportadoCentro>();
        }
        return this.listaIvaSoportado;
    }

    /**
     * Gets the value of the longitudCuentas property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLongitudCuentas() {
        return longitudCuentas;
    }

    /**
     * Sets the value of the longitudCuentas property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLongitudCuentas(String value) {
        this.longitudCuentas = value;
    }

    /**
     * Gets the value of the medExc property.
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
     * getMedExc().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TipoMedida }
     * 
     * 
     */
    public List<TipoMedida> getMedExc() {
        // Lazily created and never null. This list is independent of the one returned by
        // getMedExcSi0().
        if (medExc == null) {
            medExc = new ArrayList<TipoMedida>();
        }
        return this.medExc;
    }

    /**
     * Gets the value of the medExcSi0 property.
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
     * getMedExcSi0().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TipoMedida }
     * 
     * 
     */
    public List<TipoMedida> getMedExcSi0() {
        // Lazily created and never null. This list is independent of the one returned by
        // getMedExc().
        if (medExcSi0 == null) {
            medExcSi0 = new ArrayList<TipoMedida>();
        }
        return this.medExcSi0;
    }

    /**
     * Gets the value of the medidasExcluidasGrups property.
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
     * getMedidasExcluidasGrups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MedidasExcluidasGrup }
     * 
     * 
     */
    public List<MedidasExcluidasGrup> getMedidasExcluidasGrups() {
        // Same lazy creation: never null. Edits go straight into this object.
        if (medidasExcluidasGrups == null) {
            medidasExcluidasGrups = new ArrayList<MedidasExcluidasGrup>();
        }
        return this.medidasExcluidasGrups;
    }

    /**
     * Gets the value of the melilla property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isMelilla() {
        return melilla;
    }

    /**
     * Sets the value of the melilla property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setMelilla(Boolean value) {
        this.melilla = value;
    }

    /**
     * Gets the value of the nif property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNif() {
        return nif;
    }

    /**
     * Sets the value of the nif property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNif(String value) {
        this.nif = value;
    }

    /**
     * Gets the value of the noModificarLineas property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isNoModificarLineas() {
        return noModificarLineas;
    }

    /**
     * Sets the value of the noModificarLineas property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setNoModificarLineas(Boolean value) {
        this.noModificarLineas = value;
    }

    /**
     * Gets the value of the nombre property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Sets the value of the nombre property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNombre(String value) {
        this.nombre = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the plantillaEmail property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlantillaEmail() {
        return plantillaEmail;
    }

    /**
     * Sets the value of the plantillaEmail property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPlantillaEmail(String value) {
        this.plantillaEmail = value;
    }

    /**
     * Gets the value of the plantillaEmailInspeccion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlantillaEmailInspeccion() {
        return plantillaEmailInspeccion;
    }

    /**
     * Sets the value of the plantillaEmailInspeccion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPlantillaEmailInspeccion(String value) {
        this.plantillaEmailInspeccion = value;
    }

    /**
     * Gets the value of the plantillaEmailLinkv property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlantillaEmailLinkv() {
        return plantillaEmailLinkv;
    }

    /**
     * Sets the value of the plantillaEmailLinkv property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPlantillaEmailLinkv(String value) {
        this.plantillaEmailLinkv = value;
    }

    /**
     * Gets the value of the plantillaEmailVerificacion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlantillaEmailVerificacion() {
        return plantillaEmailVerificacion;
    }

    /**
     * Sets the value of the plantillaEmailVerificacion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPlantillaEmailVerificacion(String value) {
        this.plantillaEmailVerificacion = value;
    }

    /**
     * Gets the value of the porTurno property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isPorTurno() {
        return porTurno;
    }

    /**
     * Sets the value of the porTurno property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setPorTurno(Boolean value) {
        this.porTurno = value;
    }

    /**
     * Gets the value of the preCuentaCli property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPreCuentaCli() {
        return preCuentaCli;
    }

    /**
     * Sets the value of the preCuentaCli property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPreCuentaCli(String value) {
        this.preCuentaCli = value;
    }

    /**
     * Gets the value of the preInter property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPreInter() {
        return preInter;
    }

    /**
     * Sets the value of the preInter property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPreInter(String value) {
        this.preInter = value;
    }

    /**
     * Gets the value of the razonSocial property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRazonSocial() {
        return razonSocial;
    }

    /**
     * Sets the value of the razonSocial property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRazonSocial(String value) {
        this.razonSocial = value;
    }

    /**
     * Gets the value of the responsable property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getResponsable() {
        return responsable;
    }

    /**
     * Sets the value of the responsable property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setResponsable(String value) {
        this.responsable = value;
    }

    /**
     * Gets the value of the serieAlb property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieAlb() {
        return serieAlb;
    }

    /**
     * Sets the value of the serieAlb property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieAlb(Serie value) {
        // Null removes the element. The same Serie may be passed to several serie setters, but
        // each field is written separately.
        this.serieAlb = value;
    }

    /**
     * Gets the value of the serieAlbAbono property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieAlbAbono() {
        return serieAlbAbono;
    }

    /**
     * Sets the value of the serieAlbAbono property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieAlbAbono(Serie value) {
        this.serieAlbAbono = value;
    }

    /**
     * Gets the value of the serieCliente property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieCliente() {
        return serieCliente;
    }

    /**
     * Sets the value of the serieCliente property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieCliente(Serie value) {
        this.serieCliente = value;
    }

    /**
     * Gets the value of the serieContado property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieContado() {
        return serieContado;
    }

    /**
     * Sets the value of the serieContado property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieContado(Serie value) {
        this.serieContado = value;
    }

    /**
     * Gets the value of the serieContadoAbono property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieContadoAbono() {
        return serieContadoAbono;
    }

    /**
     * Sets the value of the serieContadoAbono property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieContadoAbono(Serie value) {
        this.serieContadoAbono = value;
    }

    /**
     * Gets the value of the serieFac property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieFac() {
        return serieFac;
    }

    /**
     * Sets the value of the serieFac property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieFac(Serie value) {
        this.serieFac = value;
    }

    /**
     * Gets the value of the serieFacAbono property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieFacAbono() {
        return serieFacAbono;
    }

    /**
     * Sets the value of the serieFacAbono property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieFacAbono(Serie value) {
        this.serieFacAbono = value;
    }

    /**
     * Gets the value of the serieInspeccion property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieInspeccion() {
        return serieInspeccion;
    }

    /**
     * Sets the value of the serieInspeccion property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieInspeccion(Serie value) {
        this.serieInspeccion = value;
    }

    /**
     * Gets the value of the serieIva property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSerieIva() {
        return serieIva;
    }

    /**
     * Sets the value of the serieIva property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSerieIva(String value) {
        this.serieIva = value;
    }

    /**
     * Gets the value of the serieSepa property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieSepa() {
        return serieSepa;
    }

    /**
     * Sets the value of the serieSepa property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieSepa(Serie value) {
        this.serieSepa = value;
    }

    /**
     * Gets the value of the serieSinimporte property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieSinimporte() {
        return serieSinimporte;
    }

    /**
     * Sets the value of the serieSinimporte property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieSinimporte(Serie value) {
        this.serieSinimporte = value;
    }

    /**
     * Gets the value of the serieTicket property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieTicket() {
        return serieTicket;
    }

    /**
     * Sets the value of the serieTicket property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieTicket(Serie value) {
        this.serieTicket = value;
    }

    /**
     * Gets the value of the serieTicketAbono property.
     * 
     * @return possible object is {@link Serie }
     * 
     */
    public Serie getSerieTicketAbono() {
        return serieTicketAbono;
    }

    /**
     * Sets the value of the serieTicketAbono property.
     * 
     * @param value allowed object is {@link Serie }
     * 
     */
    public void setSerieTicketAbono(Serie value) {
        this.serieTicketAbono = value;
    }

    /**
     * Gets the value of the sw property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSw() {
        return sw;
    }

    /**
     * Sets the value of the sw property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSw(String value) {
        this.sw = value;
    }

    /**
     * Gets the value of the tipoContable property.
     * 
     * @return possible object is {@link TipoContabilidad }
     * 
     */
    public TipoContabilidad getTipoContable() {
        return tipoContable;
    }

    /**
     * Sets the value of the tipoContable property.
     * 
     * @param value allowed object is {@link TipoContabilidad }
     * 
     */
    public void setTipoContable(TipoContabilidad value) {
        this.tipoContable = value;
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
