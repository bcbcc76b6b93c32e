/*
 * Keeps Poblaciones and PostalPoblacion entities linked in both directions. salvar numbers a new
 * Poblaciones, then either merges each new five-character code into the stored code with the same
 * value or stores it, before the inherited save. borrar unlinks every code before deleting, and
 * salvarDomicilio records the code and town name of an address. getFiltrados pages Poblaciones for
 * a table, and a listaCodigos filter returns all matches unpaged instead.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Domicilio;
import es.talrelor.gestion.entidades.Poblaciones;
import es.talrelor.gestion.entidades.PostalPoblacion;
import es.talrelor.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlPoblaciones extends ControlEntidad {
    public ControlPoblaciones() {
        setClase(Poblaciones.class);
    }


    public Object nuevo() {
        return new Poblaciones();
    }

    public PostalPoblacion getPostalPoblacion(String codPostal) {
        // Loads by primary key, which is the code itself; get returns null when the code is
        // absent.
        return getEm().get(PostalPoblacion.class, codPostal);
    }

    public Poblaciones getPoblaciones(String nombre) {
        // A blank name returns null without a query; otherwise the trimmed name must match
        // exactly, and the first match or null is returned.
        if (Utils.isVacia(nombre))
            return null;
        Criteria cri = getEm().createCriteria(Poblaciones.class);
        cri.add(Restrictions.eq("nombre", nombre.trim()));
        cri.setMaxResults(1);
        Poblaciones postal = (Poblaciones) cri.uniqueResult();
        return postal;
    }

    @Override
    public Boolean salvar(Object aux) {
        Poblaciones pob = (Poblaciones) aux;
        numeroSiguiente(pob);
        // Candidates are collected into a separate list first because the next loop removes and
        // adds entries in the Poblaciones' own collection, which could throw
        // ConcurrentModificationException if done while iterating that collection.
        List<PostalPoblacion> lista = new ArrayList<>();
        for (PostalPoblacion cada : pob.getPostalPoblacions()) {
            // Only codes flagged as new whose trimmed value has exactly 5 characters are
            // processed; " 12345 " qualifies, while "1234" is left untouched.
            if (cada.isNuevo() && !Utils.isVacia(cada.getCodPostal()) && cada.getCodPostal().trim().length() == 5) {
                lista.add(cada);
            }
        }
        for (PostalPoblacion cada : lista) {
            PostalPoblacion uno = getEm().get(PostalPoblacion.class, cada.getCodPostal().trim());
            // When the code already exists, the stored instance gains this Poblaciones and
            // replaces the new one in the collection, so a second row for the same code is not
            // saved.
            if (uno != null) {
                uno.getPoblaciones().add(pob);
                pob.getPostalPoblacions().remove(cada);
                pob.getPostalPoblacions().add(uno);
                getEm().saveOrUpdate(uno);
            } else {
                // Otherwise the new code loses its new flag, is removed, trimmed and added back,
                // and is then saved.
                cada.setNuevo(false);
                pob.getPostalPoblacions().remove(cada);
                cada.setCodPostal(cada.getCodPostal().trim());
                pob.getPostalPoblacions().add(cada);
                getEm().saveOrUpdate(cada);
            }

        }
        // The codes are saved before the Poblaciones itself, through the inherited save.
        return super.salvar(pob);
    }

    @Override
    public Boolean borrar(Object id) {
        Poblaciones pob = (Poblaciones) id;
        // Each code first drops this Poblaciones from its own side, then the Poblaciones'
        // collection is emptied, so the link is gone from both sides before the inherited delete.
        for (PostalPoblacion cada : pob.getPostalPoblacions()) {
            cada.getPoblaciones().remove(pob);
            getEm().saveOrUpdate(cada);
        }
        pob.getPostalPoblacions().removeAll(pob.getPostalPoblacions());
        return super.borrar(id);
    }

    public void salvarDomicilio(Domicilio domi) {
        if (domi == null)
            return;
        String codpostal = domi.getCodPostal();
        // Only addresses with a 5-character code and a non-blank town name are recorded; other
        // addresses return silently. Unlike salvar, the code is not trimmed here.
        if (Utils.isVacia(codpostal) || codpostal.length() != 5 || Utils.isVacia(domi.getPoblacion()))
            return;
        PostalPoblacion postal = getPostalPoblacion(codpostal);
        // A missing code or town is created, an existing one is reused, and the two are then
        // linked.
        if (postal == null) {
            postal = new PostalPoblacion();
        }
        postal.setCodPostal(codpostal);
        Poblaciones pobla = getPoblaciones(domi.getPoblacion().trim());
        if (pobla == null)
            pobla = new Poblaciones();
        pobla.setNombre(domi.getPoblacion().trim());
        // numeroSiguiente numbers only a Poblaciones without codPobla, so a reused one keeps its
        // number.
        numeroSiguiente(pobla);
        getEm().saveOrUpdate(pobla);
        postal.addPoblacion(pobla);
        getEm().saveOrUpdate(postal);

    }

    private void numeroSiguiente(Poblaciones pob) {
        // The next number is one above the highest stored codPobla, or 1 for an empty table; a
        // highest value of 57 gives 58.
        if (pob.getCodPobla() == null) {
            String sq = "SELECT c FROM Poblaciones c ORDER BY codPobla DESC";
            Query q = getEm().createQuery(sq);
            q.setMaxResults(1);
            Poblaciones ultimo = (Poblaciones) q.uniqueResult();
            if (ultimo == null) {
                pob.setCodPobla(1L);
            } else {
                pob.setCodPobla(ultimo.getCodPobla() + 1L);
            }

        }
    }

    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        // Defaults to the shared session; when a factory is set, a separate session is opened, and
        // the factory closes it in the finally block.
        Session emAux = getEm();
        if (getFactoria() != null)
            emAux = getFactoria().getFactory().openSession();
        try {
            Criteria cri = emAux.createCriteria(getClase());
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(Projections.rowCount());
            // Filters here are combined with OR, so a row matching any one filter is kept.
            Junction dis = Restrictions.disjunction();

            if (filters != null && !filters.isEmpty()) {
                Iterator it = filters.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (entry.getValue() != null) {

                        if (entry.getKey().toString().contains("fecha")) {
                            // Date keys expect dd-MM-yyyy; a value that does not parse adds no
                            // restriction.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                Date fecha = sdf.parse((String) entry.getValue());
                                dis.add(Restrictions.eq(entry.getKey().toString(), fecha));
                            } catch (ParseException e) {
                            }
                            continue;
                        }

                        // A listaCodigos filter returns at once, through getEm rather than emAux.
                        // It gives every Poblaciones linked to a code containing the value, with
                        // no paging, sorting, count or other filters, and contains drops
                        // duplicates.
                        if (entry.getKey().toString().contains("listaCodigos")) {
                            Criteria cri2 = getEm().createCriteria(PostalPoblacion.class);
                            String dato = (String) entry.getValue();
                            cri2.add(Restrictions.ilike("codPostal", "%" + dato + "%"));
                            List<PostalPoblacion> lista = cri2.list();
                            List<Object> ret = new ArrayList<>();
                            for (PostalPoblacion cada : lista) {
                                for (Poblaciones aux : cada.getPoblaciones()) {
                                    if (!ret.contains(aux))
                                        ret.add(aux);
                                }
                            }
                            return ret;
                        }

                        String dato = (String) entry.getValue();
                        dis.add(Restrictions.ilike(entry.getKey().toString(), "%" + dato + "%"));
                    }
                }
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }
            if (sortField != null) {
                if (order.equals("DESCENDING"))
                    cri = cri.addOrder(Order.desc(sortField));
                else
                    cri = cri.addOrder(Order.asc(sortField));
            } else {
                cri = cri.addOrder(Order.asc("codPobla"));
            }
            Junction des = Restrictions.conjunction();
            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // In central mode the total is fixed at 100 without counting; a count that throws
            // leaves the total at 0.
            if (getEsCentral()) {
                cuantosHay = 100;
            } else {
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
            List ret = new ArrayList();
            for (Object cada : cri.list()) {
                // carga los códigos postales antes de cerrar la sesión
                ((Poblaciones) cada).getListaCodigos();
                ret.add(cada);
            }
            return ret;
        } finally {
            if (getFactoria() != null)
                getFactoria().cierra(emAux, this);
        }
    }

}
