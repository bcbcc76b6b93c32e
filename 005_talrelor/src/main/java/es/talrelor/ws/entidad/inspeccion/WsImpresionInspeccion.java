/*
 * Holds one print record as five fields, each with a getter and setter, and no logic.
 */
package es.talrelor.ws.entidad.inspeccion;

import java.util.Date;

/**
 * Impresion del informe de la inspeccion.
 */
public class WsImpresionInspeccion {
    /**
     * Boxed Integer, so it is null until set; nothing here numbers prints automatically.
     */
    private Integer orden;
    private Date momento;
    private String observacion;
    private String inspector;
    /**
     * Primitive boolean read through isImpresion. It defaults to false and cannot be null, unlike
     * the boxed fields above.
     */
    private boolean impresion;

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

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public boolean isImpresion() {
        return impresion;
    }

    public void setImpresion(boolean impresion) {
        this.impresion = impresion;
    }
}
