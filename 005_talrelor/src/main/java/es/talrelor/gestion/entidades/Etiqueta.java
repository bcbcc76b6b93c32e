/*
 * Persists a key/value pair (clave, valor) attached to one Agrupacion, audited by Envers except
 * for the agrupacion target. Its reference string is the agrupacion's reference followed by "/"
 * and the clave. getPorReferencia goes the other way: it splits a five-segment code and queries
 * for the etiqueta by the agrupacion's centro, serie, ano and numero plus the clave. equals and
 * hashCode rest on the generated id alone.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * The second index covers agrupacion_id together with clave, the pair the reference lookup uses to
 * find an etiqueta within its agrupacion.
 */
@Entity
@Audited
@Table(indexes = {
    @Index(name = "idx_etiqueta_agrupacion", columnList = "agrupacion_id", unique = false),
    @Index(name = "idx_etiqueta_laref", columnList = "agrupacion_id, clave", unique = false)})
public class Etiqueta  extends EntidadCampoableWebFacturas implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    
    // Loaded lazily, so reading it outside an open session can fail. The relation's target is not
    // audited, so revisions keep only the foreign key.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden()
    private Agrupacion agrupacion;
    
    private String clave;
    private String valor;
    

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Depends only on id, giving 0 for an unsaved instance, so the hash changes once the id is
        // assigned.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Etiqueta)) {
            return false;
        }
        Etiqueta other = (Etiqueta) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.Etiqueta[ id=" + id + " ]";
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Agrupacion getAgrupacion() {
        return agrupacion;
    }

    public void setAgrupacion(Agrupacion agrupacion) {
        this.agrupacion = agrupacion;
    }

    // Throws NullPointerException when no agrupacion is set; with agrupacion reference R and clave
    // k the result is R/k.
    @Override
    public String getLaReferencia() {
        return getAgrupacion().getLaReferencia()+"/"+getClave();
    }
    
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
       
        // Expects at least five slash-separated segments, e.g. C1/S/12/40/k gives centro C1, serie
        // S, ano 12, numero 40, clave k. Fewer segments throw ArrayIndexOutOfBoundsException, and
        // a non-numeric ano or numero throws NumberFormatException.
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String serie = partes[1];
        
        Integer ano = Integer.parseInt(partes[2]);
        Integer numero = Integer.parseInt(partes[3]);
        String scodigo = partes[4];
        
        Query q = em.createQuery("SELECT f FROM Etiqueta f where f.agrupacion.centro.codigo=:centro AND f.agrupacion.clave.ano=:ano AND f.agrupacion.clave.serie.codigo=:serie AND f.agrupacion.clave.numero=:numero AND f.clave=:codigo");
        q.setParameter("centro", centro);
        q.setParameter("ano", ano);
        q.setParameter("serie", serie);
        q.setParameter("numero", numero);
        q.setParameter("codigo", scodigo);
        // At most one row is fetched, so uniqueResult returns that row, or null when nothing
        // matches.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }  

    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Agrupacion", "Factura", "Albaran"};
    }
  
}
