/*
 * Manages CobroFactura payments on invoices. A new payment starts dated today, with a forma de
 * pago looked up through ControlFormaPago on the same session. Saving stamps the creation and
 * modification moments and commits in one transaction. getFiltrados serves paged, filtered and
 * sorted lists from its own session and records the total count, and getCobrado totals what has
 * been collected for the payment's factura.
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
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlCobroFactura extends ControlEntidad{
    
    public ControlCobroFactura(){
        this.setClase(CobroFactura.class);
    }

    @Override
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
        Transaction utx = getEm().beginTransaction();
        CobroFactura aux = (CobroFactura)id;
        // The creation moment is set only on the first save, while the modification moment is
        // refreshed on every save; any exception from saving or committing rolls back and returns
        // false instead of propagating.
        if (aux.getMomento()==null)
            aux.setMomento(new Date());
        aux.setMomentoModif(new Date());
        CobroFactura parte = (CobroFactura)id;
         
        try {
            getEm().saveOrUpdate(id);
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }
    
    
    /**
     * @param first
     * @param pageSize
     * @param sortField
     * @param order
     * @param filters
     * @return 
     */
    @Override
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {        
        // A separate session is opened for this query instead of the shared one, and the finally
        // block closes it whatever happens.
        Session emAux = HibernateUtil.getErpFactory().openSession();
        try{
            Criteria cri = emAux.createCriteria(getClase());
            // A second criteria gets the same filters with a row-count projection, so cuantosHay
            // holds the total number of matches while cri returns only one page.
            Criteria cuantos = emAux.createCriteria(getClase());            
            cuantos = cuantos.setProjection(Projections.rowCount());
            Junction dis = Restrictions.conjunction();
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getKey().equals("id")){
                            // A non-numeric id adds no condition, as a date that does not parse.
                            try{
                                Long datol = Long.parseLong((String)entry.getValue());
                                dis.add(Restrictions.eq(entry.getKey(), datol));                        
                            } catch(NumberFormatException e){}
                        } else if (entry.getKey().contains("fecha")) {                    
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try{
                                Date fechai = sdf.parse((String)entry.getValue());
                                dis.add(Restrictions.eq(entry.getKey(), fechai));  
                            } catch(Exception e){}

                        } else {    
                            String dato = (String)entry.getValue();
                            dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));    
                        }
                    }
                }
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }
            // primero añadir condiciones (setfirstresult)
            if (sortField != null) {
                // Any order other than "DESCENDING" sorts ascending; with no sort field the list
                // is ordered by id ascending.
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
            setCuantosHay(((Long)cuantos.list().get(0)).intValue());
            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);        
            // The page starts at row first and holds at most pageSize rows, so first 20 and
            // pageSize 10 return matches 21 to 30.
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);           
            return cri.list();
        } finally{
            HibernateUtil.cierraSesion(emAux,this);
        }
    }
    
    
    /**
     * Calcular lo entregado a cuenta del cobro
     * 
     * @param cobro 
     * @return importe = bigdescimal con dos decimales
     */
    public BigDecimal getCobrado(CobroFactura cobro) {
        // Returns null when the payment has no factura yet, so callers must handle a missing
        // total.
        if (cobro.getFactura() == null) {
            return null;         //* not_nls aqui puede ser null si no se ha inicializado
        }
        String sq = "SELECT c FROM CobroFactura c WHERE c.factura=:factura";                    //* not_nls
        Query q = getEm().createQuery(sq).setParameter("factura", cobro.getFactura());          //* not_nls
        // Sums the importe of every stored payment on the same factura and rounds to two decimals:
        // payments of 12.50 and 7.25 give 19.75, and none at all give 0.00.
        List<CobroFactura> cobros = q.list();
        double total=0.0;
        for (CobroFactura c : cobros) {
            total = total + c.getImporte().doubleValue();
        }
        return new BigDecimal(total).setScale(2, RoundingMode.HALF_DOWN);
    }
    
    
    
}
