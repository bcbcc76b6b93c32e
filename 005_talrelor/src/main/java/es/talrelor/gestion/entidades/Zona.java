/*
 * An audited JPA entity for a zone identified by a code. It overrides both reference methods so
 * that lookups and references use codigo instead of a referencia property, which this class does
 * not have.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

/**
 * Zona geografica de centros, capitulos, limites y tipos.
 */
@Entity
@Audited
@Getter
@Setter
public class Zona extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * This code acts as the zone's reference in both overrides below.
     */
    private String codigo;

    @Override
    public String getLaReferencia() {
        // Returns the code directly instead of the reflective lookup, which would find no
        // getReferencia here.
        return getCodigo();
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // The inherited version returns null early for a null code. Here a null code is bound as a
        // parameter, and a SQL comparison with null matches no rows.
        Query q = em.createQuery("SELECT c FROM Zona c WHERE c.codigo=:cod");
        q.setParameter("cod", codigo);
        // If several zones share a code, setMaxResults(1) keeps uniqueResult from throwing.
        // Without an ORDER BY, which of them comes back is not fixed.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }
}
