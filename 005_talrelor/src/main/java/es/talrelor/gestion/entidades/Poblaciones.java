/*
 * JPA entity keyed by COD_POBLA that holds a name, country and province codes, and the mapped
 * (inverse) side of a many-to-many link to PostalPoblacion. getId and setId expose the same key
 * through Numerable, and equality and hashing rest on that key alone. The postal-code set is
 * fetched lazily, so getListaCodigos and getCodPostal may trigger a load when they read it.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

@Entity
public class Poblaciones extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    /**
     * Stored in a fixed char(5) column, so the database may pad shorter values with spaces.
     */
    @Column(name = "COD_PAIS_POB", columnDefinition = "char(5)")
    private String codPaisPob;
    @Column(name = "COD_PROVIN_POB")
    private Short codProvinPob;

    @Id
    @Column(name = "COD_POBLA", nullable = false)
    private Long codPobla;
    @Column(name = "DESCR_POB", columnDefinition="text")
    private String nombre;
    /**
     * PostalPoblacion.poblaciones owns the join table, so changes made only to this set are not
     * written; PostalPoblacion.addPoblacion updates both sides.
     */
    @ManyToMany(mappedBy = "poblaciones", fetch = FetchType.LAZY)
    @GsonHidden
    private Set<PostalPoblacion> postalPoblacions;

    /**
     * Both constructors start the set empty so getCodPostal can call isEmpty on a new instance.
     */
    public Poblaciones() {
        postalPoblacions = new HashSet<PostalPoblacion>();
    }

    public Poblaciones(Long id) {
        codPobla = id;
        postalPoblacions = new HashSet<PostalPoblacion>();
    }

    public String getCodPaisPob() {
        return codPaisPob;
    }

    public void setCodPaisPob(String codPaisPob) {
        this.codPaisPob = codPaisPob;
    }

    public Short getCodProvinPob() {
        return codProvinPob;
    }

    public void setCodProvinPob(Short codProvinPob) {
        this.codProvinPob = codProvinPob;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (codPobla != null ? codPobla.hashCode() : 0);
        return hash;
    }

    /**
     * Matches hashCode by using codPobla alone; two instances whose codPobla is null are equal and
     * both hash to 0.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Poblaciones)) {
            return false;
        }
        Poblaciones other = (Poblaciones) object;
        if ((this.codPobla == null && other.codPobla != null) || (this.codPobla != null && !this.codPobla.equals(other.codPobla))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Alfa.BT.Poblaciones[id=" + codPobla + "]";
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return the codPobla
     */
    public Long getCodPobla() {
        return codPobla;
    }

    /**
     * @param codPobla the codPobla to set
     */
    public void setCodPobla(Long codPobla) {
        this.codPobla = codPobla;
    }

    @Override
    public Long getId() {
        return codPobla;
    }

    public void setId(Long id) {
        this.codPobla = id;
    }

    /**
     * @return the postalPoblacions
     */
    public Set<PostalPoblacion> getPostalPoblacions() {
        return postalPoblacions;
    }

    /**
     * @param postalPoblacions the postalPoblacions to set
     */
    public void setPostalPoblacions(Set<PostalPoblacion> postalPoblacions) {
        this.postalPoblacions = postalPoblacions;
    }

    /**
     * Casts to Long, so the argument must be a Long; an Integer, for example, throws
     * ClassCastException.
     */
    public void setId(Number id) {
        setId((Long) id);
    }

    /**
     * Ends every code with a separator: codes 28001 and 28002 give "28001, 28002, " in the set's
     * iteration order, and an empty set gives "".
     */
    public String getListaCodigos() {
        String ret = "";
        if (getPostalPoblacions() != null) {
            for (PostalPoblacion cada : getPostalPoblacions()) {
                ret += cada.getCodPostal() + ", ";
            }
        }
        return ret;
    }

    /**
     * Returns the first code the set's iterator yields, which a HashSet does not fix, or null when
     * the set is empty.
     */
    public String getCodPostal() {
        if (!getPostalPoblacions().isEmpty()) {
            Iterator it = getPostalPoblacions().iterator();
            PostalPoblacion una = (PostalPoblacion) it.next();
            return una.getCodPostal();
        }
        return null;
    }
}
