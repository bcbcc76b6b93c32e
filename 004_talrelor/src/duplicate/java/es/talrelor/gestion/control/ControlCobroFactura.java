/*
 * Persists CobroFactura payment records through the inherited Hibernate session. It creates new
 * ones dated today with a default payment form, pages and filters them for listing, and totals all
 * payments recorded against the same invoice.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.CobroFactura;
import es.talrelor.gestion.entidades.ControlEntidad;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlCobroFactura extends ControlEntidad {
    
    
    public ControlCobroFactura() {
        setClase(CobroFactura.class);
    }

    /**
     * The default payment form is whatever getFormaRef returns for an empty reference. The lookup
     * uses this control's session, so the form belongs to the same session as the payment.
     */
    public Object nuevo() {
        CobroFactura aux = new CobroFactura();
        aux.setFechaCobro(new Date());
         ControlFormaPago cforma = new ControlFormaPago();
        cforma.setEm(getEm());
        aux.setFormaPago(cforma.getFormaRef(""));

        return aux;
    }
    
    @Override
    public Boolean salvar(Object id) {
        // momento is set only on the first save, while momentoModif is updated on every save. A
        // failure at commit is rolled back and reported as false.
        Transaction utx = getEm().beginTransaction();
        CobroFactura aux = (CobroFactura) id;
        if (aux.getMomento()==null) {
            aux.setMomento(new Date());
        }
        aux.setMomentoModif(new Date());
        getEm().saveOrUpdate(id);
        
        CobroFactura parte = (CobroFactura) id;
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Unlike the client list, filters here are joined with AND, so every filter given must match.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        Criteria cri = getEm().createCriteria(getClase());
        Criteria cuantos = getEm().createCriteria(getClase());
        cuantos = cuantos.setProjection(Projections.rowCount());
        Junction dis = Restrictions.conjunction();
        if (filters != null && !filters.isEmpty()) {
            
            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    if (entry.getKey().equals("id")) {
                        // A non-numeric id adds no condition, as a date that does not parse.
                        try {
                            Long datol = Long.parseLong((String) entry.getValue());
                            dis.add(Restrictions.eq(entry.getKey(), datol));
                        } catch (NumberFormatException e) {
                        }
                    } else if (entry.getKey().contains("fecha")) {
                        // A key containing "fecha" is parsed as yyyy-MM-dd and compared for
                        // equality with the fecha property at midnight. A value that does not
                        // parse adds no condition.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date fechai = sdf.parse((String) entry.getValue());
                            dis.add(Restrictions.eq("fecha", fechai));
                        } catch (Exception e) {
                        }
                    } else {
                        String dato=(String)entry.getValue();
                        dis.add(Restrictions.ilike(entry.getKey(), "%"+dato+"%"));
                    }
                }

            }
            cri = cri.add(dis);
            cuantos = cuantos.add(dis);
        }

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
        // The filtered row count is always run and stored through setCuantosHay before the page is
        // fetched.
        setCuantosHay(((Long) cuantos.list().get(0)).intValue());
        cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        cri.setFirstResult(first);
        cri.setFetchSize(pageSize);
        cri.setMaxResults(pageSize);
        return cri.list();
    }

    /**
     * Adds up the importe of every payment on the same invoice, including this one if it is
     * already stored. For example, 10.10 and 5.25 give 15.35 after scaling to two decimals, no
     * payments give 0.00, and a payment without an invoice gives null.
     */
    public BigDecimal getCobrado(CobroFactura cobro) {
        if (cobro.getFactura() == null) {
            return null;
        }
        String sq = "SELECT c FROM CobroFactura c "
                + "WHERE c.factura=:factura";
        Query q = getEm().createQuery(sq).setParameter("factura", cobro.getFactura());
        List<CobroFactura> cobros = q.list();
        double total = 0;
        for (CobroFactura c : cobros) {
            total += c.getImporte().doubleValue();
        }
        return new BigDecimal(total).setScale(2, RoundingMode.HALF_DOWN);
    }
}
