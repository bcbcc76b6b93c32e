package es.talrelor.gestion.entidades;

import com.sun.xml.bind.CycleRecoverable;

import es.talrelor.gestion.interfaces.Referenciable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Base de entidades y embebidos campoables. No mapea columnas: sus campos son transient y las
 * listas estaticas guardan lo ya recibido (lista) e inicializado (listaIni).
 */
public abstract class EntidadCampoable implements Referenciable, CycleRecoverable {

    public static List lista = new ArrayList();
    public static List listaIni = new ArrayList();

    private transient Boolean porGson = false;
    private transient Boolean regrabar = false;
    private transient Date fechaDatos;

    /**
     * Por defecto la referencia es la propiedad referencia, si la clase la tiene.
     */
    public String getLaReferencia() {
        try {
            Object ref = getClass().getMethod("getReferencia").invoke(this);
            return ref == null ? null : ref.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Por defecto busca por la propiedad referencia en la entidad de la clase.
     */
    public Referenciable getPorReferencia(Session em, String codigo) {
        if (codigo == null) {
            return null;
        }
        Query q = em.createQuery("SELECT c FROM " + getClass().getSimpleName() + " c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    /**
     * En el XML de los servicios web una entidad que ya se esta escribiendo no se repite dentro de
     * si misma (la referencia de vuelta, como la de la linea a su tarifa, se omite).
     */
    @Override
    public Object onCycleDetected(CycleRecoverable.Context context) {
        return null;
    }

    public String[] getNoRecursivo() {
        return null;
    }

    public String[] getRecursivo() {
        return null;
    }

    public String[] getMany() {
        return null;
    }

    public Boolean getPorGson() {
        if (porGson == null) {
            porGson = false;
        }
        return porGson;
    }

    public void setPorGson(Boolean porGson) {
        this.porGson = porGson;
    }

    public Boolean getRegrabar() {
        if (regrabar == null) {
            regrabar = false;
        }
        return regrabar;
    }

    public void setRegrabar(Boolean regrabar) {
        this.regrabar = regrabar;
    }

    public Date getFechaDatos() {
        return fechaDatos;
    }

    public void setFechaDatos(Date fechaDatos) {
        this.fechaDatos = fechaDatos;
    }
}
