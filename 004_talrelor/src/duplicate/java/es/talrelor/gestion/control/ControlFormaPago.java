/*
 * Looks up payment-method (FormaPago) records through Hibernate HQL queries on the session from
 * getEm(), after the constructor registers FormaPago as the managed class. Single-record lookups
 * cap the query at one row, so uniqueResult() returns that row or null instead of failing when
 * several rows match.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.enums.TipoFormaPago;

import java.util.List;

import org.hibernate.Query;

public class ControlFormaPago extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlFormaPago() {
        setClase(FormaPago.class);
    }

    @Override
    public Object nuevo() {
        FormaPago aux = new FormaPago();
        return aux;
    }

    public FormaPago getFormaRef(String ref) {
        Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.referencia=:ref");
        q.setParameter("ref", ref);
        q.setMaxResults(1);
        return (FormaPago) q.uniqueResult();
    }

    /**
     * Returns one record flagged as cash, or null if none is flagged.
     */
    public FormaPago getFormaConta() {
        Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.cash=:ref");
        q.setParameter("ref", true);
        q.setMaxResults(1);
        return (FormaPago) q.uniqueResult();
    }

    /**
     * Falls back through document types P03, then P02, then P04, rebinding the same query so the
     * one-row limit still holds; the first hit wins and null means none of the three types exists.
     */
    public FormaPago getFormaPendiente() {
        Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.documentoPago=:tipo");
        q.setParameter("tipo", TipoFormaPago.P03);
        q.setMaxResults(1);
        FormaPago fp = (FormaPago) q.uniqueResult();
        if (fp == null) {
            q.setParameter("tipo", TipoFormaPago.P02);
            fp = (FormaPago) q.uniqueResult();
        }
        if (fp == null) {
            q.setParameter("tipo", TipoFormaPago.P04);
            fp = (FormaPago) q.uniqueResult();
        }
        return fp;
    }

    public FormaPago getFormaEspecial() {
        Query q = getEm().createQuery("SELECT f FROM FormaPago f where f.documentoPago=:tipo");
        q.setParameter("tipo", TipoFormaPago.P13);
        q.setMaxResults(1);
        return (FormaPago) q.uniqueResult();
    }

    public List<FormaPago> getFormas() {
        Query q = getEm().createQuery("SELECT f FROM FormaPago f");
        return q.list();
    }
    // </editor-fold>

}
