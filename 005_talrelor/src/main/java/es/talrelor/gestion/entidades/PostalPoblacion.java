/*
 * JPA entity keyed by a five-character postal code that owns the many-to-many join with
 * Poblaciones. addPoblacion writes both sides of that link in memory, while equality, hashing and
 * ordering all rest on codPostal.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

@Entity
public class PostalPoblacion extends EntidadCampoableWebFacturas implements Serializable,Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(columnDefinition = "char(5)")
    private String codPostal;
    /**
     * Owning side of the join table, started empty so addPoblacion can add at once.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    Set<Poblaciones> poblaciones = new HashSet<Poblaciones>();
    /**
     * transient keeps this out of Java serialization and out of JPA's mapped state, so a reloaded
     * instance starts at false.
     */
    private transient boolean nuevo = false;

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (codPostal != null ? codPostal.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PostalPoblacion)) {
            return false;
        }
        PostalPoblacion other = (PostalPoblacion) object;
        if ((this.codPostal == null && other.codPostal != null) || (this.codPostal != null && !this.codPostal.equals(other.codPostal))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AlfaEntidades.PostalPoblacion[id=" + codPostal + "]";
    }

    /**
     * @return the codPostal
     */
    public String getCodPostal() {
        return codPostal;
    }

    /**
     * @param codPostal the codPostal to set
     */
    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    /**
     * @return the poblaciones
     */
    public Set<Poblaciones> getPoblaciones() {
        return poblaciones;
    }

    /**
     * @param poblaciones the poblaciones to set
     */
    public void setPoblaciones(Set<Poblaciones> poblaciones) {
        this.poblaciones = poblaciones;
    }

    /**
     * Adds to both sets so the Poblaciones object sees this code at once, though only this side's
     * set is persisted; because both HashSets compare by key, adding the same pair twice changes
     * nothing.
     */
    public void addPoblacion(Poblaciones pob) {
        poblaciones.add(pob);
        pob.getPostalPoblacions().add(this);
    }

    /**
     * A null code on this side returns -1 before the other is looked at, so two null codes also
     * give -1; otherwise codes compare as strings, "08001" before "28001".
     */
    @Override
    public int compareTo(Object o) {
        PostalPoblacion dos = (PostalPoblacion) o;
        if (this.getCodPostal() == null) {
            return -1;
        } else if (dos.getCodPostal() == null) {
            return 1;
        } else {
            return this.getCodPostal().compareTo(dos.getCodPostal());
        }
    }

    public boolean isNuevo() {
        return nuevo;
    }

    public void setNuevo(boolean nuevo) {
        this.nuevo = nuevo;
    }
}
