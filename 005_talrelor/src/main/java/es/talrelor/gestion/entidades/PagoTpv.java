package es.talrelor.gestion.entidades;

import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * JPA entity audited by Envers that records one card-terminal payment: amounts, card and receipt
 * data, currency-conversion data and error details. Instances sort by fechaOperacion through
 * compareTo. Equality and hashing depend on id alone.
 */
@Entity
@Audited
public class PagoTpv extends EntidadCampoableWebFacturas implements Serializable, Numerable,Comparable{
 
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Stays null until the entity is persisted. equals and hashCode depend on it, so an instance
     * changes identity when it is saved.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;
    
    /**
     * Envers stores only the reference to the terminal, not its history. The lazy proxy throws if
     * it is read after the Hibernate session is closed.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private Tpvpc tpv;
    /**
     * These defaults apply only to instances created with new. Setters accept null, and a null
     * column loads as null, so any field here can still be null later.
     */
    private Integer intRespuesta=0;
    private String tipoPago="";
    /**
     * Holds the numeric amount. sImporte holds a text form that this class never keeps in step
     * with it.
     */
    private Double importe=new Double(0);
    private String sImporte="";
    private String moneda="";
    /**
     * Recibo que se ha de imprimir para el cliente
     */
    private String tarjetaClienteRecibo="";
    /***
     * Comprobante que se guarda en el TPV
     */
    private String tarjetaComercioRecibo="";
    private String marcaTarjeta="";
    private String caducidad="";
    private String comercio="";
    private Integer terminal=0;
    private String pedido="";
    private String pedidoBase="";
    private String tipoTadaAplicada="";
    private String identificadorRTS="";
    private String identificadorRTSBase="";
    private String factura="";
    /**
     * Stores date and time. It is null by default, and compareTo places null before any date.
     */
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date fechaOperacion;
    private String titularTarjeta="";
    private String estado="";
    private String resultado="";
    private String codigoRespuesta="";
    private String firma="";
    private Boolean opercionemv=false;
    private String resverificacion="";
    private String conttrans="";
    private String sectarjeta="";
    private String idapp="";
    private String etiquetaApp="";
    private String operContactLess="";
    private Boolean autenticadoPorPin=false;
    /**
     * Kept in a separate collection table. Envers does not audit the target of the collection.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ElementCollection
    private List<String> literales=new ArrayList<String>();
    private String literal="";
    private String literalAPP="";
    private String codrespauto="";
    private String textoEstado="";
    private String textoRespuesta="";
    private String Val5F20=""; //Titular Tarjeta
    private String Val5F25=""; //Fecha primera utiizacion Tarjeta AAMMDD
    private String Val5F2A=""; //Codigo Moneda
    private String Val82=""; //Indicador de la aplicación(AIP)
    private String Val9A=""; //Fecha de la transaccion AAMMDD
    private String Val9C=""; //Tipo de transaccion
    private String Val9F10=""; // Código de resultado de las operaciones ICC
    private String Val9F1A=""; //Localización del Terminal
    private String Val9F17=""; //Número de intentos de PIN Off-line
    private String Val9F26=""; // Certificado de operación ICC
    private String Val9F27=""; // Información cifrada de la llamada
    private String Val9F33=""; // Capacidades del Terminal
    private String Val9F40=""; // Capacidades de entrada del Terminal
    private String Val9F34=""; //Tipo y resultado de los métodos CDCVM
    private String Val9F37=""; // Número aleatorio no predecible
    
    private String codigoNodoError="";
    private String descripcionNodoError="";
    private String codigoError="";
    private String textoError="";
    private String pedidoAnterior="";
    private Integer resultadoOperacion=0;
    private String mensajeOperacion="";
    /**
     * Starts as true. getCorrecto and getRequiereFirma unbox it, so setting it to null makes both
     * throw NullPointerException.
     */
    private Boolean valido=true;
    private String mensajeXML="";
    private String operacion="";
    private String archivo="";
    private Boolean reciboOpcional=false;
    private Boolean reciboSoloCliente=false;
    private String texto="";
    
    private String codigoDivisa="";
    private String importeDivisa="";
    private String tasaCambio="";
    private String tasaDivisaSinComision="";
    private String porcentajeComision="";
    private String linlitTrans="";
    private String linlitDivisa="";
    private String linMarca="";
    private String linMarkUp="";
    private String linLitComision="";
    private String linLitEntidad="";
    private String linCambio="";
    private String linLitInf="";
    private String nombreDivisa="";
    private String simboloDivisa="";
    private String formatoDivisa="";
    private String csb="";
    private String tasaDivisaConComision="";
    private String nombreEntTermAct="";
    
    private String auxPaisTarjeta="";
    private String auxMarcaTarjeta="";
    private String auxTipoTarjeta="";
    private String auxNumeroTarjeta="";
    private String auxNombreMarcaTarjeta="";
    /**
     * Unlike most fields it has no default and starts as null. getCorrecto and getTextoOperacion
     * use its emptiness to decide whether the operation finished.
     */
    private String localizador;
    /**
     * Transient, so it is never persisted and is skipped by Java serialization. A deserialized
     * instance has null here instead of false.
     */
    private  transient  Boolean pideDivisa=false;
    /**
     * Lazy reference whose history Envers does not audit. Reading it outside an open session
     * throws.
     */
    @GsonHidden
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private Inspeccion inspeccion;
    
    /**
     * Lazy reference whose history Envers does not audit. Reading it outside an open session
     * throws.
     */
    @GsonHidden
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private Agrupacion agrupacion;
    
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Every unsaved instance hashes to 0. An instance added to a hashed collection before it gets
     * an id will not be found there after the id is set.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Two instances that both have a null id are equal. For example, two new payments placed in a
     * HashSet keep only one entry until ids are assigned.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PagoTpv)) {
            return false;
        }
        PagoTpv other = (PagoTpv) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    /**
     * Prints only the id, so it never starts lazy loading of tpv, inspeccion or agrupacion.
     */
    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.PagoTpv[ id=" + id + " ]";
    }

    /**
     * Obtiene el dato intRespuesta del objeto
     */
    public Integer getIntRespuesta() {
       return intRespuesta;
    }

    /**
     * Establece el dato intRespuesta en el objeto
     */
    public void setIntRespuesta(Integer intRespuesta) {
        this.intRespuesta = intRespuesta;
    }

    /**
     * Obtiene el dato tipoPago del objeto
     */
    public String getTipoPago() {
       return tipoPago;
    }

    /**
     * Establece el dato tipoPago en el objeto
     */
    public void setTipoPago(String tipoPago) {
        this.tipoPago = tipoPago;
    }

    /**
     * Obtiene el dato importe del objeto
     */
    public Double getImporte() {
       return importe;
    }

    /**
     * Establece el dato importe en el objeto
     */
    public void setImporte(Double importe) {
        this.importe = importe;
    }

    /**
     * Obtiene el dato sImporte del objeto
     */
    public String getsImporte() {
       return sImporte;
    }

    /**
     * Establece el dato sImporte en el objeto
     */
    public void setsImporte(String sImporte) {
        this.sImporte = sImporte;
    }

    /**
     * Obtiene el dato moneda del objeto
     */
    public String getMoneda() {
       return moneda;
    }

    /**
     * Establece el dato moneda en el objeto
     */
    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    /**
     * Obtiene el dato tarjetaClienteRecibo del objeto
     */
    public String getTarjetaClienteRecibo() {
       return tarjetaClienteRecibo;
    }

    /**
     * Establece el dato tarjetaClienteRecibo en el objeto
     */
    public void setTarjetaClienteRecibo(String tarjetaClienteRecibo) {
        this.tarjetaClienteRecibo = tarjetaClienteRecibo;
    }

    /**
     * Obtiene el dato tarjetaComercioRecibo del objeto
     */
    public String getTarjetaComercioRecibo() {
       return tarjetaComercioRecibo;
    }

    /**
     * Establece el dato tarjetaComercioRecibo en el objeto
     */
    public void setTarjetaComercioRecibo(String tarjetaComercioRecibo) {
        this.tarjetaComercioRecibo = tarjetaComercioRecibo;
    }

    /**
     * Obtiene el dato marcaTarjeta del objeto
     */
    public String getMarcaTarjeta() {
       return marcaTarjeta;
    }

    /**
     * Establece el dato marcaTarjeta en el objeto
     */
    public void setMarcaTarjeta(String marcaTarjeta) {
        this.marcaTarjeta = marcaTarjeta;
    }

    /**
     * Obtiene el dato caducidad del objeto
     */
    public String getCaducidad() {
       return caducidad;
    }

    /**
     * Establece el dato caducidad en el objeto
     */
    public void setCaducidad(String caducidad) {
        this.caducidad = caducidad;
    }

    /**
     * Obtiene el dato comercio del objeto
     */
    public String getComercio() {
       return comercio;
    }

    /**
     * Establece el dato comercio en el objeto
     */
    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    /**
     * Obtiene el dato terminal del objeto
     */
    public Integer getTerminal() {
       return terminal;
    }

    /**
     * Establece el dato terminal en el objeto
     */
    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    /**
     * Obtiene el dato pedido del objeto
     */
    public String getPedido() {
       return pedido;
    }

    /**
     * Establece el dato pedido en el objeto
     */
    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    /**
     * Obtiene el dato pedidoBase del objeto
     */
    public String getPedidoBase() {
       return pedidoBase;
    }

    /**
     * Establece el dato pedidoBase en el objeto
     */
    public void setPedidoBase(String pedidoBase) {
        this.pedidoBase = pedidoBase;
    }

    /**
     * Obtiene el dato tipoTadaAplicada del objeto
     */
    public String getTipoTadaAplicada() {
       return tipoTadaAplicada;
    }

    /**
     * Establece el dato tipoTadaAplicada en el objeto
     */
    public void setTipoTadaAplicada(String tipoTadaAplicada) {
        this.tipoTadaAplicada = tipoTadaAplicada;
    }

    /**
     * Obtiene el dato identificadorRTS del objeto
     */
    public String getIdentificadorRTS() {
       return identificadorRTS;
    }

    /**
     * Establece el dato identificadorRTS en el objeto
     */
    public void setIdentificadorRTS(String identificadorRTS) {
        this.identificadorRTS = identificadorRTS;
    }

    /**
     * Obtiene el dato identificadorRTSBase del objeto
     */
    public String getIdentificadorRTSBase() {
       return identificadorRTSBase;
    }

    /**
     * Establece el dato identificadorRTSBase en el objeto
     */
    public void setIdentificadorRTSBase(String identificadorRTSBase) {
        this.identificadorRTSBase = identificadorRTSBase;
    }

    /**
     * Obtiene el dato factura del objeto
     */
    public String getFactura() {
       return factura;
    }

    /**
     * Establece el dato factura en el objeto
     */
    public void setFactura(String factura) {
        this.factura = factura;
    }

    /**
     * Obtiene el dato fechaOperacion del objeto
     */
    public Date getFechaOperacion() {
       return fechaOperacion;
    }

    /**
     * Establece el dato fechaOperacion en el objeto
     */
    public void setFechaOperacion(Date fechaOperacion) {
        this.fechaOperacion = fechaOperacion;
    }

    /**
     * Obtiene el dato titularTarjeta del objeto
     */
    public String getTitularTarjeta() {
       return titularTarjeta;
    }

    /**
     * Establece el dato titularTarjeta en el objeto
     */
    public void setTitularTarjeta(String titularTarjeta) {
        this.titularTarjeta = titularTarjeta;
    }

    /**
     * Obtiene el dato estado del objeto
     */
    public String getEstado() {
       return estado;
    }

    /**
     * Establece el dato estado en el objeto
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Obtiene el dato resultado del objeto
     */
    public String getResultado() {
       return resultado;
    }

    /**
     * Establece el dato resultado en el objeto
     */
    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    /**
     * Obtiene el dato codigoRespuesta del objeto
     */
    public String getCodigoRespuesta() {
       return codigoRespuesta;
    }

    /**
     * Establece el dato codigoRespuesta en el objeto
     */
    public void setCodigoRespuesta(String codigoRespuesta) {
        this.codigoRespuesta = codigoRespuesta;
    }

    /**
     * Obtiene el dato firma del objeto
     */
    public String getFirma() {
       return firma;
    }

    /**
     * Establece el dato firma en el objeto
     */
    public void setFirma(String firma) {
        this.firma = firma;
    }

    /**
     * Obtiene el dato opercionemv del objeto
     */
    public Boolean getOpercionemv() {
       return opercionemv;
    }

    /**
     * Establece el dato opercionemv en el objeto
     */
    public void setOpercionemv(Boolean opercionemv) {
        this.opercionemv = opercionemv;
    }

    /**
     * Obtiene el dato resverificacion del objeto
     */
    public String getResverificacion() {
       return resverificacion;
    }

    /**
     * Establece el dato resverificacion en el objeto
     */
    public void setResverificacion(String resverificacion) {
        this.resverificacion = resverificacion;
    }

    /**
     * Obtiene el dato conttrans del objeto
     */
    public String getConttrans() {
       return conttrans;
    }

    /**
     * Establece el dato conttrans en el objeto
     */
    public void setConttrans(String conttrans) {
        this.conttrans = conttrans;
    }

    /**
     * Obtiene el dato sectarjeta del objeto
     */
    public String getSectarjeta() {
       return sectarjeta;
    }

    /**
     * Establece el dato sectarjeta en el objeto
     */
    public void setSectarjeta(String sectarjeta) {
        this.sectarjeta = sectarjeta;
    }

    /**
     * Obtiene el dato idapp del objeto
     */
    public String getIdapp() {
       return idapp;
    }

    /**
     * Establece el dato idapp en el objeto
     */
    public void setIdapp(String idapp) {
        this.idapp = idapp;
    }

    /**
     * Obtiene el dato etiquetaApp del objeto
     */
    public String getEtiquetaApp() {
       return etiquetaApp;
    }

    /**
     * Establece el dato etiquetaApp en el objeto
     */
    public void setEtiquetaApp(String etiquetaApp) {
        this.etiquetaApp = etiquetaApp;
    }

    /**
     * Obtiene el dato operContactLess del objeto
     */
    public String getOperContactLess() {
       return operContactLess;
    }

    /**
     * Establece el dato operContactLess en el objeto
     */
    public void setOperContactLess(String operContactLess) {
        this.operContactLess = operContactLess;
    }

    /**
     * Obtiene el dato autenticadoPorPin del objeto
     */
    public Boolean getAutenticadoPorPin() {
       return autenticadoPorPin;
    }

    /**
     * Establece el dato autenticadoPorPin en el objeto
     */
    public void setAutenticadoPorPin(Boolean autenticadoPorPin) {
        this.autenticadoPorPin = autenticadoPorPin;
    }

    /**
     * Obtiene el dato literales del objeto
     */
    public List<String> getLiterales() {
       // Returns the list itself, not a copy, so changes made by the caller go into the entity.
       return literales;
    }

    /**
     * Establece el dato literales en el objeto
     */
    public void setLiterales(List<String> literales) {
        // Replaces the collection reference. A null argument leaves the entity with no list, and
        // the literales getter then returns null.
        this.literales = literales;
    }

    /**
     * Obtiene el dato literal del objeto
     */
    public String getLiteral() {
       return literal;
    }

    /**
     * Establece el dato literal en el objeto
     */
    public void setLiteral(String literal) {
        this.literal = literal;
    }

    /**
     * Obtiene el dato literalAPP del objeto
     */
    public String getLiteralAPP() {
       return literalAPP;
    }

    /**
     * Establece el dato literalAPP en el objeto
     */
    public void setLiteralAPP(String literalAPP) {
        this.literalAPP = literalAPP;
    }

    /**
     * Obtiene el dato codrespauto del objeto
     */
    public String getCodrespauto() {
       return codrespauto;
    }

    /**
     * Establece el dato codrespauto en el objeto
     */
    public void setCodrespauto(String codrespauto) {
        this.codrespauto = codrespauto;
    }

    /**
     * Obtiene el dato textoEstado del objeto
     */
    public String getTextoEstado() {
       return textoEstado;
    }

    /**
     * Establece el dato textoEstado en el objeto
     */
    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    /**
     * Obtiene el dato textoRespuesta del objeto
     */
    public String getTextoRespuesta() {
       return textoRespuesta;
    }

    /**
     * Establece el dato textoRespuesta en el objeto
     */
    public void setTextoRespuesta(String textoRespuesta) {
        this.textoRespuesta = textoRespuesta;
    }

    /**
     * Obtiene el dato Val5F20 del objeto
     */
    public String getVal5F20() {
       return Val5F20;
    }

    /**
     * Establece el dato Val5F20 en el objeto
     */
    public void setVal5F20(String Val5F20) {
        this.Val5F20 = Val5F20;
    }

    /**
     * Obtiene el dato Val5F25 del objeto
     */
    public String getVal5F25() {
       return Val5F25;
    }

    /**
     * Establece el dato Val5F25 en el objeto
     */
    public void setVal5F25(String Val5F25) {
        this.Val5F25 = Val5F25;
    }

    /**
     * Obtiene el dato Val5F2A del objeto
     */
    public String getVal5F2A() {
       return Val5F2A;
    }

    /**
     * Establece el dato Val5F2A en el objeto
     */
    public void setVal5F2A(String Val5F2A) {
        this.Val5F2A = Val5F2A;
    }

    /**
     * Obtiene el dato Val82 del objeto
     */
    public String getVal82() {
       return Val82;
    }

    /**
     * Establece el dato Val82 en el objeto
     */
    public void setVal82(String Val82) {
        this.Val82 = Val82;
    }

    /**
     * Obtiene el dato Val9A del objeto
     */
    public String getVal9A() {
       return Val9A;
    }

    /**
     * Establece el dato Val9A en el objeto
     */
    public void setVal9A(String Val9A) {
        this.Val9A = Val9A;
    }

    /**
     * Obtiene el dato Val9C del objeto
     */
    public String getVal9C() {
       return Val9C;
    }

    /**
     * Establece el dato Val9C en el objeto
     */
    public void setVal9C(String Val9C) {
        this.Val9C = Val9C;
    }

    /**
     * Obtiene el dato Val9F10 del objeto
     */
    public String getVal9F10() {
       return Val9F10;
    }

    /**
     * Establece el dato Val9F10 en el objeto
     */
    public void setVal9F10(String Val9F10) {
        this.Val9F10 = Val9F10;
    }

    /**
     * Obtiene el dato Val9F1A del objeto
     */
    public String getVal9F1A() {
       return Val9F1A;
    }

    /**
     * Establece el dato Val9F1A en el objeto
     */
    public void setVal9F1A(String Val9F1A) {
        this.Val9F1A = Val9F1A;
    }

    /**
     * Obtiene el dato Val9F17 del objeto
     */
    public String getVal9F17() {
       return Val9F17;
    }

    /**
     * Establece el dato Val9F17 en el objeto
     */
    public void setVal9F17(String Val9F17) {
        this.Val9F17 = Val9F17;
    }

    /**
     * Obtiene el dato Val9F26 del objeto
     */
    public String getVal9F26() {
       return Val9F26;
    }

    /**
     * Establece el dato Val9F26 en el objeto
     */
    public void setVal9F26(String Val9F26) {
        this.Val9F26 = Val9F26;
    }

    /**
     * Obtiene el dato Val9F27 del objeto
     */
    public String getVal9F27() {
       return Val9F27;
    }

    /**
     * Establece el dato Val9F27 en el objeto
     */
    public void setVal9F27(String Val9F27) {
        this.Val9F27 = Val9F27;
    }

    /**
     * Obtiene el dato Val9F33 del objeto
     */
    public String getVal9F33() {
       return Val9F33;
    }

    /**
     * Establece el dato Val9F33 en el objeto
     */
    public void setVal9F33(String Val9F33) {
        this.Val9F33 = Val9F33;
    }

    /**
     * Obtiene el dato Val9F40 del objeto
     */
    public String getVal9F40() {
       return Val9F40;
    }

    /**
     * Establece el dato Val9F40 en el objeto
     */
    public void setVal9F40(String Val9F40) {
        this.Val9F40 = Val9F40;
    }

    /**
     * Obtiene el dato Val9F34 del objeto
     */
    public String getVal9F34() {
       return Val9F34;
    }

    /**
     * Establece el dato Val9F34 en el objeto
     */
    public void setVal9F34(String Val9F34) {
        this.Val9F34 = Val9F34;
    }

    /**
     * Obtiene el dato Val9F37 del objeto
     */
    public String getVal9F37() {
       return Val9F37;
    }

    /**
     * Establece el dato Val9F37 en el objeto
     */
    public void setVal9F37(String Val9F37) {
        this.Val9F37 = Val9F37;
    }

    /**
     * @return the codigoNodoError
     */
    public String getCodigoNodoError() {
        return codigoNodoError;
    }

    /**
     * @param codigoNodoError the codigoNodoError to set
     */
    public void setCodigoNodoError(String codigoNodoError) {
        this.codigoNodoError = codigoNodoError;
    }

    /**
     * @return the descripcionNodoError
     */
    public String getDescripcionNodoError() {
        return descripcionNodoError;
    }

    /**
     * @param descripcionNodoError the descripcionNodoError to set
     */
    public void setDescripcionNodoError(String descripcionNodoError) {
        this.descripcionNodoError = descripcionNodoError;
    }

    /**
     * @return the codigoError
     */
    public String getCodigoError() {
        return codigoError;
    }

    /**
     * @param codigoError the codigoError to set
     */
    public void setCodigoError(String codigoError) {
        this.codigoError = codigoError;
    }

    /**
     * @return the textoError
     */
    public String getTextoError() {
        return textoError;
    }

    /**
     * @param textoError the textoError to set
     */
    public void setTextoError(String textoError) {
        this.textoError = textoError;
    }

    /**
     * @return the pedidoAnterior
     */
    public String getPedidoAnterior() {
        return pedidoAnterior;
    }

    /**
     * @param pedidoAnterior the pedidoAnterior to set
     */
    public void setPedidoAnterior(String pedidoAnterior) {
        this.pedidoAnterior = pedidoAnterior;
    }

    /**
     * @return the resultadoOperacion
     */
    public Integer getResultadoOperacion() {
        return resultadoOperacion;
    }

    /**
     * @param resultadoOperacion the resultadoOperacion to set
     */
    public void setResultadoOperacion(Integer resultadoOperacion) {
        this.resultadoOperacion = resultadoOperacion;
    }

    /**
     * @return the mensajeOperacion
     */
    public String getMensajeOperacion() {
        return mensajeOperacion;
    }

    /**
     * @param mensajeOperacion the mensajeOperacion to set
     */
    public void setMensajeOperacion(String mensajeOperacion) {
        this.mensajeOperacion = mensajeOperacion;
    }

    /**
     * @return the valido
     */
    public Boolean getValido() {
        return valido;
    }
    
    /**
     * Requires valido to be true. If the payment has no localizador, resultado must also begin
     * with "Autoriza".
     */
    public Boolean getCorrecto(){
        // Unboxes valido, so a null valido throws NullPointerException here.
        if(!getValido()) return false;
        // resultado is read only when localizador counts as empty, so a null resultado throws only
        // in that case. The prefix test is case-sensitive. With localizador empty, "Autorizada"
        // passes but "AUTORIZADA" and "Denegada" fail.
        if(Utils.isVacia(localizador)&&!getResultado().startsWith("Autoriza")){
            return false;
        }
        
        return true;
    }

    /**
     * @param valido the valido to set
     */
    public void setValido(Boolean valido) {
        this.valido = valido;
    }

    /**
     * @return the mensajeXML
     */
    public String getMensajeXML() {
        return mensajeXML;
    }

    /**
     * @param mensajeXML the mensajeXML to set
     */
    public void setMensajeXML(String mensajeXML) {
        this.mensajeXML = mensajeXML;
    }

    /**
     * @return the operacion
     */
    public String getOperacion() {
        return operacion;
    }

    /**
     * @param operacion the operacion to set
     */
    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    /**
     * @return the archivo
     */
    public String getArchivo() {
        return archivo;
    }

    /**
     * @param archivo the archivo to set
     */
    public void setArchivo(String archivo) {
        this.archivo = archivo;
    }

    /**
     * @return the reciboOpcional
     */
    public Boolean getReciboOpcional() {
        return reciboOpcional;
    }

    /**
     * @param reciboOpcional the reciboOpcional to set
     */
    public void setReciboOpcional(Boolean reciboOpcional) {
        this.reciboOpcional = reciboOpcional;
    }

    /**
     * @return the texto
     */
    public String getTexto() {
        return texto;
    }

    /**
     * @param texto the texto to set
     */
    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * @return the codigoDivisa
     */
    public String getCodigoDivisa() {
        return codigoDivisa;
    }

    /**
     * @param codigoDivisa the codigoDivisa to set
     */
    public void setCodigoDivisa(String codigoDivisa) {
        this.codigoDivisa = codigoDivisa;
    }

    /**
     * @return the importeDivisa
     */
    public String getImporteDivisa() {
        return importeDivisa;
    }

    /**
     * @param importeDivisa the importeDivisa to set
     */
    public void setImporteDivisa(String importeDivisa) {
        this.importeDivisa = importeDivisa;
    }

    /**
     * @return the reciboSoloCliente
     */
    public Boolean getReciboSoloCliente() {
        return reciboSoloCliente;
    }

    /**
     * @param reciboSoloCliente the reciboSoloCliente to set
     */
    public void setReciboSoloCliente(Boolean reciboSoloCliente) {
        this.reciboSoloCliente = reciboSoloCliente;
    }

    /**
     * @return the tasaCambio
     */
    public String getTasaCambio() {
        return tasaCambio;
    }

    /**
     * @param tasaCambio the tasaCambio to set
     */
    public void setTasaCambio(String tasaCambio) {
        this.tasaCambio = tasaCambio;
    }

    /**
     * @return the tasaDivisaSinComision
     */
    public String getTasaDivisaSinComision() {
        return tasaDivisaSinComision;
    }

    /**
     * @param tasaDivisaSinComision the tasaDivisaSinComision to set
     */
    public void setTasaDivisaSinComision(String tasaDivisaSinComision) {
        this.tasaDivisaSinComision = tasaDivisaSinComision;
    }

    /**
     * @return the porcentajeComision
     */
    public String getPorcentajeComision() {
        return porcentajeComision;
    }

    /**
     * @param porcentajeComision the porcentajeComision to set
     */
    public void setPorcentajeComision(String porcentajeComision) {
        this.porcentajeComision = porcentajeComision;
    }

    /**
     * @return the linlitTrans
     */
    public String getLinlitTrans() {
        return linlitTrans;
    }

    /**
     * @param linlitTrans the linlitTrans to set
     */
    public void setLinlitTrans(String linlitTrans) {
        this.linlitTrans = linlitTrans;
    }

    /**
     * @return the linlitDivisa
     */
    public String getLinlitDivisa() {
        return linlitDivisa;
    }

    /**
     * @param linlitDivisa the linlitDivisa to set
     */
    public void setLinlitDivisa(String linlitDivisa) {
        this.linlitDivisa = linlitDivisa;
    }

    /**
     * @return the linMarca
     */
    public String getLinMarca() {
        return linMarca;
    }

    /**
     * @param linMarca the linMarca to set
     */
    public void setLinMarca(String linMarca) {
        this.linMarca = linMarca;
    }

    /**
     * @return the linMarkUp
     */
    public String getLinMarkUp() {
        return linMarkUp;
    }

    /**
     * @param linMarkUp the linMarkUp to set
     */
    public void setLinMarkUp(String linMarkUp) {
        this.linMarkUp = linMarkUp;
    }

    /**
     * @return the linLitComision
     */
    public String getLinLitComision() {
        return linLitComision;
    }

    /**
     * @param linLitComision the linLitComision to set
     */
    public void setLinLitComision(String linLitComision) {
        this.linLitComision = linLitComision;
    }

    /**
     * @return the linLitEntidad
     */
    public String getLinLitEntidad() {
        return linLitEntidad;
    }

    /**
     * @param linLitEntidad the linLitEntidad to set
     */
    public void setLinLitEntidad(String linLitEntidad) {
        this.linLitEntidad = linLitEntidad;
    }

    /**
     * @return the linCambio
     */
    public String getLinCambio() {
        return linCambio;
    }

    /**
     * @param linCambio the linCambio to set
     */
    public void setLinCambio(String linCambio) {
        this.linCambio = linCambio;
    }

    /**
     * @return the linLitInf
     */
    public String getLinLitInf() {
        return linLitInf;
    }

    /**
     * @param linLitInf the linLitInf to set
     */
    public void setLinLitInf(String linLitInf) {
        this.linLitInf = linLitInf;
    }

    /**
     * @return the nombreDivisa
     */
    public String getNombreDivisa() {
        return nombreDivisa;
    }

    /**
     * @param nombreDivisa the nombreDivisa to set
     */
    public void setNombreDivisa(String nombreDivisa) {
        this.nombreDivisa = nombreDivisa;
    }

    /**
     * @return the simboloDivisa
     */
    public String getSimboloDivisa() {
        return simboloDivisa;
    }

    /**
     * @param simboloDivisa the simboloDivisa to set
     */
    public void setSimboloDivisa(String simboloDivisa) {
        this.simboloDivisa = simboloDivisa;
    }

    /**
     * @return the formatoDivisa
     */
    public String getFormatoDivisa() {
        return formatoDivisa;
    }

    /**
     * @param formatoDivisa the formatoDivisa to set
     */
    public void setFormatoDivisa(String formatoDivisa) {
        this.formatoDivisa = formatoDivisa;
    }

    /**
     * @return the csb
     */
    public String getCsb() {
        return csb;
    }

    /**
     * @param csb the csb to set
     */
    public void setCsb(String csb) {
        this.csb = csb;
    }

    /**
     * @return the tasaDivisaConComision
     */
    public String getTasaDivisaConComision() {
        return tasaDivisaConComision;
    }

    /**
     * @param tasaDivisaConComision the tasaDivisaConComision to set
     */
    public void setTasaDivisaConComision(String tasaDivisaConComision) {
        this.tasaDivisaConComision = tasaDivisaConComision;
    }

    /**
     * @return the nombreEntTermAct
     */
    public String getNombreEntTermAct() {
        return nombreEntTermAct;
    }

    /**
     * @param nombreEntTermAct the nombreEntTermAct to set
     */
    public void setNombreEntTermAct(String nombreEntTermAct) {
        this.nombreEntTermAct = nombreEntTermAct;
    }

    /**
     * @return the auxPaisTarjeta
     */
    public String getAuxPaisTarjeta() {
        return auxPaisTarjeta;
    }

    /**
     * @param auxPaisTarjeta the auxPaisTarjeta to set
     */
    public void setAuxPaisTarjeta(String auxPaisTarjeta) {
        this.auxPaisTarjeta = auxPaisTarjeta;
    }

    /**
     * @return the auxMarcaTarjeta
     */
    public String getAuxMarcaTarjeta() {
        return auxMarcaTarjeta;
    }

    /**
     * @param auxMarcaTarjeta the auxMarcaTarjeta to set
     */
    public void setAuxMarcaTarjeta(String auxMarcaTarjeta) {
        this.auxMarcaTarjeta = auxMarcaTarjeta;
    }

    /**
     * @return the auxTipoTarjeta
     */
    public String getAuxTipoTarjeta() {
        return auxTipoTarjeta;
    }

    /**
     * @param auxTipoTarjeta the auxTipoTarjeta to set
     */
    public void setAuxTipoTarjeta(String auxTipoTarjeta) {
        this.auxTipoTarjeta = auxTipoTarjeta;
    }

    /**
     * @return the auxNumeroTarjeta
     */
    public String getAuxNumeroTarjeta() {
        return auxNumeroTarjeta;
    }

    /**
     * @param auxNumeroTarjeta the auxNumeroTarjeta to set
     */
    public void setAuxNumeroTarjeta(String auxNumeroTarjeta) {
        this.auxNumeroTarjeta = auxNumeroTarjeta;
    }

    /**
     * @return the auxNombreMarcaTarjeta
     */
    public String getAuxNombreMarcaTarjeta() {
        return auxNombreMarcaTarjeta;
    }

    /**
     * @param auxNombreMarcaTarjeta the auxNombreMarcaTarjeta to set
     */
    public void setAuxNombreMarcaTarjeta(String auxNombreMarcaTarjeta) {
        this.auxNombreMarcaTarjeta = auxNombreMarcaTarjeta;
    }
    
    /**
     * @return the agrupacion
     */
    public Agrupacion getAgrupacion() {
        return agrupacion;
    }

    /**
     * @param agrupacion the agrupacion to set
     */
    public void setAgrupacion(Agrupacion agrupacion) {
        this.agrupacion = agrupacion;
    }

    public Tpvpc getTpv() {
        return tpv;
    }

    public void setTpv(Tpvpc tpv) {
        this.tpv = tpv;
    }
    
    /**
     * A signature is required only when all of these hold: no PIN authentication, the receipt is
     * not for the client only, the payment is valid, and tipoPago is exactly "PAGO".
     */
    public Boolean getRequiereFirma(){
        // tipoPago is checked for null before equals, so a null tipoPago gives false. The three
        // Boolean flags are unboxed and throw if any is null. "pago" in lower case does not match.
        if(!getAutenticadoPorPin() && !getReciboSoloCliente() && getValido() && getTipoPago()!=null && getTipoPago().equals("PAGO"))
            return true;
        return false;
    }
    
    /**
     * Lists type names that the superclass should not follow recursively. They include the types
     * of the three lazy associations declared here.
     */
    @Override
    public String[] getNoRecursivo() {
        // A new array is built on every call, so a caller that changes the result does not affect
        // later calls.
        return new String[]{"Agrupacion","Tpvpc","Albaran","Inspeccion"};
    }

    public String getLocalizador() {
        return localizador;
    }

    public void setLocalizador(String localizador) {
        this.localizador = localizador;
    }
    
    /**
     * Returns a fixed message only when both resultado and localizador are empty. Otherwise it
     * returns resultado unchanged, even when that is empty: an empty resultado with localizador
     * set returns the empty string.
     */
    public String getTextoOperacion(){
        // Both fields are checked through Utils.isVacia, so this line never calls a method on a
        // null value.
        if(Utils.isVacia(getResultado())&&Utils.isVacia(getLocalizador())) return "Operación no finalizada. Revise el texto del error";
        return getResultado();
    }

    /**
     * @return the inspeccion
     */
    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    /**
     * @param inspeccion the inspeccion to set
     */
    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }
    
     /**
      * Returns null, not false, for an instance restored by Java deserialization, because the
      * field is transient.
      */
     public Boolean getPideDivisa() {
        return pideDivisa;
    }

    public void setPideDivisa(Boolean pideDivisa) {
        this.pideDivisa = pideDivisa;
    }

    /**
     * Accepts any Number but casts it to Long. An Integer or any other Number subtype throws
     * ClassCastException.
     */
    public void setId(Number id) {
            // The cast also makes the call resolve to setId(Long). Without it the call would
            // resolve back to this method and recurse without end.
            setId((Long)id);
    }

    /**
     * Orders payments by fechaOperacion, oldest first. Undated payments come before dated ones and
     * compare as 0 among themselves.
     */
    @Override
    public int compareTo(Object o) {
        // Any argument that is not a PagoTpv throws ClassCastException, and a null argument throws
        // NullPointerException when its date is read.
        PagoTpv dos=(PagoTpv)o;
        // Two different payments can compare as 0 here while equals returns false. This happens
        // when they share a date or neither has a date, so a sorted set keeps only one of them.
        if(getFechaOperacion()==null||dos.getFechaOperacion()==null)
            return getFechaOperacion()==null ? (dos.getFechaOperacion()==null ? 0 : -1) : 1;
        return getFechaOperacion().compareTo(dos.getFechaOperacion());
    }
}
