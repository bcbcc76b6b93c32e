/*
 * Groups a list of LineaTarifa under one date. Blocks can then be sorted chronologically through
 * compareTo, and the date can be shown formatted through Utils.diaMesAno.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloqueTarifa implements Comparable {

    private Date fecha;

    private List<LineaTarifa> lineas = new ArrayList<>();

    /**
     * Copies the elements into the block's own ArrayList, so later changes to the caller's list do
     * not reach the block. setLineas, by contrast, stores the given list itself.
     */
    public BloqueTarifa(Date fecha, List<LineaTarifa> lista) {
        this.fecha = fecha;
        for (LineaTarifa cada : lista) {
            lineas.add(cada);
        }
    }

    @Override
    public int compareTo(Object o) {
        // The raw Comparable casts blindly, so another type throws ClassCastException. A null
        // fecha throws NullPointerException.
        BloqueTarifa dos = (BloqueTarifa) o;
        return this.getFecha().compareTo(dos.getFecha());
    }

    /**
     * @return the fecha
     */
    public Date getFecha() {
        return fecha;
    }

    public String getFechaFormat() {
        return Utils.diaMesAno.format(this.getFecha());
    }

    /**
     * @param fecha the fecha to set
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    /**
     * @return the lineas
     */
    public List<LineaTarifa> getLineas() {
        return lineas;
    }

    /**
     * @param lineas the lineas to set
     */
    public void setLineas(List<LineaTarifa> lineas) {
        this.lineas = lineas;
    }
}
