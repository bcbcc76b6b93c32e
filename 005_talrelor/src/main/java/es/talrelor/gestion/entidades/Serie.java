/*
 * Persisted, audited Serie tied to a centre: code, format, text, per-line flag, accounting
 * concept, optional reference and starting number. It writes itself out as a slash-separated
 * reference string and finds an entity again from such a string through a Hibernate query, so
 * getLaReferencia and getPorReferencia must keep the same layout. Identity rests on the generated
 * id.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class Serie extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private String codigo;

    private String formato;

    private Boolean porLineas;

    private String texto;

    private String conceptoContable;

    /**
     * Loaded lazily, so reading its code in getLaReferencia or a query path needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Centro centro;

    private String referencia;

    // Valor inicial de la serie
    private Integer numeroInicial;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hash of the id, or 0 while unsaved, matching the id-only equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Serie)) {
            return false;
        }
        Serie other = (Serie) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId())))

        {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return this.codigo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public Boolean getPorLineas() {
        return porLineas;
    }

    public void setPorLineas(Boolean porLineas) {
        this.porLineas = porLineas;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getConceptoContable() {
        return conceptoContable;
    }

    public void setConceptoContable(String conceptoContable) {
        this.conceptoContable = conceptoContable;
    }

    // Referencia textual: "%ref%/centro/referencia" si hay referencia,
    // si no "centro/codigo" (centro propio o, en su defecto, el de referencia)
    @Override
    public String getLaReferencia() {
        // Example: centre C01 and reference R1 give "%ref%/C01/R1". With an empty reference and
        // code A the result is "C01/A". An empty string counts as no reference.
        if (getReferencia() != null && !getReferencia().isEmpty()) {
            if (this.getCentro() != null) {
                return "%ref%/" + this.getCentro().getCodigo() + "/" + this.getReferencia();
            } else {
                // Without its own centre the centre code comes from getCentroRef.
                return "%ref%/" + this.getCentroRef().getCodigo() + "/" + this.getReferencia();
            }
        } else if (this.getCentro() != null) {
            return this.getCentro().getCodigo() + "/" + this.getCodigo();
        } else {
            return this.getCentroRef().getCodigo() + "/" + this.getCodigo();
        }
    }

    /**
     * Reverses getLaReferencia. "C01/A" splits into two parts and is looked up by centre and
     * codigo. "%ref%/C01/R1" splits into three parts, the first is ignored, and it is looked up by
     * centre and referencia. A single part throws ArrayIndexOutOfBoundsException, four or more
     * parts are read like two, and a null argument fails on split.
     */
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {

        String[] partes = codigo.split("/");
        String centro = partes[0];
        String serie = partes[1];
        String ref = null;
        if (partes.length == 3) {
            centro = partes[1];
            ref = partes[2];
            serie = ref;
        }
        // The entity name comes from the runtime class, so the query targets whatever class this
        // method is called on.
        Query q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.centro.codigo=:centro AND c.codigo=:cod");
        if (ref != null) {
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.centro.codigo=:centro AND c.referencia=:cod");
        }
        // Only the centre is trimmed; the code or reference must match exactly.
        q.setParameter("centro", centro.trim());
        q.setParameter("cod", serie);
        // Caps the result at one row so uniqueResult returns the first match, or null, instead of
        // throwing when several rows share a code.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    @Override
    public String[] getNoRecursivo() {
        // Returns a new one-element array naming Centro on each call.
        return new String[]{"Centro"};
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Integer getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Integer numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    /**
     * The cast selects the Long overload; a non-Long Number throws ClassCastException.
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }

}
