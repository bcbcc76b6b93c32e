/*
 * Generic Hibernate data access for one entity class set through setClase: it creates instances,
 * moves through records in order of the property named by iden, saves and deletes inside their own
 * transactions, and returns filtered, sorted pages with a total count. Queries are built from the
 * class name and iden, so both must be set before any call. When a Factoryable is set, the count
 * and page methods open a fresh session from its factory and return it through cierra when done;
 * the other methods use the session from setEm. Each filtered query stores its row total in
 * cuantosHay, which getCuantosHay reads afterwards.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Factoryable;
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
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.envers.AuditReader;
import org.hibernate.envers.query.AuditEntity;
import org.hibernate.sql.JoinType;

public abstract class ControlEntidad implements Navegador, Serializable {

    public static final Log LOG = LogFactory.getLog(ControlEntidad.class);
    private Class clase;
    private Session em;
    private AuditReader audit;
    /**
     * Total rows matching the last filtered query; written by getCuantosFiltrados and
     * getFiltrados, 0 after a failed count and fixed at 100 when esCentral is true.
     */
    public int cuantosHay = 0;
    /**
     * Name of the identifier property: navigation compares and orders by it, getEntidad matches on
     * it and unsorted pages fall back to it.
     */
    private String iden = "id";
    /**
     * When true the count query is skipped and cuantosHay is set to 100 instead.
     */
    private Boolean esCentral = false;
    /**
     * Optional source of separate sessions for counting and paging; when null those queries run on
     * em as well.
     */
    private Factoryable factoria;
    /**
     * Chooses how filter entries combine: false joins them with OR, true with AND.
     */
    private Boolean conand = false;

    @Override
    public Object nuevo() {
        // Builds an empty instance through the no-argument constructor of clase; if that fails the
        // error is logged and null is returned.
        try {
            return clase.newInstance();
        } catch (InstantiationException ex) {
            Logger.getLogger(ControlEntidad.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ControlEntidad.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public Referenciable getReferencia(String codigo) {
        // Looks up by the referencia property, which the entity must map; with several matches
        // only the first row is returned.
        Query q = getEm().createQuery("SELECT c FROM " + clase.getName() + " c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public Object getPrimero(Object id) {
        // An entity that already has an id is reloaded from the database first, dropping unsaved
        // edits; the argument plays no other part in the result.
        if (id != null && id instanceof Numerable) {
            Numerable es1 = (Numerable) id;
            if (es1.getId() != null) {
                refrescar(id);
            }
        }
        // Lowest iden value, or null when the table is empty.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a ORDER BY a." + iden);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    @Override
    public Object getAnterior(Object id) {
        // The argument must be a Numerable; its id is the bound to search below.
        Numerable es1 = (Numerable) id;
        if (es1.getId() != null) {
            refrescar(id);
        }
        // Strictly-less comparison with descending order yields the nearest lower id: from id 7
        // with ids 3, 5 and 9 stored, it returns 5.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + "<:cod ORDER BY a." + iden + " DESC ");
        q.setParameter("cod", es1.getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
        // At the first record nothing lies below, so the current entity comes back and the caller
        // stays in place rather than getting null.
        if (aux == null) {
            return es1;
        }
        return aux;
    }

    @Override
    public Object getSiguiente(Object id) {
        Numerable es1 = (Numerable) id;
        if (es1.getId() != null) {
            refrescar(id);
        }
        // Mirror of getAnterior: nearest id strictly above, so from 5 with 3, 5 and 9 stored it
        // returns 9, and from 9 it returns the argument.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + ">:cod ORDER BY a." + iden);
        q.setParameter("cod", es1.getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
        if (aux == null) {
            return es1;
        }
        return aux;
    }

    @Override
    public Object getUltimo(Object id) {
        Numerable es1 = (Numerable) id;
        if (es1.getId() != null) {
            refrescar(id);
        }
        // Highest iden value, or null when nothing is stored.
        Query q = em.createQuery("SELECT a FROM " + clase.getName() + " a ORDER BY a." + iden + " DESC");
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    public Object getEntidad(Object id) {
        // Direct lookup on iden; id must match the property's type, and null comes back when no
        // row has it.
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
        // An exception from saveOrUpdate rolls the transaction back and propagates; a failed
        // commit is rolled back and reported as false.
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
            ex.printStackTrace();
            // clear detaches every entity held by the session, so objects loaded earlier have to
            // be reloaded before further use.
            em.clear();
            em.cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    @Override
    public Object refrescar(Object id) {
        // Overwrites the object's fields with the database state and returns the same instance.
        em.refresh(id);
        return id;
    }

    @Override
    public Boolean borrar(Object id) {
        // Same transaction handling as salvar: a delete error rolls back and propagates, a failed
        // commit is rolled back and gives false.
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
        return cuantosHay;
    }

    /**
     * Counts matching rows without fetching them; joins maps each association path to an alias
     * that filter keys can use, so "cliente" to "c" lets a key "c.nombre" filter through a left
     * outer join.
     */
    public int getCuantosFiltrados(Map<String, Object> filters, Map<String, String> joins) {
        Session emAux = getEm();
        if (getFactoria() != null) {
            emAux = getFactoria().getFactory().openSession();
        }
        try {

            Criteria cuantos = emAux.createCriteria(getClase());

            if (joins != null && !joins.isEmpty()) {
                for (String cada : joins.keySet()) {
                    cuantos.setFetchMode(cada, FetchMode.JOIN);
                    cuantos.createAlias(cada, joins.get(cada), JoinType.LEFT_OUTER_JOIN);
                }

            }

            // Turns the criteria into a row-count query, so list() yields a single Long.
            cuantos = cuantos.setProjection(Projections.rowCount());

            // Null when there are no filters, in which case no restriction is added and every row
            // is counted.
            Junction dis = getDisjuntion(filters);



            if (dis != null) {
                cuantos.add(dis);
            }
            Junction des = getConjuntion();

            cuantos.add(des);



            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // esCentral bypasses the query entirely.
            if (getEsCentral()) {
                cuantosHay = 100;
            } else {
                try {
                    cuantosHay = ((Long) cuantos.list().get(0)).intValue();
                } catch (RuntimeException ex) {
                    cuantosHay = 0;
                    throw ex;
                }
            }
            return cuantosHay;
        } finally {
            // The factory session is returned even when the query throws; em itself is never
            // closed here.
            if (factoria != null) {
                this.factoria.cierra(emAux, this);
            }
        }

    }

    public void setCuantosHay(int cuantosHay) {
        this.cuantosHay = cuantosHay;
    }

    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        return getFiltrados(first, pageSize, sortField, order, filters, (Map<String, String>) null);
    }

    /** Filtrado con una condicion propia de la clase (ControlPromocion: solo las vivas); aqui no filtra mas. */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters, Boolean condicion) {
        return getFiltrados(first, pageSize, sortField, order, filters);
    }

    private Junction getConjuntion() {
        Junction des = Restrictions.conjunction();
        return des;

    }

    /**
     * Builds the filter restriction: null for null or empty filters, otherwise one junction
     * holding a term per non-null entry.
     */
    private Junction getDisjuntion(Map<String, Object> filters) {
        Object o = null;
        if (filters != null && !filters.isEmpty()) {
            o = Restrictions.disjunction();
            if (conand) {
                o = Restrictions.conjunction();
            }

            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    // Keys containing "fecha" or "dia", even inside a longer name, are matched
                    // exactly against a date parsed as dd-MM-yyyy; a value that does not parse
                    // adds no term.
                    if (entry.getKey().contains("fecha") || entry.getKey().contains("dia")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            Date fecha = sdf.parse((String) entry.getValue());
                            ((Junction) o).add(Restrictions.eq(entry.getKey(), fecha));
                        } catch (ParseException e) {
                        }
                    } else {
                        // Other values must be Strings and match case-insensitively anywhere in
                        // the field: nombre with "ana" becomes nombre ilike '%ana%'.
                        String dato = (String) entry.getValue();
                        ((Junction) o).add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                    }

                }
            }

        }
        return (Junction) o;

    }

    /**
     * Returns one page: cri fetches the rows and cuantos counts all matches, and both get the same
     * aliases and filter so the total agrees with the pages.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters, Map<String, String> joins) {
        Session emAux = getEm();
        if (getFactoria() != null) {
            emAux = getFactoria().getFactory().openSession();
        }
        try {

            Criteria cri = emAux.createCriteria(getClase());
            Criteria cuantos = emAux.createCriteria(getClase());
            if (joins != null && !joins.isEmpty()) {
                for (String cada : joins.keySet()) {
                    cri.setFetchMode(cada, FetchMode.JOIN);
                    cri.createAlias(cada, joins.get(cada), JoinType.LEFT_OUTER_JOIN);
                    cuantos.setFetchMode(cada, FetchMode.JOIN);
                    cuantos.createAlias(cada, joins.get(cada), JoinType.LEFT_OUTER_JOIN);
                }

            }

            cuantos = cuantos.setProjection(Projections.rowCount());

            Junction dis = getDisjuntion(filters);


            if (dis != null) {
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }
            // order must be non-null whenever sortField is; only "DESCENDING" reverses, any other
            // value sorts ascending, and without a sort field the page is ordered by iden.
            if (sortField != null) {
                if (order.equals("DESCENDING")) {
                    cri = cri.addOrder(Order.desc(sortField));
                } else {
                    cri = cri.addOrder(Order.asc(sortField));

                }
            } else {
                cri = cri.addOrder(Order.asc(iden));
            }
            Junction des = getConjuntion();

            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            if (getEsCentral()) {
                cuantosHay = 100;
            } else {
                try {
                    cuantosHay = ((Long) cuantos.list().get(0)).intValue();
                } catch (Exception ex) {
                    cuantosHay = 0;
                }
            }
            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // first is a zero-based row offset and pageSize the row limit: first 20 with pageSize
            // 10 returns rows 21 to 30 of the sorted result.
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);
            return cri.list();
        } finally {
            if (factoria != null) {
                this.factoria.cierra(emAux, this);
            }
        }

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

    public List getListaModif(Numerable entidad) {
        // Envers revision history for the entity's id; with these flags each element is an array
        // of entity, revision entity and revision type, and deletions are included.
        return getAudit().createQuery().forRevisionsOfEntity(clase, false, true).add(AuditEntity.id().eq(entidad.getId())).getResultList();
    }

    public List getQuedan(List quitar, String clase) {
        // Parameter clase is an entity name, not the field; all its rows ordered by referencia are
        // loaded, then each object in quitar removes one equal element.
        Query q = getEm().createQuery("SELECT c FROM " + clase + " c ORDER BY c.referencia");
        List grupos = q.list();
        for (Object aux : quitar) {
            if (grupos.contains(aux)) {
                grupos.remove(aux);
            }
        }
        return grupos;
    }

    public List getTodos() {
        // Every row of clase ordered by iden, with no paging or filter.
        Criteria cri = em.createCriteria(clase);
        cri.addOrder(Order.asc(iden));
        return cri.list();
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

    public Factoryable getFactoria() {
        return factoria;
    }

    public void setFactoria(Factoryable factoria) {
        this.factoria = factoria;
    }

    public Boolean getConand() {
        return conand;
    }

    public void setConand(Boolean conand) {
        this.conand = conand;
    }
}
