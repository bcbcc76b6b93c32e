/*
 * Returns the ParamCentro stored for a centre. When there is none, it returns a new unsaved one
 * already bound to that centre, so callers never receive null.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.ParamCentro;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ControlParamCentro extends ControlEntidad {
    public ControlParamCentro() {
        setClase(ParamCentro.class);
    }


    public Object nuevo() {
        return new ParamCentro();
    }

    public ParamCentro getParamCentro(Centro centro) {
        Criteria cri = getEm().createCriteria(ParamCentro.class);
        cri.add(Restrictions.eq("centro", centro));
        cri.setMaxResults(1);
        ParamCentro ret = (ParamCentro) cri.uniqueResult();
        // The fallback object is not persisted here; it is stored only if the caller later saves
        // it.
        if (ret == null) {
            ret = (ParamCentro) nuevo();
            ret.setCentro(centro);
        }
        return ret;
    }

}
