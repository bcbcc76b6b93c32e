/*
 * Looks up Concepto entities through the Hibernate session inherited from ControlEntidad, and
 * registers the Concepto class so the inherited code knows which entity it handles.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Concepto;
import es.talrelor.gestion.entidades.ControlEntidad;

import org.hibernate.Query;

public class ControlConcepto extends ControlEntidad {

    public ControlConcepto() {
        setClase(Concepto.class);
    }

    @Override
    public Object nuevo() {
        return new Concepto();
    }

    public Concepto getPorTexto(String texto) {
        Query q = getEm().createQuery("SELECT c FROM Concepto c WHERE c.descripcion=:texto");
        q.setParameter("texto", texto);
        // With no ORDER BY, duplicate descriptions give an arbitrary one of them, and no match
        // gives null.
        q.setMaxResults(1);
        return (Concepto) q.uniqueResult();
    }

    /**
     * Devuelve el concepto predefinido para los asientos generados en
     * salidas
     *
     * @return Concepto de salida
     */
    public Concepto getPorSalida() {
        // The parameter is named texto but is bound to a boolean, selecting a concept whose salida
        // flag is true.
        Query q = getEm().createQuery("SELECT c FROM Concepto c WHERE c.salida=:texto");
        q.setParameter("texto", Boolean.valueOf(true));
        q.setMaxResults(1);
        return (Concepto) q.uniqueResult();
    }
}
