/*
 * Audited JPA entity for one payment: links to arqueo, customer, invoice, payment method and
 * centre, plus amount, payment date, two timestamps, user and document.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Cobro de una factura a credito, anotado en un arqueo.
 */
@Entity
@Audited
@Getter
@Setter
public class CobroFactura extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Each link is lazy and none is marked required, so any of them may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Arqueo arqueo;
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente cliente;
    @ManyToOne(fetch = FetchType.LAZY)
    private Factura factura;
    @ManyToOne(fetch = FetchType.LAZY)
    private FormaPago formaPago;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    /**
     * No precision or scale is declared, so the column takes the provider's default.
     */
    private BigDecimal importe;
    /**
     * fechaCobro keeps only the day, while momento and momentoModif keep full timestamps; nothing
     * here fills them in automatically.
     */
    @Temporal(TemporalType.DATE)
    private Date fechaCobro;
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
    @Temporal(TemporalType.TIMESTAMP)
    private Date momentoModif;
    /**
     * Plain text, not a link to a user entity.
     */
    private String usuario;
    private String documento;
}
