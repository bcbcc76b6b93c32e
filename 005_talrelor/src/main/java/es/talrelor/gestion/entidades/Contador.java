/*
 * JPA entity for one counter row, with a generated id and an embedded AgrupacionClave; Lombok
 * writes the accessors except getClave, which is written by hand.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Ultimo numero usado por serie y ano.
 */
@Entity
@Getter
@Setter
public class Contador extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /** Serie y ano del contador y ultimo numero dado. */
    @Embedded
    private AgrupacionClave clave = new AgrupacionClave();

    /**
     * Hibernate can load an embedded value whose columns are all null as null; this getter then
     * puts an empty AgrupacionClave in its place, so callers never get null.
     */
    public AgrupacionClave getClave() {
        if (clave == null) {
            clave = new AgrupacionClave();
        }
        return clave;
    }
}
