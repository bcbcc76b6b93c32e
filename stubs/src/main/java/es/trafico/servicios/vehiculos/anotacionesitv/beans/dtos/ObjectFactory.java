// Stand-in for the JAXB registry of the DGT ITV-annotation DTOs (es.trafico...anotacionesitv.beans.dtos), named in the @XmlSeeAlso of the DgtItici SEI.
package es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ConsultaVehiculoRTA createConsultaVehiculoRTA() {
        return new ConsultaVehiculoRTA();
    }

}
