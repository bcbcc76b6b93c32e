/*
 * Audited JPA entity for one answer to a CondicionCategoria, with its text, an orden and the
 * Categoria rows it leads to.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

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

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Respuesta a una condicion de categoria, con las categorias a que lleva.
 */
@Entity
@Audited
@Getter
@Setter
public class RespuestaCondicion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private CondicionCategoria condicion;
    private String respuesta;
    /**
     * Plain int, so 0 when unset; nothing in this class sorts answers by it.
     */
    private int orden;
    /**
     * Owning side of a many-to-many, so Hibernate keeps a join table; as a List with no order
     * column it is a bag, and duplicates are allowed.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Categoria> categorias = new ArrayList<>();
}
