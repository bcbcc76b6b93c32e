/*
 * Binds ControlEntidad to GrupoCliente, registering it as the managed class and returning blank
 * client groups from nuevo().
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.GrupoCliente;

public class ControlGrupoCliente extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlGrupoCliente() {
        setClase(GrupoCliente.class);
    }

    @Override
    public Object nuevo() {
        return new GrupoCliente();
    }

    // </editor-fold>

}
