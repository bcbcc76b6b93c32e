package es.talrelor.gestion.interfaces;

import org.hibernate.Session;

/**
 * Entidad que se busca por su referencia.
 */
public interface Referenciable {

	public Referenciable getPorReferencia(Session em, String codigo);

	public String getLaReferencia();
}
