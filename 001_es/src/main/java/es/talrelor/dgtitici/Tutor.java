package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tutor complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tutor")
public class Tutor {

}
