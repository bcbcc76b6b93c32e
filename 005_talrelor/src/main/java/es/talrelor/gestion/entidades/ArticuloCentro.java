/*
 * Persists one pairing of an Articulo with a Centro, plus an accounting account string, as a JPA
 * entity. Its generated Long id alone drives equality, hashing and toString. Both associations are
 * lazy many-to-one links. The Envers annotations give each of them the NOT_AUDITED target mode.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
public class ArticuloCentro implements Serializable {

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Articulo articulo;

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Declared as a fixed-width char(20) column, so a database that pads CHAR values can return
     * shorter account strings with trailing spaces.
     */
    @Column(columnDefinition = "char(20)")
    private String cuentaContable;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;

    public ArticuloCentro() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Returns the id's hash, or 0 while the id is null. An instance added to a hash-based
        // collection before it is persisted therefore hashes differently once the id is assigned.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloCentro)) {
            return false;
        }
        ArticuloCentro other = (ArticuloCentro) object;
        // Two instances are equal when both ids are null or both ids are equal. As a result, any
        // two unsaved instances compare as equal to each other.
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Reads only the id, so printing an instance never touches the lazy articulo or centro
        // associations.
        return "es.talrelor.gestion.entidades.ArticuloCentro[ id=" + id + " ]";
    }

    /**
     * @return the cuentaContable
     */
    public String getCuentaContable() {
        return cuentaContable;
    }

    /**
     * @param cuentaContable the cuentaContable to set
     */
    public void setCuentaContable(String cuentaContable) {
        this.cuentaContable = cuentaContable;
    }

    /**
     * @return the centro
     */
    public Centro getCentro() {
        return centro;
    }

    /**
     * @param centro the centro to set
     */
    public void setCentro(Centro centro) {
        this.centro = centro;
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

}
