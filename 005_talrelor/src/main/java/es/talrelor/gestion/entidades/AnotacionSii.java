/*
 * Audited JPA entity that links one invoice to a send attempt, holding its status text, the full
 * response XML and the send time, with Lombok accessors.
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
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * Envio de una factura al SII y su respuesta.
 */
@Entity
@Audited
@Getter
@Setter
public class AnotacionSii extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Lazy, so the invoice loads only on access, inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Factura factura;
    private String estado;
    /**
     * Mapped as text, so a long response is not limited to a short varchar.
     */
    @Type(type = "text")
    private String resXml;
    @Temporal(TemporalType.TIMESTAMP)
    private Date momentoEnvio;
}
