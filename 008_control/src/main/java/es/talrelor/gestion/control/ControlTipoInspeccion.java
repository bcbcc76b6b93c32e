/*
 * Manages inspection types (TipoInspeccion), each belonging to a Zona. It looks them up by
 * reference within a zone and pages them with filters for the inherited ControlEntidad list views.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlTipoInspeccion extends ControlEntidad {

  public ControlTipoInspeccion() {
    super();
    setClase(TipoInspeccion.class);
  }

  /**
   * The same reference may exist in different zones, so both must match; returns the first match
   * or null.
   */
  public TipoInspeccion getPorReferencia(String ref, Zona zona) {
    Query q = getEm().createQuery("SELECT a FROM TipoInspeccion a WHERE a.referencia=:ref AND a.zona=:zona");
    q.setParameter("ref", ref);
    q.setParameter("zona", zona);
    q.setMaxResults(1);
    return (TipoInspeccion) q.uniqueResult();
  }

  @Override
  public Object nuevo() {
    return new TipoInspeccion();
  }

  @Override
  public List<Object> getFiltrados(int first, int pageSize, String sortField, String order,
          Map<String, Object> filters) {

    // Uses its own session, closed in finally; cri returns the page and cuantos counts the total
    // with the same zona alias and filters.
    Session emAux = HibernateUtil.getErpFactory().openSession();

    try {
      Criteria cri = emAux.createCriteria(getClase());
      Criteria cuantos = emAux.createCriteria(getClase());
      cuantos = cuantos.setProjection(Projections.rowCount());
      cri = cri.createAlias("zona", "zona");
      cuantos = cuantos.createAlias("zona", "zona");

      // mapa de filtrado
      Junction dis = getConand() ? Restrictions.conjunction() : Restrictions.disjunction();

      // Filters are combined with OR, as in ControlEntidad; conand switches them to AND.
      if (filters != null && !filters.isEmpty()) {

        for (Map.Entry<String, Object> entry : filters.entrySet()) {
          if (entry.getValue() != null) {

            // An id filter must be numeric text, because Long.parseLong throws otherwise, and it
            // matches exactly.
            if (entry.getKey().equals("id")) {
              Long datol = Long.parseLong((String) entry.getValue());
              dis.add(Restrictions.eq(entry.getKey(), datol));
            } else if (entry.getKey().contains("fecha")) {
              SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
              try {
                Date fecha = sdf.parse((String) entry.getValue());
                dis.add(Restrictions.eq(entry.getKey(), fecha));
              } catch (ParseException e) {
              }
            } else {
              String dato = (String) entry.getValue();
              dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
            }
          }
        }

        cri = cri.add(dis);
        cuantos = cuantos.add(dis);
      }

      if (sortField != null) {
        if (order.equals("DESCENDING")) {
          cri = cri.addOrder(Order.desc(sortField));
        } else {
          cri = cri.addOrder(Order.asc(sortField));
        }
      } else {

        // With no sort field the listing is ordered by getIden() rather than a fixed column.
        cri = cri.addOrder(Order.asc(getIden()));

      }

      Junction des = Restrictions.conjunction();
      cri.add(des);
      cuantos.add(des);

      cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      // Central installations skip the count query and report 100 rows.
      if (getEsCentral()) {
        cuantosHay = 100;
      } else {
        cuantosHay = ((Long) cuantos.list().get(0)).intValue();
      }

      cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      // first is a row offset and pageSize the row limit.
      cri.setFirstResult(first);
      cri.setFetchSize(pageSize);
      cri.setMaxResults(pageSize);

      return cri.list();
    } finally {
      HibernateUtil.cierraSesion(emAux, this);
    }

  }

}
