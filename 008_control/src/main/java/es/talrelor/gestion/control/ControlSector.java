/*
 * Data access for Sector and its subsectors through the session held by ControlEntidad, with
 * lookup by reference, subsector removal and saving of a sector together with its subsectors.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Sector;
import es.talrelor.gestion.entidades.SubSector;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlSector extends ControlEntidad{

    
    public ControlSector(){
       setClase(Sector.class);
    }
       
    public Sector getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Sector a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // Limiting the query to one row stops uniqueResult from throwing when several sectors
        // share a reference; a missing reference gives null.
        q.setMaxResults(1);
        return (Sector)q.uniqueResult();
    }

    @Override
    public Object nuevo() {
        return new Sector();  
    }
    
    /**
     * In one transaction, every client using the subsector is detached from it before the
     * subsector is deleted. Any runtime failure rolls back and is rethrown.
     */
    public void borraSubsector(SubSector aux){
        Sector marca=aux.getSector();
        Transaction utx=getEm().beginTransaction();
        try{
            Query q = getEm().createQuery("SELECT v FROM Cliente v WHERE v.subSector=:modelo");
            q.setParameter("modelo", aux);
            List<Cliente> vehis=q.list();
            for(Cliente vehi:vehis){
                vehi.setSubSector(null);
                getEm().saveOrUpdate(vehi);
            }
            getEm().delete(aux);
            utx.commit();
        }catch(RuntimeException ex){
            if(utx.isActive()){
                utx.rollback();
            }
            throw ex;
        }
        // The owning sector is refreshed after the commit, so its subsector collection no longer
        // holds the deleted one.
        getEm().refresh(marca);
    }
    
    @Override
    public Boolean salvar(Object id) { 
        Transaction utx=getEm().beginTransaction();
        try{
        getEm().saveOrUpdate(id);
        Sector marca=(Sector)id;
        for(SubSector mod:marca.getSubsectores()){            
            getEm().saveOrUpdate(mod);                        
        }
        }catch(RuntimeException ex){
            utx.rollback();
            throw ex;
        }
        try{
           utx.commit();
        }catch(Exception ex){
            getEm().clear();
            getEm().cancelQuery();
            utx.rollback();
            return false;
        }
        return true;
    }

    
}
