/*
 * Mutable record of one note on a measurement, kept in a WsMedida list: its position, timestamp,
 * the earlier value, the note text and two inspector names.
 */
package es.talrelor.ws.entidad.inspeccion;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Cambio anotado sobre una medida: valor anterior, quien y cuando.
 */
public class WsObservacionMedida {
    /**
     * Null until set; nothing here keeps orden unique or in step with the note's position in the
     * list.
     */
    private Integer orden;
    private Date momento;
    private BigDecimal valorAnterior;
    private String observacion;
    private String inspector;
    /**
     * Stored apart from inspector; nothing here relates the two names.
     */
    private String inspectorActual;

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it alters this record.
     */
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

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getInspectorActual() {
        return inspectorActual;
    }

    public void setInspectorActual(String inspectorActual) {
        this.inspectorActual = inspectorActual;
    }
}
