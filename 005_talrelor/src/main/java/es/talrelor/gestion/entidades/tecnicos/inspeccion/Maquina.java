/*
 * Audited JPA entity for a machine, identified by its serial, with a TipoMaquina and lazy links to
 * a Linea, a Centro and a ModeloMaquina. The line and the centre are stored separately, so nothing
 * here makes the machine's centre match its line's.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoMaquina;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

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
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Maquina de una linea de inspeccion.
 */
@Entity
@Audited
@Getter
@Setter
public class Maquina extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String serie;
    /**
     * Saved by constant name; nothing here checks that it matches the tipo of the chosen modelo.
     */
    @Enumerated(EnumType.STRING)
    private TipoMaquina tipo;
    @ManyToOne(fetch = FetchType.LAZY)
    private Linea linea;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private ModeloMaquina modelo;
}
