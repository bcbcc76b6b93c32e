/*
 * Manages GestorComercial records. It offers lookups by reference, coupon reference, NIF or
 * company name, a save that fills in the registration date, a paged filtered listing, and
 * check-digit helpers. Lookups and salvar use the inherited getEm() session. getFiltrados opens
 * and closes its own session and reports the total through setCuantosHay.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.GestorComercial;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.krysalis.barcode4j.impl.upcean.EAN13Bean;
import org.krysalis.barcode4j.impl.upcean.UPCEANLogicImpl;

public class ControlGestorComercial extends ControlEntidad {

	public ControlGestorComercial() {
		super.setClase(GestorComercial.class);
	}

	@Override
	public Object nuevo() {

		return new GestorComercial();
	}

	/**
	 * Tries the keys in order and stops at the first hit: reference, then nif, then rasoc. It
	 * returns null only when all three miss.
	 */
	public GestorComercial getGestorComercialRefNifRasoc(String ref,String nif,String rasoc) {

	
		GestorComercial ret=null;
		ret=getGestorComercialRef(ref);
		if (ret==null){
			ret=getGestorComercialNif(nif);
		}
		if (ret==null){
			Query q = getEm().createQuery(
				"SELECT c FROM GestorComercial c WHERE c.rasoc=:cod");
			q.setParameter("cod", rasoc);
			q.setMaxResults(1);
			ret= (GestorComercial) q.uniqueResult();
		}
		return ret;
	}
	/**
	 * setMaxResults(1) keeps uniqueResult from throwing if several rows share the reference.
	 */
	public GestorComercial getGestorComercialRef(String codigo) {
		Query q = getEm().createQuery(
				"SELECT c FROM GestorComercial c WHERE c.referencia=:cod");
		q.setParameter("cod", codigo);
		q.setMaxResults(1);
		return (GestorComercial) q.uniqueResult();
	}
	public GestorComercial getGestorComercialRefCupon(String codigo) {
		Query q = getEm().createQuery(
				"SELECT c FROM GestorComercial c WHERE c.referenciaCupon=:cod");
		q.setParameter("cod", codigo);
		q.setMaxResults(1);
		return (GestorComercial) q.uniqueResult();
	}	
	public GestorComercial getGestorComercialNif(String codigo) {
		Query q = getEm().createQuery(
				"SELECT c FROM GestorComercial c WHERE c.nif=:cod");
		q.setParameter("cod", codigo);
		q.setMaxResults(1);
		return (GestorComercial) q.uniqueResult();
	}



	/**
	 * Sets fechaAlta to the current time only when it is still null, so existing records keep
	 * their date. Returns false after a rollback if the commit fails, and true otherwise.
	 */
	@Override
	public Boolean salvar(Object id) {

		Transaction utx = getEm().beginTransaction();
		GestorComercial cli=(GestorComercial)id;
		if (cli.getFechaAlta()==null){
			cli.setFechaAlta(new Date());
		}
		getEm().saveOrUpdate(id);
		try {
			utx.commit();
		} catch (Exception ex) {
			utx.rollback();
			return false;
		}
		return true;
	}
	public static int checkSum(final String Input) {
		int evens = 0;
		int odds = 0;
		int checkSum = 0;

		for (int i = 0; i < Input.length(); i++) {
			if (Input.charAt(i) % 2 == 0) {
				evens += Input.charAt(i);
			} else {
				odds += Input.charAt(i);
			}
		}

		odds *= 3;
		final int total = odds + evens;

		if (total % 10 == 0) {
			checkSum = 0;
		} else {
			checkSum = 10 - (total % 10);
		}

		return checkSum;
	}
	/**
	 * Appends the check digit computed by barcode4j's UPC/EAN logic, so a 12-digit code becomes a
	 * 13-digit EAN-13 code.
	 */
	public static String calculateCodeWithcheckSum(String codigo){
		
		EAN13Bean generator=new EAN13Bean();
		generator.createLogicImpl();
	    codigo=codigo+UPCEANLogicImpl.calcChecksum(codigo);
	    return codigo;
	}
		
	/**
	 * Delegates with ean13 false, so no coupon-reference condition is added.
	 */
	public List<Object> getFiltrados(int first, int pageSize,
			String sortField, String order,
			Map<String, Object> filters) {
		return getFiltrados(first, pageSize,
				sortField, order,
				filters, 
				false);
	}

	/**
	 * Non-null filter values are OR-ed as case-insensitive contains matches. They are added to
	 * both the count and the page criteria, so the stored total describes the same rows. Sorting
	 * defaults to id, and first and pageSize select the page.
	 */
	public List<Object> getFiltrados(int first, int pageSize,
			String sortField, String order,
			Map<String, Object> filters,Boolean ean13) {
		Session emAux = HibernateUtil.getErpFactory().openSession();
		try {

			Criteria cri = emAux.createCriteria(getClase());
			Criteria cuantos=emAux.createCriteria(getClase());
			
			cuantos=cuantos.setProjection(Projections.rowCount());
			Junction dis = Restrictions.disjunction();
			if (filters != null && !filters.isEmpty()) {
				for (java.util.Map.Entry<String, Object> entry : filters.entrySet()) {
					if (entry.getValue()==null){
						continue;						
					}
					String dato = (String) entry.getValue();
					dis.add(Restrictions.ilike(entry.getKey(),
							"%" + dato + "%"));
				}
				cri = cri.add(dis);
				cuantos=cuantos.add(dis);
			}
			
				// With ean13 set, only managers whose coupon reference is null or empty are
				// counted and listed.
				if (ean13){
					Junction dis1 = Restrictions.disjunction();
		            dis1.add(Restrictions.or(Restrictions.isNull("referenciaCupon"),Restrictions.eq("referenciaCupon", "")));
		            cri.add(dis1);
		            cuantos.add(dis1);
	            }

			if (sortField != null) {
				if (order.equals("DESCENDING")) {
					cri = cri.addOrder(Order.desc(sortField));
				} else {
					cri = cri.addOrder(Order.asc(sortField));
				}
			} else {
				cri = cri.addOrder(Order.asc("id"));
			}
			
			Junction des = Restrictions.conjunction();
			cri.add(des);
			cuantos.add(des);
			cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// The count runs before paging is applied, so it is the total across all pages.
			setCuantosHay(((Long) cuantos.list().get(0)).intValue());
			cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			cri.setFirstResult(first);
			cri.setFetchSize(pageSize);
			cri.setMaxResults(pageSize);
			return cri.list();
		} finally {
			HibernateUtil.cierraSesion(emAux,this);
		}
	}	
}
