/*
 * Contract for objects that hand out a Hibernate SessionFactory and close sessions.
 */
package es.talrelor.gestion.interfaces;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

public interface Factoryable {
	SessionFactory getFactory();
	
	void cierra(Session sesion, Object oldtx);
}
