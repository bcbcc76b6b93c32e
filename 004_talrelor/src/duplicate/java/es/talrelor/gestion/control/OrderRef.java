package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.utils.Utils;

import java.util.Comparator;

/*
Ordenación por la referencia del cliente de cada agrupación.
 */
public class OrderRef implements Comparator {

    @Override
    public int compare(final Object o1, final Object o2) {
        Agrupacion uno = (Agrupacion) o1;
        Agrupacion dos = (Agrupacion) o2;
        // A null item, null client or empty reference sorts first. Two
        // such items compare as equal.
        boolean dosVacio = (dos == null) || (dos.getCliente() == null) || (Utils.isVacia(dos.getCliente().getReferencia()));
        if ((uno == null) || (uno.getCliente() == null) || (Utils.isVacia(uno.getCliente().getReferencia()))) {
            return dosVacio ? 0 : -1;
        } else if (dosVacio) {
            return 1;
        }
        // Case-sensitive String order.
        return uno.getCliente().getReferencia().compareTo(dos.getCliente().getReferencia());
    }
}
