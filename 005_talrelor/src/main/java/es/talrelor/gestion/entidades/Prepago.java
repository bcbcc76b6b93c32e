/*
 * Persisted, Envers-audited record of a prepaid sale: vehicle data, purchase date, several Double
 * amounts, order and bank numbers, links to a sales channel, commercial manager, promotion and
 * centre, an appointment, the linked document, a state and a redemption date. Apart from plain
 * getters and setters, the class holds three pieces of logic: the state getter supplies a default,
 * equality and hashing rest on the generated id alone, and a Number-taking setter narrows the id
 * to Long.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoEstadoPrepago;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
@Audited
public class Prepago extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the persistence provider on insert and null before that, which equals and hashCode
     * below depend on.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private String referencia;

    /**
     * NOT_AUDITED lets Envers store only the reference to the target, so the target need not be
     * audited and history does not show its past state. LAZY loads it on first access, which needs
     * an open session.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private CanalVenta canalVenta;

    private String matricula;

    private String tipoVehiculo;

    /**
     * Stored by constant name: renaming a TipoCombustible constant stops existing rows from
     * loading, while reordering the constants does not.
     */
    @Enumerated(EnumType.STRING)
    private TipoCombustible combustible;

    /**
     * DATE keeps only the day, so any time of day set here is lost once saved and reloaded.
     */
    @Temporal(TemporalType.DATE)
    private Date fechaCompra;

    private String descripcionCompra;

    /**
     * The amounts are boxed Doubles: each may be null, and nothing here keeps them consistent with
     * one another or rounds them.
     */
    private Double impneto;

    private Double impbruto;

    private Double impdto;

    private Double imppromo;

    private Double impmonedero;

    private Double impaux1;

    private Integer numeroPedido;

    private String numeroAutBco;

    private String codAux1;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private GestorComercial comercial;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Promocion promocion;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;

    /**
     * TIMESTAMP keeps day and time, unlike the DATE fields.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCitaPrevia;

    private String numeroCitaPrevia;

    // Número o identificador del documento asociado
    private String factura;

    /**
     * Stored by name like combustible; a null column is turned into S by the getter.
     */
    @Enumerated(EnumType.STRING)
    private TipoEstadoPrepago tep;

    @Temporal(TemporalType.DATE)
    private Date fechaRedimir;

    // Usuario que vendió el prepago
    private String usuario;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public CanalVenta getCanalVenta() {
        return canalVenta;
    }

    public void setCanalVenta(CanalVenta canalVenta) {
        this.canalVenta = canalVenta;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(String tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public TipoCombustible getCombustible() {
        return combustible;
    }

    public void setCombustible(TipoCombustible combustible) {
        this.combustible = combustible;
    }

    public Date getFechaCompra() {
        return fechaCompra;
    }

    public void setFechaCompra(Date fechaCompra) {
        this.fechaCompra = fechaCompra;
    }

    public String getDescripcionCompra() {
        return descripcionCompra;
    }

    public void setDescripcionCompra(String descripcionCompra) {
        this.descripcionCompra = descripcionCompra;
    }

    public Double getImpneto() {
        return impneto;
    }

    public void setImpneto(Double impneto) {
        this.impneto = impneto;
    }

    public Double getImpbruto() {
        return impbruto;
    }

    public void setImpbruto(Double impbruto) {
        this.impbruto = impbruto;
    }

    public Double getImpdto() {
        return impdto;
    }

    public void setImpdto(Double impdto) {
        this.impdto = impdto;
    }

    public Integer getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(Integer numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public String getNumeroAutBco() {
        return numeroAutBco;
    }

    public void setNumeroAutBco(String numeroAutBco) {
        this.numeroAutBco = numeroAutBco;
    }

    public GestorComercial getComercial() {
        return comercial;
    }

    public void setComercial(GestorComercial comercial) {
        this.comercial = comercial;
    }

    public Promocion getPromocion() {
        return promocion;
    }

    public void setPromocion(Promocion promocion) {
        this.promocion = promocion;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public Date getFechaCitaPrevia() {
        return fechaCitaPrevia;
    }

    public void setFechaCitaPrevia(Date fechaCitaPrevia) {
        this.fechaCitaPrevia = fechaCitaPrevia;
    }

    public String getNumeroCitaPrevia() {
        return numeroCitaPrevia;
    }

    public void setNumeroCitaPrevia(String numeroCitaPrevia) {
        this.numeroCitaPrevia = numeroCitaPrevia;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    /**
     * Reading fills a null state with S and writes it into the field, so after a mere read a
     * managed instance loaded with a null column can be flushed with S.
     */
    public TipoEstadoPrepago getTep() {
        if (tep == null) {
            tep = TipoEstadoPrepago.S;
        }
        return tep;
    }

    public void setTep(TipoEstadoPrepago tep) {
        this.tep = tep;
    }

    public Date getFechaRedimir() {
        return fechaRedimir;
    }

    public void setFechaRedimir(Date fechaRedimir) {
        this.fechaRedimir = fechaRedimir;
    }

    /**
     * Only the id counts: 43 * 7 + id hash, so every unsaved instance hashes to 301. Assigning the
     * id after putting the object in a hash set leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 43 * hash + Objects.hashCode(this.id);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Prepago other = (Prepago) obj;
        return Objects.equals(this.id, other.id);
    }

    public Double getImppromo() {
        return imppromo;
    }

    public void setImppromo(Double imppromo) {
        this.imppromo = imppromo;
    }

    public Double getImpmonedero() {
        return impmonedero;
    }

    public void setImpmonedero(Double impmonedero) {
        this.impmonedero = impmonedero;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * The cast makes the call resolve to the Long overload. A Number of another type, such as
     * Integer, throws ClassCastException, while null passes through.
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }

    public Double getImpaux1() {
        return impaux1;
    }

    public void setImpaux1(Double impaux1) {
        this.impaux1 = impaux1;
    }

    public String getCodAux1() {
        return codAux1;
    }

    public void setCodAux1(String codAux1) {
        this.codAux1 = codAux1;
    }

}
