/*
 * Audited JPA entity joining one customer to one centre, holding values kept per pair: a
 * reference, an accounting account, two dates and two invoice series.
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
import org.hibernate.envers.Audited;

/**
 * Datos de un cliente propios de un centro: su referencia y cuenta allí, fechas y series.
 */
@Entity
@Audited
@Getter
@Setter
public class ClienteCentro extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * All four links are lazy, so each loads on first access inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente cliente;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    private String referencia;
    private String cuentaConta;
    /**
     * DATE mapping keeps the day only; any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date fechaAlta;
    @Temporal(TemporalType.DATE)
    private Date fechaFirma;
    /**
     * serieFactura and serieFacturaAbono are independent links, and either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieFactura;
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serieFacturaAbono;
}
