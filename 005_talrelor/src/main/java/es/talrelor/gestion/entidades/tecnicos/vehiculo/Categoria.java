/*
 * Persists a category identified by a reference plus an optional variant, with an optional manual,
 * a free-text description and the periodicities that point at it. getLaReferencia joins reference
 * and variant with the "%/%" separator, and getPorReferencia splits that same form to find the row
 * again through a Hibernate session. getFormatoOld builds a padded form that drives the natural
 * ordering, and getCategoriaMint maps the reference prefix to a short code.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.GsonNopone;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.utils.Utils;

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
import javax.persistence.UniqueConstraint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * The reference and variant pair is unique, enforced both by the table constraint and by the
 * unique composite index, so a lookup with both parts can match at most one row.
 */
@Entity
@Audited
@Table(name = "categoria", uniqueConstraints = {@UniqueConstraint(columnNames = {"referencia", "variante"})}, indexes = {
    @Index(name = "idx_categoria_ref", columnList = "referencia", unique = false),
    @Index(name = "idx_categoria_var", columnList = "variante", unique = false),
    @Index(name = "idx_categoria_refvar", columnList = "referencia, variante", unique = true)})
public class Categoria extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String referencia;
    @ManyToOne(fetch = FetchType.LAZY)    
    private Manual manual;
    @Type(type = "text")
    private String descripcion;
    private String variante;
    // Inverse side: the categoria field of Periodicidad owns the link, so adding to this list
    // alone does not change the stored relation.
    @OneToMany(mappedBy = "categoria", fetch = FetchType.LAZY)
    private List<Periodicidad> periodicidades=new ArrayList<>();
    // Marked transient, so it lives only in memory and is not stored as a column.
    private transient String codTraspaso;

    public Categoria() {
       
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Hash and equality depend only on the generated id, which keeps them consistent with each
    // other; an unsaved instance hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Categoria)) {
            return false;
        }
        Categoria other = (Categoria) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return getReferencia()+getVariante();
    }

    public Manual getManual() {
        return manual;
    }

    public void setManual(Manual manual) {
        this.manual = manual;
    }

    public String getDescripcion() {
        return descripcion;
    }
    
    // Truncates to the first 150 characters before removing asterisks, so a long text containing
    // asterisks comes out shorter than 150; a null description gives null.
    public String getDescripcionCorta() {
        if (getDescripcion()!=null&&getDescripcion().length()>150) {
            return getDescripcion().substring(0, 150).replaceAll("\\*", "");
        }else if (getDescripcion()!=null) {
             return getDescripcion().replaceAll("\\*", "");
            
        }
            return null;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public List<Periodicidad> getPeriodicidades() {
        return periodicidades;
    }

    public void setPeriodicidades(List<Periodicidad> periodicidades) {
        this.periodicidades = periodicidades;
    }

    public String getVariante() {
        return variante;
    }

    public void setVariante(String variante) {
        this.variante = variante;
    }

    // The cast requires a Long at runtime; any other Number subtype throws ClassCastException.
    public void setId(Number id) {
        setId((Long) id);
    }
    
    // Left-justifies the trimmed reference to at least five characters, then appends the variant:
    // reference "N1" with variant "B" gives "N1   B", while a reference longer than five
    // characters is kept whole.
    public String getFormatoOld(){
        String ret="";
        if (!Utils.isVacia(getReferencia())) {
            ret=String.format("%-5s", getReferencia().trim());
        }
        if (!Utils.isVacia(getVariante())) {
            ret+=getVariante();
        }
        return ret;
    }
    
    // Orders by the padded form, so references sort first and variants break ties; the cast throws
    // ClassCastException for an argument that is not a Categoria.
    @Override
    public int compareTo(Object o) {
        Categoria dos=(Categoria)o;
        return this.getFormatoOld().compareTo(dos.getFormatoOld());
    }

    // Inverse of getPorReferencia: reference "M1" with variant "A" yields "M1%/%A", and with no
    // variant it yields just "M1".
    @Override
    public String getLaReferencia() {
        if (Utils.isVacia(getVariante())) {
            return getReferencia();
        } else {
            return getReferencia()+"%/%"+getVariante();
        }
        
    }

    // Splits on "%/%", which holds no regex metacharacters, so "M1%/%A" looks up reference M1 with
    // variant A, while "M1" alone matches any row with that reference whatever its variant;
    // setMaxResults(1) keeps uniqueResult from failing on several matches, and it returns null
    // when nothing matches.
    @Override
    public Categoria getPorReferencia(Session em, String codigo) {
        String [] partes=codigo.split("%/%");
        String referencia=partes[0];
        String variante=null;
        if (partes.length>1) {
            variante=partes[1];
        }
        Query q =em.createQuery(
                "SELECT f FROM Categoria f where f.referencia=:ref");
        if (variante!=null) {
            q =em.createQuery(
                "SELECT f FROM Categoria f where f.referencia=:ref and f.variante=:var");
            q.setParameter("var", variante);
        }
              q.setParameter("ref", referencia);
                     
            q.setMaxResults(1);
            return (Categoria)q.uniqueResult();
    }
    
    /**
     * Categoría abreviada según el prefijo de la referencia.
     *
     * @return el prefijo reconocido o null si no hay ninguno
     */
    @GsonNopone
    public String getCategoriaMint() {
        // Prefixes are tested in order, so longer ones must come before their shorter forms: "TR5"
        // returns TR rather than T, and "OSR2" returns OSR rather than OS or O; an unlisted prefix
        // such as "M2" gives null.
        if (Utils.isVacia(getReferencia())) {
            return null;
        }
        if (getReferencia().startsWith("M1")) {
            return "M1";
        }
        if (getReferencia().startsWith("M3")) {
            return "M3";
        }
        if (getReferencia().startsWith("N1")) {
            return "N1";
        }
        if (getReferencia().startsWith("N3")) {
            return "N3";
        }
        if (getReferencia().startsWith("L")) {
            return "L";
        }
        if (getReferencia().startsWith("TR")) {
            return "TR";
        }
        if (getReferencia().startsWith("T")) {
            return "T";
        }
        if (getReferencia().startsWith("OSR")) {
            return "OSR";
        }
        if (getReferencia().startsWith("OS")) {
            return "OS";
        }
        if (getReferencia().startsWith("O")) {
            return "O";
        }
        return null;
    }
    
    public String getCodTraspaso() {
        return codTraspaso;
    }

    public void setCodTraspaso(String codTraspaso) {
        this.codTraspaso = codTraspaso;
    }
    
}
