/*
 * Records one "seen" mark within an inspection as an audited entity. Each mark ties together an
 * inspector, a line, a menu, an inspection, an inspected point and a point type through lazy
 * many-to-one links. The table declares a non-unique index on five of those foreign-key columns,
 * all but the menu. Identity and hashing rest only on the generated id. getNoRecursivo names the
 * PuntoInspeccionado and Inspeccion links, two of the three marked GsonHidden.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
@Audited
@Table(indexes = {@Index(name = "idx_visto_punto", columnList = "puntoinspeccionado_id", unique = false),
    @Index(name = "idx_visto_linea", columnList = "linea_id", unique = false),
    @Index(name = "idx_visto_inspeccion", columnList = "inspeccion_id", unique = false),
    @Index(name = "idx_visto_tipopunto", columnList = "punto_id", unique = false),
    @Index(name = "idx_visto_inspector", columnList = "inspector_id", unique = false)
})
public class Visto extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    // Hidden from Gson output and listed in getNoRecursivo.
    @GsonHidden
    @ManyToOne(fetch = FetchType.LAZY)
    private PuntoInspeccionado puntoInspeccionado;
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspector;
    @GsonDetalle
    @ManyToOne(fetch = FetchType.LAZY)
    private Linea linea;
    // NOT_AUDITED lets Envers store this link even though Menu itself has no revision history; the
    // audit row then points at the current Menu.
    @GsonHidden
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Menu menu;
    @GsonHidden
    @ManyToOne(fetch = FetchType.LAZY)
    private Inspeccion inspeccion;
    // Stored in the punto_id column, which the idx_visto_tipopunto index covers.
    @ManyToOne(fetch = FetchType.LAZY)
    private TipoPunto punto;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Depends only on id; an unsaved instance gives 0, in line with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Two Visto objects are equal exactly when their ids match, so two unsaved ones with null ids
    // count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Visto)) {
            return false;
        }
        Visto other = (Visto) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.Visto[ id=" + id + " ]";
    }

    public Empleado getInspector() {
        return inspector;
    }

    public void setInspector(Empleado inspector) {
        this.inspector = inspector;
    }

    public Linea getLinea() {
        return linea;
    }

    public void setLinea(Linea linea) {
        this.linea = linea;
    }

    public PuntoInspeccionado getPuntoInspeccionado() {
        return puntoInspeccionado;
    }

    public void setPuntoInspeccionado(PuntoInspeccionado puntoInspeccionado) {
        this.puntoInspeccionado = puntoInspeccionado;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    // Returns the class names of the two back-references, PuntoInspeccionado and Inspeccion, in
    // that order.
    @Override
    public String[] getNoRecursivo() {
        return new String[]{"PuntoInspeccionado", "Inspeccion"};
    }

    // Casts straight to Long, so any other Number subtype throws ClassCastException.
    public void setId(Number id) {
        setId((Long) id);
    }

    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public TipoPunto getPunto() {
        return punto;
    }

    public void setPunto(TipoPunto punto) {
        this.punto = punto;
    }

}
