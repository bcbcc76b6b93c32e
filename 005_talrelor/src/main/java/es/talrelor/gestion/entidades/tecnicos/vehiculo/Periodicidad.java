/*
 * Audited JPA entity giving, for one Categoria and Clasificacion pair, the number of months
 * between inspections from a given antiguedad onwards.
 */
package es.talrelor.gestion.entidades.tecnicos.vehiculo;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Meses entre inspecciones de una categoria y clasificacion a partir de una antiguedad.
 */
@Entity
@Audited
@Getter
@Setter
public class Periodicidad extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Categoria categoria;
    @ManyToOne(fetch = FetchType.LAZY)
    private Clasificacion clasificacion;
    /**
     * Primitive ints default to 0 and cannot be null; the unit of antiguedad is not fixed here,
     * and nothing prevents duplicate pairs or negative values.
     */
    private int antiguedad;
    private int meses;
}
