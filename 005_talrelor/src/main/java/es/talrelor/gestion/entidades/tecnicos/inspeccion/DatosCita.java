/*
 * A JPA entity for an appointment that links a Centro, a licence plate, a date and time, and an
 * order number. It can also point to the Inspeccion that handled it.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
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
 * Cita de un vehiculo en un centro, y la inspeccion que la atiende.
 */
@Entity
@Getter
@Setter
public class DatosCita extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The centre is fetched lazily, like the inspection below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    private String matricula;
    /**
     * This link can stay unset until an inspection handles the appointment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Inspeccion inspeccion;
    /**
     * TIMESTAMP keeps the time of the appointment as well as the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    /**
     * As an Integer, this can be null, unlike an int, so check it before unboxing.
     */
    private Integer orden;
}
