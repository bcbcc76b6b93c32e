/*
 * A JPA entity for one access record, holding the Centro, the licence plate and the moment of
 * entry. Unlike most entities here, it does not extend EntidadCampoable, so it has none of the
 * transient flags or reference lookups.
 */
package es.talrelor.gestion.entidades.seguridad;

import es.talrelor.gestion.entidades.Centro;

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
 * Acceso de un vehiculo a un centro, fotografiado en la entrada.
 */
@Entity
@Getter
@Setter
public class FotoAcceso implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The Centro is fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro itv;
    /**
     * The licence plate is stored as given, and nothing here normalises it.
     */
    private String matricula;
    /**
     * TIMESTAMP keeps the date together with the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
}
