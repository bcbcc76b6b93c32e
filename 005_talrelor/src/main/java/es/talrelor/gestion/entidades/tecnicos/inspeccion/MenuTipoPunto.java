/*
 * Maps rows of table menu_tipopunto, each linking a Menu to a TipoPunto through the composite
 * MenuTipoPuntoPK, plus a noModificar flag. Equality and hashing rest wholly on that key. Sorting,
 * getReferencia and getDescripcion all reach the TipoPunto through getId().getPuntos(), so an id
 * with its puntos set is needed before any of those calls.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="menu_tipopunto")
public class MenuTipoPunto implements Serializable,Comparable {
    @EmbeddedId
    private MenuTipoPuntoPK id;

    private static final long serialVersionUID = 1L;
    public MenuTipoPuntoPK getId() {
        return id;
    }

    public void setId(MenuTipoPuntoPK id) {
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
        if (!(object instanceof MenuTipoPunto)) {
            return false;
        }
        MenuTipoPunto other = (MenuTipoPunto) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }


    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.MenuTipoPunto[ id=" + id + " ]";
    }

    
    private Boolean noModificar;

    /**
     * Writes false into the field when it is null, so this read and every later one return false
     * rather than null.
     */
    public Boolean getNoModificar() {
        if (noModificar==null) noModificar=false;
        return noModificar;
    }

    public void setNoModificar(Boolean noModificar) {
        this.noModificar = noModificar;
    }

    /**
     * Orders by the codigo of each side's TipoPunto. Both keys and their puntos must be set, and
     * an argument that is not a MenuTipoPunto fails the cast.
     */
    @Override
    public int compareTo(Object o) {
        MenuTipoPunto otro=(MenuTipoPunto) o;
        return this.getId().getPuntos().getCodigo().compareTo( otro.getId().getPuntos().getCodigo() );
    }

    public String getReferencia() {
        return this.getId().getPuntos().getReferencia();
    }
    public String getDescripcion() {
        return this.getId().getPuntos().getDescripcion();
    }

   
}
