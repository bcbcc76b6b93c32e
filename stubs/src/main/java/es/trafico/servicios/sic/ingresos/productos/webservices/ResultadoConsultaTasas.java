// Stand-in for the DGT fee-query web-service classes (es.trafico...sic.ingresos.productos.webservices).
package es.trafico.servicios.sic.ingresos.productos.webservices;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasas de una autoliquidacion.
 */
public class ResultadoConsultaTasas {
    private List<Tasa> listaTasas = new ArrayList<>();

    public List<Tasa> getListaTasas() {
        return listaTasas;
    }
}
