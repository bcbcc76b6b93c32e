/*
 * Manages cash-register counts (Arqueo): it builds new counts, finds earlier or open ones, gathers
 * the invoices, delivery notes, cash entries and collections in a count's time window, computes
 * its totals, and closes or reopens it. The usual path is generaArqueo to get or create a count,
 * then getFacturas, getAlbaranes, getPartes and getCobros, which fill the count's own collections,
 * then getVentas and calculaImportes for the figures, and cerrarArqueo to link everything and
 * persist it. The per-register counts of a day are combined with the day-level count in suma. All
 * queries run on the session from getEm(), and most date windows are widened to whole days by
 * getInicioDia and getFinDia.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Arqueo;
import es.talrelor.gestion.entidades.Caja;
import es.talrelor.gestion.entidades.CantidadMoneda;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.CobroFactura;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Documento;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.FraccionMoneda;
import es.talrelor.gestion.entidades.FraccionTpv;
import es.talrelor.gestion.entidades.Partecaja;
import es.talrelor.gestion.entidades.TpvTarjeta;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Transaction;

/**
 * Data-access controller for Arqueo. Each method queries or writes through the session inherited
 * from ControlEntidad, so that session must be set before any call.
 */
public class ControlArqueo extends ControlEntidad {

    /**
     * Registers Arqueo as the entity class handled by the generic ControlEntidad operations.
     */
    public ControlArqueo() {
        setClase(Arqueo.class);
    }

    /**
     * Returns an unsaved count with one zero-quantity CantidadMoneda per coin or note
     * denomination, ordered by fraccion, and one zero-amount FraccionTpv per card terminal,
     * ordered by id. generaArqueo depends on this so a new count can be tallied right away.
     */
    @Override
    public Object nuevo() {
        Arqueo aux = new Arqueo();
        for (FraccionMoneda f : getListaFraccionMoneda()) {
            CantidadMoneda can = new CantidadMoneda();
            can.setMoneda(f);
            can.setCantidad(0);
            aux.getMonedas().add(can);
        }
        for (TpvTarjeta tpv : getListaTpvTarjeta()) {
            FraccionTpv frac = new FraccionTpv();
            frac.setTpv(tpv);
            frac.setImporte(BigDecimal.ZERO);
            aux.getTpvs().add(frac);
        }

        return aux;
    }

    /**
     * Adds the zero rows from nuevo only to a collection that is empty. A count that already has
     * denominations or terminals keeps them, so any added since it was saved are not appended.
     */
    public void arqueoRellena(Arqueo ar) {
        if (ar.getMonedas() == null || ar.getMonedas().isEmpty()) {
            for (FraccionMoneda f : getListaFraccionMoneda()) {
                CantidadMoneda can = new CantidadMoneda();
                can.setMoneda(f);
                can.setCantidad(0);
                ar.getMonedas().add(can);
            }
        }
        if (ar.getTpvs() == null || ar.getTpvs().isEmpty()) {
            for (TpvTarjeta tpv : getListaTpvTarjeta()) {
                FraccionTpv frac = new FraccionTpv();
                frac.setTpv(tpv);
                frac.setImporte(BigDecimal.ZERO);
                ar.getTpvs().add(frac);
            }
        }
    }

    public List<FraccionMoneda> getListaFraccionMoneda() {
        Query q = getEm().createQuery("SELECT f FROM FraccionMoneda f ORDER BY f.fraccion");
        return q.list();
    }

    public List<TpvTarjeta> getListaTpvTarjeta() {
        Query q = getEm().createQuery("SELECT f FROM TpvTarjeta f ORDER BY f.id");
        return q.list();
    }

    /**
     * Widens both bounds to whole days, so a range of 10:30 to 16:00 on the same day matches every
     * count that starts at or after 00:00:00.000 and ends by 23:59:59.999 of that day.
     */
    public List<Arqueo> getLista(Date fechaIni, Date fechaFin) {
        fechaIni = getInicioDia(fechaIni);
        fechaFin = getFinDia(fechaFin);
        Query q = getEm().createQuery("SELECT f FROM Arqueo f WHERE f.inicio >=:ini AND f.fin <=:fin ORDER BY f.id ");
        q = q.setParameter("ini", fechaIni)
                .setParameter("fin", fechaFin);
        return q.list();
    }

    /**
     * Copies the full id-ordered list into an array of exactly its size. Position i holds the i-th
     * result.
     */
    public Arqueo[] getLista() {
        Query q = getEm().createQuery("SELECT f FROM Arqueo f ORDER BY f.id");
        List<Arqueo> lista = q.list();
        Arqueo[] vec = new Arqueo[lista.size()];
        int i = 0;
        for (Arqueo f : lista) {

            vec[i++] = f;
        }
        return vec;
    }

    /**
     * Finds the latest day-level count (one with no caja) that lies wholly inside fecha's day for
     * the centre. Ties on inicio go to the higher id, and the method returns null when there is
     * none.
     */
    public Arqueo miraDelDia(Centro centro, Date fecha) {
        Date fechaIni = getInicioDia(fecha);
        Date fechaFin = getFinDia(fecha);

        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.inicio>=:fechaIni AND a.fin<=:fechaFin "
                + "AND a.caja is null "
                + "ORDER BY a.inicio DESC, a.id DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", centro);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the latest day-level count of the centre that ended before midnight at the start of
     * fecha's day. This is the previous day's count, not today's.
     */
    public Arqueo miraUltimoDia(Centro centro, Date fecha) {
        Date fechaIni = getInicioDia(fecha);

        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.caja is null "
                + "AND a.fin<:fecha "
                + "ORDER BY a.inicio DESC, a.id DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", centro);
        q.setParameter("fecha", fechaIni);
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * Latest closed count of this register that started at or before fecha. suma uses it to give
     * registers with no count in the day their carried-over balance.
     */
    public Arqueo miraUltimoCaja(Centro centro, Caja caja, Date fecha) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.caja=:caja "
                + "AND a.cerrado=true AND a.inicio<=:fecha "
                + "ORDER BY a.inicio DESC, a.id DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", centro);
        q.setParameter("caja", caja);
        q.setParameter("fecha", fecha);
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * Same search as miraUltimoCaja but for a count that is still open.
     */
    public Arqueo miraUltimoCajaAbierto(Centro centro, Caja caja, Date fecha) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.caja=:caja "
                + "AND a.cerrado=false AND a.inicio<=:fecha "
                + "ORDER BY a.inicio DESC, a.id DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", centro);
        q.setParameter("caja", caja);
        q.setParameter("fecha", fecha);
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * Finds the closed count of the same centre and register whose end is at or before this
     * count's start. Of several, it takes the one that started last.
     */
    public Arqueo miraAnteriorArqueo(Arqueo ar) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.caja=:caja "
                + "AND a.cerrado=true AND a.fin<=:fecha "
                + "ORDER BY a.inicio DESC, a.id DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", ar.getCentro());
        q.setParameter("caja", ar.getCaja());
        q.setParameter("fecha", ar.getInicio());
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns every closed per-register count of the centre inside fecha's day, newest first. suma
     * relies on that descending order to take the first element as the last count and the last
     * element as the first count.
     */
    public List<Arqueo> generarFinDia(Centro centro, Date fecha) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.inicio>=:fechaIni AND a.fin<=:fechaFin "
                + "AND a.cerrado='true' AND a.caja is not null "
                + "ORDER BY a.inicio DESC, a.id DESC";
        // With a null fecha both bounds stay at the current instant, so the window is that single
        // moment.
        Date fin = new Date();
        Date ini = new Date();
        if (fecha != null) {
            ini = getInicioDia(fecha);
            fin = getFinDia(fecha);
        }
        Query q = getEm().createQuery(s);

        q.setParameter("fechaIni", ini);
        q.setParameter("fechaFin", fin);
        q.setParameter("centro", centro);
        return q.list();
    }

    /**
     * Returns the count that applies now for a register, or builds a new unsaved one. For a centre
     * working by turns it looks for the user's open count on that register. Otherwise it looks for
     * a count of the register whose window contains fecha.
     */
    public Arqueo generaArqueo(Centro centro, Caja caja, String usuario, Date fecha) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.caja=:caja "
                + "AND a.inicio<=:fecha AND a.fin>=:fecha "
                + "ORDER BY a.inicio DESC, a.id DESC";

        if (centro.getPorTurno()) {
            s = "SELECT a FROM Arqueo a WHERE a.usuario=:usuario "
                    + "AND a.caja=:caja AND a.centro=:centro "
                    + "AND a.cerrado = 'false' "
                    + "ORDER BY a.inicio DESC, a.id DESC";
        }
        // Parameters are bound to match whichever query text was chosen above. usuario only exists
        // in the by-turn query and fecha only in the other, so binding the wrong one would fail.
        Query q = getEm().createQuery(s);
        q.setParameter("caja", caja);
        if (centro.getPorTurno()) {
            q.setParameter("usuario", usuario);
        } else {
            q.setParameter("fecha", fecha);
        }
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0);
        }

        // No matching count exists, so a fresh one is built with zeroed denominations and
        // terminals, owned by this user and register.
        Arqueo ar = (Arqueo) nuevo();
        ar.setCentro(centro);
        ar.setUsuario(usuario);
        ar.setCaja(caja);

        // The latest count of the register, open or closed, becomes the predecessor, and its
        // saldoFinal carries over as the new saldoInicial.
        s = "SELECT a FROM Arqueo a WHERE a.caja=:caja "
                + "AND a.centro=:centro "
                + "ORDER BY a.inicio DESC, a.id DESC";
        q = getEm().createQuery(s);
        q.setParameter("caja", caja);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        lista = q.list();
        if (lista.size() > 0) {
            ar.setAnterior(lista.get(0));
            ar.setSaldoInicial(lista.get(0).getSaldoFinal());
            // By turn, the new turn's start depends on when the previous one ended. Its end is the
            // current time capped at fecha's end of day. Example: if fecha is a past day, now is
            // after 23:59:59.999 of that day, so fin becomes that limit. fecha must be non-null
            // here.
            if (centro.getPorTurno()){
            Calendar aux = Calendar.getInstance();
            aux.setTime(lista.get(0).getFin());
            Calendar aux1 = Calendar.getInstance();
            aux1.setTime(fecha);

            // The day of the year and the year are compared. On the same day the new turno
            // starts where the previous one ended. Otherwise it starts at midnight of fecha.
            if (aux.get(Calendar.DAY_OF_YEAR) == aux1.get(Calendar.DAY_OF_YEAR)
                    && aux.get(Calendar.YEAR) == aux1.get(Calendar.YEAR)) {
                ar.setInicio(lista.get(0).getFin());
            } else {
                aux1.set(Calendar.HOUR_OF_DAY, 0);
                aux1.set(Calendar.MINUTE, 0);
                aux1.set(Calendar.SECOND, 0);
                aux1.set(Calendar.MILLISECOND, 0);
                ar.setInicio(aux1.getTime());
            }
            Date fin = new Date();
            Date finDia = getFinDia(fecha);
            if (fin.after(finDia)) {
                fin = finDia;
            }
            ar.setFin(fin);
            }
        }
        // Default window when no inicio was set yet, either because the centre does not work by
        // turns or because there is no predecessor. It is fecha's whole day, or from today's
        // midnight to now when fecha is null.
        Date fin = new Date();
        ar.setCerrado(false);
        Date ini = getInicioDia(new Date());
        if (fecha != null && ar.getInicio() == null) {
            ini = getInicioDia(fecha);
            fin = getFinDia(fecha);
        }
        if (ar.getInicio() == null) {
            ar.setInicio(ini);
            ar.setFin(fin);
        }
        return ar;
    }

    /**
     * With total true this closes the count: it links all gathered documents to it and persists
     * them. With false it unlinks them and saves the count as open. Documents must first be loaded
     * into the count by getFacturas, getAlbaranes, getCobros and getPartes.
     */
    public void cerrarArqueo(Arqueo ar, Boolean total) {

        // saldoFinal is replaced by the counted coins and notes, overriding any value that
        // calculaImportes or calculaImportesFin left.
        ar.setSaldoFinal(ar.sumaMonedas());
        //Guardamos salida como parte de caja.
        if (total && ar.getSalidaFinal() != null && ar.getSalidaFinal().doubleValue() != 0) {
            Partecaja parte = new Partecaja();
            parte.setArqueo(ar);
            ar.getPartes().add(parte);
            parte.setCentro(ar.getCentro());

            ControlConcepto ccon = new ControlConcepto();
            ccon.setEm(getEm());
            parte.setConcepto(ccon.getPorSalida());
            parte.setFecha(ar.getInicio());

            ControlFormaPago cpag = new ControlFormaPago();
            cpag.setEm(getEm());
            parte.setFormaPago(cpag.getFormaConta());
            parte.setImporte(ar.getSalidaFinal());
            parte.setMomento(ar.getFin());
            parte.setTexto("SALIDA CAJA");
            parte.setUsuario(ar.getUsuario());

            // The arithmetic balance is lowered by the withdrawal and rounded to cents, e.g.
            // 250.00 minus 200.00 gives 50.00. getLiquidoArit must be non-null on this path.
            ar.setLiquidoArit(new BigDecimal(ar.getLiquidoArit().doubleValue() - ar.getSalidaFinal().doubleValue())
                    .setScale(2, RoundingMode.HALF_UP));

            getEm().saveOrUpdate(parte);
        }
        for (Factura fac : ar.getFacturas()) {
            fac.setCerrada(total);
            if (total) {
                fac.setArqueo(ar);
            } else {
                fac.setArqueo(null);
            }
            getEm().saveOrUpdate(fac);
        }
        for (Albaran alb : ar.getAlbaranes()) {
            alb.setCerrada(total);
            if (total) {
                alb.setArqueo(ar);
            } else {
                alb.setArqueo(null);
            }
            getEm().saveOrUpdate(alb);
        }
        for (CobroFactura cob : ar.getCobros()) {
            if (total) {
                cob.setArqueo(ar);
            } else {
                cob.setArqueo(null);
            }
            getEm().saveOrUpdate(cob);
        }
        // Coin counts and terminal fractions are always linked to the count, even when it is
        // reopened, because they belong to it.
        for (CantidadMoneda mone : ar.getMonedas()) {
            mone.setArqueo(ar);
            getEm().saveOrUpdate(mone);
        }
        // When closing, entries whose concept is a change-box concept are still left without a
        // count. The getPartesSinArqueo queries select them separately by their fecha.
        for (Partecaja parte : ar.getPartes()) {
            if (total) {
                parte.setArqueo(ar);
                if (parte.getConcepto().getCajaCambio()) {
                    parte.setArqueo(null);
                }
            } else {
                parte.setArqueo(null);
            }
            getEm().saveOrUpdate(parte);
        }
        for (FraccionTpv fracc : ar.getTpvs()) {
            fracc.setArqueo(ar);
            getEm().saveOrUpdate(fracc);
        }
        // The flag is set only after every child row is saved, and salvar then persists the count
        // itself.
        ar.setCerrado(total);
        salvar(ar);
    }

    /**
     * Invoices dated in fecha's day that have no count and whose payment form is tied to a
     * register. Selection uses fecha, not momento as in the similar queries.
     */
    public List<Factura> getFacturasSinCaja(Date fecha) {
        Date fin = new Date();
        Date ini = new Date();
        if (fecha != null) {
            ini = getInicioDia(fecha);
            fin = getFinDia(fecha);
        }

        String s = "SELECT f FROM Factura f "
                + "WHERE f.fecha>=:fechaini AND f.fecha <= :fechafin "
                + "AND f.arqueo is null AND f.formaPago.caja is not null "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ini)
                .setParameter("fechafin", fin);

        List<Factura> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    /**
     * Invoices of fecha's day, by momento, that are not yet in any count and are not grouping
     * invoices. esAgrupacion null counts as a regular invoice.
     */
    public List<Factura> getFacturasSinArqueo(Date fecha) {
        Date fin = new Date();
        Date ini = new Date();
        if (fecha != null) {
            ini = getInicioDia(fecha);
            fin = getFinDia(fecha);
        }

        String s = "SELECT f FROM Factura f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND f.arqueo is null AND (f.esAgrupacion is null OR f.esAgrupacion='false') "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ini)
                .setParameter("fechafin", fin);

        List<Factura> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    public List<Albaran> getAlbaranesSinArqueo(Date fecha) {
        Date fin = new Date();
        Date ini = new Date();
        if (fecha != null) {
            ini = getInicioDia(fecha);
            fin = getFinDia(fecha);
        }

        String s = "SELECT f FROM Albaran f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND f.arqueo is null "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ini)
                .setParameter("fechafin", fin);

        List<Albaran> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    /**
     * Builds the result in two parts. First come ordinary entries by momento, excluding change-box
     * concepts. Then come change-box entries by fecha. Each part is sorted on its own, so the
     * change-box entries always come after the rest.
     */
    public List<Partecaja> getPartesSinArqueo(Date fecha) {
        Date fin = new Date();
        Date ini = new Date();
        if (fecha != null) {
            ini = getInicioDia(fecha);
            fin = getFinDia(fecha);
        }

        String s = "SELECT f FROM Partecaja f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND f.arqueo is null "
                + "AND (f.concepto.cajaCambio is null OR f.concepto.cajaCambio='false') "
                + " ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ini)
                .setParameter("fechafin", fin);

        List<Partecaja> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        List<Partecaja> ret = new ArrayList<>();
        for (Partecaja cada : lista) {
            ret.add(cada);
        }

        s = "SELECT f FROM Partecaja f "
                + "WHERE f.fecha>=:fechaini AND f.fecha <= :fechafin "
                + "AND f.arqueo is null AND f.concepto.cajaCambio='true' "
                + " ORDER BY f.id";
        q = getEm().createQuery(s)
                .setParameter("fechaini", ini)
                .setParameter("fechafin", fin);
        lista = q.list();

        Collections.sort(lista, new OrdenSort());

        for (Partecaja cada : lista) {
            ret.add(cada);
        }

        return ret;

    }

    /**
     * Same selection as the one-date version but for an explicit momento range with no widening to
     * whole days, so both bounds must be non-null.
     */
    public List<Factura> getFacturasSinArqueo(Date fechai, Date fechaf) {

        String s = "SELECT f FROM Factura f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND f.arqueo is null AND (f.esAgrupacion is null OR f.esAgrupacion='false') "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf);

        List<Factura> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    public List<Albaran> getAlbaranesSinArqueo(Date fechai, Date fechaf) {

        String s = "SELECT f FROM Albaran f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND f.arqueo is null "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf);

        List<Albaran> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    public List<Partecaja> getPartesSinArqueo(Date fechai, Date fechaf) {

        String s = "SELECT f FROM Partecaja f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND f.arqueo is null "
                + "AND (f.concepto.cajaCambio is null OR f.concepto.cajaCambio='false') "
                + " ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf);

        List<Partecaja> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        List<Partecaja> ret = new ArrayList<>();
        for (Partecaja cada : lista) {
            ret.add(cada);
        }

        s = "SELECT f FROM Partecaja f "
                + "WHERE f.fecha>=:fechaini AND f.fecha <= :fechafin "
                + "AND f.arqueo is null AND f.concepto.cajaCambio='true' "
                + " ORDER BY f.id";
        q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf);
        lista = q.list();

        Collections.sort(lista, new OrdenSort());

        for (Partecaja cada : lista) {
            ret.add(cada);
        }

        return ret;

    }

    /**
     * Restricts the unlinked, non-grouping invoices to those of one user within the momento range.
     * miraPendienteArqueo uses it to list pending items.
     */
    public List<Factura> getFacturasSinArqueo(Date fechai, Date fechaf, String usuario) {
        String s = "SELECT f FROM Factura f "
                + "WHERE f.usuario=:usuario AND f.momento>=:fechaini "
                + "AND f.momento <= :fechafin "
                + "AND f.arqueo is null AND (f.esAgrupacion is null OR f.esAgrupacion='false') "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf)
                .setParameter("usuario", usuario);

        List<Factura> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    public List<Albaran> getAlbaranesSinArqueo(Date fechai, Date fechaf, String usuario) {
        String s = "SELECT f FROM Albaran f "
                + "WHERE f.usuario=:usuario AND f.momento>=:fechaini "
                + "AND f.momento <= :fechafin AND f.arqueo is null "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf)
                .setParameter("usuario", usuario);

        List<Albaran> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    /**
     * Unlike the two-date version, this one returns only the ordinary entries and leaves
     * change-box entries out.
     */
    public List<Partecaja> getPartesSinArqueo(Date fechai, Date fechaf, String usuario) {
        String s = "SELECT f FROM Partecaja f "
                + "WHERE f.usuario=:usuario AND f.momento>=:fechaini "
                + "AND f.momento <= :fechafin "
                + "AND f.arqueo is null "
                + "AND (f.concepto.cajaCambio is null OR f.concepto.cajaCambio='false') "
                + " ORDER BY f.id";

        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fechai)
                .setParameter("fechafin", fechaf)
                .setParameter("usuario", usuario);

        List<Partecaja> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        return lista;

    }

    /**
     * Orders by the text of the id, not its numeric value. Example: ids 9 and 10 become "9" and
     * "10", and "10" sorts first because '1' is less than '9'.
     */
    class OrdenSort implements Comparator<Numerable> {

        public int compare(Numerable one, Numerable two) {

            return one.getId().toString().compareTo(two.getId().toString());
        }
    }

    /**
     * Returns the count's entries if already loaded. Otherwise it queries unlinked entries by
     * fecha in the count's window, filtered by user when the centre works by turns.
     */
    public List<Partecaja> getPartes(Arqueo ar) {
        if (ar.getPartes() != null && !ar.getPartes().isEmpty()) {
            return ar.getPartes();
        }

        String s = "SELECT f FROM Partecaja f "
                + "WHERE f.arqueo is null AND f.fecha>=:fechaini AND f.fecha <= :fechafin  "
                + " ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ar.getInicio())
                .setParameter("fechafin", ar.getFin());

        if (ar.getCentro().getPorTurno()) {
            s = "SELECT f FROM Partecaja f "
                    + "WHERE  f.arqueo is null AND f.usuario=:usuario "
                    + "AND f.fecha>=:fechaini AND f.fecha <= :fechafin  "
                    + " ORDER BY f.id";
            q = getEm().createQuery(s)
                    .setParameter("usuario", ar.getUsuario())
                    .setParameter("fechaini", ar.getInicio())
                    .setParameter("fechafin", ar.getFin());
        }

        List<Partecaja> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        // Only entries with both a concept and an amount are added to the count. The returned list
        // still holds every row found, so it can differ from ar.getPartes().
        for (Partecaja fac : lista) {
            if (fac.getConcepto() != null && fac.getImporte() != null) {
                ar.getPartes().add(fac);
            }
        }

        return lista;
    }

    /**
     * Loads collections by fechaCobro in the count's window. Unlike getPartes there is no filter
     * on an existing count link, so collections already linked to another count are included too.
     */
    public List<CobroFactura> getCobros(Arqueo ar) {
        if (ar.getCobros() != null && !ar.getCobros().isEmpty()) {
            return ar.getCobros();
        }

        String s = "SELECT f FROM CobroFactura f "
                + "WHERE f.fechaCobro>=:fechaini AND f.fechaCobro <= :fechafin  "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ar.getInicio())
                .setParameter("fechafin", ar.getFin());

        if (ar.getCentro().getPorTurno()) {
            s = "SELECT f FROM CobroFactura f "
                    + "WHERE f.usuario=:usuario "
                    + "AND f.fechaCobro>=:fechaini AND f.fechaCobro <= :fechafin  "
                    + " ORDER BY f.id";
            q = getEm().createQuery(s)
                    .setParameter("usuario", ar.getUsuario())
                    .setParameter("fechaini", ar.getInicio())
                    .setParameter("fechafin", ar.getFin());
        }

        List<CobroFactura> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        for (CobroFactura fac : lista) {
            ar.getCobros().add(fac);
        }

        return lista;
    }

    /**
     * Builds one LineaArqueo per payment form with the number and total of matching invoices and
     * delivery notes. Along the way it recomputes each terminal fraction's amount and commission.
     * The terminal fractions are zeroed first so repeated calls do not add up.
     */
    public List<LineaArqueo> getVentas(Arqueo ar) {

        List<LineaArqueo> mapa = new ArrayList<>();

        String s = "SELECT f FROM FormaPago f";
        Query q = getEm().createQuery(s);

        List<FormaPago> formas = q.list();

        for (FraccionTpv fracc : ar.getTpvs()) {
            fracc.setImporte(BigDecimal.ZERO);
            fracc.setTotal(BigDecimal.ZERO);
        }

        for (FormaPago forma : formas) {
            // Called for every payment form, but only the first call queries. It fills the count's
            // collections, and later calls return those cached lists.
            List<Factura> lista = getFacturas(ar);
            List<Albaran> listaAlb = getAlbaranes(ar);

            double total = 0;
            int cuantas = 0;
            for (Factura fac : lista) {
                if (fac != null && fac.getImportes() != null && fac.getImportes().getTotalAlbaran() != null) {
                    if (fac.getFormaPago() != null && fac.getFormaPago().equals(forma)) {
                        total = total + fac.getImportes().getTotalAlbaran().doubleValue();
                        cuantas++;
                        // A card payment form adds the invoice total to its terminal's importe and
                        // the commission percentage of it to total. Example: 100.00 at a 1.5
                        // commission gives importe 100.00 and total 1.50, each rounded half-up to
                        // cents.
                        if (forma.getTpv() != null) {
                            for (FraccionTpv fracc : ar.getTpvs()) {
                                if (fracc.getTpv().equals(forma.getTpv())) {
                                    Double importe = fracc.getImporte().doubleValue();
                                    importe = importe + fac.getImportes().getTotalAlbaran().doubleValue();
                                    Double comision = fracc.getTotal().doubleValue();
                                    comision = comision + fac.getImportes().getTotalAlbaran().doubleValue()
                                            * fracc.getTpv().getComision().doubleValue() / 100;
                                    fracc.setImporte(new BigDecimal(importe)
                                            .setScale(2, RoundingMode.HALF_UP));
                                    fracc.setTotal(new BigDecimal(comision)
                                            .setScale(2, RoundingMode.HALF_UP));
                                }
                            }
                        }
                    }
                }
            }

            ControlFormaPago cforma = new ControlFormaPago();
            cforma.setEm(getEm());

            FormaPago fp = cforma.getFormaPendiente();
            // A delivery note with no payment form is given the pending form in memory, so it is
            // counted under that form's line. Invoices without a form are counted under none.
            for (Albaran fac : listaAlb) {
                if (fac.getFormaPago() == null) {
                    fac.setFormaPago(fp);
                }
                if (fac != null && fac.getImportes() != null && fac.getImportes().getTotalAlbaran() != null) {
                    if (fac.getFormaPago() != null && fac.getFormaPago().equals(forma)) {
                        total = total + fac.getImportes().getTotalAlbaran().doubleValue();
                        cuantas++;
                    }
                }
            }

            LineaArqueo linea = new LineaArqueo();
            linea.setFormaPago(forma);
            linea.setCuantos(cuantas);
            // The line total is rounded to two decimals with HALF_DOWN, unlike the HALF_UP
            // rounding used for the terminals.
            linea.setTotal(new BigDecimal(total).setScale(2, RoundingMode.HALF_DOWN));

            mapa.add(linea);

        }
        return mapa;
    }

    /**
     * Searches the last record whose momento falls before midnight of the count's start day and
     * returns that momento, or null when none exists.
     */
    public Date getUltimoDiaVentas(Arqueo ar) {
        Date fecha = getInicioDia(ar.getInicio());
        String s = "SELECT f FROM Agrupacion f "
                + "WHERE f.momento<:fechaini "
                + "ORDER BY f.momento DESC";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", fecha);
        if (ar.getCentro().getPorTurno()) {
            s = "SELECT f FROM Factura f "
                    + "WHERE f.usuario=:usuario "
                    + "AND f.momento<:fechaini "
                    + "ORDER BY f.momento DESC";
            q = getEm().createQuery(s)
                    .setParameter("usuario", ar.getUsuario())
                    .setParameter("fechaini", fecha);
        }
        q.setMaxResults(1);
        Agrupacion agru = (Agrupacion) q.uniqueResult();
        if (agru != null) {
            return agru.getMomento();
        } else {
            return null;
        }

    }

    /**
     * Loads invoices in the count's window, filtered by user when the centre works by turns, and
     * excludes grouping invoices. Only those not yet linked to a count are added to the count,
     * while the returned list still contains every invoice found.
     */
    public List<Factura> getFacturas(Arqueo ar) {
        if (ar.getFacturas() != null && !ar.getFacturas().isEmpty()) {
            return ar.getFacturas();
        }

        String s = "SELECT f FROM Factura f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "AND (f.esAgrupacion is null OR f.esAgrupacion = 'false') "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ar.getInicio())
                .setParameter("fechafin", ar.getFin());
        if (ar.getCentro().getPorTurno()) {
            s = "SELECT f FROM Factura f "
                    + "WHERE f.usuario=:usuario "
                    + "AND f.momento>=:fechaini AND f.momento <= :fechafin "
                    + "AND (f.esAgrupacion is null OR f.esAgrupacion = 'false') "
                    + "ORDER BY f.id";
            q = getEm().createQuery(s)
                    .setParameter("usuario", ar.getUsuario())
                    .setParameter("fechaini", ar.getInicio())
                    .setParameter("fechafin", ar.getFin());
        }

        List<Factura> lista = q.list();
        // No cogemos las cerradas
        Collections.sort(lista, new OrdenSort());

        for (Factura fac : lista) {
            if (fac.getArqueo() == null) {
                ar.getFacturas().add(fac);
            }
        }

        return lista;
    }

    /**
     * Loads delivery notes by momento in the count's window. There is no filter on an existing
     * count link, and every result is added to the count.
     */
    public List<Albaran> getAlbaranes(Arqueo ar) {
        if (ar.getAlbaranes() != null && !ar.getAlbaranes().isEmpty()) {
            return ar.getAlbaranes();
        }

        String s = "SELECT f FROM Albaran f "
                + "WHERE f.momento>=:fechaini AND f.momento <= :fechafin "
                + "ORDER BY f.id";
        Query q = getEm().createQuery(s)
                .setParameter("fechaini", ar.getInicio())
                .setParameter("fechafin", ar.getFin());

        if (ar.getCentro().getPorTurno()) {
            s = "SELECT f FROM Albaran f "
                    + "WHERE f.usuario=:usuario "
                    + "AND f.momento>=:fechaini AND f.momento <= :fechafin "
                    + "ORDER BY f.id";
            q = getEm().createQuery(s)
                    .setParameter("usuario", ar.getUsuario())
                    .setParameter("fechaini", ar.getInicio())
                    .setParameter("fechafin", ar.getFin());
        }

        List<Albaran> lista = q.list();

        Collections.sort(lista, new OrdenSort());

        for (Albaran fac : lista) {
            ar.getAlbaranes().add(fac);
        }

        return lista;
    }

    /**
     * Returns the end of the centre's most recently ending closed count. With no closed count it
     * falls back to a fixed constant date.
     */
    public Date getFechaCierre(Centro centro) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.cerrado='true' ORDER BY a.fin DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        List<Arqueo> lista = q.list();
        if (lista.size() > 0) {
            return lista.get(0).getFin();
        }
        return new Date("2017/01/01");
    }

    /**
     * Computes the day-level closing figures from the entries only; sales lines are not read.
     * Every total is reset to zero first, so repeated calls do not accumulate.
     */
    public void calculaImportesFin(Arqueo ar, List<LineaArqueo> lista) {
        ar.setIngresosContado(0.0);
        ar.setEntradasContado(0.0);
        ar.setSalidas(0.0);
        ar.setLiquido(0.0);
        ar.setEfectivo(0.0);
        ar.setDiferencia(0.0);
        ar.setIngresosCredito(0.0);
        ar.setTotalIngresos(0.0);
        ar.setPasoacajaContado(0.0);
        ar.setPasodecajaContado(0.0);
        // Entries with a withdrawal concept add to pasodecajaContado, the money that arrives from
        // the registers.
        for (Partecaja par : ar.getPartes()) {
            if (par.getConcepto() != null) {
                if (par.getConcepto().getSalida()) {
                    ar.setPasodecajaContado(ar.getPasodecajaContado() + par.getImporte().doubleValue());
                }
            }
        }

        ar.setIngresosContado(ar.getIngresosContado());

        // Change-box entries count as outgoings, and entries with an entry concept add to
        // pasoacajaContado. Entries flagged sinArqueo also add their charge, expense or worker
        // outgoings and their withdrawals. Those flagged entries must have a concept.
        for (Partecaja par : ar.getPartes()) {
            if (par.getConcepto() != null) {
                if (par.getConcepto().getCajaCambio()) {
                    ar.setSalidas(ar.getSalidas() + par.getImporte().doubleValue());
                }
            }
            if (par.getConcepto() != null) {
                if (par.getConcepto().getEntrada()) {
                    ar.setPasoacajaContado(ar.getPasoacajaContado() + par.getImporte().doubleValue());
                }
            }
            if (par.getSinArqueo()) {
                if (par.getConcepto().getCargo()
                        || (par.getConcepto().getGasto() && !par.getConcepto().getCajaCambio())
                        || par.getConcepto().getTrabajador()) {
                    ar.setSalidas(ar.getSalidas() + par.getImporte().doubleValue());
                }
            }
            if (par.getSinArqueo()) {
                if (par.getConcepto().getSalida()) {
                    ar.setPasoacajaContado(ar.getPasoacajaContado() + par.getImporte().doubleValue());
                }
            }
        }
        // entradasContado stays at zero in this method. Example: saldoInicial 500, outgoings 50,
        // pasode 200 and pasoa 100 give liquido 500 - 50 + 200 - 100 = 550, and saldoFinal gets
        // the same value rounded to cents.
        ar.setLiquido(ar.getSaldoInicial().doubleValue()
                + ar.getEntradasContado() - ar.getSalidas()
                + ar.getPasodecajaContado() - ar.getPasoacajaContado());
        if (ar.getInicialArit() != null) {
        Double ld = (ar.getInicialArit().doubleValue()
                + ar.getEntradasContado() - ar.getSalidas()
                + ar.getPasodecajaContado() - ar.getPasoacajaContado());
        ar.setLiquidoArit(new BigDecimal(ld)
                .setScale(2, RoundingMode.HALF_UP));
        }

        // Saldo final es el liquido actual
        double saldoFinal = ar.getSaldoInicial().doubleValue()
                + ar.getEntradasContado() - ar.getSalidas()
                + ar.getPasodecajaContado() - ar.getPasoacajaContado();
        ar.setSaldoFinal(new BigDecimal(saldoFinal)
                .setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Computes a register count's figures from its entries, collections and the sales lines of
     * getVentas. All totals are reset first. Every entry must have a concept here, since it is
     * read without a null check.
     */
    public void calculaImportes(Arqueo ar, List<LineaArqueo> lista) {
        ar.setIngresosContado(0.0);
        ar.setEntradasContado(0.0);
        ar.setSalidas(0.0);
        ar.setLiquido(0.0);
        ar.setEfectivo(0.0);
        ar.setDiferencia(0.0);
        ar.setDiferenciaSaldo(0.0);
        ar.setIngresosCredito(0.0);
        ar.setTotalIngresos(0.0);
        ar.setPasoacajaContado(0.0);
        ar.setPasodecajaContado(0.0);
        // Income entries paid in cash add to entradasContado. Entries with an entry concept add to
        // pasodecajaContado, the money moved into this register.
        for (Partecaja par : ar.getPartes()) {
            if (par.getConcepto().getIngreso() && par.getFormaPago() != null && par.getFormaPago().getCash()) {
                ar.setEntradasContado(ar.getEntradasContado() + par.getImporte().doubleValue());
            }
            if (par.getConcepto().getEntrada()) {
                ar.setPasodecajaContado(ar.getPasodecajaContado() + par.getImporte().doubleValue());
            }
        }
        for (CobroFactura cobro : ar.getCobros()) {
            if (cobro.getFormaPago() != null) {
                if (cobro.getFormaPago().getCash() && cobro.getImporte() != null) {
                    ar.setEntradasContado(ar.getEntradasContado() + cobro.getImporte().doubleValue());
                }
            }
        }
        // Only cash payment forms count as cash sales income.
        for (LineaArqueo lin : lista) {
            if (lin.getFormaPago().getCash()) {
                ar.setIngresosContado(ar.getIngresosContado() + lin.getTotal().doubleValue());
            }
        }
        for (Partecaja par : ar.getPartes()) {
            if (par.getConcepto().getCargo()
                    || (par.getConcepto().getGasto() && !par.getConcepto().getCajaCambio())
                    || par.getConcepto().getTrabajador()) {
                ar.setSalidas(ar.getSalidas() + par.getImporte().doubleValue());
            }
            if (par.getConcepto().getSalida()) {
                ar.setPasoacajaContado(ar.getPasoacajaContado() + par.getImporte().doubleValue());
            }
        }
        // Example: pasode 10, saldoInicial 100, cash sales 300, cash entries 20, outgoings 50 and
        // withdrawals 200 give liquido 10 + 100 + 300 + 20 - 50 - 200 = 180.
        ar.setLiquido(ar.getPasodecajaContado() + ar.getSaldoInicial().doubleValue() + ar.getIngresosContado()
                + ar.getEntradasContado() - ar.getSalidas() - ar.getPasoacajaContado());
        if (ar.getInicialArit() != null) {
            Double ld = (ar.getPasodecajaContado() + ar.getInicialArit().doubleValue() + ar.getIngresosContado()
                    + ar.getEntradasContado() - ar.getSalidas() - ar.getPasoacajaContado());
            ar.setLiquidoArit(new BigDecimal(ld)
                    .setScale(2, RoundingMode.HALF_UP));
        }
        // The counted cash comes from the coin counts. diferencia is counted minus expected, so
        // 175 counted against liquido 180 gives -5.
        ar.setEfectivo(ar.sumaMonedas().doubleValue());
        ar.setDiferencia(ar.getEfectivo() - ar.getLiquido());
        if (lista != null && !lista.isEmpty()) {
            for (LineaArqueo lin : lista) {
                // Credit income takes forms that are neither cash nor card. Card sales therefore
                // appear in neither contado nor credito, and so not in totalIngresos.
                if (!lin.getFormaPago().getCash() && !lin.getFormaPago().getTarjeta()) {
                    ar.setIngresosCredito(ar.getIngresosCredito() + lin.getTotal().doubleValue());
                }
            }
        }
        ar.setTotalIngresos(ar.getIngresosContado() + ar.getIngresosCredito());
        if (ar.getSalidaFinal() == null && ar.getSaldoInicial() != null) {
            double saca = ar.getLiquido() - ar.getSaldoInicial().doubleValue();
            ar.setSalidaFinal(null);
        }
        // diferenciaSaldo compares the stored final balance with the computed liquido, and is only
        // set when a saldoFinal exists.
        if (ar.getSaldoFinal() != null) {
            ar.setDiferenciaSaldo(ar.getSaldoFinal().doubleValue() - ar.getLiquido());
        }
    }

    /**
     * Returns the start of the latest per-register count, or the latest of this user when the
     * centre works by turns. miraPendienteArqueo uses it as the lower bound for items still
     * pending.
     */
    public Date getFechaLimiteArqueo(Centro centro, String usuario) {
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.caja is not null "
                + "ORDER BY a.inicio DESC, a.id DESC";

        if (centro.getPorTurno()) {
            s = "SELECT a FROM Arqueo a WHERE a.usuario=:usuario "
                    + "AND a.centro=:centro "
                    + "AND a.caja is not null "
                    + "ORDER BY a.inicio DESC, a.id DESC";
        }
        Query q = getEm().createQuery(s);

        if (centro.getPorTurno()) {
            q.setParameter("usuario", usuario);
        }
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        Arqueo ar = (Arqueo) q.uniqueResult();
        if (ar != null) {
            return ar.getInicio();
        }
        return null;

    }

    /**
     * Like getFechaLimiteArqueo but only closed counts qualify, and counts with or without a
     * register are included.
     */
    public Date getFechaLimiteCierre(Centro centro, String usuario) {
        // Buscamos hasta el último arqueo
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.cerrado='true' "
                + "ORDER BY a.inicio DESC, a.id DESC";

        if (centro.getPorTurno()) {
            s = "SELECT a FROM Arqueo a WHERE a.usuario=:usuario "
                    + "AND a.centro=:centro "
                    + "AND a.cerrado = 'true' "
                    + "ORDER BY a.inicio DESC, a.id DESC";
        }
        Query q = getEm().createQuery(s);

        if (centro.getPorTurno()) {
            q.setParameter("usuario", usuario);
        }
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        Arqueo ar = (Arqueo) q.uniqueResult();
        if (ar != null) {
            return ar.getInicio();
        }
        return null;

    }

    /**
     * Lists the count's loaded invoices that have no payment form, as "Factura :" plus the
     * identification and the formatted date.
     */
    public List<String> miraSinFormaPago(Arqueo select) {
        List<String> ret = new ArrayList<>();

        for (Factura fac : select.getFacturas()) {
            if (fac.getFormaPago() == null) {
                ret.add("Factura :"
                        + fac.getIdentificacion()
                        + " -- "
                        + Utils.diaMesAno.format(fac.getFecha()));
            }
        }

        return ret;
    }

    /**
     * Collects the user's invoices, ordinary entries and delivery notes that are not linked to a
     * count, from the latest register count's start up to this count's start, as one readable line
     * each.
     */
    public List<String> miraPendienteArqueo(Arqueo select) {
        List<String> ret = new ArrayList<>();

        // Facturas sin arqueo
        Date desde = getFechaLimiteArqueo(select.getCentro(), select.getUsuario());
        List<Factura> facturas = getFacturasSinArqueo(desde, select.getInicio(), select.getUsuario());
        if (facturas != null && !facturas.isEmpty()) {
            for (Factura fac : facturas) {
                ret.add("Factura :"
                        + fac.getIdentificacion()
                        + " -- "
                        + Utils.diaMesAno.format(fac.getFecha()));
            }
        }
        // Partes sin arqueo
        List<Partecaja> partes = getPartesSinArqueo(desde, select.getInicio(), select.getUsuario());
        if (partes != null && !partes.isEmpty()) {
            for (Partecaja fac : partes) {
                ret.add("Parte :"
                        + fac.getConcepto().getDescripcion()
                        + " -- " + fac.getImporte()
                        + " -- " + Utils.diaMesAno.format(fac.getFecha()));
            }
        }
        // Albaranes sin arqueo
        List<Albaran> albaranes = getAlbaranesSinArqueo(desde, select.getInicio(), select.getUsuario());
        if (albaranes != null && !albaranes.isEmpty()) {
            for (Albaran fac : albaranes) {
                ret.add("Albarán :"
                        + fac.getIdentificacion()
                        + " -- "
                        + Utils.diaMesAno.format(fac.getFecha()));
            }
        }

        return ret;
    }

    /**
     * Returns the start of the latest closed day-level count. The entity is refreshed from the
     * database before reading, so a value held in the session cache is not used.
     */
    public Date getFechaLimiteDia(Centro centro) {
        // Buscamos hasta el último arqueo
        String s = "SELECT a FROM Arqueo a WHERE a.centro=:centro "
                + "AND a.cerrado='true' AND a.caja is null "
                + "ORDER BY a.inicio DESC, a.id DESC";
        Query q = getEm().createQuery(s);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        Arqueo ar = (Arqueo) q.uniqueResult();
        if (ar != null) {
            getEm().refresh(ar);
            return ar.getInicio();
        }
        return null;

    }

    /**
     * Fills listaCajas for the day summary. It adds one line per register that has counts, one per
     * register without counts, then one line for the change box and a final Total line. arqueos
     * must come newest first, as generarFinDia returns them, and arqueo is the day-level count.
     */
    public void suma(List<LineaCaja> listaCajas, List<Arqueo> arqueos, Arqueo arqueo, List<LineaArqueo> lista) {
        // Empties the caller's list in place, so the caller's reference receives the new lines.
        listaCajas.removeAll(listaCajas);

        Map<Caja, List<Arqueo>> primerCaja = new HashMap<>();

        // Primero reagrupamos, la lista viene ordenada.
        for (Arqueo aux : arqueos) {
            // Groups the counts by register while keeping their newest-first order within each
            // group. Grouping relies on Caja's equality as used by HashMap, so register lines come
            // out in hash order.
            List<Arqueo> hay = primerCaja.get(aux.getCaja());
            if (hay == null) {
                hay = new ArrayList<>();
            }
            hay.add(aux);
            primerCaja.put(aux.getCaja(), hay);
        }

        // Calculamos la caja principal y la lista de ventas real.
        calculaImportesFin(arqueo, lista);

        // Ahora vemos cada caja compuesta nueva.
        for (Caja aux : primerCaja.keySet()) {
            LineaCaja lin = new LineaCaja();
            listaCajas.add(lin);
            List<Arqueo> lisAux = primerCaja.get(aux);
            // Index 0 is the newest count and the last index the oldest. Opening balances come
            // from the oldest count and closing balances from the newest.
            Arqueo ulti = lisAux.get(0);
            Arqueo primer = lisAux.get(lisAux.size() - 1);
            if(primer.getInicialArit() != null){
            lin.setInicialArit(primer.getInicialArit().doubleValue());
            }
            lin.setSaldoInicial(primer.getSaldoInicial().doubleValue());
            lin.setSaldoFinal(ulti.getSaldoFinal().doubleValue());
            lin.setDescripcion(aux.getNombre());
            lin.setMomentoInicial(primer.getInicio());
            lin.setMomentoFinal(ulti.getFin());
            lin.setLiquido(ulti.getLiquido());
            if (ulti.getLiquidoArit() != null) {
                lin.setLiquidoArit(ulti.getLiquidoArit().doubleValue());
            }

            // Each count is recomputed through getVentas and calculaImportes, which overwrite its
            // stored figures in memory, and then added into the register line.
            for (Arqueo ar : lisAux) {
                List<LineaArqueo> listaAuxLinea = getVentas(ar);
                calculaImportes(ar, listaAuxLinea);
                lin.setEfectivo(lin.getEfectivo() + ar.getEfectivo());
                lin.setEntradasContado(lin.getEntradasContado() + ar.getEntradasContado());
                lin.setIngresosContado(lin.getIngresosContado() + ar.getIngresosContado());
                lin.setIngresosCredito(lin.getIngresosCredito() + ar.getIngresosCredito());
                lin.setSalidas(lin.getSalidas() + ar.getSalidas());
                lin.setEntradasaContado(lin.getEntradasaContado() + ar.getPasoacajaContado());
                lin.setSalidasdeContado(lin.getSalidasdeContado() + ar.getPasodecajaContado());
                lin.setDiferencia(lin.getDiferencia() + (ar.getEfectivo() - ar.getLiquido()));
                lin.setDiferenciaSaldo(lin.getDiferenciaSaldo() + (ar.getSaldoFinal().doubleValue() - ar.getLiquido()));
            }

        }

        // Añadimos todas las cajas que no tienen arqueos en la lista.
        ControlCaja ccaja = new ControlCaja();
        ccaja.setEm(getEm());
        List<Caja> cajas = ccaja.listaCajas();
        if (cajas != null) {
            // Registers with no count in the day get a line that only carries the final balance of
            // their last closed count as both opening and closing. liquidoArit is used when
            // present, otherwise saldoFinal.
            for (Caja caja : cajas) {
                if (!primerCaja.keySet().contains(caja)) {
                    Arqueo aux = miraUltimoCaja(arqueo.getCentro(), caja, arqueo.getInicio());
                    LineaCaja lin = new LineaCaja();
                    lin.setDescripcion(caja.getNombre());
                    listaCajas.add(lin);
                    if (aux != null) {
                        lin.setSaldoInicial(aux.getSaldoFinal().doubleValue());
                        lin.setSaldoFinal(aux.getSaldoFinal().doubleValue());
                        if (aux.getLiquidoArit() != null) {
                            lin.setInicialArit(aux.getLiquidoArit().doubleValue());
                            lin.setLiquidoArit(aux.getLiquidoArit().doubleValue());
                        } else {
                            lin.setInicialArit(aux.getSaldoFinal().doubleValue());
                            lin.setLiquidoArit(aux.getSaldoFinal().doubleValue());
                        }
                    }
                }
            }
        }

        // Creamos lo del arqueo principal de caja cambio.
        LineaCaja lin = new LineaCaja();
        listaCajas.add(lin);
        lin.setDescripcion("Caja Cambio");
        lin.setMomentoInicial(arqueo.getInicio());
        lin.setMomentoFinal(arqueo.getFin());
        lin.setSaldoInicial(arqueo.getSaldoInicial().doubleValue());
        if (arqueo.getInicialArit() != null) {
            lin.setInicialArit(arqueo.getInicialArit().doubleValue());
        }
        lin.setSaldoFinal(arqueo.getSaldoFinal().doubleValue());
        lin.setEntradasContado(arqueo.getEntradasContado());
        lin.setSalidas(arqueo.getSalidas());
        lin.setIngresosContado(arqueo.getIngresosContado());
        lin.setLiquido(arqueo.getLiquido());
        if (arqueo.getLiquidoArit() != null) {
            lin.setLiquidoArit(arqueo.getLiquidoArit().doubleValue());
        }
        lin.setEntradasaContado(arqueo.getPasoacajaContado());
        lin.setSalidasdeContado(arqueo.getPasodecajaContado());

        // The Total line is built after all other lines are in the list. It sums every register
        // line and the change-box line, and is appended last so it is not added to itself.
        LineaCaja lint = new LineaCaja();
        lint.setMomentoInicial(arqueo.getInicio());
        lint.setMomentoFinal(arqueo.getFin());
        lint.setDescripcion("Total");
        for (LineaCaja ll : listaCajas) {
            lint.setSaldoInicial(lint.getSaldoInicial() + ll.getSaldoInicial());
            lint.setInicialArit(lint.getInicialArit() + ll.getInicialArit());
            lint.setSaldoFinal(lint.getSaldoFinal() + ll.getSaldoFinal());
            lint.setEfectivo(lint.getEfectivo() + ll.getEfectivo());
            lint.setEntradasContado(lint.getEntradasContado() + ll.getEntradasContado());
            lint.setIngresosContado(lint.getIngresosContado() + ll.getIngresosContado());
            lint.setIngresosCredito(lint.getIngresosCredito() + ll.getIngresosCredito());
            lint.setSalidas(lint.getSalidas() + ll.getSalidas());
            lint.setLiquido(lint.getLiquido() + ll.getLiquido());
            lint.setLiquidoArit(lint.getLiquidoArit() + ll.getLiquidoArit());
            lint.setEntradasaContado(lint.getEntradasaContado() + ll.getEntradasaContado());
            lint.setSalidasdeContado(lint.getSalidasdeContado() + ll.getSalidasdeContado());
        }
        listaCajas.add(lint);

    }

    /**
     * Cuidado, esto es muy standalone ojo con las referencias
     *
     * @param arqueo Arqueo de caja.
     */
    public void abrirCaja(Arqueo arqueo) {
        // Undoes cerrarArqueo in a single transaction. It unlinks facturas, albaranes, ordinary
        // partes and cobros, deletes the withdrawal partes with their documents, deletes the TPV
        // fractions and coin counts, and finally deletes the arqueo. If any step throws, the stack
        // trace is printed, the transaction rolled back and the exception rethrown to the caller.
        Transaction utx = getEm().beginTransaction();
        try {
        for (Factura fac : arqueo.getFacturas()) {
            fac.setArqueo(null);
            getEm().saveOrUpdate(fac);
        }
        for (Albaran alb : arqueo.getAlbaranes()) {
            alb.setArqueo(null);
            getEm().saveOrUpdate(alb);
        }
        for (Partecaja parte : arqueo.getPartes()) {
            // Los de salida de caja se borran
            if ("SALIDA CAJA".equals(parte.getTexto())) {
                // Attached documents are deleted before their entry.
                for (Documento docu : parte.getDocumentos()) {
                    getEm().delete(docu);
                }
                getEm().delete(parte);
            } else {
                parte.setArqueo(null);
                getEm().saveOrUpdate(parte);
            }
        }
        for (CobroFactura cob : arqueo.getCobros()) {
            cob.setArqueo(null);
            getEm().saveOrUpdate(cob);
        }
        // Terminal fractions and coin counts are unlinked and then deleted, because they exist
        // only for this count.
        for (FraccionTpv frac : arqueo.getTpvs()) {
            frac.setArqueo(null);
            getEm().delete(frac);
        }
        for (CantidadMoneda mon : arqueo.getMonedas()) {
            mon.setArqueo(null);
            getEm().delete(mon);
        }
        getEm().delete(arqueo);
            utx.commit();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            utx.rollback();
            throw ex;
        }
    }

    /**
     * Devuelve la fecha inicial del día de esta fecha. Ejemplo: 2002/09/13
     * 00:00
     *
     * @param fecha Fecha.
     * @return La de inicio del día.
     */
    static public Date getInicioDia(Date fecha) {
        // Uses the default time zone's calendar. Any time, e.g. 13:45:10.250, becomes 00:00:00.000
        // of the same day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Devuelve la fecha final del día de esta fecha. Ejemplo: 2002/09/13 23:59
     *
     * @param fecha Fecha.
     * @return La de fin del día.
     */
    static public Date getFinDia(Date fecha) {
        // Sets the time to 23:59:59.999 so inclusive <= comparisons take in the whole day. 13:45
        // becomes 23:59:59.999 of the same day in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }
}
