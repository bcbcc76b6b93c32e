/*
 * Manages tariffs through the Hibernate session from getEm(): it creates default tariffs, saves
 * them with their lines, and finds the tariffs that apply to an inspection. It also builds or
 * deletes dated blocks of price lines across every tariff, and pages tariffs for a filtered table.
 * buscaTarifas loads the tariffs of a phase and filters them by inspection type, category,
 * classification, dates and fuel. It then prefers tariffs that name the vehicle's classification
 * and fuel directly, and sorts the result. creaBloque derives the prices of a new dated block from
 * an existing block, using the change lines built by getLineasCambia.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.LineaCambioTarifa;
import es.talrelor.gestion.entidades.LineaTarifa;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.enums.TipoCombustible;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

public class ControlTarifa extends ControlEntidad {

    /**
     * Pointing the inherited class at Tarifa makes generic operations such as getClase() in
     * getFiltrados build their criteria on tariffs.
     */
    public ControlTarifa() {
        setClase(Tarifa.class);
    }

    /**
     * Keeps each classification, in reference order, that is flagged special for tariffs or whose
     * reference ends in "00", then drops those in quitar by entity equality. For example, "0100"
     * is kept, while "0101" is kept only with the special flag.
     */
    public List getQuedanGrupo(List quitar) {
        Query q = getEm().createQuery("SELECT c FROM Clasificacion c ORDER BY c.referencia");
        List grupos = q.list();
        List ret = new ArrayList();
        for (Object aux1 : grupos) {
            Clasificacion aux = (Clasificacion) aux1;
            if (aux.getEspecialTarifa() || aux.getReferencia().endsWith("00")) {
                ret.add(aux1);
            }
        }
        for (Object aux1 : quitar) {
            if (ret.contains(aux1)) {
                ret.remove(aux1);
            }
        }
        return ret;
    }

    /**
     * The validity period starts now and runs to 2100/12/31, and the registration range spans
     * 1900/01/01 to 2100/12/31, so a new tariff accepts any registration date in that span.
     */
    public Object nuevo() {
        Tarifa aux = new Tarifa();
        aux.setFechaInicial(new Date());
        aux.setFechaFinal(new Date("2100/12/31"));
        aux.setFechaMatriculaDesde(new Date("1900/01/01"));
        aux.setFechaMatriculaHasta(new Date("2100/12/31"));
        return aux;
    }

    public Tarifa getPorReferencia(String ref, Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Tarifa a WHERE a.referencia=:ref AND a.centro=:centro");
        q.setParameter("ref", ref);
        q.setParameter("centro", centro);
        // Limiting to one row makes uniqueResult return the first match rather than fail when a
        // centre repeats a reference; it returns null when nothing matches.
        q.setMaxResults(1);
        return (Tarifa) q.uniqueResult();
    }

    /**
     * Each line is pointed back at its tariff before saving, so lines added without an owner are
     * stored under it. A runtime error while saving rolls back and is rethrown, a failed commit
     * rolls back and returns false, and success returns true.
     */
    @Override
    public Boolean salvar(Object id) {
        Transaction utx = getEm().beginTransaction();

        try {
            getEm().saveOrUpdate(id);
            Tarifa tarifa = (Tarifa) id;
            for (LineaTarifa lin : tarifa.getLineas()) {
                lin.setTarifa(tarifa);
                getEm().saveOrUpdate(lin);
            }
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Deletes through the session without opening a transaction and without removing the line from
     * its tariff's line list; it always returns true.
     */
    public Boolean borrarLinea(LineaTarifa id) {
        getEm().delete(id);
        return true;
    }

    public List<Tarifa> buscaTarifas(Inspeccion insp) {
        // Without a vehicle, the category, classification, registration date and fuel are all
        // null. Tariffs restricting the category, classification or fuel will not match.
        if (insp.getVehi() == null) {
            return buscaTarifas(Integer.valueOf(insp.getFase()), insp.getTipo(), null, null, insp.getFechaPresen(), null, null);
        } else {
            return buscaTarifas(Integer.valueOf(insp.getFase()), insp.getTipo(), insp.getVehi().getCategoria(), insp.getVehi().getClasificacion(),
                    insp.getFechaPresen(), insp.getVehi().getFirstMat(), insp.getVehi().getCombustible());
        }
    }

    /**
     * Loads every tariff of the phase and keeps those passing all the checks below. A tariff with
     * no inspection types never applies, while an empty category, classification or fuel set
     * places no restriction.
     */
    public List<Tarifa> buscaTarifas(Integer fase, TipoInspeccion tipo, Categoria cate, Clasificacion clasi,
            Date fechaPresen, Date fechaMatri, TipoCombustible comb) {
        List<Tarifa> lista = new ArrayList();

        try {
            Query q = getEm().createQuery("SELECT t FROM Tarifa t WHERE t.fase=:fase");
            q.setParameter("fase", fase);

            List<Tarifa> listaaux = q.list();

            ControlClasificacion controlcla = new ControlClasificacion();
            controlcla.setEm(getEm());

            for (Tarifa aux : listaaux) {
                // Hay que ir comprobando si todos los datos aplican
                Boolean sumar = true;
                if (aux.getTiposInspeccion() == null || aux.getTiposInspeccion().isEmpty()) {
                    sumar = false;
                    continue;
                }
                if (aux.getTiposInspeccion() != null && !aux.getTiposInspeccion().isEmpty() && !aux.getTiposInspeccion().contains(tipo)) {
                    sumar = false;
                    continue;
                }
                if (aux.getCategorias() != null && !aux.getCategorias().isEmpty() && !aux.getCategorias().contains(cate)) {
                    sumar = false;
                    continue;
                }
                if (aux.getClasificaciones() != null && !aux.getClasificaciones().isEmpty() && !aux.getClasificaciones().contains(clasi)) {
                    // A vehicle classification not listed directly can still match through its
                    // "00" group classification.
                    Clasificacion la0 = controlcla.getClasificacion00(clasi);
                    if (la0 == null || !aux.getClasificaciones().contains(la0)) {
                        sumar = false;
                        continue;
                    }
                }

                // A null presentation date fails any tariff that has a start or end date.
                if (aux.getFechaInicial() != null && (fechaPresen == null || fechaPresen.before(aux.getFechaInicial()))) {
                    sumar = false;
                    continue;
                }
                if (aux.getFechaFinal() != null && (fechaPresen == null || fechaPresen.after(aux.getFechaFinal()))) {
                    sumar = false;
                    continue;
                }
                // A null registration date, as for an inspection without a vehicle, passes the
                // registration bounds, which tariffs made by nuevo() always have.
                if (aux.getFechaMatriculaDesde() != null && fechaMatri != null && fechaMatri.before(aux.getFechaMatriculaDesde())) {
                    sumar = false;
                    continue;
                }
                if (aux.getFechaMatriculaHasta() != null && fechaMatri != null && fechaMatri.after(aux.getFechaMatriculaHasta())) {
                    sumar = false;
                    continue;
                }
                // A tariff listing Sin_combustible accepts any fuel.
                if (aux.getCombustibles() != null && !aux.getCombustibles().isEmpty() && !aux.getCombustibles().contains(comb)
                        && !aux.getCombustibles().contains(TipoCombustible.Sin_combustible)) {
                    sumar = false;
                    continue;
                }

                if (sumar) {
                    lista.add(aux);
                }
            }
        } catch (Exception e) {
            // Query or lookup failures surface as unchecked exceptions, so callers get no partial
            // list.
            throw new RuntimeException(e);
        }
        // The priority pass runs only when two or more tariffs match; a single match or none goes
        // straight to sorting.
        if (!lista.isEmpty() && lista.size() > 1) {
            // Debemos darle una mayor prioridad a las "mas específicas"
            List<Tarifa> listaBuenaClasi = new ArrayList();
            List<Tarifa> listaMalaClasi = new ArrayList();

            List<Tarifa> listaBuenaComb = new ArrayList();
            List<Tarifa> listaMalaComb = new ArrayList();

            for (Tarifa cada : lista) {
                // Good here means unrestricted or listing the exact classification; bad means it
                // matched only through the "00" group. The fuel split below is the same, where bad
                // means it matched only through Sin_combustible.
                if (cada.getClasificaciones() == null || cada.getClasificaciones().isEmpty() || cada.getClasificaciones().contains(clasi)) {
                    listaBuenaClasi.add(cada);
                } else {
                    listaMalaClasi.add(cada);
                }
                if (cada.getCombustibles() == null || cada.getCombustibles().isEmpty() || cada.getCombustibles().contains(comb)) {
                    listaBuenaComb.add(cada);
                } else {
                    listaMalaComb.add(cada);
                }
            }

            // Tenemos todas las tarifas que aplican separadas en buenas (cumple específico) y malas (no cumple específico)
            if (!listaBuenaClasi.isEmpty()) {
                listaMalaClasi = new ArrayList();
            }

            if (!listaBuenaComb.isEmpty()) {
                listaMalaComb = new ArrayList();
            }

            List<Tarifa> listaClasi = new ArrayList();
            List<Tarifa> listaComb = new ArrayList();

            lista = new ArrayList();
            for (Tarifa cada : listaBuenaClasi) {
                listaClasi.add(cada);
            }
            for (Tarifa cada : listaMalaClasi) {
                listaClasi.add(cada);
            }
            for (Tarifa cada : listaBuenaComb) {
                listaComb.add(cada);
            }
            for (Tarifa cada : listaMalaComb) {
                listaComb.add(cada);
            }

            // The result is the intersection, kept in classification order. For example, take a
            // vehicle 0101 on diesel, with T1 listing 0101 and Sin_combustible and T2 listing 0100
            // and diesel. Then the classification list is [T1] and the fuel list is [T2], the
            // intersection is empty, and the fallback below returns [T2].
            for (Tarifa cada : listaClasi) {
                if (listaComb.contains(cada) && !lista.contains(cada)) {
                    lista.add(cada);
                }
            }
            if (lista.isEmpty() && !listaComb.isEmpty()) {
                for (Tarifa cada : listaComb) {
                    lista.add(cada);
                }
            }
        }
        // The order comes from Tarifa's own natural ordering.
        Collections.sort(lista);
        return lista;
    }

    /**
     * Copies each source line's article, quantity and price into a new line on tarifa dated fecha.
     * The copies are only added to the tariff's collection; salvar stores them, since it saves
     * every line of the tariff.
     */
    public void creaBloqueFecha(List<LineaTarifa> fuente, Date fecha, Tarifa tarifa) {
        for (LineaTarifa cada : fuente) {
            LineaTarifa nueva = new LineaTarifa();
            nueva.setTarifa(tarifa);
            tarifa.getLineas().add(nueva);
            nueva.setAplicaDesde(fecha);
            nueva.setArticulo(cada.getArticulo());
            nueva.setCantidad(cada.getCantidad());
            nueva.setPrecio(cada.getPrecio());
        }
    }

    /**
     * Builds one change line per article, with no fixed price, a 0 percent rise and not new.
     * Because creaBloque checks the percentage first, these defaults copy source prices unchanged
     * unless porIpc is cleared.
     */
    public List<LineaCambioTarifa> getLineasCambia(org.hibernate.Session emaux) {
        List<LineaCambioTarifa> ret = new ArrayList();
        Criteria cri = emaux.createCriteria(Articulo.class);
        for (Object cada : cri.list()) {
            Articulo arti = (Articulo) cada;
            // Initializing loads the article, so change lines stay usable after the caller's
            // session closes.
            Hibernate.initialize(arti);
            LineaCambioTarifa nueva = new LineaCambioTarifa();
            nueva.setArti(arti);
            nueva.setFijo(null);
            nueva.setPorIpc(0D);
            nueva.setNuevo(false);
            ret.add(nueva);
        }
        return ret;
    }

    /**
     * Removes, from every tariff, the lines whose start date equals fechaBloque. Date equality
     * compares exact milliseconds, so the block date must match to the millisecond.
     */
    public void eliminaBloque(org.hibernate.Session emaux, Date fechaBloque) {
        Criteria cri = emaux.createCriteria(Tarifa.class);

        Transaction utx = emaux.beginTransaction();
        for (Object cada : cri.list()) {
            Tarifa tarif = (Tarifa) cada;
            List<LineaTarifa> aBorrar = new ArrayList();
            // Lines are gathered first and removed afterwards, because removing from the
            // collection while iterating it would throw ConcurrentModificationException.
            for (LineaTarifa linea : tarif.getLineas()) {
                if (linea.getAplicaDesde() != null && linea.getAplicaDesde().equals(fechaBloque)) {
                    aBorrar.add(linea);
                }
            }
            for (LineaTarifa linea : aBorrar) {
                emaux.delete(linea);
                tarif.getLineas().remove(linea);
            }
        }
        // All tariffs share one transaction, committed once at the end with no rollback path here.
        utx.commit();
    }

    /**
     * For every tariff and every change line, prepares a line dated fechaDestino, sourced from the
     * line for the same article in the block at fechaFuente (first match).
     */
    public void creaBloque(org.hibernate.Session emaux, Date fechaFuente, Date fechaDestino, List<LineaCambioTarifa> lineas) {
        Criteria cri = emaux.createCriteria(Tarifa.class);

        Transaction utx = emaux.beginTransaction();
        for (Object cada : cri.list()) {
            Tarifa tarif = (Tarifa) cada;

            for (LineaCambioTarifa linCambio : lineas) {
                LineaTarifa nueva = new LineaTarifa();

                nueva.setAplicaDesde(fechaDestino);
                nueva.setArticulo(linCambio.getArti());

                LineaTarifa linFuente = null;

                List<LineaTarifa> listaAuxLineas = null;
                if (tarif.getMapaBloques() != null && !tarif.getMapaBloques().isEmpty()) {
                    // The block is found by map key, so fechaFuente must equal the stored block
                    // date exactly.
                    listaAuxLineas = tarif.getMapaBloques().get(fechaFuente);
                }
                if (listaAuxLineas != null) {
                    for (LineaTarifa cadaDes : tarif.getMapaBloques().get(fechaFuente)) {
                        if (cadaDes.getArticulo().equals(linCambio.getArti())) {
                            linFuente = cadaDes;
                            break;
                        }
                    }
                }
                if (linFuente != null) {
                    nueva.setCantidad(linFuente.getCantidad());
                    if (linCambio.getPorIpc() != null) {
                        BigDecimal precio = linFuente.getPrecio();
                        // The percentage is applied before rounding: 40.00 with porIpc 2.5 gives
                        // 40.00 + 1.000 = 41.000, stored as 41.00. Dividing by 100 always
                        // terminates, so the unrounded divide cannot throw.
                        precio = precio.add(precio.multiply(BigDecimal.valueOf(linCambio.getPorIpc())).divide(BigDecimal.valueOf(100)));
                        nueva.setPrecio(precio.setScale(2, RoundingMode.HALF_UP));
                    } else if (linCambio.getFijo() != null) {
                        nueva.setPrecio(new BigDecimal(linCambio.getFijo()).setScale(2, RoundingMode.HALF_UP));
                    }
                } else if (linCambio.getNuevo() && linCambio.getFijo() != null) {
                    nueva.setCantidad(BigDecimal.ONE);
                    nueva.setPrecio(new BigDecimal(linCambio.getFijo()).setScale(2, RoundingMode.HALF_UP));
                }

                // Lines lacking a quantity or a price are skipped, for instance a source match
                // with neither a percentage nor a fixed price.
                if (nueva.getCantidad() != null && nueva.getPrecio() != null) {
                    nueva.setTarifa(tarif);
                    emaux.saveOrUpdate(nueva);
                    tarif.getLineas().add(nueva);
                }
            }
        }
        utx.commit();
    }

    /**
     * Returns one page of tariffs and sets cuantosHay, the inherited count field. When a factory
     * exists, a separate session is opened and handed back to the factory in finally; otherwise
     * the shared session is used.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters, Map<String, String> joins) {
        Session emAux = getEm();
        if (getFactoria() != null) {
            emAux = getFactoria().getFactory().openSession();
        }
        try {
            Criteria cri = emAux.createCriteria(getClase());
            // A second criteria with the same aliases computes the total rows for the pager.
            Criteria cuantos = emAux.createCriteria(getClase());
            if (joins != null && !joins.isEmpty()) {
                for (String cada : joins.keySet()) {
                    cri.setFetchMode(cada, FetchMode.JOIN);
                    cri.createAlias(cada, joins.get(cada), JoinType.LEFT_OUTER_JOIN);
                    cuantos.setFetchMode(cada, FetchMode.JOIN);
                    cuantos.createAlias(cada, joins.get(cada), JoinType.LEFT_OUTER_JOIN);
                }
            }
            cuantos = cuantos.setProjection(Projections.rowCount());
            // Filters are combined with OR, so a row matching any single filter is returned.
            Junction dis = Restrictions.disjunction();
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getKey().contains("fecha")) {
                            // Keys containing "fecha" are parsed as dd-MM-yyyy and matched
                            // exactly; a value that fails to parse adds no restriction. Other keys
                            // match as case-insensitive substrings.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                Date fecha = sdf.parse((String) entry.getValue());
                                dis.add(Restrictions.eq(entry.getKey(), fecha));
                            } catch (ParseException ex) {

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
                // Only the exact text "DESCENDING" sorts downward; with no sort field, rows are
                // ordered by the identifier property.
                if (order.equals("DESCENDING")) {
                    cri = cri.addOrder(Order.desc(sortField));
                } else {
                    cri = cri.addOrder(Order.asc(sortField));
                }
            } else {
                cri = cri.addOrder(Order.asc(getIden()));
            }
            // An empty conjunction adds no condition to either query.
            Junction des = Restrictions.conjunction();

            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // Central installations skip counting and report 100; otherwise the count query's
            // first row is used, falling back to 0 on any error.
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
                // Each tariff's lines and their articles are loaded now, so the page stays usable
                // after the factory session is closed in finally.
                Hibernate.initialize(cada);
                Hibernate.initialize(((Tarifa) cada).getLineas());
                for (LineaTarifa lin : ((Tarifa) cada).getLineas()) {
                    Hibernate.initialize(lin.getArticulo());
                }
                ret.add(cada);
            }
            return ret;
        } finally {
            if (getFactoria() != null) {
                getFactoria().cierra(emAux, this);
            }
        }
    }
}
