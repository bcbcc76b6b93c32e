// Stand-in for the DGT ITV-annotation web-service bean of the vehicle (es.trafico...anotacionesitv.atex.beans.webservice).
package es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Vehículo con sus inspecciones (itvs/itv...) y sus seguros (seguros/seguro...).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Vehiculo {
    private Itvs itvs;
    private Seguros seguros;

    public Itvs getItvs() {
        return itvs;
    }

    public Seguros getSeguros() {
        return seguros;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Itvs {
        private List<Itv> itv = new ArrayList<>();

        public List<Itv> getItv() {
            return itv;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Seguros {
        private List<Seguro> seguro = new ArrayList<>();

        public List<Seguro> getSeguro() {
            return seguro;
        }
    }
}
