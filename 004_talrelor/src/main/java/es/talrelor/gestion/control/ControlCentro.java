/*
 * Creates Centro instances, fetches a centro by codigo, and lists all centros ordered by codigo,
 * leaving out those passed in to exclude.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;

import java.util.List;

import org.hibernate.Query;

public class ControlCentro extends ControlEntidad {

    public ControlCentro() {
        setClase(Centro.class);
    }

    public Object nuevo() {
        return new Centro();
    }

    public Centro getPorCodigo(String codigo) {

        Query q = getEm().createQuery("SELECT c FROM Centro c WHERE c.codigo=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Centro) q.uniqueResult();

    }

    public List<Centro> getCentros(List<Centro> quitar) {
        Query q = getEm().createQuery("SELECT c FROM Centro c ORDER BY c.codigo");
        List<Centro> centros = q.list();
        // Each centro in quitar is removed from the fetched list by equals. Entries not in the
        // list are skipped, and an empty quitar returns the full ordered list.
        for (Centro aux : quitar) {
            if (centros.contains(aux)) {
                centros.remove(aux);
            }
        }
        return centros;
    }
}
