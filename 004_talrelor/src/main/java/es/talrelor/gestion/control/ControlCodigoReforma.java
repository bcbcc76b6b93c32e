/*
 * Loads CodigoReforma entries by reference and saves one together with each CaracReforma in its
 * characteristics list, all within a single transaction.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.CaracReforma;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.CodigoReforma;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlCodigoReforma extends ControlEntidad {

    public ControlCodigoReforma() {
        setClase(CodigoReforma.class);
    }

    /**
     * Returns the first entry with that reference, or null when none exists.
     */
    public CodigoReforma getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM CodigoReforma a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (CodigoReforma) q.uniqueResult();
    }

    public Object nuevo() {
        return new CodigoReforma();
    }

    @Override
    public Boolean salvar(Object id) {
        // Characteristics are saved one by one inside the same transaction. A RuntimeException
        // rolls everything back and is rethrown, while a commit failure returns false.
        Transaction utx = getEm().beginTransaction();
        try {
            getEm().saveOrUpdate(id);
            CodigoReforma reforma = (CodigoReforma) id;
            for (CaracReforma aux : reforma.getCaracteristias()) {
                getEm().saveOrUpdate(aux);
            }
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }

        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }
}
