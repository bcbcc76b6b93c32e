/*
 * A JPA entity for a promotion coupon. It links the coupon to an Agrupacion and a Centro and
 * records when it was redeemed. Lombok generates its getters and setters, and the rest of its
 * behaviour comes from EntidadCampoableWebFacturas.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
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

/**
 * Cupon de promocion, redimido en una factura o albaran.
 */
@Entity
@Getter
@Setter
public class CuponPromocion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    /**
     * The persistence provider picks the key generation strategy, and the key is set when the
     * coupon is first persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Lazy fetching loads the Agrupacion only on first access, so that read needs an open
     * Hibernate session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Agrupacion agrupacion;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    /**
     * TIMESTAMP keeps both the date and the time of day of the redemption.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRedimido;
}
