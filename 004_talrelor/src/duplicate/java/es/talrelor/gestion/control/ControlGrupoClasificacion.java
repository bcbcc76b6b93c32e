/*
 * Manages vehicle classification groups (GrupoClasificacion): registers the managed class, creates
 * blank instances, saves each one in its own transaction, and finds a group by its reference.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;

import org.hibernate.Query;

public class ControlGrupoClasificacion extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlGrupoClasificacion() {
        setClase(GrupoClasificacion.class);
    }

    @Override
    public Object nuevo() {
        GrupoClasificacion aux = new GrupoClasificacion();
        return aux;
    }

    /**
     * Opens a transaction on the session for this single save; the method returns true only when
     * both the save and the commit succeed.
     */
    @Override
    public Boolean salvar(Object id) {
        GrupoClasificacion aux = (GrupoClasificacion) id;
        org.hibernate.Transaction utx = getEm().beginTransaction();
        try {
            getEm().saveOrUpdate(id);
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        // A failed save is rolled back and thrown; a failed commit is rolled back and reported as
        // false.
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Returns the first group whose reference equals ref exactly, or null; the one-row cap keeps
     * duplicate references from raising an error.
     */
    public GrupoClasificacion getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM GrupoClasificacion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (GrupoClasificacion) q.uniqueResult();
    }

    // </editor-fold>
}
