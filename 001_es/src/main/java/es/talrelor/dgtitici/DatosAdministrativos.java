/*
 * Wraps one nested Precintos object; JAXB fills the field directly, so the accessors only pass
 * that reference in and out.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for datosAdministrativos complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datosAdministrativos", propOrder = {"listaPrecintos"})
public class DatosAdministrativos {

    // Null until set or read from a listaPrecintos element.
    protected Precintos listaPrecintos;

    public Precintos getListaPrecintos() {
        return listaPrecintos;
    }

    public void setListaPrecintos(Precintos value) {
        this.listaPrecintos = value;
    }
}
