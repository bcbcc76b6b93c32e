/*
 * JPA entity, audited by Envers, for a catalogue article. It holds a reference, description,
 * account fields, price and group links, plus per-centro overrides kept in ArticuloCentro rows.
 * getValorPorCentro reads one property from the centro's override by invoking a reflective Method
 * on it. getObjectoPorCentro finds that override, or creates and saves it through the given
 * Hibernate Session when per-centro values are on. Both scan the porCentro list, whose foreign key
 * the ArticuloCentro side owns.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Centroable;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * popo de BD para artículos (productos o servicios) en un catálogo o tarifa
 */
@Entity
@Audited
public class Articulo extends EntidadCampoableWebFacturas implements Serializable, Numerable,Centroable {

    private static final long serialVersionUID = 1L;
    /**
     * The id is generated by the provider, and hashCode and equals use it alone, so every unsaved
     * instance hashes to 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Fixed-width char(20) column, like both account codes below.
     */
    @Column(columnDefinition = "char(20)")
    private String referencia;
    /**
     * Mapped with Hibernate's text type, so the description is not limited to a varchar length.
     */
    @Type(type="text")
    private String descripcion;
    @Column(columnDefinition = "char(20)")
    private String cuentaContable;
    @Column(columnDefinition = "char(20)")
    private String contraCuentaContable;
    private Integer grupoIva;
    private Integer formatoFactura;
    private BigDecimal precio;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private GrupoArticulos grupo;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private GrupoArticulos grupoPromocion;

    private String etiqueta;
    private Boolean esSeguridad;
    private Boolean esEmisiones;
    private Integer numConcepto;
    private String suplido347;

    @OneToMany(mappedBy = "articulo", fetch = FetchType.LAZY)
    @GsonHidden
    private List<ArticuloCentro> porCentro = new ArrayList<ArticuloCentro>();

    public Articulo() {
    }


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
        if (!(object instanceof Articulo)) {
            return false;
        }
        Articulo other = (Articulo) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.Articulo[ id=" + id + " ]";
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCuentaContable() {
        return cuentaContable;
    }

    public void setCuentaContable(String cuentaContable) {
        this.cuentaContable = cuentaContable;
    }

    public Integer getGrupoIva() {
        return grupoIva;
    }

    public void setGrupoIva(Integer grupoIva) {
        this.grupoIva = grupoIva;
    }

    public Integer getFormatoFactura() {
        return formatoFactura;
    }

    public void setFormatoFactura(Integer formatoFactura) {
        this.formatoFactura = formatoFactura;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public GrupoArticulos getGrupo() {
        return grupo;
    }

    public void setGrupo(GrupoArticulos grupo) {
        this.grupo = grupo;
    }

    public GrupoArticulos getGrupoPromocion() {
        return grupoPromocion;
    }

    public void setGrupoPromocion(GrupoArticulos grupoPromocion) {
        this.grupoPromocion = grupoPromocion;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    /**
     * Tells callers which entity type holds the per-centro values.
     */
    @Override
    public Class getClasePorCentro() {
        return ArticuloCentro.class;
    }

    @Override
    public Object getValorPorCentro(Session em, Centro centro, Method metodo) {
        // Scans every row without breaking, so if two rows share the centro the last one wins. An
        // empty or null list leaves aux null.
        Object aux = null;
        if (this.getPorCentro()!=null && !this.getPorCentro().isEmpty()) {
            for (ArticuloCentro l : this.getPorCentro()) {
                if (l.getCentro().equals(centro)) {
                    aux = (Object) l;
                }
            }
        } else {
            aux = null;
        }

        // A centro with no override yields null here rather than the article's own value.
        if (aux == null) {
            return null;
        }

        try {
            // Calls metodo with no arguments on the ArticuloCentro, so it must be a no-arg method
            // of that class or a supertype. Any reflective failure is logged at SEVERE and ends in
            // null.
            return metodo.invoke(aux);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Articulo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Articulo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(Articulo.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    @Override
    public Object getObjectoPorCentro(Session em, Centro centro, Boolean porCentro) {
        // Returns null at once when per-centro handling is off, without touching the list or the
        // session.
        if (!porCentro) {
            return null;
        }
        // Records the flag before the search; the creation branch below reads it back through
        // getValorPorCentro().
        setValorPorCentro(porCentro);
        ArticuloCentro aux = null;
        if (this.getPorCentro()!=null && !this.getPorCentro().isEmpty()) {
            for (ArticuloCentro l : this.getPorCentro()) {
                if (l.getCentro().equals(centro)) {
                    aux = l;
                }
            }
        } else {
            aux = null;
        }

        // When no row exists, a new one copies the article's cuentaContable, and setArticulo(this)
        // sets the owning side so the saved row is actually linked. Adding it to porCentro keeps
        // the in-memory list in step without a reload.
        if (aux == null && this.getValorPorCentro()) {
            aux = new ArticuloCentro();
            aux.setArticulo(this);
            aux.setCuentaContable(this.getCuentaContable());
            aux.setCentro(centro);
            em.saveOrUpdate(aux);
            this.getPorCentro().add(aux);
        } else if (aux != null) {
            // An existing row also goes through saveOrUpdate, so it is saved or reattached to this
            // session before being returned.
            em.saveOrUpdate(aux);
        }

        return aux;
    }

    public List<ArticuloCentro> getPorCentro() {
        return porCentro;
    }

    public void setPorCentro(List<ArticuloCentro> porCentro) {
        this.porCentro = porCentro;
    }

    public Boolean getEsSeguridad() {
        // A null loads as false and is written back into the field.
        if (esSeguridad == null) esSeguridad=false;
        return esSeguridad;
    }

    public void setEsSeguridad(Boolean esSeguridad) {
        this.esSeguridad = esSeguridad;
    }

    public Boolean getEsEmisiones() {
        // Uses the same null-to-false default as getEsSeguridad.
        if (esEmisiones == null) esEmisiones=false;
        return esEmisiones;
    }

    public void setEsEmisiones(Boolean esEmisiones) {
        this.esEmisiones = esEmisiones;
    }

    public String getContraCuentaContable() {
        return contraCuentaContable;
    }

    public void setContraCuentaContable(String contraCuentaContable) {
        this.contraCuentaContable = contraCuentaContable;
    }

    /**
     * Only a Long passes the cast; any other Number type throws ClassCastException.
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }

    public Integer getNumConcepto() {
        return numConcepto;
    }

    public void setNumConcepto(Integer numConcepto) {
        this.numConcepto = numConcepto;
    }

    public String getSuplido347() {
        return suplido347;
    }

    public void setSuplido347(String suplido347) {
        this.suplido347 = suplido347;
    }
    
}
