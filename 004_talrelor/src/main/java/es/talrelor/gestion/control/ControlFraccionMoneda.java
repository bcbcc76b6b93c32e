/*
 * Binds the inherited ControlEntidad machinery to FraccionMoneda, registering it as the managed
 * class and supplying blank instances from nuevo().
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.FraccionMoneda;

public class ControlFraccionMoneda extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlFraccionMoneda() {
        setClase(FraccionMoneda.class);
    }

    @Override
    public Object nuevo() {
        return new FraccionMoneda();
    }

    // </editor-fold>
}
