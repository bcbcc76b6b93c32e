/*
 * Audited JPA entity for one condition of a GrupoClasificacion, of kind TipoCondicion (H or P),
 * with its possible RespuestaCondicion answers. Conditions sort by orden through compareTo, and
 * the transient selected field keeps an answer in memory only, never in the database.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoCondicion;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Condicion de un grupo de clasificacion para elegir categoria; se ordenan por orden.
 */
@Entity
@Audited
@Getter
@Setter
public class CondicionCategoria extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private GrupoClasificacion grupo;
    private int orden;
    @Enumerated(EnumType.STRING)
    private TipoCondicion condicion;
    /**
     * Inverse side owned by RespuestaCondicion.condicion; the mapping sets no order for this list.
     */
    @OneToMany(mappedBy = "condicion")
    private List<RespuestaCondicion> respuestaCondicions = new ArrayList<>();
    /** Respuesta elegida en pantalla, no se guarda. */
    private transient RespuestaCondicion selected;

    /**
     * Raw Comparable: the argument is cast, so comparing with null or another type throws.
     * Integer.compare avoids subtraction overflow; e.g. orden 2 against 5 gives a negative value,
     * so 2 sorts first. Equal orden values return 0 and keep their input order under a stable sort
     * such as Collections.sort.
     */
    @Override
    public int compareTo(Object o) {
        return Integer.compare(getOrden(), ((CondicionCategoria) o).getOrden());
    }
}
