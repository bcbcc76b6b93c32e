/*
 * Generic Hibernate-backed data access for one entity class: it creates, saves, deletes and
 * refreshes records, steps through them in order of a configurable property, loads filtered and
 * sorted pages, and reads audit history. Subclasses or callers must call setClase and setEm before
 * any query; getListaModif also needs setAudit. The class name from clase and the property name in
 * iden are concatenated straight into HQL strings, so both must match the mapping. getFiltrados
 * leaves the total row count in cuantosHay for a pager to read after the page is loaded.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.interfaces.Navegador;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.envers.AuditReader;
import org.hibernate.envers.query.AuditEntity;

public abstract class ControlEntidad implements Navegador, Serializable {

    public static final Log LOG = LogFactory.getLog(ControlEntidad.class);
    /**
     * Used both for reflection in nuevo and, through getName(), as the entity name in every HQL
     * query, so it must be a mapped entity class.
     */
    private Class clase;
    private Session em;
    private AuditReader audit;
    /**
     * Written by getFiltrados on every call, so it holds the total for the most recent filter
     * only.
     */
    public int cuantosHay = 0;
    /**
     * Concatenated into HQL, so it must name a property of the entity; all ordered navigation and
     * getEntidad compare against it.
     */
    private String iden = "id"; //Permite cambiar el campo por el que filtrar
    private Boolean esCentral = false; //Si es central no se cuenta el total de filas

    @Override
    public Object nuevo() {
        try {
            // Needs an accessible no-argument constructor; if instantiation fails the error is
            // logged and null is returned.
            return clase.newInstance();
        } catch (InstantiationException ex) {
            Logger.getLogger(ControlEntidad.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ControlEntidad.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public Referenciable getReferencia(String codigo) {
        // setMaxResults(1) keeps uniqueResult from throwing when several rows share the same
        // referencia; no match gives null.
        Query q = getEm().createQuery("SELECT c FROM " + clase.getName() + " c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public Object getPrimero(Object id) {
        // The argument must implement Numerable, otherwise the cast throws ClassCastException.
        Numerable numerable = (Numerable) id;
        // Only a persisted entity (non-null id) is refreshed, which reloads its state from the
        // database and discards unsaved edits.
        if (numerable.getId() != null) {
            refrescar(id);
        }
        // The argument matters only for the refresh; the result is the row with the lowest iden
        // value.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a ORDER BY a." + iden);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    @Override
    public Object getAnterior(Object id) {
        Numerable numerable = (Numerable) id;
        if (numerable.getId() != null) {
            refrescar(id);
        }
        // Finds the largest iden value below the current id: with ids 3, 5 and 9 and current 5,
        // the result is 3.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + "<:cod ORDER BY a." + iden + " DESC ");
        q.setParameter("cod", numerable.getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
        // With nothing before, the same entity comes back, so a caller already on the first record
        // stays there.
        if (aux == null) {
            return numerable;
        }
        return aux;
    }

    @Override
    public Object getSiguiente(Object id) {
        Numerable numerable = (Numerable) id;
        if (numerable.getId() != null) {
            refrescar(id);
        }
        // Mirror of getAnterior: with ids 3, 5 and 9 and current 5, the ascending order and limit
        // of 1 give 9.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + ">:cod ORDER BY a." + iden);
        q.setParameter("cod", numerable.getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
        // With nothing after, the current entity is returned unchanged.
        if (aux == null) {
            return numerable;
        }
        return aux;
    }

    @Override
    public Object getUltimo(Object id) {
        Numerable numerable = (Numerable) id;
        if (numerable.getId() != null) {
            refrescar(id);
        }
        // Descending order with a limit of 1 yields the row with the highest iden value.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a ORDER BY a." + iden + " DESC");
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    public Object getEntidad(Object id) {
        // The argument is compared with the iden property, not necessarily the primary key; no
        // match returns null.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + "=:id");
        q.setParameter("id", id);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    public Session getEm() {
        return em;
    }

    public void setEm(Session em) {
        this.em = em;
    }

    @Override
    public Boolean salvar(Object id) {
        // The transaction is opened before saveOrUpdate so the change is part of the commit. A
        // failed commit returns false instead of throwing, and clear() detaches every entity the
        // session holds. A failed saveOrUpdate is rolled back and thrown.
        Transaction utx = em.beginTransaction();
        try {
            em.saveOrUpdate(id);
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            em.clear();
            em.cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    @Override
    public Object refrescar(Object id) {
        // refresh updates the given instance in place, so the same object is returned.
        em.refresh(id);
        return id;
    }

    @Override
    public Boolean borrar(Object id) {
        // Same pattern as salvar: false means the commit failed, the delete was rolled back and
        // the session was cleared.
        Transaction utx = em.beginTransaction();
        try {
            em.delete(id);
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            em.clear();
            em.cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    public int getCuantosHay() {
        return this.cuantosHay;
    }

    public void setCuantosHay(int cuantosHay) {
        this.cuantosHay = cuantosHay;
    }

    /**
     * first is a zero-based row offset and pageSize the page length. order is read only when
     * sortField is non-null, and then it must be non-null too: "DESCENDING" sorts descending and
     * any other value ascending. Two criteria are built on the same restrictions, one for the page
     * and one for the row count.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        Criteria cri = em.createCriteria(this.clase);
        Criteria cuantos = em.createCriteria(this.clase);
        cuantos = cuantos.setProjection(Projections.rowCount());
        // Filters are combined with OR, so a row matches if any single filter matches:
        // {nombre:"ana", ciudad:"sev"} keeps rows whose nombre contains "ana" or whose ciudad
        // contains "sev", ignoring case.
        Disjunction disjunction = Restrictions.disjunction();
        if (filters != null && !filters.isEmpty()) {
            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    // Keys containing "fecha" are parsed as dd-MM-yyyy and matched exactly; a
                    // value that does not parse adds no restriction.
                    if (entry.getKey().contains("fecha")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            Date fecha = sdf.parse((String) entry.getValue());
                            disjunction.add(Restrictions.eq(entry.getKey(), fecha));
                        } catch (ParseException e) {
                        }
                    } else {
                        // Every other value must be a String, otherwise the cast throws
                        // ClassCastException.
                        String dato = (String) entry.getValue();
                        disjunction.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                    }
                }
            }
            cri = cri.add(disjunction);
            cuantos = cuantos.add(disjunction);
        }
        if (sortField != null) {
            if (order.equals("DESCENDING")) {
                cri = cri.addOrder(Order.desc(sortField));
            } else {
                cri = cri.addOrder(Order.asc(sortField));
            }
        } else {
            // Without a sort field, the page is ordered by iden ascending.
            cri = cri.addOrder(Order.asc(iden));
        }
        Conjunction conjunction = Restrictions.conjunction();
        cri.add(conjunction);
        cuantos.add(conjunction);
        cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // In central mode the count query is skipped and a fixed 100 is reported as the total.
        if (getEsCentral()) {
            this.cuantosHay = 100;
        } else {
            // The rowCount projection returns a single Long in a one-element list.
            this.cuantosHay = ((Long) cuantos.list().get(0)).intValue();
        }
        cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // Offset and limit select the page; the fetch size is only a JDBC hint.
        cri.setFirstResult(first);
        cri.setFetchSize(pageSize);
        cri.setMaxResults(pageSize);
        return cri.list();
    }

    public Class getClase() {
        return clase;
    }

    public void setClase(Class clase) {
        this.clase = clase;
    }

    @Override
    public Boolean getPermiteEditar() {
        return true;
    }

    public AuditReader getAudit() {
        return audit;
    }

    public void setAudit(AuditReader audit) {
        this.audit = audit;
    }

    /**
     * Envers forRevisionsOfEntity with selectEntitiesOnly false and selectDeletedEntities true
     * returns one Object[] per revision holding entity, revision entity and revision type,
     * deletions included.
     */
    public List getListaModif(Numerable entidad) {
        return getAudit().createQuery()
                .forRevisionsOfEntity(this.clase, false, true)
                .add(AuditEntity.id().eq(entidad.getId())).getResultList();
    }

    /**
     * The parameter clase is an entity name that shadows the field, so this can list any entity
     * that has a referencia property.
     */
    public List getQuedan(List quitar, String clase) {
        Query q = getEm().createQuery("SELECT c FROM " + clase + " c ORDER BY c.referencia");
        List grupos = q.list();
        // Each item of quitar removes at most one matching element, found with equals; items not
        // in the list are ignored.
        for (Object aux : quitar) {
            if (grupos.contains(aux)) {
                grupos.remove(aux);
            }
        }
        return grupos;
    }

    public String getIden() {
        return iden;
    }

    public void setIden(String iden) {
        this.iden = iden;
    }

    public Boolean getEsCentral() {
        return esCentral;
    }

    public void setEsCentral(Boolean esCentral) {
        this.esCentral = esCentral;
    }
}
