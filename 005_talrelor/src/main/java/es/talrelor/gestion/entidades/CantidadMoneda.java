/*
 * Records how many units of one FraccionMoneda were counted in an Arqueo, as an audited JPA
 * entity. getImporte turns that count into a money amount, and compareTo orders entries by their
 * fraction. getLaReferencia builds a slash-separated text key and getPorReferencia resolves such a
 * key back to an entity with a query. getNoRecursivo returns only the name Arqueo.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class CantidadMoneda extends EntidadCampoableWebFacturas implements Serializable, Comparable {

    @ManyToOne(fetch = FetchType.LAZY)
    private Arqueo arqueo;
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @ManyToOne(fetch = FetchType.LAZY)
    private FraccionMoneda moneda;

    private Integer cantidad;

    public CantidadMoneda() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CantidadMoneda)) {
            return false;
        }
        CantidadMoneda other = (CantidadMoneda) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.CantidadMoneda[ id=" + id + " ]";
    }

    /**
     * @return the moneda
     */
    public FraccionMoneda getMoneda() {
        return moneda;
    }

    /**
     * @param moneda the moneda to set
     */
    public void setMoneda(FraccionMoneda moneda) {
        this.moneda = moneda;
    }

    /**
     * @return the cantidad
     */
    public Integer getCantidad() {
        return cantidad;
    }

    /**
     * @param cantidad the cantidad to set
     */
    public void setCantidad(Integer cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * @return the arqueo
     */
    public Arqueo getArqueo() {
        return arqueo;
    }

    /**
     * @param arqueo the arqueo to set
     */
    public void setArqueo(Arqueo arqueo) {
        this.arqueo = arqueo;
    }

    public BigDecimal getImporte() {
        // Multiplies the count by the fraction's value and rounds to two decimals with HALF_DOWN.
        // For example, 3 × 0.005 = 0.015 becomes 0.01, where HALF_UP would give 0.02. A null
        // cantidad or moneda throws NullPointerException.
        return BigDecimal.valueOf(getCantidad()).multiply(getMoneda().getFraccion()).setScale(2, RoundingMode.HALF_DOWN);
    }

    @Override
    public int compareTo(Object o) {
        CantidadMoneda can = (CantidadMoneda) o;
        // Delegates ordering entirely to FraccionMoneda's compareTo, so both entries need a
        // non-null moneda.
        return this.getMoneda().compareTo(can.getMoneda());
    }

    @Override
    public String getLaReferencia() {
        // The key is the arqueo's reference, a slash, then the fraction's texto. getPorReferencia
        // reads it back assuming exactly three slash-separated parts: user, start time in
        // milliseconds and texto.
        return this.getArqueo().getLaReferencia() + "/" + this.getMoneda().getTexto();
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Only parts 0 to 2 are used. A code with fewer than three parts throws
        // ArrayIndexOutOfBoundsException. A slash inside the user or texto shifts the parts and
        // breaks the match.
        String[] trozos = codigo.split("/");
        String usuario = trozos[0];
        Date inicio = new Date();
        // Rebuilds the start time from epoch milliseconds; it must equal arqueo.inicio exactly for
        // the query to match.
        inicio.setTime(Long.parseLong(trozos[1]));
        String smoneda = trozos[2];
        Query q = em.createQuery("SELECT f FROM CantidadMoneda f where f.arqueo.usuario=:usuario AND f.arqueo.inicio=:inicio AND f.moneda.texto=:moneda");
        q.setParameter("usuario", usuario);
        q.setParameter("inicio", inicio);
        q.setParameter("moneda", smoneda);
        // Limiting to one row keeps uniqueResult from failing when several rows match. When none
        // match, it returns null.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public String[] getNoRecursivo() {
        // Names the owning Arqueo association as the single entry.
        return new String[]{"Arqueo"};
    }
}
