/*
 * Query helper for Manual: sets the managed class, hands out blank instances and fetches one by
 * referencia.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;

import org.hibernate.Query;

public class ControlManual extends ControlEntidad {

    public ControlManual() {
        setClase(Manual.class);
    }

    public Object nuevo() {
        return new Manual();
    }

    public Manual getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Manual a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // One row at most, so duplicate references give an unordered pick instead of a
        // uniqueResult error; no match gives null.
        q.setMaxResults(1);
        return (Manual) q.uniqueResult();
    }
}
