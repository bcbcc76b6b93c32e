/*
 * Audited catalogue entry for a kind of inspection, with a reference, a long description, the
 * inspection groups it belongs to, a Zona and several flags. Its external reference is the trimmed
 * zona code and the referencia joined by '/'. getPorReferencia splits such a string back into
 * those two parts to find the matching row. Sorting follows referencia, identity rests on the
 * generated id, and each Boolean flag reads as false when unset.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
@Audited
public class TipoInspeccion extends EntidadCampoableWebFacturas implements Serializable, Numerable,Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String referencia;
    /**
     * Mapped with Hibernate's text type, so the column can hold descriptions longer than a default
     * varchar.
     */
    @Type(type = "text")
    private String descripcion;

    /**
     * Envers audits this link without requiring GrupoInspeccion itself to be audited. Revisions
     * record which groups were linked, not the history of the group rows.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToMany(fetch = FetchType.LAZY)
    private List<GrupoInspeccion> grupos = new ArrayList<>();

    private String auxiliar;
    private String motivoDgt;
    private Boolean admiteReforma;

    @ManyToOne(fetch = FetchType.LAZY)
    private Zona zona;
    private Boolean deshabilitado;
    /**
     * Initialized to false for new instances, and the getter also turns a loaded null into false.
     */
    private Boolean sinLogoEnac=false;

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
        if (!(object instanceof TipoInspeccion)) {
            return false;
        }
        TipoInspeccion other = (TipoInspeccion) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.TipoInspeccion[ id=" + id + " ]";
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

    public List<GrupoInspeccion> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<GrupoInspeccion> grupos) {
        this.grupos = grupos;
    }

    public String getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(String auxiliar) {
        this.auxiliar = auxiliar;
    }

    public String getMotivoDgt() {
        return motivoDgt;
    }

    public void setMotivoDgt(String motivoDgt) {
        this.motivoDgt = motivoDgt;
    }

    public Boolean getAdmiteReforma() {
        if (admiteReforma==null) admiteReforma=false;
        return admiteReforma;
    }

    public void setAdmiteReforma(Boolean admiteReforma) {
        this.admiteReforma = admiteReforma;
    }

    public Zona getZona() {
        return zona;
    }

    public void setZona(Zona zona) {
        this.zona = zona;
    }

    @Override
    public int compareTo(Object o) {
        // Compares referencia values as strings when both are set. If either is null, it returns
        // 0, so that entry ties with the other.
        TipoInspeccion aux=(TipoInspeccion)o;
        if (this.getReferencia()!=null && aux.getReferencia()!=null){
            return this.getReferencia().compareTo(aux.getReferencia());
        }else{
            return 0;
        }
    }

    public Boolean getDeshabilitado() {
        if (deshabilitado==null) deshabilitado=false;
        return deshabilitado;
    }

    public void setDeshabilitado(Boolean deshabilitado) {
        this.deshabilitado = deshabilitado;
    }

    public void setId(Number id) {
        this.setId((Long)id);
    }

    /**
     * Requires a zona with a codigo. For a zona codigo of ' 01 ' and a referencia of 'A5', the
     * result is '01/A5'.
     */
    @Override
    public String getLaReferencia() {
        return this.getZona().getCodigo().trim()+"/"+this.getReferencia();
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Splits on '/' and uses only the first two parts. '01/A5/B' looks up zona '01' with
        // referencia 'A5', while a code with no '/' makes partes[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] partes=codigo.split("/");
        String centro=partes[0];
        String numero=partes[1];
        Query q=em.createQuery("SELECT f FROM TipoInspeccion f where f.zona.codigo=:zona AND f.referencia=:codigo");
        q.setParameter("zona", centro);
        q.setParameter("codigo", numero);
        // Capped at one row, so uniqueResult returns one matching row, or null when none matches,
        // even if several rows share the same zona and referencia.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Zona"};
    }

    @Override
    public String[] getRecursivo() {
        return new String[]{"GrupoInspeccion"};
    }

    @Override
    public String[] getMany() {
        return new String[]{"GrupoInspeccion"};
    }

    public Boolean getSinLogoEnac() {
        if (sinLogoEnac==null) sinLogoEnac=false;
        return sinLogoEnac;
    }

    public void setSinLogoEnac(Boolean sinLogoEnac) {
        this.sinLogoEnac = sinLogoEnac;
    }

}
