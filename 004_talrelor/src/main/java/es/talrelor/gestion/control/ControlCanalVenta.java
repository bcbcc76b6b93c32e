/*
 * Creates CanalVenta instances and fetches one CanalVenta by exact reference through the session
 * inherited from ControlEntidad.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.CanalVenta;
import es.talrelor.gestion.entidades.ControlEntidad;

import org.hibernate.Query;

public class ControlCanalVenta extends ControlEntidad {

    public ControlCanalVenta() {
        setClase(CanalVenta.class);
    }

    public CanalVenta getPorReferencia(String ref) {
        
        Query q = getEm().createQuery("SELECT a FROM CanalVenta a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // Limiting to one row means repeated references yield the first match rather than an
        // exception; no match yields null.
        q.setMaxResults(1);
        return (CanalVenta) q.uniqueResult();

    }

    public Object nuevo() {
        return new CanalVenta();
    }


}
