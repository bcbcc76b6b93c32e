// Stand-in for the XML namespace of the DGT ITV-annotation DTOs (es.trafico...anotacionesitv.beans.dtos).
@XmlSchema(namespace = "http://dtos.beans.anotacionesitv.vehiculos.servicios.trafico.es/")
package es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos;

import javax.xml.bind.annotation.XmlSchema;
