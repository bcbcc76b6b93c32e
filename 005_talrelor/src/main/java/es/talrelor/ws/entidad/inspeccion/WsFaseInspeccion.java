/*
 * Holds one phase record as mutable fields, each with a getter and setter. The three Date fields
 * are java.util.Date and the getters return the stored objects, so a caller that changes one
 * changes this record.
 */
package es.talrelor.ws.entidad.inspeccion;

import java.util.Date;

/**
 * Fase de la inspeccion: menu, inspector y sus momentos de inicio, fin y resultado.
 */
public class WsFaseInspeccion {
    /**
     * Boxed Integer, null until set.
     */
    private Integer menu;
    private String inspector;
    private Date inicio;
    private Date fin;
    private Date resultado;

    public Integer getMenu() {
        return menu;
    }

    public void setMenu(Integer menu) {
        this.menu = menu;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public Date getInicio() {
        return inicio;
    }

    public void setInicio(Date inicio) {
        this.inicio = inicio;
    }

    public Date getFin() {
        return fin;
    }

    public void setFin(Date fin) {
        this.fin = fin;
    }

    public Date getResultado() {
        return resultado;
    }

    public void setResultado(Date resultado) {
        this.resultado = resultado;
    }
}
