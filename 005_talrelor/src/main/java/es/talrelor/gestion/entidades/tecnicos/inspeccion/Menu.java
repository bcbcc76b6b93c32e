/*
 * Persists a configurable menu owned by a Centro: a description, a reference, a TipoMenu, several
 * on/off options and the MenuTipoPunto entries that point back to it through their composite id.
 * Each Boolean option reads as false while unset, and its getter writes that false back into the
 * field. getLaReferencia builds a "centre/reference" key, and getPorReferencia runs the reverse
 * lookup with a Hibernate query, so the two must agree on that format. Unlike Medida, the class
 * carries no @Audited, so changes are not versioned by Envers.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoMenu;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.Query;
import org.hibernate.Session;

@Entity
public class Menu extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String descripcion;
    private String referencia;
    @Enumerated(EnumType.STRING)
    private TipoMenu tipo;
    /**
     * Each flag stays null until set; its getter turns null into false and stores it, so reading
     * an unsaved instance changes its state.
     */
    private Boolean supMarcar;
    private Boolean opcional;
    private Boolean todoop;
    private Boolean inspectorCierra;
    private Boolean superImprime;
    private Boolean cerrarVolver;
    private Boolean marcarObligatorios;
    /**
     * Lazily loaded and hidden from Gson; getLaReferencia dereferences it, so it must be set
     * before a reference is built.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Centro centro;
    /**
     * mappedBy "id.menu" points into the embedded id of MenuTipoPunto, which owns the relation;
     * adding to this list alone does not persist the link.
     */
    @OneToMany(mappedBy = "id.menu", fetch = FetchType.LAZY)
    @GsonDetalle
    private List<MenuTipoPunto> puntos = new ArrayList<>();

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Unsaved menus all hash to 0. This still agrees with equals, since two menus that are
        // equal always share a hash.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An instance whose id is not set is equal only to itself
        if (!(object instanceof Menu)) {
            return false;
        }
        Menu other = (Menu) object;
        if ((this.id == null && (other.getId() != null || this != other)) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Null fields print as "null", so an empty menu gives "null null".
        return referencia + " " + descripcion;
    }

    /**
     * @return the descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * @param descripcion the descripcion to set
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * @return the tipo
     */
    public TipoMenu getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(TipoMenu tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the supMarcar
     */
    public Boolean getSupMarcar() {
        // The getter stores the defaulted false, so a later flush writes false rather than leaving
        // the column null; the six other flag getters do the same.
        if (supMarcar == null) {
            supMarcar = false;
        }
        return supMarcar;
    }

    /**
     * @param supMarcar the supMarcar to set
     */
    public void setSupMarcar(Boolean supMarcar) {
        this.supMarcar = supMarcar;
    }

    /**
     * @return the opcional
     */
    public Boolean getOpcional() {
        if (opcional == null) {
            opcional = false;
        }
        return opcional;
    }

    /**
     * @param opcional the opcional to set
     */
    public void setOpcional(Boolean opcional) {
        this.opcional = opcional;
    }

    /**
     * @return the todoop
     */
    public Boolean getTodoop() {
        if (todoop == null) {
            todoop = false;
        }
        return todoop;
    }

    /**
     * @param todoop the todoop to set
     */
    public void setTodoop(Boolean todoop) {
        this.todoop = todoop;
    }

    /**
     * @return the inspectorCierra
     */
    public Boolean getInspectorCierra() {
        if (inspectorCierra == null) {
            inspectorCierra = false;
        }
        return inspectorCierra;
    }

    /**
     * @param inspectorCierra the inspectorCierra to set
     */
    public void setInspectorCierra(Boolean inspectorCierra) {
        this.inspectorCierra = inspectorCierra;
    }

    /**
     * @return the superImprime
     */
    public Boolean getSuperImprime() {
        if (superImprime == null) {
            superImprime = false;
        }
        return superImprime;
    }

    /**
     * @param superImprime the superImprime to set
     */
    public void setSuperImprime(Boolean superImprime) {
        this.superImprime = superImprime;
    }

    /**
     * @return the referencia
     */
    public String getReferencia() {
        return referencia;
    }

    /**
     * @param referencia the referencia to set
     */
    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    /**
     * @return the cerrarVolver
     */
    public Boolean getCerrarVolver() {
        if (cerrarVolver == null) {
            cerrarVolver = false;
        }
        return cerrarVolver;
    }

    /**
     * @param cerrarVolver the cerrarVolver to set
     */
    public void setCerrarVolver(Boolean cerrarVolver) {
        this.cerrarVolver = cerrarVolver;
    }

    /**
     * @return the marcarObligatorios
     */
    public Boolean getMarcarObligatorios() {
        if (marcarObligatorios == null) {
            marcarObligatorios = false;
        }
        return marcarObligatorios;
    }

    /**
     * @param marcarObligatorios the marcarObligatorios to set
     */
    public void setMarcarObligatorios(Boolean marcarObligatorios) {
        this.marcarObligatorios = marcarObligatorios;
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

    public void setId(Number id) {
        // Casts to Long: a null passes through, while any other Number type throws
        // ClassCastException.
        setId((Long) id);
    }

    /**
     * @return the puntos
     */
    public List<MenuTipoPunto> getPuntos() {
        return puntos;
    }

    /**
     * @param puntos the puntos to set
     */
    public void setPuntos(List<MenuTipoPunto> puntos) {
        this.puntos = puntos;
    }

    @Override
    public String getLaReferencia() {
        // Trims the centre code and joins it to referencia with a slash, so code "C1 " and
        // referencia "7" give "C1/7". A null centro or a null code throws NullPointerException.
        return getCentro().getCodigo().trim() + "/" + getReferencia();
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Splits on "/" and uses only the first two parts; a code without a slash throws
        // ArrayIndexOutOfBoundsException at partes[1].
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String numero = partes[1];
        // The parameter named zona carries the centre code; the query matches on both centre code
        // and referencia.
        Query q = em.createQuery("SELECT f FROM Menu f where f.centro.codigo=:zona AND f.referencia=:codigo");
        q.setParameter("zona", centro);
        q.setParameter("codigo", numero);
        // At most one row is fetched, so uniqueResult returns that row, or null when nothing
        // matches, instead of failing on duplicates.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

}
