package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.utils.Utils;

import java.util.Comparator;

/**
 * Sorts by client reference, then by clave numero. A null Agrupacion, a missing client or an empty
 * reference sorts first; two such compare as equal.
 */
public class OrderRef implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
       Agrupacion uno = (Agrupacion) o1;
       Agrupacion dos = (Agrupacion) o2;
       boolean sinUno = uno==null || uno.getCliente()== null || Utils.isVacia(uno.getCliente().getReferencia());
       boolean sinDos = dos==null || dos.getCliente()== null || Utils.isVacia(dos.getCliente().getReferencia());
       if (sinUno && sinDos) return 0;
       if (sinUno) return -1;
       if (sinDos) return 1;
       if (uno.getCliente().getReferencia().equals(dos.getCliente().getReferencia())) {
           // Equal references with equal numbers compare as 0.
           if (uno.getClave().getNumero()>dos.getClave().getNumero()) return 1;
           if (uno.getClave().getNumero()<dos.getClave().getNumero()) return -1;
           return 0;
       }
       else {
           return uno.getCliente().getReferencia().compareTo(dos.getCliente().getReferencia());
       }
        
    }

}
