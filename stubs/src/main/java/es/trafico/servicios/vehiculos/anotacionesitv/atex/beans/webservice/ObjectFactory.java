// Stand-in for the JAXB registry of the DGT ATEX web-service beans (es.trafico...anotacionesitv.atex.beans.webservice), named in the @XmlSeeAlso of the DgtItici SEI.
package es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

}
