package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;

import java.util.Comparator;

/**
 * Sorts Agrupacion ascending by clave numero. Equal numbers compare as 0. Any exception, such as a
 * null or another type, gives 0.
 */
public class OrderNumero implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        try {
            Agrupacion uno = (Agrupacion) o1;
            Agrupacion dos = (Agrupacion) o2;
            if (uno.getClave().getNumero()<dos.getClave().getNumero()) {
                return -1;
            }
            else if (uno.getClave().getNumero()>dos.getClave().getNumero()) {
                return 1;
            }
            return 0;
        } catch (Exception ex) {

            return 0;
        }
    }

}
