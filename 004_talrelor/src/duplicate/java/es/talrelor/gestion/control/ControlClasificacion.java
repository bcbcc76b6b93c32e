/*
 * Persists and looks up Clasificacion entities. salvar accepts only a clasificacion whose trimmed
 * reference has exactly four characters. It fills in a missing grupo from the first two
 * characters, then saves grupo, clasificacion and periodicidades in one transaction. The lookups
 * return one clasificacion or one grupo by exact reference.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlClasificacion extends ControlEntidad {

    public ControlClasificacion() {
        setClase(Clasificacion.class);
    }

    public Object nuevo() {
        Clasificacion aux = new Clasificacion();
        return aux;
    }

    /**
     * Deletes each periodicidad, then clears the collection, without beginning a transaction of
     * its own.
     */
    public void borrarPeriodicidades(Clasificacion cate) {


        for (Periodicidad pe : cate.getPeriodicidades()) {
            this.getEm().delete(pe);
        }

        cate.getPeriodicidades().removeAll(cate.getPeriodicidades());


    }

    @Override
    public Boolean salvar(Object id) {
        Clasificacion aux = (Clasificacion) id;
        // Null or wrongly sized references are rejected before any transaction opens, so nothing
        // is written; for example " AB12 " trims to AB12 and passes, while ABC fails.
        if (aux.getReferencia() == null) {
            return false;
        }
        if (aux.getReferencia().trim().length() != 4) {
            return false;
        }

        Transaction utx = getEm().beginTransaction();
        try {

        // Si no tiene grupo, se asigna el de los dos primeros caracteres de la referencia
        if (aux.getGrupo() == null) {
            ControlGrupoClasificacion cgrupo = new ControlGrupoClasificacion();
            // Sharing this session keeps the grupo lookup and the save inside the current
            // transaction.
            cgrupo.setEm(getEm());
            GrupoClasificacion grupo = cgrupo.getPorReferencia(aux.getReferencia().trim().substring(0, 2));
            if (grupo == null) {
                grupo = new GrupoClasificacion();
                grupo.setReferencia(aux.getReferencia().trim().substring(0, 2));
            }
            aux.setGrupo(grupo);
            // The grupo is saved before the clasificacion that refers to it; for reference AB12
            // with no existing grupo AB, a new grupo AB is created here.
            getEm().saveOrUpdate(grupo);
        }


        getEm().saveOrUpdate(id);

        for (Periodicidad pe : aux.getPeriodicidades()) {

            pe.setClasificacion(aux);
            getEm().saveOrUpdate(pe);

        }

            utx.commit();
        } catch (Exception ex) {

            // A failure at any step undoes the grupo, clasificacion and periodicidad writes
            // together and returns false.
            utx.rollback();
            return false;
        }

        return true;

    }

    public Clasificacion getPorReferencia(String ref) {

        Query q = getEm().createQuery("SELECT a FROM Clasificacion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (Clasificacion) q.uniqueResult();

    }

    public GrupoClasificacion getGrupoReferencia(String ref) {

        Query q = getEm().createQuery("SELECT a FROM GrupoClasificacion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (GrupoClasificacion) q.uniqueResult();

    }
}
