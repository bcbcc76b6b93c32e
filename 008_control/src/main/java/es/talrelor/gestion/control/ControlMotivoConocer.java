/*
 * Finds MotivoConocer rows through the inherited Hibernate session and builds new blank instances.
 * getPorReferencia returns the first row whose referencia equals the argument, or null when no row
 * does.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.MotivoConocer;

import org.hibernate.Query;

public class ControlMotivoConocer extends ControlEntidad {
    public ControlMotivoConocer() {
        setClase(MotivoConocer.class);
    }


    public MotivoConocer getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM MotivoConocer a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // Capping the query at one row keeps uniqueResult from throwing when several rows share a
        // reference.
        q.setMaxResults(1);
        return (MotivoConocer) q.uniqueResult();
    }

    public Object nuevo() {
        return new MotivoConocer();
    }

}
