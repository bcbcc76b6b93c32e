package es.talrelor.gestion.interfaces;

import org.hibernate.Session;

/**
 * Entidad que se limpia antes de recibir los valores que llegan.
 */
public interface Limpiable {

	public void limpia(Session em);
}
