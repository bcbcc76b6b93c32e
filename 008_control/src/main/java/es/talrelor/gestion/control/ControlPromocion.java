/*
 * Applies and removes promotions on an Agrupacion by editing its lines and totals, and queries,
 * filters and merges Promocion records through the Hibernate session returned by getEm().
 * aplicarPromocion picks one private aplicaTipo routine from the promotion's TipoPromocion. Each
 * routine either sets a per-line descuento or appends a new LineaAgrupacion, then marks the
 * grouping as applied. desaplicarPromocion reverses this by removing negative-base lines and
 * zeroing discounts. Several routines read or set the totalFijo flag on the grouping's importes
 * around calls to suma(), and the listing methods compare promotion dates with today truncated to
 * midnight.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.GestorComercial;
import es.talrelor.gestion.entidades.GrupoArticulos;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.enums.TipoPromocion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Controller bound to Promocion by setClase in the constructor, so inherited operations such as
 * getClase and borrar act on that entity.
 */
public class ControlPromocion extends ControlEntidad {

    public ControlPromocion() {
        super();
        setClase(Promocion.class);
    }

    /**
     * Returns the first Promocion whose referencia equals ref, or null when none match;
     * setMaxResults(1) keeps uniqueResult from failing when several rows share the value.
     */
    public Promocion getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Promocion a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (Promocion) q.uniqueResult();
    }

    /**
     * Same lookup as getPorReferencia but on the codigo property; the parameter is still called
     * ref.
     */
    public Promocion getPorCodigo(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Promocion a WHERE a.codigo=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (Promocion) q.uniqueResult();
    }

    @Override
    public Object nuevo() {
        return new Promocion();
    }

    /**
     * Undoes an applied promotion: lines with a negative base are treated as added discount lines
     * and are removed and deleted, and every other line gets a zero descuento. Clearing totalFijo
     * and calling suma() happen even when the grouping was not applied.
     */
    public void desaplicarPromocion(Agrupacion agru) {
        if (agru.getAplicada()) {
            // Lines to drop are collected first and removed after the loop, because removing from
            // getLineas() during the for-each over it would invalidate the iteration.
            List<LineaAgrupacion> aux = new ArrayList<LineaAgrupacion>();
            for (LineaAgrupacion lin : agru.getLineas()) {
                if (lin.getBase().doubleValue() < 0) {
                    aux.add(lin);
                } else {
                    lin.setDescuento(BigDecimal.ZERO);
                }
            }
            for (LineaAgrupacion lin : aux) {
                agru.getLineas().remove(lin);
                getEm().delete(lin);
            }
            agru.setAplicada(false);
        }
        // aplicaTipo4 and aplicaTipo5 set totalFijo to true together with a fixed totalAlbaran; it
        // is cleared here before suma() runs.
        agru.getImportes().setTotalFijo(false);
        agru.suma();
    }

    /**
     * Appends one negative line for importe using the article found by ref. importe includes VAT,
     * so the price is the base after dividing by one plus the rate. Example: importe 12.10 at a
     * 0.21 rate gives 12.10 / 1.21 = 10.00, stored as -10.00.
     */
    public void aplicarMonedero(Agrupacion agru, Double importe, String ref) {
        // The helper controller gets this session through setEm, so the article is read in the
        // same session.
        ControlArticulo controlar = new ControlArticulo();
        controlar.setEm(getEm());
        Articulo articulo = controlar.getPorReferencia(ref);
        LineaAgrupacion des = new LineaAgrupacion();
        des.setAgrupacion(agru);
        des.setArticulo(articulo);
        des.setCantidad(BigDecimal.ONE);
        Double porIva = agru.getImportes().getTipoIva(articulo.getGrupoIva(), agru.getFecha());
        Double base = importe / (1 + porIva) * -(1.0);
        des.setPrecio(new BigDecimal(base).setScale(2, RoundingMode.HALF_UP));
        des.setConcepto(articulo.getDescripcion() + " Monedero");
        des.setIva(articulo.getGrupoIva());
        agru.getLineas().add(des);
        // The current totalFijo is saved, cleared so suma() runs with the flag off, and then
        // restored to its earlier value.
        Boolean fijo = agru.getImportes().getTotalFijo();
        agru.getImportes().setTotalFijo(false);
        agru.suma();
        agru.getImportes().setTotalFijo(fijo);
        LOG.debug(agru.getImportes().getTotalAlbaran().doubleValue());
    }

    /**
     * Does nothing when there is no promotion. A type other than P01 to P06 changes no lines, but
     * any cupon is still linked to the grouping and its centro and stamped with the current time.
     */
    public void aplicarPromocion(Agrupacion agru) {
        if (agru.getPromocion() == null) {
            return;
        }
        if (agru.getPromocion().getTipo().equals(TipoPromocion.P01)) {
            aplicaTipo1(agru);
        } else if (agru.getPromocion().getTipo().equals(TipoPromocion.P02)) {
            aplicaTipo2(agru);
        } else if (agru.getPromocion().getTipo().equals(TipoPromocion.P03)) {
            aplicaTipo3(agru);
        } else if (agru.getPromocion().getTipo().equals(TipoPromocion.P04)) {
            aplicaTipo4(agru);
        } else if (agru.getPromocion().getTipo().equals(TipoPromocion.P05)) {
            aplicaTipo5(agru);
        } else if (agru.getPromocion().getTipo().equals(TipoPromocion.P06)) {
            aplicaTipo6(agru);
        }
        if (agru.getCupon() != null) {
            agru.getCupon().setAgrupacion(agru);
            agru.getCupon().setCentro(agru.getCentro());
            agru.getCupon().setFechaRedimido(new Date());
        }
        // suma() runs after every type. For P04 and P05, totalFijo is already true at this point.
        agru.suma();
    }

    /**
     * Percentage promotion over lines whose article is in the promotion's group. Without a
     * discount article, each matching line gets descuento calculo/100 rounded to two decimals,
     * e.g. calculo 15 gives 0.15. With one, the bases of matching lines are summed and one
     * negative line is appended, e.g. bases 40 and 60 at calculo 15 give a price of -15.00.
     */
    private void aplicaTipo1(Agrupacion agru) {
        Promocion promo = agru.getPromocion();
        GrupoArticulos grupop = promo.getGrupoPromocion();
        Articulo descuento = promo.getArticuloDescuento();
        if (descuento == null) {
            for (LineaAgrupacion lin : agru.getLineas()) {
                // Lines whose article has no promotion group are skipped, and the null check
                // avoids calling equals on null.
                if (lin.getArticulo().getGrupoPromocion() != null) {
                    if (lin.getArticulo().getGrupoPromocion().equals(grupop)) {
                        lin.setDescuento(new BigDecimal(promo.getCalculo().doubleValue() / 100.0).setScale(2, RoundingMode.HALF_UP));
                    }
                }
            }
        } else {
            Double totalBase = 0.0;
            for (LineaAgrupacion lin : agru.getLineas()) {
                if (lin.getArticulo().getGrupoPromocion() != null) {
                    if (lin.getArticulo().getGrupoPromocion().equals(grupop)) {
                        totalBase = totalBase + lin.getBase().doubleValue();
                    }
                }
            }
            totalBase = totalBase * promo.getCalculo().doubleValue() / 100.0;
            totalBase = totalBase * -(1.0);
            LineaAgrupacion des = new LineaAgrupacion();
            des.setAgrupacion(agru);
            des.setArticulo(descuento);
            des.setCantidad(BigDecimal.ONE);
            des.setPrecio(new BigDecimal(totalBase).setScale(2, RoundingMode.HALF_UP));
            des.setConcepto(promo.getCodigo() + "-" + promo.getDescripcion());
            des.setIva(descuento.getGrupoIva());
            agru.getLineas().add(des);
        }
        agru.setAplicada(true);

    }

    /**
     * Fixed-amount counterpart of aplicaTipo1. Without a discount article, calculo is copied
     * unchanged as the descuento of each line in the group. With one, a single line priced at
     * -calculo is appended whatever lines the group holds, e.g. calculo 5 gives -5.00.
     */
    private void aplicaTipo2(Agrupacion agru) {
        Promocion promo = agru.getPromocion();
        GrupoArticulos grupop = promo.getGrupoPromocion();
        Articulo descuento = promo.getArticuloDescuento();
        if (descuento == null) {
            for (LineaAgrupacion lin : agru.getLineas()) {
                if (lin.getArticulo().getGrupoPromocion() != null && lin.getArticulo().getGrupoPromocion().equals(grupop)) {
                    lin.setDescuento(promo.getCalculo());
                }
            }
        } else {
            Double totalBase = promo.getCalculo().doubleValue();
            totalBase = totalBase * -(1.0);
            LineaAgrupacion des = new LineaAgrupacion();
            des.setAgrupacion(agru);
            des.setArticulo(descuento);
            des.setCantidad(BigDecimal.ONE);
            des.setPrecio(new BigDecimal(totalBase).setScale(2, RoundingMode.HALF_UP));
            des.setConcepto(promo.getCodigo() + "-" + promo.getDescripcion());
            des.setIva(descuento.getGrupoIva());
            agru.getLineas().add(des);
        }
        agru.setAplicada(true);
    }

    /**
     * Takes calculo percent off the whole total by appending one balancing line in the discount
     * article's VAT group. Bases of lines whose grupoIva equals that article's are summed apart
     * from the rest. The remaining charge, minus the other bases, is divided by one plus
     * getTipoIva3 to get the target base. The line price is that target minus the summed base.
     * Without a discount article nothing happens.
     */
    private void aplicaTipo3(Agrupacion agru) {
        Promocion promo = agru.getPromocion();
        Articulo descuento = promo.getArticuloDescuento();
        if (descuento == null) {
            return;
        }
        Double totalBaseSumada = 0.0;
        Double totalBaseTasada = 0.0;
        for (LineaAgrupacion lin : agru.getLineas()) {
            // Groups are compared by numeric value, so two distinct objects with the same value
            // count as the same group.
            if (lin.getArticulo().getGrupoIva().doubleValue() == descuento.getGrupoIva().doubleValue()) {
                totalBaseSumada = totalBaseSumada + lin.getBase().doubleValue();
            } else {
                totalBaseTasada = totalBaseTasada + lin.getBase().doubleValue();
            }
        }
        // Example: total 121.00 at calculo 10 gives 12.10 off and 108.90 to charge. With no
        // other-group bases and a 0.21 rate the target base is 90.00, so a summed base of 100.00
        // yields a line of -10.00.
        Double totalBase = agru.getImportes().getTotalAlbaran().doubleValue();
        totalBase = totalBase * promo.getCalculo().doubleValue() / 100.0;
        Double aCobrar = agru.getImportes().getTotalAlbaran().doubleValue() - totalBase;
        Double porIva = 1 + agru.getImportes().getTipoIva3().doubleValue();
        Double base = (aCobrar - totalBaseTasada) / porIva;
        Double baseRemanente = base - totalBaseSumada;
        // No line is added when the computed target base equals the summed base exactly.
        if (baseRemanente != 0) {
            LineaAgrupacion des = new LineaAgrupacion();
            des.setAgrupacion(agru);
            des.setArticulo(descuento);
            des.setCantidad(BigDecimal.ONE);
            des.setPrecio(new BigDecimal(baseRemanente).setScale(2, RoundingMode.HALF_UP));
            des.setConcepto(promo.getCodigo() + "-" + promo.getDescripcion());
            des.setIva(descuento.getGrupoIva());
            agru.getLineas().add(des);
        }
        agru.setAplicada(true);
    }

    /**
     * Like aplicaTipo3, but calculo is an amount subtracted from totalAlbaran, and the reduced
     * total is stored rounded and fixed via totalFijo. Example: total 121.00 and calculo 21 give
     * 100.00. At a 0.21 rate with no other-group bases the target base is about 82.64, so a summed
     * base of 100.00 yields -17.36.
     */
    private void aplicaTipo4(Agrupacion agru) {
        Promocion promo = agru.getPromocion();
        Articulo descuento = promo.getArticuloDescuento();
        if (descuento == null) {
            return;
        }
        Double totalBaseSumada = 0.0;
        Double totalBaseTasada = 0.0;
        for (LineaAgrupacion lin : agru.getLineas()) {
            if (lin.getArticulo().getGrupoIva().doubleValue() == descuento.getGrupoIva().doubleValue()) {
                totalBaseSumada = totalBaseSumada + lin.getBase().doubleValue();
            } else {
                totalBaseTasada = totalBaseTasada + lin.getBase().doubleValue();
            }
        }
        Double totalBase = promo.getCalculo().doubleValue();
        Double aCobrar = agru.getImportes().getTotalAlbaran().doubleValue() - totalBase;
        // totalFijo is set before the total is overwritten; desaplicarPromocion clears it again.
        agru.getImportes().setTotalFijo(true);
        agru.getImportes().setTotalAlbaran(new BigDecimal(aCobrar).setScale(2, RoundingMode.HALF_UP));
        Double porIva = 1 + agru.getImportes().getTipoIva3().doubleValue();
        Double base = (aCobrar - totalBaseTasada) / porIva;
        Double baseRemanente = base - totalBaseSumada;
        if (baseRemanente != 0) {
            LineaAgrupacion des = new LineaAgrupacion();
            des.setAgrupacion(agru);
            des.setArticulo(descuento);
            des.setCantidad(BigDecimal.ONE);
            des.setPrecio(new BigDecimal(baseRemanente).setScale(2, RoundingMode.HALF_UP));
            des.setConcepto(promo.getCodigo() + "-" + promo.getDescripcion());
            des.setIva(descuento.getGrupoIva());
            agru.getLineas().add(des);
        }
        agru.setAplicada(true);
    }

    /**
     * Fixed-price promotion: the total becomes calculo itself, fixed via totalFijo, and a
     * balancing line adjusts the summed base to match. Both base sums and the target base are
     * rounded to two decimals before subtracting. Example: calculo 50, rate 0.21, no other-group
     * bases gives 50 / 1.21 ≈ 41.32, so a summed base of 60.00 yields a line of -18.68.
     */
    private void aplicaTipo5(Agrupacion agru) {
        Promocion promo = agru.getPromocion();
        Articulo descuento = promo.getArticuloDescuento();
        if (descuento == null) {
            return;
        }
        Double totalBaseSumada = 0.0;
        Double totalBaseTasada = 0.0;
        for (LineaAgrupacion lin : agru.getLineas()) {
            if (lin.getArticulo().getGrupoIva().doubleValue() == descuento.getGrupoIva().doubleValue()) {
                totalBaseSumada = totalBaseSumada + lin.getBase().doubleValue();
            } else {
                totalBaseTasada = totalBaseTasada + lin.getBase().doubleValue();
            }
        }
        totalBaseTasada = new BigDecimal(totalBaseTasada).setScale(2, RoundingMode.HALF_UP).doubleValue();
        totalBaseSumada = new BigDecimal(totalBaseSumada).setScale(2, RoundingMode.HALF_UP).doubleValue();
        Double totalBase = promo.getCalculo().doubleValue();
        agru.getImportes().setTotalFijo(Boolean.TRUE);
        agru.getImportes().setTotalAlbaran(new BigDecimal(totalBase).setScale(2, RoundingMode.HALF_UP));
        Double aCobrar = totalBase;
        Double porIva = 1 + agru.getImportes().getTipoIva3().doubleValue();
        Double base = (aCobrar - totalBaseTasada) / porIva;
        base = new BigDecimal(base).setScale(2, RoundingMode.HALF_UP).doubleValue();
        Double baseRemanente = base - totalBaseSumada;
        if (baseRemanente != 0) {
            LineaAgrupacion des = new LineaAgrupacion();
            des.setAgrupacion(agru);
            des.setArticulo(descuento);
            des.setCantidad(BigDecimal.ONE);
            des.setPrecio(new BigDecimal(baseRemanente).setScale(2, RoundingMode.HALF_UP));
            des.setConcepto(promo.getCodigo() + "-" + promo.getDescripcion());
            des.setIva(descuento.getGrupoIva());
            agru.getLineas().add(des);
        }
        agru.setAplicada(true);
    }

    /**
     * For each existing line, appends a copy with negated cantidad and the same precio, descuento,
     * iva and tasa. Each copy's concepto is prefixed with the promotion's code and description.
     * Example: 3 units at 2.50 gain a partner of -3 units at 2.50.
     */
    private void aplicaTipo6(Agrupacion agru) {
        Promocion promo = agru.getPromocion();
        // Copies go to a separate list and are added after the loop, so the loop never visits its
        // own copies or changes the list it iterates.
        List<LineaAgrupacion> nuevas = new ArrayList<LineaAgrupacion>();
        for (LineaAgrupacion lin : agru.getLineas()) {
            LineaAgrupacion aux = new LineaAgrupacion();
            aux.setAgrupacion(agru);
            nuevas.add(aux);
            aux.setArticulo(lin.getArticulo());
            aux.setCantidad(lin.getCantidad().multiply(new BigDecimal(-1)));
            aux.setConcepto(promo.getCodigo() + "-" + promo.getDescripcion() + "-" + lin.getConcepto());
            aux.setDescuento(lin.getDescuento());
            aux.setIva(lin.getIva());
            aux.setPrecio(lin.getPrecio());
            aux.setTasa(lin.getTasa());
        }
        for (LineaAgrupacion aux : nuevas) {
            agru.getLineas().add(aux);
        }
        agru.setAplicada(true);

    }

    /**
     * Returns all promotions ordered by codigo, minus those in quitar, which must not be null.
     * When soloVivas is true, only promotions whose dates surround today at 00:00:00.000 are kept.
     * A fechaIni later than that midnight excludes a promotion, while a fechaFin at any time today
     * keeps it.
     */
    public List<Promocion> getPromociones(List<Promocion> quitar, Boolean soloVivas) {
        Calendar hoy = Calendar.getInstance();
        hoy.set(Calendar.HOUR_OF_DAY, 0);
        hoy.set(Calendar.MINUTE, 0);
        hoy.set(Calendar.SECOND, 0);
        hoy.set(Calendar.MILLISECOND, 0);
        Date fhoy = hoy.getTime();

        Query q = getEm().createQuery("SELECT c FROM Promocion c ORDER BY c.codigo");
        List<Promocion> promociones = q.list();
        List<Promocion> auxlista = new ArrayList<Promocion>();
        for (Promocion pro : promociones) {
            Boolean hay = true;
            if (soloVivas) {
                if (pro.getFechaIni().after(fhoy)) {
                    hay = false;
                }
                if (pro.getFechaFin().before(fhoy)) {
                    hay = false;
                }
            }
            if (hay) {
                auxlista.add(pro);
            }
        }
        // contains and remove match entries from quitar through Promocion.equals.
        for (Promocion aux : quitar) {
            if (auxlista.contains(aux)) {
                auxlista.remove(aux);
            }
        }
        return auxlista;
    }

    /**
     * Decides whether promotion aux is available at centro. With no zones and no centres
     * configured it returns false. When zones are set, centro must have a zona in them; when
     * centres are set, centro must be in that list; when both are set, both must hold. Example:
     * zones {A} only gives true for a centro in A, and false for one in B or with no zona.
     */
    public Boolean aplicaCentro(Promocion aux, Centro centro) {
        if ((aux.getZonas() != null && !aux.getZonas().isEmpty()) || (aux.getCentros() != null && !aux.getCentros().isEmpty())) {
            if (aux.getZonas() != null && !aux.getZonas().isEmpty()) {
                // centro and its zona are checked for null before the contains lookup.
                if (centro == null || centro.getZona()==null || !aux.getZonas().contains(centro.getZona())) {
                    return false;
                }
            }
            if (aux.getCentros() != null && !aux.getCentros().isEmpty()) {
                if (!aux.getCentros().contains(centro)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Merges fuente into destino and then deletes fuente. One transaction repoints every
     * Agrupacion using fuente to destino. A second transaction replaces fuente by destino in each
     * GestorComercial's promotions without adding destino twice, and saves every gestor, changed
     * or not. borrar runs only after both commits.
     */
    public void agruparyborrar(Promocion fuente, Promocion destino) {
        //Cambiamos en agrupaciones
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a WHERE a.promocion=:promo");
        q.setParameter("promo", fuente);
        // The query is built before the transaction begins but only runs, through q.list(), inside
        // it.
        Transaction utx = getEm().beginTransaction();
        for(Object aux:q.list()){
            Agrupacion agru=(Agrupacion) aux;
            agru.setPromocion(destino);
            getEm().saveOrUpdate(agru);
        }
        utx.commit();
        
        //Cambiamos en Vendedores
        Query qg = getEm().createQuery("SELECT g FROM GestorComercial g");
        utx = getEm().beginTransaction();
        for(Object aux:qg.list()){
            GestorComercial gestor=(GestorComercial) aux;
            if(gestor.getPromociones().contains(fuente)){
                gestor.getPromociones().remove(fuente);
                if(!gestor.getPromociones().contains(destino)){
                    gestor.getPromociones().add(destino);
                }
            }
            getEm().saveOrUpdate(gestor);
        }
        utx.commit();
        
        borrar(fuente);
        
    }
    
    /**
     * Returns one page of promotions using a separate session from HibernateUtil. Non-null filters
     * are combined with OR as case-insensitive substring matches on the named properties.
     * soloVivas adds an AND requiring fechaIni ≤ today ≤ fechaFin at midnight. A row-count query
     * with the same restrictions stores the total through setCuantosHay before the page is
     * fetched.
     */
    @Override
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters, Boolean soloVivas) {
        Calendar hoy = Calendar.getInstance();
        hoy.set(Calendar.HOUR_OF_DAY, 0);
        hoy.set(Calendar.MINUTE, 0);
        hoy.set(Calendar.SECOND, 0);
        hoy.set(Calendar.MILLISECOND, 0);
        Date fhoy = hoy.getTime();
        
        Session emAux = HibernateUtil.getErpFactory().openSession();
        try {
            Criteria cri = emAux.createCriteria(getClase());
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(Projections.rowCount());
            Junction dis = Restrictions.disjunction();
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    if (entry.getValue() != null) {
                        // Each filter value is cast to String and matched anywhere in the
                        // property, e.g. key codigo with value ab matches %ab% ignoring case.
                        String dato = (String) entry.getValue();
                        dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                    }
                }
            }
            cri = cri.add(dis);
            cuantos = cuantos.add(dis);
            // order is read only when sortField is given. Any value other than DESCENDING sorts
            // ascending, and without sortField rows are ordered by id.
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
            if(soloVivas){
                des.add(Restrictions.le("fechaIni", fhoy));
                des.add(Restrictions.ge("fechaFin", fhoy));
            }
            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // The rowCount projection yields a single Long, read from the first element of the
            // result.
            setCuantosHay(((Long) cuantos.list().get(0)).intValue());
            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // first is the zero-based row offset, and pageSize serves as both fetch size and row
            // limit.
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);
            return cri.list();
        } finally {
            // The session is closed through HibernateUtil.cierraSesion even when a query throws.
            HibernateUtil.cierraSesion(emAux, this);
        }
    }
    
}
