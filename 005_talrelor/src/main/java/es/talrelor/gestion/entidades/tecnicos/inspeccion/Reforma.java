/*
 * Audited JPA entity linking an inspection to one CodigoReforma; an inspection can have several of
 * these rows through the many-to-one on inspeccion.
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
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Reforma de una inspeccion.
 */
@Entity
@Audited
@Getter
@Setter
public class Reforma extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The link is audited but CodigoReforma's own changes are not, so old revisions show the code
     * as it is now.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private CodigoReforma codigo;
    @ManyToOne(fetch = FetchType.LAZY)
    private Inspeccion inspeccion;
}
