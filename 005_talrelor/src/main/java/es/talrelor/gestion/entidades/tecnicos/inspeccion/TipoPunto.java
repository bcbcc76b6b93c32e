/*
 * Stores one inspection point type as an audited entity, identified by a generated id and placed
 * under a manual, a chapter and three short codes (grupo, defecto, subDefecto). getCodigo joins
 * those parts into one string, and that string drives getReferencia and the natural order used by
 * compareTo. getLaReferencia and getPorReferencia work as a pair. The first writes zone, manual,
 * chapter and codes as a slash-separated string, using the literal "null" for missing codes. The
 * second splits such a string and queries for the matching row, turning "null" back into a match
 * on a null or empty column.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.type.StringType;

@Entity
@Audited
@Table(indexes = {@Index(name = "idx_tipopunto_capitulo", columnList = "capitulo_id", unique = false)})
public class TipoPunto extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Manual manual;
    @ManyToOne(fetch = FetchType.LAZY)
    private Capitulo capitulo;
    // Fixed two-character column; with defecto and subDefecto it forms the tail of getCodigo and
    // the last three slash parts of getLaReferencia.
    @Column(columnDefinition = "char(2)")
    private String grupo;
    @Column(columnDefinition = "char(2)")
    private String defecto;
    @Column(columnDefinition = "char(2)")
    private String subDefecto;
    @Type(type = "text")
    private String descripcion;
    @Type(type = "text")
    private String descripcionCorta;
    @Temporal(TemporalType.DATE)
    private Date fechaInicial;
    @Temporal(TemporalType.DATE)
    private Date fechafinal;
    // porDefecto, opTodos, leve, grave and muyGrave are nullable in storage; their getters treat
    // null as false.
    private Boolean porDefecto;
    private Boolean opTodos;
    // Se guarda tal cual; no entra en getCodigo ni en getLaReferencia.
    private String codigoAux;//Es el código con el que se saca el punto para un cliente.
    private Boolean leve;
    private Boolean grave;
    private Boolean muyGrave;
    // Every association list starts empty, so a new instance never returns null here unless a
    // setter is given null.
    @ManyToMany(fetch = FetchType.LAZY)
    @GsonDetalle
    private List<GrupoClasificacion> aplicaClasi = new ArrayList<>();
    @ManyToMany(fetch = FetchType.LAZY)
    @GsonDetalle
    private List<Categoria> aplicaCate = new ArrayList<>();
    // Named join tables give each optional list its own table, kept apart from the aplicaClasi and
    // aplicaCate links.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tipopunto_opcionalgrupo", joinColumns
            = @JoinColumn(name = "tipopunto_id"), inverseJoinColumns
            = @JoinColumn(name = "opcionalclasi_id"))
    @GsonDetalle
    private List<GrupoClasificacion> opcionalClasi = new ArrayList<>();
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tipopunto_opcionalgrupomarcado", joinColumns
            = @JoinColumn(name = "tipopunto_id"), inverseJoinColumns
            = @JoinColumn(name = "opcionalclasimarcado_id"))
    @GsonDetalle
    private List<GrupoClasificacion> opcionalClasiMarcado = new ArrayList<>();
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tipopunto_opcionalcate", joinColumns
            = @JoinColumn(name = "tipopunto_id"), inverseJoinColumns
            = @JoinColumn(name = "opcionalcate_id"))
    @GsonDetalle
    private List<Categoria> opcionalCate = new ArrayList<>();
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tipopunto_opcionalcatemarcado", joinColumns
            = @JoinColumn(name = "tipopunto_id"), inverseJoinColumns
            = @JoinColumn(name = "opcionalcatemarcado_id"))
    @GsonDetalle
    private List<Categoria> opcionalCateMarcado = new ArrayList<>();
    @ManyToOne(fetch = FetchType.LAZY)
    private Zona zona;

    // Based only on id, so an unsaved instance with a null id hashes to 0 and the value stays in
    // step with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality rests solely on id; any object that is not a TipoPunto is unequal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPunto)) {
            return false;
        }
        TipoPunto other = (TipoPunto) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoPunto[ id=" + id + " ]";
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Manual getManual() {
        return manual;
    }

    public void setManual(Manual manual) {
        this.manual = manual;
    }

    public Capitulo getCapitulo() {
        return capitulo;
    }

    public void setCapitulo(Capitulo capitulo) {
        this.capitulo = capitulo;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getDefecto() {
        return defecto;
    }

    public void setDefecto(String defecto) {
        this.defecto = defecto;
    }

    public String getDescripcionCorta() {
        return descripcionCorta;
    }

    public void setDescripcionCorta(String descripcionCorta) {
        this.descripcionCorta = descripcionCorta;
    }

    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechafinal() {
        return fechafinal;
    }

    public void setFechafinal(Date fechafinal) {
        this.fechafinal = fechafinal;
    }

    // Writes false back into the field when it is null, so the instance itself loses the null, not
    // just the returned value.
    public Boolean getPorDefecto() {
        if (porDefecto == null) {
            porDefecto = false;
        }
        return porDefecto;
    }

    public void setPorDefecto(Boolean porDefecto) {
        this.porDefecto = porDefecto;
    }

    // Same null-to-false rule as getPorDefecto.
    public Boolean getOpTodos() {
        if (opTodos == null) {
            opTodos = false;
        }
        return opTodos;
    }

    public void setOpTodos(Boolean opTodos) {
        this.opTodos = opTodos;
    }

    public String getCodigoAux() {
        return codigoAux;
    }

    public void setCodigoAux(String codigoAux) {
        this.codigoAux = codigoAux;
    }

    public List<Categoria> getAplicaCate() {
        return aplicaCate;
    }

    public void setAplicaCate(List<Categoria> aplicaCate) {
        this.aplicaCate = aplicaCate;
    }

    public List<Categoria> getOpcionalCate() {
        return opcionalCate;
    }

    public void setOpcionalCate(List<Categoria> opcionalCate) {
        this.opcionalCate = opcionalCate;
    }

    // leve, grave and muyGrave are three separate flags; nothing here forces only one of them to
    // be true.
    public Boolean getLeve() {
        if (leve == null) {
            leve = false;
        }
        return leve;
    }

    public void setLeve(Boolean leve) {
        this.leve = leve;
    }

    public Boolean getGrave() {
        if (grave == null) {
            grave = false;
        }
        return grave;
    }

    public void setGrave(Boolean grave) {
        this.grave = grave;
    }

    public Boolean getMuyGrave() {
        if (muyGrave == null) {
            muyGrave = false;
        }
        return muyGrave;
    }

    public void setMuyGrave(Boolean muyGrave) {
        this.muyGrave = muyGrave;
    }

    public String getSubDefecto() {
        return subDefecto;
    }

    public void setSubDefecto(String subDefecto) {
        this.subDefecto = subDefecto;
    }

    public List<GrupoClasificacion> getAplicaClasi() {
        return aplicaClasi;
    }

    public void setAplicaClasi(List<GrupoClasificacion> aplicaClasi) {
        this.aplicaClasi = aplicaClasi;
    }

    public List<GrupoClasificacion> getOpcionalClasi() {
        return opcionalClasi;
    }

    public void setOpcionalClasi(List<GrupoClasificacion> opcionalClasi) {
        this.opcionalClasi = opcionalClasi;
    }

    // Needs manual and capitulo set, or the call throws NullPointerException. Concatenating a null
    // part yields the text "null", which replaceAll then strips. For example, manual "M1", chapter
    // "03", grupo "01" and null defecto and subDefecto give "M10301nullnull" and then "M10301".
    // Any real "null" inside a code is removed as well.
    public String getCodigo() {
        return (getManual().getReferencia() + getCapitulo().getCodigo() + getGrupo() + getDefecto() + getSubDefecto()).replaceAll("null", "");
    }

    public String getReferencia() {
        return getCodigo();
    }

    // Orders by the getCodigo string, compared character by character, so "M10301" sorts before
    // "M10302". Any argument that is not a TipoPunto throws ClassCastException at the cast.
    @Override
    public int compareTo(Object o) {
        TipoPunto otro = (TipoPunto) o;
        return getCodigo().compareTo(otro.getCodigo());
    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    // Works only when the Number is already a Long; an Integer, for instance, fails the cast with
    // ClassCastException.
    public void setId(Number id){
        setId((Long) id);
    }

    public List<GrupoClasificacion> getOpcionalClasiMarcado() {
        return opcionalClasiMarcado;
    }

    public void setOpcionalClasiMarcado(List<GrupoClasificacion> opcionalClasiMarcado) {
        this.opcionalClasiMarcado = opcionalClasiMarcado;
    }

    public List<Categoria> getOpcionalCateMarcado() {
        return opcionalCateMarcado;
    }

    public void setOpcionalCateMarcado(List<Categoria> opcionalCateMarcado) {
        this.opcionalCateMarcado = opcionalCateMarcado;
    }

    // Blank defecto or subdefecto, as judged by Utils.isVacia, become the literal "null". A null
    // grupo also prints as "null" through concatenation. The zone code is trimmed. For example,
    // zone " Z1 ", manual "M1", chapter "03", grupo "01", empty defecto and null subDefecto give
    // "Z1/M1/03/01/null/null".
    @Override
    public String getLaReferencia() {
        String defecto = getDefecto();
        String subdefecto = getSubDefecto();
        if (Utils.isVacia(defecto)) {
            defecto = "null";
        }
        if (Utils.isVacia(subdefecto)) {
            subdefecto = "null";
        }
        return getCapitulo().getZona().getCodigo().trim() + "/" + getManual().getReferencia() + "/" + getCapitulo().getCodigo() + "/" + getGrupo() + "/" + defecto + "/" + subdefecto;
    }

    // Expects the six slash parts in getLaReferencia order: zone, manual, chapter, grupo, defecto,
    // subdefecto. A string with fewer parts throws ArrayIndexOutOfBoundsException. The first three
    // parts must match exactly.
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        String partes[] = codigo.split("/");
        // Each of the last three codes matches in one of two ways. A null parameter matches a null
        // or empty column; otherwise the column must equal the value.
        Query q = em.createQuery("SELECT f FROM TipoPunto f where f.capitulo.zona.codigo=:zona AND f.manual.referencia=:manual AND f.capitulo.codigo=:capitulo AND ((:grupo is null and (f.grupo is null or f.grupo='')) or f.grupo = :grupo) AND ((:defecto is null and (f.defecto is null or f.defecto='')) or f.defecto = :defecto) AND ((:subdefecto is null and (f.subDefecto is null or f.subDefecto='')) or f.subDefecto = :subdefecto)");
        q.setParameter("zona", partes[0]);
        q.setParameter("manual", partes[1]);
        q.setParameter("capitulo", partes[2]);
        String grupo = partes[3];
        // Turns the literal "null" written by getLaReferencia back into null, so the query's
        // null-or-empty branch applies.
        if (Utils.isIgual(grupo, "null")) {
            grupo = null;
        }
        String defecto = partes[4];
        if (Utils.isIgual(defecto, "null")) {
            defecto = null;
        }
        String subdefecto = partes[5];
        if (Utils.isIgual(subdefecto, "null")) {
            subdefecto = null;
        }
        // Binding with an explicit StringType lets Hibernate accept a null value, whose type it
        // could not infer on its own.
        q.setParameter("grupo", grupo, StringType.INSTANCE);
        // Both parameters are bound to null first, so each is set even when the string gave no
        // value; the non-null cases below replace that binding.
        q.setParameter("defecto", null, StringType.INSTANCE);
        q.setParameter("subdefecto", null, StringType.INSTANCE);
        if (defecto != null) {
            q.setParameter("defecto", defecto);
        }
        if (subdefecto != null) {
            q.setParameter("subdefecto", subdefecto);
        }
        // Limiting to one row makes uniqueResult return the first match instead of failing on
        // duplicates; it returns null when nothing matches.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }
}
