/*
 * Persists a chapter that belongs to one Zona and one Manual. Inside them it is identified by a
 * two-character code, and it carries optional safety and emissions flags. equals and hashCode rest
 * on the generated id, while ordering and toString use the code. getLaReferencia builds a
 * slash-joined zona/manual/codigo path, and getPorReferencia splits such a path and runs an HQL
 * query through the given Hibernate Session to find the matching chapter, so the two formats must
 * stay in step.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;

import javax.persistence.Column;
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
public class Capitulo extends EntidadCampoableWebFacturas implements Serializable,Numerable,Comparable{

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;


    /**
     * Lazy association whose codigo heads the path built by getLaReferencia and is matched by
     * getPorReferencia; getLaReferencia needs it to be non-null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Zona zona;

    /*
     * Manual al que está asociado.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Manual manual;


    /**
     * Código del capítulo.
     */
    @Column(columnDefinition = "char(2)")
    private String codigo;

    /**
     * Descripción del capítulo
     */
    private String descripcion;

    /**
     * TRUE si es de seguridad. Por defecto false.
     */
    private Boolean seguridad;

    /**
     * TRUE si es de emisiones. Por defecto false.
     */
    private Boolean emisiones;



    /**
     * Declared transient, so JPA does not store it and Java serialization drops it; it only lives
     * in memory on this instance.
     */
    private transient Boolean noModificar;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
	public int hashCode() {
        // Hashes only the id, in line with equals; an unsaved chapter hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
	public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Capitulo)) {
            return false;
        }
        Capitulo other = (Capitulo) object;
        // Unequal when exactly one id is null or the two ids differ, so two chapters with null ids
        // count as equal.
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
	public String toString() {
        // Shows just the code, so chapters of different manuals can print alike.
        return codigo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Boolean getSeguridad() {
        // A null flag is replaced by false in the field itself, not only in the returned value;
        // getEmisiones does the same.
        if (seguridad==null)
            seguridad = false;
        return seguridad;
    }

    public void setSeguridad(Boolean seguridad) {
        this.seguridad = seguridad;
    }

    public Boolean getEmisiones() {
        if (emisiones==null)
            emisiones = false;
        return emisiones;
    }

    public void setEmisiones(Boolean emisiones) {
        this.emisiones = emisiones;
    }

    public Manual getManual() {
        return manual;
    }

    public void setManual(Manual manual) {
        this.manual = manual;
    }

    public String getReferencia() {
        return this.getCodigo();

    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    public void setId(Number id) {
        // The cast needs a Long at run time; an Integer argument throws ClassCastException.
        setId((Long) id);
    }

    /**
     * @return the noModificar
     */
    public Boolean getNoModificar() {
        return noModificar;
    }

    /**
     * @param noModificar the noModificar to set
     */
    public void setNoModificar(Boolean noModificar) {
        this.noModificar = noModificar;
    }

    @Override
    public int compareTo(Object o) {
        Capitulo dos = (Capitulo) o;
        // Orders by the code text alone, e.g. "03" before "10"; a null code on either side throws
        // NullPointerException.
        return this.getCodigo().compareTo(dos.getCodigo());
    }

    @Override
    public String getLaReferencia() {
        // The zona code and the manual reference are trimmed but the chapter code is not: zona "
        // 01", manual "M2 " and code "AB" give "01/M2/AB". Both associations must be set.
        return getZona().getCodigo().trim()+"/"+getManual().getReferencia().trim()+"/"+getReferencia();

    }

    @Override
    public Referenciable getPorReferencia(Session em,String codigo) {
        // Expects at least three slash-separated parts, zona/manual/code, and fewer make the array
        // access fail. The parts are matched exactly as given, with no trimming.
        String[] partes=codigo.split("/");
        String zona=partes[0]; String manual=partes[1]; String capitulo=partes[2];
        Query q=em.createQuery("SELECT f FROM Capitulo f where f.zona.codigo=:zona AND f.manual.referencia=:manual AND f.codigo=:codigo");
        q.setParameter("zona", zona);
        q.setParameter("manual", manual);
        q.setParameter("codigo", capitulo);
        // With at most one row fetched, uniqueResult returns that row, or null when nothing
        // matches, and never fails on duplicates.
        q.setMaxResults(1);

        return (Referenciable)q.uniqueResult();

    }


}
