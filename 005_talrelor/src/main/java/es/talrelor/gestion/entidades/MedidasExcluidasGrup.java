/*
 * An audited JPA entity that lists, for one Centro and one group code, the TipoMedida values that
 * the centre excludes. The list is stored in its own collection table keyed by this entity's id.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Medidas que un centro excluye para un grupo.
 */
@Entity
@Audited
@Getter
@Setter
public class MedidasExcluidasGrup extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The Centro is fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    /** Grupo de lineas, p.ej. "1200". */
    private String grupo;
    /**
     * STRING stores the constant names, so reordering TipoMedida keeps old rows valid, but
     * renaming a constant would break them. The list starts empty, so a new instance never holds
     * null here unless the setter assigns it.
     */
    @ElementCollection
    @Enumerated(EnumType.STRING)
    private List<TipoMedida> medExcGrup = new ArrayList<>();
}
