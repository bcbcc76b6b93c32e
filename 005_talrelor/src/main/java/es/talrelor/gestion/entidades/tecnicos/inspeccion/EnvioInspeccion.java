/*
 * JPA entity, audited by Hibernate Envers, recording one send of an inspection: which inspection
 * it belongs to, the kind of send as a TipoEnvio constant and whether it succeeded. Lombok
 * generates every accessor, and the class adds no behaviour beyond its fields and what it
 * inherits.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoEnvio;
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

/**
 * Envio de una inspeccion (a quien indica el tipo) y si salio bien.
 */
@Entity
@Audited
@Getter
@Setter
public class EnvioInspeccion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Inspeccion inspeccion;
    /**
     * Stored by constant name, so renaming a TipoEnvio constant breaks existing rows while
     * reordering constants does not.
     */
    @Enumerated(EnumType.STRING)
    private TipoEnvio tipo;
    /**
     * Boxed Boolean, so the column can hold null as well as true or false.
     */
    private Boolean correcto;
}
