/*
 * A JPA entity for an action belonging to a machine model. It holds only its id and a lazy link to
 * the ModeloMaquina.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Accion de un modelo de maquina.
 */
@Entity
@Getter
@Setter
public class AccionMaquina extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    /**
     * AUTO lets the provider choose how ids are generated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * This is the owning side of the link, and the model is loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private ModeloMaquina modeloMaquina;
}
