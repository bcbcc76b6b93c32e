/*
 * Manages Clasificacion records, whose four-character referencia begins with a two-character
 * prefix naming its GrupoClasificacion. Saving rejects any other referencia, finds or creates the
 * group for that prefix, and stores group, clasificacion and periodicidades in one transaction on
 * the shared session. Lookups fetch a clasificacion or a group by referencia, and
 * getClasificacion00 finds the general clasificacion of the same group.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlClasificacion extends ControlEntidad{
    
    public ControlClasificacion(){
        this.setClase(Clasificacion.class);
    }

    @Override
    public Object nuevo() {
        return new Clasificacion();
    }
    
    public void borrarPeriodicidades(Clasificacion cate) {
        for (Periodicidad pe : cate.getPeriodicidades()) {
            getEm().delete(pe);
        }
        cate.getPeriodicidades().removeAll(cate.getPeriodicidades());
    }
    
    /**
     *
     * Al salvar las periodicidades pendientes se dan de alta
     * 
     * Se salva solo si la referencia tiene cuatro caracteres
     * 
     * Si no hay grupo para esa al salvar se crea automáticamente
     * 
     * @param id  
     * @return 
     */
    @Override
    public Boolean salvar(Object id) {
        Clasificacion aux = (Clasificacion)id;
        // The check runs before any transaction is opened, so nothing is written and false is
        // returned.
        if (aux.getReferencia() == null || aux.getReferencia().trim().length() != 4){
              return false;
        }
        Transaction utx = getEm().beginTransaction();
        try {
            if (aux.getGrupo() == null) {
                // The group controller is given this session, so the group is read and saved
                // inside the same transaction; for referencia "1203" it looks up group "12" and
                // creates that group if it is absent.
                ControlGrupoClasificacion cgrupo = new ControlGrupoClasificacion();
                cgrupo.setEm(getEm());
                GrupoClasificacion grupo = cgrupo.getPorReferencia(aux.getReferencia().substring(0,2));
                if (grupo == null) {
                    grupo = new GrupoClasificacion();
                    grupo.setReferencia(aux.getReferencia().substring(0,2));
                }
                aux.setGrupo(grupo);
                getEm().saveOrUpdate(grupo);
            }
            getEm().saveOrUpdate(id);
        
            for (Periodicidad pe : aux.getPeriodicidades()) {
                pe.setClasificacion(aux);
                getEm().saveOrUpdate(pe);
            }
        } catch (RuntimeException ex) {
            // A failure while saving rolls back and is rethrown, while a failing commit instead
            // rolls back and returns false.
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
    
    
    public Clasificacion getPorReferencia(String ref){
        Query q = getEm().createQuery("SELECT a FROM Clasificacion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (Clasificacion)q.uniqueResult();
    }
    
    public GrupoClasificacion getGrupoReferencia(String ref){
        Query q = getEm().createQuery("SELECT a FROM GrupoClasificacion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (GrupoClasificacion)q.uniqueResult();
    }
    
    /**
     * Buscar la clasificación asociada a la general
     * 
     * @param clasi 
     * @return  referencia 00 
     */
    public Clasificacion getClasificacion00(Clasificacion clasi) {
        // The general clasificacion keeps the first two characters and ends in "00", so "1203"
        // resolves to "1200".
        String ref = clasi.getReferencia().substring(0,2);
        ref = ref + "00";
        return getPorReferencia(ref);
    }
    
    
    
}
