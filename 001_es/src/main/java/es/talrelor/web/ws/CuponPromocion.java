package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cuponPromocion complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cuponPromocion")
public class CuponPromocion {

}
