/*
 * Manages Categoria records through the session inherited from ControlEntidad (getEm). Saving
 * writes the category and then each of its periodicidades in one transaction. borrarPeriodicidades
 * deletes them in the session without committing. Lookups find a category by referencia plus
 * variante, by codTraspaso or by referencia prefix, and each returns at most one row or null.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlCategoria extends ControlEntidad{
    
    public ControlCategoria(){
        this.setClase(Categoria.class);
    }

    @Override
    public Object nuevo() {
        return new Categoria();
    }
    
    /**
     * The deletes run in the caller's session with no transaction of their own, so they only reach
     * the database when the caller commits; clearing the collection afterwards keeps the entity
     * from still holding the deleted rows.
     */
    public void borrarPeriodicidades(Categoria cate) {
        for (Periodicidad pe : cate.getPeriodicidades()) {
            getEm().delete(pe);
        }
        cate.getPeriodicidades().removeAll(cate.getPeriodicidades());
    }
    
    /**
     * Al salvar las periodicidades pendientes se dan de alta
     * 
     * @param id
     * @return 
     */
    @Override
    public Boolean salvar(Object id) {
        Categoria aux = (Categoria)id;
        Transaction utx = getEm().beginTransaction();
        try {
            getEm().saveOrUpdate(id);
            // Each periodicidad is pointed at this category before it is saved, so ones added to
            // the collection without a categoria are linked on save.
            for (Periodicidad pe : aux.getPeriodicidades()) {
                pe.setCategoria(aux);
                getEm().saveOrUpdate(pe);
            }
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        // The commit rolls back and returns false on failure, while exceptions from saveOrUpdate
        // roll back and are rethrown.
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }
    
    
    /**
     * The first five characters are the referencia and the rest the variante, so "ABCDE12" gives
     * "ABCDE" and "12"; a string of five or fewer characters, or null, is used whole as referencia
     * with an empty variante.
     */
    public Categoria getDesdeString(String categoria){
        String ref = categoria;
        String var = "";
        if (categoria != null && categoria.length()>5){
            ref = categoria.substring(0,5);
            var = categoria.substring(5);
        }
        return getPorReferenciaVariante(ref,var);
    }
    
    public Categoria getPorReferenciaVariante(String ref, String var){
        Query q = getEm().createQuery("SELECT a FROM Categoria a " +
                                      "WHERE a.referencia=:ref "+
                                      "AND a.variante=:var");
        q.setParameter("ref", ref);
        q.setParameter("var", var);
        q.setMaxResults(1);
        Categoria ret = (Categoria)q.uniqueResult();
        // When the exact match finds nothing, both values are retried with surrounding spaces
        // trimmed, so padded input still finds the row.
        if (ret == null && ref != null) {
            q.setParameter("ref", ref.trim());
            q.setParameter("var", var.trim());
            ret = (Categoria)q.uniqueResult();
        }
        return ret;
    }
    
    
     public Categoria getPorCodTraspaso(String ref){
        Query q = getEm().createQuery("SELECT a FROM Categoria a " +
                                      "WHERE a.codTraspaso=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        Categoria ret = (Categoria)q.uniqueResult();
        return ret;
    }
    
    
    /**
     * Prefix match; with the row limit, uniqueResult takes the first of several referencias that
     * start with ref instead of throwing.
     */
    public Categoria getPorReferenciaGuion(String ref){
        Query q = getEm().createQuery("SELECT a FROM Categoria a " +
                                      "WHERE a.referencia like :ref");
        q.setParameter("ref", ref + "%");
        q.setMaxResults(1);
        return (Categoria)q.uniqueResult();
    }
    
    
    
}
