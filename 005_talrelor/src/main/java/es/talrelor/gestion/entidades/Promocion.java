/*
 * An audited JPA entity for a promotion. It holds a calculation type and value, a validity range,
 * and many-to-many links to the zones, centres and inspection groups it applies to. Fuel types and
 * classifications are kept as single strings. It can also link an article group and a discount
 * article.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.enums.TipoPromocion;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Promocion: tipo de calculo, vigencia y a que zonas, centros, grupos de inspeccion, combustibles
 * y clasificaciones (listas "a;b") se aplica.
 */
@Entity
@Audited
@Getter
@Setter
public class Promocion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String codigo;
    private String referencia;
    private String descripcion;
    /**
     * STRING stores the name of the enum constant, so the stored value does not depend on the
     * order of the constants.
     */
    @Enumerated(EnumType.STRING)
    private TipoPromocion tipo;
    /**
     * BigDecimal keeps the calculation value exact.
     */
    private BigDecimal calculo;
    /**
     * DATE stores only the day, with no time part, for the start and the end of the validity.
     */
    @Temporal(TemporalType.DATE)
    private Date fechaIni;
    @Temporal(TemporalType.DATE)
    private Date fechaFin;
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Zona> zonas = new ArrayList<>();
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Centro> centros = new ArrayList<>();
    /**
     * With NOT_AUDITED, Envers keeps only the link rows and reads the current GrupoInspeccion
     * rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private List<GrupoInspeccion> grupos = new ArrayList<>();
    /**
     * Both lists are stored as one string column each, and nothing here splits them.
     */
    private String combustibles;
    private String clasificaciones;
    /**
     * The article group is not versioned by Envers, so old revisions show the current
     * GrupoArticulos row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private GrupoArticulos grupoPromocion;
    /**
     * This relation has no NOT_AUDITED setting, so Envers needs Articulo to be audited too.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Articulo articuloDescuento;
}
