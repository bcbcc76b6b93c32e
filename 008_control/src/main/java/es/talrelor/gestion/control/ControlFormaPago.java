/*
 * Finds FormaPago payment methods by reference, by cash flag or by documentoPago type, using the
 * inherited getEm() session.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.enums.TipoFormaPago;

import java.util.List;

import org.hibernate.Query;

public class ControlFormaPago extends ControlEntidad {

	public ControlFormaPago() {
		super.setClase(FormaPago.class);
	}

	@Override
	public Object nuevo() {

		return new FormaPago();
	}

	public FormaPago getFormaRef(String ref) {
		Query q = getEm().createQuery(
				"SELECT f FROM FormaPago f where f.referencia=:ref");
		q.setParameter("ref", ref);
		q.setMaxResults(1);
		return (FormaPago) q.uniqueResult();
	}
	
	/**
	 * Returns one method marked cash, or null if there is none. With several, the query has no
	 * ORDER BY, so the one chosen is not fixed.
	 */
	public FormaPago getFormaConta() {
		Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.cash=:ref");
		q.setParameter("ref", true);
		q.setMaxResults(1);
		return (FormaPago) q.uniqueResult();
	}

	/**
	 * Tries types P03, then P02, then P04, reusing the same query. It returns the lowest-id method
	 * of the first type that has any, or null if none of the three exist.
	 */
	public FormaPago getFormaPendiente() {
		Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.documentoPago=:tipo ORDER BY f.id");
		q.setParameter("tipo", TipoFormaPago.P03);
		q.setMaxResults(1);
		FormaPago fp=(FormaPago) q.uniqueResult();
		if (fp==null){
			q.setParameter("tipo", TipoFormaPago.P02);
			fp=(FormaPago) q.uniqueResult();
		}
		if (fp==null){
			q.setParameter("tipo", TipoFormaPago.P04);
			fp=(FormaPago) q.uniqueResult();
		}
		return fp;
	}
	/**
	 * Returns null when no method has type P13.
	 */
	public FormaPago getFormaEspecial() {
		Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.documentoPago=:tipo");
		q.setParameter("tipo", TipoFormaPago.P13);
		q.setMaxResults(1);
		return (FormaPago) q.uniqueResult();

	}	
	/**
	 * Returns all payment methods, with no ordering.
	 */
	public List<FormaPago> getFormas() {
		Query q = getEm().createQuery("SELECT f FROM FormaPago f");
		return q.list();
	}
}
