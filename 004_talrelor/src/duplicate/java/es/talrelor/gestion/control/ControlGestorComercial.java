/*
 * Manages commercial agent (GestorComercial) records: lookups by reference, coupon reference or
 * NIF, saving with a default registration date, check-digit helpers, and paged filtered listing.
 * getFiltrados builds a page query and a row-count query with the same restrictions and stores the
 * count through setCuantosHay, so callers can read the total alongside the returned page. Lookups
 * limit results to one row and return null when nothing matches.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.GestorComercial;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.krysalis.barcode4j.impl.upcean.EAN13Bean;

public class ControlGestorComercial extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlGestorComercial() {
        setClase(GestorComercial.class);
    }

    @Override
    public Object nuevo() {
        GestorComercial aux = new GestorComercial();
        return aux;
    }

    public GestorComercial getGestorComercialRef(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM GestorComercial c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (GestorComercial) q.uniqueResult();
    }

    public GestorComercial getGestorComercialRefCupon(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM GestorComercial c WHERE c.referenciaCupon=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (GestorComercial) q.uniqueResult();
    }

    public GestorComercial getGestorComercialNif(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM GestorComercial c WHERE c.nif=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (GestorComercial) q.uniqueResult();
    }

    /**
     * Stamps the current time as registration date only when none is set, so later edits keep the
     * original date; a failed commit is rolled back and reported as false rather than thrown.
     */
    @Override
    public Boolean salvar(Object id) {
        org.hibernate.Transaction utx = getEm().beginTransaction();
        GestorComercial cli = (GestorComercial) id;
        if (cli.getFechaAlta() == null) {
            cli.setFechaAlta(new Date());
        }
        getEm().saveOrUpdate(id);
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Weights by character code, not by position: each character with an even code adds its code,
     * each odd one adds three times its code, and the result is what reaches the next multiple of
     * ten. For "12", '1' (49) is odd giving 147, '2' (50) is even, total 197, check 3.
     */
    public static int checkSum(String Input) {

        int evens = 0;
        int odds = 0;
        int checkSum = 0;

        for (int i = 0; i < Input.length(); i++) {
            if (Input.charAt(i) % 2 == 0) { //if character is even
                evens += Input.charAt(i);
            } else {
                odds += Input.charAt(i);
            }
        }
        odds *= 3;
        int total = odds + evens;

        if (total % 10 == 0) { //if total is already divisible by ten
            checkSum = 0;
        } else {

            checkSum = 10 - (total % 10); //get check sum
        }
        return checkSum;
    }

    /**
     * Returns the input with barcode4j's UPC/EAN check digit appended, so a 12-digit code becomes
     * a 13-character EAN-13 string.
     */
    public static String calculateCodeWithcheckSum(String codigo) {
        EAN13Bean generator = new EAN13Bean();
        generator.createLogicImpl();
        codigo += org.krysalis.barcode4j.impl.upcean.UPCEANLogicImpl
                .calcChecksum(codigo);
        return codigo;
    }

    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order,
            Map<String, Object> filters) {
        return getFiltrados(first, pageSize, sortField, order, filters, Boolean.FALSE);
    }

    /**
     * Filter values must be Strings; entries are ORed together as case-insensitive contains
     * matches, so a row matching any one field is kept.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order,
            Map<String, Object> filters, Boolean ean13) {
        Criteria cri = getEm().createCriteria(getClase());
        Criteria cuantos = getEm().createCriteria(getClase());
        cuantos = cuantos.setProjection(Projections.rowCount());
        Junction dis = Restrictions.disjunction();
        if (filters != null && !filters.isEmpty()) {
            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    String dato = (String) entry.getValue();
                    dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                }
            }
            cri = cri.add(dis);
            cuantos = cuantos.add(dis);
        }
        // With ean13 set, only rows whose coupon reference is null or empty are kept.
        if (ean13) {
            Junction dis1 = Restrictions.disjunction();
            dis1.add(Restrictions.or(Restrictions.isNull("referenciaCupon"),
                    Restrictions.eq("referenciaCupon", "")));
            cri.add(dis1);
            cuantos.add(dis1);
        }
        // Any order value other than "DESCENDING" sorts ascending, and order must not be null when
        // sortField is given; without a sort field rows come back by ascending id.
        if (sortField != null) {
            if (order.equals("DESCENDING")) {
                cri = cri.addOrder(Order.desc(sortField));
            } else {
                cri = cri.addOrder(Order.asc(sortField));
            }
        } else {
            cri = cri.addOrder(Order.asc("id"));
        }
        Junction des = Restrictions.conjunction();
        cri.add(des);
        cuantos.add(des);
        cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // The count uses the same restrictions but no offset or limit, so it is the total across
        // all pages.
        setCuantosHay(((Long) cuantos.list().get(0)).intValue());

        cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // first is a zero-based row offset and pageSize the row cap; first 20 with pageSize 10
        // yields the 21st to 30th rows.
        cri.setFirstResult(first);
        cri.setFetchSize(pageSize);
        cri.setMaxResults(pageSize);
        return cri.list();
    }

    // </editor-fold>
}
