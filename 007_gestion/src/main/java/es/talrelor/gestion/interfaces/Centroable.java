package es.talrelor.gestion.interfaces;

import java.lang.reflect.Method;

import org.hibernate.Session;

import es.talrelor.gestion.entidades.Centro;

/**
 * Entidad con valores propios de cada centro, guardados en otra clase.
 */
public interface Centroable {

	@SuppressWarnings("rawtypes")
	public Class getClasePorCentro();

	public Object getValorPorCentro(Session em, Centro centro, Method metodo);

	public Object getObjectoPorCentro(Session em, Centro centro, Boolean porCentro);
}
