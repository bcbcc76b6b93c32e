package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for periodicidad complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "periodicidad")
public class Periodicidad extends EntidadCampoableWebFacturas {

}
