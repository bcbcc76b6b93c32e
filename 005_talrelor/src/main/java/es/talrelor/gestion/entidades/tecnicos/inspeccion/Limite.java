package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.Audited;

/**
 * Audited with Envers, so every saved change also writes a revision row. It holds the validity and
 * presentation dates, four Rango bands and the flags that select which vehicles a limit applies
 * to.
 */
@Entity
@Audited
public class Limite extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @Enumerated(EnumType.STRING)
    private TipoMedida tipo;
    private String descripcion;
    @Temporal(TemporalType.DATE)
    private Date fechaInicial;
    @Temporal(TemporalType.DATE)
    private Date fechaFinal;
    @Temporal(TemporalType.DATE)
    private Date fechaInicialPresen;
    @Temporal(TemporalType.DATE)
    private Date fechaFinalPresen;
    /**
     * Rango is embedded four times here, so each use renames its three columns with a band prefix.
     * Without the overrides the four embeddings would claim the same column names and the mapping
     * would be rejected. Medida uses the same column names for its own copies.
     */
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "aptoValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "aptoValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "aptoValorMedio"))})
    private Rango apto = new Rango();
    /**
     * The bands start as empty Rango objects. Hibernate can still set one to null when it loads a
     * row whose three columns for that band are all null.
     */
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "leveValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "leveValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "leveValorMedio"))})
    private Rango leve = new Rango();
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "graveValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "graveValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "graveValorMedio"))})
    private Rango grave = new Rango();
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "criticoValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "criticoValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "criticoValorMedio"))})
    private Rango critico = new Rango();
    private String defecto;
    private String manuales;
    private Boolean catalizado;
    private Boolean noCatalizado;
    private Boolean atmosferico;
    private Boolean turbo;
    private String clasificaciones;
    private String categoria;
    private String noCategoria;
    /**
     * Lazy proxy: reading its fields after the session is closed raises a lazy-initialisation
     * error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Zona zona;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The hash comes only from id, so it is 0 for every unsaved instance and changes when
     * persisting assigns an id. An instance put in a hash-based collection before persisting can
     * no longer be found there afterwards.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Limite)) {
            return false;
        }
        Limite other = (Limite) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida[ id=" + id + " ]";
    }

    /**
     * @return the tipo
     */
    public TipoMedida getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(TipoMedida tipo) {
        this.tipo = tipo;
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
     * @return the apto
     */
    public Rango getApto() {
        // Recreates an empty range when the field is null, for example after a load with all apto
        // columns null. The new object is stored in the field, so callers can fill it in place and
        // the change is persisted.
        if (apto == null) {
            apto = new Rango();
        }
        return apto;
    }

    /**
     * @param apto the apto to set
     */
    public void setApto(Rango apto) {
        this.apto = apto;
    }

    /**
     * @return the leve
     */
    public Rango getLeve() {
        // Same on-demand creation as getApto.
        if (leve == null) {
            leve = new Rango();
        }
        return leve;
    }

    /**
     * @param leve the leve to set
     */
    public void setLeve(Rango leve) {
        this.leve = leve;
    }

    /**
     * @return the grave
     */
    public Rango getGrave() {
        // Same on-demand creation as getApto.
        if (grave == null) {
            grave = new Rango();
        }
        return grave;
    }

    /**
     * @param grave the grave to set
     */
    public void setGrave(Rango grave) {
        this.grave = grave;
    }

    /**
     * @return the critico
     */
    public Rango getCritico() {
        // Same on-demand creation as getApto.
        if (critico == null) {
            critico = new Rango();
        }
        return critico;
    }

    /**
     * @param critico the critico to set
     */
    public void setCritico(Rango critico) {
        this.critico = critico;
    }

    /**
     * @return the fechaInicial
     */
    public Date getFechaInicial() {
        return fechaInicial;
    }

    /**
     * @param fechaInicial the fechaInicial to set
     */
    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    /**
     * @return the fechaFinal
     */
    public Date getFechaFinal() {
        return fechaFinal;
    }

    /**
     * @param fechaFinal the fechaFinal to set
     */
    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    /**
     * @return the catalizado
     */
    public Boolean getCatalizado() {
        // A null flag reads as false, and that false is written back to the field. On a managed
        // entity the next flush then stores false and Envers records a revision, even though
        // nothing was set explicitly.
        if (catalizado == null) {
            catalizado = false;
        }
        return catalizado;
    }

    /**
     * @param catalizado the catalizado to set
     */
    public void setCatalizado(Boolean catalizado) {
        this.catalizado = catalizado;
    }

    /**
     * @return the noCatalizado
     */
    public Boolean getNoCatalizado() {
        // Same null-to-false write-back as getCatalizado.
        if (noCatalizado == null) {
            noCatalizado = false;
        }
        return noCatalizado;
    }

    /**
     * @param noCatalizado the noCatalizado to set
     */
    public void setNoCatalizado(Boolean noCatalizado) {
        this.noCatalizado = noCatalizado;
    }

    /**
     * @return the fechaInicialPresen
     */
    public Date getFechaInicialPresen() {
        return fechaInicialPresen;
    }

    /**
     * @param fechaInicialPresen the fechaInicialPresen to set
     */
    public void setFechaInicialPresen(Date fechaInicialPresen) {
        this.fechaInicialPresen = fechaInicialPresen;
    }

    /**
     * @return the fechaFinalPresen
     */
    public Date getFechaFinalPresen() {
        return fechaFinalPresen;
    }

    /**
     * @param fechaFinalPresen the fechaFinalPresen to set
     */
    public void setFechaFinalPresen(Date fechaFinalPresen) {
        this.fechaFinalPresen = fechaFinalPresen;
    }

    /**
     * @return the atmosferico
     */
    public Boolean getAtmosferico() {
        // Same null-to-false write-back as getCatalizado.
        if (atmosferico == null) {
            atmosferico = false;
        }
        return atmosferico;
    }

    /**
     * @param atmosferico the atmosferico to set
     */
    public void setAtmosferico(Boolean atmosferico) {
        this.atmosferico = atmosferico;
    }

    /**
     * @return the turbo
     */
    public Boolean getTurbo() {
        // Same null-to-false write-back as getCatalizado.
        if (turbo == null) {
            turbo = false;
        }
        return turbo;
    }

    /**
     * @param turbo the turbo to set
     */
    public void setTurbo(Boolean turbo) {
        this.turbo = turbo;
    }

    /**
     * @return the categoria
     */
    public String getCategoria() {
        return categoria;
    }

    /**
     * @param categoria the categoria to set
     */
    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    /**
     * @return the noCategoria
     */
    public String getNoCategoria() {
        return noCategoria;
    }

    /**
     * @param noCategoria the noCategoria to set
     */
    public void setNoCategoria(String noCategoria) {
        this.noCategoria = noCategoria;
    }

    /**
     * @return the clasificaciones
     */
    public String getClasificaciones() {
        return clasificaciones;
    }

    /**
     * @param clasificaciones the clasificaciones to set
     */
    public void setClasificaciones(String clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    /**
     * @return the manuales
     */
    public String getManuales() {
        return manuales;
    }

    /**
     * @param manuales the manuales to set
     */
    public void setManuales(String manuales) {
        this.manuales = manuales;
    }

    /**
     * @return the defecto
     */
    public String getDefecto() {
        return defecto;
    }

    /**
     * @param defecto the defecto to set
     */
    public void setDefecto(String defecto) {
        this.defecto = defecto;
    }

    /**
     * @return the zona
     */
    public Zona getZona() {
        return zona;
    }

    /**
     * @param zona the zona to set
     */
    public void setZona(Zona zona) {
        this.zona = zona;
    }

    /**
     * Only a Long is accepted. Any other Number, such as an Integer, fails the cast with
     * ClassCastException, while null passes through and clears the id.
     */
    public void setId(Number id) {
        setId((Long) id);
    }
}
