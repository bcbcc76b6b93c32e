package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for documentos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentos")
public class Documentos {

}
