/*
 * Persists a classification group identified by a unique two-character reference, holding a set of
 * categories and the conditions that narrow them. listaFiltradas reads those conditions together
 * with a homologation text: each condition of type H or P yields a candidate list of categories
 * taken from its responses. The result keeps only the categories present in every non-empty
 * candidate list. With no conditions the group's own categories are returned instead.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoCondicion;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
@Table(name = "grupoclasificacion", uniqueConstraints = {
    @UniqueConstraint(columnNames = "referencia")})

public class GrupoClasificacion  extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    // Inverse side owned by the grupo field of CondicionCategoria; unlike categorias it starts
    // null on a new instance, which listaFiltradas allows for.
    @OneToMany(mappedBy = "grupo")
    @GsonDetalle
    private List<CondicionCategoria> condicionCategorias;
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @Column(columnDefinition="char(2)")
    private String referencia;
    @Type(type = "text")
    private String descripcion;
    // Lazy many-to-many with no mappedBy, so this side owns the link table.
    @ManyToMany(fetch = FetchType.LAZY)
 @GsonDetalle
    private List<Categoria> categorias =new ArrayList<>();

    public GrupoClasificacion() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Identity rests on the generated id alone, so an unsaved group hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoClasificacion)) {
            return false;
        }
        GrupoClasificacion other = (GrupoClasificacion) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion[ id=" + id + " ]";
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

    public List<Categoria> getCategorias() {
        return categorias;
    }

    public void setCategorias(List<Categoria> categorias) {
        this.categorias = categorias;
    }

    public void setId(Number id) {
        this.setId((Long) id);
    }

    public List<CondicionCategoria> getCondicionCategorias() {
        return condicionCategorias;
    }

    public void setCondicionCategorias(List<CondicionCategoria> condicionCategorias) {
        this.condicionCategorias = condicionCategorias;
    }
    /**
     * metodo que comprueba si en funcion de las condiciones calcula la lista
     * de filtradas
     */
    public List<Categoria> listaFiltradas(String homologacion){
            List<Categoria> ret=new ArrayList<>();
            // Without conditions the result is a fresh copy of all categories, so callers may
            // change it without touching the entity's list.
            if (getCondicionCategorias()==null||getCondicionCategorias().isEmpty()) {
                for (Categoria cate : getCategorias()) {
                    ret.add(cate);
                }
                return ret;
            }
            List<List<Categoria>> listas=new ArrayList<>();
            for (CondicionCategoria condi : getCondicionCategorias()) {
                // Only types H and P add a candidate list; a condition of any other type is
                // skipped.
                if (condi.getCondicion().equals(TipoCondicion.H)) {
                    List<Categoria> lista=new ArrayList<>();
                    Boolean hay=false;
                    RespuestaCondicion resto=null;
                    // Each response whose text Utils.containsIgnore finds in the homologation
                    // contributes its categories; a response named RESTO in any case that does not
                    // match is kept as the fallback, the last one seen winning.
                    for (RespuestaCondicion respon : condi.getRespuestaCondicions()) {
                        if (Utils.containsIgnore(homologacion, respon.getRespuesta())) {
                            hay=true;
                            for (Categoria cate : respon.getCategorias()) {
                                if (!lista.contains(cate)) {
                                    lista.add(cate);
                                }
                            }
                        }else if (Utils.isIgualIgnore("RESTO", respon.getRespuesta())) {
                            resto=respon;
                        }
                    }
                    // The fallback applies only when no other response matched.
                    if (!hay&&resto!=null) {
                        for (Categoria cate : resto.getCategorias()) {
                                if (!lista.contains(cate)) {
                                    lista.add(cate);
                                }
                            }
                    }
                    // Empty candidate lists are dropped, so a condition with no usable response
                    // does not empty the result.
                    if (!lista.isEmpty()) {
                        listas.add(lista);
                    }
                }else if (condi.getCondicion().equals(TipoCondicion.P)) {
                    List<Categoria> lista=new ArrayList<>();
                    // Type P ignores the homologation text and takes the categories of the
                    // response returned by getSelected.
                    RespuestaCondicion resto=condi.getSelected();
                    if (resto!=null) {
                        for (Categoria cate : resto.getCategorias()) {
                                if (!lista.contains(cate)) {
                                    lista.add(cate);
                                }
                            }
                    }
                    if (!lista.isEmpty()) {
                        listas.add(lista);
                    }
                }
            }
            // Builds the union in first-seen order, then intersects it with each list: candidates
            // [A,B] and [B,C] give union [A,B,C], then [A,B], then [B]; if no list was kept the
            // result is empty, not the whole group.
            for (List<Categoria>cada : listas) {
                for (Categoria cate : cada) {
                    if (!ret.contains(cate)) {
                        ret.add(cate);
                    }
                }
            }
            for (List<Categoria>cada : listas) {
                ret.retainAll(cada);
                          
            }
            return ret;
        
        
    }
}
