/*
 * JPA entity, without Envers auditing, for a machine model: its TipoMaquina, its maker and the
 * AccionMaquina rows that point back to it.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoMaquina;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * Modelo de maquina de un fabricante, con sus acciones.
 */
@Entity
@Getter
@Setter
public class ModeloMaquina extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @Enumerated(EnumType.STRING)
    private TipoMaquina tipo;
    private String fabricante;
    /**
     * Inverse side: AccionMaquina's modeloMaquina field owns the foreign key, so adding to this
     * list alone saves nothing. The list starts empty rather than null on new instances.
     */
    @OneToMany(mappedBy = "modeloMaquina")
    private List<AccionMaquina> acciones = new ArrayList<>();
}
