/*
 * Creates Articulo instances and fetches a single articulo by exact reference through the session
 * inherited from ControlEntidad.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.ControlEntidad;

import org.hibernate.Query;

public class ControlArticulo extends ControlEntidad {

    public ControlArticulo() {
        setClase(Articulo.class);
    }

    public Articulo getPorReferencia(String ref) {
        
        Query q = getEm().createQuery("SELECT a FROM Articulo a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // With the row limit, the first matching articulo is returned, or null when none matches.
        q.setMaxResults(1);
        return (Articulo) q.uniqueResult();

    }

    public Object nuevo() {
        return new Articulo();
    }


}
