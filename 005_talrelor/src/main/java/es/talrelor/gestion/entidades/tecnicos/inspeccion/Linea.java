/*
 * Audited JPA entity for an inspection line, identified by a reference and tied lazily to a
 * Centro, with Lombok generating every accessor.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Centro;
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

/**
 * Linea de inspeccion de un centro (o la oficina).
 */
@Entity
@Audited
@Getter
@Setter
public class Linea extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String referencia;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    /**
     * Boxed Boolean, so null is possible alongside true and false; nothing here keeps this flag
     * consistent with centro.
     */
    private Boolean oficina;
}
