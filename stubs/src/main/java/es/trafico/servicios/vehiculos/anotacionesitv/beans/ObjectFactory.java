// Stand-in for the JAXB registry of the DGT ITV-annotation beans (es.trafico...anotacionesitv.beans), named in the @XmlSeeAlso of the DgtItici SEI.
package es.trafico.servicios.vehiculos.anotacionesitv.beans;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

}
