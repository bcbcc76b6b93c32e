package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Menu;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.MenuTipoPunto;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class ControlMenu extends ControlEntidad {

    public ControlMenu() {
        setClase(Menu.class);
    }

    public Object nuevo() {
        return new Menu();
    }

    public Menu getPorReferencia(String ref, Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Menu a "
                + "WHERE a.referencia=:ref AND a.centro=:centro");
        q.setParameter("ref", ref);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        return (Menu) q.uniqueResult();
    }

    /**
     * Consigue el menu a partir de un entero y el centro
     * <p>
     * @param entero
     * @param centro
     * @return
     */
    public Menu getPorReferencia(int entero, Centro centro) {
        // Menu references are zero-padded to three digits: 7 becomes "007" and 42 becomes "042".
        // Numbers of 1000 or more keep all their digits.
        String ref = String.format("%03d", entero);
        return getPorReferencia(ref, centro);
    }

    /**
     * Lista de todos los menus
     * <p>
     * @return
     */
    public List<Menu> getTodos() {
        Query q = getEm().createQuery("SELECT a FROM Menu a ORDER BY a.referencia");
        return q.list();
    }

    /**
     * Borrar los puntos del menú (asociaciones)
     * <p>
     * @param menu
     */
    public void borraPuntos(Menu menu) {
        Criteria cri = getEm().createCriteria(MenuTipoPunto.class);
        // The menu is part of the composite id of MenuTipoPunto, hence the "id.menu" path.
        cri.add(Restrictions.eq("id.menu", menu));
        // This method neither begins nor commits a transaction. It works inside whatever the
        // caller has open.
        for (Object cada : cri.list()) {
            getEm().delete(cada);
        }
        //Hay que hacer un flush para que se borren antes de grabar de nuevo
        getEm().flush();
    }

    /**
     * Borrado total de la tabla, cuidadin con esto
     */
    public void borraPuntosTotal() {

        // Native SQL empties menu_tipopunto for every menu and centre at once. It bypasses the
        // session, so MenuTipoPunto objects already loaded stay in its cache.
        SQLQuery q = getEm().createSQLQuery("DELETE FROM menu_tipopunto");
        Transaction utx = getEm().beginTransaction();
        q.executeUpdate();
        utx.commit();
    }

    @Override
    public Boolean salvar(Object id) {
        Transaction utx = getEm().beginTransaction();
        Menu menu = (Menu) id;
        getEm().saveOrUpdate(id);
        // The menu and all its points are saved in one transaction. getPuntos must not be null.
        for (MenuTipoPunto cada : menu.getPuntos()) {
            getEm().saveOrUpdate(cada);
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
}
