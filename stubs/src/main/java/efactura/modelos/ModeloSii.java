/*
 * Stand-in for efactura.modelos.ModeloSii, the table model of invoices to send to the SII: its
 * rows and a mark per row. New rows come marked, as the table shows them before the user unmarks
 * any.
 */
package efactura.modelos;

import java.util.ArrayList;
import java.util.List;

public class ModeloSii {

    private List filas = new ArrayList();
    private final List<Boolean> marcas = new ArrayList<>();

    public List getFilas() {
        return filas;
    }

    public void setFilas(List filas) {
        this.filas = filas;
        marcas.clear();
        for (Object fila : filas) {
            marcas.add(Boolean.TRUE);
        }
    }

    public List<Boolean> getMarcas() {
        return marcas;
    }
}
