/*
 * Persists one price entry of a Tarifa for an Articulo: quantity, price and the date from which it
 * applies. getLaReferencia encodes the entry as the tarifa's reference, the articulo's referencia
 * and the date as yyyyMMdd, or the literal "null" when no date is set. getPorReferencia splits
 * such a text and finds the entry with a single query that also matches a missing date. Equality
 * and hashing rest on the generated id alone.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.type.DateType;

@Entity
@Audited
public class LineaTarifa extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    /**
     * Lazy, so getLaReferencia needs both tarifa and articulo set and loadable, which may require
     * an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Tarifa tarifa;
    
    private static long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Articulo articulo;
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * Stored as a date only, so the time of day is dropped and the yyyyMMdd form used in
     * references loses nothing.
     */
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date aplicaDesde;

    /**
     * @return the id
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Uses only id, so unsaved entries hash to 0 and the hash changes once an id is assigned.
     */
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    public boolean equals(Object object) {
        if (!(object instanceof LineaTarifa)) {
            return false;
        }
        LineaTarifa other = (LineaTarifa) object;
        // Two entries with a null id are equal; a null id and a set id never are.
        if (this.id == null && other.getId() != null || this.id != null && !this.id.equals(other.getId())) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "es.talrelor.gestion.entidades.LineaTarifa[ id=" + id + " ]";
    }

    /**
     * @return the tarifa
     */
    public Tarifa getTarifa() {
        return tarifa;
    }

    /**
     * @param tarifa the tarifa to set
     */
    public void setTarifa(Tarifa tarifa) {
        this.tarifa = tarifa;
    }


    /**
     * @return the serialVersionUID
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * @param aSerialVersionUID the serialVersionUID to set
     */
    public static void setSerialVersionUID(long aSerialVersionUID) {
        serialVersionUID = aSerialVersionUID;
    }

    /**
     * @return the articulo
     */
    public Articulo getArticulo() {
        return articulo;
    }

    /**
     * @param articulo the articulo to set
     */
    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    /**
     * @return the cantidad
     */
    public BigDecimal getCantidad() {
        return cantidad;
    }

    /**
     * @param cantidad the cantidad to set
     */
    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * @return the precio
     */
    public BigDecimal getPrecio() {
        return precio;
    }

    /**
     * @param precio the precio to set
     */
    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    /**
     * @return the aplicaDesde
     */
    public Date getAplicaDesde() {
        return aplicaDesde;
    }

    /**
     * @param aplicaDesde the aplicaDesde to set
     */
    public void setAplicaDesde(Date aplicaDesde) {
        this.aplicaDesde = aplicaDesde;
    }

    /**
     * Narrows by cast, so any Number other than a Long throws ClassCastException.
     */
    public void setId(Number id) {
        setId((Long) id);
    }

    @Override
    public String getLaReferencia() {
        // A new formatter on each call, because SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The literal "null" marks a missing date; getPorReferencia tests for this exact text.
        String lfecha = "null";
        if (getAplicaDesde() != null){
            lfecha = sdf.format(getAplicaDesde());
        }
        // For example, a tarifa reference "C1/T1", articulo "A9" and no date give "C1/T1/A9/null".
        return getTarifa().getLaReferencia()+ "/" + getArticulo().getReferencia() + "/" + lfecha;
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // Expects four parts, reading the first two as centro code and tarifa referencia. The
        // tarifa's own reference must therefore span exactly those two segments for the round trip
        // to work.
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String tarifa = partes[1];
        String articulo = partes[2];
        String lfecha = partes[3];
        // One query covers both cases: either aplicaDesde equals the given date, or the parameter
        // is null and aplicaDesde is null too. The cast gives the null parameter a type the
        // database can check.
        Query q = em.createQuery("SELECT f FROM LineaTarifa f where f.tarifa.centro.codigo=:centro AND f.tarifa.referencia=:tarifa AND f.articulo.referencia=:articulo AND (f.aplicaDesde=:fecha OR (cast(:fecha as date) is null AND f.aplicaDesde is null))");
        q.setParameter("centro", centro);
        q.setParameter("tarifa", tarifa);
        q.setParameter("articulo", articulo);
        // Binds a typed null first, so a "null" date part is matched by the null branch of the
        // query; a real date replaces it below.
        q.setParameter("fecha", null, DateType.INSTANCE);
        if (!lfecha.equals("null")){
            try {
                q.setParameter("fecha", sdf.parse(lfecha));
            } catch (ParseException ex) {
                Logger.getLogger(LineaTarifa.class.getName()).log(Level.SEVERE, null, ex);
                // A date part that cannot be parsed is logged and then rethrown with the whole
                // code as the message.
                throw new IllegalArgumentException(codigo, ex);
            }
        }
        // The first match, or null when none is found.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Tarifa","Articulo"};
        
    }
    
    
}
