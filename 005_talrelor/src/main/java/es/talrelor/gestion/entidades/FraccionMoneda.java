/*
 * Persists a money fraction with a text label, a BigDecimal value and an image kept as Base64
 * text. Instances sort from largest to smallest fraction, the label serves as the reference text,
 * and getPorReferencia finds the first row whose texto equals a given label.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

import org.apache.commons.codec.binary.Base64;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class FraccionMoneda extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String texto;
    private BigDecimal fraccion;
    /**
     * Stored as a large object with column type oid; getByteImagen decodes its Base64 content to
     * raw bytes.
     */
    @Lob
    @Column(columnDefinition = "oid")
    private String imagen;

    @Override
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
        if (!(object instanceof FraccionMoneda)) {
            return false;
        }
        FraccionMoneda other = (FraccionMoneda) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.FaccionMoneda[ id=" + id + " ]";
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public BigDecimal getFraccion() {
        return fraccion;
    }

    public void setFraccion(BigDecimal fraccion) {
        this.fraccion = fraccion;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public byte[] getByteImagen() {
        if (getImagen() == null) {
            return null;
        }
        // Base64 text is ASCII, so the bytes from the default charset go straight into
        // decodeBase64.
        byte[] aux = getImagen().getBytes();
        byte[] cadena = Base64.decodeBase64(aux);
        return cadena;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a FraccionMoneda throws ClassCastException.
        FraccionMoneda aux = (FraccionMoneda) o;
        // A null other, or one with a null fraccion, returns -1, which places this first, so
        // entries without a value sort last.
        if (aux == null || aux.getFraccion() == null) {
            return -1;
        }
        if (this == null || this.getFraccion() == null) {
            return 1;
        }
        // The operands are reversed to sort in descending order: for this 0.50 and other 2.00,
        // 2.00.compareTo(0.50) is 1, so this sorts after and the order is 2.00, 0.50.
        return aux.getFraccion().compareTo(this.getFraccion());
    }

    @Override
    public String getLaReferencia() {
        return getTexto();
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Only the first row is returned when several share the same texto.
        Query q = em.createQuery("SELECT f FROM FraccionMoneda f where f.texto=:moneda");
        q.setParameter("moneda", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    public void setId(Number id) {
        this.setId((Long) id);
    }
}
