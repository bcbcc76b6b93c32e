/*
 * JPA entity naming a group of inspection types by a reference and a description. Unlike most
 * neighbouring inspection entities it has no Envers @Audited, so its changes keep no revision
 * history.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Grupo de tipos de inspeccion.
 */
@Entity
@Getter
@Setter
public class GrupoInspeccion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String referencia;
    private String descripcion;
}
