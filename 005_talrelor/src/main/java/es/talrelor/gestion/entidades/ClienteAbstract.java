/*
 * Models the common data of a customer as an abstract JPA entity audited by Hibernate Envers:
 * identity, company and personal names, tax identifier, two addresses, bank account, payment and
 * invoicing settings, contact person, and loyalty point fields. Each concrete subclass gets its
 * own table holding all of these inherited columns. The constructor fills the embedded objects and
 * sets the country to ND, and several getters turn a null stored value into a default, so callers
 * rarely see null there. Helper methods derive values from the stored data: a person or company
 * kind from the first letter of the NIF, foreign and EU status from the country, and the address
 * to send invoices to. A group of transient counters is never stored and must be set by whoever
 * loads the customer before it is read.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoDocumentoSii;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.gestion.interfaces.GsonNoread;
import es.talrelor.gestion.interfaces.GsonNowrite;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.utils.Utils;

import static es.talrelor.gestion.enums.TipoPais.*;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Because the inheritance strategy is table per class, there is no shared parent table, and each
 * concrete subclass table repeats every column declared here.
 */
@Entity
@Audited
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ClienteAbstract extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    /**
     * Generated by the persistence provider on first persist and null before that. equals,
     * hashCode and toString all depend on it, so an unsaved customer has no usable identity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    
    /**
     * The social address is stored in the same row as the commercial one, so every Domicilio
     * attribute is given its own column with the soc prefix. Without these overrides both embedded
     * addresses would map to the same default column names, and the mapping would fail with a
     * repeated column. Several parts are fixed-width char columns, for example codPostal is
     * char(5) and telFijo is char(15).
     */
    @Embedded
    @AssociationOverrides({
        // The municipio many-to-one inside the address joins through socMunicipio so that it does
        // not clash with the commercial address join column.
        @AssociationOverride(name = "municipio",
                joinColumns = @JoinColumn(name = "socMunicipio"))})
    @AttributeOverrides({
        // Any attribute added to Domicilio needs an override here and in the commercial list
        // below, with a distinct column name in each.
        @AttributeOverride(name = "tipoVia", column
                = @Column(name = "socTipoVia")),
        @AttributeOverride(name = "nombreVia", column
                = @Column(name = "socNombreVia")),
        @AttributeOverride(name = "tipoNumero", column
                = @Column(name = "socTipoNumero")),
        @AttributeOverride(name = "numero", column
                = @Column(name = "socNumero",columnDefinition="char(5)")),
        @AttributeOverride(name = "calNumero", column
                = @Column(name = "socCalNumero")),
        @AttributeOverride(name = "bloque", column
                = @Column(name = "socBloque",columnDefinition="char(10)")),
        @AttributeOverride(name = "portal", column
                = @Column(name = "socPortal",columnDefinition="char(10)")),
        @AttributeOverride(name = "escalera", column
                = @Column(name = "socEscalera",columnDefinition="char(10)")),
        @AttributeOverride(name = "planta", column
                = @Column(name = "socPlanta",columnDefinition="char(10)")),
        @AttributeOverride(name = "puerta", column
                = @Column(name = "socPuerta",columnDefinition="char(10)")),
        @AttributeOverride(name = "complemento", column
                = @Column(name = "socComplemento")),
        @AttributeOverride(name = "poblacion", column
                = @Column(name = "socPoblacion")),
        @AttributeOverride(name = "codPostal", column
                = @Column(name = "socCodPostal",columnDefinition="char(5)")),
        @AttributeOverride(name = "codProvincia", column
                = @Column(name = "socCodProvincia")),
        @AttributeOverride(name = "telFijo", column
                = @Column(name = "socTelFijo",columnDefinition="char(15)")),
        @AttributeOverride(name = "telMovil", column
                = @Column(name = "socTelMovil",columnDefinition="char(15)")),
        @AttributeOverride(name = "fax", column
                = @Column(name = "socFax",columnDefinition="char(15)")),
        @AttributeOverride(name = "email", column
                = @Column(name = "socEmail")),
        @AttributeOverride(name = "latitud", column
                = @Column(name = "socLatitud")),
        @AttributeOverride(name = "longitud", column
                = @Column(name = "socLongitud")),
        @AttributeOverride(name="claseDireccionAyto", column=@Column(name="socClaseDireccionAyto", columnDefinition="char(1)")),
        @AttributeOverride(name="codDireccionAyto", column=@Column(name="socCodDireccionAyto")),
        @AttributeOverride(name="codLocalAyto", column=@Column(name="socCodLocalAyto")),
        @AttributeOverride(name = "referenciaCatastral", column
                = @Column(name = "socreferenciaCatastral",columnDefinition="char(20)")),
        @AttributeOverride(name = "localidad", column
                = @Column(name = "soclocalidad")),
    @AttributeOverride(name = "pais", column
                = @Column(name = "socrpais",columnDefinition="char(20)"))
    })
    private Domicilio domicilioSocial;
    /**
     * Same layout as domicilioSocial, but with the com prefix on every column, including the
     * municipio join column comMunicipio.
     */
    @Embedded
    @AssociationOverrides({
        @AssociationOverride(name = "municipio",
                joinColumns = @JoinColumn(name = "comMunicipio"))})
    @AttributeOverrides({
        @AttributeOverride(name = "tipoVia", column
                = @Column(name = "comTipoVia")),
        @AttributeOverride(name = "nombreVia", column
                = @Column(name = "comNombreVia")),
        @AttributeOverride(name = "tipoNumero", column
                = @Column(name = "comTipoNumero")),
        @AttributeOverride(name = "numero", column
                = @Column(name = "comNumero",columnDefinition="char(5)")),
        @AttributeOverride(name = "calNumero", column
                = @Column(name = "comCalNumero")),
        @AttributeOverride(name = "bloque", column
                = @Column(name = "comBloque",columnDefinition="char(10)")),
        @AttributeOverride(name = "portal", column
                = @Column(name = "comPortal",columnDefinition="char(10)")),
        @AttributeOverride(name = "escalera", column
                = @Column(name = "comEscalera",columnDefinition="char(10)")),
        @AttributeOverride(name = "planta", column
                = @Column(name = "comPlanta",columnDefinition="char(10)")),
        @AttributeOverride(name = "puerta", column
                = @Column(name = "comPuerta",columnDefinition="char(10)")),
        @AttributeOverride(name = "complemento", column
                = @Column(name = "comComplemento")),
        @AttributeOverride(name = "poblacion", column
                = @Column(name = "comPoblacion")),
        @AttributeOverride(name = "codPostal", column
                = @Column(name = "comCodPostal",columnDefinition="char(5)")),
        @AttributeOverride(name = "codProvincia", column
                = @Column(name = "comCodProvincia")),
        @AttributeOverride(name = "telFijo", column
                = @Column(name = "comTelFijo",columnDefinition="char(15)")),
        @AttributeOverride(name = "telMovil", column
                = @Column(name = "comTelMovil",columnDefinition="char(15)")),
        @AttributeOverride(name = "fax", column
                = @Column(name = "comFax",columnDefinition="char(15)")),
        @AttributeOverride(name = "email", column
                = @Column(name = "comEmail")),
        @AttributeOverride(name = "latitud", column
                = @Column(name = "comLatitud")),
        @AttributeOverride(name = "longitud", column
                = @Column(name = "comLongitud")),
        @AttributeOverride(name="claseDireccionAyto", column=@Column(name="comClaseDireccionAyto", columnDefinition="char(1)")),
        @AttributeOverride(name="codDireccionAyto", column=@Column(name="comCodDireccionAyto")),
        @AttributeOverride(name="codLocalAyto", column=@Column(name="comCodLocalAyto")),
        @AttributeOverride(name = "referenciaCatastral", column
                = @Column(name = "comreferenciaCatastral",columnDefinition="char(20)")),
        @AttributeOverride(name = "localidad", column
                = @Column(name = "comlocalidad")),
    @AttributeOverride(name = "pais", column
                = @Column(name = "comrpais",columnDefinition="char(20)"))
    })
    
    private Domicilio domicilioComercial;
    /**
     * The Hibernate text type maps these strings to an unbounded text column, so they are not cut
     * to a default varchar length.
     */
    @Type(type = "text")
    private String raSoc;
    @Type(type = "text")
    private String raCom;
    @Type(type = "text")
    private String nombre;
    @Type(type = "text")
    private String apellido1;
    @Type(type = "text")
    private String apellido2;
    @Type(type = "text")
    private String nif;
    /**
     * May be null in rows saved without a value; getExentoIva turns that into false.
     */
    private Boolean exentoIva;
    
    /**
     * Has no null guard, so isRecargo can return null, and a caller that unboxes it to a primitive
     * boolean must check for null first.
     */
    private Boolean recargo;
    @Embedded
    private CuentaBanco banco;
    /**
     * Loaded lazily. Envers records only the reference and does not audit the FormaPago entity
     * itself. The same holds for the two Serie references below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @GsonNowrite
    private FormaPago pago;
    private Boolean cuentaPropia;
    private String cuentaConta;
    private String referencia;
    private String formatoFactura;
    private String formatoAlbaran;
    private String formatoFacturaAgrupada;
    /**
     * Starts as true only for customers built in memory. A loaded row overwrites it, and a stored
     * null is read as false by getDetalle.
     */
    private Boolean detalle = true;
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Serie serieFactura;
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Serie serieFacturaAbono;
    @Column(name = "tipopais")
    private TipoPais pais;
    /**
     * Stored by constant name, so renaming a TipoDocumentoSii constant leaves old rows with a
     * value that no longer matches any constant.
     */
    @Enumerated(EnumType.STRING)
    private TipoDocumentoSii tipoDoc;
    @Embedded
    private CodigosFacturae codigosFacturae ;
    private Boolean facturaAgrupada;
    /**
     * Mapped as DATE, so only the calendar day is stored and any time of day is lost on save. The
     * same applies to fechaFirma, fechaUltimaInspeccion and fechaComienzoPuntos.
     */
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date fechaAlta;
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date fechaFirma;
    private BigDecimal descuento;
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date fechaUltimaInspeccion;
    private Boolean emailVerificado;
    @Type(type = "text")
    private String observaciones;
    @Type(type = "text")
    private String emailAux;
    private String nombreContacto;
    private String apellido1Contacto;
    private String apellido2Contacto;
    private String cargoContacto;
    private String telContacto;
    private String movilContacto;
    private String emailContacto;
    private String emailFactura;
    @Temporal(javax.persistence.TemporalType.DATE)
    @GsonNoread
    private Date fechaComienzoPuntos;
    @GsonNoread
    private Integer puntosRegularizacion;
    @GsonNoread
    private Integer puntosItvGratis;
    
    
    
    
    
    // transient
    private transient Integer llevaNumeroInspecciones;
    private transient Integer llevaRegaladas;
    private transient Integer puntosAcumulados;
    private transient Integer faltanParaGratis;
    private transient Integer itvsDisponibles;

    /**
     * Creates the embedded objects up front, so a new customer has non-null addresses, bank data
     * and Facturae codes. It also sets pais to ND, which makes both esExtranjero and
     * esUnionEuropea return false until a country is chosen.
     */
    public ClienteAbstract() {
        domicilioComercial = new Domicilio();
        domicilioSocial = new Domicilio();
        banco = new CuentaBanco();
        pais = ND;
        codigosFacturae = new CodigosFacturae();
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Built only from id, so every unsaved customer hashes to 0, and the hash changes once id is
     * assigned. A customer placed in a hash-based collection before being saved is then filed
     * under the old hash.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Compares only ids, and accepts any ClienteAbstract subclass. Two unsaved customers both have
     * a null id, so neither false branch is taken and they are equal. A null argument fails the
     * instanceof test and gives false. The other id is read through getId() instead of the field,
     * so a lazy proxy answers with its real id.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClienteAbstract)) {
            return false;
        }
        ClienteAbstract other = (ClienteAbstract) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    /**
     * Returns the id as text, which is "null" for a customer not yet saved.
     */
    @Override
    public String toString() {
        return "" + id;
    }

    public Domicilio getDomicilioSocial() {
        return domicilioSocial;
    }

    public void setDomicilioSocial(Domicilio domicilioSocial) {
        this.domicilioSocial = domicilioSocial;
    }

    public Domicilio getDomicilioComercial() {
        return domicilioComercial;
    }

    public void setDomicilioComercial(Domicilio domicilioComercial) {
        this.domicilioComercial = domicilioComercial;
    }

    public String getRaSoc() {
        return raSoc;
    }

    public void setRaSoc(String raSoc) {
        this.raSoc = raSoc;
    }

    public String getRaCom() {
        return raCom;
    }

    public void setRaCom(String raCom) {
        this.raCom = raCom;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido1() {
        return apellido1;
    }

    public void setApellido1(String apellido1) {
        this.apellido1 = apellido1;
    }

    public String getApellido2() {
        return apellido2;
    }

    public void setApellido2(String apellido2) {
        this.apellido2 = apellido2;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    /**
     * On a null value it writes false into the field itself, so later reads see false.
     * getCuentaPropia, in contrast, returns false without touching its field.
     */
    public Boolean getExentoIva() {
        if (exentoIva == null) {
            exentoIva = false;
        }
        return exentoIva;
    }

    public void setExentoIva(Boolean exentoIva) {
        this.exentoIva = exentoIva;
    }

    /**
     * Returns the raw field, which is null when no value was ever set.
     */
    public Boolean isRecargo() {
        return recargo;
    }

    public void setRecargo(Boolean recargo) {
        this.recargo = recargo;
    }

    /**
     * Recreates the bank data if it is null. This can happen after loading, because Hibernate
     * leaves an embedded field null when all of its columns are null. The domicilio getters have
     * no such guard.
     */
    public CuentaBanco getBanco() {
        if (banco == null) {
            banco = new CuentaBanco();
        }
        return banco;
    }

    public void setBanco(CuentaBanco banco) {
        this.banco = banco;
    }

    public FormaPago getPago() {
        return pago;
    }

    public void setPago(FormaPago pago) {
        this.pago = pago;
    }

    /**
     * Reports false for a null value but leaves the field null, so what is stored does not change.
     */
    public Boolean getCuentaPropia() {
        if (cuentaPropia == null) {
            return false;
        }
        return cuentaPropia;
    }

    public void setCuentaPropia(Boolean cuentaPropia) {
        this.cuentaPropia = cuentaPropia;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Serie getSerieFactura() {
        return serieFactura;
    }

    public void setSerieFactura(Serie serieFactura) {
        this.serieFactura = serieFactura;
    }

    public Serie getSerieFacturaAbono() {
        return serieFacturaAbono;
    }

    public void setSerieFacturaAbono(Serie serieFacturaAbono) {
        this.serieFacturaAbono = serieFacturaAbono;
    }

    public String getFormatoFactura() {
        return formatoFactura;
    }

    public void setFormatoFactura(String formatoFactura) {
        this.formatoFactura = formatoFactura;
    }

    public String getFormatoFacturaAgrupada() {
        return formatoFacturaAgrupada;
    }

    public void setFormatoFacturaAgrupada(String formatoFacturaAgrupada) {
        this.formatoFacturaAgrupada = formatoFacturaAgrupada;
    }

    /**
     * Turns a stored null into false and keeps it in the field. This differs from the true given
     * to new instances by the field initializer.
     */
    public Boolean getDetalle() {
        if (detalle == null) {
            detalle = false;
        }
        return detalle;
    }

    public void setDetalle(Boolean detalle) {
        this.detalle = detalle;
    }

    public TipoPais getPais() {
        return pais;
    }

    public void setPais(TipoPais pais) {
        this.pais = pais;
    }

    /**
     * Same lazy re-creation as getBanco, for when all Facturae columns were null on load.
     */
    public CodigosFacturae getCodigosFacturae() {
        if (codigosFacturae == null) {
            codigosFacturae = new CodigosFacturae();
        }

        return codigosFacturae;
    }

    public void setCodigosFacturae(CodigosFacturae codigosFacturae) {
        this.codigosFacturae = codigosFacturae;
    }

    /**
     * Classifies the NIF by its first character after uppercasing. Letters A to H, J, N, P, Q, R,
     * S, U, V and W give "J", while X, Y and Z give "E". Any other first character gives "F",
     * including digits and letters such as K, L or M. For example "b1234567" starts with 'B' and
     * gives "J", "x1234567" gives "E", and "12345678" gives "F". A null or empty NIF gives null. A
     * leading space is not trimmed, so it falls into the "F" case.
     */
    public String fisicaJuridica() {
        if (nif != null && !nif.isEmpty()) {
            String valor = nif.toUpperCase();
            if (valor.isEmpty()) {
                return null;
            }
            char car = valor.charAt(0);
            if (car == 'A' || car == 'B' || car == 'C' || car == 'D' || car == 'E'
                    || car == 'F' || car == 'G' || car == 'H' || car == 'J'
                    || car == 'N' || car == 'P' || car == 'Q' || car == 'R'
                    || car == 'S' || car == 'U' || car == 'V' || car == 'W') {
                return "J";
            } else if (car == 'X' || car == 'Y' || car == 'Z') {
                return "E";
            } else {
                return "F";
            }
        } else {
            return null;
        }
    }

    /**
     * True for any country set other than ND and ES, so a null country and the initial ND both
     * count as not foreign.
     */
    public Boolean esExtranjero() {
        if (getPais() != null && !getPais().equals(ND) && !getPais().equals(ES)) {
            return true;
        }
        return false;
    }

    /**
     * True only when the country is one of the constants listed below. ND and ES are excluded
     * before the list is checked, so a Spanish customer is never reported here. A null country
     * gives false because the first null test short-circuits.
     */
    public Boolean esUnionEuropea() {
        if (getPais() != null && !getPais().equals(ND) && !getPais().equals(ES)
                && (getPais().equals(DE)
                || getPais().equals(AT)
                || getPais().equals(BE)
                || getPais().equals(BG)
                || getPais().equals(CY)
                || getPais().equals(DK)
                || getPais().equals(SK)
                || getPais().equals(SI)
                || getPais().equals(EE)
                || getPais().equals(FI)
                || getPais().equals(FR)
                || getPais().equals(GE)
                || getPais().equals(HU)
                || getPais().equals(IE)
                || getPais().equals(IT)
                || getPais().equals(LV)
                || getPais().equals(LT)
                || getPais().equals(LU)
                || getPais().equals(MT)
                || getPais().equals(NL)
                || getPais().equals(PL)
                || getPais().equals(PT)
                || getPais().equals(CZ)
                || getPais().equals(SE))) {
            return true;
        }
        return false;
    }

    /**
     * Null becomes false and is written back to the field.
     */
    public Boolean getFacturaAgrupada() {
        if (facturaAgrupada == null) {
            facturaAgrupada = false;
        }
        return facturaAgrupada;
    }

    public void setFacturaAgrupada(Boolean facturaAgrupada) {
        this.facturaAgrupada = facturaAgrupada;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public Date getFechaFirma() {
        return fechaFirma;
    }

    public void setFechaFirma(Date fechaFirma) {
        this.fechaFirma = fechaFirma;
    }

    public String getCuentaConta() {
        return cuentaConta;
    }

    public void setCuentaConta(String cuentaConta) {
        this.cuentaConta = cuentaConta;
    }

    public BigDecimal getDescuento() {
        return descuento;
    }

    public void setDescuento(BigDecimal descuento) {
        this.descuento = descuento;
    }

    public Date getFechaUltimaInspeccion() {
        return fechaUltimaInspeccion;
    }

    public void setFechaUltimaInspeccion(Date fechaUltimaInspeccion) {
        this.fechaUltimaInspeccion = fechaUltimaInspeccion;
    }

    /**
     * Null becomes false and is written back to the field.
     */
    public Boolean getEmailVerificado() {
        if (emailVerificado == null) {
            emailVerificado = false;
        }
        return emailVerificado;
    }

    public void setEmailVerificado(Boolean emailVerificado) {
        this.emailVerificado = emailVerificado;
    }

    public String getFormatoAlbaran() {
        return formatoAlbaran;
    }

    public void setFormatoAlbaran(String formatoAlbaran) {
        this.formatoAlbaran = formatoAlbaran;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * Casts to Long before delegating, so passing an Integer or any other Number subtype throws
     * ClassCastException. A null argument passes through and clears the id. Inside this method the
     * cast expression has static type Long, so the call resolves to setId(Long) and does not call
     * itself again.
     */
    public void setId(Number id) {
        setId((Long) id);
    }

    public String getEmailAux() {
        return emailAux;
    }

    public void setEmailAux(String emailAux) {
        this.emailAux = emailAux;
    }

    public String getNombreContacto() {
        return nombreContacto;
    }

    public void setNombreContacto(String nombreContacto) {
        this.nombreContacto = nombreContacto;
    }

    public String getApellido1Contacto() {
        return apellido1Contacto;
    }

    public void setApellido1Contacto(String apellido1Contacto) {
        this.apellido1Contacto = apellido1Contacto;
    }

    public String getApellido2Contacto() {
        return apellido2Contacto;
    }

    public void setApellido2Contacto(String apellido2Contacto) {
        this.apellido2Contacto = apellido2Contacto;
    }

    public String getCargoContacto() {
        return cargoContacto;
    }

    public void setCargoContacto(String cargoContacto) {
        this.cargoContacto = cargoContacto;
    }

    public String getTelContacto() {
        return telContacto;
    }

    public void setTelContacto(String telContacto) {
        this.telContacto = telContacto;
    }

    public String getMovilContacto() {
        return movilContacto;
    }

    public void setMovilContacto(String movilcontacto) {
        this.movilContacto = movilcontacto;
    }

    public String getEmailContacto() {
        return emailContacto;
    }

    public void setEmailContacto(String emailContacto) {
        this.emailContacto = emailContacto;
    }

    public Date getFechaComienzoPuntos() {
        return fechaComienzoPuntos;
    }

    public void setFechaComienzoPuntos(Date fechaComienzoPuntos) {
        this.fechaComienzoPuntos = fechaComienzoPuntos;
    }

    public Integer getPuntosRegularizacion() {
        return puntosRegularizacion;
    }

    public void setPuntosRegularizacion(Integer puntosRegularizacion) {
        this.puntosRegularizacion = puntosRegularizacion;
    }

    public Integer getPuntosItvGratis() {
        return puntosItvGratis;
    }

    public void setPuntosItvGratis(Integer puntosItvGratis) {
        this.puntosItvGratis = puntosItvGratis;
    }

    /**
     * Each of these transient getters returns null until the matching setter has been called on
     * this instance.
     */
    public Integer getLlevaNumeroInspecciones() {
        return llevaNumeroInspecciones;
    }

    public void setLlevaNumeroInspecciones(Integer llevaNumeroInspecciones) {
        this.llevaNumeroInspecciones = llevaNumeroInspecciones;
    }

    public Integer getLlevaRegaladas() {
        return llevaRegaladas;
    }

    public void setLlevaRegaladas(Integer llevaRegaladas) {
        this.llevaRegaladas = llevaRegaladas;
    }

    public Integer getPuntosAcumulados() {
        return puntosAcumulados;
    }

    public void setPuntosAcumulados(Integer puntosAcumulados) {
        this.puntosAcumulados = puntosAcumulados;
    }

    public Integer getFaltanParaGratis() {
        return faltanParaGratis;
    }

    public void setFaltanParaGratis(Integer faltanParaGratis) {
        this.faltanParaGratis = faltanParaGratis;
    }

    public Integer getItvsDisponibles() {
        return itvsDisponibles;
    }

    public void setItvsDisponibles(Integer itvsDisponibles) {
        this.itvsDisponibles = itvsDisponibles;
    }

    public TipoDocumentoSii getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDocumentoSii tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public String getEmailFactura() {
        return emailFactura;
    }

    public void setEmailFactura(String emailFactura) {
        this.emailFactura = emailFactura;
    }

    /**
     * Returns emailFactura unless Utils.isVacia rejects it, and otherwise falls back to the email
     * of domicilioSocial. If domicilioSocial is null, it returns null, as
     * getDomicilioSocial has no lazy guard like getBanco.
     */
    public String getEmailFacturar() {
        if(!Utils.isVacia(emailFactura)){
            return emailFactura;
        }
        return getDomicilioSocial() != null ? getDomicilioSocial().getEmail() : null;
    }
    
    
}
