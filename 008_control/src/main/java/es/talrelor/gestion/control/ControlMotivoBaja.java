/*
 * Looks up MotivoBaja records by their referencia field and creates empty instances for the
 * ControlEntidad base.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.MotivoBaja;

import org.hibernate.Query;

public class ControlMotivoBaja extends ControlEntidad {

    public ControlMotivoBaja() {
        setClase(MotivoBaja.class);
    }

    public MotivoBaja getPorReferencia(String ref) {
        // Returns the first matching record, or null when none has this reference.
        Query q = getEm().createQuery("SELECT a FROM MotivoBaja a "
                + "WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (MotivoBaja) q.uniqueResult();
    }

    public Object nuevo() {
        return new MotivoBaja();
    }

}
