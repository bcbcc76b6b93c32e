/*
 * Persists one printout made during an inspection: an ordinal, the moment it was made, the
 * observation text, the inspector, whether printing was needed, the printed content and the path
 * where it was saved. The state lives in plain fields reached through getters and setters. Only
 * getImpresion adds logic, by replacing null with false. Equality and hashing use the generated id
 * alone.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.Audited;

/**
 * The index on inspeccion_id is not unique, so one inspection can hold many printouts.
 */
@Entity
@Audited
@Table(indexes = {@Index(name = "idx_impresion_insp", columnList = "inspeccion_id", unique = false)})
public class ImpresionInspeccion extends EntidadCampoableWebFacturas implements Serializable,Numerable {
    // Lazy, so reading it outside an open Hibernate session can fail with a lazy-initialization
    // error.
    @ManyToOne(fetch = FetchType.LAZY)
    private Inspeccion inspeccion;

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;


    /*
     * Orden de la impresión.
     */
    private Integer orden;

    // Stored with both date and time of day, not the date alone.
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;

    /*
     * Texto que se ha puesto en la impresión como observación
     */
    private String observacion;

    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspector;

    /*
     * true si fue necesario imprimir.
     */
    private Boolean impresion;

    /*
     * Contenido de la impresión
     */
    @Lob
    private String contenido;




    /*
     * Ruta donde se encuentra guardada la impresión.
     */
    private String ruta;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Hashes only the id, consistent with equals; unsaved printouts hash to 0.
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpresionInspeccion)) {
            return false;
        }
        ImpresionInspeccion other = (ImpresionInspeccion) object;
        // Unequal when exactly one id is null or the ids differ; two unsaved printouts compare
        // equal.
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

     @Override
    public String toString() {
        // Gives the fully qualified class name plus the id, e.g. "...ImpresionInspeccion[ id=7 ]".
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.ImpresionInspeccion[ id=" + id + " ]";
    }

    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }



    public Date getMomento() {
        return momento;
    }

    public void setMomento(Date momento) {
        this.momento = momento;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public Empleado getInspector() {
        return inspector;
    }

    public void setInspector(Empleado inspector) {
        this.inspector = inspector;
    }

    /**
     * @return the impresion
     */
    public Boolean getImpresion() {
        if (impresion==null)
        {
            // The null is replaced in the field itself, so later reads return false without
            // another check.
            impresion=false;
        }
        return impresion;
    }

    /**
     * @param impresion the impresion to set
     */
    public void setImpresion(Boolean impresion) {
        this.impresion = impresion;
    }

    /**
     * @return the contenido
     */
    public String getContenido() {
        // Backed by a @Lob column, so long printed text fits, separately from the file location
        // kept in ruta.
        return contenido;
    }

    /**
     * @param contenido the contenido to set
     */
    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    /**
     * @return the ruta
     */
    public String getRuta() {
        return ruta;
    }

    /**
     * @param ruta the ruta to set
     */
    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public void setId(Number id) {
        // The cast needs a Long at run time; an Integer or other Number subtype throws
        // ClassCastException.
        setId((Long) id);
    }




}
