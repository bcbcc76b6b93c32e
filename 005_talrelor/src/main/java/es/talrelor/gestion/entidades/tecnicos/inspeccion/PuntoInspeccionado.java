/*
 * Records that a given TipoPunto was checked in a given Inspeccion, and gathers the Visto rows
 * that refer back to it. Instances sort by their TipoPunto, with missing points last, and identity
 * depends on the generated id alone. The final three overrides name related types for the
 * base-class methods they override: Inspeccion as non-recursive, and Visto as recursive and as a
 * to-many relation.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

/**
 * Indexes the punto and inspeccion join columns, which serves lookups of all points of one
 * inspection and of all inspections of one point type.
 */
@Entity
@Audited
@Table(indexes = {@Index(name = "idx_punto_tipopunto", columnList = "punto_id", unique = false),
    @Index(name = "idx_punto_insp", columnList = "inspeccion_id", unique = false)})
public class PuntoInspeccionado extends EntidadCampoableWebFacturas implements Serializable,Numerable, Comparable{

    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Inspeccion inspeccion;

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private TipoPunto punto;   
    // Owned by the puntoInspeccionado field on Visto, so only that side's value is written to the
    // database, and adding to this list alone stores no link. The list starts empty, so callers
    // can iterate it without a null check.
    @OneToMany(mappedBy = "puntoInspeccionado",fetch = FetchType.LAZY)
    private List<Visto> vistoEn = new ArrayList<Visto>();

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
        if (!(object instanceof PuntoInspeccionado)) {
            return false;
        }
        PuntoInspeccionado other = (PuntoInspeccionado) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Alfa.CAM.PuntoInspeccionado[ id=" + id + " ]";
    }

    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public TipoPunto getPunto() {
        return punto;
    }

    public void setPunto(TipoPunto punto) {
        this.punto = punto;
    }

    public List<Visto> getVistoEn() {
        return vistoEn;
    }

    public void setVistoEn(List<Visto> vistoEn) {
        this.vistoEn = vistoEn;
    }

    // Puts entries with a null punto after those that have one, and treats two null puntos as
    // equal. Otherwise it defers to TipoPunto's compareTo. For example, sorting [null, A] gives
    // [A, null].
    @Override
    public int compareTo(Object o) {
        PuntoInspeccionado aux=(PuntoInspeccionado) o;
        if (aux.getPunto()==null && this.getPunto()==null) return 0;
        if (aux.getPunto()==null) return -1;
        if (this.getPunto()==null) return 1;
        return this.getPunto().compareTo(aux.getPunto());
    }

    public void setId(Number id) {
        this.setId((Long)id);
    }

    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Inspeccion"};
    }

    @Override
    public String[] getRecursivo() {
        return new String[]{"Visto"};
    }

    @Override
    public String[] getMany() {
        return new String[]{"Visto"};
    }

}
