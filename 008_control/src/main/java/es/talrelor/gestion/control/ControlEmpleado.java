/*
 * Finds Empleado rows by code, user name or type within a centre, and merges duplicate employees.
 * All work goes through the inherited getEm() session. getPorCodigoCentroAlta may create and save
 * a missing employee. unificaEmpleados moves Inspeccion and Defecto references onto the kept
 * employee inside one transaction, then deletes the duplicates.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Defecto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.enums.TipoEmpleado;
import es.talrelor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ControlEmpleado extends ControlEntidad {

	public ControlEmpleado() {
		super.setClase(Empleado.class);
	}

	/**
	 * Find-or-create: the trimmed code is looked up in the centre, and if it is absent a new TI
	 * employee with that code is saved and returned. A blank code returns null and creates
	 * nothing.
	 */
	public Empleado getPorCodigoCentroAlta(String ref,Centro cen) {
		ref=ref.trim();
		if (ref.isEmpty()){
			return null;
		}
		Query q = getEm().createQuery("SELECT a FROM Empleado a WHERE a.cod=:ref AND a.centro=:cen");
		q.setParameter("ref", ref);
		q.setParameter("cen", cen);
		q.setMaxResults(1);
		Empleado emp= (Empleado) q.uniqueResult();
		if (emp==null){
			emp=new Empleado();
			emp.setCentro(cen);
			emp.setCod(ref);
			emp.setTipo(TipoEmpleado.TI);
			salvar(emp);
		}
		return emp;
	}
	/**
	 * Unlike getPorCodigoCentroAlta, this never creates a row and does not reject a blank code;
	 * null means no match.
	 */
	public Empleado getPorCodigoCentro(String ref,Centro cen) {
		ref=ref.trim();
		Query q = getEm().createQuery("SELECT a FROM Empleado a WHERE a.cod=:ref AND a.centro=:cen");
		q.setParameter("ref", ref);
		q.setParameter("cen", cen);
		q.setMaxResults(1);
		return (Empleado) q.uniqueResult();
	}
	public Empleado getPorUsuarioCentro(String ref,Centro cen) {
		ref=ref.trim();
		Query q = getEm().createQuery("SELECT a FROM Empleado a WHERE a.usuario=:ref AND a.centro=:cen");
		q.setParameter("ref", ref);
		q.setParameter("cen", cen);
		q.setMaxResults(1);
		return (Empleado) q.uniqueResult();
	}
	/**
	 * Returns every employee with this user name across all centres; the list may be empty.
	 */
	public List<Empleado> getPorUsuarios(String ref) {
		ref=ref.trim();
		Query q = getEm().createQuery("SELECT a FROM Empleado a WHERE a.usuario=:ref");
		q.setParameter("ref", ref);
		return q.list();
	}
	@Override
	public Object nuevo() {

		return new Empleado();
	}

	public List<Empleado> getInspectores() {
		Query q = getEm().createQuery("SELECT a FROM Empleado a WHERE"
				+ " a.tipo=:tipo");
		q.setParameter("tipo", TipoEmpleado.TI);
		return q.list();
	}
	/**
	 * Returns the TI employees ordered by cod, minus the entries in quitar. Matching relies on the
	 * entities' equals, and each remove call drops one occurrence.
	 */
	public List getQuedan(List quitar){
		Query q = getEm().createQuery("SELECT c FROM Empleado c WHERE"
				+ " c.tipo=:tipo" + " ORDER BY c.cod ");
		q.setParameter("tipo", TipoEmpleado.TI);
		List grupos = q.list();
		for (Object aux : quitar) {
			if (grupos.contains(aux)) {
				grupos.remove(aux);
			}
		}
		return grupos;
	}
	/**
	 * Merges duplicates into val: with ref false the duplicates are other employees sharing its
	 * nif, with ref true those sharing its cod. Returns at once if that key is blank. A
	 * RuntimeException rolls the transaction back and is rethrown, and the scroll is always
	 * closed.
	 */
	public void unificaEmpleados(Empleado val,Boolean ref,Boolean mismonif) {
		if (!ref && Utils.isVacia(val.getNif())){
			return;
		}
		if (ref && Utils.isVacia(val.getCod())){
			return;
		}
		Session em = getEm();
		Transaction utx = em.beginTransaction();
		ScrollableResults lista = null;
		try {
		String sq = "SELECT c FROM Empleado c WHERE" + " c.nif=:nif"
				+ " AND c.id!=:id" + " ORDER BY c.id";
		if (ref){
			sq=	"SELECT c FROM Empleado c WHERE" + " c.cod=:nif"
					+ " AND c.id!=:id" + " ORDER BY c.id";
		}
			
		Query q = em.createQuery(sq);
		// Both query texts name the parameter nif; when ref is true it is rebound to the code just
		// below.
		q.setParameter("nif", val.getNif());
		if (ref){
			q.setParameter("nif", val.getCod());			
		}
		// Excluding val's own id keeps the surviving employee out of its own duplicate list.
		q.setParameter("id", val.getId());
		q.setFetchSize(100);
		Query consultaInspecciones = em.createQuery("SELECT c FROM Inspeccion c WHERE"
				+ " c.firmante=:cli");
		Query consultaDefectos = em.createQuery("SELECT c FROM Defecto c WHERE"
				+ " c.inspector=:cli");
		lista = q.scroll();

		int vamos = 100;
		List<Empleado> malos=new ArrayList<Empleado>();
		while (lista.next()) {
			Empleado empleadoActual=(Empleado) lista.get(0);
			malos.add(empleadoActual);
			Empleado mal=empleadoActual;
			consultaInspecciones.setParameter("cli",mal);
			List aux = consultaInspecciones.list();
			for (Object o : aux) {
				Inspeccion inspeccion = (Inspeccion) o;
				inspeccion.setFirmante(val);
				em.saveOrUpdate(inspeccion);
			}
			consultaDefectos.setParameter("cli",mal);
			aux = consultaDefectos.list();
			for (Object o : aux) {
				Defecto defecto = (Defecto) o;
				defecto.setInspector(val);
				em.saveOrUpdate(defecto);
			}			
			// A duplicate is deleted only after its inspections and defects point to val, so no
			// reference to a removed employee is left behind. The per-row flush pushes these
			// changes as the scroll advances.
			em.delete(mal);
			em.flush();
		}
		em.flush();
		utx.commit();
		} catch (RuntimeException e) {
			if (utx.isActive()) {
				utx.rollback();
			}
			throw e;
		} finally {
			if (lista != null) {
				lista.close();
			}
		}
	}	
}
