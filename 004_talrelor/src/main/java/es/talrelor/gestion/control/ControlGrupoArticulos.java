/*
 * Binds ControlEntidad to GrupoArticulos, supplies blank instances, and adds a lookup of one
 * article group by its reference.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.GrupoArticulos;

import org.hibernate.Query;

public class ControlGrupoArticulos extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlGrupoArticulos() {
        setClase(GrupoArticulos.class);
    }

    /**
     * Exact reference match capped at one row, so the result is the first matching group or null.
     */
    public GrupoArticulos getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM GrupoArticulos a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (GrupoArticulos) q.uniqueResult();
    }

    @Override
    public Object nuevo() {
        return new GrupoArticulos();
    }

    // </editor-fold>
}
