/*
 * Persists a commercial agent as a ClienteAbstract with a commission, an exclusivo flag, a coupon
 * reference and linked promotions. getLaReferencia picks one identifying value and tags it with a
 * prefix, and getPorReferencia reads that prefix back to choose which column to query, so both
 * methods must use the same markers.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

@Entity
@Audited
@Table(indexes = {
    @Index(name = "idx_gestor_rasoc", columnList = "rasoc", unique = false),
    @Index(name = "idx_gestor_nif", columnList = "nif", unique = false),
    @Index(name = "idx_gestor_ref", columnList = "referenciaCupon", unique = false)
})
public class GestorComercial extends ClienteAbstract implements Serializable {

    private static final long serialVersionUID = 1L;
    private BigDecimal comision;
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Promocion> promociones = new ArrayList<Promocion>();
    private Boolean exclusivo;
    private String referenciaCupon;

    public BigDecimal getComision() {
        return comision;
    }

    public void setComision(BigDecimal comision) {
        this.comision = comision;
    }

    public List<Promocion> getPromociones() {
        return promociones;
    }

    public void setPromociones(List<Promocion> promociones) {
        this.promociones = promociones;
    }

    public Boolean getExclusivo() {
        if (exclusivo == null) {
            exclusivo = false;
        }
        return exclusivo;
    }

    public void setExclusivo(Boolean exclusivo) {
        this.exclusivo = exclusivo;
    }

    public String getReferenciaCupon() {
        return referenciaCupon;
    }

    public void setReferenciaCupon(String referenciaCupon) {
        this.referenciaCupon = referenciaCupon;
    }

    @Override
    public String getLaReferencia() {
        // The order of preference is referencia as it stands, then "%cupon%" plus the coupon, then
        // "%nif%" plus the NIF, then "%razon%" plus getRaSoc(); for example, with no referencia
        // and referenciaCupon "V10" the result is "%cupon%V10".
        if (getReferencia() != null && !getReferencia().trim().isEmpty()) {
            return getReferencia();
        } else if (getReferenciaCupon() != null && !getReferenciaCupon().trim().isEmpty()) {
            return "%cupon%" + getReferenciaCupon();
        } else if (getNif() != null && !getNif().trim().isEmpty()) {
            return "%nif%" + getNif();
        } else {
            return "%razon%" + getRaSoc();
        }
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // The default is a match on referencia; codigo must not be null, since startsWith is
        // called on it.
        Query q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.referencia=:cod");
        // The prefixes are tested in turn and each strips its marker, so "%nif% B123 " becomes a
        // nif query for "B123" after the trim below.
        if (codigo.startsWith("%cupon%")) {
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.referenciaCupon=:cod");
            codigo = codigo.replaceAll("%cupon%", "");
        }
        if (codigo.startsWith("%razon%")) {
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.raSoc=:cod");
            codigo = codigo.replaceAll("%razon%", "");
        }
        if (codigo.startsWith("%nif%")) {
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.nif=:cod");
            codigo = codigo.replaceAll("%nif%", "");
        }
        q.setParameter("cod", codigo.trim());
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    // Returns a one-element array holding the name Promocion.
    @Override
    public String[] getMany() {
        return new String[]{"Promocion"};
    }
}
