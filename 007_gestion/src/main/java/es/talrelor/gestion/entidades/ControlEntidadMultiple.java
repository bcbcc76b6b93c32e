/*
 * Generic Hibernate data access for one entity class, like ControlEntidad, but the session is
 * looked up on each use: either the single session set with setEm or one picked by sesionKey from
 * the sesiones map, so changing the key switches database between calls. It creates instances,
 * moves through records by the iden property, saves and deletes in their own transactions, and
 * returns filtered, sorted pages, storing the match count in cuantosHay. Edit permission is a
 * settable flag that defaults to true.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.interfaces.Navegador;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.envers.AuditReader;
import org.hibernate.envers.query.AuditEntity;

public abstract class ControlEntidadMultiple implements Navegador, Serializable{

    private Class clase;
    private Session em;
    private AuditReader audit;
    private int cuantosHay = 0;
    private String iden = "id";
    /**
     * Key into sesiones choosing which session getEm returns.
     */
    private String sesionKey;
    private Boolean permiteEditar;
    /**
     * Named sessions; consulted when sesionKey and this map are both set, or when em is null.
     */
    Map<String, Session> sesiones;

    @Override
    public Object nuevo() {
        try {
            return clase.newInstance();
        } catch (InstantiationException ex) {
            Logger.getLogger(ControlEntidadMultiple.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ControlEntidadMultiple.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public Referenciable getReferencia(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM " + clase.getName() + " c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public Object getPrimero(Object id) {
        // Unlike getAnterior, no refresh happens here; the argument is ignored and the lowest iden
        // is returned, or null.
        Query q = getEm().createQuery("SELECT a FROM " + clase.getName() + " a ORDER BY a." + iden);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    @Override
    public Object getAnterior(Object id) {
        Numerable es1 = (Numerable) id;
        if (es1.getId() != null) {
            refrescar(id);
        }
        // Nearest lower iden; at the first record the given entity is returned instead of null.
        Query q = getEm().createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + "<:cod ORDER BY a." + iden + " DESC ");
        q.setParameter("cod", es1.getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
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
        // Nearest higher iden, with the same fallback to the argument at the end.
        Query q = getEm().createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + ">:cod ORDER BY a." + iden);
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
        Query q = getEm().createQuery("SELECT a FROM " + clase.getName() + " a ORDER BY a." + iden + " DESC");
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    public Object getEntidad(Object id) {
        Query q = getEm().createQuery("SELECT a FROM " + clase.getName() + " a WHERE a." + iden + "=:id");
        q.setParameter("id", id);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    public Session getEm() {
        // em wins only while sesiones or sesionKey is missing; once both are set the map entry is
        // used even if em is set. With em null, sesiones must be non-null, and an unknown key
        // yields null.
        if (em != null) {
            if (sesiones == null || sesionKey == null) {
                return em;
            }
        }
        return sesiones.get(sesionKey);
    }

    public void setEm(Session em) {
        this.em = em;
    }

    public String getSesionKey() {
        return sesionKey;
    }

    public void setSesionKey(String sesionKey) {
        this.sesionKey = sesionKey;
    }

    public Map<String, Session> getSesiones() {
        return sesiones;
    }

    public void setSesiones(Map<String, Session> sesiones) {
        this.sesiones = sesiones;
    }

    @Override
    public Boolean salvar(Object id) {
        // getEm is resolved again on every call, so sesionKey must not change during a save; the
        // transaction and the write have to share one session.
        Transaction utx = getEm().beginTransaction();
        try {
            getEm().saveOrUpdate(id);
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            System.out.println(ex);
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    @Override
    public Object refrescar(Object id) {
        getEm().refresh(id);
        return id;
    }

    @Override
    public Boolean borrar(Object id) {
        Transaction utx = getEm().beginTransaction();
        try {
            getEm().delete(id);
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            // Unlike salvar, a failed commit here does not clear the session before rolling back.
            utx.rollback();
            return false;
        }
        return true;
    }

    public int getCuantosHay() {
        return cuantosHay;
    }

    public void setCuantosHay(int cuantosHay) {
        this.cuantosHay = cuantosHay;
    }

    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {

        // cri fetches the page and cuantos counts the matches; both share the same disjunction.
        Criteria cri = getEm().createCriteria(clase);
        Criteria cuantos = getEm().createCriteria(clase);
        cuantos = cuantos.setProjection(Projections.rowCount());
        Disjunction disjunction = Restrictions.disjunction();

        if (filters != null && !filters.isEmpty()) {
            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    // A filter on the identifier property is matched exactly after parsing its
                    // String as a Long, so a non-numeric value throws NumberFormatException; other
                    // keys use case-insensitive contains, and every term is joined with OR.
                    if (entry.getKey().equals(iden)) {
                        Long datol = Long.parseLong((String) entry.getValue());
                        disjunction.add(Restrictions.eq(entry.getKey(), datol));
                    } else {
                        String dato = (String) entry.getValue();
                        disjunction.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                    }
                }
            }
            // Added only when filters is non-empty; if every value was null the disjunction holds
            // no term.
            cri = cri.add(disjunction);
            cuantos = cuantos.add(disjunction);
        }

        // order must be non-null whenever sortField is; only "DESCENDING" reverses, otherwise
        // ascending, and with no sort field the order is by iden.
        if (sortField != null) {
            if (order.equals("DESCENDING")) {
                cri = cri.addOrder(Order.desc(sortField));
            } else {
                cri = cri.addOrder(Order.asc(sortField));
            }
        } else {
            cri = cri.addOrder(Order.asc(iden));
        }

        Junction des = Restrictions.conjunction();

        cri.add(des);
        cuantos.add(des);

        cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // cuantosHay changes only when the count returns a row; otherwise the previous total
        // stays.
        if (cuantos.list().size() > 0) {
            cuantosHay = ((Long) cuantos.list().get(0)).intValue();
        }
        cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // Zero-based offset and page size: first 0 with pageSize 25 returns the first 25 matches.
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
        // An unset permission is stored as true, so later reads return the same value.
        if (permiteEditar == null) {
            permiteEditar = true;
        }
        return permiteEditar;
    }

    public void setPermiteEditar(Boolean permiteEditar) {
        this.permiteEditar = permiteEditar;
    }

    public AuditReader getAudit() {
        return audit;
    }

    public void setAudit(AuditReader audit) {
        this.audit = audit;
    }

    public List getListaModif(Numerable entidad) {
        // Envers revisions for this entity's id, deletions included, each as entity, revision
        // entity and revision type.
        return getAudit().createQuery().forRevisionsOfEntity(clase, false, true).add(AuditEntity.id().eq(entidad.getId())).getResultList();
    }

    public List getQuedan(List quitar, String clase) {
        // clase here names the entity to list; rows come unordered, and each object in quitar
        // removes one equal element.
        Query q = getEm().createQuery("SELECT c FROM " + clase + " c");
        List grupos = q.list();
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
}
