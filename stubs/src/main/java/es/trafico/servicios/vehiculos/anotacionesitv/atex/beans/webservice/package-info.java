// Stand-in for the XML namespace of the DGT ITV-annotation web-service beans, so that their types (vehiculo, itv, seguro) do not take the DgtItici namespace of es.talrelor.dgtitici's own types of the same names.
@XmlSchema(namespace = "http://webservice.beans.atex.anotacionesitv.vehiculos.servicios.trafico.es/")
package es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice;

import javax.xml.bind.annotation.XmlSchema;
