/*
 * A JPA entity for a vehicle reform code with a reference and a description. Its characteristics
 * are the inverse side of CaracReforma.codigo.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * Codigo de reforma de vehiculo, con sus caracteristicas.
 */
@Entity
@Getter
@Setter
public class CodigoReforma extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * This is the reference used by the default lookup by reference in EntidadCampoable.
     */
    private String referencia;
    private String descripcion;
    /**
     * The list is read-only for the mapping, so set codigo on each CaracReforma to persist it. The
     * list starts empty rather than null.
     */
    @OneToMany(mappedBy = "codigo")
    private List<CaracReforma> caracteristias = new ArrayList<>();
}
