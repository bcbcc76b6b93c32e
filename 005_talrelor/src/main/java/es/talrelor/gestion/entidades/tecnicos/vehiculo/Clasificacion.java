/*
 * Audited JPA entity for a vehicle classification: reference, description, its GrupoClasificacion,
 * a special-tariff flag and the Periodicidad rows that refer to it.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Clasificacion de vehiculo (4 caracteres), con su grupo y periodicidades.
 */
@Entity
@Audited
@Getter
@Setter
public class Clasificacion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String referencia;
    private String descripcion;
    @ManyToOne(fetch = FetchType.LAZY)
    private GrupoClasificacion grupo;
    /**
     * Defaults to false on new instances, but a row loaded with a null column still sets it to
     * null.
     */
    private Boolean especialTarifa = false;
    /**
     * Inverse side owned by Periodicidad.clasificacion; the list starts empty on new instances.
     */
    @OneToMany(mappedBy = "clasificacion")
    private List<Periodicidad> periodicidades = new ArrayList<>();

    /**
     * Replaces Lombok's getter so callers never get null: a null flag becomes false and is written
     * back to the field, so on a managed entity the next flush may store false.
     */
    public Boolean getEspecialTarifa() {
        if (especialTarifa == null) {
            especialTarifa = false;
        }
        return especialTarifa;
    }
}
