/*
 * Data-access helper for SubSector on top of ControlEntidad: looks up a sub-sector by reference
 * and creates empty instances.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.SubSector;

import org.hibernate.Query;

public class ControlSubSector extends ControlEntidad{
	
	public ControlSubSector(){
		setClase(SubSector.class);
	}
	
	public SubSector getPorReferencia(String ref){
		String sql="SELECT a FROM SubSector a WHERE a.referencia=:ref";
		Query q=getEm().createQuery(sql);
		q.setParameter("ref", ref);
		// Limiting the query to one row keeps uniqueResult from failing when several rows share a
		// reference; which row is returned is unordered.
		q.setMaxResults(1);
		return (SubSector) q.uniqueResult();
	}

	@Override
	public Object nuevo() {
		SubSector aux= new SubSector();
		return aux;
	}

}
