/*
 * Records one audited observation on a Medida within an Inspeccion: an order number, a timestamp,
 * the prior value as a number or as text, the observing and current Empleado, free text, a
 * visibility flag and a TipoCaracteristica. getTexto joins those fields into a single display
 * line. It uses the numeric prior value when present and falls back to the text one, and it
 * returns an empty string when the observation is hidden. Identity rests on the generated id
 * alone.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.enums.TipoCaracteristica;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.Audited;

/**
 * The two indexes sit on the join columns of the inspeccion and medida relations, which serves
 * lookups of all observations for one inspection or for one measure.
 */
@Entity
@Audited
@Table(indexes = {@Index(name = "idx_observacion_insp", columnList = "inspeccion_id", unique = false),
    @Index(name = "idx_observacion_mes", columnList = "medida_id", unique = false)})
public class ObservacionMedida extends EntidadCampoableWebFacturas implements Serializable,Numerable{
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Inspeccion inspeccion;

    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Medida medida;

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private Integer orden;

    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
    // Holds the prior value when it is numeric, while svalorAnterior holds it as text. getTexto
    // uses this field whenever it is non-null and ignores svalorAnterior in that case.
    private BigDecimal valorAnterior;
    private String svalorAnterior;

    private String observacion;

    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspector;
    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspectorActual;
    
    // Starts true for new instances, so getTexto shows an observation unless it is hidden
    // explicitly. A null here would fail unboxing in getTexto.
    private Boolean visible = true;
    
    // Stored by enum constant name, so renaming a TipoCaracteristica constant breaks the reading
    // of existing rows.
    @Enumerated(EnumType.STRING)
    private TipoCaracteristica carac;
    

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
        if (!(object instanceof ObservacionMedida)) {
            return false;
        }
        ObservacionMedida other = (ObservacionMedida) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.itv.medidas.ObservacionMedida[ id=" + id + " ]";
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

    public BigDecimal getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(BigDecimal valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
    // Builds 'orden -- momento -- prior value -- inspector -- inspectorActual -- observacion',
    // then replaces every newline with '; ' so the text stays on one line. For example, an
    // observacion of 'a\nb' ends as 'a; b'. The numeric prior value is formatted with the
    // default-locale NumberFormat, and null fields print as 'null'. momento must be set whenever
    // the observation is visible.
    public String getTexto(){
        if (getVisible()){
            if (this.getValorAnterior()!=null){
                return (""+this.orden+" -- "+this.momento.toLocaleString()+" -- "+NumberFormat.getNumberInstance().format(this.getValorAnterior())+" -- "+this.getInspector()+" -- "+this.getInspectorActual()+" -- "+this.getObservacion()).replaceAll("\\n", "; ");
            }else{
                return (""+this.orden+" -- "+this.momento.toLocaleString()+" -- "+this.getSvalorAnterior()+" -- "+this.getInspector()+" -- "+this.getInspectorActual()+" -- "+this.getObservacion()).replaceAll("\\n", "; ");
            }
        }else{
            return "";
        }
    }

    public void setTexto(String texto) {
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Empleado getInspector() {
        return inspector;
    }

    public void setInspector(Empleado inspector) {
        this.inspector = inspector;
    }
    public Empleado getInspectorActual() {
        return inspectorActual;
    }

    public void setInspectorActual(Empleado inspectorActual) {
        this.inspectorActual = inspectorActual;
    }

    public Medida getMedida() {
        return medida;
    }

    public void setMedida(Medida medida) {
        this.medida = medida;
    }

    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    public String getSvalorAnterior() {
        return this.svalorAnterior;
    }

    public void setSvalorAnterior(String svalorAnterior) {
        this.svalorAnterior = svalorAnterior;
    }

    public TipoCaracteristica getCarac() {
        return carac;
    }

    public void setCarac(TipoCaracteristica carac) {
        this.carac = carac;
    }

    // Casts to Long, so any other Number subclass, such as an Integer, throws ClassCastException.
    public void setId(Number id) {
        this.setId((Long)id);
    }

    // Returns a new array on each call, naming the Inspeccion and Medida relations, the two lazily
    // loaded parents.
    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Inspeccion","Medida"};
    }
}
