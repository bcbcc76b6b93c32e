/*
 * Creates Caja instances and lists the active cajas, meaning those whose desactivada field is null
 * or equal to 'false'.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Caja;
import es.talrelor.gestion.entidades.ControlEntidad;

import java.util.List;

public class ControlCaja extends ControlEntidad {

    public ControlCaja() {
        setClase(Caja.class);
    }

    public Object nuevo() {
        return new Caja();
    }

    public List<Caja> listaCajas() {

        return getEm().createQuery("SELECT c FROM Caja c WHERE c.desactivada is null OR c.desactivada='false'").list();

    }


}
