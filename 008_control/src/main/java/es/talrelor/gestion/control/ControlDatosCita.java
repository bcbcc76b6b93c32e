/*
 * Looks up, stores and pages DatosCita appointments, choosing per call between a remote
 * appointment service and the local Hibernate session. buscaCita and guardarCita use the service
 * when the given Properties define citas.url, and otherwise fall back to getPorReferencia and the
 * inherited salvar. getFiltrados builds one filtered, sorted page on its own session and leaves
 * the row total in cuantosHay for the caller to read afterwards.
 */
package es.talrelor.gestion.control;

import clientewscitas.ClienteWsCitas;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DatosCita;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlDatosCita extends ControlEntidad {

	public ControlDatosCita() {
		super.setClase(DatosCita.class);
	}

	@Override
	public Object nuevo() {

		return new DatosCita();
	}
	
	/**
	 * Returns the matching appointment or null. On the remote path the service is configured from
	 * prop and queried by station, centre and plate only, so fecha is used only locally. Any
	 * service exception is printed and yields null instead of propagating.
	 */
	public DatosCita buscaCita(String matricula,Centro centro,Date fecha,Properties prop){
		if (prop.getProperty("citas.url")!=null){
			ClienteWsCitas.ponePropiedades(prop);
			try {
				return ClienteWsCitas.buscarCitaMatricula(prop.getProperty("citas.usuario"),prop.getProperty("citas.password"), prop.getProperty("citas.estacion"), centro, matricula);
			} catch (Exception ex) {
				ex.printStackTrace();
                return null;
			}
		}else{
			return getPorReferencia(matricula,centro,fecha);
		}
	}
	/**
	 * On the remote path this is true only when the service returns a non-empty list, and false
	 * for a null or empty reply. Without citas.url the appointment is saved locally and fecha is
	 * ignored.
	 */
	public Boolean guardarCita(DatosCita cita,Properties prop,Date fecha){
		if (prop.getProperty("citas.url")!=null){
			ClienteWsCitas.ponePropiedades(prop);
			List<String> ret= ClienteWsCitas.poneInspeccion(prop.getProperty("citas.usuario"),prop.getProperty("citas.password"), prop.getProperty("citas.estacion"), cita,fecha);
			if (ret!=null && !ret.isEmpty()){
				return true;
			}
			return false;
		}else{
			return salvar(cita);
		}
	}
	/**
	 * Matches an appointment for this plate and centre with no inspeccion linked yet. Its date
	 * must fall between the value Utils.limpiaDia gives for fecha and one calendar day later.
	 * setMaxResults(1) keeps uniqueResult from throwing when several rows match.
	 */
	public DatosCita getPorReferencia(String matricula,Centro centro,Date fecha) {

		Criteria cri = getEm().createCriteria(DatosCita.class);
		cri.add(Restrictions.eq("centro",centro));
		cri.add(Restrictions.eq("matricula",matricula));
		cri.add(Restrictions.isNull("inspeccion"));
		Date fechaIni=Utils.limpiaDia(fecha);
		Calendar cal=Calendar.getInstance();
		cal.setTime(fechaIni);
		cal.add(Calendar.DAY_OF_YEAR,1);
		Date fechaFin=cal.getTime();
		cri.add(Restrictions.between("fecha", fechaIni, fechaFin));
		cri.setMaxResults(1);
		return (DatosCita) cri.uniqueResult();
	}
	/**
	 * Uses the same day window as the other overload, but filters on orden instead of requiring
	 * inspeccion to be null.
	 */
	public DatosCita getPorReferencia(String matricula,Centro centro,Integer orden,Date fecha) {

		Criteria cri = getEm().createCriteria(DatosCita.class);
		cri.add(Restrictions.eq("centro",centro));
		cri.add(Restrictions.eq("matricula",matricula));
		cri.add(Restrictions.eq("orden",orden));
		Date fechaIni=Utils.limpiaDia(fecha);
		Calendar cal=Calendar.getInstance();
		cal.setTime(fechaIni);
		cal.add(Calendar.DAY_OF_YEAR,1);
		Date fechaFin=cal.getTime();
		cri.add(Restrictions.between("fecha", fechaIni, fechaFin));
		cri.setMaxResults(1);
		return (DatosCita) cri.uniqueResult();
	}
	/**
	 * Uses its own session, closed in finally even when a query throws. cuantos counts the rows
	 * and cri fetches up to pageSize rows starting at first, both under the same restrictions.
	 */
	public List<Object> getFiltrados(int first, int pageSize, String sortField,String order,Map<String, Object> filters,Boolean soloVivas,Boolean soloHoy) {
		Session emAux = HibernateUtil.getErpFactory().openSession();
		try {

			Criteria cri = emAux.createCriteria(getClase());
			Criteria cuantos=emAux.createCriteria(getClase());
			
			cuantos=cuantos.setProjection(Projections.rowCount());
			// The filters are OR-ed, so a row passes if it matches any one non-null filter value.
			Junction dis = Restrictions.disjunction();
			if (filters != null && !filters.isEmpty()) {
				for (java.util.Map.Entry<String, Object> entry : filters.entrySet()) {
					if (entry.getValue()==null){
						continue;						
					}
					// Keys containing fecha expect a dd-MM-yyyy string and match a one-day range
					// from that date. Text that fails to parse drops only that filter.
					if (entry.getKey().contains("fecha")){
						SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
						try {
							Date fecha=sdf.parse((String)entry.getValue());
							Calendar cal=Calendar.getInstance();
							cal.setTime(fecha);
							cal.add(Calendar.DAY_OF_YEAR,1);
							dis.add(Restrictions.between(entry.getKey(), fecha, cal.getTime()));							
						} catch (ParseException ex) {
							// fecha no válida: se ignora este filtro
						}
					}else if (entry.getKey().contains("matricula")){
						// Plate text is normalised through Matricula before the case-insensitive
						// contains match.
						Matricula mat=new Matricula();
						mat.setHumanstr((String)entry.getValue(), false);
						String dato=mat.getHumanstr();
						dis.add(Restrictions.ilike(entry.getKey(),
								"%" + dato + "%"));								
					}else{
						String dato = (String) entry.getValue();
						dis.add(Restrictions.ilike(entry.getKey(),
								"%" + dato + "%"));
					}
				}
				cri = cri.add(dis);
				cuantos=cuantos.add(dis);
			}
			

			if (sortField != null) {
				if (order.equals("DESCENDING")) {
					cri = cri.addOrder(Order.desc(sortField));
				} else {
					cri = cri.addOrder(Order.asc(sortField));
				}
			} else {
				cri = cri.addOrder(Order.asc(getIden()));
			}

			
			// soloVivas and soloHoy are AND-ed on top of the OR-ed filters. When both are false
			// the conjunction is empty and adds no condition.
			Junction des = Restrictions.conjunction();
			
			if (soloVivas){
				des.add(Restrictions.isNull("inspeccion"));
			}
			if (soloHoy){
				Date fecha=Utils.limpiaDia(new Date());
				Calendar cal=Calendar.getInstance();
				cal.setTime(fecha);
				cal.add(Calendar.DAY_OF_YEAR,1);
				des.add(Restrictions.between("fecha", fecha, cal.getTime()));		
			}
			cri.add(des);
			cuantos.add(des);
			cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			// When getEsCentral() is true the count query is skipped and cuantosHay is set to 100.
			// Otherwise any failure reading the count leaves it at 0 rather than aborting the
			// page.
			if (getEsCentral()){
				cuantosHay=100;
			}else{
				try {
					cuantosHay = ((Long) cuantos.list().get(0)).intValue();
				} catch (Exception ex) {
					cuantosHay = 0;
				}
			} 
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
