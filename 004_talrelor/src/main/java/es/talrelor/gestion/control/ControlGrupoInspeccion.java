/*
 * Binds ControlEntidad to GrupoInspeccion, finds a group by reference, and lists all groups minus
 * a given exclusion list.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;

import java.util.List;

import org.hibernate.Query;

public class ControlGrupoInspeccion extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlGrupoInspeccion() {
        setClase(GrupoInspeccion.class);
    }

    public GrupoInspeccion getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM GrupoInspeccion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (GrupoInspeccion) q.uniqueResult();
    }

    @Override
    public Object nuevo() {
        return new GrupoInspeccion();
    }

    /**
     * Loads every group ordered by reference, then drops each element of quitar found in the list
     * by equals(); quitar must not be null, an empty quitar returns the full list, and the
     * remaining groups keep their reference order.
     */
    public List<GrupoInspeccion> getGrupos(List<GrupoInspeccion> quitar) {
        Query q = getEm().createQuery("SELECT c FROM GrupoInspeccion c ORDER BY c.referencia");
        List<GrupoInspeccion> grupos = q.list();
        for (GrupoInspeccion aux : quitar) {
            if (grupos.contains(aux)) {
                grupos.remove(aux);
            }
        }
        return grupos;
    }

    // </editor-fold>
}
