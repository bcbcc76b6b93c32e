/*
 * Creates CertiEuro instances and fetches one by exact reference through the session inherited
 * from ControlEntidad.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;

import org.hibernate.Query;

public class ControlCertiEuro extends ControlEntidad {

    public ControlCertiEuro() {
        setClase(CertiEuro.class);
    }

    public Object nuevo() {
        return new CertiEuro();
    }

    public CertiEuro getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM CertiEuro a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // The row limit makes the query return the first match when references repeat, and null
        // when none matches.
        q.setMaxResults(1);
        return (CertiEuro) q.uniqueResult();

    }
}
