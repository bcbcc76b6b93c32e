/*
 * Manages ModeloMaquina records and their list of AccionMaquina actions through the ControlEntidad
 * session. New models start with type VI, and saving checks the manufacturer before writing the
 * model together with each action.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.AccionMaquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ModeloMaquina;
import es.talrelor.gestion.enums.TipoMaquina;
import es.talrelor.utils.Utils;

import org.hibernate.Transaction;

public class ControlModeloMaquina extends ControlEntidad {

    public ControlModeloMaquina() {
        setClase(ModeloMaquina.class);
    }

    public Object nuevo() {
        ModeloMaquina aux = new ModeloMaquina();
        aux.setTipo(TipoMaquina.VI);
        return aux;
    }

    public void borrarAcciones(ModeloMaquina mod) {
        // Deletes each action through the session while iterating, and only afterwards empties the
        // collection, since removing entries during the loop would break the iteration. Opens no
        // transaction of its own.
        for (AccionMaquina pe : mod.getAcciones()) {
            getEm().delete(pe);
        }
        mod.getAcciones().removeAll(mod.getAcciones());
    }

    @Override
    public Boolean salvar(Object id) {
        ModeloMaquina aux = (ModeloMaquina) id;
        // A model whose manufacturer Utils.isVacia reports as empty is rejected before any
        // transaction is opened.
        if (Utils.isVacia(aux.getFabricante())) {
            return false;
        }
        Transaction utx = getEm().beginTransaction();
        getEm().saveOrUpdate(id);
        for (AccionMaquina pe : aux.getAcciones()) {
            // Sets each action's back-reference to this model before saving it.
            pe.setModeloMaquina(aux);
            getEm().saveOrUpdate(pe);
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }
}
