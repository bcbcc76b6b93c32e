/*
 * Queries Zona entities through getEm, after the constructor registers Zona as the handled class.
 * getPorCodigo returns the first zone with a given code, or null when none matches. getZonas lists
 * every zone ordered by code, then drops each entry of quitar found there, matched by Zona's
 * equals.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Zona;

import java.util.List;

import org.hibernate.Query;

public class ControlZona extends ControlEntidad {

    public ControlZona() {
        super();
        setClase(Zona.class);
    }
    @Override
    public Object nuevo() {
        return new Zona();
    }

    public Zona getPorCodigo(String codigo){
        Query q = getEm().createQuery("SELECT c FROM Zona c WHERE c.codigo=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Zona) q.uniqueResult();
    }

    public List<Zona> getZonas(List<Zona> quitar) {
        Query q = getEm().createQuery("SELECT c FROM Zona c ORDER BY c.codigo");
        List<Zona> zonas = q.list();
        for (Zona aux : quitar) {
            if (zonas.contains(aux)) {
                zonas.remove(aux);
            }
        }
        return zonas;
    }
}
