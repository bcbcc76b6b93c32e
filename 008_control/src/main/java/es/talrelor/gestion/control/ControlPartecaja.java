/*
 * Handles Partecaja records. nuevo builds a part dated now with a default payment method, and
 * salvar stores a part and its documents in one transaction. getFiltrados pages through parts for
 * a table using column filters, and getListaPartesFecha lists a centre's parts within a date
 * range. The usuario and fecha fields are state that getFiltrados reads: when usuario is set, only
 * that user's parts with no arqueo and dated on or after fecha are listed, so fecha should be set
 * before usuario is used.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Documento;
import es.talrelor.gestion.entidades.Partecaja;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlPartecaja extends ControlEntidad {
    private String usuario;
    private Date fecha;

    public ControlPartecaja() {
        setClase(Partecaja.class);
    }


    public Object nuevo() {
        Partecaja aux = new Partecaja();
        aux.setFecha(new Date());
        ControlFormaPago cforma = new ControlFormaPago();
        cforma.setEm(getEm());
        // The payment method is looked up by an empty reference, through a ControlFormaPago that
        // shares this session.
        aux.setFormaPago(cforma.getFormaRef(""));
        return aux;
    }

    @Override
    public Boolean salvar(Object id) {
        // The part and all its documents are saved inside one transaction so they commit together;
        // if the commit fails, it is rolled back and false is returned.
        Transaction utx = getEm().beginTransaction();
        Partecaja aux = (Partecaja) id;
        // momento is filled only when empty, so saving again keeps the first timestamp.
        if (aux.getMomento() == null) {
            aux.setMomento(new Date());
        }
        getEm().saveOrUpdate(id);
        Partecaja parte = (Partecaja) id;
        for (Documento doc : parte.getDocumentos()) {
            getEm().saveOrUpdate(doc);
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }

    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        // Uses its own session from the ERP factory, which the finally block closes, instead of
        // the shared session.
        Session emAux = HibernateUtil.getErpFactory().openSession();
        try {
            Criteria cri = emAux.createCriteria(getClase());
            // cuantos repeats cri's joins and filters with a row-count projection, so the pager's
            // total matches the rows listed.
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(Projections.rowCount());

            cri = cri.createAlias("concepto", "concepto", CriteriaSpecification.LEFT_JOIN).setFetchMode("concepto", FetchMode.JOIN);
            cuantos = cuantos.createAlias("concepto", "concepto", CriteriaSpecification.LEFT_JOIN).setFetchMode("concepto", FetchMode.JOIN);

            // All filters are combined with AND.
            Junction dis = Restrictions.conjunction();
            if (filters != null && !filters.isEmpty()) {
                Iterator it = filters.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (entry.getValue() != null) {
                        if (entry.getKey().toString().equals("id")) {
                            // The id value must be a numeric string, or parseLong throws
                            // NumberFormatException.
                            Long datol = Long.parseLong((String) entry.getValue());
                            dis.add(Restrictions.eq(entry.getKey().toString(), datol));
                            continue;
                        }

                        // Any key containing "fecha" filters the fecha property for an exact
                        // yyyy-MM-dd date; a value that does not parse adds no restriction and
                        // raises no error.
                        if (entry.getKey().toString().contains("fecha")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date fechai = sdf.parse((String) entry.getValue());
                                dis.add(Restrictions.eq("fecha", fechai));
                            } catch (Exception e) {
                            }
                            continue;
                        }

                        String dato = (String) entry.getValue();
                        // Every other key becomes a case-insensitive substring match, so its value
                        // must be a String.
                        dis.add(Restrictions.ilike(entry.getKey().toString(), "%" + dato + "%"));
                    }
                }
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }

            // A blank or whitespace-only usuario adds no restriction; otherwise fecha acts as the
            // inclusive lower bound.
            if (usuario != null && !usuario.trim().isEmpty()) {
                Junction des = Restrictions.conjunction();
                des.add(Restrictions.eq("usuario", usuario));
                des.add(Restrictions.isNull("arqueo"));
                des.add(Restrictions.ge("fecha", fecha));
                cri.add(des);
                cuantos.add(des);
            }
            if (sortField != null) {
                // order must be non-null whenever sortField is; any value other than "DESCENDING"
                // sorts ascending.
                if (order.equals("DESCENDING"))
                    cri = cri.addOrder(Order.desc(sortField));
                else
                    cri = cri.addOrder(Order.asc(sortField));
            } else {
                cri = cri.addOrder(Order.asc("id"));
            }
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // The total is stored before the page itself is read.
            setCuantosHay(((Long) cuantos.list().get(0)).intValue());
            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // first is a zero-based offset, so first 20 with pageSize 10 returns rows 21 to 30.
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);
            return cri.list();
        } finally {
            HibernateUtil.cierraSesion(emAux, this);
        }
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public List<Partecaja> getListaPartesFecha(Centro centro, Date fechaIni, Date fechaFin) {
        Criteria cri = getEm().createCriteria(Partecaja.class);
        // between includes both end dates; results are ordered oldest first.
        cri.add(Restrictions.between("fecha", fechaIni, fechaFin));
        cri.add(Restrictions.eq("centro", centro));
        cri.addOrder(Order.asc("fecha"));
        return cri.list();
    }

}
