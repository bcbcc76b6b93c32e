/*
 * Persists GrupoClasificacion groups and their tree of CondicionCategoria conditions and
 * RespuestaCondicion answers, where each answer holds a set of Categoria entities. Each mutator
 * opens a transaction on the session from ControlEntidad, changes both the in-memory collections
 * and the session, then commits. A failed commit prints the trace, clears the session, cancels any
 * running query, rolls back and returns false. Conditions and answers get 1-based order numbers
 * from the size of their parent's collection at the moment they are added.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CondicionCategoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.RespuestaCondicion;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlGrupoClasificacion extends ControlEntidad {

    public ControlGrupoClasificacion() {
        // Passes the managed entity class to the base ControlEntidad.
        setClase(GrupoClasificacion.class);
    }

    public Object nuevo() {
        return new GrupoClasificacion();
    }

    @Override
    public Boolean salvar(Object id) {
        GrupoClasificacion aux = (GrupoClasificacion) id;
        Transaction utx = getEm().beginTransaction();
        try {
            getEm().saveOrUpdate(id);
            if (aux.getCondicionCategorias() != null) {
                for (CondicionCategoria condi : aux.getCondicionCategorias()) {
                    getEm().saveOrUpdate(condi);
                    for (RespuestaCondicion respon : condi.getRespuestaCondicions()) {
                        getEm().saveOrUpdate(respon);
                    }
                }
            }
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public GrupoClasificacion getPorReferencia(String ref) {
        // With setMaxResults(1), uniqueResult returns the first match when several groups share a
        // reference, and null when none does.
        Query q = getEm().createQuery("SELECT a FROM GrupoClasificacion a "
                + "WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (GrupoClasificacion) q.uniqueResult();
    }

    /**
     * The group's condition collection must be non-null because its size sets the order: with two
     * existing conditions the new one gets orden 3. Exceptions raised before the commit are not
     * caught here and propagate to the caller.
     */
    public Boolean poneCondicion(GrupoClasificacion grupo) {
        Transaction utx = getEm().beginTransaction();
        CondicionCategoria condi = new CondicionCategoria();
        condi.setGrupo(grupo);
        condi.setOrden(grupo.getCondicionCategorias().size() + 1);
        // The group is attached to the session before the new condition that points to it is added
        // and saved.
        getEm().saveOrUpdate(grupo);
        grupo.getCondicionCategorias().add(condi);
        getEm().saveOrUpdate(condi);
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public Boolean borraCondicion(CondicionCategoria condi) {
        Transaction utx = getEm().beginTransaction();
        // Takes the condition out of its group's collection first, so the final saveOrUpdate of
        // the group no longer includes it.
        condi.getGrupo().getCondicionCategorias().remove(condi);
        for (RespuestaCondicion respon : condi.getRespuestaCondicions()) {
            // Removing a collection from itself empties it, so each answer drops all its category
            // links before it is deleted.
            respon.getCategorias().removeAll(respon.getCategorias());
            getEm().delete(respon);
        }
        getEm().delete(condi);
        getEm().saveOrUpdate(condi.getGrupo());
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public Boolean poneRespuesta(CondicionCategoria condi) {
        Transaction utx = getEm().beginTransaction();
        RespuestaCondicion respon = new RespuestaCondicion();
        respon.setCondicion(condi);
        // Numbered the same way as conditions: a condition with three answers gives the new one
        // orden 4.
        respon.setOrden(condi.getRespuestaCondicions().size() + 1);
        getEm().saveOrUpdate(respon);
        condi.getRespuestaCondicions().add(respon);
        getEm().saveOrUpdate(respon);
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public Boolean borraRespuesta(RespuestaCondicion respon) {
        Transaction utx = getEm().beginTransaction();
        // Detaches the answer from its condition's collection before deleting it, then saves the
        // condition again.
        respon.getCondicion().getRespuestaCondicions().remove(respon);
        getEm().delete(respon);
        getEm().saveOrUpdate(respon.getCondicion());
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public Boolean poneCategoria(RespuestaCondicion respon, Categoria cate) {
        // An already linked category needs no change, so this reports success without opening a
        // transaction and keeps the category set free of duplicates.
        if (respon.getCategorias().contains(cate)) {
            return true;
        }
        Transaction utx = getEm().beginTransaction();
        // Attaches the answer's condition to the session before the category is added.
        getEm().saveOrUpdate(respon.getCondicion());
        respon.getCategorias().add(cate);
        getEm().saveOrUpdate(respon);
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public Boolean borraCategoria(RespuestaCondicion respon, Categoria cate) {
        // A category that is not linked returns true with no transaction, so removing it twice is
        // harmless.
        if (!respon.getCategorias().contains(cate)) {
            return true;
        }
        Transaction utx = getEm().beginTransaction();
        respon.getCategorias().remove(cate);
        getEm().saveOrUpdate(respon);
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

}
