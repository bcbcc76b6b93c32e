/*
 * Persists one defect found in an inspection: the TipoPunto it concerns, the owning Inspeccion,
 * the employee who detected it and a severity of leve, grave or critico. When one severity setter
 * is given true, the setters keep the three flags mutually exclusive. The getters turn null into
 * false, and getCalificacion reads the flags in that order to yield a label, with "Apto" when none
 * is set. Equality and hashing use only the generated id.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

/**
 * The three non-unique indexes cover the foreign-key columns of inspector, tipoPunto and
 * inspeccion, so many defects can share any of them.
 */
@Entity
@Audited
@Table(indexes = {
    @Index(name = "idx_defecto_empleado", columnList = "inspector_id", unique = false),
    @Index(name = "idx_defecto_tipopunto", columnList = "tipopunto_id", unique = false),
    @Index(name = "idx_defecto_insp", columnList = "inspeccion_id", unique = false)
})
public class Defecto  extends EntidadCampoableWebFacturas  implements Serializable,Numerable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @ManyToOne(fetch = FetchType.LAZY)
    private TipoPunto tipoPunto;

    // Besides @GsonHidden, this is the association named by getNoRecursivo.
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Inspeccion inspeccion;

    /*
     * El empleado que lo detectó.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspector;

    /*
     * true si es leve.
     */
    private Boolean leve;

    /*
     * true si es grave.
     */
    private Boolean grave;

    /*
     * true si es crítico.
     */
    private Boolean critico;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    
	// Same id-only scheme as equals; unsaved defects hash to 0.
	public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    
	public boolean equals(Object object)
    {        if (!(object instanceof Defecto)) {
            return false;
        }
        Defecto other = (Defecto) object;
        // Only the ids are compared: a null id matches only another null id.
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    
	public String toString()
    {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.Defecto[ id=" + id + " ]";
    }

    /**
     * @return the inspeccion
     */
    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    /**
     * @param inspeccion the inspeccion to set
     */
    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    /**
     * @return the leve
     */
    public Boolean getLeve() {
         // Null becomes false in the stored field, so later reads and getCalificacion see false.
         if (leve==null)
            leve=false;
        return leve;
    }

    /**
     * @param leve the leve to set
     */
    public void setLeve(Boolean leve) {
        this.leve = leve;
        // Setting true clears grave and critico. Setting false changes only leve, so the other
        // flags keep their values.
        if (leve) {
            this.grave=false;
            this.critico=false;
        }
    }

    /**
     * @return the grave
     */
    public Boolean getGrave() {
        if (grave==null)
            grave=false;
        return grave;
    }

    /**
     * @param grave the grave to set
     */
    public void setGrave(Boolean grave) {
         this.grave = grave;
         // Same rule as setLeve: true clears leve and critico, false touches nothing else.
         if (grave) {
            this.leve=false;
            this.critico=false;
        }
    }

    /**
     * @return the critico
     */
    public Boolean getCritico() {
        if (critico==null)
            critico=false;
        return critico;
    }

    /**
     * @param critico the critico to set
     */
    public void setCritico(Boolean critico) {
        this.critico = critico;
        // True clears leve and grave; false leaves them as they were.
        if (critico) {
            this.leve=false;
            this.grave=false;
        }
    }

     public TipoPunto getTipoPunto() {
        return tipoPunto;
    }

    public void setTipoPunto(TipoPunto tipoPunto) {
        this.tipoPunto = tipoPunto;
    }

    public Empleado getInspector() {
        return inspector;
    }

    public void setInspector(Empleado inspector) {
        this.inspector = inspector;
    }

    public String getCalificacion()
    {
        // Leve is checked first, then grave, then critico, which only matters if the fields were
        // set directly with more than one true. With all three false, e.g. a new defect, the
        // result is "Apto".
        if (this.getLeve())
            return "Leve";
        else if (getGrave())
            return "Grave";
        else if (getCritico())
            return "Crítico";
        else
            return "Apto";
    }

    public void setId(Number id) {
        // The cast needs a Long at run time; any other Number subtype throws ClassCastException.
        setId((Long) id);
    }

        @Override
	public String[] getNoRecursivo() {
		// Builds a new one-element array on each call, naming the inspeccion association.
		return new String[]{"Inspeccion"};
	}
}
