/*
 * Persists and looks up Categoria entities through the session inherited from ControlEntidad.
 * salvar writes a categoria and its periodicidades in one transaction, and borrarPeriodicidades
 * removes them. The lookups fetch one categoria, either by exact reference and variante or by
 * reference prefix.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlCategoria extends ControlEntidad {

    public ControlCategoria() {
        setClase(Categoria.class);
    }

    public Object nuevo() {
        Categoria aux = new Categoria();
        return aux;
    }

    /**
     * Deletes each periodicidad, then empties the categoria's collection so a later salvar does
     * not write them back; it begins no transaction of its own.
     */
    public void borrarPeriodicidades(Categoria cate) {

        
        for (Periodicidad pe : cate.getPeriodicidades()) {
            this.getEm().delete(pe);
        }

        cate.getPeriodicidades().removeAll(cate.getPeriodicidades());


    }

    @Override
    public Boolean salvar(Object id) {

        Categoria aux = (Categoria) id;

        Transaction utx = getEm().beginTransaction();

        try {
        getEm().saveOrUpdate(id);

        // Each periodicidad gets its back-reference set to this categoria before it is saved, so
        // the link is stored even if the caller only added it to the collection.
        for (Periodicidad pe : aux.getPeriodicidades()) {

            pe.setCategoria(aux);
            getEm().saveOrUpdate(pe);

        }

            utx.commit();
        } catch (Exception ex) {

            utx.rollback();
            return false;
        }

        return true;

    }

    public Categoria getPorReferenciaVariante(String ref, String var) {

        Query q = getEm().createQuery("SELECT a FROM Categoria a WHERE a.referencia=:ref AND a.variante=:var");
        q.setParameter("ref", ref);
        q.setParameter("var", var);
        q.setMaxResults(1);
        // With the row limit, the first match is returned, or null when none matches.
        return (Categoria) q.uniqueResult();

    }

    public Categoria getPorReferenciaGuion(String ref) {

        Query q = getEm().createQuery("SELECT a FROM Categoria a WHERE a.referencia like :ref");
        // Prefix match: "AB" matches any reference starting with "AB", and % or _ inside ref act
        // as wildcards. The row limit keeps uniqueResult from throwing NonUniqueResultException
        // when more than one categoria matches; the first match is returned.
        q.setParameter("ref", ref + "%");
        q.setMaxResults(1);
        return (Categoria) q.uniqueResult();

    }
}
