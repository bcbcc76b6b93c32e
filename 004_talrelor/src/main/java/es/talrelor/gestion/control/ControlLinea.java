/*
 * Looks up inspection lines (Linea) by reference, optionally within a centre, and lists them
 * either by office flag or by centre.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;

import java.util.List;

import org.hibernate.Query;

public class ControlLinea extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlLinea() {
        setClase(Linea.class);
    }

    @Override
    public Object nuevo() {
        return new Linea();
    }

    /**
     * Both reference and centre must match; the one-row cap returns the first match or null.
     */
    public Linea getPorReferencia(String ref, Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Linea a WHERE a.referencia=:ref AND a.centro=:centro");
        q.setParameter("ref", ref);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        return (Linea) q.uniqueResult();
    }

    /**
     * Converts the number to its decimal string, so 3 looks up reference "3".
     */
    public Linea getPorReferencia(int entero, Centro centro) {
        return getPorReferencia("" + entero, centro);
    }

    /**
     * Matches on reference alone across all centres, returning whichever matching line comes
     * first.
     */
    public Linea getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Linea a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (Linea) q.uniqueResult();
    }

    public Linea getPorReferencia(int entero) {
        return getPorReferencia("" + entero);
    }

    /**
     * ofi must not be null; true lists office lines, false lists lines whose office flag is false
     * or unset, both ordered by reference.
     */
    public List<Linea> getListaLineas(Boolean ofi) {
        Query q = getEm()
                .createQuery("SELECT a FROM Linea a WHERE a.oficina is null OR a.oficina=false ORDER BY a.referencia");
        if (ofi) {
            q = getEm().createQuery("SELECT a FROM Linea a WHERE a.oficina=true ORDER BY a.referencia");
        }
        return q.list();
    }

    /**
     * Lines for the centre come back in no specified order.
     */
    public List<Linea> getListaLineasCentro(Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Linea a WHERE a.centro=:centr");
        q.setParameter("centr", centro);
        return q.list();
    }

    // </editor-fold>
}
