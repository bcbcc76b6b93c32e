package es.talrelor.gestion.control;

import es.talrelor.gestion.ctrol.UtilCriteria;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.interfaces.Criteable;

import java.util.Calendar;
import java.util.Date;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Clase para aplicar Fixes a la Base de Datos
 */
public class Ajustes implements Criteable{
    
    Session sesion;    
    ControlAgrupacion control;
    
    
    public static void main(String[] args) {
        Ajustes ajus = new Ajustes();
        ajus.limpiarFacturas2403();
    }
    
    
    /**
     * Opens a session kept in a field, because next() reuses the same session and control for
     * every deletion.
     */
    public void limpiarFacturas2403() {
        sesion = HibernateUtil.getErpFactory().openSession();
        Transaction utx = null;
        try {
        control = new ControlAgrupacion();
        control.setEm(sesion);
        Criteria cri = sesion.createCriteria(Albaran.class);
        cri.createAlias("centro", "centro");
        cri.add(Restrictions.eq("centro.codigo", "2403"));
        cri.add(Restrictions.between("fecha", new Date("2023/01/18"),new Date("2023/01/19")));
        cri.addOrder(Order.asc("referencia"));
        
        // Each matching Albaran of that centro and date range, ordered by referencia, is passed to
        // next() through this Criteable.
        // One transaction for the whole loop: a commit would close the scroll being read.
        utx = sesion.beginTransaction();
        UtilCriteria.bucleCriteria(cri, sesion, null, 1, 100, this);
        utx.commit();
        } finally {
            try {
                if (utx != null && utx.isActive()) {
                    utx.rollback();
                }
            } finally {
                sesion.close();
            }
        }
    }
    
    

    /**
     * Borra el albarán si el año de su fecha no coincide con el año de su clave
     */
    @Override
    public Boolean next(Object cada) {
        Albaran fac = (Albaran)cada;
        Calendar cal = Calendar.getInstance(); 
        cal.setTime(fac.getFecha());
        int year = cal.get(Calendar.YEAR);
        // A mismatch means the date's calendar year differs from the year in the key, e.g. a fecha
        // in one year with a key year of the one before.
        if (year != fac.getClave().getAno()) {
            System.out.println("Borrada "+fac.getReferencia());
            control.borrar(cada);
        }
        // Returns true for every record, whether or not it was deleted.
        return true;
    }
    
}
