/*
 * Contract for an object that builds a Campoable from a Hibernate session and exposes its
 * reference, field-name arrays, Gson flag, re-save flag and data date.
 */
package es.talrelor.gestion.interfaces;

import java.util.Date;

import org.hibernate.Session;

public interface Recibible {

	public Campoable recibe(Session em);

	public String getLaReferencia();

	public String[] getNoRecursivo();

	public String[] getRecursivo();

	public String[] getMany();
	
	public Boolean getPorGson();
	
	public void setPorGson(Boolean ispg);
	
	public void setRegrabar(Boolean reg);
	
	public void setFechaDatos(Date fecha);
	
	public Date getFechaDatos();
	
	public Boolean getRegrabar();
}
