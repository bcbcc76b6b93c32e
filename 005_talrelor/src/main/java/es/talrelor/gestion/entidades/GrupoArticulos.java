/*
 * A JPA entity for an article group with a reference, a description and a total label. Each group
 * can point to a parent group of the same type, so groups form a tree.
 */
package es.talrelor.gestion.entidades;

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
 * Grupo de articulos, dentro de un grupo padre.
 */
@Entity
@Getter
@Setter
public class GrupoArticulos extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The Lombok getReferencia is the method that EntidadCampoable.getLaReferencia looks up by
     * reflection.
     */
    private String referencia;
    private String descripcion;
    private String etiquetaTotal;
    /**
     * This is a lazy self-reference to the parent group, and walking it repeatedly climbs the
     * tree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private GrupoArticulos grupo;
}
